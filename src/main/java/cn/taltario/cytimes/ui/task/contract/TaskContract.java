/*
 * Declares the contract between a task view and its presenter. Each Presenter request method has a
 * View callback that receives its result, for example getTaskList with return_taskListData and
 * getV2TaskCheck with return_v2_taskCheck. Presenter is an abstract BasePresenter typed to this
 * View. Failures are not sent to these callbacks; they reach the view through onErrorSuccess,
 * which it inherits from BaseView.
 */
package cn.taltario.cytimes.ui.task.contract;

import cn.taltario.cytimes.ui.home.entity.TaskYearBean;
import cn.taltario.cytimes.ui.task.entity.TaskCountBean;
import cn.taltario.cytimes.ui.task.entity.TaskListBean;
import cn.taltario.cytimes.ui.task.entity.TaskV2CheckBean;
import cn.taltario.cytimes.ui.task.entity.TaskV2ListBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

import java.util.List;

public interface TaskContract {
    interface View extends BaseView {
        void return_taskListData(TaskListBean data);

        void return_v2_taskCheck(TaskV2CheckBean data);

        void return_v2_taskGo(Object data);

        void return_v2_taskListData(TaskV2ListBean data);

        void return_taskCountData(TaskCountBean data);

        /**
         * Takes Object because the presenter passes the reset response through untyped.
         */
        void return_taskResetData(Object data);

        void return_taskYearListData(List<TaskYearBean> data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTaskList();

        public abstract void getV2TaskList();

        public abstract void getV2TaskCheck(String user_task_chain_id);


        public abstract void getV2TaskGo(String user_task_chain_id, String type);


        public abstract void getTaskCount();

        public abstract void getTaskYearList();


        public abstract void getTaskResetData(String task_id);

    }
}
