/*
 * Static helpers and adapters that bind data to Android list, pager and expandable list views
 * through caller-supplied renderer callbacks. adaptList feeds a SimpleAdapter one row per index
 * and hands each row's container view and position to a renderer. ArrayAdapterGP is a generic
 * BaseAdapter over a caller's List that inflates or recycles row views and passes them to a
 * BaseViewRenderer. SimpleListAdaption attaches an ArrayAdapterGP to a list and, given a
 * MoreLoader, appends pages of data as the user scrolls. SimplePagerAdapter uses each page View as
 * its own key object, and SimplerExpandableListAdapter drives an expandable list from group and
 * child counts alone.
 */
package com.netease.ps.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Serves only as a container for the nested adapter types and the static adaptList helper.
 */
public class ListAdapting {
    @Deprecated
    public interface ViewRendererByPos {
        /**
         * Receives the row's container view and the zero-based row index.
         */
        void renderView(View v, int position);
    }

    /**
     * Each row carries only its index, so all row content must come from the renderer.
     */
    @Deprecated
    public static void adaptList(Context context, ListView lv, int listSize, int resLayout,
                                 final int resContainer, final ViewRendererByPos renderer) {
        // One map per row, whose only key "c" holds the index as text, gives SimpleAdapter
        // listSize rows; for listSize 3 the maps are {"c":"0"}, {"c":"1"} and {"c":"2"}.
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < listSize; ++i) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("c", "" + i);
            list.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(context, list, resLayout,
                new String[] { "c" },
                new int[] { resContainer });
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // Returning false for any other view leaves that view to SimpleAdapter's default
                // binding.
                if (view.getId() == resContainer) {
                    // textRepresentation is the string stored under "c", so parsing it recovers
                    // the row index; row 2's container receives renderView(v, 2).
                    renderer.renderView(view, Integer.parseInt(textRepresentation));
                    return true;
                }
                return false;
            }
        });

        lv.setAdapter(adapter);
    }

    /**
     * Keeps the given List reference itself, so add, remove, insert, clear and sort change the
     * caller's list as well.
     */
    public static class ArrayAdapterGP<T> extends BaseAdapter {
        /**
         * Stays null until setDropDownResource sets it; it is used only when the drop-down layout
         * differs from the main row layout.
         */
        protected BaseViewRenderer<T> mDropDownRenderer;
        protected int mDropDownResource;

        protected Context mContext;
        protected LayoutInflater mInflater;
        protected List<T> mObjects;
        /**
         * When false, the mutators skip notification; any call to notifyDataSetChanged turns it
         * back on.
         */
        protected boolean mNotifyOnChange = true;
        protected int mResourceID;
        protected BaseViewRenderer<T> mViewRenderer;

        public ArrayAdapterGP(Context context, List<T> objects, int textViewResourceId,
                BaseViewRenderer<T> renderer) {
            mContext = context;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mResourceID = textViewResourceId;
            // Drop-down rows start out with the main layout, so until setDropDownResource is
            // called they also render through mViewRenderer.
            mDropDownResource = mResourceID;
            mObjects = objects;
            mViewRenderer = renderer;
        }

        /**
         * Picks the renderer by comparing layout ids rather than by caller: if the drop-down
         * layout equals mResourceID, drop-down rows also use mViewRenderer.
         */
        private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
            View view;

            // A recycled convertView keeps whatever the previous item put into it, so renderers
            // must set every field they use.
            if (convertView == null) {
                // Inflating with attachToRoot false lets the list view attach the row itself,
                // while parent still supplies the layout parameters.
                view = mInflater.inflate(resource, parent, false);
            } else {
                view = convertView;
            }

            T item = getItem(position);

            if (resource == mResourceID) {
                mViewRenderer.renderView(view, item, position);
            } else {
                mDropDownRenderer.renderView(view, item, position);
            }

            return view;
        }

        /**
         * Swaps in a new list and keeps the current layout and renderer.
         */
        public ArrayAdapterGP<T> adapt(List<T> objects) {
            return adapt(objects, null, null);
        }

        /**
         * A null resId or renderer keeps the current value; this method always notifies, whatever
         * mNotifyOnChange holds.
         */
        public ArrayAdapterGP<T> adapt(List<T> objects, Integer resId,
                BaseViewRenderer<T> renderer) {
            mObjects = objects;

            if (resId != null) {
                // The drop-down layout follows the main layout only while no drop-down renderer is
                // set, so a layout chosen through setDropDownResource is not overwritten.
                if (mDropDownRenderer == null) {
                    mDropDownResource = resId;
                }
                mResourceID = resId;
            }
            if (renderer != null) {
                mViewRenderer = renderer;
            }

            notifyDataSetChanged();
            return this;
        }

        /**
         * add, addAll, clear, insert, remove and sort all change the backing list first and notify
         * only while mNotifyOnChange is true.
         */
        public void add(T object) {
            mObjects.add(object);
            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }
        }

        public void addAll(List<T> objects) {
            mObjects.addAll(objects);
            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }
        }

        public void clear() {
            mObjects.clear();
            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }
        }

        public Context getContext() {
            return mContext;
        }

        @Override
        public int getCount() {
            return mObjects.size();
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createViewFromResource(position, convertView, parent, mDropDownResource);
        }

        @Override
        public T getItem(int position) {
            return mObjects.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so an item's id changes whenever items are inserted or
            // removed before it.
            return position;
        }

        public int getPosition(T item) {
            // Matches by equals; returns -1 when absent and the first index when the item occurs
            // more than once.
            return mObjects.indexOf(item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createViewFromResource(position, convertView, parent, mResourceID);
        }

        public void insert(T object, int index) {
            // index may range from 0 to getCount() inclusive; any other value makes the List
            // throw.
            mObjects.add(index, object);
            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Re-enabling here means setNotifyOnChange(false) lasts only until the next
            // notification: turn it off, make several changes, then call this once.
            mNotifyOnChange = true;
        }

        public void remove(T object) {
            // Removes only the first equal element; the adapter is notified even when nothing was
            // removed.
            mObjects.remove(object);
            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }
        }

        /**
         * Does not notify, so rows already shown keep their old look until the next refresh.
         */
        public void setDropDownResource(int resource, BaseViewRenderer<T> dropDownRenderer) {
            mDropDownResource = resource;
            mDropDownRenderer = dropDownRenderer;
        }

        public void setNotifyOnChange(boolean notifyOnChange) {
            mNotifyOnChange = notifyOnChange;
        }

        public void sort(Comparator<? super T> comparator) {
            // Sorts the backing list in place; equal items keep their order.
            Collections.sort(mObjects, comparator);
            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }
        }

        public interface BaseViewRenderer<T> {
            public void renderView(View v, T data, int position);
        }

        /**
         * Lets a renderer ignore the position by implementing only the two-argument form.
         */
        public abstract static class ViewRenderer<T> implements BaseViewRenderer<T> {
            public abstract void renderView(View v, T data);

            @Override
            public void renderView(View v, T data, int position) {
                renderView(v, data);
            }
        }
    }

    /**
     * Wraps an ArrayAdapterGP bound to the given view and optionally loads more rows as the user
     * scrolls near the end.
     */
    public static class SimpleListAdaption<D> {
        public static interface LoadMoreDoneCallback<D> {
            void notifyLoaded(List<D> newData);
        }

        public static interface MoreLoader<D> {
            boolean needsToLoadMore(AdapterView<ListAdapter> lv, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount);
            void loadData(LoadMoreDoneCallback<D> loadCompleteToCount);
        }

        private ArrayAdapterGP<D> mAdapter;

        /**
         * Keeps a second load from starting while one is outstanding; only the loader's callback
         * clears it.
         */
        private boolean mLoadingMore = false;

        public SimpleListAdaption(Context context, AdapterView<ListAdapter> lv, List<D> data,
                int view, ArrayAdapterGP.BaseViewRenderer<D> renderer) {
            this(context, lv, data, view, renderer, null);
        }

        public SimpleListAdaption(Context context, final AdapterView<ListAdapter> lv, List<D> data,
                int view, ArrayAdapterGP.BaseViewRenderer<D> renderer,
                final MoreLoader<D> moreLoader) {
            mAdapter = new ArrayAdapterGP<D>(context, data, view, renderer);

            lv.setAdapter(mAdapter);

            if (moreLoader != null) {
                mLoadingMore = false;

                // Only AbsListView subclasses offer scroll listeners, so any other AdapterView
                // combined with a loader raises an exception here.
                if (lv instanceof AbsListView) {
                    ((AbsListView) lv).setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem,
                                int visibleItemCount, int totalItemCount) {
                            // needsToLoadMore is still asked on every scroll event, even while a
                            // load is running; only the loadData call is held back.
                            if (moreLoader.needsToLoadMore(lv, firstVisibleItem, visibleItemCount,
                                        totalItemCount) && !mLoadingMore) {
                                // Setting the flag before loadData keeps it correct when the
                                // loader calls back synchronously: true is set first and the
                                // callback then resets it to false.
                                mLoadingMore = true;
                                moreLoader.loadData(new LoadMoreDoneCallback<D>() {
                                    @Override
                                    public void notifyLoaded(List<D> newData) {
                                        mAdapter.addAll(newData);
                                        // addAll already notifies while notification is on; this
                                        // extra call also covers the case where it was turned off,
                                        // and turns it back on.
                                        mAdapter.notifyDataSetChanged();

                                        mLoadingMore = false;
                                    }
                                });
                            }
                        }
                    });
                } else {
                    throw new RuntimeException("auto-load-more feature only supports AdapterView descendent");
                }
            }
        }

        public ArrayAdapterGP<D> getAdapter() {
            return mAdapter;
        }
    }

    /**
     * Each page's key object is the page View itself, so subclasses supply only the page count and
     * a way to build each view.
     */
    public abstract static class SimplePagerAdapter extends PagerAdapter {
        public SimplePagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page View, so destroying a page just detaches that view from
            // the pager.
            container.removeView((View) object);
        }

        public abstract int getCount();

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = onInstantiateItemImpl(container, position);

            // A view that already has a parent is returned without being added, since addView
            // rejects a child that already has one.
            if (v.getParent() == null) {
                container.addView(v);
            }

            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity, which holds because instantiateItem returns the view
            // itself.
            return view == (View) object;
        }

        public abstract View onInstantiateItemImpl(ViewGroup container, int position);
    }

    /**
     * Holds no data: groups and children are known only by position, and renderers bind views from
     * those positions; adapt must run before the adapter is used, because it sets the counts and
     * the inflater.
     */
    public static class SimplerExpandableListAdapter extends BaseExpandableListAdapter {
        public static interface ChildViewRenderer {
         public void renderView(View v, int groupPos, int childPos);
        };

        public static interface GroupViewRenderer {
            public void renderView(View v, int groupPos);
        };

        private Context mContext;
        private LayoutInflater mInflater;

        private int mGroupCount;
        /**
         * Entry i is the child count of group i, so it needs at least mGroupCount entries.
         */
        private ArrayList<Integer> mChildrenCounts;
        private int mGroupLayout;
        private int mCollapsedGroupLayout;
        private int mChildLayout;

        /**
         * Layout inflated for the last child of each group.
         */
        private int mLastChildLayout;

        private GroupViewRenderer mGroupRenderer;
        private ChildViewRenderer mChildRenderer;

        public SimplerExpandableListAdapter(Context context) {
            mContext = context;
        }

        /**
         * Stores everything without notifying and returns this so the call can be chained.
         */
        public SimplerExpandableListAdapter adapt(int groupCount, ArrayList<Integer> childrenCounts,
                int groupViewLayout, int collapsedGroupViewLayout, int childViewLayout,
                int lastChildViewLayout,
                GroupViewRenderer groupRenderer, ChildViewRenderer childRenderer) {
            mGroupCount = groupCount;
            mChildrenCounts = childrenCounts;
            mGroupLayout = groupViewLayout;
            mCollapsedGroupLayout = collapsedGroupViewLayout;
            mChildLayout = childViewLayout;
            mLastChildLayout = lastChildViewLayout;
            mGroupRenderer = groupRenderer;
            mChildRenderer = childRenderer;
            mInflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return this;
        }

        /**
         * Uses the same layout for expanded and collapsed groups, and for last and ordinary
         * children.
         */
        public SimplerExpandableListAdapter adapt(int groupCount, ArrayList<Integer> childrenCounts,
                int groupViewLayout, int childViewLayout,
                GroupViewRenderer groupRenderer, ChildViewRenderer childRenderer) {
            return adapt(groupCount, childrenCounts, groupViewLayout, groupViewLayout,
                    childViewLayout, childViewLayout,
                    groupRenderer, childRenderer);
        }

        @Override
        public Object getChild(int groupPos, int childPos) {
            // Builds a new [groupPos, childPos] list on each call, so two calls return equal but
            // distinct objects.
            ArrayList<Integer> arr = new ArrayList<Integer>();
            arr.add(groupPos);
            arr.add(childPos);
            return arr;
        }

        @Override
        public long getChildId(int groupPos, int childPos) {
            // Group index fills the high 32 bits and child index the low ones: group 2, child 5
            // gives (2 << 32) + 5 = 8589934597.
            return (((long) groupPos) << 32) + childPos;
        }

        @Override
        public View getChildView(int groupPos, int childPos, boolean lastChild,
                View convertView, ViewGroup parent) {
            View child;

            // Recycling is safe because getChildType sorts views by layout, so the list returns a
            // last-child view only for a last child.
            if (convertView == null) {
                child = mInflater.inflate(lastChild ? mLastChildLayout : mChildLayout,
                        parent, false);
            } else {
                child = convertView;
            }

            mChildRenderer.renderView(child, groupPos, childPos);

            return child;
        }

        @Override
        public int getChildTypeCount() {
            // Type 0 is an ordinary child and type 1 is the last child of a group.
            return 2;
        }

        @Override
        public int getChildType(int groupPos, int childPos) {
            // For a group with 3 children, childPos 2 gives type 1 and positions 0 and 1 give type
            // 0.
            return childPos == getChildrenCount(groupPos) - 1 ? 1 : 0;
        }

        @Override
        public int getChildrenCount(int groupPos) {
            return mChildrenCounts.get(groupPos);
        }

        @Override
        public Object getGroup(int groupPos) {
            return groupPos;
        }

        @Override
        public int getGroupCount() {
            return mGroupCount;
        }

        @Override
        public long getGroupId(int groupPos) {
            return groupPos;
        }

        @Override
        public View getGroupView(int groupPos, boolean isExpanded, View convertView,
                ViewGroup parent) {
            View group;

            // Group views all share the single default group type, so a recycled view could come
            // from either state; the layout therefore has to be inflated fresh whenever the two
            // group layouts differ.
            if (convertView == null || mGroupLayout != mCollapsedGroupLayout) {
                // Expanded groups use mGroupLayout and collapsed ones use mCollapsedGroupLayout.
                // Views are recycled only when both layouts are the same.
                group = mInflater.inflate(isExpanded ? mGroupLayout : mCollapsedGroupLayout,
                        parent, false);
            } else {
                group = convertView;
            }

            mGroupRenderer.renderView(group, groupPos);

            return group;
        }

        @Override
        public boolean hasStableIds() {
            // Ids come from positions, so they are not stable when the counts change.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPos, int childPos) {
            return true;
        }
    }
}
