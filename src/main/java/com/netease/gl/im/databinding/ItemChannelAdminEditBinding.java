/*
 * Declares the binding type for the channel admin edit row, which exposes its avatar, delete icon
 * and name text as final fields, and provides static factories over the item_channel_admin_edit
 * layout. Each non-deprecated factory gives PatchProxy the first chance to handle the call and
 * returns its result when the patch claims it. Otherwise it delegates to the deprecated overload
 * with DataBindingUtil's default component. Those overloads inflate through
 * ViewDataBinding.inflateInternal or look up an existing root through the base bind, and then cast
 * the result to this type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemChannelAdminEditBinding extends ViewDataBinding {
    /**
     * A patch redirect read by PatchProxy at the start of every non-deprecated factory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * A second ImageView in the row. The implementation takes it from a different array slot than
     * ivAvatar, even though both fields share the same type.
     */
    @NonNull
    public final ImageView ivDel;

    /**
     * An emoji-capable text view from the androidx emoji library, held as that exact type.
     */
    @NonNull
    public final EmojiAppCompatTextView tvName;

    /**
     * The parameters arrive in field-name order, while the subclass's array slots are ordered
     * differently, so the subclass must map each slot to the right parameter.
     */
    public ItemChannelAdminEditBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivDel, EmojiAppCompatTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivDel = ivDel;
        this.tvName = tvName;
    }

    @NonNull
    @Deprecated
    public static ItemChannelAdminEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root immediately. With it false,
        // root only supplies layout parameters, if it is not null.
        return (ItemChannelAdminEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_channel_admin_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChannelAdminEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is stored as a Byte of 1 or 0 in the arguments given to the patch lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77984,
                new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemChannelAdminEditBinding.class);
        if (result.isSupported) {
            return (ItemChannelAdminEditBinding) result.result;
        }
        // The normal path when no patch applies, with the default component substituted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChannelAdminEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // view.
        return (ItemChannelAdminEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_channel_admin_edit, null, false, component);
    }

    @NonNull
    public static ItemChannelAdminEditBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77985,
                new Class[]{LayoutInflater.class}, ItemChannelAdminEditBinding.class);
        if (result.isSupported) {
            return (ItemChannelAdminEditBinding) result.result;
        }
        // Runs only if the patch lookup did not handle the call.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChannelAdminEditBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77986,
                new Class[]{View.class}, ItemChannelAdminEditBinding.class);
        if (result.isSupported) {
            return (ItemChannelAdminEditBinding) result.result;
        }
        // The default-component fallback when no patch answers.
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static ItemChannelAdminEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an item_channel_admin_edit layout.
        return (ItemChannelAdminEditBinding)bind(component, view, R.layout.item_channel_admin_edit);
    }

}
