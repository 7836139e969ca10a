/*
 * Holds typed references to the thirteen id-tagged views of the VIP card layout and provides the
 * static entry points that create its binding. The inflate overloads that take no component pass
 * the default DataBindingComponent on to the component-taking overloads, which call
 * inflateInternal with the VIP card layout resource. bind follows the same route through the
 * parent's bind. The three default-component methods first ask the Robust PatchProxy hook whether
 * a loaded patch supplies the result, and they return that result when one does. A subclass fills
 * the view fields once, in the constructor.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

/**
 * This class holds all {@link View} objects with an ID in the inflated layout.
 */
public abstract class LayoutHeartEaseNeteaseVipCardBinding extends ViewDataBinding {

    /**
     * Static hook for Robust patches; while it is null, the PatchProxy calls fall through to the
     * normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is final and is set only in the constructor, from the bindings array the
     * subclass builds.
     */
    @NonNull
    public final ImageView ivDecoration;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final LinearLayout layoutGameInfo;
    @NonNull
    public final LinearLayout layoutGift;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvGoSeeBtn;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvTag1;
    @NonNull
    public final TextView tvTag2;
    @NonNull
    public final TextView tvTag3;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vGameArea;
    @NonNull
    public final View vGiftArea;
    /**
     * Parameters of the same type, such as the seven TextViews, are told apart only by position. A
     * subclass must pass them in exactly this order, or views land in the wrong fields without any
     * cast error.
     */
    public LayoutHeartEaseNeteaseVipCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDecoration, ImageView ivGameIcon, LinearLayout layoutGameInfo, LinearLayout layoutGift
        , TextView tvGameName, TextView tvGoSeeBtn, TextView tvInfo, TextView tvTag1, TextView tvTag2
        , TextView tvTag3, TextView tvTitle, View vGameArea, View vGiftArea) {
        // _localFieldCount is the number of observed fields; the shown subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDecoration = ivDecoration;
        this.ivGameIcon = ivGameIcon;
        this.layoutGameInfo = layoutGameInfo;
        this.layoutGift = layoutGift;
        this.tvGameName = tvGameName;
        this.tvGoSeeBtn = tvGoSeeBtn;
        this.tvInfo = tvInfo;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
        this.tvTag3 = tvTag3;
        this.tvTitle = tvTitle;
        this.vGameArea = vGameArea;
        this.vGiftArea = vGiftArea;
    }

    @NonNull
    public static LayoutHeartEaseNeteaseVipCardBinding inflate(@NonNull LayoutInflater inflater) {
        // When a patch handles the call, its result is cast and returned, and the default
        // component is never looked up.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72779, new Class[]{LayoutInflater.class}, LayoutHeartEaseNeteaseVipCardBinding.class);
        if (result.isSupported) {
            return (LayoutHeartEaseNeteaseVipCardBinding) result.result;
        }
        // Goes to the deprecated two-argument overload, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHeartEaseNeteaseVipCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so that it fits the Object
        // array the proxy takes.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72778, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutHeartEaseNeteaseVipCardBinding.class);
        if (result.isSupported) {
            return (LayoutHeartEaseNeteaseVipCardBinding) result.result;
        }
        // The default component is looked up only after no patch has answered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHeartEaseNeteaseVipCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the VIP card layout against root and returns the binding, which
        // is cast here. When attachToRoot is true, the new view is added to root.
        return (LayoutHeartEaseNeteaseVipCardBinding)inflateInternal(inflater, R.layout.layout_heart_ease_netease_vip_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutHeartEaseNeteaseVipCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the returned view is unattached and the caller must add it to a
        // container.
        return (LayoutHeartEaseNeteaseVipCardBinding)inflateInternal(inflater, R.layout.layout_heart_ease_netease_vip_card, null, false, component);
    }

    public static LayoutHeartEaseNeteaseVipCardBinding bind(@NonNull View view) {
        // A supported patch result is returned directly, and the view is not bound here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72780, new Class[]{View.class}, LayoutHeartEaseNeteaseVipCardBinding.class);
        if (result.isSupported) {
            return (LayoutHeartEaseNeteaseVipCardBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHeartEaseNeteaseVipCardBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout resource id tells the parent's bind which layout this view belongs to, so the
        // right binding is built.
        return (LayoutHeartEaseNeteaseVipCardBinding)bind(component, view, R.layout.layout_heart_ease_netease_vip_card);
    }
}
