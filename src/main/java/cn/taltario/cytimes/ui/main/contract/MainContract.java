/*
 * Contract for the main screen: the presenter fetches the user's data and checks the app version,
 * and the view gets each result back as a UserBean or CheckVersionBean.
 */
package cn.taltario.cytimes.ui.main.contract;

import cn.taltario.cytimes.ui.main.entity.CheckVersionBean;
import cn.taltario.cytimes.ui.main.entity.UserBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

/**
 * @Description: 首页契约类
 */
public interface MainContract {


    interface View extends BaseView {
        void return_UserData(UserBean result);

        void returnVersionData(CheckVersionBean result);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getUserData();
        public abstract void checkVersion(String version);

    }

}
