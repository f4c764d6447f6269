/*
 * Supplies menu entries to an AdapterView such as a grid. Each row shows an entry's image, loaded
 * through Glide, and the entry's name. A tap on the row's container is passed to the listener
 * given through setOnItemClickListener. Rows keep their child views in a holder stored as the
 * view's tag, so recycled rows skip the lookups.
 */
package cn.taltario.cytimes.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.entity.MenuBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MineMenuAdapter extends BaseAdapter {

    /**
     * The list is kept as given rather than copied, so its current size and order decide what
     * getCount and getView return.
     */
    List<MenuBean.Subdirectory> list;

    Context mContext;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {

        void onItemClick(MenuBean.Subdirectory bean);
    }

    public MineMenuAdapter(Context context, List<MenuBean.Subdirectory> mList) {
        this.list = mList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        ViewHolder holder;
        MenuBean.Subdirectory item = list.get(position);
        // A null convertView means there is no recycled row. The row is inflated with attachToRoot
        // false so the parent can add it, and its child views are cached in the tag. Otherwise the
        // holder stored earlier is read back.
        if (convertview == null) {
            convertview = LayoutInflater.from(mContext).inflate(R.layout.item_mine_menu, parent, false);
            holder = new ViewHolder();
            holder.ivIcon = convertview.findViewById(R.id.iv_item_menu_icon);
            holder.tvName = convertview.findViewById(R.id.tv_menu_name);
            holder.llItemMenuMain = convertview.findViewById(R.id.ll_item_menu_main);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }
        // Set on every bind, so a recycled view reports the entry it shows now.
        holder.llItemMenuMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(item);
            }
        });

        // Glide shows the placeholder while loading and the error image if the load fails.
        // fitCenter scales the image to fit inside the icon view.
        Glide.with(mContext)
                .load(item.getImage())
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_error_imageload)
                        .placeholder(R.mipmap.ic_holder_imageload)
                        .fitCenter())
                .into(holder.ivIcon);
        holder.tvName.setText(item.getName());
        return convertview;
    }


    /**
     * Child views of one row, looked up only when that row is inflated.
     */
    private static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        LinearLayout llItemMenuMain;
    }

}
