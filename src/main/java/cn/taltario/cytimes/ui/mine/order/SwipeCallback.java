/*
 * Lets rows be swiped left or right but not dragged, and passes each swiped row's adapter position
 * to a SwipeListener. A left swipe calls onDislike and a right swipe calls onLike.
 */
package cn.taltario.cytimes.ui.mine.order;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    private final SwipeListener swipeListener;

    public SwipeCallback(SwipeListener swipeListener) {
        // A drag-direction value of 0 turns off dragging, so only horizontal swipes are handled.
        super(0,  ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every move request.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (direction == ItemTouchHelper.LEFT) {
            swipeListener.onDislike(position);
        } else if (direction == ItemTouchHelper.RIGHT) {
            swipeListener.onLike(position);
        }
    }

    public interface SwipeListener {
        void onDislike(int position);
        void onLike(int position);
    }
}
