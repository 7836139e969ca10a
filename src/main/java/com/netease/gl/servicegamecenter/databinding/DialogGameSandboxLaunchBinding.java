/*
 * Declares the typed view holder for the dialog_game_sandbox_launch layout. Nineteen views, from
 * the close button to the sandbox timer text, are passed in once through the constructor and kept
 * in public final fields. Static inflate and bind methods create an instance or attach one to an
 * existing tree. The overloads without a component first consult PatchProxy; unless a patch
 * supplies the result, they fall back to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(). DialogGameSandboxLaunchBindingImpl decides which inflated
 * view fills which field.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogGameSandboxLaunchBinding extends ViewDataBinding {
    /**
     * Hook passed to every PatchProxy.proxy call below. The static methods pass null in place of
     * an instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView bgTips;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final ImageView ivSandboxIcon;
    @NonNull
    public final ImageView ivTips;
    @NonNull
    public final ConstraintLayout layoutGame;
    @NonNull
    public final ConstraintLayout layoutSandbox;
    @NonNull
    public final LinearLayout layoutSandboxAction;
    @NonNull
    public final LinearLayout layoutSandboxActionTimer;
    /**
     * Top FrameLayout of the layout; DialogGameSandboxLaunchBindingImpl fills it from slot 0.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView tvGameLabel;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvIps;
    @NonNull
    public final TextView tvLaunch;
    @NonNull
    public final TextView tvSandboxActionTimer;
    @NonNull
    public final TextView tvSandboxLabel;
    @NonNull
    public final TextView tvSandboxLabel2;
    @NonNull
    public final TextView tvSandboxName;
    /**
     * Only assigns. The fields are final, so views cannot be swapped after construction. Callers
     * must pass the views in alphabetical field order, not layout order. Two same-typed arguments
     * passed in swapped order still compile but wire the wrong views.
     */
    public DialogGameSandboxLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgTips, ConstraintLayout contentLayout, ImageView ivClose, ImageView ivGameIcon, ImageView ivSandboxIcon, ImageView ivTips, ConstraintLayout layoutGame, ConstraintLayout layoutSandbox, LinearLayout layoutSandboxAction, LinearLayout layoutSandboxActionTimer, FrameLayout rootLayout, TextView tvGameLabel, TextView tvGameName, TextView tvIps, TextView tvLaunch, TextView tvSandboxActionTimer, TextView tvSandboxLabel, TextView tvSandboxLabel2, TextView tvSandboxName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgTips = bgTips;
        this.contentLayout = contentLayout;
        this.ivClose = ivClose;
        this.ivGameIcon = ivGameIcon;
        this.ivSandboxIcon = ivSandboxIcon;
        this.ivTips = ivTips;
        this.layoutGame = layoutGame;
        this.layoutSandbox = layoutSandbox;
        this.layoutSandboxAction = layoutSandboxAction;
        this.layoutSandboxActionTimer = layoutSandboxActionTimer;
        this.rootLayout = rootLayout;
        this.tvGameLabel = tvGameLabel;
        this.tvGameName = tvGameName;
        this.tvIps = tvIps;
        this.tvLaunch = tvLaunch;
        this.tvSandboxActionTimer = tvSandboxActionTimer;
        this.tvSandboxLabel = tvSandboxLabel;
        this.tvSandboxLabel2 = tvSandboxLabel2;
        this.tvSandboxName = tvSandboxName;
    }
    @Deprecated
    @NonNull
    public static DialogGameSandboxLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_game_sandbox_launch. When attachToRoot is true the new tree is added to
        // root. Even when it is not attached, root supplies layout parameters for the top view.
        return ViewDataBinding.<DialogGameSandboxLaunchBinding>inflateInternal(inflater, R.layout.dialog_game_sandbox_launch, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogGameSandboxLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // root is null and attachToRoot is false, so the top view's XML layout parameters are not
        // resolved until it is added to a parent.
        return ViewDataBinding.<DialogGameSandboxLaunchBinding>inflateInternal(inflater, R.layout.dialog_game_sandbox_launch, null, false, component);
    }

    public static DialogGameSandboxLaunchBinding bind(@NonNull View view) {
        // A patch may replace the whole lookup; otherwise the view is bound with the default
        // component.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109039, new Class[]{View.class}, DialogGameSandboxLaunchBinding.class);
        if (proxyResult.isSupported) {
            return (DialogGameSandboxLaunchBinding) proxyResult.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static DialogGameSandboxLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, although the class list
        // declares Boolean.TYPE. So attachToRoot true travels as Byte 1.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109037, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogGameSandboxLaunchBinding.class);
        if (proxyResult.isSupported) {
            return (DialogGameSandboxLaunchBinding) proxyResult.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static DialogGameSandboxLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, this behaves like the two-argument deprecated inflate
        // using the default component.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109038, new Class[]{LayoutInflater.class}, DialogGameSandboxLaunchBinding.class);
        if (proxyResult.isSupported) {
            return (DialogGameSandboxLaunchBinding) proxyResult.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static DialogGameSandboxLaunchBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The layout id is passed along, so the view must
        // be the root of dialog_game_sandbox_launch for the lookup to match.
        return (DialogGameSandboxLaunchBinding)bind(component, view, R.layout.dialog_game_sandbox_launch);
    }
}
