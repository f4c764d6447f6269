/*
 * Binds completed order records to the shared order row layout. Each row shows a fixed completed
 * state with an icon, the title, HTML content with clickable links, and the appeal time or a
 * fallback text. Tapping a row sends its current position and record to the listener given through
 * setOrderListAppealListener.
 */
package cn.taltario.cytimes.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.entity.OrderListBean;

import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.dalbera.components.adapter.base.BaseViewHolder;
import com.dalbera.components.util.ImageUtils;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public OrderListAdapter(Context context) {
        super(R.layout.adapter_order_item);
        this.mContext = context;
    }

    private OrderListAppealListener mOrderListAppealListener;

    public void setOrderListAppealListener(OrderListAppealListener mOrderListAppealListener) {
        this.mOrderListAppealListener = mOrderListAppealListener;
    }

    public interface OrderListAppealListener {
        void onAppealClick(int position, OrderListBean.DataBean dataBean);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderListBean.DataBean dataBean) {
        TextView mStateText = baseViewHolder.itemView.findViewById(R.id.state);
        TextView mContentText = baseViewHolder.itemView.findViewById(R.id.content);

        // Every property of the state view is set on each bind, so rows recycled from other
        // layouts' states all come out the same.
        mStateText.setText("已完成");
        mStateText.setTextColor(Color.parseColor("#17A514"));
        mStateText.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_state_success), null);
        // dpToPx turns the 5dp gap between text and icon into pixels for the current density.
        mStateText.setCompoundDrawablePadding(ImageUtils.dpToPx(mContext, 5f));
        mStateText.setVisibility(View.VISIBLE);
        mStateText.setBackground(null);

        baseViewHolder.setText(R.id.title, dataBean.getTitle());
        // Content is parsed as legacy-mode HTML, and LinkMovementMethod lets the links in it
        // respond to taps.
        mContentText.setText(Html.fromHtml(dataBean.getContent(), Html.FROM_HTML_MODE_LEGACY));
        mContentText.setMovementMethod(LinkMovementMethod.getInstance());

        // A null appeal time shows a fixed fallback text instead of leaving the previous row's
        // time in place.
        if (dataBean.getAppeal_time() == null) {
            baseViewHolder.setText(R.id.time, "未获取到时间");
        } else {
            baseViewHolder.setText(R.id.time, dataBean.getAppeal_time());
        }

        // Each bind attaches a new listener bound to this record. The position is looked up when
        // tapped.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderListAppealListener.onAppealClick(baseViewHolder.getAbsoluteAdapterPosition(), dataBean);
            }
        });
    }
}
