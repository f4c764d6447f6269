/*
 * Loads the menu list for the view: getMenu sends a request, unwraps the data from the response
 * envelope and passes the list to return_menuData. Failures go to the view's onErrorSuccess with
 * false as the final flag.
 */
package cn.taltario.cytimes.ui.mine.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.mine.contract.MineContract;
import cn.taltario.cytimes.ui.mine.entity.MenuBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePresenter extends MineContract.Presenter {

    @Override
    public void getMenu() {
        // The map stays empty, so getMenu is called with no parameters.
        Map<String,String> params = new HashMap<>();
        HttpManager.getInstance().getOkHttpUrlService().getMenu(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ResultEntity<List<MenuBean>>>(this) {
                    @Override
                    public void _onNext(ResultEntity<List<MenuBean>> homeBeanResultEntity) {
                        // The result of getData() is passed on without any check, so the view
                        // receives whatever the envelope holds.
                        mView.return_menuData(homeBeanResultEntity.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code,msg,success,false);
                    }
                });
    }
}
