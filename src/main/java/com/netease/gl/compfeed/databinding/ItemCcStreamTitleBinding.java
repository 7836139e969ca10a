/*
 * Declares the abstract binding for the item_cc_stream_title layout and exposes its single
 * TextView as a final field set by the constructor. The bind and inflate factories go through
 * DataBindingUtil's default component to ViewDataBinding.bind or inflateInternal with this
 * layout's id, and cast the result. Each non-deprecated factory first consults PatchProxy.proxy
 * with changeQuickRedirect and returns the proxied value whenever isSupported is true.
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

public abstract class ItemCcStreamTitleBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvTitle;

    /**
     * localFieldCount is forwarded to ViewDataBinding unchanged; the concrete subclass passes 0
     * because this layout has no observable fields.
     */
    public ItemCcStreamTitleBinding(Object bindingComponent, View view, int localFieldCount, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.tvTitle = tvTitle;
    }

    /**
     * This is the entry point for a view that is already inflated; the deprecated overload below
     * serves as the fallback when no proxy result is supported.
     */
    public static ItemCcStreamTitleBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29831, new Class[]{View.class}, ItemCcStreamTitleBinding.class);
        if (result.isSupported) {
            return (ItemCcStreamTitleBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCcStreamTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The caller's component, which may be null, goes straight to ViewDataBinding.bind along
        // with this layout's id.
        return (ItemCcStreamTitleBinding) ViewDataBinding.bind(component, view, R.layout.item_cc_stream_title);
    }

    @NonNull
    public static ItemCcStreamTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The proxy receives the arguments as an Object array, matched by a Class array of the
        // declared parameter types, plus the expected return class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29830, new Class[]{LayoutInflater.class}, ItemCcStreamTitleBinding.class);
        if (result.isSupported) {
            return (ItemCcStreamTitleBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCcStreamTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot cannot enter the Object array as a primitive, so it is carried as a Byte
        // holding 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29829, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCcStreamTitleBinding.class);
        if (result.isSupported) {
            return (ItemCcStreamTitleBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCcStreamTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the root joins viewGroup. With viewGroup null, no LayoutParams come from
        // the root's layout_ attributes.
        return (ItemCcStreamTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_cc_stream_title, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemCcStreamTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root returns unattached and the caller
        // decides where to add it.
        return (ItemCcStreamTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_cc_stream_title, null, false, component);
    }
}
