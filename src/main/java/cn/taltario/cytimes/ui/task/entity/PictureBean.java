/*
 * Holds the address returned for one uploaded picture.
 */
package cn.taltario.cytimes.ui.task.entity;

/**
 * 图片上传返回
 */
public class PictureBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
