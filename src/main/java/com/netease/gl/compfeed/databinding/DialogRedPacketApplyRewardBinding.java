/*
 * Holds typed references to the twelve child views of the dialog_red_packet_apply_reward layout,
 * and provides static factories that either inflate that layout or wrap a view that is already
 * inflated. The public inflate and bind entry points first ask PatchProxy for a replacement result
 * through the shared changeQuickRedirect. When isSupported is true, that result is returned.
 * Otherwise the call falls through to the deprecated overloads, which pass DataBindingUtil's
 * default component. Those overloads hand the layout id to ViewDataBinding, which creates the
 * binding object, so the view fields here are assigned once in the constructor and are final
 * afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

/**
 * Abstract so that callers depend only on the view fields, while a subclass supplies the rebinding
 * behaviour.
 */
public abstract class DialogRedPacketApplyRewardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivActionBtn;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLeftCloud;

    @NonNull
    public final ImageView ivPacket;

    @NonNull
    public final ImageView ivPacketDecorate;

    @NonNull
    public final ImageView ivRightCloud;

    @NonNull
    public final ImageView ivTitleDecorateLeft;

    @NonNull
    public final ImageView ivTitleDecorateRight;

    @NonNull
    public final ImageView ivTopDecorate;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * Forwards the binding component, root and local field count to ViewDataBinding, then stores
     * each child view. A subclass must pass the views in exactly this parameter order; the Impl,
     * for example, passes bindings[10] first so it lands in ivActionBtn.
     */
    public DialogRedPacketApplyRewardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivActionBtn, ImageView ivClose, ImageView ivLeftCloud,
            ImageView ivPacket, ImageView ivPacketDecorate, ImageView ivRightCloud,
            ImageView ivTitleDecorateLeft, ImageView ivTitleDecorateRight,
            ImageView ivTopDecorate, RecyclerView recyclerView, TextView tvMore,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivActionBtn = ivActionBtn;
        this.ivClose = ivClose;
        this.ivLeftCloud = ivLeftCloud;
        this.ivPacket = ivPacket;
        this.ivPacketDecorate = ivPacketDecorate;
        this.ivRightCloud = ivRightCloud;
        this.ivTitleDecorateLeft = ivTitleDecorateLeft;
        this.ivTitleDecorateRight = ivTitleDecorateRight;
        this.ivTopDecorate = ivTopDecorate;
        this.recyclerView = recyclerView;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    /**
     * Read by every PatchProxy.proxy call in this class as the place where a replacement
     * implementation is looked up.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public static DialogRedPacketApplyRewardBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] argsClass = new Class[]{LayoutInflater.class};
        Object[] argsValue = new Object[]{inflater};
        // This is a static method, so null goes in as the receiver and true as the static marker.
        // The class array lets the proxy tell this overload apart from the other inflate forms.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(argsValue, null, changeQuickRedirect, true, 28436, argsClass, DialogRedPacketApplyRewardBinding.class);
        // With no replacement result, delegates with the default component, which inflates without
        // a parent and without attaching.
        return patchProxyResult.isSupported ? (DialogRedPacketApplyRewardBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRedPacketApplyRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argsClass = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The primitive boolean is boxed as a byte, 1 for true and 0 for false, matching
        // Boolean.TYPE in the class array.
        Object[] argsValue = new Object[]{inflater, root, attachToRoot ? (byte)1 : (byte)0};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(argsValue, null, changeQuickRedirect, true, 28435, argsClass, DialogRedPacketApplyRewardBinding.class);
        return patchProxyResult.isSupported ? (DialogRedPacketApplyRewardBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRedPacketApplyRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, but adds it to root only when attachToRoot is true. root
        // may be null, in which case the caller must place the returned view itself.
        return ViewDataBinding.<DialogRedPacketApplyRewardBinding>inflateInternal(inflater, R.layout.dialog_red_packet_apply_reward, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogRedPacketApplyRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_red_packet_apply_reward, null, false, component);
    }

    public static DialogRedPacketApplyRewardBinding bind(@NonNull View view) {
        Class[] argsClass = new Class[]{View.class};
        Object[] argsValue = new Object[]{view};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(argsValue, null, changeQuickRedirect, true, 28437, argsClass, DialogRedPacketApplyRewardBinding.class);
        // For a view already inflated from this layout; falls back to the default component when
        // no replacement result is returned.
        return patchProxyResult.isSupported ? (DialogRedPacketApplyRewardBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRedPacketApplyRewardBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for this layout id on the given view. The cast
        // assumes the view really came from dialog_red_packet_apply_reward.
        return (DialogRedPacketApplyRewardBinding)bind(component, view, R.layout.dialog_red_packet_apply_reward);
    }
}
