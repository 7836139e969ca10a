/*
 * Builds a custom toolbar row from the widget_compat_toolbar layout: init inflates it, caches its
 * child views in fields, wires the up-indicator click and sizes the status-bar strip. The public
 * setters and getters then work on those cached views. Every constructor runs init, so the setters
 * rely on it having finished. Up-indicator clicks go through upIndicatorListener, which uses a
 * caller-supplied listener if one is set and otherwise calls onBackPressed on a hosting
 * AppCompatActivity. Many methods, and both listeners, first call PatchProxy.proxy with their own
 * id and return at once when it reports isSupported, skipping the body below.
 */
package com.netease.gl.service.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.modulebase.R;

import tracking.ViewClickTracker;

public class GLCompatToolbar extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView leftTextView;
    private TextView titleTextView;
    private TextView rightTextView;

    /**
     * Together with line, this is the view faded by setBackgroundAlpha.
     */
    private View background;
    private View line;

    /**
     * This strip and backgroundToolbar are split so that setToolbarVisibility can hide the toolbar
     * part while the status-bar part keeps its own visibility.
     */
    private View backgroundStatusBar;
    private View backgroundToolbar;

    private View statusBar;

    private View upIndicator;

    private RelativeLayout toolbarLayout;

    /**
     * Set by setOnUpIndicatorClickListener and read at each click, so it can be replaced or
     * cleared with null at any time after construction.
     */
    private View.OnClickListener customUpIndicatorListener;

    /**
     * Fallback up action. getContext() here is the toolbar's context, so back navigation only
     * happens when the toolbar sits directly in an AppCompatActivity; any other context makes the
     * click do nothing.
     */
    private View.OnClickListener defUpIndicatorListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            ViewClickTracker.hookViewClick(view);

            // The anonymous listener passes itself and its own changeQuickRedirect field, not the
            // toolbar's, so it is looked up separately from the outer class methods.
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 92649,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            Context context = getContext();
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = ((AppCompatActivity) context);
                activity.onBackPressed();
            }
        }
    };

    private View.OnClickListener upIndicatorListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            ViewClickTracker.hookViewClick(view);

            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 92650,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Chosen at click time: a custom listener fully replaces the default, and the default
            // back action does not also run.
            if (customUpIndicatorListener != null) {
                customUpIndicatorListener.onClick(view);
            } else {
                defUpIndicatorListener.onClick(view);
            }
        }
    };

    /**
     * Kept separately from titleTextView so getTitle returns the last value passed to setTitle
     * even if the text view was changed directly.
     */
    private CharSequence title;

    /**
     * All four constructors call init after super, so views built in code and from XML end up with
     * the same children and listeners.
     */
    public GLCompatToolbar(Context context) {
        super(context);
        init();
    }

    public GLCompatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GLCompatToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GLCompatToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Static so callers can reserve space before a toolbar exists. getDimension returns pixels as
     * a float, and the int cast truncates: for example 144.6 becomes 144, and with a
     * ScreenUtil.statusbarheight of 63 the result is 207.
     */
    public static int calToolbarHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 92643,
                new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int height = (int) context.getResources().getDimension(R.dimen.top_action_bar_height);

        // hasSystemStatusBar returns false, so this branch always adds the status bar height,
        // matching the strip height that compactFixStatusBar sets.
        if (!hasSystemStatusBar()) {
            height = height + ScreenUtil.statusbarheight;
        }
        return height;
    }


    /**
     * Its constant false is read both here and by compactFixStatusBar, so the computed toolbar
     * height and the strip sizing take the same branch.
     */
    private static boolean hasSystemStatusBar() {
        return false;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92634,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Inflating with this as root attaches the layout's views to the toolbar, so the
        // findViewById calls below search that layout.
        inflate(getContext(), R.layout.widget_compat_toolbar, this);
        background = findViewById(R.id.compat_toolbar_bg);
        backgroundStatusBar = findViewById(R.id.compat_toolbar_bg_status_bar);
        backgroundToolbar = findViewById(R.id.compat_toolbar_bg_toolbar_layout);
        line = findViewById(R.id.compat_toolbar_line);
        titleTextView = (TextView) findViewById(R.id.compat_toolbar_title);
        // Caps the title at the display width minus ScreenUtil.dip2px(230.0F); for example, with a
        // width of 1080 and a dip2px result of 690, the title is limited to 390 pixels.
        titleTextView.setMaxWidth(ScreenUtil.getDisplayWidth(getContext()) - ScreenUtil.dip2px(230.0F));
        leftTextView = (TextView) findViewById(R.id.compat_toolbar_left);
        rightTextView = (TextView) findViewById(R.id.compat_toolbar_right);

        statusBar = findViewById(R.id.compat_toolbar_status_bar);
        toolbarLayout = (RelativeLayout) findViewById(R.id.compat_toolbar_layout);

        upIndicator = findViewById(R.id.compat_toolbar_up_indicator);
        // The listener object is fixed here once; later changes only replace
        // customUpIndicatorListener, which it reads on each click.
        upIndicator.setOnClickListener(upIndicatorListener);

        // Must run after statusBar and backgroundStatusBar are looked up, since it sizes those
        // views.
        compactFixStatusBar();
    }

    private void compactFixStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92635,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A layout without the status bar view leaves both strips at their XML size.
        if (statusBar==null) {
            return;
        }
        if (hasSystemStatusBar()) {
            statusBar.setVisibility(View.GONE);
            backgroundStatusBar.setVisibility(View.GONE);
            return;
        }
        // The same height goes to both views so the background strip lines up with the status-bar
        // spacer.
        int statusBarHeight = ScreenUtil.statusbarheight;
        setLayoutHeight(statusBar, statusBarHeight);
        setLayoutHeight(backgroundStatusBar, statusBarHeight);
    }

    private void setLayoutHeight(View view, int statusBarHeight) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(statusBarHeight)}, this, changeQuickRedirect, false, 92636,
                new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Changes the view's existing params in place and sets them back, which asks for a new
        // layout pass with the new height.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = statusBarHeight;
        view.setLayoutParams(params);
    }

    /**
     * Only the background and divider fade; the text views and the up indicator stay fully opaque.
     */
    public void setBackgroundAlpha(float alpha) {
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 92637,
                new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (background != null) {
            background.setAlpha(alpha);
        }

        if (line != null) {
            line.setAlpha(alpha);
        }
    }

    public void setLeftText(CharSequence leftText) {
        if (PatchProxy.proxy(new Object[]{leftText}, this, changeQuickRedirect, false, 92639,
                new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }

        if (leftTextView != null) {
            leftTextView.setText(leftText);
            // TextUtils.isEmpty treats null and "" the same, so either one hides the view, and
            // GONE frees its space in the RelativeLayout.
            leftTextView.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        }
    }

    public void setRightText(CharSequence rightText) {
        if (PatchProxy.proxy(new Object[]{rightText}, this, changeQuickRedirect, false, 92641,
                new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }

        if (rightTextView != null) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        }
    }

    public void setTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 92638,
                new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stored before the null check, so the value is kept even if the title view is missing.
        this.title = title;
        if (titleTextView != null) {
            titleTextView.setText(this.title);
        }
    }

    public void setOnLeftClickListener(OnClickListener leftClickListener) {
        if (PatchProxy.proxy(new Object[]{leftClickListener}, this, changeQuickRedirect, false, 92645,
                new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (leftTextView != null) {
            leftTextView.setOnClickListener(leftClickListener);
        }
    }

    public void setOnRightClickListener(OnClickListener rightClickListener) {
        if (PatchProxy.proxy(new Object[]{rightClickListener}, this, changeQuickRedirect, false, 92644,
                new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (rightTextView != null) {
            rightTextView.setOnClickListener(rightClickListener);
        }
    }

    public void setOnTitleClickListener(OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 92642,
                new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (titleTextView != null) {
            titleTextView.setOnClickListener(onClickListener);
        }
    }

    public void setHomeAsUpIndicator(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 92640,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // GONE rather than INVISIBLE, so a hidden indicator takes no room in the layout.
        upIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Unlike the other setters, this one does not go through PatchProxy; passing null brings back
     * the default back-press behaviour.
     */
    public void setOnUpIndicatorClickListener(OnClickListener clickListener) {
        this.customUpIndicatorListener = clickListener;
    }

    /**
     * Only delegates, so both methods share one visibility rule.
     */
    public void setDisplayHomeAsUpEnabled(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 92647,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        setHomeAsUpIndicator(visible);
    }


    public View getUpIndicator() {
        return upIndicator;
    }

    public CharSequence getTitle() {
        return title;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public View getStatusBar() {
        return statusBar;
    }

    public RelativeLayout getToolbarLayout() {
        return toolbarLayout;
    }

    /**
     * Returns the dispatching listener, not the custom one, so calling it from outside runs the
     * same custom-or-default choice as a real click.
     */
    public View.OnClickListener getUpIndicatorListener() {
        return upIndicatorListener;
    }


    public View getCompactBackground() {
        return background;
    }

    public View getLine() {
        return line;
    }

    public void setTitleBackground(Drawable background) {
        if (PatchProxy.proxy(new Object[]{background}, this, changeQuickRedirect, false, 92646,
                new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }

        if (titleTextView != null) {
            // Passing null clears the title background.
            ViewCompat.setBackground(titleTextView, background);
        }
    }

    public void setToolbarVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 92648,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Hides or shows the toolbar row and its background together; the status-bar spacer and
        // its background keep their current visibility.
        getToolbarLayout().setVisibility(visibility);
        backgroundToolbar.setVisibility(visibility);
    }
}
