/*
 * Holds one page of appeal records with a total. Each record carries an id, a creation time as a
 * long, its content, a status as text and the appeal text.
 */
package cn.taltario.cytimes.ui.mine.entity;

import java.util.List;

/**
 * 申诉记录
 */
public class OrderInfoListBean {
    /**
     * total arrives with the page and is not worked out from data; it reads 0 when the key is
     * absent.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private long createtime;
        private String content;
        private String status;
        private String appeal;

        public int getId() {
            return id;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public String getAppeal() {
            return appeal;
        }
    }
}
