/*
 * Draws dividers between RecyclerView children, either below each row in a vertical list or to the
 * right of each item in a horizontal list. getItemOffsets reserves room for each divider, and
 * onDraw paints into that room. filterSomeHolder decides for each child whether its divider is
 * suppressed. A positive inset draws the divider narrower on both sides and fills the uncovered
 * edges with the paint color. Orientation must be set to one of the two constants before use; the
 * constructor does this.
 */
package com.netease.gl.compfeed.feed.list.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.FeedHolderUtils;
import com.netease.xcrash.Util;

public class MediaListDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    /**
     * One of HORIZONTAL_LIST or VERTICAL_LIST, checked by setOrientation.
     */
    protected int mOrientation;
    protected Drawable mDivider;
    protected Context context;
    protected Paint paint;
    /**
     * When true, vertical lists reserve no divider space for any child, though onDraw still draws
     * dividers.
     */
    private boolean isFilterSomeHolderItemOffset = false;
    /**
     * Pixels trimmed from each side of a vertical divider; 0 draws it full width.
     */
    protected int inset;

    public MediaListDecoration(Context context, int orientation) {
        // Uses the default feed divider drawable, no inset and the normal list item color.
        this(context, orientation, context.getResources().getDrawable(R.drawable.sh_feed_list_decoration),
                0, ContextCompat.getColor(context, R.color.list_item_normal_color));
    }

    public MediaListDecoration(Context context, int orientation, int drawableId, int inset) {
        this(context, orientation, context.getResources().getDrawable(drawableId), inset,
                ContextCompat.getColor(context, R.color.list_item_normal_color));
    }

    public MediaListDecoration(Context context, int orientation, Drawable drawable, int inset, @ColorInt int dividerColor) {
        mDivider = drawable;
        this.context = context;
        this.inset = inset;
        paint = new Paint();
        // Fills the full-width strip behind an inset divider, so the trimmed edges show this
        // color.
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setOrientation(orientation);
    }

    public void setFilterSomeHolderItemOffset(boolean filterSomeHolderItemOffset) {
        isFilterSomeHolderItemOffset = filterSomeHolderItemOffset;
    }

    public void setOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 40078, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
        // Any value other than the two constants throws before the orientation is stored.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException(Util.d(""));
        }
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 40079, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) return;
        if (mOrientation == VERTICAL_LIST) {
            if (isFilterSomeHolderItemOffset) {
                outRect.set(0, 0, 0, 0);
            } else {
                // Views with id ll_search_tag leave outRect unchanged.
                if (view.getId() != R.id.ll_search_tag) {
                    // Rows whose divider is suppressed still reserve 1 px; other rows reserve the
                    // drawable's intrinsic height.
                    outRect.set(0, 0, 0, filterSomeHolder(parent, true, parent.indexOfChild(view), parent.getChildCount()) ? 1 : mDivider.getIntrinsicHeight());
                }
            }
        } else {
            // Horizontal items reserve the drawable's intrinsic width on the right edge.
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 40080, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) return;
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 40081, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) return;
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stops one short of childCount, so the last visible child never gets a divider drawn
        // under it.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The divider starts just below the child's bottom margin, inside the space reserved
            // by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            boolean needFilter = filterSomeHolder(parent, true, i, childCount);
            final int bottom = top + (needFilter ? 0 : mDivider.getIntrinsicHeight());

            if (needFilter) {
                // Zero-width bounds, so a suppressed divider draws nothing visible.
                mDivider.setBounds(0, 0, 0, 1);
            } else {
                // Example: width 1080, no padding, inset 30: the paint fills 0 to 1080, and the
                // divider covers 30 to 1050.
                if (inset > 0) {
                    c.drawRect(left, top, right, bottom, paint);
                    mDivider.setBounds(left + inset, top, right - inset, bottom);
                } else {
                    mDivider.setBounds(left, top, right, bottom);
                }
            }
            dividerDraw(c, mDivider);
        }
    }

    private void dividerDraw(Canvas c, Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{c, drawable}, this, changeQuickRedirect, false, 40082, new Class[]{Canvas.class, Drawable.class}, Void.TYPE).isSupported) return;
        // Drawing a recycled bitmap would throw, so the divider is skipped instead.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().isRecycled()) return;
        drawable.draw(c);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 40083, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) return;
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // As in the vertical case, the last visible child gets no divider.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            boolean needFilter = filterSomeHolder(parent, false, i, childCount);
            final int right = left + (needFilter ? 0 : mDivider.getIntrinsicHeight());
            if (needFilter) {
                mDivider.setBounds(0, 0, 0, 0);
                dividerDraw(c, mDivider);
            } else {
                mDivider.setBounds(left, top, right, bottom);
                dividerDraw(c, mDivider);
            }
        }
    }

    /**
     * True means the divider for the child at index is suppressed. index and count are positions
     * among attached children, not adapter positions.
     */
    private boolean filterSomeHolder(RecyclerView parent, boolean isVertical, int index, int count) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{parent, new Byte(isVertical ? (byte) 1 : (byte) 0), new Integer(index), new Integer(count)}, this, changeQuickRedirect, false, 40084, new Class[]{RecyclerView.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).isSupported) {
            return (boolean) proxyResult.result;
        }
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(parent.getChildAt(index));
        // Header holders never get a divider, in either orientation.
        if (FeedHolderUtils.isHeaderHolder(holder)) {
            return true;
        }
        // In horizontal lists only headers are suppressed.
        if (!isVertical) {
            return false;
        }
        // A holder that FeedHolderUtils.specialHolderNeedTopDivider flags gets no divider below
        // it.
        if (FeedHolderUtils.specialHolderNeedTopDivider(holder)) {
            return true;
        }

        if (FeedHolderUtils.bgColorIsSameForThemeHolder(holder)) {
            // The last attached child counts as not suppressed here, although drawVertical never
            // reaches it.
            if (index + 1 >= count) return false;
            RecyclerView.ViewHolder nextHolder = parent.getChildViewHolder(parent.getChildAt(index + 1));
            // Two adjacent holders with the same theme background keep the divider between them. A
            // themed holder followed by any other holder loses it.
            if (FeedHolderUtils.bgColorIsSameForThemeHolder(nextHolder)) {
                return false;
            } else {
                return true;
            }
        }
        // In vertical lists any holder that matches none of the checks above is suppressed, so
        // only themed holders get dividers.
        return true;
    }

}
