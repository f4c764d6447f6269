/*
 * Implements TaskTakeContract.Presenter for a task's data, receiving, picture upload and
 * submission. Each method sends one request through HttpManager's OkHttp URL service, composes
 * RxSchedulers.io_main() and subscribes an RxSubscriber bound to this presenter. Successes go to
 * the matching View callback, and errors go to mView.onErrorSuccess with the reported code and
 * true appended. The presenter stores nothing between calls, so submitTask sends only the
 * submit_images string its caller gives it. It never collects the URLs returned by getPictureData.
 */
package cn.taltario.cytimes.ui.task.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.task.contract.TaskTakeContract;
import cn.taltario.cytimes.ui.task.entity.PictureBean;
import cn.taltario.cytimes.ui.task.entity.TaskTakeBean;

import com.dalbera.components.LogUtils;
import com.dalbera.components.baserx.RxSchedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TaskTakePresenter extends TaskTakeContract.Presenter {

    @Override
    public void getTaskTakeData(String task_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        // Sends task_id as the only parameter and passes the TaskTakeBean to return_TaskTakeData
        // unchanged.
        HttpManager.getInstance().getOkHttpUrlService().geTakeTaskData(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<TaskTakeBean>>(this) {

                    @Override
                    public void _onNext(ResultEntity<TaskTakeBean> resultEntity) {
                        mView.return_TaskTakeData(resultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    @Override
    public void getTaskReceiveData(String task_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        HttpManager.getInstance().getOkHttpUrlService().getTaskReceive(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this, "领取任务中...") {

                    @Override
                    public void _onNext(ResultEntity<Object> resultEntity) {
                        mView.return_TaskReceiveData(resultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    @Override
    public void getPictureData(String filePath) {
        // The File only wraps the path; OkHttp's RequestBody.create reads the file's contents
        // later, when the request body is written.
        File file = new File(filePath);
        RequestBody fileRQ = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), fileRQ);
        // build() needs at least one part, which the line above supplies, so part(0) is that
        // single "file" part; only this Part is passed to getPicData, not the whole multipart
        // body.
        MultipartBody.Part part = builder.build().part(0);
        // Logs the raw file path under a fixed tag before the upload is subscribed.
        LogUtils.eTag("111", filePath);
        HttpManager.getInstance().getOkHttpUrlService().getPicData(part)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<PictureBean>>(this) {
                    @Override
                    public void _onNext(ResultEntity<PictureBean> resultEntity) {
                        // Only the URL string from the PictureBean reaches the view, not the bean
                        // itself.
                        mView.return_PicData(resultEntity.getData().getUrl());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });

    }

    @Override
    public void submitTask(String task_id, String submit_content, String submit_images,String task_detail_id) {
        // All four values go into the map as given, including null or empty ones; submit_images is
        // not built or checked here.
        HashMap<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        map.put("submit_content", submit_content);
        map.put("submit_images", submit_images);
        map.put("task_detail_id", task_detail_id);
        HttpManager.getInstance().getOkHttpUrlService().submitTask(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this, "提交任务中...") {

                    @Override
                    public void _onNext(ResultEntity<Object> resultEntity) {
                        // The response data is discarded, and the view only learns that the call
                        // succeeded.
                        mView.return_submitTask();
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }
}
