/*
 * Draws a horizontal divider between the items of a vertical RecyclerView list and reserves space
 * for it. getItemOffsets reserves the divider drawable's intrinsic height above or below each
 * item. The space is zero for header holders, and for a ScoreFeedCardViewHolder followed by a
 * particular view type. onDraw then paints the drawable for each attached child through
 * drawVertical and drawDivider. Every method except the constructors first hands its arguments to
 * PatchProxy; when the returned result is supported, the method returns that result and skips its
 * own body.
 */
package com.netease.gl.compfeed.feed.list.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreFeedCardViewHolder;
import com.netease.gl.compfeed.feed.list.sub.FeedHolderUtils;

/**
 * 通用列表分隔线
 */
public class SimpleFeedListDecoration extends RecyclerView.ItemDecoration {

    /**
     * Passed to each PatchProxy.proxy call made by the decoration; the Builder has its own static
     * field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Its intrinsic height is both the reserved gap and the painted height; build() replaces a
     * null here with a default, so it is non-null once built.
     */
    private Drawable mDivider;
    /**
     * Insets in pixels from the parent's padded edges, used only when drawing; they never change
     * the reserved offset.
     */
    private int mDividerLeftPadding = 0;
    private int mDividerRightPadding = 0;
    /**
     * When true the gap and the divider sit above each item instead of below it.
     */
    private boolean isDividerDrawOnTop = false;
    /**
     * The ignore flags are read with different indexes: getItemOffsets uses adapter positions,
     * drawVertical uses the index among attached children.
     */
    private boolean isIgnoreFirstDivider = false;
    private boolean isIgnoreLastDivider = false;

    /**
     * Private so that instances come only from Builder, which writes the fields directly.
     */
    private SimpleFeedListDecoration() {
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 40087, new Class[]{Canvas.class, RecyclerView.class}, void.class).isSupported) {
            return;
        }
        // The divider spans the parent's width inside its own padding; a 1080 px list with 24 px
        // padding on each side gives left 24 and right 1056.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Only attached children are visited, so i == 0 is the first visible child, which is
        // adapter position 0 only when the list is scrolled to the top.
        for (int i = 0; i < childCount; i++) {
            if ((isIgnoreFirstDivider && i == 0)
                    || (isIgnoreLastDivider && (i == childCount - 1))) {
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top;
            int bottom;
            // In top mode the divider ends at the child's top minus its top margin. Otherwise it
            // starts at the child's bottom plus its bottom margin. For example, a bottom of 300, a
            // margin of 0 and a 1 px drawable give 300 to 301.
            if (isDividerDrawOnTop) {
                bottom = child.getTop() - params.topMargin;
                top = bottom - mDivider.getIntrinsicHeight();
            } else {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + mDivider.getIntrinsicHeight();
            }
            // Insets apply when either one is positive; with left 32 and right 0 on 0..1080 the
            // bounds become 32..1080, while both zero or negative use the full width.
            if (mDividerLeftPadding > 0 || mDividerRightPadding > 0) {
                mDivider.setBounds(left + mDividerLeftPadding, top, right - mDividerRightPadding, bottom);
            } else {
                mDivider.setBounds(left, top, right, bottom);
            }
            // Only the ignore flags decide which children are painted here; the header and
            // score-card checks affect offsets alone.
            drawDivider(c);
        }
    }

    private void drawDivider(Canvas c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 40088, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        // a recycled bitmap cannot be drawn
        if (!(mDivider instanceof BitmapDrawable
                && ((BitmapDrawable) mDivider).getBitmap().isRecycled())) {
            mDivider.draw(c);
        }
    }

    /**
     * The index is the child's place among attached children, not an adapter position; a header
     * holder gets a zero offset.
     */
    private boolean filterSomeHolder(RecyclerView parent, final int childPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(childPosition)}, this, changeQuickRedirect, false, 40089, new Class[]{RecyclerView.class, int.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(parent.getChildAt(childPosition));

        if (FeedHolderUtils.isHeaderHolder(viewHolder)) {
            return true;
        }
        return false;
    }

    /**
     * childPosition is an adapter position and view is the item's own view; true only for a
     * ScoreFeedCardViewHolder whose next adapter item exists and has the checked type, so the last
     * item never qualifies.
     */
    private boolean isSpecialHolderWithoutDivider(RecyclerView parent, final int childPosition, View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(childPosition), view}, this, changeQuickRedirect, false, 40090, new Class[]{RecyclerView.class, int.class, View.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        try {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            // no divider when the next item has view type 19792
            if (viewHolder instanceof ScoreFeedCardViewHolder) {
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null
                        && (childPosition + 1 < adapter.getItemCount())
                        && adapter.getItemViewType(childPosition + 1) == 19792) {
                    result = true;
                }
            }

        } catch (Exception e) {
            // Any exception, such as from getChildViewHolder, is printed and the method answers
            // false, so the item keeps its divider.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 40085, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
            return;
        }

        // The base call sets outRect to all zeros, so each early return below leaves the item with
        // no offset.
        super.getItemOffsets(outRect, view, parent, state);

        // Can be RecyclerView.NO_POSITION (-1) for a view being removed; with a null adapter the
        // last-item test compares against -1, so such a view also returns early.
        final int position = parent.getChildAdapterPosition(view);

        if (isIgnoreFirstDivider && position == 0) {
            return;
        }
        if (isIgnoreLastDivider && position == (parent.getAdapter() != null ? parent.getAdapter().getItemCount() - 1 : -1)) {
            return;
        }
        // The header test needs the attached-child index, while the score-card test needs the
        // adapter position to look at the next item.
        boolean isSpecialHolder = filterSomeHolder(parent, parent.indexOfChild(view));
        if(!isSpecialHolder){
            isSpecialHolder = isSpecialHolderWithoutDivider(parent,position, view);
        }
        // With a 1 px drawable, an ordinary item gets a 1 px gap and a header gets none.
        int dividerHeight = isSpecialHolder ? 0 : mDivider.getIntrinsicHeight();
        if (isDividerDrawOnTop) {
            outRect.set(0, dividerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 40086, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
            return;
        }
        super.onDraw(c, parent, state);

        // onDraw runs before the children are drawn, so the divider shows only in the offset gaps
        // or through transparent items.
        drawVertical(c, parent);
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final Context mContext;
        /**
         * One decoration exists per builder; setters write straight into it and build() returns
         * that same object, so a setter called after build() still changes a decoration in use.
         */
        private final SimpleFeedListDecoration feedListDecoration;

        public Builder(Context context) {
            mContext = context;
            feedListDecoration = new SimpleFeedListDecoration();
        }

        public SimpleFeedListDecoration build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40101, new Class[]{}, SimpleFeedListDecoration.class);
            if (proxyResult.isSupported) {
                return (SimpleFeedListDecoration) proxyResult.result;
            }
            // Loads a default drawable resource only when no divider was given, or when setDivider
            // received null.
            if (feedListDecoration.mDivider == null) {
                feedListDecoration.mDivider = mContext.getResources().getDrawable(R.drawable.sh_divider_1px);
            }
            return feedListDecoration;
        }

        public Builder setDivider(@DrawableRes int resId) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 40092, new Class[]{int.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // The drawable is resolved right away with the builder's context; a later setDivider
            // call replaces it.
            feedListDecoration.mDivider = ContextCompat.getDrawable(mContext, resId);
            return this;
        }

        public Builder setDivider(Drawable drawable) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 40091, new Class[]{Drawable.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            feedListDecoration.mDivider = drawable;
            return this;
        }

        public Builder setDividerHorizontalPadding(int padding) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(padding)}, this, changeQuickRedirect, false, 40093, new Class[]{int.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // Sets both insets to one value; a later one-sided setter overrides that side.
            feedListDecoration.mDividerLeftPadding = padding;
            feedListDecoration.mDividerRightPadding = padding;
            return this;
        }

        public Builder setDividerLeftPadding(int padding) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(padding)}, this, changeQuickRedirect, false, 40094, new Class[]{int.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            feedListDecoration.mDividerLeftPadding = padding;
            return this;
        }

        public Builder setDividerRightPadding(int padding) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(padding)}, this, changeQuickRedirect, false, 40095, new Class[]{int.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            feedListDecoration.mDividerRightPadding = padding;
            return this;
        }

        public Builder setDividerDrawOnTop(boolean dividerDrawOnTop) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(dividerDrawOnTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40096, new Class[]{boolean.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // For each flag, whichever of these setters and the style presets below runs last
            // decides the value.
            feedListDecoration.isDividerDrawOnTop = dividerDrawOnTop;
            return this;
        }

        public Builder setIgnoreFirstDivider(boolean ignoreFirstDivider) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(ignoreFirstDivider ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40097, new Class[]{boolean.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            feedListDecoration.isIgnoreFirstDivider = ignoreFirstDivider;
            return this;
        }

        public Builder setIgnoreLastDivider(boolean ignoreLastDivider) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(ignoreLastDivider ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40098, new Class[]{boolean.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            feedListDecoration.isIgnoreLastDivider = ignoreLastDivider;
            return this;
        }

        /**
         * Preset for dividers above items: the first item gets none, so dividers appear only
         * between items.
         */
        public Builder useTopDividerStyle() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40099, new Class[]{}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            feedListDecoration.isDividerDrawOnTop = true;
            feedListDecoration.isIgnoreFirstDivider = true;
            feedListDecoration.isIgnoreLastDivider = false;
            return this;
        }

        /**
         * Mirror preset: dividers below items, with none after the last item.
         */
        public Builder useBottomDividerStyle() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40100, new Class[]{}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            feedListDecoration.isDividerDrawOnTop = false;
            feedListDecoration.isIgnoreFirstDivider = false;
            feedListDecoration.isIgnoreLastDivider = true;
            return this;
        }
    }
}
