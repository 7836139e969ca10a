/*
 * Holds typed references to the views of R.layout.item_cbg_zone_double, which come in two numbered
 * sets, each of an ImageView, a LinearLayout and an EllipsisTextView. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or the inherited bind with that layout id,
 * and those build the concrete binding that calls this class's constructor with the views. The
 * overloads without a component argument first let the Robust PatchProxy redirect answer, then
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ItemCbgZoneDoubleBinding extends ViewDataBinding {public static ChangeQuickRedirect changeQuickRedirect;@NonNull
    public final ImageView iv0;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final LinearLayout layout0;

    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final EllipsisTextView tvBottom0;

    @NonNull
    public final EllipsisTextView tvBottom1;

    /**
     * Views are stored exactly as passed. The parameters are grouped by type rather than by set,
     * so a caller must give both images, then both layouts, then both text views.
     */
    public ItemCbgZoneDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iv0, ImageView iv1, LinearLayout layout0, LinearLayout layout1,
        EllipsisTextView tvBottom0, EllipsisTextView tvBottom1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv0 = iv0;
        this.iv1 = iv1;
        this.layout0 = layout0;
        this.layout1 = layout1;
        this.tvBottom0 = tvBottom0;
        this.tvBottom1 = tvBottom1;
    }

    /**
     * attachToRoot is boxed as a Byte of 1 or 0 for the proxy's argument array; if the redirect
     * reports the call handled, its result is returned and the default component is never fetched.
     */
    @NonNull
    public static ItemCbgZoneDoubleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14705, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCbgZoneDoubleBinding.class); if (proxyResult.isSupported) return (ItemCbgZoneDoubleBinding) proxyResult.result;
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCbgZoneDoubleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCbgZoneDoubleBinding>inflateInternal(inflater, R.layout.item_cbg_zone_double, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCbgZoneDoubleBinding inflate(@NonNull LayoutInflater inflater) {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14706, new Class[]{LayoutInflater.class}, ItemCbgZoneDoubleBinding.class); if (proxyResult.isSupported) return (ItemCbgZoneDoubleBinding) proxyResult.result;
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCbgZoneDoubleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attaching, the returned root view stands alone and has no
        // parent to resolve its layout parameters against.
        return ViewDataBinding.<ItemCbgZoneDoubleBinding>inflateInternal(inflater, R.layout.item_cbg_zone_double, null, false, component);
    }

    public static ItemCbgZoneDoubleBinding bind(@NonNull View view) {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14707, new Class[]{View.class}, ItemCbgZoneDoubleBinding.class); if (proxyResult.isSupported) return (ItemCbgZoneDoubleBinding) proxyResult.result;
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCbgZoneDoubleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns a plain ViewDataBinding.
        return (ItemCbgZoneDoubleBinding)bind(component, view, R.layout.item_cbg_zone_double);
    }
}
