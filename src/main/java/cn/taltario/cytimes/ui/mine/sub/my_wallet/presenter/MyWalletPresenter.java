/*
 * Fetches wallet data for the wallet screen and reports it to the bound view. Each method puts the
 * user id into a request map, calls the matching service endpoint, applies the
 * RxSchedulers.io_main transformer and subscribes with an RxSubscriber tied to this presenter. On
 * success only the data inside the ResultEntity envelope goes to the view's return_ method.
 * Failures go to the view's onErrorSuccess with showToast set to false.
 */
package cn.taltario.cytimes.ui.mine.sub.my_wallet.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.ResultListEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.mine.sub.my_wallet.contract.WalletContract;
import cn.taltario.cytimes.ui.mine.sub.my_wallet.entity.MoneyDetailsBean;
import cn.taltario.cytimes.ui.mine.sub.my_wallet.entity.WalletInfoBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class MyWalletPresenter extends WalletContract.Presenter {
    @Override
    public void getWalletInfo(String userId) {
        // The server reads the id under the key "user_id"; both requests send only this one
        // parameter.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        HttpManager
                .getInstance()
                .getOkHttpUrlService()
                .getWalletInfo(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<WalletInfoBean>>(this) {
                    @Override
                    public void onErrorSuccess(int errorCode, String message, boolean isSucces) {
                        mView.onErrorSuccess(errorCode, message, isSucces, false);
                    }

                    @Override
                    public void _onNext(ResultEntity<WalletInfoBean> walletInfoBeanResultEntity) {
                        // The view gets the inner WalletInfoBean, not the ResultEntity wrapper.
                        mView.return_walletInfoData(walletInfoBeanResultEntity.getData());
                    }
                });
    }

    @Override
    public void getMoneyDetails(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        HttpManager
                .getInstance()
                .getOkHttpUrlService()
                .getMoneyDetailsData(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<ResultListEntity<MoneyDetailsBean>>>(this) {
                    @Override
                    public void onErrorSuccess(int errorCode, String message, boolean isSucces) {
                        mView.onErrorSuccess(errorCode, message, isSucces, false);
                    }

                    @Override
                    public void _onNext(ResultEntity<ResultListEntity<MoneyDetailsBean>> moneyDetailsBeanResultListEntity) {
                        // The same unwrapping hands the view the ResultListEntity of money detail
                        // rows.
                        mView.return_moneyDetailsData(moneyDetailsBeanResultListEntity.getData());
                    }
                });
    }

}
