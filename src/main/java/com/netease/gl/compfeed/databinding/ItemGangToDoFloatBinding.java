/*
 * Gives typed access to the item_gang_to_do_float layout: its ConstraintLayout root and three
 * TextViews for type, time and content. Static factories inflate the layout or bind an existing
 * view. Each public factory first tries the Robust PatchProxy hook and returns a patched result
 * when one is supported. Otherwise it adds the default DataBindingComponent and falls through to a
 * deprecated overload, which passes R.layout.item_gang_to_do_float to ViewDataBinding.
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

public abstract class ItemGangToDoFloatBinding extends ViewDataBinding {
    /**
     * Robust redirect read by every public static factory's hook call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
public final android.widget.TextView tvContent;
    @NonNull
public final android.widget.TextView tvTime;
    @NonNull
public final android.widget.TextView tvType;
    /**
     * Takes views that a subclass has already found; the argument order here is the order a
     * subclass must follow when it casts its slots.
     */
    public ItemGangToDoFloatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout layoutRoot
        , android.widget.TextView tvContent
        , android.widget.TextView tvTime
        , android.widget.TextView tvType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    @NonNull
    public static ItemGangToDoFloatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30214, new Class[]{LayoutInflater.class}, ItemGangToDoFloatBinding.class);
        if (result.isSupported) {
            return (ItemGangToDoFloatBinding)result.result;
        }
        // Passes no parent and attachToRoot false through the two-argument overload, so the view
        // is returned unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGangToDoFloatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, to fit the hook's Object[] argument list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30213, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGangToDoFloatBinding.class);
        if (result.isSupported) {
            return (ItemGangToDoFloatBinding)result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGangToDoFloatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout under the given root and returns its binding, cast
        // to this type.
        return (ItemGangToDoFloatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_gang_to_do_float, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemGangToDoFloatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Equivalent to the four-argument form with a null root and attachToRoot false.
        return (ItemGangToDoFloatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_gang_to_do_float, null, false, bindingComponent);
    }
    public static ItemGangToDoFloatBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30215, new Class[]{View.class}, ItemGangToDoFloatBinding.class);
        if (result.isSupported) {
            return (ItemGangToDoFloatBinding)result.result;
        }
        // Without a supporting patch, binding an existing view always uses the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGangToDoFloatBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding by the item_gang_to_do_float layout ID, so the view has to come
        // from that layout.
        return (ItemGangToDoFloatBinding)bind(bindingComponent, view, R.layout.item_gang_to_do_float);
    }
}
