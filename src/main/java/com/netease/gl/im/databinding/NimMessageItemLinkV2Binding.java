/*
 * Exposes the views of the second link item layout and the factory methods that inflate that
 * layout or attach to an existing tree. The views are a rounded image, a small circular icon,
 * title and description text, and a divider view. Each non-deprecated factory first offers the
 * call to PatchProxy, then fills in the default component and delegates to a deprecated overload
 * that does the ViewDataBinding work.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class NimMessageItemLinkV2Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull public final RoundedImageView ivImage;
    @NonNull public final CircleImageView ivMiniIcon;
    @NonNull public final TextView tvDesc;
    @NonNull public final TextView tvTitle;
    /**
     * Typed as a plain View, so only View methods can be reached through this field.
     */
    @NonNull public final View viewDivider;
    /**
     * _localFieldCount is passed through unchanged, and the subclass in this package gives 0.
     */
    public NimMessageItemLinkV2Binding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView ivImage, CircleImageView ivMiniIcon, TextView tvDesc, TextView tvTitle, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.ivMiniIcon = ivMiniIcon;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
    }
    @NonNull
    public static NimMessageItemLinkV2Binding inflate(@NonNull LayoutInflater inflater) {
        // A supported PatchProxy result replaces the whole method, including the choice of default
        // component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78584, new Class[]{LayoutInflater.class}, NimMessageItemLinkV2Binding.class);
        if (result.isSupported) {
            return (NimMessageItemLinkV2Binding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NimMessageItemLinkV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the argument array as a Byte: 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78583, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemLinkV2Binding.class);
        if (result.isSupported) {
            return (NimMessageItemLinkV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NimMessageItemLinkV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflating against root lets layout params be resolved from it even when attachToRoot is
        // false.
        return ViewDataBinding.<NimMessageItemLinkV2Binding>inflateInternal(inflater, R.layout.nim_message_item_link_v2, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static NimMessageItemLinkV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Works like the four-argument overload with a null parent and no attaching, so the
        // returned root has no parent.
        return ViewDataBinding.<NimMessageItemLinkV2Binding>inflateInternal(inflater, R.layout.nim_message_item_link_v2, null, false, component);
    }
    public static NimMessageItemLinkV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78585, new Class[]{View.class}, NimMessageItemLinkV2Binding.class);
        if (result.isSupported) {
            return (NimMessageItemLinkV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NimMessageItemLinkV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of nim_message_item_link_v2 for the cast to match.
        return (NimMessageItemLinkV2Binding)bind(component, view, R.layout.nim_message_item_link_v2);
    }
}
