/*
 * Abstract binding for widget_square_home_layout that exposes sixteen views of the inflated tree
 * as final fields, from the status bar and header pieces down to the tool list and the fragment
 * container. It has no field for the layout's root; the concrete binding keeps that privately. Its
 * static inflate and bind shortcuts give a Robust patch the first chance to supply the result.
 * Otherwise they forward to the deprecated overloads with DataBindingUtil's default component, and
 * those overloads inflate or bind the layout and cast the binding to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBackgroundView;
import com.netease.gl.compfeed.circle.view.SquareHeaderBgView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.MaxHeightLinearLayout;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;

public abstract class WidgetSquareHomeLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final NestedScrollLinearLayout configLayout;
    @NonNull
    public final ItemGameActionView gameAction;
    @NonNull
    public final RelativeLayout gameVersionUpdateRl;
    @NonNull
    public final TextView gameVersionUpdateTv;
    @NonNull
    public final SquareHeaderBgView ivChannelListColor;
    @NonNull
    public final SquareBackgroundView ivSquareBg;
    @NonNull
    public final NestedScrollFrameLayout ivTouchBar;
    @NonNull
    public final LinearLayout layoutForScroll;
    @NonNull
    public final RecyclerView recyclerViewTools;
    @NonNull
    public final RoundClipRelativeLayout rlLayoutForTransform;
    @NonNull
    public final FrameLayout squareFragment;
    @NonNull
    public final MaxHeightLinearLayout squareHeader;
    @NonNull
    public final Space squareHeaderSpace;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final TextView tvNewVersionBook;

    /**
     * Views arrive in alphabetical order of their field names, not in array-slot order, so a
     * caller must put each slot in the right position; for example, closeIv is first here but
     * comes from slot 11 in the implementation.
     */
    public WidgetSquareHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
    ImageView closeIv, NestedScrollLinearLayout configLayout, ItemGameActionView gameAction,
    RelativeLayout gameVersionUpdateRl, TextView gameVersionUpdateTv, SquareHeaderBgView
    ivChannelListColor, SquareBackgroundView ivSquareBg, NestedScrollFrameLayout ivTouchBar,
    LinearLayout layoutForScroll, RecyclerView recyclerViewTools, RoundClipRelativeLayout
    rlLayoutForTransform, FrameLayout squareFragment, MaxHeightLinearLayout squareHeader, Space
    squareHeaderSpace, StatusBarView statusBarView, TextView tvNewVersionBook) {
        // The local field count is passed through; the implementation gives 0, matching an
        // onFieldChange that never reacts.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.configLayout = configLayout;
        this.gameAction = gameAction;
        this.gameVersionUpdateRl = gameVersionUpdateRl;
        this.gameVersionUpdateTv = gameVersionUpdateTv;
        this.ivChannelListColor = ivChannelListColor;
        this.ivSquareBg = ivSquareBg;
        this.ivTouchBar = ivTouchBar;
        this.layoutForScroll = layoutForScroll;
        this.recyclerViewTools = recyclerViewTools;
        this.rlLayoutForTransform = rlLayoutForTransform;
        this.squareFragment = squareFragment;
        this.squareHeader = squareHeader;
        this.squareHeaderSpace = squareHeaderSpace;
        this.statusBarView = statusBarView;
        this.tvNewVersionBook = tvNewVersionBook;
    }

    @NonNull
    public static WidgetSquareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while clsArr pairs it
        // with boolean.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = WidgetSquareHomeLayoutBinding.changeQuickRedirect;
        // The call is static, so the target is null; if isSupported, the patch's result is cast
        // and returned, and no inflation happens here.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 31954, clsArr, WidgetSquareHomeLayoutBinding.class);
        return proxy.isSupported ? (WidgetSquareHomeLayoutBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetSquareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clsArr = {LayoutInflater.class};
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect = WidgetSquareHomeLayoutBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 31955, clsArr, WidgetSquareHomeLayoutBinding.class);
        // The patch check mirrors the three-argument form with its own constant; without a parent,
        // the layout is inflated detached.
        return proxy.isSupported ? (WidgetSquareHomeLayoutBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetSquareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding made for it;
        // attachToParent takes effect only when root is non-null.
        return (WidgetSquareHomeLayoutBinding) inflateInternal(inflater, R.layout.widget_square_home_layout, root, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static WidgetSquareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and no attach.
        return (WidgetSquareHomeLayoutBinding)inflateInternal(inflater, R.layout.widget_square_home_layout, null, false, component);
    }

    public static WidgetSquareHomeLayoutBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = WidgetSquareHomeLayoutBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 31956, clsArr, WidgetSquareHomeLayoutBinding.class);
        // A patch may return its own binding for view; otherwise the default component is used.
        return proxy.isSupported ? (WidgetSquareHomeLayoutBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetSquareHomeLayoutBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for this layout id is not of
        // this type.
        return (WidgetSquareHomeLayoutBinding)bind(component, view, R.layout.widget_square_home_layout);
    }
}
