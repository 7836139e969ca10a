/*
 * Holds final references to the views of item_product_comment_layout. They are a nested binding
 * for an included comment layout from the compfeed module, a LinearLayout, a plain View and a
 * TextView. The static inflate and bind methods follow one path. PatchProxy is offered the call
 * first, then DataBindingUtil's default component is filled in, and the deprecated overloads
 * inflate or bind with this layout's resource id. The subclass supplies the view references and
 * observes the nested binding.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class ItemProductCommentLayoutBinding extends ViewDataBinding {
    /**
     * Shared static redirect hook for this class's static methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding commentContainer;
    @NonNull
    public final android.widget.LinearLayout likeContainer;
    /**
     * Typed only as View, so callers can use View methods without a cast.
     */
    @NonNull
    public final View likeIcon;
    @NonNull
    public final android.widget.TextView likeTxt;
    /**
     * Assigns the four references once; the nested binding arrives already built by the subclass.
     */
    public ItemProductCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding commentContainer
        , android.widget.LinearLayout likeContainer
        , View likeIcon
        , android.widget.TextView likeTxt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentContainer = commentContainer;
        this.likeContainer = likeContainer;
        this.likeIcon = likeIcon;
        this.likeTxt = likeTxt;
    }
    @NonNull
    public static ItemProductCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // If the redirect takes the call, its result is returned as this binding type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14746, new Class[]{LayoutInflater.class}, ItemProductCommentLayoutBinding.class);
        if (result.isSupported) {
            return (ItemProductCommentLayoutBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed as Byte 1 or 0 inside the argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14745, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemProductCommentLayoutBinding.class);
        if (result.isSupported) {
            return (ItemProductCommentLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemProductCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Performs the real inflation; the component may be null.
        return (ItemProductCommentLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_product_comment_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemProductCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attachment, so the caller places the root view.
        return (ItemProductCommentLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_product_comment_layout, null, false, component);
    }
    public static ItemProductCommentLayoutBinding bind(@NonNull View view) {
        // The redirect can return its own binding before the default-component path runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14747, new Class[]{View.class}, ItemProductCommentLayoutBinding.class);
        if (result.isSupported) {
            return (ItemProductCommentLayoutBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from this layout and casts the result to this type.
        return (ItemProductCommentLayoutBinding)bind(component, view, R.layout.item_product_comment_layout);
    }
}
