/*
 * Holds one page of order records with a total. Each record has an id, a title, the content and
 * appeal_time, all stored as text.
 */
package cn.taltario.cytimes.ui.mine.entity;

import java.util.List;

/**
 * 订单记录
 */
public class OrderListBean {
    private int total;
    /**
     * Nothing here creates the list, so data is null when the key is absent.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private String appeal_time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAppeal_time() {
            return appeal_time;
        }
    }
}
