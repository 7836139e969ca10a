/*
 * Typed view holder for the item_post_creator layout: a rounded cover image, title and description
 * texts, a join count, and join, joined and cancel controls. Static bind and inflate factories
 * build it. The overloads without a component consult PatchProxy.proxy and return its result when
 * handled. Otherwise they call the component overload with DataBindingUtil's default. Those
 * overloads hand the item_post_creator layout id to ViewDataBinding and cast the binding it
 * returns.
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ItemPostCreatorBinding extends ViewDataBinding {
    /**
     * Passed to each PatchProxy.proxy call in the factories below to decide whether patched code
     * takes over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RoundedImageView rivCover;
    /**
     * tvCancel and tvJoined share the CenterDrawableTextView type, while tvJoin is a plain
     * TextView.
     */
    @NonNull
    public final CenterDrawableTextView tvCancel;
    @NonNull
    public final TextView tvCreationDesc;
    @NonNull
    public final FakeBoldFontTextView tvCreationTitle;
    @NonNull
    public final TextView tvJoin;
    @NonNull
    public final TextView tvJoinUserCount;
    @NonNull
    public final CenterDrawableTextView tvJoined;

    /**
     * Keeps each passed view in its field. The first three arguments are consumed by
     * ViewDataBinding, where localFieldCount sets how many observable fields are tracked.
     */
    public ItemPostCreatorBinding(Object bindingComponent, View root, int localFieldCount, RoundedImageView rivCover, CenterDrawableTextView tvCancel, TextView tvCreationDesc, FakeBoldFontTextView tvCreationTitle, TextView tvJoin, TextView tvJoinUserCount, CenterDrawableTextView tvJoined) {
        super(bindingComponent, root, localFieldCount);
        this.rivCover = rivCover;
        this.tvCancel = tvCancel;
        this.tvCreationDesc = tvCreationDesc;
        this.tvCreationTitle = tvCreationTitle;
        this.tvJoin = tvJoin;
        this.tvJoinUserCount = tvJoinUserCount;
        this.tvJoined = tvJoined;
    }

    /**
     * Binding to an existing view falls back to the default component unless the proxy reports the
     * call as supported.
     */
    public static ItemPostCreatorBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30396, new Class[]{View.class}, ItemPostCreatorBinding.class);
        if (result.isSupported) {
            return (ItemPostCreatorBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id lets ViewDataBinding.bind pick the binding for this view; the return value is
     * cast to this type.
     */
    @Deprecated
    public static ItemPostCreatorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemPostCreatorBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_post_creator);
    }

    /**
     * Inflates without a parent. When the proxy does not handle the call, the two-argument
     * overload passes a null parent and false.
     */
    @NonNull
    public static ItemPostCreatorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30395, new Class[]{LayoutInflater.class}, ItemPostCreatorBinding.class);
        if (result.isSupported) {
            return (ItemPostCreatorBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPostCreatorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // For the proxy, attachToParent is packed as a Byte 1 or 0, while its declared type in the
        // array is boolean.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class booleanClass = Boolean.TYPE;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30394, new Class[]{LayoutInflater.class, ViewGroup.class, booleanClass}, ItemPostCreatorBinding.class);
        if (result.isSupported) {
            return (ItemPostCreatorBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The endpoint of every inflate path: inflateInternal inflates item_post_creator under
     * viewGroup and adds it there only if attachToParent is true.
     */
    @Deprecated
    @NonNull
    public static ItemPostCreatorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ItemPostCreatorBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_post_creator, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Equivalent to the four-argument form with no parent and attachToParent false.
     */
    @Deprecated
    @NonNull
    public static ItemPostCreatorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        return (ItemPostCreatorBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_post_creator, null, false, bindingComponent);
    }
}
