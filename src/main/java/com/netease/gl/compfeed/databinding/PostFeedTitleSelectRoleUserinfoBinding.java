/*
 * Exposes the avatar, more icon, root row and title of the role or user selector layout as fields.
 * It also provides bind and inflate factories for that layout. The factories without a component
 * go through PatchProxy first, then fall back to DataBindingUtil's default component. The
 * deprecated overloads do the actual work with R.layout.post_feed_title_select_role_userinfo, and
 * the base class returns the concrete binding for that layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class PostFeedTitleSelectRoleUserinfoBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivMore;

    /**
     * This field shadows nothing in ViewDataBinding; it is the LinearLayout at slot 0, the same
     * view returned as the binding's root.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores references; the view lookup happens in the subclass before this constructor
     * runs.
     */
    public PostFeedTitleSelectRoleUserinfoBinding(Object _bindingComponent, View _root,
                                                     int _localFieldCount, ImageView ivAvatar, ImageView ivMore,
                                                     LinearLayout root, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivMore = ivMore;
        this.root = root;
        this.tvTitle = tvTitle;
    }

    public static PostFeedTitleSelectRoleUserinfoBinding bind(@NonNull View view) {
        // If PatchProxy reports support, the patch's result is cast and returned; otherwise the
        // default component is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31471, new Class[]{View.class}, PostFeedTitleSelectRoleUserinfoBinding.class);
        if (result.isSupported) {
            return (PostFeedTitleSelectRoleUserinfoBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static PostFeedTitleSelectRoleUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to create; a view from another layout
        // does not yield this type.
        return (PostFeedTitleSelectRoleUserinfoBinding)bind(component, view, R.layout.post_feed_title_select_role_userinfo);
    }

    @NonNull
    public static PostFeedTitleSelectRoleUserinfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The one-argument inflate adds the default component and inflates without a parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31470, new Class[]{LayoutInflater.class}, PostFeedTitleSelectRoleUserinfoBinding.class);
        if (result.isSupported) {
            return (PostFeedTitleSelectRoleUserinfoBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static PostFeedTitleSelectRoleUserinfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // attachToRoot is boxed as a Byte, 1 or 0, so it can travel in the Object array alongside
        // the other arguments.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31469, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, PostFeedTitleSelectRoleUserinfoBinding.class);
        if (result.isSupported) {
            return (PostFeedTitleSelectRoleUserinfoBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static PostFeedTitleSelectRoleUserinfoBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root;
        // otherwise it is returned detached.
        return (PostFeedTitleSelectRoleUserinfoBinding)inflateInternal(inflater, R.layout.post_feed_title_select_role_userinfo, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PostFeedTitleSelectRoleUserinfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        // Passes a null parent and false, so the result matches inflate(inflater) apart from the
        // component choice.
        return (PostFeedTitleSelectRoleUserinfoBinding)inflateInternal(inflater, R.layout.post_feed_title_select_role_userinfo, null, false, component);
    }
}
