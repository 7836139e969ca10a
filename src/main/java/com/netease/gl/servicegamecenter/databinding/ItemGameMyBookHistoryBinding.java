/*
 * Abstract binding for the item_game_my_book_history layout that exposes its LinearLayout and
 * TextView as final fields. Callers get an instance from the inflate overloads, which inflate the
 * layout, or from bind, which wraps a view that is already inflated. The short overloads supply
 * DataBindingUtil's default component and delegate to the deprecated long ones. Those in turn call
 * ViewDataBinding, which creates the concrete subclass. Each non-deprecated entry first gives
 * PatchProxy a chance to return a substitute result.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ItemGameMyBookHistoryBinding extends ViewDataBinding {

    /**
     * This redirect is passed to every PatchProxy.proxy call in this class. The proxy consults it
     * to decide whether a substitute result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final android.widget.LinearLayout myBookContent;
    @NonNull
    public final android.widget.TextView myBookTips;

    /**
     * A subclass passes in views it has already pulled out of the inflated layout.
     * _localFieldCount is how many observable fields that subclass tracks.
     */
    public ItemGameMyBookHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout myBookContent
        , android.widget.TextView myBookTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myBookContent = myBookContent;
        this.myBookTips = myBookTips;
    }

    @NonNull
    public static ItemGameMyBookHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // PATCH_BEGIN
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109205, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameMyBookHistoryBinding.class);
        // A supported result is the substitute binding and is returned as is. Otherwise the normal
        // path below runs.
        if (result.isSupported) {
            return (ItemGameMyBookHistoryBinding) result.result;
        }
        // PATCH_END
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameMyBookHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id under root, attaching it only when attachToRoot
        // is true. The cast assumes the layout produces this binding type.
        return (ItemGameMyBookHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.item_game_my_book_history, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGameMyBookHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // PATCH_BEGIN
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109206, new Class[]{LayoutInflater.class}, ItemGameMyBookHistoryBinding.class);
        if (result.isSupported) {
            return (ItemGameMyBookHistoryBinding) result.result;
        }
        // PATCH_END
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameMyBookHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so the inflated view comes back detached from
        // any ViewGroup.
        return (ItemGameMyBookHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.item_game_my_book_history, null, false, component);
    }

    public static ItemGameMyBookHistoryBinding bind(@NonNull android.view.View view) {
        // PATCH_BEGIN
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109207, new Class[]{View.class}, ItemGameMyBookHistoryBinding.class);
        if (result.isSupported) {
            return (ItemGameMyBookHistoryBinding) result.result;
        }
        // PATCH_END
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameMyBookHistoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that was already inflated from item_game_my_book_history instead of
        // inflating a new one. The layout id tells ViewDataBinding which binding class to build.
        return (ItemGameMyBookHistoryBinding)ViewDataBinding.bind(component, view, com.netease.gl.servicegamecenter.R.layout.item_game_my_book_history);
    }
}
