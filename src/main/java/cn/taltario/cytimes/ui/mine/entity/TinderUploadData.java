/*
 * Holds one review decision to submit. It has only setters, so its values leave the app only when
 * the private fields are serialized; both ids are text and review_status is an int.
 */
package cn.taltario.cytimes.ui.mine.entity;

/**
 * 批量审核提交项, sent as JSON.
 */
public class TinderUploadData {
    private String review_remark;
    private String task_id;
    /**
     * review_status stays 0 unless it is set.
     */
    private int review_status;
    private String task_detail_id;

    public void setReview_remark(String review_remark) {
        this.review_remark = review_remark;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }

    public void setTask_detail_id(String task_detail_id) {
        this.task_detail_id = task_detail_id;
    }
}
