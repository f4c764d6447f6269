/*
 * Holds one page of fund records with a count. Each record has a user id, a creation time as a
 * long, an amount as text and an int type.
 */
package cn.taltario.cytimes.ui.mine.entity;

import java.util.List;

/**
 * 资金明细
 * The page total is read under the key count here.
 */
public class IncomeBean {
    /**
     * count is an int, so it reads 0 when the key is absent.
     */
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int user_id;
        private long createtime;
        private String amount;
        private int type;

        public int getUser_id() {
            return user_id;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getAmount() {
            return amount;
        }

        public int getType() {
            return type;
        }
    }
}
