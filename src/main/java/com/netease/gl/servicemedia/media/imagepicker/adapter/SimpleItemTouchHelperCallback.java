/*
 * Drives drag reordering for a RecyclerView. It allows dragging in all four directions and grants
 * no swipe directions. Each move between holders of the same view type is forwarded to the
 * ItemTouchHelperListener, and holders are told when they are picked up and released. A flag marks
 * that the gesture returned to idle: onSelectedChanged sets it and clearView clears it through
 * resetData, and it is otherwise only written to debug logs. Holders must implement
 * ItemTouchHelperViewHolder, since they are cast to it on selection and on clear.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperListener;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperViewHolder;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True from the return to the idle state until clearView resets it.
     */
    private boolean mActionUp;

    /**
     * May be null; every use below checks for that first.
     */
    private ItemTouchHelperListener mAdapter = null;

    public SimpleItemTouchHelperCallback(ItemTouchHelperListener adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Lets the helper start a drag from a long press by itself, besides any explicit startDrag
        // call.
        return true;
    }


    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swiping is reported as enabled, but getMovementFlags grants no swipe directions, so no
        // swipe can start.
        return true;
    }

    /**
     * 选中状态变化时通知ViewHolder；回到空闲状态时标记抬起并通知适配器。
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(actionState)}, this, changeQuickRedirect, false, 103824, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Any non-idle state (drag or swipe) notifies the holder that it was picked up.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                mActionUp = true;
                if (mAdapter != null) mAdapter.onItemStateIdle();
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 103820, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // All four drag directions let items move along either axis; a swipe value of 0 grants no
        // swipe direction.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder, target}, this, changeQuickRedirect, false, 103821, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class, RecyclerView.ViewHolder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Moves across view types are refused, so items of different kinds never swap.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (mAdapter != null) {
            // Adapter positions are read at move time; the listener's return value tells the
            // helper whether the move took place.
            return mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }


    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (PatchProxy.proxy(new Object[]{canvas, recyclerView, viewHolder, new Float(dX), new Float(dY), new Integer(actionState), new Byte(isCurrentlyActive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103822, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.ViewHolder.class, Float.TYPE, Float.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String d = Util.d("");
        // Logs dY, the idle flag and dX on each draw before the default drawing runs.
        LogUtil.d(d, dY + Util.d("") + mActionUp + Util.d("") + dX);
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, new Integer(animationType), new Float(animateDx), new Float(animateDy)}, this, changeQuickRedirect, false, 103823, new Class[]{RecyclerView.class, Integer.TYPE, Float.TYPE, Float.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        LogUtil.d(Util.d(""), Util.d(""));
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 103825, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Default cleanup runs first, then the holder's clear hook, then the idle flag is reset
        // for the next gesture.
        super.clearView(recyclerView, viewHolder);
        ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
        itemViewHolder.onItemClear();
        resetData();
    }

    public void resetData() {
        mActionUp = false;
    }
}
