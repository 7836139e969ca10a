/*
 * Handles drag events for the children of a nine-grid view and swaps the matching entries of a
 * shared image list when an image is dropped onto another. The drag helper records the dragged
 * child through onDragStart before the system drag begins. ACTION_DRAG_ENTERED then records the
 * child under the finger, and ACTION_DROP maps both children to their child indexes, swaps the
 * list entries in place and reports the indexes to the swap listener before clearing both
 * references. ACTION_DRAG_ENDED makes every child visible again. The child index is used directly
 * as the list index, so the swap is only correct while grid order matches list order.
 */
package com.netease.gl.ui.widget.homepage;

import android.view.DragEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.ui.widget.homepage.view.HeadNineGridView;

import java.util.Collections;
import java.util.List;

public class HeadNineGridSwapHelper implements View.OnDragListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entries are swapped in place, so the caller sees the new order through its own reference to
     * this list.
     */
    private List<YixinImage> imageBeans;

    /**
     * The child last entered by the drag, taken as the drop target.
     */
    private View releaseView;
    /**
     * The child being dragged; it is set by onDragStart and cleared by reset.
     */
    private View holdView;

    private HeadNineGridView nineGridView;
    private DragListener dragListener;

    private DragSwapListener dragSwapListener;

    public interface DragSwapListener {
        /**
         * Called after the list entries have already been swapped.
         */
        void onSwap(int holdPos, int releasePos);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public HeadNineGridSwapHelper(List<YixinImage> imageBeans,
                                  HeadNineGridView nineGridView,
                                  DragSwapListener itamDragSwapListener) {
        this.imageBeans = imageBeans;
        this.nineGridView = nineGridView;

        this.dragSwapListener = itamDragSwapListener;

    }

    public void setImageBeans(List<YixinImage> imageBeans) {
        this.imageBeans = imageBeans;
    }

    /**
     * True from onDragStart until reset runs after a drop.
     */
    public boolean dragStarted() {
        if(holdView == null) {
            return false;
        } else {
            return true;
        }
    }

    public HeadNineGridView getNineGridView() {
        return nineGridView;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 136485,
                new Class[]{View.class, DragEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // With no list, every event is still accepted so that the drag keeps being delivered to
        // this view.
        if (imageBeans == null) {
            return true;
        }
        if (imageBeans == null) {
            return true;
        }

        int eventAction = event.getAction();
        Object localState = event.getLocalState();
        DragState dragState = null;
        // Only drags started with a DragState as local state can identify their source view here.
        if (localState != null && localState instanceof DragState) {
            dragState = ((DragState) localState);
        }

        switch (eventAction) {
            // Fires each time the drag enters a child, so the last child entered before the drop
            // becomes the target.
            case DragEvent.ACTION_DRAG_ENTERED:
                onDragEnter(v);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                if (dragListener != null) {
                    dragListener.onDragEnd(v);
                }

                // Undoes the hiding done at ACTION_DRAG_STARTED; running it more than once is
                // harmless because it only sets children to visible.
                setAllViewVisibility();
                break;
            case DragEvent.ACTION_DROP:
                onDragRelease();
                break;
            case DragEvent.ACTION_DRAG_STARTED:
                // Every listening child receives DRAG_STARTED, but only the source child hides
                // itself, leaving the drag shadow as the only visible copy.
                if (dragState != null && v == dragState.view) {
                    v.setVisibility(View.INVISIBLE);
                    if (dragListener != null) {
                        dragListener.onDrag(v);
                    }
                }
                break;
        }

        // Returning true for every event, including DRAG_STARTED, keeps this view receiving the
        // rest of the drag.
        return true;
    }

    public void onDragRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136483, new Class[0], void.class).isSupported) {
            return;
        }

        try {
            if (holdView == null || releaseView == null || nineGridView == null) {
                return;
            }

            if (imageBeans == null || imageBeans.size() == 0) {
                return;
            }

            // Example: holding child 4 and releasing on child 1 gives fromIndex 4 and toIndex 1.
            // If the same view is both held and released, the else-if leaves toIndex at -1 and
            // nothing is swapped.
            int fromIndex = -1, toIndex = -1;
            for (int i = 0; i < nineGridView.getChildCount(); i++) {
                if (nineGridView.getChildAt(i) == holdView) {
                    fromIndex = i;
                } else if (nineGridView.getChildAt(i) == releaseView) {
                    toIndex = i;
                }
            }
            // The grid may have more children than the list has entries, so both indexes are
            // checked against the list size, and null entries are never moved.
            if (fromIndex != -1 && toIndex != -1
                    && fromIndex < imageBeans.size() && toIndex < imageBeans.size()
                    && imageBeans.get(fromIndex) != null && imageBeans.get(toIndex) != null) {
                Collections.swap(imageBeans, fromIndex, toIndex);

                if (dragSwapListener != null) {
                    dragSwapListener.onSwap(fromIndex, toIndex);
                }
            }
            // Runs whether or not a swap happened; the early returns above leave both references
            // as they were.
            reset();

        } catch (Exception e) {
            // Any exception is printed and the drop is otherwise ignored.
            e.printStackTrace();
        }
    }

    public void onDragEnter(View v) {
        releaseView = v;
    }

    public void onDragStart(View view) {
        holdView = view;
    }

    public void reset() {
        holdView = null;
        releaseView = null;
    }

    public void setAllViewVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136484, new Class[0], void.class).isSupported) {
            return;
        }

        if (nineGridView != null && nineGridView.getChildCount() > 0) {
            for (int i = 0; i < nineGridView.getChildCount(); i++) {
                View view = nineGridView.getChildAt(i);
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Passed as the local state of startDrag so that onDrag can tell which child started the drag.
     */
    public static class DragState {
        public View view;

        public DragState(View view) {
            this.view = view;
        }
    }
}
