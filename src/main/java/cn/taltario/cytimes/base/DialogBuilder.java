/*
 * Keeps dialog settings in fields that persist across show() calls: the loading flag chooses
 * between a DialogX WaitDialog and a two-button MessageDialog, and each show() stores the dialog
 * it opened so dismissDialog() can close it. Setting a title or message switches out of loading
 * mode, while button texts and the listener leave the mode unchanged.
 */
package cn.taltario.cytimes.base;

import android.app.Activity;
import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/**
 * 每个界面一个的对话框构建器：setLoadingView() 后 show() 显示加载框；否则显示标题、内容和左右两个按钮的对话框，
 * 左按钮执行 setLeftlistener 的监听，右按钮只关闭。dismissDialog() 关闭已显示的对话框，未显示时什么也不做
 */
public class DialogBuilder {

    private final Activity activity;
    private boolean loading;
    private String title;
    private String message;
    private String left;
    private String right;
    private View.OnClickListener leftListener;
    private WaitDialog waitDialog;
    private MessageDialog messageDialog;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public DialogBuilder setLoadingView() {
        // Loading mode stays on until setDialog_title or setDialog_message is called, so a builder
        // reused after a loading dialog needs one of them before it shows a message.
        loading = true;
        return this;
    }

    public DialogBuilder setDialog_title(String title) {
        loading = false;
        this.title = title;
        return this;
    }

    public DialogBuilder setDialog_message(String message) {
        loading = false;
        this.message = message;
        return this;
    }

    public DialogBuilder setDialog_Left(String left) {
        this.left = left;
        return this;
    }

    public DialogBuilder setDialog_Right(String right) {
        this.right = right;
        return this;
    }

    public DialogBuilder setLeftlistener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public void show() {
        if (loading) {
            // Overwrites any earlier reference, so dismissDialog() reaches only the most recently
            // shown wait dialog.
            waitDialog = WaitDialog.show(activity, "加载中...");
            return;
        }
        messageDialog = MessageDialog.build()
                .setTitle(title)
                .setMessage(message)
                .setOkButton(left, new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        // The listener is read at click time, so a setLeftlistener call made after
                        // show() still changes what this button does.
                        if (leftListener != null) {
                            leftListener.onClick(v);
                        }
                        // Returning false lets DialogX close the dialog after the click.
                        return false;
                    }
                })
                .setCancelButton(right);
        messageDialog.show(activity);
    }

    public void dismissDialog() {
        // Each reference is cleared after closing, so a second call does nothing.
        if (waitDialog != null) {
            waitDialog.doDismiss();
            waitDialog = null;
        }
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }
}
