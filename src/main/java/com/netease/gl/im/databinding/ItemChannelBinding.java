/*
 * Declares the binding type for a channel list row, which exposes nine views as final fields, and
 * provides static factories over the item_channel layout. Each non-deprecated factory first lets
 * PatchProxy answer the call through a patch and returns that result if the patch claims it.
 * Otherwise it forwards to the deprecated overload with DataBindingUtil's default component. Those
 * overloads do the work with ViewDataBinding.inflateInternal or the base bind using this layout's
 * id, and cast the result to this type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.im.R;

public abstract class ItemChannelBinding extends ViewDataBinding {
    /**
     * A patch redirect consulted by each non-deprecated factory before its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Typed as a plain View, so only View methods are available through this field.
     */
    @NonNull
    public final View greyDot;

    @NonNull
    public final View highlightMask;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivNotify;

    /**
     * A ConstraintLayout Barrier. It renders nothing, and its position comes from the views it
     * references in the layout.
     */
    @NonNull
    public final Barrier rightBarrier;

    /**
     * A custom text view type from the glbase widget package, also used for tvTitle.
     */
    @NonNull
    public final EllipsisTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final EllipsisTextView tvTitle;

    /**
     * A plain AppCompatTextView, the same type as tvTime.
     */
    @NonNull
    public final AppCompatTextView tvUnreadMsgCount;

    /**
     * The view parameters are in alphabetical order of field name, not in the array-slot order
     * that the subclass uses, so each argument must be matched by name.
     */
    public ItemChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, View greyDot, View highlightMask, ImageView ivAvatar, ImageView ivNotify, Barrier rightBarrier, EllipsisTextView tvContent, AppCompatTextView tvTime, EllipsisTextView tvTitle, AppCompatTextView tvUnreadMsgCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.greyDot = greyDot;
        this.highlightMask = highlightMask;
        this.ivAvatar = ivAvatar;
        this.ivNotify = ivNotify;
        this.rightBarrier = rightBarrier;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUnreadMsgCount = tvUnreadMsgCount;
    }

    @NonNull
    @Deprecated
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only supplies layout parameters, and the view
        // stays detached.
        return (ItemChannelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_channel, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag is boxed as a Byte of 1 or 0 in the arguments given to the patch lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77988,
                new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemChannelBinding.class);
        if (result.isSupported) {
            return (ItemChannelBinding) result.result;
        }
        // The fallback path, reached when no patch claimed the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller is responsible for attaching the returned root view.
        return (ItemChannelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_channel, null, false, component);
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77989,
                new Class[]{LayoutInflater.class}, ItemChannelBinding.class);
        if (result.isSupported) {
            return (ItemChannelBinding) result.result;
        }
        // Taken only when the patch lookup reports the call unhandled.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChannelBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77990,
                new Class[]{View.class}, ItemChannelBinding.class);
        if (result.isSupported) {
            return (ItemChannelBinding) result.result;
        }
        // Falls back to the default component when no patch answers.
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static ItemChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_channel layout for the cast to this type to hold.
        return (ItemChannelBinding)bind(component, view, R.layout.item_channel);
    }

}
