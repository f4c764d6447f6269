/*
 * Defines the home screen's MVP contract. The Presenter, bound to a View, asks for banner,
 * task-completion and yearly task data through its three get methods. The View gets each result
 * list back through the matching return_ callback.
 */
package cn.taltario.cytimes.ui.home.contract;

import cn.taltario.cytimes.ui.home.entity.BannerBean;
import cn.taltario.cytimes.ui.home.entity.TaskCompletionListBean;
import cn.taltario.cytimes.ui.home.entity.TaskYearBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView {
        void return_bannerData (List<BannerBean> bean);
        void return_taskCompletionListData (List<TaskCompletionListBean> list);
        void return_taskYearListData (List<TaskYearBean> yearList);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getBannerData ();
        public abstract void getTaskCompletionList();
        public abstract void getTaskYearList();
    }
}
