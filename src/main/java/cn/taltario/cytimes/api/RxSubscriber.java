/*
 * Base observer for requests, which subclasses finish by implementing _onNext and onErrorSuccess.
 * The constructor may show a loading dialog, and onSubscribe registers the subscription with the
 * presenter's mRxManage. The first onNext or onError dismisses the dialog and disposes the
 * subscription, so each instance handles one response. The result is routed to _onNext on success,
 * and to onErrorSuccess with a code and message otherwise.
 */
package cn.taltario.cytimes.api;

import com.dalbera.components.LogUtils;
import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.util.JsonUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Rx请求基类
 */
public abstract class RxSubscriber<T> implements Observer<T> {

    private BasePresenter basePresenter;
    private Disposable disposable;
    /**
     * True only when this instance opened the dialog, so disposeIt dismisses it only in that case.
     */
    private boolean showDialog;

    /**
     * 带有Dialog
     */
    public RxSubscriber(BasePresenter presenter, String msg) {
        basePresenter = presenter;
        showDialog = false;

        if (presenter != null) {
            showDialog = true;
            basePresenter.showDialog(msg);
        }
    }

    /**
     * 不带Dialog
     */
    public RxSubscriber(BasePresenter presenter) {
        basePresenter = presenter;
        showDialog = false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;

        if (basePresenter != null) {
            // Handing the Disposable to mRxManage lets the presenter cancel the request.
            basePresenter.mRxManage.add(d);
        }

    }

    @Override
    public void onNext(T t) {
        // Dialog and subscription are released before the value is delivered.
        disposeIt();
        LogUtils.eTag("Observer.onNext", JsonUtils.toJson(t));

        if (t instanceof HttpResult) {
            HttpResult<?> mBaseResponse = (HttpResult<?>) t;
            // A result whose success() is false is treated as a server-side failure, and the
            // server's code and message go to onErrorSuccess with success false.
            if (mBaseResponse.success()) {
                //请求成功
                _onNext(t);

            } else {
                //请求失败
                int code = mBaseResponse.getCode();
                String msg = mBaseResponse.getMsg();

                onErrorSuccess(code, msg, mBaseResponse.success());
            }

        } else {
            //请求成功
            _onNext(t);
            // Results that are not HttpResult reach both callbacks, with onErrorSuccess getting
            // code 1, an empty message and true, so implementations must check the success flag.
            onErrorSuccess(1, "", true);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.eTag("Observer.java", "" + e.getMessage());

        disposeIt();
        // Dismisses whenever a presenter exists, even when showDialog is false.
        dismissDialogOnErr();

        RxException exception = new RxException(e);

        // For example, an UnknownHostException arrives here as code 1001 with the connection
        // message and success false.
        onErrorSuccess(exception.getCode(), exception.getMessage(), false);
    }

    /**
     * 结果返回成功
     *
     * @param t -
     */
    public abstract void _onNext(T t);

    /**
     * 错误（服务端提供的错误码和提示错误信息，根据code处理） 结果返回失败
     *
     * @param code 错误码
     * @param msg  提示信息
     */
    public abstract void onErrorSuccess(int code, String msg, boolean success);

    @Override
    public void onComplete() {
        disposeIt();
    }

    private void dismissDialogOnErr() {
        if (basePresenter != null) {
            basePresenter.dismissDialog();
        }
    }

    private void disposeIt() {
        if (basePresenter != null && showDialog) {
            basePresenter.dismissDialog();
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            // Cleared so that later calls to disposeIt skip disposing again.
            disposable = null;
        }
    }
}
