/*
 * Declares the view fields of the link message item layout and the static ways to get a binding
 * for it. The inflate overloads build a fresh view tree from that layout, and the bind overloads
 * wrap an existing one. The overloads without a component take one from
 * DataBindingUtil.getDefaultComponent and pass it to the deprecated overloads, which call into
 * ViewDataBinding. Only the non-deprecated entry points consult PatchProxy first.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.im.R;

public abstract class NimMessageItemLinkV1Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull public final MsgThumbImageView ivCover;
    @NonNull public final EmojiAppCompatTextView tvMessageContent;
    @NonNull public final EmojiAppCompatTextView tvMessageTitle;
    /**
     * Subclasses pass in the views they looked up. The fields are final, so each binding keeps the
     * same view objects for its whole lifetime.
     */
    public NimMessageItemLinkV1Binding(Object _bindingComponent, View _root, int _localFieldCount, MsgThumbImageView ivCover, EmojiAppCompatTextView tvMessageContent, EmojiAppCompatTextView tvMessageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvMessageContent = tvMessageContent;
        this.tvMessageTitle = tvMessageTitle;
    }
    @NonNull
    public static NimMessageItemLinkV1Binding inflate(@NonNull LayoutInflater inflater) {
        // If the PatchProxy result is supported, that result is returned as the binding and no
        // inflation happens here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78580, new Class[]{LayoutInflater.class}, NimMessageItemLinkV1Binding.class);
        if (result.isSupported) {
            return (NimMessageItemLinkV1Binding) result.result;
        }
        // Goes through the two-argument overload, which inflates with no parent and with
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NimMessageItemLinkV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so that it can travel in the Object argument
        // array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78579, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemLinkV1Binding.class);
        if (result.isSupported) {
            return (NimMessageItemLinkV1Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NimMessageItemLinkV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. The layout id fixes which
        // layout is inflated.
        return ViewDataBinding.<NimMessageItemLinkV1Binding>inflateInternal(inflater, R.layout.nim_message_item_link_v1, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static NimMessageItemLinkV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NimMessageItemLinkV1Binding>inflateInternal(inflater, R.layout.nim_message_item_link_v1, null, false, component);
    }
    public static NimMessageItemLinkV1Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78581, new Class[]{View.class}, NimMessageItemLinkV1Binding.class);
        if (result.isSupported) {
            return (NimMessageItemLinkV1Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NimMessageItemLinkV1Binding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind returns a general binding that is cast here, so view is expected to
        // be the root of nim_message_item_link_v1.
        return (NimMessageItemLinkV1Binding)bind(component, view, R.layout.nim_message_item_link_v1);
    }
}
