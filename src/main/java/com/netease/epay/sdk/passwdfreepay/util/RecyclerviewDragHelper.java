package com.netease.epay.sdk.passwdfreepay.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a list be reordered by a long press and drag: each step of the drag moves the
 * row in the adapter, and the adapter hears once when the row is let go.
 */
public class RecyclerviewDragHelper extends ItemTouchHelper.Callback {

    /**
     * An adapter whose rows can be dragged.
     */
    public interface DragAdapter {
        void move(int originIndex, int targetIndex);

        void onDragDone();
    }

    private boolean moved;

    public static void attachNewHelper(RecyclerView recyclerView) {
        new ItemTouchHelper(new RecyclerviewDragHelper()).attachToRecyclerView(recyclerView);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        if (!(recyclerView.getAdapter() instanceof DragAdapter)) {
            return false;
        }
        ((DragAdapter) recyclerView.getAdapter()).move(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved && recyclerView.getAdapter() instanceof DragAdapter) {
            moved = false;
            ((DragAdapter) recyclerView.getAdapter()).onDragDone();
        }
    }
}
