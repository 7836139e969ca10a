/*
 * Stand-in for a staggered grid layout manager whose items may span several columns (not served by
 * any registry): a StaggeredGridLayoutManager that lays an item over the whole row when its
 * SpanSizeLookup gives it as many columns as the grid has or more, and over one column otherwise.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class SpannedStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    /** The number of columns an item at a position takes. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    public static class LayoutParams extends StaggeredGridLayoutManager.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private SpanSizeLookup spanSizeLookup;

    public SpannedStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return getOrientation() == VERTICAL
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    /** Called for each bound item view before it is laid out: sets its full span from the lookup. */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        if (!(lp instanceof LayoutParams)) {
            return false;
        }
        if (spanSizeLookup != null && lp.mViewHolder != null) {
            int position = lp.getViewLayoutPosition();
            if (position >= 0) {
                ((LayoutParams) lp).setFullSpan(spanSizeLookup.getSpanSize(position) >= getSpanCount());
            }
        }
        return true;
    }
}
