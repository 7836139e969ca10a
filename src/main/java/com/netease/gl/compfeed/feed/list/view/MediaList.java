/*
 * A RecyclerView for a feed that passes media lifecycle, attach/detach, visibility and selection
 * events to a MediaScrollListener, and exposure logging to a FeedLogScrollListener. The
 * constructor builds both listeners around this view. With a LinearLayoutManager, positioned
 * scrolling puts the target item's top 50dp (as converted by DisplayUtil) below the list top, or
 * flush for position 0. scrollToPosition scrolls straight there when the item is on screen.
 * Otherwise it starts a scroll and records targetPosition and movePosition, and the scroll
 * listener added in the constructor finishes the alignment once the item is laid out.
 * onInterceptTouchEvent, with the recursive canScroll, leaves mostly horizontal drags to a child
 * that can scroll that way. Most methods first call PatchProxy.proxy and, when the result
 * isSupported, return its result instead of running their own body.
 */
package com.netease.gl.compfeed.feed.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.CommentAudioManager;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter;
import com.netease.gl.compfeed.feed.list.interfaces.IMediaItem;
import com.netease.gl.compfeed.feed.list.listeners.MediaScrollListener;
import com.netease.gl.compfeed.log.listener.FeedLogScrollListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;

public class MediaList extends RecyclerView implements IVideoAction {
    /**
     * Static redirect handed to each PatchProxy.proxy call in this class; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives attach/detach, visibility, lifecycle, header and selection events, and supplies the
     * GifManager and each child's visible height.
     */
    private final MediaScrollListener mediaScrollListener;
    /**
     * Cached manager that the scroll helpers inspect; setLayoutManager keeps it current and
     * getLayoutManager creates it lazily.
     */
    public LayoutManager layoutManager;
    /**
     * Down-event coordinates rounded to the nearest pixel; reset to 0 on up or cancel.
     */
    private int mInitialTouchX;
    private int mInitialTouchY;
    private final FeedLogScrollListener feedLogScrollListener;
    /**
     * Adapter position most recently requested through the LinearLayoutManager branch of
     * scrollToPosition, read by onScrolled to find the target child.
     */
    private int targetPosition;
    /**
     * True while a scroll toward an item that was below the screen still needs its final
     * alignment.
     */
    private boolean movePosition;

    public MediaList(Context context) {
        this(context, (AttributeSet)null);
    }

    public MediaList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutManager returns the cached manager or builds the default linear one, and
        // routing it through setLayoutManager attaches it and installs FeedListItemAnimator.
        this.setLayoutManager(this.layoutManager = this.getLayoutManager());
        this.mediaScrollListener = new MediaScrollListener(this);
        this.feedLogScrollListener = new FeedLogScrollListener(this);
        super.addOnScrollListener(new OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if(!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 51105, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    super.onScrolled(recyclerView, dx, dy);
                    if(MediaList.this.layoutManager instanceof LinearLayoutManager && MediaList.this.movePosition) {
                        // n is the target's index among laid-out children, for example target 12
                        // with first visible 9 gives child 3; it is used only when 0 <= n <
                        // childCount.
                        int n = MediaList.this.targetPosition - ((LinearLayoutManager)MediaList.this.layoutManager).findFirstVisibleItemPosition();
                        if(n >= 0 && n < recyclerView.getChildCount()) {
                            // This is cleared once the target is a laid-out child, so the
                            // alignment is applied only once.
                            MediaList.this.movePosition = false;
                            // Scrolls by the target child's top minus the pixel value of 50 from
                            // DisplayUtil.dip2px, so the item rests that far below the top; if
                            // that value is 150 and the top is 800, the list scrolls by 650.
                            recyclerView.smoothScrollBy(0, recyclerView.getChildAt(n).getTop() - (MediaList.this.targetPosition == 0?0:DisplayUtil.dip2px(MediaList.this.getContext(), 50.0F)));
                        }
                    }
                }
            }

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A scroll that settles without laying out the target drops the pending alignment.
                if(newState == SCROLL_STATE_IDLE) {
                    MediaList.this.movePosition = false;
                }
            }
        });
    }

    /**
     * Recursive hit test that walks a ViewGroup's children from last to first, adding the parent's
     * scroll offset to the point and keeping only children whose bounds contain it. It recurses
     * with the point moved into that child's space and returns true when any such descendant can
     * scroll horizontally by -dx. The top call passes checkV false, so the list itself is never
     * asked.
     */
    private boolean canScroll(@NonNull View child, boolean checkV, int dx, int x, int y) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{View.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        Class returnType = Boolean.TYPE;
        // The boolean travels as a Byte of 1 or 0 in the proxy arguments.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, Byte.valueOf((byte)(checkV?1:0)), Integer.valueOf(dx), Integer.valueOf(x), Integer.valueOf(y)}, this, redirect, false, 51077, paramTypes, returnType);
        if(!result.isSupported) {
            if(child instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup)child;
                int scrollX = child.getScrollX();
                int scrollY = child.getScrollY();

                for(int i = vg.getChildCount() - 1; i >= 0; --i) {
                    View child1 = vg.getChildAt(i);
                    if(x + scrollX >= child1.getLeft() && x + scrollX < child1.getRight() && y + scrollY >= child1.getTop() && y + scrollY < child1.getBottom() && this.canScroll(child1, true, dx, x + scrollX - child1.getLeft(), y + scrollY - child1.getTop())) {
                        return true;
                    }
                }
            }

            // Leaf case: a view only counts when checkV is set; a positive dx (finger moving
            // right) asks whether it can scroll toward its start.
            return checkV && child.canScrollHorizontally(-dx);
        } else {
            return (Boolean)result.result;
        }
    }

    /**
     * Delegates to the scroll listener's getGifManagerV2.
     */
    public @NonNull GifManager getGifManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51082, new Class[0], GifManager.class);
        if(!result.isSupported) {
            return this.mediaScrollListener.getGifManagerV2();
        } else {
            return (GifManager)result.result;
        }
    }

    /**
     * Also used by the constructor, so a list built from code always gets the default linear
     * manager unless one was already cached.
     */
    public LayoutManager getLayoutManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51079, new Class[0], LayoutManager.class);
        if(!result.isSupported) {
            if(this.layoutManager == null) {
                ((LinearLayoutManager)(this.layoutManager = new LinearLayoutManager(this.getContext()) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public int getExtraLayoutSpace(State state) {
                        PatchProxyResult spaceResult = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 51106, new Class[]{State.class}, Integer.TYPE);
                        if(!spaceResult.isSupported) {
                            // Half the list height but never below 300px: a height of 1920 gives
                            // 960, a height of 400 gives 300.
                            return Math.max(this.getHeight() / 2, 300);
                        } else {
                            return ((Integer)spaceResult.result).intValue();
                        }
                    }
                })).setRecycleChildrenOnDetach(true);
            }

            return this.layoutManager;
        } else {
            return (LayoutManager)result.result;
        }
    }

    public MediaScrollListener getMediaScrollListener() {
        return this.mediaScrollListener;
    }

    /**
     * Defers the first exposure pass to a later UI-thread message instead of running it during the
     * current call.
     */
    public void initVisibleCardAndExposure() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51100, new Class[0], Void.TYPE).isSupported) {
            this.post(() -> {
                if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51104, new Class[0], Void.TYPE).isSupported) {
                    if(null != this.feedLogScrollListener) {
                        this.feedLogScrollListener.initVisibleCardAndExposure();
                    }
                }
            });
        }
    }

    public boolean isChildVisible(View child) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 51091, new Class[]{View.class}, Boolean.TYPE);
        if(!result.isSupported) {
            // A child counts as visible only when the scroll listener reports a visible height
            // above zero inside this list.
            boolean visible = this.mediaScrollListener != null && this.mediaScrollListener.getChildVisibleHeightInParent(child, this) > 0.0F;
            return visible;
        } else {
            return (Boolean)result.result;
        }
    }

    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51081, new Class[0], Boolean.TYPE);
        if(!result.isSupported) {
            // True only when a manager exists and reports no items; a null manager yields false.
            return this.getLayoutManager() != null && this.getLayoutManager().getItemCount() <= 0;
        } else {
            return (Boolean)result.result;
        }
    }

    /**
     * For a linear manager, the first completely visible item must be position 0. For a staggered
     * grid, every span's first completely visible position must lie within the first row: with 2
     * spans, [0,1] passes and [0,3] fails. Any other manager gives false.
     */
    public boolean isTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51096, new Class[0], Boolean.TYPE);
        if(!result.isSupported) {
            if(this.layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager)this.layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
            } else if(this.layoutManager instanceof StaggeredGridLayoutManager) {
                int[] positions = ((StaggeredGridLayoutManager)this.layoutManager).findFirstCompletelyVisibleItemPositions((int[])null);
                int spanCount = ((StaggeredGridLayoutManager)this.layoutManager).getSpanCount();

                for(int position : positions) {
                    if(position > spanCount - 1) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        } else {
            return (Boolean)result.result;
        }
    }

    /**
     * Forwards the pager visibility change to the exposure logger.
     */
    public void logWhenPagerCheckoutVisible(boolean visible) {
        if(!PatchProxy.proxy(new Object[]{new Byte(visible?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 51099, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if(null != this.feedLogScrollListener) {
                this.feedLogScrollListener.logWhenPagerCheckoutVisible(visible);
            }
        }
    }

    /**
     * Super runs first so RecyclerView's own attach handling is done before the media listener
     * syncs the child.
     */
    @CallSuper
    public void onChildAttachedToWindow(@NonNull View child) {
        if(!PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 51089, new Class[]{View.class}, Void.TYPE).isSupported) {
            super.onChildAttachedToWindow(child);
            this.mediaScrollListener.syncMediaListChildAttachedToWindow(child);
        }
    }

    /**
     * Mirrors onChildAttachedToWindow for detached children.
     */
    public void onChildDetachedFromWindow(@NonNull View child) {
        if(!PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 51090, new Class[]{View.class}, Void.TYPE).isSupported) {
            super.onChildDetachedFromWindow(child);
            this.mediaScrollListener.syncMediaListChildDetachedFromWindow(child);
        }
    }

    public void onCircleHeaderCollapse() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51085, new Class[0], Void.TYPE).isSupported) {
            this.mediaScrollListener.syncCircleHeaderCollapse();
        }
    }

    public void onCircleHeaderExpand() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51084, new Class[0], Void.TYPE).isSupported) {
            this.mediaScrollListener.syncCircleHeaderExpand();
        }
    }

    /**
     * Only tells the media listener; the exposure logger gets no call here.
     */
    public void onDestroy() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51088, new Class[0], Void.TYPE).isSupported) {
            this.mediaScrollListener.syncDestroy();
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 51076, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(!result.isSupported) {
            // Action codes follow MotionEvent: 0 down, 2 move, 1 up, 3 cancel.
            switch(ev.getActionMasked()) {
                case 0:
                    this.mInitialTouchX = (int)(ev.getX() + 0.5F);
                    this.mInitialTouchY = (int)(ev.getY() + 0.5F);
                    break;
                case 2:
                    int x = (int)(ev.getX() + 0.5F);
                    int y = (int)(ev.getY() + 0.5F);
                    // Scroll state 1 is dragging; once the list itself is being dragged, no drag
                    // is handed to a child.
                    if(this.getScrollState() != 1) {
                        int dx = x - this.mInitialTouchX;
                        int dy = y - this.mInitialTouchY;
                        // leave mostly horizontal drags to a child that can scroll that way
                        if(Math.abs(dx) > Math.abs(dy) && this.canScroll(this, false, dx, x, y)) {
                            return false;
                        }
                    }
                    break;
                case 1:
                case 3:
                    this.mInitialTouchX = 0;
                    this.mInitialTouchY = 0;
            }

            // All other cases fall back to RecyclerView's usual interception.
            return super.onInterceptTouchEvent(ev);
        } else {
            return (Boolean)result.result;
        }
    }

    /**
     * Besides pausing media, stops comment audio; onResume does not restart it.
     */
    public void onPause() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51087, new Class[0], Void.TYPE).isSupported) {
            this.mediaScrollListener.syncPause();
            CommentAudioManager.stop(false);
        }
    }

    public void onResume() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51086, new Class[0], Void.TYPE).isSupported) {
            this.mediaScrollListener.syncResume();
        }
    }

    public void onWindowVisibilityChanged(int visibility) {
        if(!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 51083, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            super.onWindowVisibilityChanged(visibility);
            this.mediaScrollListener.syncMediaListVisibilityChanged(visibility);
        }
    }

    /**
     * Caps how many scrapped holders the shared pool keeps for four view types, each computed
     * through FeedAdapter.shiftViewType, then sets the same pool back on the list.
     */
    public void resetPool() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51080, new Class[0], Void.TYPE).isSupported) {
            RecycledViewPool pool = this.getRecycledViewPool();
            pool.setMaxRecycledViews(FeedAdapter.shiftViewType(1), 10);
            pool.setMaxRecycledViews(FeedAdapter.shiftViewType(7), 10);
            pool.setMaxRecycledViews(FeedAdapter.shiftViewType(21), 8);
            pool.setMaxRecycledViews(FeedAdapter.shiftViewType(8), 2);
            this.setRecycledViewPool(pool);
        }
    }

    /**
     * Does nothing until the manager has laid out children, then goes through the aligned
     * scrollToPosition.
     */
    public void scrollTo(int position) {
        if(!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 51095, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if(this.layoutManager.getChildCount() > 0) {
                this.scrollToPosition(position);
            }
        }
    }

    /**
     * Overrides RecyclerView's jump so that callers get the smooth, aligned scroll;
     * scrollToPositionOriginal keeps the plain jump.
     */
    public void scrollToPosition(int position) {
        if(!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 51097, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.scrollToPosition(position, true);
        }
    }

    /**
     * A staggered grid gets a plain jump with no alignment. A linear manager picks one of three
     * cases from the visible range: a target at or above the first visible item, a target on
     * screen, or a target below the last visible item. Any other manager is ignored.
     */
    public void scrollToPosition(int position, boolean smooth) {
        if(!PatchProxy.proxy(new Object[]{new Integer(position), new Byte((byte)(smooth?1:0))}, this, changeQuickRedirect, false, 51093, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if(this.layoutManager instanceof StaggeredGridLayoutManager) {
                super.scrollToPosition(position);
            } else if(this.layoutManager instanceof LinearLayoutManager) {
                this.targetPosition = position;
                int first = ((LinearLayoutManager)this.layoutManager).findFirstVisibleItemPosition();
                int last = ((LinearLayoutManager)this.layoutManager).findLastVisibleItemPosition();
                // At or above the first visible item the framework scroll is used without the 50dp
                // offset, and movePosition stays as it was.
                if(position <= first) {
                    if(smooth) {
                        this.smoothScrollToPosition(position);
                        this.smoothScrollBy(0, 0);
                    } else {
                        super.scrollToPosition(position);
                        this.scrollBy(0, 0);
                    }
                } else if(position <= last) {
                    // Child index is position minus first: first 4 and position 6 gives child 2,
                    // whose top is the distance to scroll before subtracting the offset.
                    int delta = this.getChildAt(position - first).getTop();
                    if(smooth) {
                        this.smoothScrollBy(0, delta - (position == 0?0:DisplayUtil.dip2px(this.getContext(), 50.0F)));
                    } else {
                        this.scrollBy(0, delta - (position == 0?0:DisplayUtil.dip2px(this.getContext(), 50.0F)));
                    }
                } else {
                    // The target is not laid out yet, so its top is unknown and only a rough
                    // scroll can start here.
                    if(smooth) {
                        this.smoothScrollToPosition(position);
                    } else {
                        super.scrollToPosition(position);
                    }

                    // finish the alignment in onScrolled once the target is laid out
                    this.movePosition = true;
                }
            }

        }
    }

    /**
     * Plain RecyclerView jump with no alignment; it leaves targetPosition and movePosition
     * untouched.
     */
    public void scrollToPositionOriginal(int position) {
        if(!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 51098, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            super.scrollToPosition(position);
        }
    }

    /**
     * Uses the aligned path with position 0, so the result is a smooth scroll with no offset, and
     * only once children exist.
     */
    public void scrollToTop() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51094, new Class[0], Void.TYPE).isSupported) {
            if(this.layoutManager.getChildCount() > 0) {
                this.scrollToPosition(0);
            }
        }
    }

    /**
     * With a linear manager whose first visible item is past 5, it jumps to position 5 first so
     * the smooth scroll only animates the last few items. For example, from item 40 it jumps to 5
     * and then animates to 0. The jump calls RecyclerView's version directly, bypassing the
     * alignment logic.
     */
    public void scrollToTopFix() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51092, new Class[0], Void.TYPE).isSupported) {
            if(this.layoutManager instanceof LinearLayoutManager) {
                if(((LinearLayoutManager)this.layoutManager).findFirstVisibleItemPosition() > 5) {
                    super.scrollToPosition(5);
                    this.smoothScrollToPosition(0);
                } else {
                    this.smoothScrollToPosition(0);
                }
            }

        }
    }

    public void selectedItem(@NonNull IMediaItem mediaItem) {
        if(!PatchProxy.proxy(new Object[]{mediaItem}, this, changeQuickRedirect, false, 51102, new Class[]{IMediaItem.class}, Void.TYPE).isSupported) {
            if(this.mediaScrollListener != null) {
                this.mediaScrollListener.selectedItem(mediaItem);
            }

        }
    }

    /**
     * The field is updated before super so later getLayoutManager calls see the new manager. The
     * feed item animator is set only for linear managers, so switching to another type keeps
     * whatever animator was set before.
     */
    public void setLayoutManager(LayoutManager layout) {
        if(!PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 51078, new Class[]{LayoutManager.class}, Void.TYPE).isSupported) {
            this.layoutManager = layout;
            super.setLayoutManager(layout);
            if(layout instanceof LinearLayoutManager) {
                this.setItemAnimator(new FeedListItemAnimator());
            }
        }
    }

    /**
     * Forwards the flag that tells the media listener whether to sort attached media.
     */
    public void setNeedSortScrollAttachMedia(boolean needSort) {
        if(!PatchProxy.proxy(new Object[]{new Byte(needSort?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 51101, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if(this.mediaScrollListener != null) {
                this.mediaScrollListener.setNeedSortAttachMedia(needSort);
            }

        }
    }

    /**
     * Forwards to the listener's unselectedItem, the counterpart of selectedItem.
     */
    public void unSelectItem(@NonNull IMediaItem mediaItem) {
        if(!PatchProxy.proxy(new Object[]{mediaItem}, this, changeQuickRedirect, false, 51103, new Class[]{IMediaItem.class}, Void.TYPE).isSupported) {
            if(this.mediaScrollListener != null) {
                this.mediaScrollListener.unselectedItem(mediaItem);
            }

        }
    }
}
