/*
 * Base RecyclerView adapter for search lists whose data ends in a footer row. A subclass supplies
 * two sentinel items, one meaning no more results and one meaning more can load, and the adapter
 * maps them to their own view types. setDatas and addDatas fill mDatas. setIsNoMore then swaps the
 * sentinel at the end of the list and records the state in mIsNoMore. getItemViewType compares
 * each item with the sentinels by reference, and helper methods report whether the next row is a
 * normal item or whether a no-more row is present.
 */
package com.netease.gl.compfeed.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.search.viewholder.SearchNoMoreItemViewHolder;
import com.netease.gl.service.base.list.LoadMoreViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchFooterBaseAdapter<T> extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View types returned by getItemViewType: 0 for normal rows, 1 for the no-more sentinel and 2
     * for the load-more sentinel.
     */
    public static final int NORMAL_ITEM_TYPE = 0;
    public static final int NO_MORE_ITEM_TYPE = 1;
    public static final int LOAD_MORE_ITEM_TYEP = 2;//load more 就是上拉加载
    /**
     * Holds the real items plus any sentinel added by setIsNoMore; it stays null until setDatas or
     * addDatas runs.
     */
    protected List<T> mDatas;
    protected boolean mIsNoMore = false;

    public boolean isNoMoreItem(T item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 66753, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Compares by reference, so only the exact instance returned by getNoMoreFlag counts, not
        // an equal copy.
        return item != null && item == getNoMoreFlag();
    }

    public boolean isLoadMoreItem(T item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 66754, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return item != null && item == getLoadMoreFlag();
    }

    /**
     * If either flag method returns null, setIsNoMore skips sentinel handling, and a null no-more
     * flag makes isHasNoMoreItem report false.
     */
    public abstract T getLoadMoreFlag();

    public abstract T getNoMoreFlag();

    /**
     * Default footer holders; subclasses can override these to use other views.
     */
    public RecyclerView.ViewHolder getNoMoreViewHoler(Context context, ViewGroup paltform) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, paltform}, this, changeQuickRedirect, false, 66750, new Class[]{Context.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return SearchNoMoreItemViewHolder.create(context, paltform);
    }


    public RecyclerView.ViewHolder getLoadMoreViewHolder(Context context, ViewGroup paltform) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, paltform}, this, changeQuickRedirect, false, 66751, new Class[]{Context.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new LoadMoreViewHolder(paltform);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 66760, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int itemViewType = NORMAL_ITEM_TYPE;
        // getItemCount returns 0 for a null list, so positions are only asked for once data
        // exists. The no-more check runs first, so an item matching both sentinels is typed as
        // no-more. Example: [a, b, LOAD] gives types 0, 0 and 2.
        if (isNoMoreItem(mDatas.get(position))) {
            itemViewType = NO_MORE_ITEM_TYPE;
        } else if (isLoadMoreItem(mDatas.get(position))) {
            itemViewType = LOAD_MORE_ITEM_TYEP;
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66759, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int count = 0;
        if (mDatas != null) {
            count = mDatas.size();
        }
        return count;
    }

    public void setDatas(List<T> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 66757, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the caller's list itself rather than a copy, so later sentinel changes by
        // setIsNoMore edit that same list.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        // Null or empty input changes nothing and skips the redraw.
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 66758, new Class[]{List.class}, Void.TYPE).isSupported || datas == null || datas.size() == 0) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Appends at the end, after any sentinel already present; calling setIsNoMore afterwards
        // moves the sentinel back to the end.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        // Returns the live list, sentinels included.
        return mDatas;
    }

    public void setIsNoMore(boolean noMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(noMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 66752, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is stored even when the list is null or empty, but no sentinel is added in that
        // case.
        mIsNoMore = noMore;
        List<T> datas = mDatas;

        T noMoreFlag = getNoMoreFlag();
        T loadMoreFlag = getLoadMoreFlag();
        if (datas != null && datas.size() > 0 && noMoreFlag != null && loadMoreFlag != null) {
            // Removes one occurrence of each sentinel, then appends the chosen one, so the footer
            // ends up last. Example: [a, b, LOAD] with true becomes [a, b, NO_MORE]; with false it
            // stays [a, b, LOAD].
            if (noMore) {

                if (datas.contains(noMoreFlag)) {
                    datas.remove(noMoreFlag);
                }
                if (datas.contains(loadMoreFlag)) {
                    datas.remove(loadMoreFlag);
                }
                datas.add(noMoreFlag);
            } else {
                if (datas.contains(noMoreFlag)) {
                    datas.remove(noMoreFlag);
                }
                if (datas.contains(loadMoreFlag)) {
                    datas.remove(loadMoreFlag);
                }
                datas.add(loadMoreFlag);
            }
        }
        // Redraws even when the list was left unchanged.
        notifyDataSetChanged();
    }

    /**
     *
     * @return 是否没有更多数据
     */
    public boolean isNoMore() {
        return mIsNoMore;
    }

    /**
     * 判断后面一个位置的item是否为NormalItem，
     */
    public boolean isNextItemNormal(int currentPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(currentPosition)}, this, changeQuickRedirect, false, 66756, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Example with [a, b, NO_MORE]: position 0 gives true, position 1 gives false because the
        // next row is the sentinel, and position 2 gives false because no row follows. Any
        // exception while typing the row is printed and yields false.
        boolean isNextNormal = false;
        try {
            if (mDatas != null && currentPosition + 1 < mDatas.size() && getItemViewType(currentPosition + 1) ==
                    NORMAL_ITEM_TYPE) {
                isNextNormal = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNextNormal;
    }

    /**
     * 是否存在NoMoreItem
     */
    public boolean isHasNoMoreItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66755, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean hashNoMoreitem = false;
        if (mDatas != null) {
            T noMoreFlag = getNoMoreFlag();
            if (noMoreFlag == null) {
                hashNoMoreitem = false;
            } else {
                // Uses contains, which compares with equals rather than the reference check in
                // isNoMoreItem.
                hashNoMoreitem = mDatas.contains(noMoreFlag);
            }
        }
        return hashNoMoreitem;
    }
}
