/*
 * Declares typed handles for the shield-user dialog's views: a close icon, four duration options,
 * a commit button and a choose icon. It also holds the static entry points that create them. Each
 * inflate and bind overload without a component first offers the call to a patch through
 * PatchProxy. If no patch handles it, the overload delegates to the deprecated overload with
 * DataBindingUtil's default component. Those overloads hand the layout dialog_shield_user to
 * ViewDataBinding, which builds the concrete binding. The constructor only stores the views it is
 * given.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogShieldUserBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView btnCommit;

    @NonNull
    public final ImageView ivChooseBlackAllFeed;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDuration10Day;

    @NonNull
    public final TextView tvDuration1Day;

    @NonNull
    public final TextView tvDuration3Day;

    @NonNull
    public final TextView tvDurationForever;

    /**
     * Stores the views in the order the subclass casts them from its bindings array.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    public DialogShieldUserBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCommit, ImageView ivChooseBlackAllFeed, ImageView ivClose, TextView tvDuration10Day, TextView tvDuration1Day, TextView tvDuration3Day, TextView tvDurationForever) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.ivChooseBlackAllFeed = ivChooseBlackAllFeed;
        this.ivClose = ivClose;
        this.tvDuration10Day = tvDuration10Day;
        this.tvDuration1Day = tvDuration1Day;
        this.tvDuration3Day = tvDuration3Day;
        this.tvDurationForever = tvDurationForever;
    }

    @NonNull
    public static DialogShieldUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so it can travel in the argument array handed
        // to the patch proxy.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = DialogShieldUserBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28447, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogShieldUserBinding.class);
        // A supported result means a patch produced the binding, so the default inflation is
        // skipped.
        if (result.isSupported) {
            return (DialogShieldUserBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShieldUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot go straight through to the inflation of
        // R.layout.dialog_shield_user.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_shield_user, root, attachToRoot, component);
    }

    @NonNull
    public static DialogShieldUserBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = DialogShieldUserBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28448, new Class[]{LayoutInflater.class}, DialogShieldUserBinding.class);
        if (result.isSupported) {
            return (DialogShieldUserBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShieldUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return ViewDataBinding.<DialogShieldUserBinding>inflateInternal(inflater, R.layout.dialog_shield_user, null, false, component);
    }

    public static DialogShieldUserBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = DialogShieldUserBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28449, new Class[]{View.class}, DialogShieldUserBinding.class);
        if (result.isSupported) {
            return (DialogShieldUserBinding) result.result;
        }
        // Delegates to the component overload with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShieldUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns a general ViewDataBinding.
        return (DialogShieldUserBinding)bind(component, view, R.layout.dialog_shield_user);
    }
}
