/*
 * Carries one API reply as code, message and payload; success() is true only when code is 1, so
 * any other code, including the default 0 when code is never set, counts as failure.
 */
package cn.taltario.cytimes.api;

/**
 * 接口返回实体 {code, msg, data}，code 为 1 表示成功
 */
public class ResultEntity<T> implements HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    @Override
    public boolean success() {
        return code == 1;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
