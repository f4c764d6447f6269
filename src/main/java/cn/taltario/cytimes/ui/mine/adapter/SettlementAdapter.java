/*
 * Binds each SettlementBean to an item_settlement row. The row shows the task title, the task
 * content rendered from HTML with tappable links, the formatted creation time, and a state label
 * whose text and color depend on the status code. Rows come from the adapter's data list. The
 * constructor only keeps the context for the red color lookup.
 */
package cn.taltario.cytimes.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.entity.SettlementBean;

import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.dalbera.components.adapter.base.BaseViewHolder;
import com.dalbera.components.util.TimeUtils;

public class SettlementAdapter extends BaseQuickAdapter<SettlementBean, BaseViewHolder> {
    private Context mContext;

    public SettlementAdapter(Context context) {
        super(R.layout.item_settlement);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementBean item) {
        TextView content = helper.itemView.findViewById(R.id.content);
        TextView state = helper.itemView.findViewById(R.id.state);

        helper.setText(R.id.title, item.getTask().getTitle());
        content.setText(Html.fromHtml(item.getTask().getContent(), Html.FROM_HTML_MODE_LEGACY));
        // LinkMovementMethod makes links in the parsed HTML respond to taps; without it they would
        // show but do nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        helper.setText(R.id.time, TimeUtils.formats(item.getCreatetime()));


        // Status codes "1" to "4" each set both the label and its color. Any other code sets
        // nothing, so the state view keeps whatever text and color it last had.
        switch (item.getStatus()) {
            case "1":
                state.setText("待完成");
                state.setTextColor(Color.parseColor("#FEA431"));
                break;
            case "2":
                state.setText("待审核");
                state.setTextColor(Color.parseColor("#FEA431"));
                break;
            case "3":
                state.setText("未通过");
                state.setTextColor(mContext.getColor(R.color.red));
                break;
            case "4":
                state.setText("已通过");
                state.setTextColor(Color.parseColor("#17A514"));
                break;
        }

    }


}
