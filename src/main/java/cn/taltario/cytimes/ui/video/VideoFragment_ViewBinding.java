/*
 * Assigns VideoFragment's three view fields from the source view by id, after the base binding has
 * run. Each lookup fails if the id is missing or the view has the wrong type. unbind clears the
 * fields and then the base binding. unbind works once, because a second call finds target null and
 * throws.
 */
package cn.taltario.cytimes.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseFragment_ViewBinding;

/**
 * Description: 视频Fragment 的视图绑定
 */

public class VideoFragment_ViewBinding extends BaseFragment_ViewBinding {
    private VideoFragment target;

    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        super(target, source);
        this.target = target;

        // The quoted field name is used in the error message when the view cannot be found.
        target.content_alliance_ad_container = Utils.findRequiredViewAsType(source, R.id.content_alliance_ad_container, "field 'content_alliance_ad_container'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleTextProgressbar.class);
        target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content_alliance_ad_container = null;
        target.progressBar = null;
        target.tv_count_down = null;

        super.unbind();
    }
}
