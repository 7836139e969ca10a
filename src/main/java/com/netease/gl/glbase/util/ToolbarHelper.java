/*
 * Builds and updates a custom title area inside an androidx Toolbar. It inflates one of two title
 * layouts into the toolbar and writes text, an icon or a click listener into views found by id.
 * Most methods first look for an existing view by id and inflate only when none is found, so
 * repeated calls reuse one title view. Each method wrapped in PatchProxy.proxy skips its body when
 * the proxy reports the call as supported. The convenience methods near the end all funnel into
 * layoutTitleCenter.
 */
package com.netease.gl.glbase.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.glbase.R;

public class ToolbarHelper {
    /**
     * Shared by every wrapped method below as the redirect that PatchProxy checks before the
     * normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void layoutTitleCenter(Context context, Toolbar toolbar, int titleStrId) {
        if (!PatchProxy.proxy(new Object[]{context, toolbar, new Integer(titleStrId)}, null, changeQuickRedirect, true, 74781, new Class[]{Context.class, Toolbar.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Resolves the string resource and reuses the CharSequence overload, so both go
            // through one view-lookup path.
            layoutTitleCenter(context, toolbar, context.getString(titleStrId));
        }
    }

    public static void layoutTitleCenter(Context context, Toolbar toolbar, CharSequence title) {
        if (!PatchProxy.proxy(new Object[]{context, toolbar, title}, null, changeQuickRedirect, true, 74782, new Class[]{Context.class, Toolbar.class, CharSequence.class}, Void.TYPE).isSupported) {
            // On reuse this returns the TextView itself, and View.findViewById matches a view's
            // own id, so the second lookup below yields the same TextView whether the view was
            // found or freshly inflated.
            View titleLayout = toolbar.findViewById(R.id.toolbar_title_text);
            if (null == titleLayout) {
                // Passing the toolbar with attachToRoot false lets the root get layout params
                // generated for the toolbar, while addView below does the actual attaching.
                titleLayout = LayoutInflater.from(context).inflate(R.layout.toolbar_title_text,
                        toolbar, false);
                toolbar.addView(titleLayout);
            }
            TextView textView = (TextView) titleLayout.findViewById(R.id.toolbar_title_text);
            textView.setText(title);
        }
    }

    public static void setTitleDrawableRight(Context context, Toolbar toolbar, int srcId) {
        if (!PatchProxy.proxy(new Object[]{context, toolbar, new Integer(srcId)}, null, changeQuickRedirect, true, 74783, new Class[]{Context.class, Toolbar.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The lookup uses the icon id, so a title layout already added is reused only if it
            // holds that icon. Otherwise another copy of toolbar_title_text is inflated, and the
            // cast below expects it to contain an ImageView with this id.
            View titleLayout = toolbar.findViewById(R.id.toolbar_title_icon);
            if (null == titleLayout) {
                titleLayout = LayoutInflater.from(context).inflate(R.layout.toolbar_title_text, toolbar, false);
                toolbar.addView(titleLayout);
            }
            ImageView imageView = (ImageView) titleLayout.findViewById(R.id.toolbar_title_icon);
            // A positive resource id shows the icon. Zero or a negative id hides it with GONE so
            // it takes no space; for example, passing 0 collapses the icon beside the title.
            if (srcId > 0) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            imageView.setImageResource(srcId);

        }
    }

    public static void setTitleTextRight(Context context, Toolbar toolbar, CharSequence text, View.OnClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{context, toolbar, text, listener}, null, changeQuickRedirect, true, 74784, new Class[]{Context.class, Toolbar.class, CharSequence.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            // Unlike the other setters, this never looks for an existing view, so each call adds
            // one more inflated layout to the toolbar.
            View titleLayout = LayoutInflater.from(context).inflate(R.layout.toolbar_title_text, toolbar, false);
            TextView textView = titleLayout.findViewById(R.id.toolbar_title_text);
            textView.setText(text);
            textView.setOnClickListener(listener);
            toolbar.addView(titleLayout);
        }
    }

    public static void layoutTitleWithSubCenter(Context context, Toolbar toolbar, CharSequence title) {
        if (!PatchProxy.proxy(new Object[]{context, toolbar, title}, null, changeQuickRedirect, true, 74785, new Class[]{Context.class, Toolbar.class, CharSequence.class}, Void.TYPE).isSupported) {
            // The lookup uses the main title id. If layoutTitleCenter already added the plain
            // layout, that layout is reused and the sub-title layout is never inflated, so call
            // this first when a sub-title is wanted.
            View titleLayout = toolbar.findViewById(R.id.toolbar_title_text);
            if (null == titleLayout) {
                titleLayout = LayoutInflater.from(context).inflate(R.layout.toolbar_title_text_with_sub, toolbar, false);
                toolbar.addView(titleLayout);
            }
            TextView textView = (TextView) titleLayout.findViewById(R.id.toolbar_title_text);
            textView.setText(title);
        }
    }

    public static void layoutSubTitleCenter(Context context, Toolbar toolbar, CharSequence title) {
        if (!PatchProxy.proxy(new Object[]{context, toolbar, title}, null, changeQuickRedirect, true, 74786, new Class[]{Context.class, Toolbar.class, CharSequence.class}, Void.TYPE).isSupported) {
            // Finds the sub-title inside a layout added earlier by layoutTitleWithSubCenter.
            // Without that earlier call, a fresh sub-title layout is inflated and added.
            TextView textView = toolbar.findViewById(R.id.toolbar_sub_title_text);
            if (null == textView) {
                View titleLayout = LayoutInflater.from(context).inflate(R.layout.toolbar_title_text_with_sub, toolbar, false);
                toolbar.addView(titleLayout);
                textView = titleLayout.findViewById(R.id.toolbar_sub_title_text);
            }
            // Forced visible on every call, whatever state the layout or an earlier caller left it
            // in.
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        }
    }

    public static void setTitleDrawableRightWithSub(Context context, Toolbar toolbar, int srcId) {
        if (!PatchProxy.proxy(new Object[]{context, toolbar, new Integer(srcId)}, null, changeQuickRedirect, true, 74787, new Class[]{Context.class, Toolbar.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Same lookup rule as the plain icon setter, but a missing icon causes the sub-title
            // layout to be inflated instead.
            View titleLayout = toolbar.findViewById(R.id.toolbar_title_icon);
            if (null == titleLayout) {
                titleLayout = LayoutInflater.from(context).inflate(R.layout.toolbar_title_text_with_sub, toolbar, false);
                toolbar.addView(titleLayout);
            }
            ImageView imageView = (ImageView) titleLayout.findViewById(R.id.toolbar_title_icon);
            if (srcId > 0) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            imageView.setImageResource(srcId);
        }
    }

    /**
     * initToolbar, init and setTitle are identical aliases of layoutTitleCenter and leave the
     * title's default placement unchanged.
     */
    public static void initToolbar(Context context, Toolbar toolbar, CharSequence title) {
        layoutTitleCenter(context, toolbar, title);
    }

    public static void init(Context context, Toolbar toolbar, CharSequence title) {
        layoutTitleCenter(context, toolbar, title);
    }

    public static void setTitle(Context context, Toolbar toolbar, CharSequence title) {
        layoutTitleCenter(context, toolbar, title);
    }

    public static void setCenterTitle(Context context, Toolbar toolbar, CharSequence title) {
        setTitleAt(context, toolbar, title, android.view.Gravity.CENTER);
    }

    /** The title view at the toolbar's start rather than its centre. */
    public static void setStartTitle(Context context, Toolbar toolbar, CharSequence title) {
        setTitleAt(context, toolbar, title, android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
    }

    /**
     * Returns early on a null toolbar, then creates or reuses the title through layoutTitleCenter.
     * Gravity changes only when the found view's params are Toolbar.LayoutParams, meaning it is a
     * direct child of the toolbar; a nested title view just gets its text.
     */
    private static void setTitleAt(Context context, Toolbar toolbar, CharSequence title, int gravity) {
        if (toolbar == null) {
            return;
        }
        layoutTitleCenter(context, toolbar, title);
        View titleView = toolbar.findViewById(R.id.toolbar_title_text);
        if (titleView != null && titleView.getLayoutParams() instanceof Toolbar.LayoutParams) {
            ((Toolbar.LayoutParams) titleView.getLayoutParams()).gravity = gravity;
            // The params are changed in place, which does not by itself trigger a new layout pass.
            titleView.requestLayout();
        }
    }
}
