/*
 * Handles the welcome screen's version check and update hand-off. checkVersion queries the same
 * checkVersion endpoint MainPresenter uses, but with an empty parameter map, and returns the
 * CheckVersionBean to the view; download does no network work and simply passes the url on to the
 * view's update method. Errors follow the same onErrorSuccess forwarding, with the flag true, as
 * the other presenters.
 */
package cn.taltario.cytimes.ui.main.presenter;

import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.api.ResultEntity;
import cn.taltario.cytimes.api.RxSubscriber;
import cn.taltario.cytimes.ui.main.contract.WelcomeContract;
import cn.taltario.cytimes.ui.main.entity.CheckVersionBean;

import com.dalbera.components.baserx.RxSchedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * @Description: 欢迎页具体功能实现类
 */
public class WelcomePresenter extends WelcomeContract.Presenter {



    @Override
    public void checkVersion() {
        // Unlike MainPresenter.checkVersion, no version key is added, so the request carries no
        // parameters.
        HashMap<String, String> param = new HashMap<>();
        HttpManager.getInstance().getOkHttpUrlService()
                .checkVersion(param)
                .compose(RxSchedulers.<ResultEntity<CheckVersionBean>>io_main())
                .subscribe(new RxSubscriber<ResultEntity<CheckVersionBean>>(this) {

                    @Override
                    public void _onNext(ResultEntity<CheckVersionBean> bean) {
                        // The CheckVersionBean goes to the view unchanged; none of its fields is
                        // read here, including is_force_update.
                        mView.returnVersionData(bean.getData());
                    }

                    @Override
                    public void onErrorSuccess(int code, String msg, boolean success) {
                        mView.onErrorSuccess(code, msg, success, true);
                    }
                });
    }

    /**
     * 交给视图处理更新
     *
     * @param url
     */
    @Override
    public void download(String url) {
        // The view receives the url itself under the parameter name filepath; none of the download
        // progress callbacks in the contract are fired here.
        mView.update(url);
    }

    private void writeFile(InputStream inputStream, File file) {
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];

            int hasRead = 0;
            while ((hasRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, hasRead);
            }
            inputStream.close();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            mView.onDownLoadError("FileNotFoundException");
        } catch (IOException e) {
            mView.onDownLoadError("IOException");
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
