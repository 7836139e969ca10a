/*
 * Shows a set of feed images in a custom ViewGroup. setAdapter asks GridImageTypeCreator for one
 * size-type code per image, gets a view for each code from a weak pool for that type through the
 * adapter's getView, and attaches the views without a layout pass before a single requestLayout.
 * onMeasure gives each GridImageItem child an exact size from its type code, the available width,
 * a 0.27 base unit and the gap, then sets a total height chosen by child count. onLayout places
 * children left to right, and a smaller child stacks under its neighbour when it fits beside a
 * taller one. Removed children go back into their type's pool through the hierarchy listener, so a
 * rebuild reuses them, and GIF playback is handed to a GifManager that is released whenever the
 * adapter changes.
 */
package com.netease.gl.compfeed.feed.list.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.list.GridImageTypeCreator;
import com.netease.gl.compfeed.feed.list.SimpleWeakObjectPool;
import com.netease.gl.compfeed.feed.list.view.feedImage.FeedImageAdapter;
import com.netease.gl.compfeed.feed.list.view.feedImage.FeedImages;
import com.netease.gl.compfeed.feed.list.view.feedImage.ImageClickListener;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.model.Media;

import tracking.ViewClickTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NineGridView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener, FeedImages {

    /**
     * Robust patch hook: when a patch is installed, each PatchProxy.proxy check below lets the
     * patch run in place of the method body and return its result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Adapter currently shown; null when none was set or when the last one set was not a
     * NineGridAdapter.
     */
    protected NineGridAdapter mAdapter;
    /**
     * Grid width without padding, recomputed in onMeasure; it stays 0 until a measure pass with at
     * least one image, and layoutChildren wraps rows against it.
     */
    private int mAvailableWidth = 0;
    /**
     * Gap in pixels between cells, 4dp by default from getInitSpace; it is also added into the
     * sizes of cells that span rows or columns.
     */
    private int mSpace;
    private ImageClickListener listener;
    /**
     * Weak pools keyed by the size-type codes 0 to 4, filled by onChildViewRemoved and drained by
     * getViewByType: code 0 uses this pool, 1 the half-width tall pool, 2 the half-width short
     * pool, 3 the two-cell-wide pool and 4 the square pool.
     */
    private SimpleWeakObjectPool<View> W_3_H_2_POOL;//屏幕宽度,2单位(Height)
    private SimpleWeakObjectPool<View> W_HALF_H_1_POOL;//半格宽1单位(Height)
    private SimpleWeakObjectPool<View> W_HALF_H_2_POOL;//半格宽2单位(Height)
    private SimpleWeakObjectPool<View> W_2_H_1_POOL;//2格宽1格高
    private SimpleWeakObjectPool<View> W_1_H_1_POOL;//1格宽1格高
    /**
     * Views attached by addChildrenData in adapter order, so index i pairs with adapter item i;
     * null until the first non-empty NineGridAdapter is set.
     */
    private List<View> mImageViews;
    /**
     * Last manager passed to startPlayGif; stopPlayGif releases and clears it.
     */
    private GifManager gifManager;
    /**
     * Base unit as a share of the available width; 1000 px available gives a 270 px unit for the
     * row heights in onMeasure.
     */
    private final float baseUnitRatio = 0.27f;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Builds the children for the adapter's item count: one type code per cell from
     * GridImageTypeCreator, one view per code, then cover drawables for the first views that have
     * a matching cover entry. Views are attached with layout requests suppressed, so the caller
     * must request layout afterwards, as setAdapter does. A null type array adds nothing, and
     * covers are then requested for zero views.
     */
    private void addChildrenData(NineGridAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 51120, new Class[]{NineGridAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        int[] resultTypes = GridImageTypeCreator.getTypes(adapter.getCount());
        if (resultTypes != null) {
            for (int i = 0, len = resultTypes.length; i < len; i++) {
                View item = getViewByType(resultTypes[i], i, adapter);
                // The addViewInLayout override below accepts only GridImageItem or CornerView
                // children; any other view throws.
                addViewInLayout(item, i, item.getLayoutParams(), true);
                mImageViews.add(item);
            }
        }
        int[] coverResD = GridImageTypeCreator.getCovers(mImageViews.size());
        if (coverResD != null) {
            for (int i = 0; i < mImageViews.size(); i++) {
                // A cover is set only on a GridImageItem, and only while the cover array has an
                // entry for that index.
                if (i < coverResD.length && mImageViews.get(i) instanceof GridImageItem) {
                    Drawable drawable = getContext().getResources().getDrawable(coverResD[i]);
                    ((GridImageItem) mImageViews.get(i)).setImageCover(drawable);
                }
            }
        }

    }

    /**
     * Cancels pending image loads for pooled, detached views by passing the ImageView of each
     * still-reachable GridImageItem to GLImageLoader.clearRequest. A null or empty pool, a cleared
     * reference or a view of another class is skipped.
     */
    private void clearPoolRequest(SimpleWeakObjectPool<View> poolArr) {
        if (PatchProxy.proxy(new Object[]{poolArr}, this, changeQuickRedirect, false, 51112, new Class[]{SimpleWeakObjectPool.class}, Void.TYPE).isSupported) {
            return;
        }
        if (poolArr == null || poolArr.size() == 0) {
            return;
        }

        WeakReference<View>[] weakRefArray = poolArr.getPool();
        if (weakRefArray.length > 0) {
            for (WeakReference<View> viewWeakReference : weakRefArray) {
                if (viewWeakReference != null) {
                    View view = viewWeakReference.get();
                    if (view != null && view instanceof GridImageItem) {
                        ImageView imageView = ((GridImageItem) view).getImageView();
                        GLImageLoader.clearRequest(imageView);
                    }
                }
            }
        }
    }

    /**
     * Takes a recycled view from the pool for the type code, which may be null when the pool is
     * empty or the code is outside 0 to 4, and lets the adapter bind or create the view for the
     * position with it as convertView. With a null adapter the pooled view, possibly null, is
     * returned as is, while addChildrenData relies on a non-null result.
     */
    @NonNull
    private View getViewByType(int type, int position, NineGridAdapter adapter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(position), adapter}, this, changeQuickRedirect, false, 51121, new Class[]{Integer.TYPE, Integer.TYPE, NineGridAdapter.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View result = null;
        switch (type) {
            case 0:
                result = W_3_H_2_POOL.get();
                break;
            case 1:
                result = W_HALF_H_2_POOL.get();
                break;
            case 2:
                result = W_HALF_H_1_POOL.get();
                break;
            case 3:
                result = W_2_H_1_POOL.get();
                break;
            case 4:
                result = W_1_H_1_POOL.get();
                break;
            default:
                break;
        }
        if (adapter != null) {
            result = adapter.getView(type, position, result);
        }
        return result;
    }

    /**
     * Registers this view as its own hierarchy listener so removed children flow back to the
     * pools, creates one pool per type code and sets the default gap.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 51109, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOnHierarchyChangeListener(this);
        W_3_H_2_POOL = new SimpleWeakObjectPool<View>(1);
        W_HALF_H_1_POOL = new SimpleWeakObjectPool<View>(4);
        W_HALF_H_2_POOL = new SimpleWeakObjectPool<View>(2);
        W_2_H_1_POOL = new SimpleWeakObjectPool<View>(2);
        W_1_H_1_POOL = new SimpleWeakObjectPool<View>(9);
        mSpace = getInitSpace(context);
    }

    /**
     * Restricts children to GridImageItem and CornerView; any other view fails with a
     * ClassCastException whose message comes from a string resource. addChildrenData adds every
     * cell through here.
     */
    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(index), params, new Byte(preventRequestLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51122, new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (child instanceof GridImageItem || child instanceof CornerView) {
            return super.addViewInLayout(child, index, params, preventRequestLayout);
        } else {
            throw new ClassCastException(ContextProvider.getGlobalContext().getString(R.string.main_nine_grid_view_addiview__view_child__ninegridview_can_only_put_imageview));
        }
    }

    /**
     * Blanks the image of each attached GridImageItem without cancelling its load; does nothing
     * before a non-empty adapter has been set.
     */
    @Override
    public void clearImageView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51110, new Class[0], Void.TYPE).isSupported) {
            if (mImageViews == null || mImageViews.isEmpty())
                return;
            for (View v : mImageViews) {
                if (v instanceof GridImageItem) {
                    ImageView iv = ((GridImageItem) v).getImageView();
                    if (iv != null) {
                        iv.setImageDrawable(null);
                    }
                }
            }
        }
    }

    /**
     * Cancels loads for the views in all five pools; attached children are not touched here.
     */
    @Override
    public void clearImageViewRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        clearPoolRequest(W_3_H_2_POOL);
        clearPoolRequest(W_HALF_H_1_POOL);
        clearPoolRequest(W_HALF_H_2_POOL);
        clearPoolRequest(W_2_H_1_POOL);
        clearPoolRequest(W_1_H_1_POOL);
    }

    public NineGridAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getChildCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51115, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : super.getChildCount();
    }

    /**
     * Window width minus 15dp on each side, independent of the measure spec; a 1080 px window at
     * density 3 gives 1080 - 90 = 990.
     */
    public int getGridViewWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51113, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dip2px(getContext(), 15.0f) * 2;
    }

    /**
     * Counts adapter items, not child views; with no adapter it returns 0, which makes onMeasure
     * fall back to the default ViewGroup measure.
     */
    public int getImageChildCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51116, new Class[0], Integer.TYPE);
        if (!result.isSupported) {
            return mAdapter != null ? mAdapter.getCount() : 0;
        }
        return ((Integer) result.result).intValue();
    }

    /**
     * Converts 4dp to pixels with the display density and truncates the result; at density 2.75
     * that is 11.
     */
    public int getInitSpace(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 51114, new Class[]{Context.class}, Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, context.getResources().getDisplayMetrics());
    }

    public int getSpace() {
        return mSpace;
    }

    /**
     * True as soon as any item of the adapter data reports isGif; false with no adapter or an
     * empty one.
     */
    @Override
    public boolean hasGif() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51127, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (mAdapter != null && mAdapter.getCount() > 0) {
            Iterator<Media> iterator = mAdapter.getData().iterator();
            Media media;
            while (iterator.hasNext()) {
                if ((media = iterator.next()).isGif()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Places children in index order from the top-left padding corner. cursorX is where the next
     * child would start on the current line, lastBottom is the bottom of the last placed child and
     * maxBottom the lowest bottom so far. Example with 1000 px and a 10 px gap: a 495x550 child
     * goes to (0,0), a 495x270 child to (505,0), and the next 495x270 no longer fits at 1010;
     * since 0+270+10 <= 550 it lands at (505,280) and ends at 550.
     */
    public void layoutChildren() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int childCount = getChildCount();
        int cursorX = getPaddingLeft();
        int cursorY = getPaddingTop();
        int lastBottom = 0;
        int maxBottom = 0;
        int left = 0;

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int height = view.getMeasuredHeight();
            int width = view.getMeasuredWidth();

            // The right edge is compared with the available width shifted by the left padding, so
            // a child ending exactly at the edge still fits.
            if (cursorX + width > mAvailableWidth + getPaddingLeft()) {
                // no room to the right: stack below the previous child if it fits beside a taller one, else start a new row
                if (cursorY + height + mSpace <= maxBottom) {
                    // Stacking keeps left from the previous child, so the new child sits in the
                    // same column directly below it.
                    cursorY = mSpace + lastBottom;
                } else {
                    // A new row starts at the left padding, one gap below the lowest child placed
                    // so far.
                    left = getPaddingLeft();
                    cursorY = mSpace + maxBottom;
                }
            } else {
                left = cursorX;
            }

            lastBottom = cursorY + height;
            view.layout(left, cursorY, left + width, lastBottom);
            if (maxBottom < lastBottom) {
                maxBottom = lastBottom;
            }

            // The listener captures the child index, which ImageClickListener receives together
            // with mImageViews; listeners are set again on every layout pass.
            final int finalIndex = i;
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51130, new Class[]{View.class}, Void.TYPE).isSupported
                            && NineGridView.this.listener != null) {
                        NineGridView.this.listener.onImageClick(finalIndex, NineGridView.this.mImageViews);
                    }
                }
            });
            // The next slot starts one gap after the child just placed, measured from that child's
            // actual left rather than the old cursor.
            cursorX = mSpace + width + left;
        }
    }

    @Override
    public void onChildViewAdded(View view, View view1) {
    }

    /**
     * Runs when a child leaves this view, including through removeAllViews and removeViewsInLayout
     * in setAdapter, and returns each GridImageItem to the pool for its type code; other views and
     * unknown codes are dropped.
     */
    @Override
    public void onChildViewRemoved(View view, View view1) {
        if (PatchProxy.proxy(new Object[]{view, view1}, this, changeQuickRedirect, false, 51126, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
            return;
        } else if (view1 instanceof GridImageItem) {
            switch (((GridImageItem) view1).getType()) {
                case 0:
                    this.W_3_H_2_POOL.put(view1);
                    break;
                case 1:
                    this.W_HALF_H_2_POOL.put(view1);
                    break;
                case 2:
                    this.W_HALF_H_1_POOL.put(view1);
                    break;
                case 3:
                    this.W_2_H_1_POOL.put(view1);
                    break;
                case 4:
                    this.W_1_H_1_POOL.put(view1);
                    break;
            }
        }
    }

    /**
     * The bounds passed in are not used; positions come only from the measured child sizes and the
     * padding.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Object[] objArr = {new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 51124, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        layoutChildren();
    }

    /**
     * With images present, sizes each GridImageItem exactly from its type code, stores matching
     * layout params, then sets a height chosen by child count. The incoming width spec is not
     * used: the measured width always comes from getGridViewWidth.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 51123, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getImageChildCount() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mAvailableWidth = getGridViewWidth() - getPaddingLeft() - getPaddingRight();
        // Truncated to whole pixels; 1000 px gives 270.
        int baseUnit = (int) (baseUnitRatio * mAvailableWidth);
        int width;
        int height;

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof GridImageItem) {
                switch (((GridImageItem) childView).getType()) {
                    // Example with 1000 px available and a 10 px gap, base unit 270: code 0 is
                    // 1000x550, two unit rows plus the gap; code 1 is (1000-10)/2 = 495 wide and
                    // 550 tall; code 2 is 495x270.
                    case 0:
                        width = mAvailableWidth;
                        height = baseUnit * 2 + mSpace;
                        break;
                    case 1:
                        width = mAvailableWidth - mSpace;
                        width /= 2;
                        height = baseUnit * 2 + mSpace;
                        break;
                    case 2:
                        width = mAvailableWidth - mSpace;
                        width /= 2;
                        height = baseUnit;
                        break;
                    case 3:
                        // Code 3 takes a third of the width less two gaps as its height,
                        // (1000-20)/3 = 326, and spans two such cells plus a gap, so 662 wide;
                        // code 4 is a 326 square.
                        height = mAvailableWidth - mSpace * 2;
                        height /= 3;
                        width = height * 2 + mSpace;
                        break;
                    case 4:
                        width = mAvailableWidth - mSpace * 2;
                        width = width / 3;
                        height = width;
                        break;
                    // Unknown codes measure as 0x0.
                    default:
                        width = 0;
                        height = 0;
                        break;
                }
                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                // The size is also kept in the layout params, and a recycled view carries them
                // back into addViewInLayout in addChildrenData.
                childView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                measureChild(childView, widthSpec, heightSpec);
            }
        }

        // The total height depends only on the child count. With the numbers above it is 552 for
        // up to 4 children, 834 for 5, 662 for 6 and 1000 otherwise. getChildCount includes
        // CornerView children too.
        if (getChildCount() <= 4) {
            height = baseUnit * 2;
            height += mSpace;
        } else if (getChildCount() == 5) {
            height = baseUnit * 3;
            height += mSpace * 2;
        } else if (getChildCount() == 6) {
            height = mAvailableWidth - mSpace * 2;
            height = height / 3 * 2;
            height += mSpace;
        } else {
            height = mAvailableWidth;
        }

        // Padding is added back, so the measured width equals getGridViewWidth.
        int finalWidth = mAvailableWidth + getPaddingLeft() + getPaddingRight();
        int finalHeight = height;
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * Reloads chosen cells in place through GridImageItem.loadForPostFeed with the media at the
     * same index, without rebuilding children. Indexes that are negative or beyond the child count
     * or data size are skipped, as are a null or empty array, a missing adapter and empty data.
     */
    public void reloadChildViewForPostFeed(int[] indexs) {
        if (PatchProxy.proxy(new Object[]{indexs}, this, changeQuickRedirect, false, 51119, new Class[]{int[].class}, Void.TYPE).isSupported) {
            return;
        } else if (indexs != null && indexs.length != 0 && mAdapter != null) {
            List data = mAdapter.getData();
            if (data != null && data.size() != 0) {
                int size = getChildCount();
                if (size != 0) {
                    for (int index = 0; index < indexs.length; index++) {
                        int i = indexs[index];
                        if (i >= 0 && i < size && i < data.size()) {
                            View childView = getChildAt(i);
                            Media media = (Media) data.get(i);
                            if (childView != null && (childView instanceof GridImageItem)) {
                                ((GridImageItem) childView).loadForPostFeed(media, null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds all children from the current adapter, for example after its data changed; with no
     * adapter it clears the grid.
     */
    public void resetAdapter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51118, new Class[0], Void.TYPE).isSupported) {
            setAdapter(mAdapter);
        }
    }

    /**
     * Swaps the shown images and stops any GIF playback first. An adapter that is not a
     * NineGridAdapter, or that has no items, clears the grid, and removeAllViews sends the old
     * children to the pools through onChildViewRemoved. Otherwise children are removed and
     * re-added without intermediate layout requests, followed by one requestLayout. In both cases
     * mImageViews is emptied, so startPlayGif has to be called again afterwards.
     */
    @Override
    public void setAdapter(FeedImageAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 51117, new Class[]{FeedImageAdapter.class}, Void.TYPE).isSupported) {
            return;
        } else if (!(adapter instanceof NineGridAdapter) || adapter.getCount() <= 0) {
            if (gifManager != null) {
                stopPlayGif(gifManager);
            }
            if (mImageViews != null) {
                mImageViews.clear();
            }
            // An empty NineGridAdapter is still kept, so getAdapter and resetAdapter see it.
            mAdapter = adapter instanceof NineGridAdapter ? (NineGridAdapter) adapter : null;
            removeAllViews();
        } else {
            if (gifManager != null) {
                stopPlayGif(gifManager);
            }
            if (mImageViews == null) {
                mImageViews = new ArrayList<>();
            } else {
                mImageViews.clear();
            }
            mAdapter = (NineGridAdapter) adapter;
            removeViewsInLayout(0, getChildCount());
            addChildrenData(mAdapter);
            requestLayout();
        }
    }

    @Override
    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

    public void setSpace(int space) {
        mSpace = space;
    }

    /**
     * Plays every GIF cell through the manager. The manager is remembered even when nothing plays,
     * so the next setAdapter releases it. Playback starts only when the views match the adapter
     * one to one, because media i is paired with mImageViews.get(i) and that view is cast to
     * GridImageItem.
     */
    @Override
    public void startPlayGif(GifManager gifManager) {
        if (PatchProxy.proxy(new Object[]{gifManager}, this, changeQuickRedirect, false, 51128, new Class[]{GifManager.class}, Void.TYPE).isSupported) {
            return;
        } else if (gifManager != null && mAdapter != null) {
            this.gifManager = gifManager;
            if (!hasGif() || mImageViews.size() == 0 || mAdapter.getCount() != mImageViews.size())
                return;

            List<Media> gifData = new ArrayList<>();
            List<GridImageItem> gifViews = new ArrayList<>();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                Media media = (Media) mAdapter.getItem(i);
                if (media.isGif()) {
                    gifData.add(media);
                    gifViews.add((GridImageItem) mImageViews.get(i));
                }
            }

            gifManager.startPlayGif(gifData, gifViews);
        }
    }

    /**
     * Releases the given manager and clears the stored one; the argument must not be null.
     */
    @Override
    public void stopPlayGif(GifManager manager) {
        if (PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false, 51129, new Class[]{GifManager.class}, Void.TYPE).isSupported) {
            return;
        }
        manager.release();
        gifManager = null;
    }

    /**
     * Adapter contract for the grid: getView receives a size-type code 0 to 4, the item position
     * and a pooled view of that type or null, and must return a non-null GridImageItem or
     * CornerView.
     */
    public interface NineGridAdapter<T> extends FeedImageAdapter<T> {
        View getView(int type, int position, View convertView);
    }
}
