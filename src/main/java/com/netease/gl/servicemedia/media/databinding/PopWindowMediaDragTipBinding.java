/*
 * Exposes typed references to the arrow image and the tip text of the media drag-tip popup layout.
 * It builds them either by binding an existing view or by inflating pop_window_media_drag_tip.
 * Each non-deprecated factory first asks PatchProxy whether a patch handles the call. If none
 * does, it forwards to a deprecated overload with DataBindingUtil's default component, and that
 * overload calls ViewDataBinding and casts the result. The subclass
 * PopWindowMediaDragTipBindingImpl supplies the two views through the constructor.
 */
package com.netease.gl.servicemedia.media.databinding;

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
import com.netease.gl.servicemedia.media.R;

public abstract class PopWindowMediaDragTipBinding extends ViewDataBinding {
    /**
     * Static and not assigned here; every PatchProxy.proxy call in the class receives it, and the
     * returned result decides whether the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvDragTip;

    @Deprecated
    public static PopWindowMediaDragTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's layout resolves to this binding. component is the
        // DataBindingComponent, or null.
        return (PopWindowMediaDragTipBinding) ViewDataBinding.bind(component, view, R.layout.pop_window_media_drag_tip);
    }

    /**
     * viewGroup gives the inflated root its layout params even when attachToParent is false; when
     * attachToParent is true, the root is also added to viewGroup.
     */
    @NonNull
    @Deprecated
    public static PopWindowMediaDragTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (PopWindowMediaDragTipBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pop_window_media_drag_tip, viewGroup, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static PopWindowMediaDragTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Uses no parent and no attaching, so the root gets no parent layout params until the
        // caller adds it somewhere.
        return (PopWindowMediaDragTipBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pop_window_media_drag_tip, null, false, component);
    }

    /**
     * localFieldCount goes to ViewDataBinding for observed fields; the shown subclass passes 0.
     */
    public PopWindowMediaDragTipBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.ivArrow = imageView;
        this.tvDragTip = textView;
    }

    public static PopWindowMediaDragTipBinding bind(@NonNull View view) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 115761, new Class[]{View.class}, PopWindowMediaDragTipBinding.class);
        // isSupported true means the patch already produced the binding, so the default path is
        // skipped.
        if (proxyResult.isSupported) {
            return (PopWindowMediaDragTipBinding) proxyResult.result;
        }
        // Falls through to the deprecated two-argument bind with the app-wide default component,
        // which is null when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopWindowMediaDragTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 115760, new Class[]{LayoutInflater.class}, PopWindowMediaDragTipBinding.class);
        if (proxyResult.isSupported) {
            return (PopWindowMediaDragTipBinding) proxyResult.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopWindowMediaDragTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // still lists Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 115759, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, PopWindowMediaDragTipBinding.class);
        if (proxyResult.isSupported) {
            return (PopWindowMediaDragTipBinding) proxyResult.result;
        }
        // Passes viewGroup and attachToParent unchanged to the four-argument inflate.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
