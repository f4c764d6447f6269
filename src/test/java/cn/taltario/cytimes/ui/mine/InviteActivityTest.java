/*
 * Checks the invite screen under Robolectric. A stored user bean supplies the invite ID that is
 * shown. Three taps on the invite button then meet three storage states in turn: no permission, a
 * storage root that is a plain file, and a root that is a directory again. One activity is shared
 * throughout, so the steps must stay in this order, because each depends on the permission and
 * root state the step before it left.
 */
package cn.taltario.cytimes.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.tools.AppTools;

public class InviteActivityTest extends AppTestBase {

    @Test
    public void showsInviteIdAndSavesScreenshot() throws IOException {
        // The bean's id of 7 is the value the invite text below must show.
        AppTools.saveUserBean("{\"id\":7,\"nickname\":\"n\",\"money\":\"0.00\",\"integral\":0}");
        InviteActivity screen = Robolectric.buildActivity(InviteActivity.class).setup().get();
        assertEquals("邀请ID:7", ((TextView) screen.findViewById(R.id.tv_invite_code)).getText().toString());

        // Without storage permission the tap only asks for it.
        screen.findViewById(R.id.tv_invite).performClick();
        // The request names two permissions, the same read and write pair that is granted further
        // down.
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
        File root = Environment.getExternalStorageDirectory();
        // No screenshot may exist until permission is granted.
        assertEquals(0, pngs(root).length);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage that can't be written to: the user is told.
        assertTrue(root.delete() && root.createNewFile());
        // The root path now holds a file, so the screenshot has no directory to go into.
        screen.findViewById(R.id.tv_invite).performClick();
        assertEquals("保存失败", lastToast());
        // The file is deleted before mkdirs, because mkdirs fails while a file holds the path;
        // restoring the directory lets the next tap succeed.
        assertTrue(root.delete() && root.mkdirs());

        screen.findViewById(R.id.tv_invite).performClick();
        // pngs matches on the screenshot.png suffix, so one match means exactly one screenshot was
        // written.
        File[] saved = pngs(root);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals("保存成功", lastToast());
        // A successful save also starts a pick intent on the external images URI.
        Intent gallery = nextStarted(screen);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
    }

    /**
     * An empty array stands in for the null that listFiles returns when the path is not a
     * directory, as while the root is a plain file.
     */
    private static File[] pngs(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith("screenshot.png"));
        return files == null ? new File[0] : files;
    }
}
