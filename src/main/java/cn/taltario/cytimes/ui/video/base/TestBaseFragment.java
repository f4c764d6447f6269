package cn.taltario.cytimes.ui.video.base;

import androidx.fragment.app.Fragment;

/**
 * 类描述：测试页面的 Fragment 基类
 */
public class TestBaseFragment extends Fragment {

    /**
     * Gives the fragment the back press first. Returns true when it consumed it; the base
     * consumes nothing.
     */
    public boolean onBackPressed() {
        return false;
    }
}
