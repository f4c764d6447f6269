/*
 * A non-cancellable dialog with a progress bar and a percentage label. The owner pushes updates
 * through setProgress and setPrecentdes, and each of them forwards to its one view.
 */
package cn.taltario.cytimes.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.taltario.cytimes.R;

/**
 * 下载进度对话框：进度条和百分比文字
 */
public class DownLoadProgressDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView tvPrecent;

    public DownLoadProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.widget_download_progress);
        // Back presses and outside taps cannot close it, so the owner has to dismiss it when the
        // download ends.
        setCancelable(false);
        progressBar = findViewById(R.id.widget_download_progress_bar);
        tvPrecent = findViewById(R.id.widget_download_progress_text);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setPrecentdes(String precentdes) {
        tvPrecent.setText(precentdes);
    }
}
