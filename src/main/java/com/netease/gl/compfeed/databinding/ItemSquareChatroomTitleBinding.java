/*
 * Declares the view binding for the chatroom title layout, which exposes a single TextView, and
 * supplies static entry points that create it. The one-argument bind and the one- and
 * three-argument inflate first ask the patch proxy whether it handles the call and return its
 * result if it does. Otherwise each one fills in the default binding component and delegates to
 * the matching overload that takes a component. That overload passes the title layout resource to
 * the ViewDataBinding helpers, which build the concrete subclass whose constructor supplies the
 * view.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemSquareChatroomTitleBinding extends ViewDataBinding {

    /**
     * This static hook is shared by every proxied method of the class and is passed to each
     * PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the reference. The subclass supplies the TextView from its binding slot 1, which
     * is mapped from tv_title.
     */
    public ItemSquareChatroomTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    /**
     * Wraps an existing view tree instead of inflating a new one. When the proxy gives no result,
     * it falls back to the default component.
     */
    public static ItemSquareChatroomTitleBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30784, new Class[]{android.view.View.class}, ItemSquareChatroomTitleBinding.class);
        return result.isSupported ? (ItemSquareChatroomTitleBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSquareChatroomTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Produces a detached tree, because the fallback overload inflates with no parent and with
        // attachToRoot set to false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30783, new Class[]{android.view.LayoutInflater.class}, ItemSquareChatroomTitleBinding.class);
        return result.isSupported ? (ItemSquareChatroomTitleBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSquareChatroomTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, while the
        // declared parameter type stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30782, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, ItemSquareChatroomTitleBinding.class);
        return result.isSupported ? (ItemSquareChatroomTitleBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSquareChatroomTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends either here or in the two-argument overload below. Both pass the
        // title layout resource to inflateInternal, where root and attachToRoot act as they do in
        // LayoutInflater.inflate.
        return ViewDataBinding.<ItemSquareChatroomTitleBinding>inflateInternal(inflater, R.layout.item_square_chatroom_title, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemSquareChatroomTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemSquareChatroomTitleBinding>inflateInternal(inflater, R.layout.item_square_chatroom_title, null, false, bindingComponent);
    }
    @Deprecated
    public static ItemSquareChatroomTitleBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on ViewDataBinding.bind returning the binding built for this layout id.
        return (ItemSquareChatroomTitleBinding)bind(bindingComponent, view, R.layout.item_square_chatroom_title);
    }
}
