package cn.taltario.cytimes.api;

/**
 * 接口返回的统一外壳，RxSubscriber 据 success() 分出成功与失败
 */
public interface HttpResult<T> {

    boolean success();

    int getCode();

    String getMsg();
}
