/*
 * Abstract data binding class for the activity_cloud_game layout, exposing sixteen of its views as
 * final fields. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The one- and three-argument inflate forms and the
 * one-argument bind form check PatchProxy first. If no patch handles the call, they pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes a component. A
 * subclass such as ActivityZennoRioBindingImpl fills the fields through the constructor.
 */
package com.netease.gl.service.cg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.cg.R;

public abstract class ActivityZennoRioBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flGameView;
    @NonNull
    public final ImageView ivGame;
    @NonNull
    public final ImageView ivLoadingBg;
    @NonNull
    public final LinearLayout llTipsLayout;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RelativeLayout rlBottomLayout;
    @NonNull
    public final RelativeLayout rlGameContainer;
    @NonNull
    public final RelativeLayout rlLoadingLayout;
    @NonNull
    public final RelativeLayout rlProcessLayout;
    /**
     * This is the layout's top-level RelativeLayout, not the ViewGroup parameter that the inflate
     * overloads also call root.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final SwitchCompat swToggleYongjiewujian;
    @NonNull
    public final TextView tsTips;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvLoading;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final View vIndicate;
    /**
     * The views are stored exactly as passed, in this parameter order. A subclass must cast its
     * binding slots to match, because two views of the same type can be swapped without any
     * compile error. _localFieldCount is the number of observable fields the binding watches.
     */
    public ActivityZennoRioBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flGameView, ImageView ivGame, ImageView ivLoadingBg, LinearLayout llTipsLayout, ProgressBar pbLoading, RelativeLayout rlBottomLayout, RelativeLayout rlGameContainer, RelativeLayout rlLoadingLayout, RelativeLayout rlProcessLayout, RelativeLayout root, SwitchCompat swToggleYongjiewujian, TextView tsTips, TextView tvGameName, TextView tvLoading, TextView tvProgress, View vIndicate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flGameView = flGameView;
        this.ivGame = ivGame;
        this.ivLoadingBg = ivLoadingBg;
        this.llTipsLayout = llTipsLayout;
        this.pbLoading = pbLoading;
        this.rlBottomLayout = rlBottomLayout;
        this.rlGameContainer = rlGameContainer;
        this.rlLoadingLayout = rlLoadingLayout;
        this.rlProcessLayout = rlProcessLayout;
        this.root = root;
        this.swToggleYongjiewujian = swToggleYongjiewujian;
        this.tsTips = tsTips;
        this.tvGameName = tvGameName;
        this.tvLoading = tvLoading;
        this.tvProgress = tvProgress;
        this.vIndicate = vIndicate;
    }

    /**
     * Inflates with no parent and without attaching. The result's root still has to be added to a
     * window or container by the caller.
     */
    @NonNull
    public static ActivityZennoRioBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93833, new Class[]{LayoutInflater.class}, ActivityZennoRioBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityZennoRioBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityZennoRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte 1 or 0 only for the PatchProxy argument array. The type
        // array still declares Boolean.TYPE for that slot.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 93832, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityZennoRioBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityZennoRioBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is typed as Object, so callers can pass null when no DataBindingComponent is used.
     */
    @NonNull
    @Deprecated
    public static ActivityZennoRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is false, root only supplies layout parameters
        // and the inflated view is not added to it.
        return (ActivityZennoRioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cloud_game, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityZennoRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with no parent and attachToRoot false.
        return (ActivityZennoRioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cloud_game, null, false, component);
    }

    /**
     * Wraps an existing view tree instead of inflating. The view should be the root of
     * activity_cloud_game, whose layout id is passed on to pick the matching binding.
     */
    public static ActivityZennoRioBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93834, new Class[]{View.class}, ActivityZennoRioBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityZennoRioBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityZennoRioBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityZennoRioBinding) ViewDataBinding.bind(component, view, R.layout.activity_cloud_game);
    }
}
