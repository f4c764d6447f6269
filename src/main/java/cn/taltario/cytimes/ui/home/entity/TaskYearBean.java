/*
 * Holds one month's counts of completed and uncompleted tasks, with the month kept as text; it has
 * only getters.
 */
package cn.taltario.cytimes.ui.home.entity;

/**
 * 按月统计的任务数
 */
public class TaskYearBean {
    private int complete_num;
    private int incomplete_num;
    private String month;

    public int getComplete_num() {
        return complete_num;
    }

    public int getIncomplete_num() {
        return incomplete_num;
    }

    public String getMonth() {
        return month;
    }
}
