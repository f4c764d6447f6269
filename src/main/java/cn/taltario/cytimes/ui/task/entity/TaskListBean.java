package cn.taltario.cytimes.ui.task.entity;

/**
 * 任务列表
 */
public class TaskListBean {
}
