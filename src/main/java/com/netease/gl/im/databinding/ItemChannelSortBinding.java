/*
 * Gives callers typed access to the five views of the channel sort item layout, and offers bind
 * and inflate entry points for it. Each entry point that takes no component first offers the call
 * to the redirect hook and returns the hook's result when the hook reports the call as handled.
 * Otherwise it forwards to an overload that supplies DataBindingUtil's default component. Those
 * overloads end in the base class's bind or inflateInternal with R.layout.item_channel_sort, which
 * returns the concrete binding for the view.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemChannelSortBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Public and static, so one value is shared by every instance and read by the static entry
     * points below, which pass a null target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    public final android.widget.ImageView ivOperation;
    @NonNull
    public final androidx.emoji.widget.EmojiTextView tvChannelName;
    @NonNull
    public final android.widget.TextView tvMemberCount;

    public ItemChannelSortBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.ImageView ivMore
        , android.widget.ImageView ivOperation
        , androidx.emoji.widget.EmojiTextView tvChannelName
        , android.widget.TextView tvMemberCount
    ) {
        // The fields below are final and set once here, in the order the subclass passes them.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivMore = ivMore;
        this.ivOperation = ivOperation;
        this.tvChannelName = tvChannelName;
        this.tvMemberCount = tvMemberCount;
    }

    public static ItemChannelSortBinding bind(@NonNull View view) {
        // The true flag goes with the null target for these static calls, whereas instance methods
        // in the implementation pass false together with this.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78022, new Class[]{View.class}, ItemChannelSortBinding.class);
        if (result.isSupported) {
            return (ItemChannelSortBinding) result.result;
        }
        // If no redirect handled the call, the view is bound with the default component, which may
        // be null.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChannelSortBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id fixes which layout the view must come from for the base class to return
        // this binding type.
        return (ItemChannelSortBinding)bind(bindingComponent, view, R.layout.item_channel_sort);
    }

    @NonNull
    public static ItemChannelSortBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78021, new Class[]{LayoutInflater.class}, ItemChannelSortBinding.class);
        if (result.isSupported) {
            return (ItemChannelSortBinding) result.result;
        }
        // Forwards to the overload that inflates with a null parent and attachToRoot set to false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChannelSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the flag as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78020, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemChannelSortBinding.class);
        if (result.isSupported) {
            return (ItemChannelSortBinding) result.result;
        }
        // Keeps root and attachToRoot as given and adds only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChannelSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, a non-null root only supplies layout parameters; when it is
        // true, the inflated view is also added to root.
        return (ItemChannelSortBinding)inflateInternal(inflater, R.layout.item_channel_sort, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemChannelSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the returned binding's root is detached and gets no layout
        // parameters from a parent.
        return (ItemChannelSortBinding)inflateInternal(inflater, R.layout.item_channel_sort, null, false, bindingComponent);
    }

}
