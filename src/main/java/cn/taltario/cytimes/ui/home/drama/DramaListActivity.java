/*
 * Shows a DJX drama home widget in fl_container once the SDK has started. initView registers a bus
 * listener and calls init straight away if the SDK already reports success; if not, a later
 * successful DJXStartEvent on the bus triggers init. init builds the widget through initWidget,
 * commits its fragment, and uses isInited so the fragment goes in only once. onResume and onPause
 * pass through to the widget fragment, and onDestroy unregisters the bus listener.
 */
package cn.taltario.cytimes.ui.home.drama;

import android.os.Bundle;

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
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.dalbera.components.LogUtils;
import com.dalbera.components.widget.TitleView;

import java.util.Map;

public class DramaListActivity extends BaseActivity {

    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;

    private IDJXWidget dpWidget;
    /**
     * Calls init only for a start event whose isSuccess is true. A failed start leaves the
     * container empty, but the listener stays registered until onDestroy, so a later successful
     * event still fills it.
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
    private IDJXAdListener idjxAdListener = new IDJXAdListener() {
        @Override
        public void onDJXAdRequest(Map<String, Object> map) {
            super.onDJXAdRequest(map);
        }

    };


    /**
     * Set only after the fragment is committed. If initWidget left dpWidget null, init returns
     * with this still false, and the next start event tries again.
     */
    private boolean isInited = false;
    /**
     * Passed as the second argument of DJXDramaDetailConfig.obtain in initWidget, next to the
     * unlock mode.
     */
    private int FREE_SET = 5;
    private int LOCK_SET = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drama_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("短剧列表");
        statusBarUtils.darkMode(context, true);
        // The listener is registered before the start check so that a start finishing after the
        // check still reaches init. If the SDK had already started, init runs here and isInited
        // makes a later start event do nothing.
        Bus.getInstance().addListener(listener);
        if (DJXSdk.isStartSuccess()) {
            init();
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Called from initView and from the bus listener, possibly both. Each call after a successful
     * commit returns at once, and a call that got no widget commits nothing.
     */
    private void init() {
        if (isInited) {
            return;
        }
        initWidget();
        if (dpWidget != null) {
            // A start event may arrive after the state was saved: the commit must not throw then.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, dpWidget.getFragment()).commitAllowingStateLoss();
            isInited = true;
        }
    }

    /**
     * Builds a detail config from MODE_COMMON, FREE_SET and an unlock listener. It wraps the
     * config in home params with the back button, page title and change button hidden. It then
     * asks the SDK factory for a drama home widget and stores it in dpWidget, which init checks
     * for null before using it.
     */
    private void initWidget() {

        DJXDramaDetailConfig djxDramaDetailConfig = DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_COMMON, FREE_SET, new IDJXDramaUnlockListener() {
                    @Override
                    public void unlockFlowStart(DJXDrama dramaInfo, UnlockCallback callback, Map<String, ?> commonParams) {

                    }

                    @Override
                    public void unlockFlowEnd(DJXDrama jxDrama, UnlockErrorStatus status, Map<String, ?> map) {
                    }

                    @Override
                    public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {

                    }

                }
        );

        // 短剧Params
        DJXWidgetDramaHomeParams djxWidgetDramaHomeParams = DJXWidgetDramaHomeParams
                .obtain(djxDramaDetailConfig);
        djxWidgetDramaHomeParams.showBackBtn(false);
        djxWidgetDramaHomeParams.showPageTitle(false);
        djxWidgetDramaHomeParams.showChangeBtn(false);
        djxWidgetDramaHomeParams
                .listener(new IDJXDramaHomeListener() {

                    @Override
                    public void onItemClick(DJXDrama djxDrama, Map<String, Object> map) {
                        super.onItemClick(djxDrama, map);
                        // The click is only logged, and only when both the drama and its params
                        // map are present.
                        if (djxDrama == null || map == null) {
                            return;
                        }
                        LogUtils.d("TAG", "onItemClick Drama = " + djxDrama + ", CommonParams = " + map);
                    }

                });
        dpWidget = DJXSdk.factory().createDramaHome(djxWidgetDramaHomeParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The widget fragment gets onResume passed on explicitly. Both null checks cover the time
        // before init has produced a widget.
        if (dpWidget != null && dpWidget.getFragment() != null) {
            dpWidget.getFragment().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes pause on to the widget fragment, with the same null checks as onResume.
        if (dpWidget != null && dpWidget.getFragment() != null) {
            dpWidget.getFragment().onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initView, so a start event that arrives after
        // destruction no longer reaches init.
        Bus.getInstance().removeListener(listener);
    }

}
