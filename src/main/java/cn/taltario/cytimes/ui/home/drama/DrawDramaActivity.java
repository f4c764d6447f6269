/*
 * Shows a DJX draw widget in fl_container once the SDK has started. initView registers a bus
 * listener and calls init at once if the SDK already reports success; if not, a later successful
 * DJXStartEvent triggers it. init builds the detail config and draw params, creates the widget and
 * commits its fragment, and a non-null djxWidget stops any repeat. onResume and onPause pass
 * through to the widget fragment, and onDestroy unregisters the bus listener.
 */
package cn.taltario.cytimes.ui.home.drama;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.ui.home.drama.base.Bus;
import cn.taltario.cytimes.ui.home.drama.base.BusEvent;
import cn.taltario.cytimes.ui.home.drama.base.IBusListener;
import cn.taltario.cytimes.ui.home.drama.base.bus.event.DJXStartEvent;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.dalbera.components.widget.TitleView;

import java.util.Map;

public class DrawDramaActivity extends BaseActivity {


    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;

    private IDJXWidget djxWidget;
    /**
     * Calls init only for a successful start event. A failed start leaves the listener in place
     * for a later success.
     */
    private IBusListener listener = new IBusListener() {
        @Override
        public void onBusEvent(BusEvent event) {
            if (event instanceof DJXStartEvent) {
                if (((DJXStartEvent) event).isSuccess) {
                    init();
                }
            }
        }
    };
    private IDJXDramaListener idjxDramaListener = new IDJXDramaListener() {
        @Override
        public void onDJXSeekTo(int dramaIndex, long endTimestamp) {
        }
    };
    private IDJXAdListener idjxAdListener = new IDJXAdListener(){

        @Override
        public void onDJXAdRequest(Map<String, Object> map) {
            super.onDJXAdRequest(map);
        }
    };
    /**
     * Passed as the second argument of DJXDramaDetailConfig.obtain in init.
     */
    private int FREE_SET = 5;
    private int LOCK_SET = 2;


    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_drama;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("短剧");
        statusBarUtils.darkMode(context, true);
        // The listener is registered before the start check so that a start finishing in between
        // still reaches init. A duplicate call returns through the djxWidget guard.
        Bus.getInstance().addListener(listener);
        if (DJXSdk.isStartSuccess()) {
            init();
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Builds the widget and puts its fragment in fl_container once. Later calls, from a start that
     * finished during initView or a second start event, return at once.
     */
    private void init() {
        // The guard depends on djxWidget alone. If createDraw returns null, the field stays null
        // and the next start event builds everything again.
        if (djxWidget != null) {
            return;
        }
        // Beyond the unlock mode, FREE_SET and the unlock listener, the config also gets
        // idjxDramaListener and idjxAdListener attached through its chained setters.
        DJXDramaDetailConfig djxDramaDetailConfig = DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_COMMON,
                FREE_SET,
                new IDJXDramaUnlockListener() {

                    @Override
                    public void unlockFlowStart(DJXDrama dramaInfo, UnlockCallback callback, Map<String, ?> commonParams) {

                    }

                    @Override
                    public void unlockFlowEnd(DJXDrama jxDrama, UnlockErrorStatus status, Map<String, ?> commonParams) {
                    }

                    @Override
                    public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {

                    }
                }
        ).listener(idjxDramaListener).adListener(idjxAdListener);


        // These params hide the channel name, drama info and entry, the like and favor buttons,
        // double-click like and long-press speed. Refresh is enabled and adOffset is 0. The
        // content and channel types are passed as 1, and hideClose(true, null) hides the close
        // control.
        DJXWidgetDrawParams djxWidgetDrawParams = DJXWidgetDrawParams.obtain()
                .hideChannelName(true)
                .hideDramaInfo(true)
                .hideDramaEnter(true)
                .hideLikeButton(true)
                .hideDoubleClickLike(true)
                .hideLongClickSpeed(true)
                .hideFavorButton(true)
                .enableRefresh(true)
                .adOffset(0)
                .drawContentType(1)
                .drawChannelType(1)
                .detailConfig(djxDramaDetailConfig)
                .listener(new IDJXDrawListener() {
                    @Override
                    public void onDJXRefreshFinish() {
                        super.onDJXRefreshFinish();
                    }
                }).adListener(new IDJXAdListener(){

                    @Override
                    public void onDJXAdRequest(Map<String, Object> map) {
                        super.onDJXAdRequest(map);
                    }
                }).hideClose(true, null);

        djxWidget = DJXSdk.factory().createDraw(djxWidgetDrawParams);
        if (djxWidget != null) {
            // Sets the fragment's visibility hint to true before the commit, since nothing else in
            // this activity sets it.
            djxWidget.getFragment().setUserVisibleHint(true);
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.replace(R.id.fl_container, djxWidget.getFragment());
            // init can run from a bus event after the activity state was saved; a plain commit
            // would throw then.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The widget fragment gets onResume passed on explicitly. Both null checks cover the time
        // before init has produced a widget.
        if (djxWidget != null && djxWidget.getFragment() != null) {
            djxWidget.getFragment().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes pause on to the widget fragment, with the same null checks as onResume.
        if (djxWidget != null && djxWidget.getFragment() != null) {
            djxWidget.getFragment().onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initView, so a start event after destruction no longer
        // reaches init.
        Bus.getInstance().removeListener(listener);
    }

    }
