/*
 * Binds income records to the shared order row layout. Each row shows a user ID title, the
 * formatted creation time, and the amount in the state view with a unit suffix chosen by the
 * record's type.
 */
package cn.taltario.cytimes.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.entity.IncomeBean;
import cn.taltario.cytimes.ui.mine.entity.OrderListBean;

import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.dalbera.components.adapter.base.BaseViewHolder;
import com.dalbera.components.util.TimeUtils;

public class OrderIncomAdapter extends BaseQuickAdapter<IncomeBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public OrderIncomAdapter(Context context) {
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
    protected void convert(BaseViewHolder baseViewHolder, IncomeBean.DataBean dataBean) {
        TextView mStateText = baseViewHolder.itemView.findViewById(R.id.state);

        baseViewHolder.setText(R.id.title, "用户ID:" + dataBean.getUser_id());
        baseViewHolder.setText(R.id.time, "时间:" + TimeUtils.formats(dataBean.getCreatetime()));
        // The state view is reset on every bind, because adapter_order_item is also used by the
        // other order adapters, which set icons, backgrounds and colors on it. A recycled row
        // could otherwise carry those over.
        mStateText.setBackground(null);
        mStateText.setVisibility(View.VISIBLE);
        mStateText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mStateText.setTextColor(Color.parseColor("#FEA431"));
        // A null amount shows a pending label. Otherwise type 1 appends one unit suffix and any
        // other type appends the other. For example, amount 12 with type 1 shows "12分", and with
        // type 2 shows "12元".
        if (dataBean.getAmount() == null) {
            mStateText.setText("待定");
        } else {
            if (dataBean.getType() == 1) {
                mStateText.setText(dataBean.getAmount() + "分");
            } else {
                mStateText.setText(dataBean.getAmount() + "元");
            }
        }
    }
}
