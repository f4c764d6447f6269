package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AHBottomNavigation: a bottom bar with one tab per item, each an icon over its
 * title. The selected tab view is in the selected state, so selector icons switch, and its title
 * (and with force tint its icon) takes the accent colour; the other tabs take the inactive colour.
 * A tap on a tab, or setCurrentItem(position, true), asks the listener first, and a false answer
 * keeps the previous tab selected.
 */
public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private int currentItem = 0;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private boolean forceTint;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private OnTabSelectedListener tabSelectedListener;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        final int position = items.size();
        items.add(item);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
        tab.setOnClickListener(v -> selectTab(position, true));
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(item.getDrawable(getContext()));
        int iconSize = (int) (24 * density);
        tab.addView(icon, new LayoutParams(iconSize, iconSize));
        TextView title = new TextView(getContext());
        title.setText(item.getTitle(getContext()));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setSingleLine();
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        updateTabs();
    }

    public AHBottomNavigationItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Selects a tab; with useCallback the listener is asked first and may refuse.
     */
    public void setCurrentItem(int position, boolean useCallback) {
        selectTab(position, useCallback);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        updateTabs();
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
        updateTabs();
    }

    /**
     * Whether icons are tinted in the accent/inactive colour rather than drawn as they are.
     */
    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        updateTabs();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateTabs();
    }

    /**
     * Whether the bar hides while the content scrolls. The stand-in bar never moves, so the flag
     * is not kept.
     */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    private void selectTab(int position, boolean useCallback) {
        if (useCallback && tabSelectedListener != null
                && !tabSelectedListener.onTabSelected(position, position == currentItem)) {
            return;
        }
        currentItem = position;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            tab.setSelected(selected);
            ImageView icon = (ImageView) tab.getChildAt(0);
            icon.setImageTintList(forceTint ? ColorStateList.valueOf(color) : null);
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(color);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(showTitle ? VISIBLE : GONE);
        }
    }
}
