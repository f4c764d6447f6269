/*
 * Unlike ResultEntity it carries no code and does not implement HttpResult, so it has no success
 * check of its own.
 */
package cn.taltario.cytimes.api;

import java.util.List;

/**
 * 分页列表：total 为全部页的总条数，data 为本页数据
 */
public class ResultListEntity<T> {

    private int total;
    private List<T> data;

    public int getTotal() {
        return total;
    }

    public List<T> getData() {
        return data;
    }
}
