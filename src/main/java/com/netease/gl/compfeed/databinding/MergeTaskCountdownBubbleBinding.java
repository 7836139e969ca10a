/*
 * Exposes the two views of the countdown bubble layout and offers static factories that either
 * inflate that layout or bind a view already inflated from it. Each public entry point first
 * offers its arguments to PatchProxy and returns the patched result when one is supported.
 * Otherwise it fills in DataBindingUtil's default component and falls through to a deprecated
 * overload. That overload calls ViewDataBinding.inflateInternal or bind with the layout id and
 * casts the returned binding to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class MergeTaskCountdownBubbleBinding extends ViewDataBinding {

    /**
     * Shared by every proxied factory in this class and passed to each PatchProxy call together
     * with that factory's own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RelativeLayout layoutResult;
    @NonNull
    public final TextView tvResult;
    /**
     * Subclasses pass in views already cast from their bindings array; the fields are final, so
     * the same views stay attached for the life of the binding.
     */
    public MergeTaskCountdownBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout layoutResult
        , TextView tvResult
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutResult = layoutResult;
        this.tvResult = tvResult;
    }
    @NonNull
    public static MergeTaskCountdownBubbleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = MergeTaskCountdownBubbleBinding.changeQuickRedirect;
        Class[] clsArr = {android.view.LayoutInflater.class};
        // The true flag and the one-entry Class array describe a static call taking a
        // LayoutInflater, so a patch can be matched to this exact overload.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31394, clsArr, MergeTaskCountdownBubbleBinding.class);
        if (patchProxyResult.isSupported) {
            return (MergeTaskCountdownBubbleBinding) patchProxyResult.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MergeTaskCountdownBubbleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so it can travel in the Object array, while
        // Boolean.TYPE in clsArr still names the parameter as a primitive boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = MergeTaskCountdownBubbleBinding.changeQuickRedirect;
        Class[] clsArr = {android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 31393, clsArr, MergeTaskCountdownBubbleBinding.class);
        if (patchProxyResult.isSupported) {
            return (MergeTaskCountdownBubbleBinding) patchProxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MergeTaskCountdownBubbleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the data binding library returns the binding it maps to
        // merge_task_countdown_bubble, which extends this class.
        return (MergeTaskCountdownBubbleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.merge_task_countdown_bubble, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MergeTaskCountdownBubbleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the views are inflated without being attached to any
        // container.
        return (MergeTaskCountdownBubbleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.merge_task_countdown_bubble, null, false, component);
    }
    /**
     * Wraps a view that already exists instead of inflating a new one, and goes through the same
     * patch check as the inflate factories.
     */
    public static MergeTaskCountdownBubbleBinding bind(@NonNull android.view.View view) {
        ChangeQuickRedirect changeQuickRedirect = MergeTaskCountdownBubbleBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31395, clsArr, MergeTaskCountdownBubbleBinding.class);
        if (patchProxyResult.isSupported) {
            return (MergeTaskCountdownBubbleBinding) patchProxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MergeTaskCountdownBubbleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the layout id so the binding built for the view matches this layout.
        return (MergeTaskCountdownBubbleBinding)bind(component, view, R.layout.merge_task_countdown_bubble);
    }
}
