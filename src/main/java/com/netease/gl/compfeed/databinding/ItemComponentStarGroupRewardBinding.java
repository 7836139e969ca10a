/*
 * Gives typed access to the four child views of the item_component_star_group_reward layout and
 * provides the static ways to create the binding. Creation either inflates the layout or attaches
 * to a view already inflated from it. The non-deprecated overloads give a patch in
 * changeQuickRedirect the first chance to return a result. Otherwise they pass DataBindingUtil's
 * default component to the deprecated overloads, which call ViewDataBinding with this layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ItemComponentStarGroupRewardBinding extends ViewDataBinding {
    /**
     * Static patch slot consulted by the proxied static methods below; while it is null, their
     * usual logic runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RelativeLayout rlRewardIconContainer;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View vBg;

    /**
     * Views arrive in the order the concrete constructor casts them from its bindings array. The
     * four parameters have distinct declared types except the trailing View.
     */
    public ItemComponentStarGroupRewardBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, RelativeLayout relativeLayout, TextView textView, View view2) {
        super(bindingComponent, view, localFieldCount);
        this.ivIcon = imageView;
        this.rlRewardIconContainer = relativeLayout;
        this.tvName = textView;
        this.vBg = view2;
    }

    @NonNull
    public static ItemComponentStarGroupRewardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // If the patch handles the call, its result is cast and returned; otherwise the layout is
        // inflated detached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29922, new Class[]{LayoutInflater.class}, ItemComponentStarGroupRewardBinding.class);
        return proxy.isSupported ? (ItemComponentStarGroupRewardBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentStarGroupRewardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // PatchProxy needs objects, so attachToRoot is sent as Byte 1 or 0 while Boolean.TYPE
        // describes it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29921, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemComponentStarGroupRewardBinding.class);
        return proxy.isSupported ? (ItemComponentStarGroupRewardBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemComponentStarGroupRewardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates the reward layout. The new root joins viewGroup only when attachToRoot is true
        // and viewGroup is non-null.
        return (ItemComponentStarGroupRewardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_star_group_reward, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemComponentStarGroupRewardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and no attaching; the caller is responsible for adding the root to a
        // container.
        return (ItemComponentStarGroupRewardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_star_group_reward, null, false, component);
    }

    public static ItemComponentStarGroupRewardBinding bind(@NonNull View view) {
        // Runs the patch check, then binds the given view with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29923, new Class[]{View.class}, ItemComponentStarGroupRewardBinding.class);
        return proxy.isSupported ? (ItemComponentStarGroupRewardBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemComponentStarGroupRewardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to come from item_component_star_group_reward for the lookup to yield this
        // binding type.
        return (ItemComponentStarGroupRewardBinding) ViewDataBinding.bind(component, view, R.layout.item_component_star_group_reward);
    }
}
