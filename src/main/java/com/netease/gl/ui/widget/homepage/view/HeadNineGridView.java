/*
 * Arranges the views from a HeadNineGridAdapter into a grid of square cells, three per row, and
 * forwards taps on each cell's image to an ImageClickListener. setAdapter drops the old children,
 * adds one view per adapter item and records them in mImageViews. onMeasure computes the content
 * width mAvailableWidth and the cell size, and layoutChildren places children left to right from
 * those values. Most methods first call PatchProxy; when it reports the call as supported, its
 * result replaces the method body.
 */
package com.netease.gl.ui.widget.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.view.GridImageItem;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class HeadNineGridView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener {
    private final float baseUnitRatio = 1 / 4f;
    /**
     * Gap in pixels between neighbouring cells, both across and down; starts at 1dp from
     * getInitSpace.
     */
    private int mSpace;
    protected HeadNineGridAdapter mAdapter;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Content width without padding; written by onMeasure and read by layoutChildren, so it stays
     * 0 until the first measure pass.
     */
    private int mAvailableWidth = 0;
    /**
     * The children in adapter order, passed whole to the click listener; stays null until a
     * non-empty adapter is set.
     */
    private List<View> mImageViews;
    private ImageClickListener listener;


    public HeadNineGridView(Context context) {
        this(context, null);
    }

    public HeadNineGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 136495, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view listens to its own child additions and removals, but both callbacks below are
        // empty.
        setOnHierarchyChangeListener(this);
        mSpace = getInitSpace(context);

    }

    public int getInitSpace(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 136498, new Class[]{Context.class}, Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : DisplayUtil.dip2px(context, 1f);
    }

    public void setSpace(int space) {
        this.mSpace = space;
    }

    public int getSpace() {
        return mSpace;
    }

    /**
     * Asks the adapter for one view per item, always passing 1 as the first argument and the item
     * index as the second. Each view is inserted at that index without requesting a layout.
     * mImageViews must already be non-null, which setAdapter ensures before calling this.
     */
    private void addChildrenData(HeadNineGridAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 136503, new Class[]{HeadNineGridAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        int max = adapter.getCount();
        for (int i = 0; i < max; i++) {
            View itemImage = adapter.getView(1, i);
            addViewInLayout(itemImage, i, itemImage.getLayoutParams(), true);
            mImageViews.add(itemImage);
        }
    }

    public HeadNineGridAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Rebuilds every child from the adapter already held; if that adapter is null or empty, all
     * children are removed instead.
     */
    public void resetAdapter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136502, new Class[0], Void.TYPE).isSupported) {
            setAdapter(mAdapter);
        }
    }
    public void setAdapter(HeadNineGridAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 136501, new Class[]{HeadNineGridAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // For a null or empty adapter, only the children are removed; mAdapter and mImageViews
        // keep their previous values.
        if (adapter == null || adapter.getCount() <= 0) {
            removeAllViews();
        } else {
            if (mImageViews == null) {
                mImageViews = new ArrayList<>();
            } else {
                mImageViews.clear();
            }
            mAdapter = adapter;
            // Children are removed and re-added without layout requests, so only the single
            // requestLayout below triggers measure and layout.
            removeViewsInLayout(0, getChildCount());
            addChildrenData(mAdapter);
            requestLayout();
        }
    }


    /**
     * Only getView and getCount are called in this class.
     */
    public interface HeadNineGridAdapter<T> {

        View getView(int pos, int index);

        int getCount();

        T getItem(int position);

        void removeData(T data);

        List<T> getData();

    }

    /**
     * Accepts only HeadGridImageItem children; any other view, including one returned by the
     * adapter, makes this throw ClassCastException.
     */
    @Override
    public boolean addViewInLayout(View child, int index, LayoutParams params, boolean preventRequestLayout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(index), params, new Byte(preventRequestLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 136504, new Class[]{View.class, Integer.TYPE, LayoutParams.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (child instanceof HeadGridImageItem) {
            // 只接受 HeadGridImageItem 类型的子项
            return super.addViewInLayout(child, index, params, preventRequestLayout);
        } else {
            throw new ClassCastException(Util.d(""));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 136506, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        layoutChildren();
    }

    /**
     * Places children in a row until the next would pass the right edge, then starts a new row
     * below the tallest bottom so far. With mAvailableWidth 302, mSpace 1 and no padding, cells
     * are 100 wide: x positions are 0, 101 and 202, and the fourth child wraps to x 0, y 101.
     */
    public void layoutChildren() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final int childCount = getChildCount();

        int left = 0;
        int top = getPaddingTop();
        int lastBottom = 0;
        int lineHeight = 0;
        int lineWidth = getPaddingLeft();
        int index = 0;

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            final int childHeight = view.getMeasuredHeight();
            int childWidth = view.getMeasuredWidth();


            // A child that would end past the content width cannot go in this row. For the third
            // cell above, 202 + 100 = 302 still fits.
            if (lineWidth + childWidth > mAvailableWidth + getPaddingLeft()) {
                // If the child would end above the lowest bottom seen so far, it is stacked under
                // the previous child at the same left edge. With equal cell heights, 0 + 100 + 1
                // <= 100 fails, so the child wraps to a new row instead.
                if (top + childHeight + mSpace <= lineHeight) {
                    top = lastBottom + mSpace; // 垂直方向上填补空缺
                } else {
                    left = getPaddingLeft();
                    top = lineHeight + mSpace; // 换到下一行
                }
            } else {
                left = lineWidth;
            }

            int right = left + childWidth;
            int bottom = top + childHeight;

            view.layout(left, top, right, bottom);

            lastBottom = bottom;
            // The next child starts one space after this one, and lineHeight tracks the lowest
            // bottom placed so far.
            lineWidth = right + mSpace;
            lineHeight = Math.max(bottom, lineHeight);
            index++;
            if (view instanceof HeadGridImageItem) {
                if (((HeadGridImageItem) view).getImageView() != null) {
                    // The listener is set again on every layout pass; the captured index equals
                    // the child's position i.
                    final int finalIndex = index - 1;
                    (((HeadGridImageItem) view).getShowImageView()).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 136508, new Class[]{View.class}, Void.TYPE).isSupported && null != listener)
                                listener.onImageClick(finalIndex, mImageViews);
                        }
                    });
                }
            }
        }
    }


    /**
     * Counts adapter items rather than attached children, and returns 0 when no adapter has been
     * set.
     */
    public int getImageChildCount() {
        int childCount;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136500, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (mAdapter != null) {
            childCount = mAdapter.getCount();
        } else {
            childCount = 0;
        }
        return childCount;
    }

    @Override
    public int getChildCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136499, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : super.getChildCount();
    }

    /**
     * The grid width is the whole window width, not the width offered by the parent.
     */
    public int getGridViewWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136497, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        return DisplayUtil.getWindowWidth(getContext());
    }

    /**
     * With no adapter items this uses the default ViewGroup measurement. Otherwise each
     * HeadGridImageItem gets an exact square cell, and the width in widthMeasureSpec is never
     * read.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 136505, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getImageChildCount() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 计算有效区域的宽度，每行三个子项
        mAvailableWidth = getGridViewWidth() - getPaddingLeft() - getPaddingRight();
        // Two gaps separate three cells, and the division truncates. For example, a width of 300
        // with mSpace 1 gives (300 - 2) / 3 = 99.
        int childHeight = (mAvailableWidth - mSpace * 2) / 3;
        for (int index = 0; index < getChildCount(); index++) {
            View childItem = getChildAt(index);
            if (childItem instanceof HeadGridImageItem) {
                int childWidth = (mAvailableWidth - mSpace * 2) / 3;
                childItem.setLayoutParams(new LayoutParams(childWidth, childHeight));
                measureChild(childItem, MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
        }
        // The height always covers three rows and two gaps, whatever the child count. Padding is
        // added to the width but not to the height.
        setMeasuredDimension(mAvailableWidth + getPaddingLeft() + getPaddingRight(), 3 * childHeight + mSpace * 2);
    }


    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    public interface ImageClickListener {
        void onImageClick(int pos, List<View> imageViews);
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the drawable from each recorded child that is a GridImageItem with a non-null image
     * view; other children are skipped.
     */
    public void clearImageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mImageViews != null && !mImageViews.isEmpty()) {
            for (View imageView : mImageViews) {
                if (imageView instanceof GridImageItem) {
                    ImageView ig=((GridImageItem) imageView).getImageView();
                    if(ig!=null){ig.setImageDrawable(null);}
                }
            }
        }
    }
}
