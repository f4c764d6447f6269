/*
 * Holds one task chain: its id, the current step as an int, each step's task id in details, and an
 * int tip.
 */
package cn.taltario.cytimes.ui.task.entity;

import java.util.List;

/**
 * 任务链
 */
public class TaskV2ListBean {
    private int id;
    private int current_step;
    private List<Detail> details;
    private int tip;

    public int getId() {
        return id;
    }

    /**
     * current_step is a plain int, and callers decide how it maps to a position in details.
     */
    public int getCurrent_step() {
        return current_step;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public int getTip() {
        return tip;
    }

    public static class Detail {
        private int task_id;

        public int getTask_id() {
            return task_id;
        }
    }
}
