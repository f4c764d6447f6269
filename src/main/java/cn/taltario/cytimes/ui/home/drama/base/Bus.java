package cn.taltario.cytimes.ui.home.drama.base;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件总线：把 BusEvent 分发给所有已注册的 IBusListener。
 * Listeners are always called on the main thread, because they commit fragment transactions.
 */
public class Bus {

    private static volatile Bus sInstance;

    private final List<IBusListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Bus() {
    }

    public static Bus getInstance() {
        if (sInstance == null) {
            synchronized (Bus.class) {
                if (sInstance == null) {
                    sInstance = new Bus();
                }
            }
        }
        return sInstance;
    }

    public void addListener(IBusListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(IBusListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Delivers the event to every listener registered at delivery time; posted to the main
     * thread when sent from another one.
     */
    public void sendEvent(final BusEvent event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    private void dispatch(BusEvent event) {
        for (IBusListener listener : mListeners) {
            listener.onBusEvent(event);
        }
    }
}
