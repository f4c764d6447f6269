/*
 * Holds one row of the message list. It has an id, a title, a type, the content and the send time
 * as text, and is_read as an int rather than a boolean, so callers compare it against a number.
 */
package cn.taltario.cytimes.ui.mine.entity;

/**
 * 消息列表项
 */
public class NotifyBean {
    private int id;
    private String title;
    private String notification_type;
    private String content;
    private String send_time;
    private int is_read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getContent() {
        return content;
    }

    public String getSend_time() {
        return send_time;
    }

    public int getIs_read() {
        return is_read;
    }
}
