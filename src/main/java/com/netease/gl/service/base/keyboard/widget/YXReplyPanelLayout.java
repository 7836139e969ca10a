package com.netease.gl.service.base.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layout of a reply panel ({@link AbsReplyPanel}): the input bar declared as its children,
 * and below them a bottom container that the keyboard panels (emoji, more ...) add their views
 * to. The panel is open while a keyboard or panel is in use; the bottom container takes the
 * height of the soft keyboard, so switching between the keyboard and a panel keeps the bar still.
 */
public class YXReplyPanelLayout extends LinearLayout {
    private static final int DEFAULT_PANEL_HEIGHT_DP = 260;

    private final FrameLayout bottomLayout;
    private boolean open;
    private int panelHeight;

    public YXReplyPanelLayout(@NonNull Context context) {
        this(context, null);
    }

    public YXReplyPanelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        panelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PANEL_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        bottomLayout = new FrameLayout(context);
        bottomLayout.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bottom container always follows the children declared in the layout.
        addView(bottomLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bottomLayout.getParent() == null) {
            addView(bottomLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight));
        }
    }

    /** The input bar: the children declared in the layout (looked up through this layout). */
    public ViewGroup getBarLayout() {
        return this;
    }

    /** The container the keyboard panels are added to. */
    public ViewGroup getBottomLayout() {
        return bottomLayout;
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
        bottomLayout.setVisibility(GONE);
    }

    public boolean isOpen() {
        return open;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Takes the height the soft keyboard covers now, when it is up, as the height of the bottom
     * container; otherwise the last one stays.
     */
    public void measureAndSetHeight() {
        View root = getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int covered = root.getHeight() - visible.bottom;
        if (covered > 0 && covered != panelHeight) {
            panelHeight = covered;
            ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
            if (params != null) {
                params.height = panelHeight;
                bottomLayout.setLayoutParams(params);
            }
        }
    }
}
