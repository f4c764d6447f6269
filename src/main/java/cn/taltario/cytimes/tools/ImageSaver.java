/*
 * Downloads an image through the app's download service and writes it to the shared Pictures
 * folder, then reports the outcome with a toast. The request and the file writing run on the io
 * scheduler. The result moves to the main thread before either toast is shown. writeFile streams
 * the response body into a new file named after the current time.
 */
package cn.taltario.cytimes.tools;

import android.app.Activity;
import android.os.Environment;

import cn.taltario.cytimes.api.HttpManager;

import com.dalbera.components.util.ToastTool;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 下载网络图片并保存到公共 Pictures 目录，结果用 toast 提示
 */
public class ImageSaver {

    public static void save(Activity activity, String url) {
        // subscribeOn makes the download run on the io scheduler, and map runs on the thread that
        // emits, so writing the file also stays off the main thread; only the two callbacks move
        // to the main thread through observeOn.
        HttpManager.getInstance().getImageUrlService().download(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        return writeFile(body);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // file.getParent() gives the Pictures folder path, not the file name.
                        ToastTool.success("图片已保存到" + file.getParent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error from the request, the folder or the write ends here, and the
                        // toast gives no detail.
                        ToastTool.error("图片保存失败");
                    }
                });
    }

    private static File writeFile(ResponseBody body) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is not checked; if the folder cannot be made, the FileOutputStream
        // below throws and the error toast is shown.
        dir.mkdirs();
        // The name is IMG_ plus the millisecond clock, with a fixed .jpg suffix whatever the
        // server sends.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies in chunks of 8192 bytes; read returns -1 at the end of the stream, and only
            // the len bytes actually read from the last chunk are written.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Closing in finally releases both the file and the response body, even when a read or
            // write throws.
            out.close();
            in.close();
        }
        return file;
    }
}
