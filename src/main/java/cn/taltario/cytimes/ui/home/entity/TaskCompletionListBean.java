package cn.taltario.cytimes.ui.home.entity;

/**
 * 任务完成榜
 * position is set by the list screen from the item index; it is not part of the response.
 */
public class TaskCompletionListBean {
    private Task task;
    private User user;
    private String status_text;
    private transient int position;

    public Task getTask() {
        return task;
    }

    public User getUser() {
        return user;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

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
