/*
 * Holds one page of task submissions waiting for review, with a total. Each entry nests the task
 * title and the submitter's nickname. It also holds the finish time as text, the uploaded image
 * addresses and a task_detail_id.
 */
package cn.taltario.cytimes.ui.mine.entity;

import java.util.List;

/**
 * 待审核的任务图片
 */
public class TinderDataBean {
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * selected, show, hideSingle and canSmooth are list state kept by the screen, not sent by
     * the server.
     */
    public static class DataBean {
        private Task task;
        private User user;
        private String finishtime;
        private List<String> taskimages;
        private int task_detail_id;
        /**
         * All four state flags are transient, so Java serialization skips them; each item starts
         * with them false until the screen sets them.
         */
        private transient boolean selected;
        private transient boolean show;
        private transient boolean hideSingle;
        private transient boolean canSmooth;

        public Task getTask() {
            return task;
        }

        public User getUser() {
            return user;
        }

        public String getFinishtime() {
            return finishtime;
        }

        /**
         * taskimages may be null or empty, because nothing here builds a list.
         */
        public List<String> getTaskimages() {
            return taskimages;
        }

        public int getTask_detail_id() {
            return task_detail_id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public boolean isHideSingle() {
            return hideSingle;
        }

        public void setHideSingle(boolean hideSingle) {
            this.hideSingle = hideSingle;
        }

        public boolean isCanSmooth() {
            return canSmooth;
        }

        public void setCanSmooth(boolean canSmooth) {
            this.canSmooth = canSmooth;
        }
    }

    /**
     * Task and User sit at the top level rather than inside DataBean, but DataBean is the only
     * class that refers to them.
     */
    public static class Task {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class User {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
