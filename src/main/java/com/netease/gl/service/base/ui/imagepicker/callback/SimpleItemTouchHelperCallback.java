/*
 * Configures drag behaviour for a RecyclerView ItemTouchHelper: items may be dragged in all four
 * directions but not swiped, and each accepted move is forwarded to an ItemTouchHelperListener.
 * Holders must implement ItemTouchHelperViewHolder so they can be told when they are picked up and
 * released. mActionUp is set when the gesture goes idle and cleared again in clearView, and it is
 * only read by the draw log.
 */
package com.netease.gl.service.base.ui.imagepicker.callback;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperListener;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperViewHolder;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * May be null, in which case every move is refused.
     */
    private ItemTouchHelperListener mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperListener adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // The helper also starts a drag on long press by itself, in addition to any explicit
        // startDrag call.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so even with swiping enabled no swipe direction is accepted.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, final RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items of different view types are never swapped.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (mAdapter != null) {
            // Returning the listener's result tells ItemTouchHelper whether the move took place
            // and its positions changed.
            return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Throws ClassCastException if the selected holder does not implement
            // ItemTouchHelperViewHolder.
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // Marks that the drag gesture has ended; clearView resets it through resetData.
            mActionUp = true;
            if (mAdapter != null) {
                mAdapter.onItemStateIdle();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        resetData();
    }

    @Override
    public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // Logs only; the duration itself is left unchanged.
        LogUtil.d(Util.d(""), Util.d(""));
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    private boolean mActionUp;

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Logs the current offsets and end flag on every frame, then draws as usual.
        LogUtil.d(Util.d(""), dY + Util.d("") + mActionUp + Util.d("") + dX);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public void resetData() {
        mActionUp = false;
    }
}
