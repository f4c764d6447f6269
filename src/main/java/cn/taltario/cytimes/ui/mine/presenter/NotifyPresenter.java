/*
 * Serves a notice list screen with two requests: a paged list of notices filtered by type, and the
 * unread data. The list arrives as a ResultListEntity of NotifyBean through return_NotifyData; the
 * unread data, a NotifyUnreadBean, goes to the view through return_NotifyInfoData. Both error
 * paths forward to onErrorSuccess with false and then call showLoading(false), which the success
 * paths do not.
 */
package cn.taltario.cytimes.ui.mine.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.ResultListEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.mine.contract.NotifyContract;
import cn.taltario.cytimes.ui.mine.entity.NotifyBean;
import cn.taltario.cytimes.ui.mine.entity.NotifyUnreadBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class NotifyPresenter extends NotifyContract.Presenter {


    @Override
    public void getNotify(int type, int page, int limit) {
        Map<String,String> params = new HashMap<>();
        // All three ints are sent as decimal strings; for getNotify(1, 2, 20) the map holds type
        // "1", page "2" and limit "20", whatever the insertion order.
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(limit));
        params.put("type",String.valueOf(type));
        HttpManager.getInstance().getOkHttpUrlService().getNotify(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<ResultListEntity<NotifyBean>>>(this) {
                    @Override
                    public void _onNext(ResultEntity<ResultListEntity<NotifyBean>> homeBeanResultEntity) {
                        mView.return_NotifyData(homeBeanResultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,false);
                        mView.showLoading(false);
                    }
                });
    }

    @Override
    public void getNotifyUnread() {
        // Unlike getNotify, this request takes no parameter map.
        HttpManager.getInstance().getOkHttpUrlService().getNotifyUnread()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<NotifyUnreadBean>>(this) {
                    @Override
                    public void _onNext(ResultEntity<NotifyUnreadBean> homeBeanResultEntity) {
                        mView.return_NotifyInfoData(homeBeanResultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,false);
                        mView.showLoading(false);
                    }
                });
    }
}
