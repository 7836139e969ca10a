/*
 * Gives typed access to the item_gang_news_float layout's ConstraintLayout root and its content
 * TextView, and offers static ways to inflate that layout or bind an existing view. Each public
 * factory first hands the call to the Robust PatchProxy hook and returns the patched result when a
 * patch supports it. Otherwise it fills in the default DataBindingComponent and delegates to a
 * deprecated overload, which names the layout resource to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGangNewsFloatBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
public final android.widget.TextView tvContent;
    /**
     * Stores views already located by a subclass constructor. _localFieldCount goes to
     * ViewDataBinding, which sizes its observed-field tracking from it.
     */
    public ItemGangNewsFloatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout layoutRoot
        , android.widget.TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ItemGangNewsFloatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30210, new Class[]{LayoutInflater.class}, ItemGangNewsFloatBinding.class);
        if (result.isSupported) {
            return (ItemGangNewsFloatBinding)result.result;
        }
        // The path is inflate(inflater), then inflate(inflater, default component), then
        // inflateInternal with no parent and attachToRoot false, so the view comes back
        // unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGangNewsFloatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean goes into the hook's Object[] argument list as a Byte, 1 for true and 0 for
        // false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30209, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGangNewsFloatBinding.class);
        if (result.isSupported) {
            return (ItemGangNewsFloatBinding)result.result;
        }
        // With a non-null root and attachToRoot true, the inflated view is added to root; with
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGangNewsFloatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.item_gang_news_float and returns the matching binding,
        // cast here to this type.
        return (ItemGangNewsFloatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_gang_news_float, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemGangNewsFloatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemGangNewsFloatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_gang_news_float, null, false, bindingComponent);
    }
    public static ItemGangNewsFloatBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30211, new Class[]{View.class}, ItemGangNewsFloatBinding.class);
        if (result.isSupported) {
            return (ItemGangNewsFloatBinding)result.result;
        }
        // Binds a view that was inflated elsewhere, using the default component unless a patch
        // supplies the result.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGangNewsFloatBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Resolves the binding through item_gang_news_float's layout ID, so the view must come
        // from that layout.
        return (ItemGangNewsFloatBinding)bind(bindingComponent, view, R.layout.item_gang_news_float);
    }
}
