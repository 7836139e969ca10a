/*
 * Abstract binding for widget_unfollow_tips_view_v2, holding five view references that a concrete
 * subclass supplies through the constructor. The non-deprecated inflate and bind factories first
 * offer the call to PatchProxy with a method id and argument types. If the redirect reports it
 * supported the call, its result is returned as is. Otherwise they fall through to the deprecated
 * overloads, passing DataBindingUtil's default component. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class WidgetUnfollowTipsViewV2Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field is final and set once in the constructor from the views the subclass looked
     * up.
     */
    @NonNull
    public final FrameLayout flCancel;

    @NonNull
    public final LinearLayout followBtn;

    @NonNull
    public final TextView tvFollowBtn;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount is the number of observable fields the base class tracks.
     */
    public WidgetUnfollowTipsViewV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flCancel
        , LinearLayout followBtn
        , TextView tvFollowBtn
        , TextView tvTips
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCancel = flCancel;
        this.followBtn = followBtn;
        this.tvFollowBtn = tvFollowBtn;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static WidgetUnfollowTipsViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while clsTypes keeps
        // boolean.class so the argument types still describe the original signature.
        Byte attachToRootByte = (byte) (attachToRoot ? 1 : 0);
        Class<?>[] clsTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // A null target marks this as a static call; 78837 identifies this overload to the
        // redirect.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, attachToRootByte}, null,
                changeQuickRedirect, true, 78837, clsTypes, WidgetUnfollowTipsViewV2Binding.class);
        if (result.isSupported) {
            return (WidgetUnfollowTipsViewV2Binding) result.result;
        }
        // Without a patch, inflation uses the default component installed through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetUnfollowTipsViewV2Binding inflate(@NonNull LayoutInflater inflater) {
        Class<?>[] clsTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater}, null,
                changeQuickRedirect, true, 78838, clsTypes, WidgetUnfollowTipsViewV2Binding.class);
        if (result.isSupported) {
            return (WidgetUnfollowTipsViewV2Binding) result.result;
        }
        // This path inflates with a null parent and attachToRoot false, so the returned view is
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetUnfollowTipsViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.<WidgetUnfollowTipsViewV2Binding>inflateInternal(inflater, R.layout.widget_unfollow_tips_view_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetUnfollowTipsViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WidgetUnfollowTipsViewV2Binding>inflateInternal(inflater, R.layout.widget_unfollow_tips_view_v2, null, false, component);
    }

    /**
     * Binds a view that already contains this layout instead of inflating a new one.
     */
    public static WidgetUnfollowTipsViewV2Binding bind(@NonNull View view) {
        Class<?>[] clsTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{view}, null,
                changeQuickRedirect, true, 78839, clsTypes, WidgetUnfollowTipsViewV2Binding.class);
        if (result.isSupported) {
            return (WidgetUnfollowTipsViewV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetUnfollowTipsViewV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the general binding type.
        return (WidgetUnfollowTipsViewV2Binding)bind(component, view, R.layout.widget_unfollow_tips_view_v2);
    }
}
