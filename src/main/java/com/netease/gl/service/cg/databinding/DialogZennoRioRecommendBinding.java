/*
 * Exposes two views of the dialog_cloud_game_recommend layout, a TextView ok and a RecyclerView
 * rcvGame, and offers static methods to get a binding for it. The public inflate and bind methods
 * first ask PatchProxy.proxy for a replacement result. Only when isSupported is false do they
 * delegate, with DataBindingUtil.getDefaultComponent(), to deprecated overloads that call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. A concrete subclass
 * supplies the found views through the constructor.
 */
package com.netease.gl.service.cg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.cg.R;

public abstract class DialogZennoRioRecommendBinding extends ViewDataBinding {

    @NonNull
    public final TextView ok;

    @NonNull
    public final RecyclerView rcvGame;

    /**
     * _localFieldCount is passed through to ViewDataBinding unchanged. The two views are stored
     * once and stay fixed for the binding's life.
     */
    public DialogZennoRioRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ok, RecyclerView rcvGame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ok = ok;
        this.rcvGame = rcvGame;
    }

    /**
     * Static hook consulted by every proxy call below. It is never assigned in this class, so it
     * defaults to null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static DialogZennoRioRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // The proxy receives the inflater, its type and the return type. A supported result is
        // returned directly.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93850, new Class[]{LayoutInflater.class}, DialogZennoRioRecommendBinding.class);
        if (proxy.isSupported) {
            return (DialogZennoRioRecommendBinding) proxy.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogZennoRioRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, with Boolean.TYPE declared
        // as its type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 93849, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogZennoRioRecommendBinding.class);
        if (proxy.isSupported) {
            return (DialogZennoRioRecommendBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogZennoRioRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root with attachToRoot false yields a detached view, the same as the two-argument
        // overload.
        return (DialogZennoRioRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cloud_game_recommend, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogZennoRioRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Never attaches the view, so callers add getRoot() to a parent themselves.
        return (DialogZennoRioRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cloud_game_recommend, null, false, component);
    }

    public static DialogZennoRioRecommendBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93851, new Class[]{View.class}, DialogZennoRioRecommendBinding.class);
        if (proxy.isSupported) {
            return (DialogZennoRioRecommendBinding) proxy.result;
        }
        // Falls through to the component overload only when the proxy does not supply a binding.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogZennoRioRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view under the dialog_cloud_game_recommend layout id, so the view
        // should come from that layout.
        return (DialogZennoRioRecommendBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.dialog_cloud_game_recommend);
    }
}
