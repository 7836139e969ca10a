/*
 * Holds the two views of a blacklist list item: a removal text view and a user-info view typed
 * only as View. Static inflate and bind methods give PatchProxy the first chance to supply the
 * binding. Without a supported patch, they forward with the default binding component to
 * deprecated overloads. Those overloads pass R.layout.item_blacklist_info to ViewDataBinding,
 * which creates or finds the concrete binding that calls this constructor.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.R;

public abstract class ItemBlacklistInfoBinding extends androidx.databinding.ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final android.widget.TextView tvBlacklistRemove;
    @NonNull
    public final View userInfo;

    /**
     * Takes the two views in this parameter order along with the count of observed local fields.
     */
    public ItemBlacklistInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBlacklistRemove
        , View userInfo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBlacklistRemove = tvBlacklistRemove;
        this.userInfo = userInfo;
    }
    // binding inflation

    @NonNull
    public static ItemBlacklistInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A supported patch result is returned as is; otherwise inflation goes through the
        // component overload with no parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132348, new Class[]{LayoutInflater.class}, ItemBlacklistInfoBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemBlacklistInfoBinding) result.result;
        }
    }


    @NonNull
    public static ItemBlacklistInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as Byte 1 for true or Byte 0 for false, while the type array lists
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132347, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBlacklistInfoBinding.class);
        if (!result.isSupported) {
            // With no patch, the parent and attach flag pass through, with the default component
            // added.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemBlacklistInfoBinding) result.result;
        }
    }


    @Deprecated
    @NonNull
    public static ItemBlacklistInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the item layout, attaching to root only when attachToRoot is true, and casts
        // the binding from inflateInternal.
        return (ItemBlacklistInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_blacklist_info, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static ItemBlacklistInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with no attachment leaves the returned root view unattached, so a list
        // adapter or caller must place it.
        return (ItemBlacklistInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_blacklist_info, null, false, component);
    }

    public static ItemBlacklistInfoBinding bind(@NonNull android.view.View view) {
        // Returns a patch's result when supported; otherwise binds the already inflated view with
        // the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132349, new Class[]{View.class}, ItemBlacklistInfoBinding.class);
        if (!result.isSupported) {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemBlacklistInfoBinding) result.result;
        }
    }



    @Deprecated
    public static ItemBlacklistInfoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for a view inflated from the blacklist item layout and casts it to
        // this type.
        return (ItemBlacklistInfoBinding)bind(component, view, R.layout.item_blacklist_info);
    }
}
