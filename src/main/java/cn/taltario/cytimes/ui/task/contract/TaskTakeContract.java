/*
 * Pairs four presenter requests with View callbacks. getTaskTakeData, getTaskReceiveData and
 * submitTask take a task_id, while getPictureData takes a file path and answers with a URL string.
 * return_submitTask carries no data.
 */
package cn.taltario.cytimes.ui.task.contract;

import cn.taltario.cytimes.ui.task.entity.TaskTakeBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

public interface TaskTakeContract {

    interface View extends BaseView {
        void return_TaskTakeData(TaskTakeBean data);

        void return_TaskReceiveData(Object data);

        void return_PicData(String picUrl);

        void return_submitTask();

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTaskTakeData(String task_id);

        public abstract void getTaskReceiveData(String task_id);

        public abstract void getPictureData(String filePath);

        public abstract void submitTask(String task_id, String submit_content, String submit_images,String task_detail_id);

    }
}
