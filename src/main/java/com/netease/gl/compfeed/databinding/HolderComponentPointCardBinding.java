/*
 * Exposes the twelve views of the holder_component_point_card layout as final, non-null fields,
 * among them two constraint Groups, a Guideline, a LinearLayout container and three plain Views.
 * Callers get one through the inflate overloads, which build the views from the layout, or the
 * bind overloads, which attach to an existing tree. The forms without a component argument first
 * let PatchProxy take the call if a Robust patch handles it. Otherwise they forward
 * DataBindingUtil's default component to a deprecated overload that calls into ViewDataBinding.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderComponentPointCardBinding extends ViewDataBinding {
    /**
     * Static hook handed to every PatchProxy.proxy call below; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView btnCharge;
    @NonNull
    public final View divider;
    @NonNull
    public final View firstLineShadow;
    /**
     * groupContent and groupShadow are ConstraintLayout Groups, so a visibility set on either is
     * applied to each view it references.
     */
    @NonNull
    public final Group groupContent;
    @NonNull
    public final Group groupShadow;
    @NonNull
    public final Guideline guideLine;
    @NonNull
    public final ImageView ivInfo;
    @NonNull
    public final ImageView ivTopBackground;
    @NonNull
    public final LinearLayout pointCardContainer;
    @NonNull
    public final View secLineShadow;
    @NonNull
    public final TextView tvMonthCard;
    @NonNull
    public final TextView tvPointCard;

    /**
     * The subclass fills these positionally from its bindings array. Same-typed neighbours (three
     * Views, three ImageViews, two Groups, two TextViews) can be swapped without a compile error,
     * so reorder both sides together.
     */
    public HolderComponentPointCardBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnCharge, View divider, View firstLineShadow, Group groupContent,
            Group groupShadow, Guideline guideLine, ImageView ivInfo, ImageView ivTopBackground,
            LinearLayout pointCardContainer, View secLineShadow, TextView tvMonthCard,
            TextView tvPointCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCharge = btnCharge;
        this.divider = divider;
        this.firstLineShadow = firstLineShadow;
        this.groupContent = groupContent;
        this.groupShadow = groupShadow;
        this.guideLine = guideLine;
        this.ivInfo = ivInfo;
        this.ivTopBackground = ivTopBackground;
        this.pointCardContainer = pointCardContainer;
        this.secLineShadow = secLineShadow;
        this.tvMonthCard = tvMonthCard;
        this.tvPointCard = tvPointCard;
    }

    @NonNull
    public static HolderComponentPointCardBinding inflate(@NonNull LayoutInflater inflater) {
        // An installed Robust patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29206, new Class[]{LayoutInflater.class}, HolderComponentPointCardBinding.class);
        // A handled patch result replaces the normal path entirely.
        if (proxyResult.isSupported) {
            return (HolderComponentPointCardBinding) proxyResult.result;
        }
        // Goes through the two-argument inflate, which uses no parent, so the returned root
        // carries no parent-derived layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Keeps the caller's parent, so the root view gets layout params from root; the boolean is
     * carried to PatchProxy as a Byte of 1 or 0.
     */
    @NonNull
    public static HolderComponentPointCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // An installed Robust patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29205, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentPointCardBinding.class);
        if (proxyResult.isSupported) {
            return (HolderComponentPointCardBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderComponentPointCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both three-argument paths end here, where inflateInternal inflates
        // R.layout.holder_component_point_card and returns its binding.
        return ViewDataBinding.<HolderComponentPointCardBinding>inflateInternal(inflater, R.layout.holder_component_point_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static HolderComponentPointCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is not attached to any
        // container.
        return ViewDataBinding.<HolderComponentPointCardBinding>inflateInternal(inflater, R.layout.holder_component_point_card, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from this layout; nothing new is inflated.
     */
    public static HolderComponentPointCardBinding bind(@NonNull View view) {
        // An installed Robust patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29207, new Class[]{View.class}, HolderComponentPointCardBinding.class);
        if (proxyResult.isSupported) {
            return (HolderComponentPointCardBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentPointCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind resolves the binding for this layout id; the cast expects this type
        // back.
        return (HolderComponentPointCardBinding)bind(bindingComponent, view, R.layout.holder_component_point_card);
    }
}
