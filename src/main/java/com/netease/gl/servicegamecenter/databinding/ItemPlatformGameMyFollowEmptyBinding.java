/*
 * Declares the typed view holder for the item_platform_game_my_follow_empty layout, exposing a
 * single TextView, title, and static factories to inflate the layout or wrap an inflated view. The
 * public overloads try PatchProxy first and return the patch's result when it reports isSupported.
 * Otherwise they pass DataBindingUtil's default component to the deprecated overloads, which do
 * the actual inflateInternal or bind call against the layout id.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.servicegamecenter.R;

public abstract class ItemPlatformGameMyFollowEmptyBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    /**
     * Shared redirect hook read by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemPlatformGameMyFollowEmptyBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView title) {
        // The superclass keeps the binding component, root view and observed-field count; the Impl
        // passes a count of 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    @NonNull
    public static ItemPlatformGameMyFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109238, new Class[]{LayoutInflater.class}, ItemPlatformGameMyFollowEmptyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPlatformGameMyFollowEmptyBinding)proxyResult.result;
        }
        // Delegates with the default component; the two-argument overload then inflates with no
        // parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPlatformGameMyFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as Byte 1 or 0 to fit the Object array, while boolean.class in the
        // Class array keeps the declared parameter type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 109237, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},ItemPlatformGameMyFollowEmptyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPlatformGameMyFollowEmptyBinding)proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlatformGameMyFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated view to root only when attachToRoot is true and root is given.
        return ViewDataBinding.<ItemPlatformGameMyFollowEmptyBinding>inflateInternal(inflater, R.layout.item_platform_game_my_follow_empty, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemPlatformGameMyFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached, with a null parent and attachToRoot false, so the caller must add the
        // view to a parent.
        return ViewDataBinding.<ItemPlatformGameMyFollowEmptyBinding>inflateInternal(inflater, R.layout.item_platform_game_my_follow_empty, null, false, component);
    }

    public static ItemPlatformGameMyFollowEmptyBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109239, new Class[]{View.class},ItemPlatformGameMyFollowEmptyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPlatformGameMyFollowEmptyBinding)proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlatformGameMyFollowEmptyBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast is valid only when the view came from item_platform_game_my_follow_empty,
        // because bind looks up the binding by that layout id.
        return (ItemPlatformGameMyFollowEmptyBinding)ViewDataBinding.bind(component, view, R.layout.item_platform_game_my_follow_empty);
    }
}
