/*
 * Holds three task counts, total, today and completed, each an int that reads 0 when absent.
 */
package cn.taltario.cytimes.ui.task.entity;

/**
 * 任务统计
 */
public class TaskCountBean {
    private int total;
    private int today;
    private int completed;

    public int getTotal() {
        return total;
    }

    public int getToday() {
        return today;
    }

    public int getCompleted() {
        return completed;
    }
}
