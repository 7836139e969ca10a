/*
 * Gives typed access to the five views of the game install alert layout and the static ways to
 * create or attach its binding. Public overloads pass their arguments to PatchProxy first and
 * return its result when supported. Otherwise they add DataBindingUtil's default component and
 * delegate to deprecated overloads, which call ViewDataBinding.inflateInternal or bind with the
 * view_game_install_alert layout id.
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;

public abstract class ViewGameInstallAlertBinding extends ViewDataBinding {
    /**
     * Redirect handed to every PatchProxy.proxy call in this class; nothing else in this class
     * reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FakeBoldEmojiTextView btnAction;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RoundedImageView rivIcon;
    @NonNull
    public final FakeBoldEmojiTextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * A subclass supplies the five views in this order; btnAction and tvSubTitle share the
     * FakeBoldEmojiTextView type, so swapping them would still compile.
     */
    public ViewGameInstallAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, FakeBoldEmojiTextView btnAction, ImageView ivClose, RoundedImageView rivIcon, FakeBoldEmojiTextView tvSubTitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.ivClose = ivClose;
        this.rivIcon = rivIcon;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ViewGameInstallAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 so the Object array can carry it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31589, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ViewGameInstallAlertBinding.class);
        if (proxy.isSupported) {
            return (ViewGameInstallAlertBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGameInstallAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which layout is inflated; root may be null, and then
        // attachToRoot has no effect.
        return ViewDataBinding.<ViewGameInstallAlertBinding>inflateInternal(inflater, R.layout.view_game_install_alert, root, attachToRoot, component);
    }

    @NonNull
    public static ViewGameInstallAlertBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31590, new Class[]{LayoutInflater.class}, ViewGameInstallAlertBinding.class);
        if (proxy.isSupported) {
            return (ViewGameInstallAlertBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGameInstallAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, so the caller must add the root view to a parent.
        return ViewDataBinding.<ViewGameInstallAlertBinding>inflateInternal(inflater, R.layout.view_game_install_alert, null, false, component);
    }

    public static ViewGameInstallAlertBinding bind(@NonNull View view) {
        // Same proxy check as the inflate overloads; a supported result is cast and returned
        // without binding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31591, new Class[]{View.class}, ViewGameInstallAlertBinding.class);
        if (proxy.isSupported) {
            return (ViewGameInstallAlertBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGameInstallAlertBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to the install alert layout.
        return (ViewGameInstallAlertBinding)bind(component, view, R.layout.view_game_install_alert);
    }
}
