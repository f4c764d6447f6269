/*
 * Binds notification items to rows that show a title, content, send time and an unread marker. A
 * tap on a row goes to the listener given through setOnItemClickListener, with the row's adapter
 * position and its item.
 */
package cn.taltario.cytimes.ui.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.entity.NotifyBean;

import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.dalbera.components.adapter.base.BaseViewHolder;

public class NotifyAdapter extends BaseQuickAdapter<NotifyBean, BaseViewHolder> {

    public NotifyAdapter(Context context) {
        super(R.layout.item_notify);
        this.mContext = context;
    }

    public interface OnItemClickListener {

        void onItemClick(int position, NotifyBean notify);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        TextView mTextView = helper.itemView.findViewById(R.id.tv_content);
        // Type "1" content is parsed as legacy-mode HTML, and LinkMovementMethod makes its links
        // respond to taps. Every other type is set as plain text.
        if (item.getNotification_type().equals("1")) {
            mTextView.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY));
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mTextView.setText(item.getContent());
        }

        helper.setText(R.id.tv_time, item.getSend_time());
        // An is_read of 0 shows the view_red marker, and any other value hides it with GONE. Both
        // branches set visibility, so a recycled row never keeps the marker of the item it showed
        // before.
        if (item.getIs_read() == 0) {
            helper.getView(R.id.view_red).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_red).setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not when it is bound, so it stays
                // correct after items move.
                onItemClickListener.onItemClick(helper.getAbsoluteAdapterPosition(), item);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;
    private Context mContext;
}
