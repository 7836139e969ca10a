/*
 * Drives a swipeable card stack for a RecyclerView laid out by CardLayoutManager, where cards can
 * only be swiped sideways and never dragged. While a card is swiped, onChildDraw turns its
 * horizontal offset into a ratio in [-1, 1]. That ratio tilts the card, scales and raises the
 * cards beneath it, and is reported to the optional listener. When a swipe completes, onSwiped
 * removes the card's item from the shared data list, refreshes the adapter and notifies the
 * listener, and clearView then resets the tilt.
 */
package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * CardItemTouchHelper与RecyclerView的滑动回调类
 *
 * 这里实现卡片的左右滑动效果
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    /**
     * onToSwipe receives this adapter's getItemCount(), which reflects a removal only if the
     * adapter reads the same list as dataList.
     */
    private final RecyclerView.Adapter adapter;
    /**
     * List shared with the adapter; onSwiped removes entries from it by layout position.
     */
    private List<T> dataList;
    /**
     * Optional; while null, swipe progress and results go unreported. Set by the three-argument
     * constructor or setOnSwipedListener.
     */
    private OnSwipeListener<T> mListener;

    @SuppressWarnings("unchecked")
    public CardItemTouchHelperCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List<T> dataList) {
        this.adapter = checkIsNull(adapter);
        this.dataList = checkIsNull(dataList);
    }

    @SuppressWarnings("unchecked")
    public CardItemTouchHelperCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List<T> dataList, OnSwipeListener<T> listener) {
        this.adapter = checkIsNull(adapter);
        this.dataList = checkIsNull(dataList);
        this.mListener = listener;
    }

    /**
     * Declares its own T, shadowing the class's T, so it accepts any reference; a null argument
     * throws NullPointerException during construction rather than later.
     */
    private <T> T checkIsNull(T t) {
        if (t == null)
            throw new NullPointerException();
        return t;
    }

    /**
     * @return 设置当前ItemView可以向哪些方向移动或者滑动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //这里设置当前ItemView可以左向右方向滑动
        return makeMovementFlags(0, recyclerView.getLayoutManager() instanceof CardLayoutManager ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // No drag flags are set in getMovementFlags, so no move is ever accepted.
        return false;
    }

    /**
     * View滑动时回调，用于在滑动的过程中更新View
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //计算View当前移动的距离与RecyclerView的宽度比例，作为旋转的比例
            float ratio = dX / getThreshold(recyclerView, viewHolder);
            // The threshold is the width times getSwipeThreshold, which defaults to 0.5 in
            // ItemTouchHelper.Callback; width 1000 and dX 250 give 250 / 500 = 0.5, a 7.5 degree
            // tilt. Past the threshold the ratio is clamped to ±1, capping the tilt at 15 degrees.
            if (ratio > 1) {
                ratio = 1;
            } else if (ratio < -1) {
                ratio = -1;
            }
            String message = Util.d("");
            LogUtil.d(Util.d(""), message + ratio);
            //设置旋转角度
            itemView.setRotation(ratio * 15);
            // Both loops skip the last child. A card at depth d = l - i - 1 rests at scale 1 -
            // 0.05d, offset d/22 of the height, and moves one step up as |ratio| reaches 1; with l
            // = 3 and i = 1, d = 1 gives scale 0.95 at rest and 1.0 at full ratio.
            int l = recyclerView.getChildCount();
            //遍历所有的可见child，让Child展示第二层view的比例居中显示
            if(l > 3) {
                // With more than three children the bottom child, index 0, is left untouched.
                for (int i = 1; i < l - 1; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    childAt.setScaleX(1 - ((l - i - 1) * 0.05f) + Math.abs(ratio) * 0.05f);
                    childAt.setScaleY(1 - ((l - i - 1) * 0.05f) + Math.abs(ratio) * 0.05f);
                    childAt.setTranslationY((l - i - 1 - Math.abs(ratio)) * itemView.getMeasuredHeight() / 22);
                }
            } else {
                // With three or fewer children every child but the last is adjusted, index 0
                // included.
                for (int i = 0; i < l - 1; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    childAt.setScaleX(1 - ((l - i - 1) * 0.05f) + Math.abs(ratio) * 0.05f);
                    childAt.setScaleY(1 - ((l - i - 1) * 0.05f) + Math.abs(ratio) * 0.05f);
                    childAt.setTranslationY((l - i - 1 - Math.abs(ratio)) * itemView.getMeasuredHeight() / 22);
                }
            }
            if (mListener != null) {
                // Direction follows the sign of ratio; a zero ratio is reported with UP to mean no
                // direction.
                if(ratio != 0) {
                    mListener.onSwiping(viewHolder, ratio, ratio < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
                } else {
                    mListener.onSwiping(viewHolder, ratio, ItemTouchHelper.UP);  //没有值
                }
            }
        }
    }

    /**
     * Only the swiped card's rotation is reset here; the other cards keep the scale and
     * translation onChildDraw last gave them.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        //恢复View的状态
        viewHolder.itemView.setRotation(0f);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        String message = Util.d("");
        LogUtil.d(Util.d(""), message + i);
        //移除监听
        viewHolder.itemView.setOnTouchListener(null);
        //从数据源中移除该View
        int layoutPosition = viewHolder.getLayoutPosition();
        // Removes by layout position, so the layout position must match the item's index in
        // dataList.
        T remove = dataList.remove(layoutPosition);
        adapter.notifyDataSetChanged();
        // The refresh runs first, so the listener gets the removed item and then the count after
        // removal.
        if (mListener != null) {
            mListener.onSwiped(viewHolder, remove, i == ItemTouchHelper.LEFT ? ItemTouchHelper.UP : ItemTouchHelper.LEFT);
            mListener.onToSwipe(adapter.getItemCount());
        }
    }

    /**
     * 是否开启item在手势持续按下的时候允许滑动，我们自己控制所以为false
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        // With this false, ItemTouchHelper never starts a swipe from touch by itself; a swipe has
        // to be started with startSwipe.
        return false;
    }

    private float getThreshold(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    /**
     * Replaces the listener given to the constructor; null stops all callbacks.
     */
    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.mListener = listener;
    }
}
