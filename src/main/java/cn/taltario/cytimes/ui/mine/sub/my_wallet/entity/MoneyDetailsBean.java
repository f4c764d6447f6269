/*
 * Holds one wallet entry: a type as text, a creation time as a long and the money amount as text.
 */
package cn.taltario.cytimes.ui.mine.sub.my_wallet.entity;

/**
 * 钱包明细
 */
public class MoneyDetailsBean {
    private String type;
    private long createtime;
    private String money;

    public String getType() {
        return type;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getMoney() {
        return money;
    }
}
