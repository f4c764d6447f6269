/*
 * Implements TaskContract.Presenter by turning each request method into one network call. Each
 * method fills a HashMap of string parameters, which stays empty for the list, count and year
 * requests. It then calls the matching method on HttpManager's OkHttp URL service, composes
 * RxSchedulers.io_main() and subscribes an RxSubscriber bound to this presenter. A successful
 * emission hands resultEntity.getData() to the View callback paired with that request. Every error
 * callback forwards to mView.onErrorSuccess with true as its fourth argument. The class declares
 * no fields of its own, so calls do not depend on each other's order.
 */
package cn.taltario.cytimes.ui.task.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.home.entity.TaskYearBean;
import cn.taltario.cytimes.ui.task.contract.TaskContract;
import cn.taltario.cytimes.ui.task.entity.TaskCountBean;
import cn.taltario.cytimes.ui.task.entity.TaskListBean;
import cn.taltario.cytimes.ui.task.entity.TaskV2CheckBean;
import cn.taltario.cytimes.ui.task.entity.TaskV2ListBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.List;

public class TaskPresenter extends TaskContract.Presenter {
    @Override
    public void getTaskList() {
        // The map stays empty, so this request sends no parameters from this method.
        HashMap<String, String> map = new HashMap<>();
        HttpManager.getInstance().getOkHttpUrlService().getTaskListData(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<TaskListBean>>(this) {

                    // Only getData() is passed on; the ResultEntity wrapper itself stays in this
                    // subscriber.
                    @Override
                    public void _onNext(ResultEntity<TaskListBean> resultEntity) {
                        mView.return_taskListData(resultEntity.getData());
                    }

                    // The code, message and success flag given to this callback go to the view
                    // unchanged, with true appended as a fourth argument.
                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }


    /**
     * Follows the same flow as getTaskList, but calls getV2TaskListData and delivers a
     * TaskV2ListBean to return_v2_taskListData.
     */
    @Override
    public void getV2TaskList() {
        HashMap<String, String> map = new HashMap<>();
        HttpManager.getInstance().getOkHttpUrlService().getV2TaskListData(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<TaskV2ListBean>>(this) {

                    @Override
                    public void _onNext(ResultEntity<TaskV2ListBean> resultEntity) {
                        mView.return_v2_taskListData(resultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    /**
     * Sends user_task_chain_id as the only parameter and passes the returned TaskV2CheckBean to
     * return_v2_taskCheck; the bean's is_tip field starts false in its own initializer.
     */
    @Override
    public void getV2TaskCheck(String user_task_chain_id) {
        HashMap<String, String> map = new HashMap<>();
        // A null id is stored as a null map value, which HashMap accepts, so nothing fails at this
        // step.
        map.put("user_task_chain_id", user_task_chain_id);
        HttpManager.getInstance().getOkHttpUrlService().getV2TaskCheck(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<TaskV2CheckBean>>(this) {

                    @Override
                    public void _onNext(ResultEntity<TaskV2CheckBean> resultEntity) {
                        mView.return_v2_taskCheck(resultEntity.getData());

                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    /**
     * Sends two parameters, user_task_chain_id and type, to getV2GoTask; the response data is
     * typed only as Object and goes to return_v2_taskGo as received.
     */
    @Override
    public void getV2TaskGo(String user_task_chain_id, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_task_chain_id", user_task_chain_id);
        map.put("type", type);
        HttpManager.getInstance().getOkHttpUrlService().getV2GoTask(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this) {

                    @Override
                    public void _onNext(ResultEntity<Object> resultEntity) {
                        mView.return_v2_taskGo(resultEntity.getData());

                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    /**
     * Sends no parameters and forwards the TaskCountBean to return_taskCountData.
     */
    @Override
    public void getTaskCount() {
        HashMap<String, String> map = new HashMap<>();
        HttpManager.getInstance().getOkHttpUrlService().getTaskCountData(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<TaskCountBean>>(this) {

                    @Override
                    public void _onNext(ResultEntity<TaskCountBean> resultEntity) {
                        mView.return_taskCountData(resultEntity.getData());

                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    /**
     * The result is a List<TaskYearBean>, which reaches return_taskYearListData as received, with
     * no filtering or sorting here.
     */
    @Override
    public void getTaskYearList() {
        HashMap<String, String> map = new HashMap<>();
        HttpManager.getInstance().getOkHttpUrlService().getTaskYearData(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<List<TaskYearBean>>>(this) {
                    @Override
                    public void _onNext(ResultEntity<List<TaskYearBean>> resultEntity) {
                        mView.return_taskYearListData(resultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    /**
     * Sends task_id alone and passes the untyped reset response to return_taskResetData; its error
     * callback differs from those of the other six methods in this class.
     */
    @Override
    public void getTaskResetData(String task_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        HttpManager.getInstance().getOkHttpUrlService().getTaskResetData(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this) {

                    @Override
                    public void _onNext(ResultEntity<Object> resultEntity) {
                        mView.return_taskResetData(resultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        // The view always receives code 222 here, whatever code the server or
                        // network layer reported; only msg and success carry through.
                        mView.onErrorSuccess(222, msg, success, true);
                    }
                });
    }
}
