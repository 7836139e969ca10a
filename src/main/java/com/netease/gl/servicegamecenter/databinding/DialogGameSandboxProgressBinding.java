/*
 * Declares the typed view holder for dialog_game_sandbox_progress. Sixteen views, including two
 * ConstraintLayout Group widgets and an ItemGameActionView, are passed in once through the
 * constructor and kept in public final fields. Static inflate and bind methods create an instance
 * or attach one to an existing tree. The overloads without a component let PatchProxy supply a
 * result first, and otherwise call the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(). A subclass decides through its constructor arguments
 * which view of the inflated tree fills which field.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogGameSandboxProgressBinding extends ViewDataBinding {
    /**
     * Hook passed to every PatchProxy.proxy call below. The static methods pass null in place of
     * an instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView bgRoot;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ItemGameActionView gameActionViewContainer;
    /**
     * A Group's visibility applies to every view it references in the layout, so a single call can
     * toggle the views of the auto-login block together.
     */
    @NonNull
    public final Group groupAutoLogin;
    @NonNull
    public final Group groupSandbox;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView tvAutoLoginTips;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final TextView tvLabel3;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOpenGame;
    /**
     * Assigns in alphabetical field order. Swapping two same-typed arguments, such as tvLabel1 and
     * tvLabel2, still compiles but wires the wrong views.
     */
    public DialogGameSandboxProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgRoot, ConstraintLayout contentLayout, ItemGameActionView gameActionViewContainer, Group groupAutoLogin, Group groupSandbox, ImageView ivBanner, ImageView ivClose, ImageView ivIcon, FrameLayout rootLayout, TextView tvAutoLoginTips, TextView tvDesc, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, TextView tvName, TextView tvOpenGame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgRoot = bgRoot;
        this.contentLayout = contentLayout;
        this.gameActionViewContainer = gameActionViewContainer;
        this.groupAutoLogin = groupAutoLogin;
        this.groupSandbox = groupSandbox;
        this.ivBanner = ivBanner;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.rootLayout = rootLayout;
        this.tvAutoLoginTips = tvAutoLoginTips;
        this.tvDesc = tvDesc;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvName = tvName;
        this.tvOpenGame = tvOpenGame;
    }
    @Deprecated
    @NonNull
    public static DialogGameSandboxProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_game_sandbox_progress. When attachToRoot is true the tree is added to
        // root; otherwise root only supplies layout parameters for the top view.
        return ViewDataBinding.<DialogGameSandboxProgressBinding>inflateInternal(inflater, R.layout.dialog_game_sandbox_progress, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogGameSandboxProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the top view's XML layout parameters are not resolved until it is added
        // somewhere.
        return ViewDataBinding.<DialogGameSandboxProgressBinding>inflateInternal(inflater, R.layout.dialog_game_sandbox_progress, null, false, component);
    }

    public static DialogGameSandboxProgressBinding bind(@NonNull View view) {
        // A patch may replace the lookup; otherwise the view is bound with the default component.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109043, new Class[]{View.class}, DialogGameSandboxProgressBinding.class);
        if (proxyResult.isSupported) {
            return (DialogGameSandboxProgressBinding) proxyResult.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static DialogGameSandboxProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte while the class list declares Boolean.TYPE; false
        // travels as Byte 0, true as Byte 1.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109041, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogGameSandboxProgressBinding.class);
        if (proxyResult.isSupported) {
            return (DialogGameSandboxProgressBinding) proxyResult.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static DialogGameSandboxProgressBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109042, new Class[]{LayoutInflater.class}, DialogGameSandboxProgressBinding.class);
        if (proxyResult.isSupported) {
            return (DialogGameSandboxProgressBinding) proxyResult.result;
        } else {
            // Falls back to the parentless deprecated overload with the default component.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static DialogGameSandboxProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed to the lookup, so view must be the root of
        // dialog_game_sandbox_progress.
        return (DialogGameSandboxProgressBinding)bind(component, view, R.layout.dialog_game_sandbox_progress);
    }
}
