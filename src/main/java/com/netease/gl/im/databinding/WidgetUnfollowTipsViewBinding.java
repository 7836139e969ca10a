/*
 * Exposes the typed views of the unfollow tips layout and the static entry points that create or
 * attach them. Each public inflate or bind first gives PatchProxy the chance to handle the call
 * and returns the proxy's result if it reports support. Otherwise it continues to a deprecated
 * overload with DataBindingUtil's default component, which works on
 * R.layout.widget_unfollow_tips_view. The seven view fields are final and are set once, by the
 * constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public abstract class WidgetUnfollowTipsViewBinding extends ViewDataBinding {

    /**
     * Read into a local by each static entry point and passed to PatchProxy as the redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flCancel;
    /**
     * followBtn is a LinearLayout that is separate from ivFollowBtn and tvFollowBtn. Each of the
     * three is a view in its own right.
     */
    @NonNull
    public final LinearLayout followBtn;
    @NonNull
    public final ImageView ivFollowBtn;
    @NonNull
    public final TextView tvFollowBtn;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;
    /**
     * vDivider is typed as a plain View, so it offers only View methods without a cast.
     */
    @NonNull
    public final View vDivider;

    /**
     * Assigns the views in parameter order. _localFieldCount is forwarded to ViewDataBinding to
     * size its observed-field tracking.
     */
    public WidgetUnfollowTipsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flCancel
        , LinearLayout followBtn
        , ImageView ivFollowBtn
        , TextView tvFollowBtn
        , TextView tvTips
        , TextView tvTitle
        , View vDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCancel = flCancel;
        this.followBtn = followBtn;
        this.ivFollowBtn = ivFollowBtn;
        this.tvFollowBtn = tvFollowBtn;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @NonNull
    public static WidgetUnfollowTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Packs the boolean as a Byte, 1 or 0, so all three arguments fit in one Object array. The
        // Class array keeps boolean.class as the declared type.
        Byte attachToRoot0 = attachToRoot ? (byte)1 : (byte)0;
        Object[] inflate = new Object[]{inflater,root,attachToRoot0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(inflate, null, redirect, true, 78833, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetUnfollowTipsViewBinding.class);
        // A supported proxy result is cast and returned. Otherwise inflation continues with the
        // default component.
        return result.isSupported ? (WidgetUnfollowTipsViewBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetUnfollowTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the unfollow tips layout with root as the parent and attaches it only when
        // attachToRoot is true.
        return (WidgetUnfollowTipsViewBinding)inflateInternal(inflater, R.layout.widget_unfollow_tips_view, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetUnfollowTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 78834, new Class[]{LayoutInflater.class}, WidgetUnfollowTipsViewBinding.class);
        // Follows the same path as the three-argument form, but inflates with no parent.
        return result.isSupported ? (WidgetUnfollowTipsViewBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetUnfollowTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attach, so the returned root is detached until the
        // caller adds it.
        return (WidgetUnfollowTipsViewBinding)inflateInternal(inflater, R.layout.widget_unfollow_tips_view, null, false, component);
    }

    public static WidgetUnfollowTipsViewBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 78835, new Class[]{View.class}, WidgetUnfollowTipsViewBinding.class);
        // Binds an already inflated view instead of inflating, and uses the default component when
        // the proxy does not handle the call.
        return result.isSupported ? (WidgetUnfollowTipsViewBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetUnfollowTipsViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the view and the unfollow tips layout id to ViewDataBinding.bind and casts the
        // binding it returns.
        return (WidgetUnfollowTipsViewBinding)bind(component, view, R.layout.widget_unfollow_tips_view);
    }
}
