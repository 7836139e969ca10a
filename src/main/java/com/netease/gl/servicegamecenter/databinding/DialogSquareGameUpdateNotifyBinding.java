/*
 * Holds typed references to the eleven views of the dialog_square_game_update_notify layout and
 * offers static factories that either inflate that layout or bind a view already inflated from it.
 * The constructor fills every field once. Each non-deprecated factory first asks PatchProxy
 * whether the call is redirected, and only falls through to an overload that supplies
 * DataBindingUtil's default component when it is not. The deprecated overloads do the real work
 * through ViewDataBinding.inflateInternal or bind, keyed by the same layout resource, and the
 * generic result is cast to this abstract type.
 */
package com.netease.gl.servicegamecenter.databinding;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogSquareGameUpdateNotifyBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class. It is public and static, so it can be
     * set without an instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView bgRoot;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ItemGameActionView gameActionContainer;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView tvLaunch;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTips;

    /**
     * Stores views that a subclass has already located in the inflated tree. localFieldCount goes
     * straight to ViewDataBinding; the Impl passes 0, because nothing in this layout is observed.
     */
    public DialogSquareGameUpdateNotifyBinding(Object bindingComponent, View view, int localFieldCount, ImageView bgRoot, ConstraintLayout contentLayout, ItemGameActionView gameActionContainer, ImageView ivBanner, ImageView ivClose, ImageView ivIcon, FrameLayout rootLayout, TextView tvLaunch, TextView tvName, TextView tvSubTitle, TextView tvTips) {
        super(bindingComponent, view, localFieldCount);
        this.bgRoot = bgRoot;
        this.contentLayout = contentLayout;
        this.gameActionContainer = gameActionContainer;
        this.ivBanner = ivBanner;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.rootLayout = rootLayout;
        this.tvLaunch = tvLaunch;
        this.tvName = tvName;
        this.tvSubTitle = tvSubTitle;
        this.tvTips = tvTips;
    }

    @NonNull
    public static DialogSquareGameUpdateNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        // The Object[] and Class[] arrays describe the arguments so PatchProxy can forward them.
        // If the result is supported, that result is returned and the normal inflation below never
        // runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109082, new Class[]{LayoutInflater.class}, DialogSquareGameUpdateNotifyBinding.class);
        if (proxyResult.isSupported) {
            return (DialogSquareGameUpdateNotifyBinding) proxyResult.result;
        }
        // Falls through to the two-argument overload, which inflates with no parent and
        // attachToParent false. The caller must add the returned root view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSquareGameUpdateNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 for true and 0 for false, so it fits the Object[]
        // argument list. Boolean.TYPE in the Class[] still records the real parameter type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, group, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109081, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogSquareGameUpdateNotifyBinding.class);
        if (proxyResult.isSupported) {
            return (DialogSquareGameUpdateNotifyBinding) proxyResult.result;
        }
        // With attachToParent false, group only supplies layout parameters for the root. With
        // true, the inflated root is also added to group.
        return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSquareGameUpdateNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable Object bindingComponent) {
        // This is the one place where the layout is inflated with a given parent. The other
        // inflate overloads reach it or its sibling, so changing the layout resource here affects
        // all callers that pass a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_square_game_update_notify, group, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogSquareGameUpdateNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and no attach. Any layout_ attributes on the root in XML are
        // therefore not applied until the view is placed in a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_square_game_update_notify, (ViewGroup) null, false, bindingComponent);
    }

    public static DialogSquareGameUpdateNotifyBinding bind(@NonNull View view) {
        // view must be the root of an already inflated dialog_square_game_update_notify layout.
        // The redirect check works as it does in inflate.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109083, new Class[]{View.class}, DialogSquareGameUpdateNotifyBinding.class);
        if (proxyResult.isSupported) {
            return (DialogSquareGameUpdateNotifyBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSquareGameUpdateNotifyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding for view through ViewDataBinding.bind using this layout id, then
        // casts the result to this abstract type.
        return (DialogSquareGameUpdateNotifyBinding) bind(bindingComponent, view, R.layout.dialog_square_game_update_notify);
    }
}
