/*
 * Holds unread notification counts as plain ints: a total plus separate counts for announcement
 * and internal notifications.
 */
package cn.taltario.cytimes.ui.mine.entity;

/**
 * 未读消息统计
 */
public class NotifyUnreadBean {

    private int total_unread;
    /**
     * NotifyActivity shows this count as the badge on its first tab and type_internal as the badge
     * on its second; total_unread is not shown there.
     */
    private int type_announcement;
    private int type_internal;

    public int getTotal_unread() {
        return total_unread;
    }

    public void setTotal_unread(int total_unread) {
        this.total_unread = total_unread;
    }

    public int getType_announcement() {
        return type_announcement;
    }

    public void setType_announcement(int type_announcement) {
        this.type_announcement = type_announcement;
    }

    public int getType_internal() {
        return type_internal;
    }

    public void setType_internal(int type_internal) {
        this.type_internal = type_internal;
    }
}
