/*
 * Holds the image address of one banner and has no setters, so its value can only be set by
 * reflection.
 */
package cn.taltario.cytimes.ui.home.entity;

/**
 * 首页轮播图
 */
public class BannerBean {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
