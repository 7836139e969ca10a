/*
 * Holds typed references to the seven child views of the layout_ai_answer_share_view layout: a
 * title, a divider line, a content container with its text, a QR code image, a footer and a date.
 * It also offers static factories that inflate that layout or wrap an existing inflation. Each
 * public factory consults the Robust PatchProxy hook first. If no patch answers, the factory falls
 * back to a deprecated overload that passes the default binding component on to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. LayoutAiAnswerShareViewBindingImpl
 * fills the final fields through the constructor, and callers read them directly.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.im.R;

public abstract class LayoutAiAnswerShareViewBinding extends ViewDataBinding {
    /**
     * Shared patch hook for the static factories; when it is null, every PatchProxy.proxy call
     * here reports isSupported as false and the normal path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFooter;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters come in alphabetical field order, which differs from the order of the views in
     * the layout, so the subclass has to match each argument to the right array slot.
     */
    public LayoutAiAnswerShareViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivQrcode, ConstraintLayout layoutContent, View line, TextView tvContent, TextView tvDate, TextView tvFooter, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQrcode = ivQrcode;
        this.layoutContent = layoutContent;
        this.line = line;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvFooter = tvFooter;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutAiAnswerShareViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no patch, this resolves to the deprecated overload with the default component, so
        // the view is inflated without a parent.
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78361, new Class[]{LayoutInflater.class}, LayoutAiAnswerShareViewBinding.class);
        return redirectParams.isSupported ? (LayoutAiAnswerShareViewBinding) redirectParams.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAiAnswerShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 only for the patch argument array; the
        // unpatched call still receives the plain boolean.
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78360, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutAiAnswerShareViewBinding.class);
        return redirectParams.isSupported ? (LayoutAiAnswerShareViewBinding) redirectParams.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAiAnswerShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_ai_answer_share_view under root, adding it to root only when
        // attachToRoot is true, and casts the binding that inflateInternal returns.
        return (LayoutAiAnswerShareViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_ai_answer_share_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutAiAnswerShareViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot set to false leave the returned root view detached, so
        // the caller must add it to a container if it is to be shown.
        return (LayoutAiAnswerShareViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_ai_answer_share_view, null, false, component);
    }

    public static LayoutAiAnswerShareViewBinding bind(@NonNull View view) {
        // Unpatched path: it passes the view and the default component to the deprecated
        // two-argument bind.
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78362, new Class[]{View.class}, LayoutAiAnswerShareViewBinding.class);
        return redirectParams.isSupported ? (LayoutAiAnswerShareViewBinding) redirectParams.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAiAnswerShareViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view tree inflated from layout_ai_answer_share_view, reusing
        // one already stored on the root view if present.
        return (LayoutAiAnswerShareViewBinding) ViewDataBinding.bind(component, view, R.layout.layout_ai_answer_share_view);
    }

}
