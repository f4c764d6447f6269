/*
 * Links the cancellation screen to its presenter: clearUserInfo starts the request, and the view
 * receives the outcome through return_LogoffData.
 */
package cn.taltario.cytimes.ui.mine.contract;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

public interface LogoffContract {
    interface View extends BaseView {
        void return_LogoffData(Object result);//注销状态
    }

    abstract class Presenter extends BasePresenter<View>  {
        public abstract void clearUserInfo();//清除数据 请求注销
    }
}
