/*
 * Drives drag-to-reorder and drag-to-delete for a RecyclerView through ItemTouchHelper. Drag works
 * in all four directions, swipe is off, and long press starts no drag, so drags begin only when
 * other code starts them. While dragging, onChildDraw asks the Listener to show a delete area, and
 * when the item sits 55 to 170 dp above its start it highlights that area or, once released,
 * deletes the item. getAnimationDuration sets isActionUp on release and clearView resets it.
 * Reorders go to the Listener first, otherwise BaseAdapter's dataList is shifted.
 */
package com.netease.gl.servicemedia.imagepicker.ui;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.util.Collections;

public class PhotoOrderTouchCallback extends ItemTouchHelper.Callback {
    public static final String TAG = "PhotoOrderTouchCallback";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True from the moment the released item starts animating until clearView ends the gesture;
     * onChildDraw reads it to tell a released drag from one still in progress.
     */
    private boolean isActionUp = false;
    private Listener mListener;

    public interface Listener {
        void showDeleteView(boolean isShow, boolean isDelete);

        boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

        void onDelete(int pos);
    }

    /**
     * Listener that does nothing; its onMove returns false, so the built-in list reordering runs.
     */
    public static class SimpleListener implements Listener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void showDeleteView(boolean isShow, boolean isDelete) {

        }

        @Override
        public boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onDelete(int pos) {

        }
    }

    public PhotoOrderTouchCallback(Listener l) {
        super();
        mListener = l;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 115604, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            super.clearView(recyclerView, viewHolder);
            try {
                // Reset first so the next gesture never starts out looking already released.
                isActionUp = false;
                if (viewHolder instanceof ItemTouchHelperViewHolder) {
                    ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
                }
                mListener.showDeleteView(false, false);
            } catch (Exception e) {
                LogUtil.d(Util.d(""), e.getMessage());
            }
        }
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        Object[] objArr = {recyclerView, new Integer(animationType), new Float(animateDx), new Float(animateDy)};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 115602, new Class[]{RecyclerView.class, Integer.TYPE, Float.TYPE, Float.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (long) result.result;
        }
        // ItemTouchHelper asks for this duration when the released item begins animating back,
        // which is the first point at which the finger is known to be up.
        isActionUp = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 115599, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Integer.TYPE);
        // Drag flags cover up, down, left and right; the swipe flags are 0, so no swipe is ever
        // reported.
        return (result.isSupported ? (int) result.result : ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0));
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A drag must be started explicitly, for example through ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Object[] objArr = {canvas, recyclerView, viewHolder, new Float(dX), new Float(dY), new Integer(actionState), new Byte(isCurrentlyActive ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, redirect, false, 115601, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.ViewHolder.class, Float.TYPE, Float.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                mListener.showDeleteView(true, false);
                // dY is negative when the item is above its starting point, so this band is 55 to
                // 170 dp upward: an item dragged 100 dp up is inside it, one dragged 200 dp up is
                // not.
                if (dY < -DisplayUtil.dip2px(recyclerView.getContext(), 55) && dY > -DisplayUtil.dip2px(recyclerView.getContext(), 170)) {
                    if (isActionUp) {
                        // After release the item is still drawn while it animates back, so letting
                        // go inside the band deletes it instead of only highlighting.
                        mListener.onDelete(viewHolder.getAdapterPosition());
                    } else {
                        mListener.showDeleteView(true, true);
                    }
                }
            } else if (isActionUp) {
                // Outside a drag, once the item has been released, the delete area is hidden.
                mListener.showDeleteView(false, false);
            }
            // Always called so the item view keeps following the finger and its return animation.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder, viewHolder1}, this, changeQuickRedirect, false, 115600, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class, RecyclerView.ViewHolder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        } else if (mListener.onMove(viewHolder, viewHolder1)) {
            return true;
        } else {
            int adapterPosition = viewHolder.getAdapterPosition();
            int adapterPosition2 = viewHolder1.getAdapterPosition();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof BaseAdapter) {
                BaseAdapter baseAdapter = (BaseAdapter) adapter;
                try {
                    // Adjacent swaps move one item and shift those between by one: moving from 1
                    // to 4 swaps 1-2, 2-3 and 3-4, so the item at 1 ends at 4 and the items at 2
                    // to 4 move up to 1 to 3.
                    if (adapterPosition < adapterPosition2) {
                        for (int i = adapterPosition; i < adapterPosition2; i++) {
                            Collections.swap(baseAdapter.dataList, i, i + 1);
                        }
                    } else {
                        for (int i = adapterPosition; i > adapterPosition2; i--) {
                            Collections.swap(baseAdapter.dataList, i, i - 1);
                        }
                    }
                    // A single notifyItemMoved matches the one net move, letting RecyclerView
                    // animate it.
                    adapter.notifyItemMoved(adapterPosition, adapterPosition2);
                } catch (Exception e) {
                    LogUtil.e(Util.d(""), e.getMessage());
                }
            }
            // Returns true even when the adapter is not a BaseAdapter or a swap threw, so the
            // helper treats the move as done.
            return true;
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(actionState)}, this, changeQuickRedirect, false, 115603, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Only the start of a drag on a holder that implements ItemTouchHelperViewHolder gets
            // onItemSelected; its counterpart onItemClear runs in clearView.
            if (!(actionState != ItemTouchHelper.ACTION_STATE_DRAG || viewHolder == null || !(viewHolder instanceof ItemTouchHelperViewHolder))) {
                ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
