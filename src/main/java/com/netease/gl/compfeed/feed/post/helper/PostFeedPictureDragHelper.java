/*
 * Implements View.OnDragListener for the cells of a picture-grid RecyclerView, reordering pictures
 * as a system drag passes over other cells. The caller records the held cell with onDragStart and
 * starts the drag with a DragState local state naming that cell. onDrag then hides the dragged
 * cell on ACTION_DRAG_STARTED, and on each ACTION_DRAG_ENTERED calls onDragEnter. That method maps
 * the held and entered cells to adapter positions and passes them to
 * itemTouchHelperListener.onItemMove. On drop or drag end it restores alpha and visibility and
 * clears holdView and releaseView through reset.
 */
package com.netease.gl.compfeed.feed.post.helper;

import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.log.PostFeedDragDropLogHelper;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.interfaces.DragListener;

import java.util.List;

/**
 * 这里记下处理拖动排序
 */
public class PostFeedPictureDragHelper implements View.OnDragListener {
    public static final String MEDIA_WRAP_KEY = "media_wrap_key";
    public static final String MEDIA_INTENT_KEY = "media_intent_key";
    public static ChangeQuickRedirect changeQuickRedirect;
    private DragListener dragListener;
    /**
     * Cell being dragged, set by onDragStart and cleared by reset; while null, entering other
     * cells does nothing.
     */
    private View holdView;
    /**
     * Cell most recently entered during the drag.
     */
    private View releaseView;
    private ItemTouchHelperListener itemTouchHelperListener;
    /**
     * Used only to bound adapter positions; the reordering itself is left to
     * itemTouchHelperListener.
     */
    private List<YixinImage> imageBeans;
    private RecyclerView recyclerView;

    public PostFeedPictureDragHelper(List<YixinImage> imageBeans, RecyclerView recyclerView, final DragListener dragListener, final ItemTouchHelperListener itemTouchHelperListener) {
        this.imageBeans = imageBeans;
        this.recyclerView = recyclerView;
        this.dragListener = dragListener;
        this.itemTouchHelperListener = itemTouchHelperListener;
    }

    private void restoreDragViewState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only holdView is restored here; the other cells are restored by setAllViewVisibility on
        // ACTION_DRAG_ENDED.
        if (holdView != null && holdView.getAlpha() != 1.0f) {
            holdView.setAlpha(1.0f);
        }
    }

    /**
     * True between onDragStart and the next reset.
     */
    public boolean dragStarted() {
        return holdView != null;
    }

    public RecyclerView getNineGridView() {
        return recyclerView;
    }

    @Override
    public boolean onDrag(View v, DragEvent dragEvent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v, dragEvent}, this, changeQuickRedirect, false, 52860, new Class[]{View.class, DragEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // With no picture list every event is consumed but ignored.
        if (imageBeans == null) return true;

        int action = dragEvent.getAction();
        DragState dragState = null;
        Object localState = dragEvent.getLocalState();
        // localState is null or of another type when the drag was not started with a DragState;
        // then nothing is hidden at drag start.
        if (localState != null && localState instanceof DragState) {
            dragState = (DragState) localState;
        }
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                // ACTION_DRAG_STARTED reaches every listening cell, so this check hides only the
                // dragged cell (alpha 0 keeps its slot in the layout) and notifies dragListener
                // once.
                if (dragState != null && v == dragState.view) {
                    v.setAlpha(0);
                    if (dragListener != null) {
                        dragListener.onDrag(v);
                    }
                }
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                onDragEnter(v);
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            case DragEvent.ACTION_DROP:
                //DragView 被放手(先到这里，然后 Viewheld 放手的时候 调用 ACTION_DRAG_ENDED)
                restoreDragViewState();
                // Clearing holdView here means the later ACTION_DRAG_ENDED finds no holdView to
                // restore and relies on setAllViewVisibility instead.
                reset();
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            // Also reached when the drag ends without a drop. restoreDragViewState runs before
            // reset because it needs holdView, and setAllViewVisibility brings back the cell
            // hidden at drag start.
            case DragEvent.ACTION_DRAG_ENDED:
                if (dragListener != null) {
                    dragListener.onDragEnd(v);
                }
                restoreDragViewState();
                setAllViewVisibility();
                reset();
                break;
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps the view receiving
        // the rest of the drag's events.
        return true;
    }

    public void onDragEnter(View dragView) {
        if (PatchProxy.proxy(new Object[]{dragView}, this, changeQuickRedirect, false, 52857, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.releaseView = dragView;
        try {
            // Returns early if onDragStart was never called for this drag.
            if (holdView == null || releaseView == null) return;
            int releaseViewIndex = recyclerView.getChildAdapterPosition(releaseView);
            int holdViewIndex = recyclerView.getChildAdapterPosition(holdView);
            // -1 is RecyclerView.NO_POSITION for a view with no current adapter position. Example:
            // with 4 pictures, holding position 2 and entering position 0 proceeds, while entering
            // a trailing cell at position 4 is skipped because 4 >= 4.
            if (releaseViewIndex == -1 || holdViewIndex == -1 || releaseViewIndex >= imageBeans.size() || holdViewIndex >= imageBeans.size())
                return;

            if (itemTouchHelperListener != null) {
                // holdView's position is looked up again on every enter, so after this move the
                // next enter starts from its new position, e.g. 0 rather than 2.
                itemTouchHelperListener.onItemMove(holdViewIndex, releaseViewIndex);
                // The log event is posted only when a move was handed to a listener.
                EventbusUtil.post(new PostFeedDragDropLogHelper.DragDropChangeLogEvent(true));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must be called before the drag's ACTION_DRAG_ENTERED events, or onDragEnter ignores them.
     */
    public void onDragStart(View v) {
        holdView = v;
    }

    public void reset() {
        holdView = null;
        releaseView = null;
    }

    public void setAllViewVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only children currently attached to the RecyclerView are visited.
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    child.setVisibility(View.VISIBLE);
                }
                if (child.getAlpha() != 1.0f) {
                    child.setAlpha(1.0f);
                }
            }
        }
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Passed as the drag's local state so onDrag can tell which cell is being dragged.
     */
    public static class DragState {
        public View view;

        public DragState(View view) {
            this.view = view;
        }
    }
}
