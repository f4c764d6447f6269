package com.dalbera.components.base.mvp;

import android.app.Activity;
import android.content.Context;

import com.dalbera.components.baserx.RxManager;
import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * Holds the view, the subscriptions of its requests and the loading dialog of requests that carry
 * a message.
 */
public abstract class BasePresenter<V> {

    public Context mContext;
    public V mView;
    public RxManager mRxManage = new RxManager();

    private WaitDialog mWaitDialog;

    public void setVM(V v) {
        this.mView = v;
    }

    /**
     * Shows a blocking wait dialog with msg, on mContext when it is an Activity, otherwise on the
     * top Activity.
     */
    public void showDialog(String msg) {
        if (mContext instanceof Activity) {
            mWaitDialog = WaitDialog.show((Activity) mContext, msg);
        } else {
            mWaitDialog = WaitDialog.show(msg);
        }
    }

    /**
     * Closes the dialog opened by showDialog; does nothing when none is open.
     */
    public void dismissDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.doDismiss();
            mWaitDialog = null;
        }
    }

    public void onDestroy() {
        dismissDialog();
        mRxManage.clear();
    }
}
