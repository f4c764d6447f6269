/*
 * Binds a QRCodeActivity's title, two ticker counters, code image and tip text to its fields. It
 * also routes clicks on three other views to the activity's onViewClicked, passing the clicked
 * view so one handler can tell them apart. Those three views are kept in this object's own fields
 * so unbind can detach their listeners later. Unbind may run only once after construction.
 */
package cn.taltario.cytimes.fixedui.zxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.dalbera.components.widget.TitleView;
import com.dalbera.components.widget.ticker.TickerView;

public class QRCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QRCodeActivity target;

  /**
   * Kept here rather than on the activity, so unbind can remove this view's click listener.
   */
  private View qrcodeScanerLl;

  private View qrcodeCreateQr;

  private View qrcodeCreateBar;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.qrcodeCreateCount = Utils.findRequiredViewAsType(source, R.id.qrcode_create_count, "field 'qrcodeCreateCount'", TickerView.class);
    target.qrcodeScanerCount = Utils.findRequiredViewAsType(source, R.id.qrcode_scaner_count, "field 'qrcodeScanerCount'", TickerView.class);
    target.qrcodeCreateCodeiv = Utils.findRequiredViewAsType(source, R.id.qrcode_create_codeiv, "field 'qrcodeCreateCodeiv'", ImageView.class);
    target.qrcodeCreateCodetip = Utils.findRequiredViewAsType(source, R.id.qrcode_create_codetip, "field 'qrcodeCreateCodetip'", TextView.class);
    // The description names what needs this view, for the error raised when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.qrcode_scaner_ll, "method 'onViewClicked'");
    qrcodeScanerLl = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a handled one, so a double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_create_qr, "method 'onViewClicked'");
    qrcodeCreateQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_create_bar, "method 'onViewClicked'");
    qrcodeCreateBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // Throws on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;
    target.qrcodeCreateCount = null;
    target.qrcodeScanerCount = null;
    target.qrcodeCreateCodeiv = null;
    target.qrcodeCreateCodetip = null;

    // Listeners are detached before the fields are cleared because each anonymous listener holds
    // the activity, which would otherwise stay reachable from these views.
    qrcodeScanerLl.setOnClickListener(null);
    qrcodeScanerLl = null;
    qrcodeCreateQr.setOnClickListener(null);
    qrcodeCreateQr = null;
    qrcodeCreateBar.setOnClickListener(null);
    qrcodeCreateBar = null;

    super.unbind();
  }
}
