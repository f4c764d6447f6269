/*
 * Connects HomeFragment to its inflated layout: the constructor looks up each required view by id
 * and stores it in the fragment's fields, then attaches debounced click listeners to the four menu
 * entries, all calling onViewClicked. The menu views are kept in fields so unbind can detach those
 * listeners. unbind clears the fragment fields, then the base class bindings, and may run only
 * once.
 */
package cn.taltario.cytimes.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseFragment_ViewBinding;

import com.dalbera.components.widget.RunTextView;
import com.github.mikephil.charting.charts.LineChart;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  private View menuClickOneView;

  private View menuClickTwoView;

  private View menuClickThreeView;

  private View menuClickFourView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // Lets BaseFragment_ViewBinding bind its part with the same target and root view before the
    // home fields are set.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that message.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", BGABanner.class);
    target.runTextView = Utils.findRequiredViewAsType(source, R.id.runTextView, "field 'runTextView'", RunTextView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chartView'", LineChart.class);
    target.rvTaskListView = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rvTaskListView'", RecyclerView.class);
    // One local is reused for all four menu views; each is also saved in its own field so unbind
    // can reach it.
    View view;
    view = Utils.findRequiredView(source, R.id.menu_click_one, "method 'onViewClicked'");
    menuClickOneView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a tap passes this filter and then
    // the fragment's own antiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_click_two, "method 'onViewClicked'");
    menuClickTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_click_three, "method 'onViewClicked'");
    menuClickThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_click_four, "method 'onViewClicked'");
    menuClickFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the view tree; any later use of them in
    // HomeFragment sees null.
    target.bannerView = null;
    target.runTextView = null;
    target.chartView = null;
    target.rvTaskListView = null;

    // Listeners are removed before the references are dropped, so the menu views no longer call
    // back into the fragment.
    menuClickOneView.setOnClickListener(null);
    menuClickOneView = null;
    menuClickTwoView.setOnClickListener(null);
    menuClickTwoView = null;
    menuClickThreeView.setOnClickListener(null);
    menuClickThreeView = null;
    menuClickFourView.setOnClickListener(null);
    menuClickFourView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
