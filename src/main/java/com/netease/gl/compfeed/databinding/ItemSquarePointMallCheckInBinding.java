/*
 * Declares the public view fields of the point-mall check-in square item and the static factories
 * that inflate or bind its layout. The PatchProxy-aware factories return a patched result when one
 * is supported. Otherwise they delegate to the deprecated overloads with DataBindingUtil's default
 * component, and those overloads call into ViewDataBinding to create the binding. Each field is
 * assigned once in the constructor, from views the subclass locates.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

/**
 * Abstract, so instances come from a subclass; its eight view fields are final and non-null.
 */
public abstract class ItemSquarePointMallCheckInBinding extends ViewDataBinding {
    /**
     * Hot-fix hook read by PatchProxy in the static factories; while no supported redirect is
     * reported, each factory runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final HorizontalScrollView hsvDayRewardList;
    @NonNull
    public final RelativeLayout layoutContent;
    @NonNull
    public final LinearLayout layoutLoading;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llDayRewardList;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvTips1;
    @NonNull
    public final TextView tvTips2;

    /**
     * Three LinearLayout parameters sit side by side, and so do three TextViews, so swapping any
     * of them would still compile but point a field at the wrong view.
     */
    public ItemSquarePointMallCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HorizontalScrollView hsvDayRewardList
        , RelativeLayout layoutContent
        , LinearLayout layoutLoading
        , LinearLayout llContent
        , LinearLayout llDayRewardList
        , TextView tvDay
        , TextView tvTips1
        , TextView tvTips2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hsvDayRewardList = hsvDayRewardList;
        this.layoutContent = layoutContent;
        this.layoutLoading = layoutLoading;
        this.llContent = llContent;
        this.llDayRewardList = llDayRewardList;
        this.tvDay = tvDay;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("deprecation")
    public static ItemSquarePointMallCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the new view is added to root; in either case a non-null root
        // supplies its layout params.
        return (ItemSquarePointMallCheckInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_square_point_mall_check_in, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("deprecation")
    public static ItemSquarePointMallCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false leaves the inflated view detached and without layout params
        // from a parent.
        return (ItemSquarePointMallCheckInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_square_point_mall_check_in, null, false, bindingComponent);
    }

    @NonNull
    public static ItemSquarePointMallCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxed as a Byte of 1 or 0 so the flag fits PatchProxy's Object array, while
        // boolean.class in the Class array keeps the signature.
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 30842, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSquarePointMallCheckInBinding.class);
        if (result.isSupported) {
            return (ItemSquarePointMallCheckInBinding) result.result;
        }
        // Fallback when no patch handles the call, using the default component.
        return ItemSquarePointMallCheckInBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquarePointMallCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30843, new Class[]{LayoutInflater.class}, ItemSquarePointMallCheckInBinding.class);
        if (result.isSupported) {
            return (ItemSquarePointMallCheckInBinding) result.result;
        }
        // Same fallback without a parent.
        return ItemSquarePointMallCheckInBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    @SuppressWarnings("deprecation")
    public static ItemSquarePointMallCheckInBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view to item_square_point_mall_check_in; the declared result
        // is nullable, so callers must check it.
        return (ItemSquarePointMallCheckInBinding)bind(bindingComponent, view, com.netease.gl.compfeed.R.layout.item_square_point_mall_check_in);
    }

    @Nullable
    public static ItemSquarePointMallCheckInBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30844, new Class[]{View.class}, ItemSquarePointMallCheckInBinding.class);
        if (result.isSupported) {
            return (ItemSquarePointMallCheckInBinding) result.result;
        }
        // Delegates with the default component when no patch returns a result.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
