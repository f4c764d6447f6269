package com.dalbera.components.widget.overscroll;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interface that allows a {@link View} to handle overscroll events and respond properly.
 */
public interface OverScrollingView {

  /**
   * Indicates that a {@link View} is in idle state.
   *
   * @see OnOverScrollListener#onOverScrollStateChange(OverScrollingView, View, int).
   */
  int OVERSCROLL_STATE_IDLE = 0;

  /**
   * Indicates that a {@link View} is in touch-scroll state.
   *
   * @see OnOverScrollListener#onOverScrollStateChange(OverScrollingView, View, int).
   */
  int OVERSCROLL_STATE_TOUCH_SCROLL = 1;

  /**
   * Indicates that a {@link View} is in auto-scroll state.
   *
   * @see OnOverScrollListener#onOverScrollStateChange(OverScrollingView, View, int).
   */
  int OVERSCROLL_STATE_AUTO_SCROLL = 2;

  /**
   * No bits set, so this means no edge. OR-ing it into a mask leaves the mask unchanged, and it is
   * the only value that fails every edge test.
   */
  int OVERSCROLL_EDGE_UNSPECIFIED = 0b0000;

  /**
   * Indicates that a {@link View} has hit the start edge.
   *
   * @see OnOverScrollListener#onOverScrollStart(OverScrollingView, View, int)
   * @see OnOverScrollListener#onOverScrollEnd(OverScrollingView, View, int)
   * @see #hasScrolledToStart().
   */
  int OVERSCROLL_EDGE_START = 0b0100;

  /**
   * Indicates that a {@link View} has hit the top edge.
   *
   * @see OnOverScrollListener#onOverScrollStart(OverScrollingView, View, int)
   * @see OnOverScrollListener#onOverScrollEnd(OverScrollingView, View, int)
   * @see #hasScrolledToTop()
   */
  int OVERSCROLL_EDGE_TOP = 0b0001;

  /**
   * Indicates that a {@link View} has hit the end edge.
   *
   * @see OnOverScrollListener#onOverScrollStart(OverScrollingView, View, int)
   * @see OnOverScrollListener#onOverScrollEnd(OverScrollingView, View, int)
   * @see #hasScrolledToEnd()
   */
  int OVERSCROLL_EDGE_END = 0b1000;

  /**
   * Indicates that a {@link View} has hit the bottom edge.
   *
   * @see OnOverScrollListener#onOverScrollStart(OverScrollingView, View, int)
   * @see OnOverScrollListener#onOverScrollEnd(OverScrollingView, View, int)
   * @see #hasScrolledToBottom()
   */
  int OVERSCROLL_EDGE_BOTTOM = 0b0010;

  /**
   * Horizontal pair, 0b0100 | 0b1000 = 0b1100 (12). Each edge owns its own bit, so (edge &
   * OVERSCROLL_EDGE_START_OR_END) != 0 tells whether a value touches either horizontal edge. The
   * vertical pair uses only the lower two bits, so the two axes never share a bit.
   */
  int OVERSCROLL_EDGE_START_OR_END = OVERSCROLL_EDGE_START | OVERSCROLL_EDGE_END;
  /**
   * Vertical pair, 0b0001 | 0b0010 = 0b0011 (3). Test it with a bitwise AND in the same way as the
   * horizontal pair.
   */
  int OVERSCROLL_EDGE_TOP_OR_BOTTOM = OVERSCROLL_EDGE_TOP | OVERSCROLL_EDGE_BOTTOM;

  /**
   * Defines different {@code over-scroll} states of a {@link View}.
   */
  @IntDef({OVERSCROLL_STATE_IDLE, OVERSCROLL_STATE_TOUCH_SCROLL, OVERSCROLL_STATE_AUTO_SCROLL})
  @Retention(RetentionPolicy.SOURCE)
  @interface OverScrollState {
  }

  /**
   * Defines different {@code over-scroll} edge positions.
   */
  @IntDef(flag = true,
      value = {
          OVERSCROLL_EDGE_UNSPECIFIED,
          OVERSCROLL_EDGE_START,
          OVERSCROLL_EDGE_TOP,
          OVERSCROLL_EDGE_TOP_OR_BOTTOM,
          OVERSCROLL_EDGE_END,
          OVERSCROLL_EDGE_BOTTOM,
          OVERSCROLL_EDGE_START_OR_END})
  @Retention(RetentionPolicy.SOURCE)
  @interface OverScrollEdge {
  }

  boolean isOverScrollEnabled();

  void setOverScrollEnabled(boolean overScrollEnabled);

  /**
   * The event must be non-null. The result is a boolean that tells the caller whether the event
   * was taken.
   */
  boolean handleOverScroll(@NonNull MotionEvent event);

  /**
   * The edge is an OverScrollEdge flag value, so it may be a single edge, a combined mask such as
   * OVERSCROLL_EDGE_START_OR_END, or OVERSCROLL_EDGE_UNSPECIFIED (0).
   */
  void animateHorizontalOverScroll(float velocity, float distance, @OverScrollEdge int edge);

  /**
   * Vertical counterpart of animateHorizontalOverScroll. The edge follows the same flag rules,
   * including the pair OVERSCROLL_EDGE_TOP_OR_BOTTOM.
   */
  void animateVerticalOverScroll(float velocity, float distance, @OverScrollEdge int edge);

  boolean hasScrolledToStart();

  boolean hasScrolledToTop();

  boolean hasScrolledToEnd();

  boolean hasScrolledToBottom();

  float computeOverScrollDeltaOffsetX();

  float computeOverScrollDeltaOffsetY();

  /**
   * The callback is nullable, so passing null is allowed by this contract.
   */
  void setOnScrollCallback(@Nullable OnScrollCallback onScrollCallback);

  /**
   * The listener must be non-null. The add, remove and clear methods make up the listener
   * registry.
   */
  void addOnOverScrollListener(@NonNull OnOverScrollListener listener);

  void removeOnOverScrollListener(@NonNull OnOverScrollListener listener);

  void clearOnOverScrollListeners();

  /**
   * Interface definition for a callback that tells whether an {@link OverScrollingView} has
   * scrolled to one of its edges.
   *
   * @see #setOnScrollCallback(OnScrollCallback)
   */
  interface OnScrollCallback {

    /**
     * Checks whether a {@link View} has scrolled to its start edge.
     *
     * @param overScrollingView the {@code over-scrolling} view.
     * @return {@code true} if has scrolled to start; otherwise {@code false}.
     */
    boolean hasScrolledToStart(@NonNull OverScrollingView overScrollingView);

    /**
     * Checks whether a {@link View} has scrolled to its top edge.
     *
     * @param overScrollingView the {@code over-scrolling} view.
     * @return {@code true} if has scrolled to top; otherwise {@code false}.
     */
    boolean hasScrolledToTop(@NonNull OverScrollingView overScrollingView);

    /**
     * Checks whether a {@link View} has scrolled to its end edge.
     *
     * @param overScrollingView the {@code over-scrolling} view.
     * @return {@code true} if has scrolled to end; otherwise {@code false}.
     */
    boolean hasScrolledToEnd(@NonNull OverScrollingView overScrollingView);

    /**
     * Checks whether a {@link View} has scrolled to its bottom edge.
     *
     * @param overScrollingView the {@code over-scrolling} view.
     * @return {@code true} if has scrolled to bottom; otherwise {@code false}.
     */
    boolean hasScrolledToBottom(@NonNull OverScrollingView overScrollingView);
  }

  /**
   * Callback related to {@link OverScrollingView} for watching when {@link OverScrollingView}
   * changes its {@code over-scroll} state.
   *
   * @see #addOnOverScrollListener(OnOverScrollListener)
   */
  interface OnOverScrollListener {

    /**
     * Callback method to be invoked when the {@code over-scroll} state of a given {@link
     * OverScrollingView} has been changed.
     *
     * @param overScrollingView the overscroll view.
     * @param child             the child which was dispatched.
     * @param state             the current state, one of {@link #OVERSCROLL_STATE_IDLE}, {@link
     *                          #OVERSCROLL_STATE_TOUCH_SCROLL} or {@link #OVERSCROLL_STATE_AUTO_SCROLL}.
     */
    void onOverScrollStateChange(@NonNull OverScrollingView overScrollingView, @Nullable View child,
                                 @OverScrollState int state);

    /**
     * Callback method to be invoked when a {@code over-scroll} operation in the given {@link View}
     * is started.
     *
     * @param overScrollingView the overscroll view.
     * @param child             the child which has been over scrolled.
     * @param overScrollEdge    the overscroll edge being triggered, one of {@link
     *                          #OVERSCROLL_EDGE_UNSPECIFIED}, {@link #OVERSCROLL_EDGE_START}, {@link
     *                          #OVERSCROLL_EDGE_END}, {@link #OVERSCROLL_EDGE_TOP} or {@link
     *                          #OVERSCROLL_EDGE_BOTTOM}.
     * @see #onOverScrollEnd(OverScrollingView, View, int)
     */
    void onOverScrollStart(@NonNull OverScrollingView overScrollingView, @Nullable View child, @OverScrollEdge int overScrollEdge);

    /**
     * Callback method to be invoked when a {@code over-scroll} operation in the given {@link View}
     * is completed.
     *
     * @param overScrollingView the overscroll view.
     * @param child             the child which has been overscrolled.
     * @param overScrollEdge    the overscroll edge being triggered, one of {@link
     *                          #OVERSCROLL_EDGE_UNSPECIFIED}, {@link #OVERSCROLL_EDGE_START}, {@link
     *                          #OVERSCROLL_EDGE_END}, {@link #OVERSCROLL_EDGE_TOP} or {@link
     *                          #OVERSCROLL_EDGE_BOTTOM}.
     * @see #onOverScrollStart(OverScrollingView, View, int)
     */
    void onOverScrollEnd(@NonNull OverScrollingView overScrollingView, @Nullable View child, @OverScrollEdge int overScrollEdge);

    /**
     * Callback method to be invoked when a {@code over-scroll} operation in the given {@link View}
     * reports offset changes.
     *
     * @param overScrollingView the overscroll view.
     * @param child             the child has been scrolled.
     * @param deltaOffset       the over-scrolled delta offset.
     */
    void onOverScrollOffsetChange(@NonNull OverScrollingView overScrollingView, @Nullable View child, float deltaOffset);
  }

  /**
   * A simple implementation of {@link OnScrollCallback} that can be used when only part of its
   * functionality is required.
   */
  class SimpleOnScrollCallback implements OnScrollCallback {
    /**
     * Every method here answers false, so a subclass overrides only the edges it tracks. Any edge
     * left alone is reported as never reached.
     */
    @Override
    public boolean hasScrolledToStart(@NonNull OverScrollingView overScrollingView) {
      return false;
    }

    /**
     * Same default as hasScrolledToStart: the top edge is never reported as reached unless
     * overridden.
     */
    @Override
    public boolean hasScrolledToTop(@NonNull OverScrollingView overScrollingView) {
      return false;
    }

    /**
     * Same default: the end edge is never reported as reached unless overridden.
     */
    @Override
    public boolean hasScrolledToEnd(@NonNull OverScrollingView overScrollingView) {
      return false;
    }

    /**
     * Same default: the bottom edge is never reported as reached unless overridden.
     */
    @Override
    public boolean hasScrolledToBottom(@NonNull OverScrollingView overScrollingView) {
      return false;
    }
  }
}
