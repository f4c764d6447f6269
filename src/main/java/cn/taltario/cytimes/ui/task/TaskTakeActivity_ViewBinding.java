/*
 * Binds the activity's views and click handlers: the constructor looks up each view by id and
 * assigns it to the matching activity field, and the required-view helpers throw if one is missing
 * or of the wrong type. Taps on three ids are routed through a debouncing listener to
 * onViewClicked, and those views are kept here so unbind can detach them. unbind clears every
 * field, removes the listeners and then lets the base binding unbind.
 */
package cn.taltario.cytimes.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.dalbera.components.widget.TitleView;

public class TaskTakeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskTakeActivity target;

  private View tvReceiveView;

  private View tvSwitchClassView;

  private View tvSwitchTakeView;

  /**
   * Uses the window's decor view as the root, so it only finds views once the content layout has
   * been set.
   */
  public TaskTakeActivity_ViewBinding(TaskTakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskTakeActivity_ViewBinding(TaskTakeActivity target, View source) {
    // The base binding runs first so the base activity's fields are bound before these.
    super(target, source);

    this.target = target;

    View view;
    target.toolbar_title_view = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbar_title_view'", TitleView.class);
    target.tv_task_title = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_task_title'", TextView.class);
    target.tv_task_content = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'tv_task_content'", TextView.class);
    target.llTaskContent = Utils.findRequiredViewAsType(source, R.id.ll_task_content, "field 'llTaskContent'", LinearLayout.class);
    target.tv_task_url = Utils.findRequiredViewAsType(source, R.id.tv_task_url, "field 'tv_task_url'", TextView.class);
    target.taskUrlLl = Utils.findRequiredViewAsType(source, R.id.task_url_ll, "field 'taskUrlLl'", LinearLayout.class);
    target.iv_task_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_task_qrcode, "field 'iv_task_qrcode'", ImageView.class);
    target.tv_reward_value = Utils.findRequiredViewAsType(source, R.id.tv_reward_value, "field 'tv_reward_value'", TextView.class);
    target.ll_task_take = Utils.findRequiredViewAsType(source, R.id.ll_task_take, "field 'll_task_take'", LinearLayout.class);
    target.ll_task_class = Utils.findRequiredViewAsType(source, R.id.ll_task_class, "field 'll_task_class'", LinearLayout.class);
    target.ll_task = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'll_task'", LinearLayout.class);
    target.ll_upload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'll_upload'", LinearLayout.class);
    target.rv_picList = Utils.findRequiredViewAsType(source, R.id.rv_picList, "field 'rv_picList'", RecyclerView.class);
    target.llSlPic = Utils.findRequiredViewAsType(source, R.id.ll_sl_pic, "field 'llSlPic'", LinearLayout.class);
    // tv_receive is both a field and a click target, so it is found untyped, cast separately and
    // its view saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onViewClicked'");
    target.tv_receive = Utils.castView(view, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    tvReceiveView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before onViewClicked, whose antiShake
    // check then filters again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_selectPic = Utils.findRequiredViewAsType(source, R.id.rv_selectPic, "field 'rv_selectPic'", RecyclerView.class);
    // The switch views are click targets only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_switch_class, "method 'onViewClicked'");
    tvSwitchClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_take, "method 'onViewClicked'");
    tvSwitchTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskTakeActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title_view = null;
    target.tv_task_title = null;
    target.tv_task_content = null;
    target.llTaskContent = null;
    target.tv_task_url = null;
    target.taskUrlLl = null;
    target.iv_task_qrcode = null;
    target.tv_reward_value = null;
    target.ll_task_take = null;
    target.ll_task_class = null;
    target.ll_task = null;
    target.ll_upload = null;
    target.rv_picList = null;
    target.llSlPic = null;
    target.tv_receive = null;
    target.rv_selectPic = null;

    // Listeners are removed so the views no longer hold the listeners, which reference the
    // activity.
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
    tvSwitchClassView.setOnClickListener(null);
    tvSwitchClassView = null;
    tvSwitchTakeView.setOnClickListener(null);
    tvSwitchTakeView = null;

    // The base binding is unbound last, after this class has released its own views.
    super.unbind();
  }
}
