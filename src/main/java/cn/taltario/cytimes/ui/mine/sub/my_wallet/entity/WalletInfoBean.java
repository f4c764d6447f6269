/*
 * Holds one user's wallet figures: a money value kept as a String next to five income amounts and
 * a total kept as floats. It only stores what its setters receive, so none of the figures is
 * worked out from another.
 */
package cn.taltario.cytimes.ui.mine.sub.my_wallet.entity;

public class WalletInfoBean {

    /**
     * Kept as text rather than a number, so any formatting it carries is kept as is; it is null
     * until set, while the float fields start at 0.
     */
    private String money;
    private float month_income;
    private float applet_income;
    private float short_video_income;
    private float video_income;
    private float other_income;
    /**
     * setTotal stores whatever it receives; nothing here adds up the income fields, so the total
     * is not checked against them.
     */
    private float total;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public float getMonth_income() {
        return month_income;
    }

    public void setMonth_income(float month_income) {
        this.month_income = month_income;
    }

    public float getApplet_income() {
        return applet_income;
    }

    public void setApplet_income(float applet_income) {
        this.applet_income = applet_income;
    }

    public float getShort_video_income() {
        return short_video_income;
    }

    public void setShort_video_income(float short_video_income) {
        this.short_video_income = short_video_income;
    }

    public float getVideo_income() {
        return video_income;
    }

    public void setVideo_income(float video_income) {
        this.video_income = video_income;
    }

    public float getOther_income() {
        return other_income;
    }

    public void setOther_income(float other_income) {
        this.other_income = other_income;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
