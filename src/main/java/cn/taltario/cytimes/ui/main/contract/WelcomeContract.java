/*
 * Contract for the welcome screen: the presenter checks the version and starts an update, and the
 * view gets the version result plus callbacks for download start, error, progress and completion.
 */
package cn.taltario.cytimes.ui.main.contract;

import cn.taltario.cytimes.ui.main.entity.CheckVersionBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.base.mvp.BaseView;

import java.io.File;

/**
 * @Description: 欢迎页契约类
 */
public interface WelcomeContract {


    interface View extends BaseView {
        void onStartDownload(long totalSize);

        /**
         * 下载失败
         *
         * @param error
         */
        void onDownLoadError(String error);

        /**
         * 下载进度
         *
         * @param progress
         */
        void onDownLoadProgress(int progress);

        /**
         * 下载完成
         *
         * @param file
         */
        void onDownLoadCompleted(File file);

        /**
         * WelcomePresenter.download passes its url argument straight to this method, so the value
         * is the url given there, not a local file path.
         */
        void update(String filepath);

        void returnVersionData(CheckVersionBean result);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void checkVersion();
        public abstract void download(String url);

    }

}
