package com.netease.gl.glbase.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A scrolling page of a primary pane and a secondary pane. When the width holds both minimum
 * widths of the {@link GLPaneSpecModel}, the two stand side by side (COLUMNS) and each scrolls on
 * its own: the primary in a scroll wrapper, the secondary in its own scroll view; the layout
 * itself then does not scroll. Otherwise the secondary pane stands below the primary (ROWS) and the
 * whole column scrolls here; the secondary scroll target scrolls only once this layout has reached
 * its end. With the secondary pane hidden the primary takes the whole layout (PRIMARY_ONLY).
 * Children declared in XML are taken as the primary (first) and the secondary (second) pane.
 */
public class GLAdaptiveScrollLayout extends NestedScrollView {

    /** How the secondary pane is sized. */
    public enum SecondarySizing {
        /** Its own height (ROWS) or its layout params' height (COLUMNS), unless auto height is on. */
        CONTENT,
        /** The height of the visible pane area. */
        MATCH_PANE
    }

    /** Gives the scroll view inside the secondary pane, or null. */
    public interface SecondaryScrollTarget {
        @Nullable
        View getTarget();
    }

    /** Where one pane stands, in pixels, relative to the panes' content. */
    public static final class PaneInfo {
        private final Rect bounds;

        PaneInfo(@NonNull Rect bounds) {
            this.bounds = bounds;
        }

        public int getWidth() {
            return bounds.width();
        }

        public int getHeight() {
            return bounds.height();
        }

        /** The distance from the content's top to the pane's top. */
        public int getTopInset() {
            return bounds.top;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PaneInfo && ((PaneInfo) o).bounds.equals(bounds);
        }

        @Override
        public int hashCode() {
            return bounds.hashCode();
        }
    }

    /** The result of the last layout pass. */
    public static final class PaneLayout {
        private final GLPaneLayoutModel.Mode mode;
        private final PaneInfo primaryPane;
        private final PaneInfo secondaryPane;

        PaneLayout(GLPaneLayoutModel.Mode mode, Rect primary, Rect secondary) {
            this.mode = mode;
            this.primaryPane = new PaneInfo(primary);
            this.secondaryPane = new PaneInfo(secondary);
        }

        @NonNull
        public GLPaneLayoutModel.Mode getCurrentMode() {
            return mode;
        }

        @NonNull
        public PaneInfo getPrimaryPane() {
            return primaryPane;
        }

        @NonNull
        public PaneInfo getSecondaryPane() {
            return secondaryPane;
        }

        /** The secondary pane, the pane this layout adapts. */
        @NonNull
        public PaneInfo getPaneInfo() {
            return secondaryPane;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PaneLayout)) {
                return false;
            }
            PaneLayout other = (PaneLayout) o;
            return other.mode == mode && other.primaryPane.equals(primaryPane) && other.secondaryPane.equals(secondaryPane);
        }

        @Override
        public int hashCode() {
            return mode.hashCode() * 31 + primaryPane.hashCode() * 17 + secondaryPane.hashCode();
        }
    }

    private final PaneContent content;
    private final GLAdaptiveNestedScrollView primaryWrapper;
    @Nullable
    private View primaryView;
    @Nullable
    private View secondaryView;
    private SecondarySizing secondarySizing = SecondarySizing.MATCH_PANE;
    private GLPaneSpecModel paneSpec = new GLPaneSpecModel();
    private boolean secondaryPaneVisible = true;
    private boolean webContentAutoHeightEnabled = true;
    @Nullable
    private SecondaryScrollTarget secondaryScrollTarget;
    @Nullable
    private Runnable onScrollLayoutChanged;
    @Nullable
    private PaneLayout paneLayout;
    private int viewportHeight;
    private final Runnable dispatchLayoutChanged = () -> {
        if (onScrollLayoutChanged != null) {
            onScrollLayoutChanged.run();
        }
    };

    public GLAdaptiveScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public GLAdaptiveScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLAdaptiveScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        content = new PaneContent(context);
        primaryWrapper = new GLAdaptiveNestedScrollView(context);
        primaryWrapper.setPreserveScrollPositionOnResize(true);
        super.addView(content, -1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** XML children go into the panes' content; the first two become the panes. */
    @Override
    public void addView(View child) {
        content.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        content.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        content.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == content) {
            super.addView(child, index, params);
        } else {
            content.addView(child, index, params);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInstalled() && content.getChildCount() >= 2) {
            installPanes(content.getChildAt(0), content.getChildAt(1), SecondarySizing.MATCH_PANE);
        }
    }

    /**
     * Takes primary and secondary as the two panes (the primary into the scroll wrapper) and sizes
     * the secondary by sizing. False when the primary could not be attached.
     */
    public boolean installPanes(@Nullable View primary, @Nullable View secondary, @NonNull SecondarySizing sizing) {
        secondarySizing = sizing;
        if (primary != null && primary != primaryView) {
            detach(primary);
            primaryWrapper.removeAllViews();
            ViewGroup.LayoutParams lp = primary.getLayoutParams();
            int width = lp != null ? lp.width : LayoutParams.MATCH_PARENT;
            primaryWrapper.addView(primary, new FrameLayout.LayoutParams(width == LayoutParams.WRAP_CONTENT ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            primaryView = primary;
        }
        if (primaryWrapper.getParent() == null) {
            content.addView(primaryWrapper, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (secondary != null && secondary != secondaryView) {
            if (secondaryView != null && secondaryView.getParent() == content) {
                content.removeView(secondaryView);
            }
            if (secondary.getParent() != content) {
                detach(secondary);
                ViewGroup.LayoutParams lp = secondary.getLayoutParams();
                content.addView(secondary, lp instanceof FrameLayout.LayoutParams ? lp
                        : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            secondaryView = secondary;
            applySecondaryVisibility();
        }
        requestLayout();
        return primaryView != null && primaryView.getParent() == primaryWrapper;
    }

    private static void detach(@NonNull View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** True once the panes are installed. */
    public boolean isInstalled() {
        return primaryView != null && primaryView.getParent() == primaryWrapper;
    }

    public boolean isPaneLayoutEnabled() {
        return isInstalled();
    }

    /** True while the panes stand side by side. */
    public boolean isSplit() {
        PaneLayout layout = paneLayout;
        return layout != null && layout.getCurrentMode() == GLPaneLayoutModel.Mode.COLUMNS;
    }

    public boolean isDualPane() {
        return isInstalled() && isSplit();
    }

    @Nullable
    public PaneLayout getPaneLayout() {
        return paneLayout;
    }

    @NonNull
    public GLPaneSpecModel getPaneSpec() {
        return paneSpec;
    }

    public void setPaneSpec(@NonNull GLPaneSpecModel spec) {
        paneSpec = spec;
        requestLayout();
    }

    public boolean getSecondaryPaneVisible() {
        return secondaryPaneVisible;
    }

    public void setSecondaryPaneVisible(boolean visible) {
        if (secondaryPaneVisible == visible) {
            return;
        }
        secondaryPaneVisible = visible;
        applySecondaryVisibility();
        requestLayout();
    }

    private void applySecondaryVisibility() {
        if (secondaryView != null) {
            secondaryView.setVisibility(secondaryPaneVisible ? VISIBLE : GONE);
        }
    }

    /** With auto height on, a CONTENT secondary pane takes the pane height while side by side. */
    public void setWebContentAutoHeightEnabled(boolean enabled) {
        webContentAutoHeightEnabled = enabled;
        requestLayout();
    }

    public void setSecondaryScrollTarget(@Nullable SecondaryScrollTarget target) {
        secondaryScrollTarget = target;
    }

    /** Runs after a layout pass that changed the mode or a pane's bounds. */
    public void setOnScrollLayoutChanged(@Nullable Runnable listener) {
        onScrollLayoutChanged = listener;
        if (listener == null) {
            removeCallbacks(dispatchLayoutChanged);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewportHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        PaneLayout layout = content.lastLayout;
        if (layout != null && !layout.equals(paneLayout)) {
            boolean wasSplit = isSplit();
            paneLayout = layout;
            if (isSplit() && !wasSplit && getScrollY() != 0) {
                scrollTo(0, 0);
            }
            if (onScrollLayoutChanged != null) {
                removeCallbacks(dispatchLayoutChanged);
                post(dispatchLayoutChanged);
            }
        }
    }

    /** Stacked, a scroll down inside the secondary scroll target first scrolls this layout to its end. */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        int left = dy - consumed[1];
        if (left > 0 && !isSplit() && isSecondaryScrollTarget(target) && canScrollVertically(1)) {
            int before = getScrollY();
            scrollBy(0, left);
            consumed[1] += getScrollY() - before;
        }
    }

    private boolean isSecondaryScrollTarget(@NonNull View target) {
        View scrollTarget = secondaryScrollTarget != null ? secondaryScrollTarget.getTarget() : null;
        if (scrollTarget == null) {
            return false;
        }
        View current = target;
        while (current != null && current != this) {
            if (current == scrollTarget) {
                return true;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    private int secondaryMaxWidth(int width, float density) {
        float max = paneSpec.getSecondaryPaneMaxWidthDp();
        if (max == Float.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        // A value up to 1 is a part of the width rather than a width in dp.
        return max <= 1f ? (int) (width * max) : (int) (max * density);
    }

    /** Holds the panes and places them by the mode the width allows. */
    private final class PaneContent extends FrameLayout {
        @Nullable
        PaneLayout lastLayout;

        PaneContent(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            float density = getResources().getDisplayMetrics().density;
            if (density <= 0f) {
                density = 1f;
            }
            View secondary = secondaryView;
            if (!isInstalled()) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                lastLayout = null;
                return;
            }
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int paneHeight = viewportHeight;
            boolean hasSecondary = secondary != null && secondary.getVisibility() != GONE && secondary.getParent() == this;
            int gap = (int) (paneSpec.getGapDp() * density);
            boolean columns = hasSecondary
                    && width / density >= paneSpec.getPrimaryMinWidthDp() + paneSpec.getSecondaryMinWidthDp() + paneSpec.getGapDp();
            Rect primaryBounds;
            Rect secondaryBounds;
            GLPaneLayoutModel.Mode mode;
            if (columns) {
                int secondaryWidth = Math.min((int) ((width - gap) * (1f - paneSpec.getPrimaryWeight())), secondaryMaxWidth(width, density));
                int primaryWidth = width - gap - secondaryWidth;
                primaryWrapper.measure(MeasureSpec.makeMeasureSpec(primaryWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(paneHeight, MeasureSpec.EXACTLY));
                secondary.measure(MeasureSpec.makeMeasureSpec(secondaryWidth, MeasureSpec.EXACTLY), secondaryHeightSpec(secondary, paneHeight, true));
                primaryBounds = new Rect(0, 0, primaryWidth, paneHeight);
                secondaryBounds = new Rect(width - secondaryWidth, 0, width, Math.min(paneHeight, secondary.getMeasuredHeight()));
                mode = GLPaneLayoutModel.Mode.COLUMNS;
            } else {
                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                primaryWrapper.measure(widthSpec, unspecified);
                int primaryHeight = primaryWrapper.getMeasuredHeight();
                primaryBounds = new Rect(0, 0, width, primaryHeight);
                if (hasSecondary) {
                    secondary.measure(widthSpec, secondaryHeightSpec(secondary, paneHeight, false));
                    secondaryBounds = new Rect(0, primaryHeight, width, primaryHeight + secondary.getMeasuredHeight());
                    mode = GLPaneLayoutModel.Mode.ROWS;
                } else {
                    secondaryBounds = new Rect();
                    mode = GLPaneLayoutModel.Mode.PRIMARY_ONLY;
                }
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != primaryWrapper && child != secondary && child.getVisibility() != GONE) {
                    measureChild(child, widthMeasureSpec, unspecified);
                }
            }
            lastLayout = new PaneLayout(mode, primaryBounds, secondaryBounds);
            int height = columns ? paneHeight : Math.max(primaryBounds.bottom, secondaryBounds.bottom);
            setMeasuredDimension(width, height);
        }

        private int secondaryHeightSpec(@NonNull View secondary, int paneHeight, boolean columns) {
            if (secondarySizing == SecondarySizing.MATCH_PANE || (columns && webContentAutoHeightEnabled)) {
                return MeasureSpec.makeMeasureSpec(paneHeight, MeasureSpec.EXACTLY);
            }
            ViewGroup.LayoutParams lp = secondary.getLayoutParams();
            if (lp != null && lp.height >= 0) {
                return MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            PaneLayout layout = lastLayout;
            if (layout == null) {
                super.onLayout(changed, left, top, right, bottom);
                return;
            }
            boolean columns = layout.getCurrentMode() == GLPaneLayoutModel.Mode.COLUMNS;
            PaneInfo primary = layout.getPrimaryPane();
            primaryWrapper.layout(0, 0, primary.getWidth(), primaryWrapper.getMeasuredHeight());
            View secondary = secondaryView;
            if (secondary != null && secondary.getVisibility() != GONE && secondary.getParent() == this) {
                int secondaryLeft = columns ? right - left - secondary.getMeasuredWidth() : 0;
                int secondaryTop = columns ? 0 : primaryWrapper.getMeasuredHeight();
                secondary.layout(secondaryLeft, secondaryTop, secondaryLeft + secondary.getMeasuredWidth(),
                        secondaryTop + secondary.getMeasuredHeight());
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != primaryWrapper && child != secondary && child.getVisibility() != GONE) {
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                }
            }
        }
    }
}
