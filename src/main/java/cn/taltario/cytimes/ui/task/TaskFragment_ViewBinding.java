/*
 * Binds the task screen's views when the fragment's layout is inflated and releases them again on
 * unbind. The constructor first lets the base binding run. It then finds each view by id and
 * stores it in the fragment's field. For the six buttons it also keeps a private reference and
 * attaches a click listener that calls the fragment's onViewClicked. unbind works in reverse:
 * first the fields, then the listeners, then the base class.
 */
package cn.taltario.cytimes.ui.task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseFragment_ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Connects TaskFragment's annotated fields and its six step buttons to views in the inflated
 * layout. unbind undoes all of it.
 */
public class TaskFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TaskFragment target;

  private View btnTask1View;

  private View btnTask2View;

  private View btnTask3View;

  private View btnTask4View;

  private View btnTask5View;

  private View btnTask6View;

  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    super(target, source);

    // target is kept so unbind can clear this same fragment's fields, and its null value marks a
    // binding that was already cleared.
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // TextView; the quoted text names the field in that error.
    target.tvTaskTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_task_total_count, "field 'tvTaskTotalCount'", TextView.class);
    target.tvTaskTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_task_today_count, "field 'tvTaskTodayCount'", TextView.class);
    target.tvTaskCompletedCount = Utils.findRequiredViewAsType(source, R.id.tv_task_completed_count, "field 'tvTaskCompletedCount'", TextView.class);
    // Each button is first found as a plain View, so one reference can take the listener and be
    // kept in btnTask1View; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_task_1, "field 'taskBtn1' and method 'onViewClicked'");
    target.taskBtn1 = Utils.castView(view, R.id.btn_task_1, "field 'taskBtn1'", Button.class);
    btnTask1View = view;
    // DebouncingOnClickListener drops any click that arrives before its re-enable step, which it
    // posts to the main thread after a click, has run, so a quick double tap calls onViewClicked
    // only once. All six buttons share that gate and one handler, which tells them apart by
    // clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_2, "field 'taskBtn2' and method 'onViewClicked'");
    target.taskBtn2 = Utils.castView(view, R.id.btn_task_2, "field 'taskBtn2'", Button.class);
    btnTask2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_3, "field 'taskBtn3' and method 'onViewClicked'");
    target.taskBtn3 = Utils.castView(view, R.id.btn_task_3, "field 'taskBtn3'", Button.class);
    btnTask3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_4, "field 'taskBtn4' and method 'onViewClicked'");
    target.taskBtn4 = Utils.castView(view, R.id.btn_task_4, "field 'taskBtn4'", Button.class);
    btnTask4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_5, "field 'taskBtn5' and method 'onViewClicked'");
    target.taskBtn5 = Utils.castView(view, R.id.btn_task_5, "field 'taskBtn5'", Button.class);
    btnTask5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_6, "field 'taskBtn6' and method 'onViewClicked'");
    target.taskBtn6 = Utils.castView(view, R.id.btn_task_6, "field 'taskBtn6'", Button.class);
    btnTask6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The chart and the centre image are bound last; a missing id still throws here, so every id
    // must exist in the layout.
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chartView'", LineChart.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // A second unbind throws here rather than failing later on the fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the binding no longer holds the fragment.
    this.target = null;

    target.tvTaskTotalCount = null;
    target.tvTaskTodayCount = null;
    target.tvTaskCompletedCount = null;
    target.taskBtn1 = null;
    target.taskBtn2 = null;
    target.taskBtn3 = null;
    target.taskBtn4 = null;
    target.taskBtn5 = null;
    target.taskBtn6 = null;
    target.chartView = null;
    target.ivCenter = null;

    // The listeners are removed through the kept views, because the fragment's button fields were
    // set to null above; each listener holds the fragment, so a view that outlives the fragment
    // would otherwise keep it reachable.
    btnTask1View.setOnClickListener(null);
    btnTask1View = null;
    btnTask2View.setOnClickListener(null);
    btnTask2View = null;
    btnTask3View.setOnClickListener(null);
    btnTask3View = null;
    btnTask4View.setOnClickListener(null);
    btnTask4View = null;
    btnTask5View.setOnClickListener(null);
    btnTask5View = null;
    btnTask6View.setOnClickListener(null);
    btnTask6View = null;

    // The base binding is cleared last, after this class's own references.
    super.unbind();
  }
}
