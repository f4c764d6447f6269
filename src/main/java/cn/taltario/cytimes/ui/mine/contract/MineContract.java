/*
 * Links a view and presenter for menu data: the presenter's getMenu fetches the entries and hands
 * them to the view's return_menuData as a list of MenuBean.
 */
package cn.taltario.cytimes.ui.mine.contract;

import cn.taltario.cytimes.ui.mine.entity.MenuBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

import java.util.List;

public interface MineContract {
    interface View extends BaseView {
        void return_menuData(List<MenuBean> result);//菜单数据
    }

    abstract class Presenter extends BasePresenter<View>  {
        public abstract void getMenu();//请求功能
    }
}
