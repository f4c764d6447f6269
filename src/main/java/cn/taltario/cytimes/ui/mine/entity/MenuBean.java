/*
 * Holds one named group of menu entries for the mine page. Each entry has a name, an icon image, a
 * url and the is_h5 flag that decides how the url is read.
 */
package cn.taltario.cytimes.ui.mine.entity;

import java.util.List;

/**
 * 我的页面菜单分组
 */
public class MenuBean {
    private String name;
    private List<Subdirectory> data;

    public String getName() {
        return name;
    }

    public List<Subdirectory> getData() {
        return data;
    }

    /**
     * url is an H5 address when is_h5 is true, otherwise a route key.
     */
    public static class Subdirectory {
        private String name;
        private String url;
        private boolean is_h5;
        private String image;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The getter keeps the field name, hence isIs_h5; a missing flag reads false, so the url
         * is then treated as a route key.
         */
        public boolean isIs_h5() {
            return is_h5;
        }

        public String getImage() {
            return image;
        }
    }
}
