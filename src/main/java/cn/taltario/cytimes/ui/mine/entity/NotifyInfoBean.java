/*
 * Holds one message's details: type, title, content and send time, all as text; unlike the list
 * row it has no id and no read flag.
 */
package cn.taltario.cytimes.ui.mine.entity;

/**
 * 消息详情
 */
public class NotifyInfoBean {
    private String type;
    private String content;
    private String title;
    private String send_time;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getSend_time() {
        return send_time;
    }
}
