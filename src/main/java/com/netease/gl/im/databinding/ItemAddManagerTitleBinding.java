/*
 * Gives typed access to the item_add_manager_title layout, whose one named child is the tvTitle
 * text view. Callers get an instance from a static inflate or bind factory. The non-deprecated
 * factories first ask PatchProxy whether an installed patch supplies the result. If not, they fall
 * through to a deprecated overload that inflates or binds with DataBindingUtil's default
 * component.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemAddManagerTitleBinding extends ViewDataBinding {
    /**
     * Patch hook read by the proxy calls in the static factories. When the proxy reports the call
     * unsupported, the normal inflate or bind path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass constructor locates the title view and passes it in here. The local field count
     * goes unchanged to ViewDataBinding, which sizes its observed-field tracking from it.
     */
    public ItemAddManagerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemAddManagerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte in the argument array, 1 for true and 0 for false. The
        // type array still lists Boolean.TYPE for the lookup.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77964, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemAddManagerTitleBinding.class);
        // A supported proxy result is cast and returned as is. Otherwise the call is forwarded
        // with DataBindingUtil.getDefaultComponent().
        return proxy.isSupported ? (ItemAddManagerTitleBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddManagerTitleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77965, new Class[]{LayoutInflater.class}, ItemAddManagerTitleBinding.class);
        return proxy.isSupported ? (ItemAddManagerTitleBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAddManagerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout is inflated under root and attached to it only when attachToRoot is true.
        // Either way the returned binding owns the inflated views.
        return (ItemAddManagerTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_add_manager_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemAddManagerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the XML layout params of the root element are
        // not resolved against any parent. The caller must add the returned root view to a
        // container itself.
        return (ItemAddManagerTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_add_manager_title, null, false, bindingComponent);
    }

    public static ItemAddManagerTitleBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77966, new Class[]{View.class}, ItemAddManagerTitleBinding.class);
        // Same patch-then-default flow as the inflate factories, but for a view that is already
        // inflated from this layout.
        return proxy.isSupported ? (ItemAddManagerTitleBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddManagerTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind is given the layout id so it builds the binding that matches
        // item_add_manager_title for this view.
        return (ItemAddManagerTitleBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_add_manager_title);
    }
}
