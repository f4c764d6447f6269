/*
 * init installs a process-wide handler that first writes the crashing thread's name and stack
 * trace to a new file, then passes the same exception to the handler that was installed before
 * init, so normal crash handling still follows.
 */
package cn.taltario.cytimes.tools;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常时把堆栈写到 files/crash 下的文件，然后交给原来的处理器
 */
public class CrashLogTools {

    public static void init(Application application) {
        final File dir = new File(application.getFilesDir(), "crash");
        // Captured once at init; calling init again wraps this handler inside a second one.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                writeLog(dir, thread, throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    private static void writeLog(File dir, Thread thread, Throwable throwable) {
        // The mkdirs result is not checked; if the directory cannot be made, FileWriter fails and
        // the catch below absorbs it.
        dir.mkdirs();
        // Millisecond timestamps give each crash its own file name; Locale.US keeps the digits
        // ASCII under any device locale.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        PrintWriter writer = null;
        try {
            // A failure to create or write the file is swallowed, so the previous handler is still
            // reached.
            writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")));
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException ignored) {
        } finally {
            if (writer != null) {
                // Closing flushes the buffered trace to the file.
                writer.close();
            }
        }
    }
}
