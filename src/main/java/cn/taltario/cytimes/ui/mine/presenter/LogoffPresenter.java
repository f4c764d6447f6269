/*
 * Asks the server to log off the current user and reports the result to the view. The response is
 * handed over whole rather than unwrapped with getData, and errors reach the view with true as the
 * final flag.
 */
package cn.taltario.cytimes.ui.mine.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.mine.contract.LogoffContract;

import com.dalbera.components.baserx.RxSchedulers;


public class LogoffPresenter extends LogoffContract.Presenter {

    @Override
    public void clearUserInfo() {
        HttpManager.getInstance().getOkHttpUrlService().logoff()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<Object>>(this,"正在注销...") {
                    @Override
                    public void _onNext(ResultEntity<Object> homeBeanResultEntity) {
                        mView.return_LogoffData(homeBeanResultEntity);
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,true);
                    }
                });
    }
}
