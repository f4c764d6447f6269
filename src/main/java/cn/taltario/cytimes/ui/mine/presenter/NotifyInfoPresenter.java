/*
 * Fetches one notice's details and marks a notice as read, each by id. Both methods send a
 * one-entry map keyed "id" and report to the same view: details arrive through
 * return_NotifyInfoData, while the read call only signals return_NotifyRead without passing the
 * response on. On error both forward the code, message and success flag to the view and then turn
 * its loading state off.
 */
package cn.taltario.cytimes.ui.mine.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.mine.contract.NotifyInfoContract;
import cn.taltario.cytimes.ui.mine.entity.NotifyInfoBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class NotifyInfoPresenter extends NotifyInfoContract.Presenter {


    @Override
    public void getNotifyInfo(String id) {
        Map<String,String> params = new HashMap<>();
        // String.valueOf returns a String argument unchanged, except that a null id becomes the
        // text "null" and is sent as such.
        params.put("id",String.valueOf(id));
        HttpManager.getInstance().getOkHttpUrlService().getNotifyInfo(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<NotifyInfoBean>>(this) {
                    @Override
                    public void _onNext(ResultEntity<NotifyInfoBean> homeBeanResultEntity) {
                        mView.return_NotifyInfoData(homeBeanResultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,false);
                        // Loading is switched off only on failure; the success path does not call
                        // showLoading.
                        mView.showLoading(false);
                    }
                });
    }

    @Override
    public void sendNotifyRead(String id) {
        Map<String,String> params = new HashMap<>();
        params.put("id",String.valueOf(id));
        HttpManager.getInstance().getOkHttpUrlService().sendNotifyRead(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this) {
                    @Override
                    public void _onNext(ResultEntity<Object> homeBeanResultEntity) {
                        // The response body is not read; only completion is reported.
                        mView.return_NotifyRead();
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,false);
                        mView.showLoading(false);
                    }
                });
    }
}
