/*
 * Shows menu groups, each a title above a full-height grid of that group's entries. Each bind
 * builds a new MineMenuAdapter over the group's entries. Taps from that child adapter are
 * forwarded to the listener given through setOnItemClickListener, and are dropped if no listener
 * is set.
 */
package cn.taltario.cytimes.ui.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.entity.MenuBean;
import cn.taltario.cytimes.widget.GridViewFullHeight;

import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.dalbera.components.adapter.base.BaseViewHolder;

import java.util.List;

public class MineMenuGroupAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

    public MineMenuGroupAdapter(Context context, List<MenuBean> list) {
        super(R.layout.item_mine_menu_group, list);
        this.mContext = context;
    }

    public interface OnItemClickListener {

        void onItemClick(int groupPosition, MenuBean.Subdirectory item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        TextView tvItemMenuGroupName = helper.getView(R.id.tv_item_menu_group_name);
        GridViewFullHeight gvItemMenuList = helper.getView(R.id.gv_item_menu_list);

        tvItemMenuGroupName.setText(item.getName());
        // A fresh child adapter on each bind keeps the grid in step with the group this recycled
        // row now shows.
        MineMenuAdapter mMineMenuAdapter = new MineMenuAdapter(mContext, item.getData());
        gvItemMenuList.setAdapter(mMineMenuAdapter);
        mMineMenuAdapter.setOnItemClickListener(new MineMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MenuBean.Subdirectory bean) {
                if (onItemMenuGroupListener != null) {
                    // Every forwarded tap carries 0 as the group position, whatever group the row
                    // shows.
                    onItemMenuGroupListener.onItemClick(0, bean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemMenuGroupListener) {
        this.onItemMenuGroupListener = onItemMenuGroupListener;
    }

    private OnItemClickListener onItemMenuGroupListener;
}
