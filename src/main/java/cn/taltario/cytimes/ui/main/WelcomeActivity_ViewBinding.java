/*
 * ButterKnife view binding for WelcomeActivity that finds its logo image and version text in a
 * root view, by default the window's decor view, and assigns them to the activity's fields; unbind
 * clears them.
 */
package cn.taltario.cytimes.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {

    private WelcomeActivity target;


    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the view is missing or has
        // another type.
        target.mAppName = Utils.findRequiredViewAsType(source, R.id.welcome_app_name, "field 'mAppName'", ImageView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAppName = null;
        target.tvVersion = null;
        super.unbind();
    }
}
