package cn.taltario.cytimes.ui.mine.sub.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;

public class WithdrawalActivityTest extends AppTestBase {

    /** Tapping the picture opens the picker; the picked picture is shown in its place. */
    @Test
    public void pickedPictureIsShown() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        ImageView picture = screen.findViewById(R.id.iv_receive_payment);
        Drawable placeholder = picture.getDrawable();
        // PictureSelector ignores a tap within 600 ms of elapsedRealtime's last one; here the clock starts near 0.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        picture.performClick();
        assertNotNull("picker opened", nextStarted(screen));

        File png = new File(screen.getCacheDir(), "receive.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(png.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // PictureSelector's own screens can't run here: hand its result to the screen's callback.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        waitUntil("picture shown", () -> picture.getDrawable() != placeholder
                && picture.getDrawable() instanceof BitmapDrawable);
        // Neither the placeholder nor the load-error picture.
        assertEquals(-1, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }
}
