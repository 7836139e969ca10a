/*
 * Abstract data binding class for the dialog_cloud_game_exit layout, exposing its content
 * container, a RecyclerView and two text views. The inflate and bind overloads mirror those of the
 * other binding class in this package. The one- and three-argument inflate forms and the
 * one-argument bind form check PatchProxy first. If no patch handles the call, they pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.netease.gl.service.cg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.cg.R;

public abstract class DialogZennoRioExitBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final RecyclerView rcvGame;
    @NonNull
    public final TextView tvContinue;
    @NonNull
    public final TextView tvExit;
    /**
     * The views are kept as given. tvContinue comes before tvExit here, so a subclass must pass
     * its slots in this order rather than in slot order.
     */
    public DialogZennoRioExitBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutContent, RecyclerView rcvGame, TextView tvContinue, TextView tvExit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContent = layoutContent;
        this.rcvGame = rcvGame;
        this.tvContinue = tvContinue;
        this.tvExit = tvExit;
    }

    /**
     * Inflates the dialog layout without a parent. The caller must place the root view, for
     * example as a dialog's content.
     */
    @NonNull
    public static DialogZennoRioExitBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93837, new Class[]{LayoutInflater.class}, DialogZennoRioExitBinding.class);
        if (proxyResult.isSupported) {
            return (DialogZennoRioExitBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When root is non-null and attachToRoot is false, root only supplies layout parameters.
     */
    @NonNull
    public static DialogZennoRioExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The Byte 1 or 0 exists only for the PatchProxy argument array, while the declared type
        // stays Boolean.TYPE.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 93836, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogZennoRioExitBinding.class);
        if (proxyResult.isSupported) {
            return (DialogZennoRioExitBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null when no DataBindingComponent is used.
     */
    @NonNull
    @Deprecated
    public static DialogZennoRioExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogZennoRioExitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cloud_game_exit, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogZennoRioExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogZennoRioExitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cloud_game_exit, null, false, component);
    }

    /**
     * Wraps an already inflated dialog_cloud_game_exit tree instead of inflating a new one.
     */
    public static DialogZennoRioExitBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93838, new Class[]{View.class}, DialogZennoRioExitBinding.class);
        if (proxyResult.isSupported) {
            return (DialogZennoRioExitBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogZennoRioExitBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogZennoRioExitBinding) ViewDataBinding.bind(component, view, R.layout.dialog_cloud_game_exit);
    }
}
