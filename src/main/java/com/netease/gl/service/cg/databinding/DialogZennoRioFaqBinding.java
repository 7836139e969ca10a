/*
 * Exposes the views of the dialog_cloud_game_faq layout as typed final fields and offers static
 * ways to get a binding, either by inflating that layout or by binding a view that is already
 * inflated. Each public entry point first hands its call to PatchProxy.proxy. When the returned
 * result reports isSupported, that result is returned as is. Otherwise the call falls through to
 * an overload that adds DataBindingUtil.getDefaultComponent(). The deprecated overloads do the
 * real work through ViewDataBinding.inflateInternal or ViewDataBinding.bind, and concrete
 * subclasses fill the fields through the constructor.
 */
package com.netease.gl.service.cg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.cg.R;

public abstract class DialogZennoRioFaqBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout frameLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RecyclerView rcvFaq;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final FrameLayout webviewContainer;

    /**
     * Subclasses pass each view after finding it in the inflated tree. The references are stored
     * once and never reassigned, so callers can keep them for the life of the binding.
     */
    public DialogZennoRioFaqBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout frameLayout, ImageView ivClose, LinearLayout llTitle, RecyclerView rcvFaq, TextView tvFeedback, FrameLayout webviewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.ivClose = ivClose;
        this.llTitle = llTitle;
        this.rcvFaq = rcvFaq;
        this.tvFeedback = tvFeedback;
        this.webviewContainer = webviewContainer;
    }

    /**
     * Static hook read by every PatchProxy.proxy call in this class. Nothing here assigns it, so
     * it keeps whatever value is set elsewhere, and null by default.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static DialogZennoRioFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Packs the argument, its type and the return type for the proxy. A supported result
        // replaces this method's own path entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93841, new Class[]{LayoutInflater.class}, DialogZennoRioFaqBinding.class);
        if (proxy.isSupported) {
            return (DialogZennoRioFaqBinding) proxy.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogZennoRioFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while Boolean.TYPE is still
        // declared as its type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 93840, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogZennoRioFaqBinding.class);
        if (proxy.isSupported) {
            return (DialogZennoRioFaqBinding) proxy.result;
        }
        // Falling through supplies the default binding component, so callers of this overload
        // never deal with components.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogZennoRioFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. With attachToRoot true, the new view is added to root; with false,
        // root only lends its layout params and the caller must attach the view.
        return (DialogZennoRioFaqBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cloud_game_faq, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogZennoRioFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so binding.getRoot() must be added to a
        // view hierarchy by the caller.
        return (DialogZennoRioFaqBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cloud_game_faq, null, false, component);
    }

    public static DialogZennoRioFaqBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93842, new Class[]{View.class}, DialogZennoRioFaqBinding.class);
        if (proxy.isSupported) {
            return (DialogZennoRioFaqBinding) proxy.result;
        }
        // Runs the same proxy check as inflate, then binds with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogZennoRioFaqBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view under the dialog_cloud_game_faq layout id, so the view passed in
        // should come from that layout.
        return (DialogZennoRioFaqBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.dialog_cloud_game_faq);
    }
}
