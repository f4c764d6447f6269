package cn.taltario.cytimes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;

import backend.StubServer;
import cn.taltario.cytimes.tools.AppTools;
import cn.taltario.cytimes.ui.main.WelcomeActivity;

/**
 * The start, with Robolectric as the Android host: the backend stand-in on a loopback port, the app
 * pointed at it through the base-URL setting, then the launcher activity as Android starts it.
 * Not part of the test suite; run it with the README's start command. -Dapp.token=TOKEN starts
 * with a stored login (the stand-in's seed has demo-token). -Drobolectric.graphicsMode=NATIVE also
 * saves a PNG of the screen reached (native graphics: x86-64 Linux and macOS only).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("cytimes.base_url", server.baseUrl());
        String token = System.getProperty("app.token", "");
        if (!token.isEmpty()) {
            AppTools.saveToken(token);
        }
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Let the 2 s splash and the version request run, following the screens it opens.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            android.content.Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(cls, next).setup().get();
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Reached " + screen.getClass().getSimpleName());
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
        server.stop();
    }
}
