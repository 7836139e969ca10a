/*
 * Binding for layout_game_action_view_for_search_v4, with the same five view fields as the non-V4
 * search binding but its own layout id. Instances come from inflating that layout or from binding
 * a view already inflated from it. Every route reaches ViewDataBinding.bind or inflateInternal,
 * which create the concrete subclass and hand it the views. The undeprecated methods first let
 * PatchProxy answer through changeQuickRedirect and, if it does not, use DataBindingUtil's default
 * component.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public abstract class LayoutGameActionViewForSearchV4Binding extends ViewDataBinding {
    /**
     * Redirect checked by PatchProxy in each undeprecated factory; the normal bind or inflate path
     * runs only when it reports the call unsupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final FrameLayout layoutAction;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBar progressBar;
    @NonNull
    public final TextView tvGameStatus;

    /**
     * Called by the generated subclass with views already looked up from the inflated tree; this
     * class only stores them.
     */
    public LayoutGameActionViewForSearchV4Binding(Object component, View root, int index, ImageView imageView, FrameLayout layoutAction, GameMergeLoading gameMergeLoading, GameProgressBar progressBar2, TextView textView) {
        super(component, root, index);
        this.ivIcon = imageView;
        this.layoutAction = layoutAction;
        this.pgLoading = gameMergeLoading;
        this.progressBar = progressBar2;
        this.tvGameStatus = textView;
    }

    /**
     * Uses the default component for a view that already holds the V4 layout, unless the proxy
     * supplies the binding.
     */
    public static LayoutGameActionViewForSearchV4Binding bind(@NonNull View view) {
        Object obj;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80567, new Class[]{View.class}, LayoutGameActionViewForSearchV4Binding.class);
        if (result.isSupported) {
            obj = result.result;
        } else {
            obj = bind(view, DataBindingUtil.getDefaultComponent());
        }
        // Both branches give an Object, so the cast to this type happens once here.
        return (LayoutGameActionViewForSearchV4Binding) obj;
    }

    @NonNull
    public static LayoutGameActionViewForSearchV4Binding inflate(@NonNull LayoutInflater inflater) {
        Object obj;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80566, new Class[]{LayoutInflater.class}, LayoutGameActionViewForSearchV4Binding.class);
        if (result.isSupported) {
            obj = result.result;
        } else {
            // Delegates to the deprecated overload, which inflates with no parent and no
            // attaching.
            obj = inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutGameActionViewForSearchV4Binding) obj;
    }

    @Deprecated
    public static LayoutGameActionViewForSearchV4Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which generated binding class to build for the view.
        return (LayoutGameActionViewForSearchV4Binding) ViewDataBinding.bind(component, view, R.layout.layout_game_action_view_for_search_v4);
    }

    @Deprecated
    @NonNull
    public static LayoutGameActionViewForSearchV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent plus false leaves the inflated root detached and without container layout
        // parameters.
        return (LayoutGameActionViewForSearchV4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_game_action_view_for_search_v4, null, false, component);
    }

    @NonNull
    public static LayoutGameActionViewForSearchV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object obj;
        // attachToParent goes into the argument array as a Byte of 1 or 0, while the type list
        // still declares it as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 80565, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutGameActionViewForSearchV4Binding.class);
        if (result.isSupported) {
            obj = result.result;
        } else {
            obj = inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutGameActionViewForSearchV4Binding) obj;
    }

    @Deprecated
    @NonNull
    public static LayoutGameActionViewForSearchV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // If attachToParent is true, LayoutInflater adds the root to parent, which then cannot be
        // null.
        return (LayoutGameActionViewForSearchV4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_game_action_view_for_search_v4, parent, attachToParent, component);
    }
}
