/*
 * Holds one settlement entry: the task's title and content nested in Task, a creation time as a
 * long and a status as text; task is null when the response has none.
 */
package cn.taltario.cytimes.ui.mine.entity;

/**
 * 结算记录
 */
public class SettlementBean {
    private Task task;
    private long createtime;
    private String status;

    public Task getTask() {
        return task;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getStatus() {
        return status;
    }

    public static class Task {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
