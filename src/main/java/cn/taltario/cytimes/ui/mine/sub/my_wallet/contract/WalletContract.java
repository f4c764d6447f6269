/*
 * Defines the wallet screen's view and presenter pair: the presenter's two fetch methods each take
 * a user id, and each result comes back through the matching View return_ callback, one for the
 * wallet summary and one for the paged money detail list.
 */
package cn.taltario.cytimes.ui.mine.sub.my_wallet.contract;

import cn.taltario.cytimes.api.ResultListEntity;
import cn.taltario.cytimes.ui.mine.sub.my_wallet.entity.MoneyDetailsBean;
import cn.taltario.cytimes.ui.mine.sub.my_wallet.entity.WalletInfoBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

public interface WalletContract {

    interface View extends BaseView {
        void return_walletInfoData(WalletInfoBean walletInfoBean);

        void return_moneyDetailsData(ResultListEntity<MoneyDetailsBean> moneyDetailsBean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getWalletInfo(String userId);

        public abstract void getMoneyDetails(String userId);
    }
}
