/*
 * A horizontally scrolling row that keeps two action views past its right edge and snaps fully
 * open or fully closed when the finger lifts. onMeasure looks up the two action views once,
 * onLayout adds their widths into mScrollWidth, and changeScrollx uses half of that width as the
 * open threshold. Touch down and move events go to the registered listener before normal drag
 * scrolling runs. setSlidingButtonListener must therefore be called before the first touch, and
 * openMenu and changeScrollx report an opened menu through that same listener.
 */
package cn.taltario.cytimes.ui.mine.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import cn.taltario.cytimes.R;

public class LeftSlideView extends HorizontalScrollView {


     /**
      * Guards the one-time view lookup in onMeasure, which can run many times.
      */
     private Boolean once = false;                   // 只需要测量一次
     /**
      * Sum of both action view widths, set in onLayout; it is zero until the first changed layout.
      */
     private int mScrollWidth;                       // 滑动的宽度
     private Boolean isOpen = false;                 // 是否展开
     /**
      * When false, onTouchEvent returns false at once, so the row neither scrolls by drag nor
      * notifies the listener.
      */
     private Boolean touchEnable = true;             // 是否可侧滑

     private IonSlidingButtonListener mIonSlidingButtonListener; // 滑动监听器
     private TextView mTextView_Delete;
     private TextView mTextView_Accept;


    public LeftSlideView(Context context)
    {
        this(context, null);
    }


    public LeftSlideView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LeftSlideView(Context context, AttributeSet attrs,
                        int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // 关闭越界滚动效果
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //只需要测量一次
        if (!once)
        {
           //菜单
            mTextView_Delete = findViewById(R.id.tv_disAccept);
            mTextView_Accept = findViewById(R.id.tv_accept);
            once = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // The row resets to closed and the width is recomputed only on a changed layout, so a
        // resize closes an open menu.
        if (changed)
        {
            this.scrollTo(0, 0);
            mScrollWidth = mTextView_Delete.getWidth() + mTextView_Accept.getWidth();
        }
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if(!touchEnable) {
            return false;
        }
        // DOWN and MOVE fall through to super, so the scroll follows the finger. UP and CANCEL
        // return true without calling super, so the scroll view's own fling is skipped and
        // changeScrollx alone decides where the row ends.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                mIonSlidingButtonListener.onDownOrMove(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
            case MotionEvent.ACTION_MOVE:
                mIonSlidingButtonListener.onDownOrMove(this);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        mTextView_Delete.setTranslationX(1);
        mTextView_Accept.setTranslationX(1);
    }

    /**
     * 滑动超过菜单宽度一半则展开，否则关闭
     */
    public void changeScrollx()
    {
        // Example: action views 80 and 100 px wide give mScrollWidth 180 and a threshold of 90. A
        // scrollX of 90 or more opens the row to 180, and 89 or less closes it to 0.
        if (getScrollX() >= (mScrollWidth / 2))
        {
            this.smoothScrollTo(mScrollWidth, 0);
            isOpen = true;
            mIonSlidingButtonListener.onMenuIsOpen(this);
        } else
        {
            this.smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    /**
     * 展开菜单
     */
    public void openMenu()
    {
        // Returning early when already open keeps the listener from being told twice.
        if (isOpen)
        {
            return;
        }
        this.smoothScrollTo(mScrollWidth, 0);
        isOpen = true;
        mIonSlidingButtonListener.onMenuIsOpen(this);
    }

    /**
     * 关闭菜单
     */
    public void closeMenu()
    {
            // There is no open check here, so closing always scrolls to 0, even when the row is
            // already closed.
            this.smoothScrollTo(0, 0);
            isOpen = false;
    }
    
    /**
     * 设置是否可侧滑
     */
    public void enableSmooth(boolean isEnable){
    	touchEnable = isEnable;
    }

    public void setSlidingButtonListener(IonSlidingButtonListener iSlidingButtonListener)
    {
        mIonSlidingButtonListener = iSlidingButtonListener;
    }

    public interface IonSlidingButtonListener
    {
        void onMenuIsOpen(View view);
        void onDownOrMove(LeftSlideView leftSlideView);
    }
}
