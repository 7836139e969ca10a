/*
 * Exposes the three text views of the dialog_like_detail layout: a feed count, a like count and an
 * OK control. Instances come from inflate, for a fresh tree, or from bind, for an existing one.
 * Each undeprecated factory asks PatchProxy.proxy first and returns its result when isSupported is
 * true. Otherwise it delegates to a deprecated overload with DataBindingUtil's default component,
 * which does the real work through ViewDataBinding.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class DialogLikeDetailBinding extends ViewDataBinding {
    /**
     * Shared redirect hook read by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvFeedCount;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final TextView tvOk;

    /**
     * Takes views the subclass has already resolved; _localFieldCount is the number of observable
     * fields the base class watches.
     */
    public DialogLikeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFeedCount, TextView tvLikeCount, TextView tvOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFeedCount = tvFeedCount;
        this.tvLikeCount = tvLikeCount;
        this.tvOk = tvOk;
    }

    @NonNull
    public static DialogLikeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // An intercepted call returns the proxy's object cast to this type and never reaches the
        // inflater.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72442, new Class[]{LayoutInflater.class}, DialogLikeDetailBinding.class);
        if (result.isSupported) {
            return (DialogLikeDetailBinding) result.result;
        }
        // Delegates with no parent, so the new root is not attached anywhere and ignores any
        // parent's layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels in the argument array as a Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72441, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogLikeDetailBinding.class);
        if (result.isSupported) {
            return (DialogLikeDetailBinding) result.result;
        }
        // With a non-null root and attachToRoot true, the inflated tree is added to root; the
        // binding is returned either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // No proxy check here. The cast relies on R.layout.dialog_like_detail producing a
        // DialogLikeDetailBinding.
        return (DialogLikeDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_like_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogLikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogLikeDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_like_detail, (ViewGroup) null, false, component);
    }

    /**
     * Binds an already inflated dialog_like_detail tree rather than creating one, with the same
     * proxy-first order as the factories.
     */
    public static DialogLikeDetailBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72443, new Class[]{View.class}, DialogLikeDetailBinding.class);
        if (result.isSupported) {
            return (DialogLikeDetailBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLikeDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The component goes first in ViewDataBinding.bind, reversed from this method's
        // parameters.
        return (DialogLikeDetailBinding) ViewDataBinding.bind(component, view, R.layout.dialog_like_detail);
    }
}
