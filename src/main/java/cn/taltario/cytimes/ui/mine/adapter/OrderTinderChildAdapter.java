/*
 * Shows a list of image URLs, one thumbnail per row, loaded with Glide into the row's image view,
 * with an error image when loading fails. Tapping a thumbnail wraps that URL in a one-item list
 * and asks the owning OrderTinderActivity to open BigImagePagerActivity with it.
 */
package cn.taltario.cytimes.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.fixedui.bigimage.BigImageBean;
import cn.taltario.cytimes.fixedui.bigimage.BigImagePagerActivity;
import cn.taltario.cytimes.ui.mine.order.OrderTinderActivity;

import com.bumptech.glide.Glide;
import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.dalbera.components.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的接单
 *
 * @desc 我的接单
 */
public class OrderTinderChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Kept as the concrete activity type because its two-argument startActivity is called on tap;
     * Glide also ties the image request to it.
     */
    private OrderTinderActivity mContext;

    public OrderTinderChildAdapter(OrderTinderActivity context, List<String> data) {
        super(R.layout.item_order_tinder_child);
        mContext = context;
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_pic = helper.itemView.findViewById(R.id.iv_pic);
        Glide.with(mContext).load(item).error(R.mipmap.ic_error_imageload).into(iv_pic);

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BigImageBean> list = new ArrayList<>();
                // The same URL fills both fields of the bean, so the pager gets a list with just
                // this one image.
                list.add(new BigImageBean(item, item));
                mContext.startActivity(BigImagePagerActivity.class, BigImagePagerActivity.
                        startJump(list));
            }
        });

    }
}
