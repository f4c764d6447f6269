/*
 * Drives the task screen for task 1 as a fresh user. The steps are: show the task, save its QR
 * code by long-press, receive the task, upload two pictures (plus one upload that fails while the
 * server is down), preview one picture, delete the other, and submit. pick writes a file and waits
 * for its upload to appear in the adapter. choose opens the picker from the grid footer and passes
 * a picked file straight into the picker's result callback. confirm taps the newest DialogX OK
 * button and waits for the dialog to close. click moves the virtual clock forward and drains the
 * main looper before it taps.
 */
package cn.taltario.cytimes.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.fixedui.bigimage.BigImagePagerActivity;

/** Take task 1, upload proof pictures, delete and preview one, submit; save the QR code. */
public class TaskTakeActivityTest extends AppTestBase {

    @Test
    public void receiveUploadDeletePreviewSubmitAndSaveQr() throws IOException {
        loginNewUser();
        TaskTakeActivity take = Robolectric.buildActivity(TaskTakeActivity.class,
                new Intent().putExtra("task_id", "1")).setup().get();
        // Storage permissions are granted before the QR save and the picker, both of which come
        // later.
        shadowOf(take.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The task details arrive asynchronously; the title is the first field checked.
        waitUntil("the task", () -> text(take, R.id.tv_task_title).equals("任务名称:小程序体验"));
        assertEquals("打开小程序浏览三个页面，截图上传。", text(take, R.id.tv_task_content).trim());
        assertTrue(text(take, R.id.tv_task_url).endsWith("/h5/task1.html"));
        assertEquals("单价¥2.00", text(take, R.id.tv_reward_value));
        assertEquals("领取", text(take, R.id.tv_receive));

        // Long-press on the QR code, confirm: the QR picture lands in Pictures.
        take.findViewById(R.id.iv_task_qrcode).performLongClick();
        confirm(take);
        // String.valueOf keeps the check from throwing while no toast has been shown (lastToast is
        // null).
        waitUntil("the saved QR", () -> String.valueOf(lastToast()).startsWith("图片已保存到"));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // 0x89 is the first byte of the PNG signature, so the saved file is taken to be a PNG;
        // saved[0] assumes this is the first file listed in Pictures.
        assertEquals((byte) 0x89, Files.readAllBytes(saved[0].toPath())[0]);

        click(take, R.id.tv_receive);
        // Receiving switches the button to its submit label and shows the upload area; the test
        // waits for both.
        waitUntil("the received task", () -> text(take, R.id.tv_receive).equals("提交")
                && take.findViewById(R.id.ll_upload).getVisibility() == View.VISIBLE);

        // Two pictures picked one at a time, each uploaded and shown in the grid.
        RecyclerView grid = take.findViewById(R.id.rv_selectPic);
        TaskPictureAdapter pictures = (TaskPictureAdapter) grid.getAdapter();
        // The first pick must leave exactly one uploaded URL in the adapter.
        pick(take, pictures, "a.png", 1);
        // An upload that fails (no server) takes its loading view with it.
        serverDown();
        // a.png is reused from the previous pick. The upload fails, so the count stays at 1.
        choose(take, pictures, new File(take.getCacheDir(), "a.png"));
        View decor = take.getWindow().getDecorView();
        // Each poll moves the virtual clock 500 ms, so that delayed work can run; the wait ends
        // when no "加载中..." text is left in the window.
        waitUntil("the failed upload", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return findText(decor, "加载中...") == null;
        });
        serverUp();
        // With the server back up, the second picture takes the count to 2.
        pick(take, pictures, "b.png", 2);
        // The URLs are copied because the adapter's list changes when a picture is deleted below.
        List<String> urls = new ArrayList<>(pictures.getData());
        assertTrue(urls.get(0).startsWith(server.baseUrl() + "uploads/"));

        // Preview the second one.
        waitUntil("the grid rows", () -> grid.getChildCount() >= 2);
        // The clock moves a second forward before the tap on the picture.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        grid.getChildAt(1).findViewById(R.id.iv_task_picture).performClick();
        Intent preview = nextStarted(take);
        assertEquals(BigImagePagerActivity.class.getName(), preview.getComponent().getClassName());
        // Position 1 is the second picture, the one that was tapped.
        assertEquals(1, preview.getIntExtra("big_image_position", -1));

        // Delete the first one.
        grid.getChildAt(0).findViewById(R.id.iv_task_picture_delete).performClick();
        confirm(take);
        // After the first picture is deleted, only the second URL is left.
        assertEquals(urls.subList(1, 2), pictures.getData());

        click(take, R.id.tv_receive);
        // A successful submit finishes the activity; the test waits for that, then checks the
        // toast and the result code 1001.
        waitUntil("the submit", take::isFinishing);
        assertEquals("提交成功", lastToast());
        assertEquals(1001, shadowOf(take).getResultCode());
    }

    private static void pick(Activity take, TaskPictureAdapter pictures, String name, int n) throws IOException {
        File file = new File(take.getCacheDir(), name);
        // The file holds only its own name as bytes; the upload takes bytes of any kind.
        Files.write(file.toPath(), name.getBytes());
        choose(take, pictures, file);
        // n is the number of uploaded URLs expected once this upload has landed.
        waitUntil("the upload of " + name, () -> pictures.getData().size() == n);
    }

    private static void choose(Activity take, TaskPictureAdapter pictures, File file) {
        // Every tap on the footer comes at least a second of virtual time after the previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        pictures.getFooterView().performClick();
        // The footer must start the picker's activity; the test checks its class and nothing more.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), nextStarted(take).getComponent().getClassName());
        // What the picker hands back on a pick (its UI can't run here).
        LocalMedia media = new LocalMedia();
        // The picked file is passed by its real path, which the screen then uploads.
        media.setRealPath(file.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(media)));
    }

    /** Taps the OK button of the newest DialogX message dialog. */
    private static void confirm(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // DialogX shows its dialog asynchronously, so the test waits for the OK button to be in
        // the window.
        waitUntil("the dialog", () -> decor.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive) != null);
        decor.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive).performClick();
        // Moves the clock two seconds forward, so time-based work of the closing dialog runs
        // before the test waits for its button to go.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        waitUntil("the dialog to close", () -> decor.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive) == null);
    }

    private static void click(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Drains pending main-looper work before the tap, so the view shows its latest state when
        // it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
