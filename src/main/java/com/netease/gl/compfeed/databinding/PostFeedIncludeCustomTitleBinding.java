/*
 * Declares the views of the custom title layout as public final fields and provides static
 * factories that bind an existing view or inflate the layout. Each factory without a component
 * first asks PatchProxy whether a patch takes over the call. If no patch does, it adds the default
 * component from DataBindingUtil and calls the deprecated overload. That overload passes
 * R.layout.post_feed_include_custom_title to the base class, which builds the concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.PostSelectRoleOrUserView;

/**
 * Subclasses fill these fields once in the constructor, so each field stays fixed for the life of
 * the binding.
 */
public abstract class PostFeedIncludeCustomTitleBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RelativeLayout customTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final PostSelectRoleOrUserView llRoleOrUserinfo;

    @NonNull
    public final TextView pageTitle;

    @NonNull
    public final TextView rightAction;

    /**
     * Stores each view reference passed in, in this parameter order; _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    public PostFeedIncludeCustomTitleBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, RelativeLayout customTitle, ImageView ivBack,
                                                PostSelectRoleOrUserView llRoleOrUserinfo, TextView pageTitle,
                                                TextView rightAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customTitle = customTitle;
        this.ivBack = ivBack;
        this.llRoleOrUserinfo = llRoleOrUserinfo;
        this.pageTitle = pageTitle;
        this.rightAction = rightAction;
    }

    public static PostFeedIncludeCustomTitleBinding bind(@NonNull View view) {
        // The argument array and class array must describe this exact signature for the patch
        // lookup. If the result is supported, its result object is returned as the binding and the
        // view is not bound here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31467, new Class[]{View.class}, PostFeedIncludeCustomTitleBinding.class);
        if (result.isSupported) {
            return (PostFeedIncludeCustomTitleBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static PostFeedIncludeCustomTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call is told which layout the view must come from; the cast then relies on
        // that layout id producing this binding type.
        return (PostFeedIncludeCustomTitleBinding)bind(component, view, R.layout.post_feed_include_custom_title);
    }

    @NonNull
    public static PostFeedIncludeCustomTitleBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same patch check as in bind; without a patch, inflation falls through to the component
        // overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31466, new Class[]{LayoutInflater.class}, PostFeedIncludeCustomTitleBinding.class);
        if (result.isSupported) {
            return (PostFeedIncludeCustomTitleBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static PostFeedIncludeCustomTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // The boolean is boxed as a Byte holding 1 for true and 0 for false, while Boolean.TYPE in
        // the class array records the declared parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31465, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, PostFeedIncludeCustomTitleBinding.class);
        if (result.isSupported) {
            return (PostFeedIncludeCustomTitleBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static PostFeedIncludeCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. With attachToRoot false, the inflated view is returned unattached.
        return (PostFeedIncludeCustomTitleBinding)inflateInternal(inflater, R.layout.post_feed_include_custom_title, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PostFeedIncludeCustomTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        // Inflates with no parent and no attachment, so no parent's layout parameters are applied
        // to the new root.
        return (PostFeedIncludeCustomTitleBinding)inflateInternal(inflater, R.layout.post_feed_include_custom_title, null, false, component);
    }
}
