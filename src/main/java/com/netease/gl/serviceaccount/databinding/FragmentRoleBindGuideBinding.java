/*
 * Holds typed references to the views of the fragment_role_bind_guide layout and offers static
 * factories that inflate that layout or wrap an already inflated view of it.
 * FragmentRoleBindGuideBindingImpl fills the constructor by casting entries of a view array in
 * parameter order. Each non-deprecated factory first lets the Robust PatchProxy answer the call;
 * if no patch does, it forwards with DataBindingUtil's default component to a deprecated overload
 * that calls ViewDataBinding's inflateInternal or bind with this layout's resource id.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class FragmentRoleBindGuideBinding extends ViewDataBinding {
    /**
     * Patch hook used by the three non-deprecated factories; it has no initializer, so it starts
     * null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every view field is final and set once by the constructor; for example ivChannelAnyBadge
     * comes from slot 7 of the subclass's bindings array.
     */
    @NonNull
    public final android.widget.ImageView ivChannelAnyBadge;
    @NonNull
    public final android.widget.ImageView ivChannelNoBadge;
    @NonNull
    public final android.widget.ImageView ivOfficial;
    @NonNull
    public final android.widget.RelativeLayout rlChannelAnyGuide;
    @NonNull
    public final android.widget.RelativeLayout rlChannelGuide;
    @NonNull
    public final android.widget.RelativeLayout rlOfficialGuide;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Stores each view as given after handing the component, root and observed field count (0 from
     * the subclass) to ViewDataBinding; ivChannelAnyBadge, ivChannelNoBadge and ivOfficial are all
     * ImageViews, so swapping their arguments would compile but attach the wrong views.
     */
    public FragmentRoleBindGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           android.widget.ImageView ivChannelAnyBadge,
                                           android.widget.ImageView ivChannelNoBadge,
                                           android.widget.ImageView ivOfficial,
                                           android.widget.RelativeLayout rlChannelAnyGuide,
                                           android.widget.RelativeLayout rlChannelGuide,
                                           android.widget.RelativeLayout rlOfficialGuide,
                                           androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChannelAnyBadge = ivChannelAnyBadge;
        this.ivChannelNoBadge = ivChannelNoBadge;
        this.ivOfficial = ivOfficial;
        this.rlChannelAnyGuide = rlChannelAnyGuide;
        this.rlChannelGuide = rlChannelGuide;
        this.rlOfficialGuide = rlOfficialGuide;
        this.toolbar = toolbar;
    }

    /**
     * Inflates with no parent and without attaching, via the patch check, the deprecated
     * two-argument overload and finally inflateInternal with root null and attachToRoot false.
     */
    @NonNull
    public static com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding inflate(@NonNull
                                                                                                         android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96826,
                new Class[]{LayoutInflater.class}, FragmentRoleBindGuideBinding.class);
        // A patch that takes the call supplies the binding, and the default path below is skipped.
        if (result.isSupported) {
            return (FragmentRoleBindGuideBinding) result.result;
        }
        return com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * root may be null; with a non-null root and attachToRoot false, the parent supplies layout
     * params without the view being added to it.
     */
    @NonNull
    public static com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding inflate(@NonNull
                                                                                                         android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Because the proxy takes an Object array, attachToRoot travels as a Byte of 1 or 0,
        // matched by boolean.class in the type array.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 96825, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                FragmentRoleBindGuideBinding.class);
        if (result.isSupported) {
            return (FragmentRoleBindGuideBinding) result.result;
        }
        return com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Performs the inflation through inflateInternal with this layout's resource id and makes no
     * patch check; component may be null.
     */
    @Deprecated
    @NonNull
    public static com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding inflate(@NonNull
                                                                                                         android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable
                                                                                                         Object component) {
        return androidx.databinding.ViewDataBinding.<com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding>inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_role_bind_guide, root, attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument overload with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding inflate(@NonNull
                                                                                                         android.view.LayoutInflater inflater, @Nullable
                                                                                                         Object component) {
        return androidx.databinding.ViewDataBinding.<com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding>inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_role_bind_guide, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, through the patch check and then the
     * deprecated overload with the default component.
     */
    public static com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding bind(@NonNull
                                                                                                       android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96827,
                new Class[]{View.class}, FragmentRoleBindGuideBinding.class);
        if (result.isSupported) {
            return (FragmentRoleBindGuideBinding) result.result;
        }
        return com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding's bind with this layout's resource id and casts the result to
     * this type, with no patch check.
     */
    @Deprecated
    public static com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding bind(@NonNull
                                                                                                       android.view.View view, @Nullable Object component) {
        return (com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding)bind(component, view, com.netease.gl.serviceaccount.R.layout.fragment_role_bind_guide);
    }
}
