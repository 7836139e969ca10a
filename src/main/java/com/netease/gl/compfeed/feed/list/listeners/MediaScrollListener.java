/*
 * Tracks which media holder in a MediaList is selected for playback and drives its lifecycle. The
 * list's attach and detach callbacks keep the lists of attached media items and life items up to
 * date. When scrolling settles, items of type 0 are dropped and items at least half visible are
 * ranked. The most visible one is then selected, unless the current selection is still among them.
 * Selection is compared by itemKey, with one selected item at a time, and each video ever selected
 * is remembered so syncDestroy can release it. Resume, pause, header expand and collapse, and
 * destroy events reach the selected video and a shared GifManager through the sync methods.
 */
package com.netease.gl.compfeed.feed.list.listeners;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedCommonBaseViewHolder;
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem;
import com.netease.gl.compfeed.feed.list.interfaces.IMediaItem;
import com.netease.gl.compfeed.feed.list.interfaces.IVideoItem;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeCardNewViewHolderV4;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MediaScrollListener extends RecyclerView.OnScrollListener {
    private static final String TAG = "MediaScrollListener";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The item currently selected, or null. The selection methods replace or clear it by comparing
     * item keys.
     */
    private IMediaItem selectedItem = null;
    /**
     * Media holders currently attached to the list. New ones are added at the front, so the order
     * is the reverse of attach order unless sorting is turned on.
     */
    private LinkedList<IMediaItem> attachMediaItems = new LinkedList<>();
    /**
     * Attached holders that implement ILifeItem; they are told about scroll state, attach and
     * detach.
     */
    private LinkedList<ILifeItem> lifeItems = new LinkedList<>();
    /**
     * Every video item ever selected. It is kept so that syncDestroy can also release videos that
     * are no longer selected.
     */
    private Set<IVideoItem> existVideoItems = new HashSet<>();
    private GifManager mGifManagerV2;
    private MediaList mMediaList;
    /**
     * When true, attached items are sorted by adapter position before they are ranked by
     * visibility.
     */
    private boolean needSortAttachMedia = false;
    /**
     * While this is true, ranking returns no items, so nothing gets selected until the header
     * collapses.
     */
    private boolean isHeaderExpand = false;

    public MediaScrollListener(MediaList mediaList) {
        mMediaList = mediaList;
        // The listener registers itself on the list, so scroll-state changes arrive with no
        // further call.
        mediaList.addOnScrollListener(this);
        mGifManagerV2 = new GifManager(mMediaList.getContext());
    }

    // Items at least half visible; the most visible one found so far is put first.
    private List<IMediaItem> calValidMediaItem(LinkedList<IMediaItem> attachMediaItems) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attachMediaItems}, this, changeQuickRedirect, false, 42194, new Class[]{LinkedList.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Sorting happens even when the header is expanded and an empty list is returned.
        if (this.needSortAttachMedia) {
            sortMediaItemByPosition(attachMediaItems);
        }
        List<IMediaItem> result = new LinkedList<>();
        float maxItemHeightRate = 0;
        if (isHeaderExpand) {
            return result;
        }
        // The loop walks from the last item to the first. Because >= lets a tie take the front
        // slot, the lowest-index item among equally visible ones ends up first. Example: visible
        // ratios A 0.6, B 1.0 and C 0.5 give [C], then [B, C], then [B, C, A].
        for (int index = attachMediaItems.size() - 1; index >= 0; index--) {
            View itemView = attachMediaItems.get(index).measureView();
            if (itemView == null) {
                continue;
            }
            int itemHeight = itemView.getMeasuredHeight();
            float itemVisibleHeight = getChildVisibleHeightInParent(itemView, this.mMediaList);
            // Half-visible test without division: with a height of 400, a visible height of 200
            // passes and 199 fails.
            if (2 * itemVisibleHeight >= itemHeight) {
                float itemHeightRate = itemVisibleHeight / itemHeight;
                if (itemHeightRate >= maxItemHeightRate) {
                    // Only an item at least as visible as every item checked so far goes to the
                    // front. Less visible ones are appended, so the order after the first element
                    // is not sorted.
                    result.add(0, attachMediaItems.get(index));
                    maxItemHeightRate = itemHeightRate;
                } else {
                    result.add(attachMediaItems.get(index));
                }
            }
        }
        return result;
    }

    private boolean containMediaItem(List<IMediaItem> validItems, IMediaItem selectedItem) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{validItems, selectedItem}, this, changeQuickRedirect, false, 42183, new Class[]{List.class, IMediaItem.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (validItems == null || validItems.isEmpty() || selectedItem == null) {
            return false;
        }
        boolean result = false;
        for (IMediaItem validMediaItem : validItems) {
            // Keys are compared with TextUtils.equals, so two null keys count as a match.
            if (TextUtils.equals(validMediaItem.itemKey(), selectedItem.itemKey())) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void filterInValidItem(LinkedList<IMediaItem> attachMediaItems) {
        if (PatchProxy.proxy(new Object[]{attachMediaItems}, this, changeQuickRedirect, false, 42180, new Class[]{LinkedList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (attachMediaItems == null || attachMediaItems.isEmpty()) {
            return;
        }
        // Removes entries of itemType 0 in place. The index-- makes the loop revisit the slot that
        // the next element shifts into, so consecutive invalid items are all removed.
        for (int index = 0; index < attachMediaItems.size(); index++) {
            if (!isValidMedia(attachMediaItems.get(index))) {
                attachMediaItems.remove(index);
                index--;
            }
        }
    }

    private boolean hasAttachedVideo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42178, new Class[0], Boolean.TYPE);
        // itemType 1 marks a video. Callers cast the selected item to IVideoItem based on this
        // test, so items of type 1 must implement IVideoItem.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : this.selectedItem != null && this.selectedItem.itemType() == 1;
    }

    private boolean isValidMedia(IMediaItem mediaItem) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mediaItem}, this, changeQuickRedirect, false, 42179, new Class[]{IMediaItem.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = true;
        if (mediaItem.itemType() == 0) {
            result = false;
        }
        return result;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 42184, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 42177, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        for (ILifeItem lifeItem : this.lifeItems) {
            // Each life item receives true while the list is dragging or settling, and false when
            // it is idle.
            lifeItem.onScrollStatus(!(newState == RecyclerView.SCROLL_STATE_IDLE));
            // An immersion card ends handling for this event. Life items after it get no status,
            // and the drag, idle and selection steps are skipped.
            if (lifeItem instanceof SearchCompositeCardNewViewHolderV4 && ((SearchCompositeCardNewViewHolderV4) lifeItem).isImmersionCard()) {
                return;
            }
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            syncDrag();
        }
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // On idle, the selected video is told first, then invalid entries are pruned before
        // ranking.
        syncIdle();
        filterInValidItem(this.attachMediaItems);
        List<IMediaItem> validItems = calValidMediaItem(this.attachMediaItems);
        if (validItems.isEmpty()) {
            if (null != this.selectedItem) {
                this.selectedItem.onUnselected();
                this.selectedItem = null;
            }
            return;
        }
        // A selected item that is still at least half visible stays selected, even if another item
        // is more visible.
        if (containMediaItem(validItems, this.selectedItem)) {
            return;
        }
        unselectedItem(this.selectedItem);
        IMediaItem mediaItem = validItems.get(0);
        selectedItem(mediaItem);
    }

    public void unselectedItem(IMediaItem mediaItem) {
        if (PatchProxy.proxy(new Object[]{mediaItem}, this, changeQuickRedirect, false, 42181, new Class[]{IMediaItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == mediaItem) {
            return;
        }
        // selectedItem is cleared even when the item passed in is not the current selection.
        this.selectedItem = null;
        mediaItem.onUnselected();
    }

    public void selectedItem(IMediaItem mediaItem) {
        if (PatchProxy.proxy(new Object[]{mediaItem}, this, changeQuickRedirect, false, 42182, new Class[]{IMediaItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == mediaItem) {
            return;
        }
        // Selecting the same key again is ignored, so onSelected is not repeated for an item that
        // is already selected.
        if (this.selectedItem != null &&
                TextUtils.equals(this.selectedItem.itemKey(), mediaItem.itemKey())) {
            return;
        }
        this.selectedItem = mediaItem;
        mediaItem.onSelected();
        if (mediaItem instanceof IVideoItem) {
            // The item stays recorded after it is later unselected; the set is emptied only in
            // syncDestroy.
            existVideoItems.add((IVideoItem) mediaItem);
        }
    }

    public void setNeedSortAttachMedia(boolean needSortAttachMedia) {
        this.needSortAttachMedia = needSortAttachMedia;
    }

    public void sortMediaItemByPosition(LinkedList<IMediaItem> attachMediaItems) {
        if (PatchProxy.proxy(new Object[]{attachMediaItems}, this, changeQuickRedirect, false, 42196, new Class[]{LinkedList.class}, Void.TYPE).isSupported) {
            return;
        }
        Collections.sort(attachMediaItems, new Comparator<IMediaItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(IMediaItem left, IMediaItem right) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 42197, new Class[]{IMediaItem.class, IMediaItem.class}, Integer.TYPE);
                // Sorts by ascending adapter position. The casts need every entry to be a
                // ViewHolder, which holds for items added by the attach callback.
                return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : ((RecyclerView.ViewHolder) left).getAdapterPosition() - ((RecyclerView.ViewHolder) right).getAdapterPosition();
            }
        });
    }

    public float getChildVisibleHeightInParent(View childView, View parentView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{childView, parentView}, this, changeQuickRedirect, false, 42195, new Class[]{View.class, View.class}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        if (childView == null || parentView == null) {
            return 0;
        }
        // Adds the top of each ViewGroup ancestor below parentView, which gives the child's top in
        // parentView's coordinates.
        float childVirtualY = childView.getTop();
        ViewParent cParent = childView.getParent();
        while (cParent instanceof ViewGroup && cParent != parentView) {
            childVirtualY += ((ViewGroup) cParent).getTop();
            cParent = cParent.getParent();
        }
        float childRigntY = childVirtualY + childView.getMeasuredHeight();
        float parentVirtualY = 0;
        // This is the overlap of the child's span with the range from 0 to the parent's height.
        // For a top of 900, a height of 400 and a parent of 1000, it is min(1000, 1300) - max(0,
        // 900) = 100. A child wholly outside the parent gives zero or less.
        float visibleHeight = Math.min(parentView.getMeasuredHeight(), childRigntY) - Math.max(parentVirtualY, childVirtualY);
        return visibleHeight;
    }

    public void syncCircleHeaderCollapse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Collapse rebuilds the selection with the same rule as idle, but does not prune invalid
        // items first.
        this.isHeaderExpand = false;
        List<IMediaItem> validItems = calValidMediaItem(this.attachMediaItems);
        if (!validItems.isEmpty()) {
            if (containMediaItem(validItems, this.selectedItem)) {
                return;
            }
            unselectedItem(this.selectedItem);
            selectedItem(validItems.get(0));
        } else if (null != this.selectedItem) {
            this.selectedItem.onUnselected();
            this.selectedItem = null;
        }
    }

    public void syncCircleHeaderExpand() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isHeaderExpand = true;
        // Only a video selection is dropped here; a selection of another type stays set while the
        // header is expanded.
        if (hasAttachedVideo()) {
            unselectedItem(this.selectedItem);
        }
    }

    public void syncResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasAttachedVideo()) {
            ((IVideoItem) this.selectedItem).onResume();
        }
        // The GIF manager is resumed only when attached() is true, whether or not a video is
        // selected.
        if (mGifManagerV2.attached()) {
            mGifManagerV2.resume();
        }
    }

    public void syncPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasAttachedVideo()) {
            ((IVideoItem) this.selectedItem).onPause();
        }
        if (mGifManagerV2.attached()) {
            mGifManagerV2.pause();
        }
    }

    public void syncDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The selected video and every remembered video are released, then the set is emptied and
        // the GIF manager is released.
        if (hasAttachedVideo()) {
            ((IVideoItem) this.selectedItem).onRelease();
        }
        if (!this.existVideoItems.isEmpty()) {
            for (IVideoItem item : this.existVideoItems) {
                if (item != null) {
                    item.onRelease();
                }
            }
            this.existVideoItems.clear();
        }
        mGifManagerV2.release();
    }

    public void syncDrag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasAttachedVideo()) {
            ((IVideoItem) this.selectedItem).onDrag();
        }
    }

    public void syncIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasAttachedVideo()) {
            ((IVideoItem) this.selectedItem).onIdle();
        }
    }

    public void syncMediaListVisibilityChanged(int visibility) {
    }

    public void syncMediaListChildAttachedToWindow(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 42192, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        RecyclerView.ViewHolder holder = mMediaList.getChildViewHolder(child);
        if (holder instanceof IMediaItem) {
            this.attachMediaItems.addFirst((IMediaItem) holder);
        }
        if (holder instanceof ILifeItem) {
            // A life item gets onViewAttach as soon as it is tracked.
            this.lifeItems.add((ILifeItem) holder);
            ((ILifeItem) holder).onViewAttach();
        }
        if (holder instanceof FeedCommonBaseViewHolder) {
            ((FeedCommonBaseViewHolder) holder).startFeedContentGifDrawable();
        }
    }

    public void syncMediaListChildDetachedFromWindow(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 42193, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        RecyclerView.ViewHolder holder = mMediaList.getChildViewHolder(child);
        if (holder instanceof IMediaItem) {
            IMediaItem item = (IMediaItem) holder;
            // A selected item that detaches is unselected, matched by key, before it leaves the
            // attached list, so a detached view does not stay selected.
            if (null != this.selectedItem &&
                    TextUtils.equals(this.selectedItem.itemKey(), item.itemKey())) {
                unselectedItem(item);
                this.selectedItem = null;
            }
            this.attachMediaItems.remove(item);
        }
        if (holder instanceof ILifeItem) {
            if (this.lifeItems.contains(holder)) {
                this.lifeItems.remove(holder);
            }
            ((ILifeItem) holder).onViewDetach();
        }
        if (holder instanceof FeedCommonBaseViewHolder) {
            ((FeedCommonBaseViewHolder) holder).stopFeedContentGifDrawable();
        }
    }

    public GifManager getGifManagerV2() {
        return mGifManagerV2;
    }
}
