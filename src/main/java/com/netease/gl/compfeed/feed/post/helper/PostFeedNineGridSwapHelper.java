/*
 * Reorders the images of a post's nine-image grid by drag and drop, acting as the drag listener of
 * each grid item. onDragStart records the dragged item, and drag-entered events record the item
 * under the finger. A drop swaps those two positions in the shared media list, the grid's child
 * views and the adapter's data, then reset clears both. When the drag ends, every child is made
 * visible again and the optional DragListener is told.
 */
package com.netease.gl.compfeed.feed.post.helper;

import android.view.DragEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.view.NineGridView;
import com.netease.gl.compfeed.feed.post.PostFeedNineImageAdapter;
import com.netease.gl.compfeed.log.PostFeedDragDropLogHelper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.servicefeed.feed.model.Media;

import java.util.Collections;
import java.util.List;

public class PostFeedNineGridSwapHelper implements View.OnDragListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Media list held by reference from the constructor; onDragRelease swaps its entries in place,
     * so the caller's list sees the new order.
     */
    private List<Media> imageBeans;
    private NineGridView nineGridView;
    /**
     * Grid child being dragged, set by onDragStart and cleared by reset; dragStarted reports
     * whether it is set.
     */
    private View holdView;
    /**
     * Last grid child the drag entered; a drop swaps it with holdView.
     */
    private View releaseView;
    private DragListener dragListener;

    public PostFeedNineGridSwapHelper(List<Media> medias, NineGridView ninegridview) {
        this.imageBeans = medias;
        this.nineGridView = ninegridview;
    }

    public boolean dragStarted() {
        return holdView != null;
    }

    public NineGridView getNineGridView() {
        return nineGridView;
    }

    public boolean onDrag(View view, DragEvent dragEvent) {
        // When Robust's PatchProxy reports the call as supported, its result is returned and the
        // body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, dragEvent}, this, changeQuickRedirect, false, 47592, new Class[]{View.class, DragEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.imageBeans == null) {
            return true;
        }
        List<Media> list = this.imageBeans;
        if (list == null) {
            return true;
        }
        // Action codes follow DragEvent: 1 started, 3 drop, 4 ended, 5 entered; any other action,
        // such as a location update, is ignored but still answered with true.
        int action = dragEvent.getAction();
        Object localState = dragEvent.getLocalState();
        // The local state is the DragState passed to startDrag; any other local state gives null,
        // so no view hides itself on drag start.
        DragState dragState = (localState == null || !(localState instanceof DragState)) ? null : (DragState) localState;
        if (action != 1) {
            if (action != 3) {
                if (action != 4) {
                    if (action == 5) {
                        onDragEnter(view);
                    }
                } else {
                    // Drag ended, whether dropped or not: notify the listener and restore every
                    // child hidden when the drag started.
                    DragListener listener = this.dragListener;
                    if (listener != null) {
                        listener.onDragEnd(view);
                    }
                    setAllViewVisibility();
                }
            } else {
                // The swap uses the release view recorded on entry, not the view argument.
                onDragRelease();
            }
        } else if (dragState != null && view == dragState.view) {
            // hide the dragged item while its shadow is moving
            view.setVisibility(View.INVISIBLE);
            DragListener listener = this.dragListener;
            if (listener != null) {
                listener.onDrag(view);
            }
        }
        // Returning true for every event, including drag started, keeps this view receiving the
        // rest of the drag's events.
        return true;
    }

    public void onDragEnter(View view) {
        this.releaseView = view;
    }

    public void onDragRelease() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47590, new Class[0], Void.TYPE).isSupported) {
            try {
                // Without both ends of the drag and the grid, the drop is ignored and no reset
                // happens.
                if (this.holdView == null || this.releaseView == null || this.nineGridView == null) {
                    return;
                }
                List<Media> list = this.imageBeans;
                if (list == null || list.size() == 0) {
                    return;
                }
                int count = this.nineGridView.getChildCount();
                int index = -1;
                int index2 = -1;
                int i = 0;
                // Locates both views among the grid children; because of the else, dropping an
                // item onto itself leaves index2 at -1 and leads to reset.
                while (true) {
                    if (i >= count) {
                        break;
                    }
                    if (this.nineGridView.getChildAt(i) == this.holdView) {
                        index = i;
                    } else if (this.nineGridView.getChildAt(i) == this.releaseView) {
                        index2 = i;
                    }
                    i++;
                }
                // A view missing from the grid, or a position past the end of the media list,
                // cancels the swap.
                if (index == -1 || index2 == -1 || index >= this.imageBeans.size() || index2 >= this.imageBeans.size()) {
                    reset();
                    return;
                }
                // Example: with media [A, B, C], holding child 0 and releasing on child 2 gives
                // [C, B, A]; the grid then reloads children 0 and 2 and the adapter exchanges the
                // same pair.
                Collections.swap(this.imageBeans, index, index2);
                this.nineGridView.reloadChildViewForPostFeed(new int[]{index, index2});
                NineGridView.NineGridAdapter adapter = this.nineGridView.getAdapter();
                if (adapter != null && adapter instanceof PostFeedNineImageAdapter) {
                    ((PostFeedNineImageAdapter) adapter).exchangeData(index, index2);
                }
                // An event-bus event reports that the image order changed.
                EventbusUtil.post(new PostFeedDragDropLogHelper.DragDropChangeLogEvent(true));
                reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onDragStart(View view) {
        this.holdView = view;
    }

    public void reset() {
        this.holdView = null;
        this.releaseView = null;
    }

    public void setAllViewVisibility() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47591, new Class[0], Void.TYPE).isSupported) {
            NineGridView gridView = this.nineGridView;
            // Makes every child visible again, undoing the INVISIBLE set on the dragged item when
            // its drag started.
            if (gridView != null && gridView.getChildCount() > 0) {
                int i = 0;
                while (true) {
                    gridView = this.nineGridView;
                    if (i < gridView.getChildCount()) {
                        View childAt = gridView.getChildAt(i);
                        if (childAt.getVisibility() != View.VISIBLE) {
                            childAt.setVisibility(View.VISIBLE);
                        }
                        i++;
                    } else {
                        return;
                    }
                }
            }
        }
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Local state of a drag, naming the grid item being dragged so that only this item hides
     * itself on drag start.
     */
    public static class DragState {
        public View view;

        public DragState(View view) {
            this.view = view;
        }
    }
}
