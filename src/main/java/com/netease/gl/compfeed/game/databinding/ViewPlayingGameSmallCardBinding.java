/*
 * Exposes the sixteen named views of the view_playing_game_small_card layout as final fields,
 * grouped under three ConstraintLayout containers (clNeedUpdate, clLostSingle and
 * clLostAggregate), each with its own icons, texts and arrow. Static factories inflate the layout
 * or wrap an existing root view. Each non-deprecated factory first consults PatchProxy and returns
 * a supported patch result as-is; otherwise it delegates to the deprecated overload with the
 * default binding component. ViewDataBinding then builds the concrete subclass, which passes every
 * view into the constructor.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

/**
 * Abstract; the concrete subclass for this layout decides which mapped slot feeds each field.
 */
public abstract class ViewPlayingGameSmallCardBinding extends ViewDataBinding {

    /**
     * Static hook that each patched factory of this class reads before calling PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView btnNeedUpdate;

    /**
     * clLostAggregate, clLostSingle and clNeedUpdate are separate containers, so a caller can
     * toggle each one as a whole instead of changing its children one by one.
     */
    @NonNull
    public final ConstraintLayout clLostAggregate;

    @NonNull
    public final ConstraintLayout clLostSingle;

    @NonNull
    public final ConstraintLayout clNeedUpdate;

    /**
     * Holds the three aggregate icons, so they can be moved or hidden together.
     */
    @NonNull
    public final FrameLayout flAggregateIcons;

    @NonNull
    public final ImageView ivAggArrow;

    /**
     * ivAggIcon1 and ivAggIcon2 are ShapeableImageView, so only those two accept a shape
     * appearance; ivAggIcon3 below is a plain ImageView and offers only the ImageView API.
     */
    @NonNull
    public final ShapeableImageView ivAggIcon1;

    @NonNull
    public final ShapeableImageView ivAggIcon2;

    @NonNull
    public final ImageView ivAggIcon3;

    @NonNull
    public final ImageView ivLostSingleArrow;

    @NonNull
    public final ImageView ivLostSingleBg;

    @NonNull
    public final ImageView ivNeedUpdateGameIcon;

    @NonNull
    public final TextView tvAggregateText;

    @NonNull
    public final TextView tvLostSingleDesc;

    @NonNull
    public final TextView tvLostSingleTitle;

    @NonNull
    public final TextView tvNeedUpdateGameName;

    /**
     * Sixteen views follow the three base arguments, in alphabetical field order rather than
     * layout order. A subclass must match this order exactly, because several neighbouring
     * parameters share the same type and a swap would still compile.
     */
    public ViewPlayingGameSmallCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNeedUpdate, ConstraintLayout clLostAggregate, ConstraintLayout clLostSingle, ConstraintLayout clNeedUpdate, FrameLayout flAggregateIcons, ImageView ivAggArrow, ShapeableImageView ivAggIcon1, ShapeableImageView ivAggIcon2, ImageView ivAggIcon3, ImageView ivLostSingleArrow, ImageView ivLostSingleBg, ImageView ivNeedUpdateGameIcon, TextView tvAggregateText, TextView tvLostSingleDesc, TextView tvLostSingleTitle, TextView tvNeedUpdateGameName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNeedUpdate = btnNeedUpdate;
        this.clLostAggregate = clLostAggregate;
        this.clLostSingle = clLostSingle;
        this.clNeedUpdate = clNeedUpdate;
        this.flAggregateIcons = flAggregateIcons;
        this.ivAggArrow = ivAggArrow;
        this.ivAggIcon1 = ivAggIcon1;
        this.ivAggIcon2 = ivAggIcon2;
        this.ivAggIcon3 = ivAggIcon3;
        this.ivLostSingleArrow = ivLostSingleArrow;
        this.ivLostSingleBg = ivLostSingleBg;
        this.ivNeedUpdateGameIcon = ivNeedUpdateGameIcon;
        this.tvAggregateText = tvAggregateText;
        this.tvLostSingleDesc = tvLostSingleDesc;
        this.tvLostSingleTitle = tvLostSingleTitle;
        this.tvNeedUpdateGameName = tvNeedUpdateGameName;
    }

    @NonNull
    public static ViewPlayingGameSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
        Object obj = null;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // No target object and the static flag set, because this factory is static. A supported
        // result replaces the whole inflation.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, obj, changeQuickRedirect2, true, 55136, clsArr, ViewPlayingGameSmallCardBinding.class);
        return proxy.isSupported ? (ViewPlayingGameSmallCardBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPlayingGameSmallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 to fit PatchProxy's Object array, while the
        // type array still lists a primitive boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Object obj = null;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b}, obj, changeQuickRedirect2, true, 55135, clsArr, ViewPlayingGameSmallCardBinding.class);
        // Without a supported patch, the default component is supplied and inflation proceeds with
        // the caller's root and attachToRoot.
        return proxy.isSupported ? (ViewPlayingGameSmallCardBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlayingGameSmallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout params and the inflated view stays
        // detached; root may also be null.
        return (ViewPlayingGameSmallCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_playing_game_small_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewPlayingGameSmallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with no parent and no attachment.
        return (ViewPlayingGameSmallCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_playing_game_small_card, null, false, component);
    }

    public static ViewPlayingGameSmallCardBinding bind(@NonNull View view) {
        Object obj = null;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, obj, changeQuickRedirect2, true, 55137, clsArr, ViewPlayingGameSmallCardBinding.class);
        // Wraps a view that was already inflated from view_playing_game_small_card instead of
        // inflating a new one.
        return proxy.isSupported ? (ViewPlayingGameSmallCardBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPlayingGameSmallCardBinding bind(@NonNull View view, @Nullable Object component) {
        // component may be null; the layout id tells ViewDataBinding which binding type to build
        // for the view.
        return (ViewPlayingGameSmallCardBinding) ViewDataBinding.bind(component, view, R.layout.view_playing_game_small_card);
    }
}
