/*
 * Drives a list of task submissions whose rows are LeftSlideView items that slide to reveal accept
 * and reject buttons. Each row also shows an optional selection check box and a horizontal strip
 * of the submission's images. Bulk methods set one flag on every loaded record and redraw the
 * list, and convert applies those flags to each row. Every row reports to this adapter when its
 * menu opens, and the adapter remembers that row in mMenu, so the next tap on any row's content
 * closes that menu instead of opening an item. Row taps, accept, reject and check changes go to
 * the listener given through setIDeleteBtnClickListener.
 */
package cn.taltario.cytimes.ui.mine.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.fixedui.bigimage.BigImageBean;
import cn.taltario.cytimes.fixedui.bigimage.BigImagePagerActivity;
import cn.taltario.cytimes.ui.mine.entity.TinderDataBean;
import cn.taltario.cytimes.ui.mine.order.LeftSlideView;
import cn.taltario.cytimes.ui.mine.order.OrderTinderActivity;

import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.dalbera.components.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dalbera.components.util.DeviceUtils;
import com.dalbera.components.util.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class OrderTinderAdapter extends BaseQuickAdapter<TinderDataBean.DataBean, OrderTinderAdapter.MyViewHolder>
        implements LeftSlideView.IonSlidingButtonListener {

    public interface IonSlidingViewClickListener {

        void onItemClick(View view, int position);

        void onDisAcceptClick(View view, TinderDataBean.DataBean dataBean);

        void onAcceptClick(View view, TinderDataBean.DataBean dataBean);

        void onCheckCallBack();
    }

    /**
     * Row view that last reported an open menu, or null. It is set only by onMenuIsOpen and
     * cleared only by closeMenu.
     */
    private LeftSlideView mMenu;
    private OrderTinderActivity mContext;

    public OrderTinderAdapter(OrderTinderActivity context) {
        super(R.layout.item_order_tinder);
        this.mContext = context;
    }

    /**
     * Marks every loaded record selected and redraws all rows, and convert then checks each box
     * from the record.
     */
    public void selectAll() {
        for (TinderDataBean.DataBean p : getData()) {
            p.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (TinderDataBean.DataBean p : getData()) {
            p.setSelected(false);
        }

        notifyDataSetChanged();
    }

    /**
     * The show flag decides in convert whether a row's check box is visible, and this makes it
     * visible on every row.
     */
    public void showSelectAll() {
        for (TinderDataBean.DataBean p : getData()) {
            p.setShow(true);
        }
        notifyDataSetChanged();
    }

    public void hideSelectAll() {
        for (TinderDataBean.DataBean p : getData()) {
            p.setShow(false);
        }
        notifyDataSetChanged();
    }

    //隐藏单个拒绝或同意的选项
    public void hideAllSingleBtn() {
        // This class never resets the flag, so from now on every bind of these records forces the
        // row's menu closed.
        for (TinderDataBean.DataBean p : getData()) {
            p.setHideSingle(true);
        }
        notifyDataSetChanged();
    }

    //让每个item可以滑动
    public void listCanSmooth() {
        for (TinderDataBean.DataBean p : getData()) {
            p.setCanSmooth(true);
        }
        notifyDataSetChanged();
    }

    //让每个item不可以滑动
    public void listCanNotSmooth() {
        for (TinderDataBean.DataBean p : getData()) {
            p.setCanSmooth(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyViewHolder helper, TinderDataBean.DataBean item) {
        AppCompatCheckBox mCheckBox = helper.itemView.findViewById(R.id.agree_xy);

        // mMenu holds the row whose menu was opened last (see onMenuIsOpen), not this row.
        LeftSlideView menu = (LeftSlideView) helper.itemView;
        // The old listener is removed before setChecked. Restoring a recycled box's state would
        // otherwise fire it and write into the record that row showed before.
        mCheckBox.setOnCheckedChangeListener(null);

        // Only rows flagged by hideAllSingleBtn are forced closed here. Other rows keep whatever
        // open state the recycled view had.
        if (item.isHideSingle()) {
            menu.closeMenu();
        }

        // The flag from listCanSmooth or listCanNotSmooth is applied to the row's own slide view
        // on each bind.
        if (item.isCanSmooth()) {
            menu.enableSmooth(true);
        } else {
            menu.enableSmooth(false);
        }

        mCheckBox.setChecked(item.isSelected());
        if (item.isShow()) {
            mCheckBox.setVisibility(View.VISIBLE);
        } else {
            mCheckBox.setVisibility(View.GONE);
        }
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mCheckBox.setChecked(b);
                // The new state is stored on the record, so later binds and the bulk methods see
                // it. The listener is then told through onCheckCallBack.
                item.setSelected(b);
                mIDeleteBtnClickListener.onCheckCallBack();
            }
        });
        helper.setText(R.id.tv_title, item.getTask().getTitle());
        helper.setText(R.id.tv_name, "任务领取人:" + item.getUser().getNickname());
        helper.setText(R.id.tv_time, "完成时间:" + item.getFinishtime());
        // A new image adapter is made for each bind over this record's images. The layout manager
        // was set once in MyViewHolder.
        helper.rv_img.setAdapter(new OrderTinderChildAdapter(mContext, item.getTaskimages()));
        LinearLayout layout = helper.getView(R.id.layout_content);
        // The content area is sized to the screen width minus 20dp. For example, a 1080 px wide
        // screen at density 3 gives 1080 − 60 = 1020 px.
        layout.getLayoutParams().width = DeviceUtils.getScreenWidth(mContext) - SmartUtil.dp2px(20f);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a menu is open, a tap closes it instead of opening the item. closeMenu
                // clears mMenu, so the next tap opens the item.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    mIDeleteBtnClickListener.onItemClick(view, helper.getLayoutPosition());
                }

            }
        });
        helper.getView(R.id.tv_disAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIDeleteBtnClickListener.onDisAcceptClick(view, item);
            }
        });
        helper.getView(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIDeleteBtnClickListener.onAcceptClick(view, item);
            }
        });
        helper.itemView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty image list shows an error toast. Otherwise each image entry fills both
                // fields of a BigImageBean, and the whole list opens the image pager.
                if (item.getTaskimages().isEmpty()) {
                    ToastTool.error("当前任务无信息，无法审核");
                } else {
                    List<BigImageBean> listBean = new ArrayList<>();
                    for (int i = 0; i < item.getTaskimages().size(); i++) {
                        listBean.add(new BigImageBean(item.getTaskimages().get(i), item.getTaskimages().get(i)));
                    }
                    mContext.startActivity(BigImagePagerActivity.class, BigImagePagerActivity.startJump(listBean));
                }
            }
        });
    }

    @Override
    public void onDownOrMove(LeftSlideView lsv) {
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (LeftSlideView) view;
    }

    class MyViewHolder extends BaseViewHolder {
        RecyclerView rv_img;

        /**
         * Runs once per holder. It registers the adapter as the row's slide listener and sets up
         * the image strip as horizontal, prefetching 3 items when the nested list comes into view.
         */
        public MyViewHolder(View view) {
            super(view);
            ((LeftSlideView) view).setSlidingButtonListener(OrderTinderAdapter.this);
            rv_img = itemView.findViewById(R.id.rv_img);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.setInitialPrefetchItemCount(3);
            rv_img.setLayoutManager(layoutManager);
        }
    }

    /**
     * The handlers in convert call this directly, so it must be set before the user can interact
     * with rows.
     */
    private IonSlidingViewClickListener mIDeleteBtnClickListener;

    public void setIDeleteBtnClickListener(IonSlidingViewClickListener mIDeleteBtnClickListener) {
        this.mIDeleteBtnClickListener = mIDeleteBtnClickListener;
    }

    /**
     * mMenu must be non-null. Afterwards menuIsOpen returns false until a menu opens again.
     */
    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * Reports only whether mMenu is set. It does not ask the row view whether its menu is still
     * open.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }
}
