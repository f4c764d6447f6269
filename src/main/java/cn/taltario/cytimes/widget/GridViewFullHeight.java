/*
 * A GridView that measures tall enough for every row, so an enclosing scrolling parent scrolls it
 * instead of the grid scrolling itself.
 */
package cn.taltario.cytimes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 量出全部行高度的 GridView，放在列表的条目里时不再自己滚动
 */
public class GridViewFullHeight extends GridView {

    public GridViewFullHeight(Context context) {
        super(context);
    }

    public GridViewFullHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 stays clear of the spec's two mode bits; AT_MOST with that bound
        // lets the grid report the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
