package cn.taltario.cytimes.fixedui.bigimage;

import java.io.Serializable;

/**
 * One image of the big-image pager: a small (preview) URL and a big (original) URL. It travels in
 * the pager's Bundle, so it is Serializable.
 */
public class BigImageBean implements Serializable {

    private String smallUrl;
    private String bigUrl;

    public BigImageBean(String smallUrl, String bigUrl) {
        this.smallUrl = smallUrl;
        this.bigUrl = bigUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }
}
