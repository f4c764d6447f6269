/*
 * Binds order-review records to the shared order row layout, showing the creation time, the
 * content or a fallback text, and a state view. The look of the state view is chosen by comparing
 * the record's status and appeal fields as strings. Taps on the state view reach the listener
 * given through setOrderListAppealListener, with the row's current position.
 */
package cn.taltario.cytimes.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.entity.OrderInfoListBean;

import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.dalbera.components.adapter.base.BaseViewHolder;
import com.dalbera.components.util.ImageUtils;
import com.dalbera.components.util.TimeUtils;

public class OrderInfoListAdapter extends BaseQuickAdapter<OrderInfoListBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public OrderInfoListAdapter(Context context) {
        super(R.layout.adapter_order_item);
        this.mContext = context;
    }

    private OrderListAppealListener mOrderListAppealListener;

    public void setOrderListAppealListener(OrderListAppealListener mOrderListAppealListener) {
        this.mOrderListAppealListener = mOrderListAppealListener;
    }

    public interface OrderListAppealListener {
        void onAppealClick(int position, OrderInfoListBean.DataBean dataBean);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderInfoListBean.DataBean dataBean) {

        TextView mAppealText = baseViewHolder.itemView.findViewById(R.id.appeal);
        TextView mStateText = baseViewHolder.itemView.findViewById(R.id.state);

        baseViewHolder.setText(R.id.time, TimeUtils.formats(dataBean.getCreatetime()));
        // A null content falls back to a fixed text, so a recycled row never keeps the previous
        // record's content.
        if (dataBean.getContent() == null) {
            baseViewHolder.setText(R.id.content, "暂无数据");
        } else {
            baseViewHolder.setText(R.id.content, dataBean.getContent());
        }
        // The appeal view is hidden on every bind, and this adapter never shows it.
        mAppealText.setVisibility(View.GONE);
        // Only a status "3" row with appeal "0" takes taps; a recycled view drops its old listener.
        mStateText.setOnClickListener(null);
        // Status "4" gets an icon and colored text, "2" gets the in-review text, and "3" branches
        // on appeal. For any other status, only the click listener is reset, and the rest of the
        // state view keeps what the recycled row last had.
        if (dataBean.getStatus().equals("4")) {
            mStateText.setText("已通过");
            mStateText.setTextColor(Color.parseColor("#17A514"));
            // The icon goes in the end slot at its intrinsic size. dpToPx converts the 5dp gap to
            // pixels for the current density.
            mStateText.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_state_success), null);
            mStateText.setCompoundDrawablePadding(ImageUtils.dpToPx(mContext, 5f));
            mStateText.setVisibility(View.VISIBLE);
            mStateText.setBackground(null);
        } else if (dataBean.getStatus().equals("2")) {
            mStateText.setText("审核中...");
            mStateText.setTextColor(Color.parseColor("#E28E42"));
            mStateText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mStateText.setVisibility(View.VISIBLE);
            mStateText.setBackground(null);
        } else if (dataBean.getStatus().equals("3")) {
            // Appeal "0" shows only a background image with empty text and takes taps. Any other
            // appeal value shows the same in-review label as status "2". Both paths then clear the
            // compound drawables.
            if (dataBean.getAppeal().equals("0")) {
                mStateText.setVisibility(View.VISIBLE);
                mStateText.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_refuse));
                mStateText.setText("");
                mStateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time, so it stays current after the list
                        // changes.
                        mOrderListAppealListener.onAppealClick(baseViewHolder.getAbsoluteAdapterPosition(), dataBean);
                    }
                });
            } else {
                mStateText.setText("审核中...");
                mStateText.setTextColor(Color.parseColor("#E28E42"));
                mStateText.setVisibility(View.VISIBLE);
                mStateText.setBackground(null);
            }
            mStateText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
