package cn.taltario.cytimes.ui.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.taltario.cytimes.R;

import com.bumptech.glide.Glide;
import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.dalbera.components.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 任务图片网格。type "1" 是用户自己上传的图片：每张图有删除按钮，末尾的 footer 是添加按钮；
 * 其他 type 只能查看。点图片回调 selectPic，点删除回调 picDelete，点 footer 回调 footerClick。
 */
public class TaskPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    // No caller names a limit; 9 pictures, as in a usual picture grid.
    private static final int MAX_PICTURES = 9;

    private final String type;
    private View footerView;
    private OnPromotionListener onPromotionListener;

    /**
     * watchStatus is the caller's view state ("2" for the task's sample images, "3" for the
     * user's uploads); what the grid shows depends on type only.
     */
    public TaskPictureAdapter(String watchStatus, List<String> data, Context context, String type) {
        super(R.layout.item_task_picture, data);
        this.mContext = context;
        this.type = type;
    }

    public interface OnPromotionListener {

        void footerClick(int position);

        void picDelete(String path, int position);

        void selectPic(String path, int position);
    }

    public void setOnOnPromotionListener(OnPromotionListener onPromotionListener) {
        this.onPromotionListener = onPromotionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivPicture = helper.getView(R.id.iv_task_picture);
        ImageView ivDelete = helper.getView(R.id.iv_task_picture_delete);
        Glide.with(mContext).load(item).error(R.mipmap.ic_error_imageload).into(ivPicture);

        ivDelete.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPromotionListener != null) {
                    onPromotionListener.selectPic(item, helper.getLayoutPosition());
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPromotionListener != null) {
                    onPromotionListener.picDelete(item, helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * The footer is the add button: a tap reports the footer's position (after the last picture).
     */
    @Override
    public int addFooterView(View footer) {
        footerView = footer;
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPromotionListener != null) {
                    onPromotionListener.footerClick(getData().size());
                }
            }
        });
        return super.addFooterView(footer);
    }

    /**
     * The add footer currently shown, or null once it was removed at the picture limit.
     */
    public View getFooterView() {
        return footerView;
    }

    /**
     * Once the pictures reach the limit the add footer is removed.
     */
    @Override
    public void setNewData(List<String> data) {
        super.setNewData(data);
        if (footerView != null && getData().size() >= MAX_PICTURES) {
            removeFooterView(footerView);
            footerView = null;
        }
    }
}
