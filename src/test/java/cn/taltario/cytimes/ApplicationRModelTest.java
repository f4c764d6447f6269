/*
 * Checks what app start leaves behind: the application context is stored in both
 * ApplicationRModel.sContext and VnUtils, and one successful DJXStartEvent is posted on the shared
 * Bus. It also checks that the installed default uncaught-exception handler writes a crash log.
 * The listener is added to the Bus singleton and removed in a finally block, so it never outlives
 * the wait.
 */
package cn.taltario.cytimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.taltario.cytimes.ui.home.drama.base.Bus;
import cn.taltario.cytimes.ui.home.drama.base.BusEvent;
import cn.taltario.cytimes.ui.home.drama.base.IBusListener;
import cn.taltario.cytimes.ui.home.drama.base.bus.event.DJXStartEvent;
import com.dalbera.components.VnUtils;

/** The app start sets up the library, the crash log and the SDKs, and reports the DJX start on Bus. */
public class ApplicationRModelTest extends AppTestBase {

    @Test
    public void startInitialisesAndReportsDjxStartOnBus() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationRModel.sContext);
        assertSame(app, VnUtils.getContext());

        final List<BusEvent> events = new ArrayList<>();
        IBusListener listener = events::add;
        Bus.getInstance().addListener(listener);
        try {
            // The start event can arrive after the application is created, so the test waits for
            // the first recorded event instead of asserting at once.
            waitUntil("the DJX start event", () -> !events.isEmpty());
        } finally {
            Bus.getInstance().removeListener(listener);
        }
        // Exactly one event is expected, so a repeated start report during the wait would fail
        // here.
        assertEquals(1, events.size());
        assertTrue(((DJXStartEvent) events.get(0)).isSuccess);

        // CrashLogTools: an uncaught exception leaves a log under files/crash.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is called directly on the test thread with a made-up exception, so no thread
        // actually dies.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File[] logs = new File(app.getFilesDir(), "crash").listFiles();
        // Exactly one file is expected, so any crash log already in that directory would also fail
        // this check.
        assertEquals(1, logs.length);
    }
}
