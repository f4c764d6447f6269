/*
 * Holds one task's details for taking it. These are the title, content, a link, sample images, a
 * QR code address, an int pay type and two prices as text, plus the user's own entry in detail.
 */
package cn.taltario.cytimes.ui.task.entity;

import java.util.List;

/**
 * 任务详情
 */
public class TaskTakeBean {
    /**
     * detail stays null until the task is received, so check it before calling getId.
     */
    private Detail detail;
    private String title;
    private String content;
    private String url;
    private List<String> images;
    private String qr_code;
    private int pay_type;
    /**
     * price and point_price are text rather than numbers, so callers show them as given or parse
     * them themselves.
     */
    private String price;
    private String point_price;

    public Detail getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImages() {
        return images;
    }

    public String getQr_code() {
        return qr_code;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getPrice() {
        return price;
    }

    public String getPoint_price() {
        return point_price;
    }

    /**
     * The user's own entry of the task; absent until the task is received.
     */
    public static class Detail {
        private String id;

        public String getId() {
            return id;
        }
    }
}
