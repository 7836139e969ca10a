/*
 * Holds typed references to the thirteen id-bearing views of the item_u5_party_map layout, and
 * offers static factories that build a binding either by inflating that layout or by wrapping a
 * root view that already exists. The overloads without a component argument first ask the Robust
 * patch lookup whether a patch answers the call. If no patch does, they forward to the deprecated
 * overloads using DataBindingUtil's default component. Those overloads hand the layout id to
 * ViewDataBinding, which returns the binding created for that layout, whose constructor fills
 * every view field.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.service.base.widget.FlowLayout;

public abstract class ItemU5PartyMapBinding extends ViewDataBinding {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; it is left at its default
     * here. The isSupported flag of each proxy result decides whether the patch's result replaces
     * the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout clAction;
    @NonNull
    public final FlowLayout flTag;
    @NonNull
    public final RoundedImageView ivMap;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivRank;
    @NonNull
    public final RoundedImageView ivRoleAvatar;
    @NonNull
    public final ImageView ivTrend;
    @NonNull
    public final TextView score;
    @NonNull
    public final TextView tvMapDesc;
    @NonNull
    public final TextView tvMapName;
    @NonNull
    public final TextView tvRoleName;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTrend;

    /**
     * The argument order is a contract with the subclass, which passes each view from its bindings
     * array by slot. localFieldCount is passed through to ViewDataBinding as its local field count.
     */
    public ItemU5PartyMapBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clAction, FlowLayout flTag, RoundedImageView ivMap, ImageView ivPlay, ImageView ivRank, RoundedImageView ivRoleAvatar, ImageView ivTrend, TextView score, TextView tvMapDesc, TextView tvMapName, TextView tvRoleName, TextView tvScore, TextView tvTrend) {
        // ViewDataBinding stores the component and root view first; Java requires this call before
        // the field assignments that follow.
        super(bindingComponent, view, localFieldCount);
        this.clAction = clAction;
        this.flTag = flTag;
        this.ivMap = ivMap;
        this.ivPlay = ivPlay;
        this.ivRank = ivRank;
        this.ivRoleAvatar = ivRoleAvatar;
        this.ivTrend = ivTrend;
        this.score = score;
        this.tvMapDesc = tvMapDesc;
        this.tvMapName = tvMapName;
        this.tvRoleName = tvRoleName;
        this.tvScore = tvScore;
        this.tvTrend = tvTrend;
    }

    @NonNull
    public static ItemU5PartyMapBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Lets a Robust hotfix patch replace this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30997, new Class[]{LayoutInflater.class}, ItemU5PartyMapBinding.class);
        // With no patch, this inflates with no parent and no attach, through the two-argument
        // deprecated overload.
        return proxy.isSupported ? (ItemU5PartyMapBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemU5PartyMapBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The proxy takes an Object array, so attachToParent travels as a Byte, 1 for true and 0
        // for false. Boolean.TYPE in the type array records the declared parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30996, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemU5PartyMapBinding.class);
        // The fallthrough keeps the caller's parent and attach choice and only adds the default
        // component.
        return proxy.isSupported ? (ItemU5PartyMapBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemU5PartyMapBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Inflates R.layout.item_u5_party_map through ViewDataBinding. When attachToParent is true
        // the root is added to viewGroup; following LayoutInflater, viewGroup may be null only
        // when attachToParent is false.
        return (ItemU5PartyMapBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_party_map, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemU5PartyMapBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent means the root's layout_* attributes get no LayoutParams until the caller
        // adds the view to a parent.
        return (ItemU5PartyMapBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_party_map, null, false, component);
    }

    public static ItemU5PartyMapBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30998, new Class[]{View.class}, ItemU5PartyMapBinding.class);
        // With no patch, this wraps an already inflated view instead of inflating one; the view is
        // expected to be the root of item_u5_party_map.
        return proxy.isSupported ? (ItemU5PartyMapBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemU5PartyMapBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so ViewDataBinding can create the binding for that layout; the cast
        // assumes the result is this type.
        return (ItemU5PartyMapBinding) ViewDataBinding.bind(component, view, R.layout.item_u5_party_map);
    }
}
