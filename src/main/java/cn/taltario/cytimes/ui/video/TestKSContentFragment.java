/*
 * Hosts a short-video content page from the content SDK inside this fragment. newInstance stores a
 * status-bar flag in the arguments. onViewCreated builds a scene, loads the page and swaps the
 * page's own fragment into the container of the inflated layout. Back presses go to the loaded
 * page first so it can consume them, and fall back to the base fragment only while no page has
 * been loaded yet.
 */
package cn.taltario.cytimes.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.video.base.TestBaseFragment;
import cn.taltario.cytimes.ui.video.utils.KSSdkInitUtil;

import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

/**
 * 类描述：快手短视频
 */

public class TestKSContentFragment extends TestBaseFragment {

    private KsContentPage mKSPage;

    /**
     * The flag is kept in the arguments Bundle under KEY_NEED_ADAPTER_STATUS_BAR, so it survives
     * the fragment being re-created by the system.
     */
    public static TestKSContentFragment newInstance(boolean isNeedAdapterStatusBar) {
        Bundle args = new Bundle();
        TestKSContentFragment fragment = new TestKSContentFragment();
        args.putBoolean("KEY_NEED_ADAPTER_STATUS_BAR", isNeedAdapterStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        if (mKSPage != null) {
            return mKSPage.onBackPressed();
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_single_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadKSTubePage(); // 加载短视频内容页
    }


    /**
     * Must run after onCreateView, because the replace targets content_alliance_ad_container
     * inside the inflated layout; commitAllowingStateLoss lets the transaction go ahead even after
     * state was saved.
     */
    private void loadKSTubePage() {
        KsScene mKsScene =
                KSSdkInitUtil.createKSSceneBuilder(90009005L).build();

        mKSPage = KSSdkInitUtil.getLoadManager().loadContentPage(mKsScene);

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_alliance_ad_container, mKSPage.getFragment()) // 将短视频内容页fragment add进来
                .commitAllowingStateLoss();

    }

}
