/*
 * Gives typed access to the ten child views of the item_component_star_group_pre_join layout and
 * provides the static ways to create or attach it. The children include app widgets: a
 * GlSpaceView, a PreBuildNumberView and a MarqueeRecyclerView, alongside plain images, texts and a
 * LinearLayout. Each short inflate or bind overload first asks PatchProxy whether a patch in
 * changeQuickRedirect handles the call. If not, it forwards to a deprecated overload with
 * DataBindingUtil's default component, which then delegates to ViewDataBinding with this layout
 * id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MarqueeRecyclerView;
import com.netease.gl.compfeed.widget.PreBuildNumberView;
import com.netease.gl.service.base.widget.GlSpaceView;

public abstract class ItemComponentStarGroupPreJoinBinding extends ViewDataBinding {
    /**
     * Shared static patch slot for all the proxied static methods of this class; a null value lets
     * the regular code run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final GlSpaceView bottomSpace;
    @NonNull
    public final ImageView ivPreAction;
    @NonNull
    public final ImageView ivPreBanner;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final PreBuildNumberView preBuildNumber;
    @NonNull
    public final MarqueeRecyclerView rvSpeaker;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitlePrefix;
    @NonNull
    public final TextView tvTitleSuffix;
    @NonNull
    public final View vPreTop;

    /**
     * Parameter order must match the casts in the concrete constructor. Three TextView and two
     * ImageView parameters share types, so reordering them would compile and bind the wrong views.
     */
    public ItemComponentStarGroupPreJoinBinding(Object bindingComponent, View view, int localFieldCount, GlSpaceView glSpaceView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, PreBuildNumberView preBuildNumberView, MarqueeRecyclerView marqueeRecyclerView, TextView textView, TextView textView2, TextView textView3, View view2) {
        super(bindingComponent, view, localFieldCount);
        this.bottomSpace = glSpaceView;
        this.ivPreAction = imageView;
        this.ivPreBanner = imageView2;
        this.llTop = linearLayout;
        this.preBuildNumber = preBuildNumberView;
        this.rvSpeaker = marqueeRecyclerView;
        this.tvSubTitle = textView;
        this.tvTitlePrefix = textView2;
        this.tvTitleSuffix = textView3;
        this.vPreTop = view2;
    }

    @NonNull
    public static ItemComponentStarGroupPreJoinBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A patch that accepts the call supplies the binding directly. Otherwise this inflates
        // detached, with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29918, new Class[]{LayoutInflater.class}, ItemComponentStarGroupPreJoinBinding.class);
        return proxy.isSupported ? (ItemComponentStarGroupPreJoinBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentStarGroupPreJoinBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean travels as a Byte (1 or 0) inside the proxy's Object array, while the Class
        // array still lists Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29917, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemComponentStarGroupPreJoinBinding.class);
        return proxy.isSupported ? (ItemComponentStarGroupPreJoinBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemComponentStarGroupPreJoinBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Delegates to ViewDataBinding with the pre_join layout id. attachToRoot only takes effect
        // when viewGroup is non-null.
        return (ItemComponentStarGroupPreJoinBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_star_group_pre_join, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemComponentStarGroupPreJoinBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Detached inflation with no parent; the caller adds the returned root to a container.
        return (ItemComponentStarGroupPreJoinBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_star_group_pre_join, null, false, component);
    }

    public static ItemComponentStarGroupPreJoinBinding bind(@NonNull View view) {
        // Patch check first, then binding of an already inflated view with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29919, new Class[]{View.class}, ItemComponentStarGroupPreJoinBinding.class);
        return proxy.isSupported ? (ItemComponentStarGroupPreJoinBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemComponentStarGroupPreJoinBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_component_star_group_pre_join; the result is cast to
        // this type.
        return (ItemComponentStarGroupPreJoinBinding) ViewDataBinding.bind(component, view, R.layout.item_component_star_group_pre_join);
    }
}
