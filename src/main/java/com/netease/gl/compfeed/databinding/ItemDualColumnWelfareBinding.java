/*
 * Gives typed access to the six identified views of the item_dual_column_welfare layout, plus the
 * static ways to get one. The short bind and inflate overloads first ask PatchProxy, through the
 * shared changeQuickRedirect field, whether a replacement handles the call. If not, they add
 * DataBindingUtil's default component and fall through to the deprecated overloads. Those call
 * ViewDataBinding.bind or inflateInternal with this layout id, and the object they return is the
 * concrete subclass that filled the view fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemDualColumnWelfareBinding extends ViewDataBinding {
    /**
     * Static redirect hook read by every PatchProxy.proxy call in this class; it is shared by all
     * instances and is not assigned here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout clActionLayout;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final RoundedImageView ivBg;
    @NonNull
    public final LinearLayout llPrizeList;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvTitle;

    /**
     * Each view argument is stored once in a final field; the subclass supplies them from the
     * array built by mapBindings, and localFieldCount goes to ViewDataBinding unchanged.
     */
    public ItemDualColumnWelfareBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clActionLayout, ImageView ivAction, RoundedImageView ivBg, LinearLayout llPrizeList, TextView tvAction, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.clActionLayout = clActionLayout;
        this.ivAction = ivAction;
        this.ivBg = ivBg;
        this.llPrizeList = llPrizeList;
        this.tvAction = tvAction;
        this.tvTitle = tvTitle;
    }

    /**
     * Wraps a view already inflated from this layout; when the proxy result is marked isSupported,
     * it is cast and returned instead of the normal bind.
     */
    public static ItemDualColumnWelfareBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29971, new Class[]{View.class}, ItemDualColumnWelfareBinding.class);
        return proxy.isSupported ? (ItemDualColumnWelfareBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDualColumnWelfareBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to create; the cast relies on
        // that choice.
        return (ItemDualColumnWelfareBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_dual_column_welfare);
    }

    @NonNull
    public static ItemDualColumnWelfareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The fallback reaches the last overload in the class, so this inflates with no parent and
        // without attaching.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29970, new Class[]{LayoutInflater.class}, ItemDualColumnWelfareBinding.class);
        return proxy.isSupported ? (ItemDualColumnWelfareBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDualColumnWelfareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The flag is boxed as a Byte holding 1 or 0 so it fits the proxy's Object array, while
        // the Class array records the parameter as primitive boolean.
        Byte b = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 29969, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDualColumnWelfareBinding.class);
        return proxy.isSupported ? (ItemDualColumnWelfareBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDualColumnWelfareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true the inflated root is added to viewGroup; with false the parent,
        // if given, only supplies layout parameters.
        return (ItemDualColumnWelfareBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_dual_column_welfare, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemDualColumnWelfareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // A null parent and false give a detached root with no parent layout parameters.
        return (ItemDualColumnWelfareBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_dual_column_welfare, null, false, bindingComponent);
    }
}
