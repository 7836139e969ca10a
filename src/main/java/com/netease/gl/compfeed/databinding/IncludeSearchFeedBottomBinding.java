/*
 * Declares the binding for the search feed bottom layout. It exposes the avatar, the VIP icon and
 * five TextViews as public final fields, set once in the constructor. Callers get an instance
 * through inflate or bind. The short overloads first ask PatchProxy and, when no patch handles the
 * call, fall back to the longer overloads with DataBindingUtil's default component. Those
 * deprecated overloads pass the layout id include_search_feed_bottom to ViewDataBinding, which
 * inflates or binds the view and returns the concrete subclass.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class IncludeSearchFeedBottomBinding extends ViewDataBinding {
    // Robust patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final com.netease.gl.service.base.widget.HeadImageView avatar;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRepost;

    /**
     * The views arrive already located by the subclass; the super call comes first, and each field
     * is stored exactly as given, with no null check.
     */
    public IncludeSearchFeedBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeadImageView avatar,
            ImageView ivVip,
            TextView tvComment,
            TextView tvDate,
            TextView tvLike,
            TextView tvName,
            TextView tvRepost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.ivVip = ivVip;
        this.tvComment = tvComment;
        this.tvDate = tvDate;
        this.tvLike = tvLike;
        this.tvName = tvName;
        this.tvRepost = tvRepost;
    }

    @NonNull
    public static IncludeSearchFeedBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a static call, so the target is null and the static flag is true; a supported
        // patch result is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29738, new Class[]{LayoutInflater.class}, IncludeSearchFeedBottomBinding.class);
        if (result.isSupported) {
            return (IncludeSearchFeedBottomBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static IncludeSearchFeedBottomBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed into a Byte of 1 or 0 for the argument array, while its declared
        // parameter type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29737, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeSearchFeedBottomBinding.class);
        if (result.isSupported) {
            return (IncludeSearchFeedBottomBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static IncludeSearchFeedBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params and may be null; the inflated view is added to it only
        // when attachToRoot is true.
        return ViewDataBinding.<IncludeSearchFeedBottomBinding>inflateInternal(inflater, R.layout.include_search_feed_bottom, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeSearchFeedBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout params declared on the XML root are not applied to the
        // inflated view.
        return ViewDataBinding.<IncludeSearchFeedBottomBinding>inflateInternal(inflater, R.layout.include_search_feed_bottom, null, false, component);
    }

    public static IncludeSearchFeedBottomBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating one; the default component is used
        // unless a patch answers first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29739, new Class[]{View.class}, IncludeSearchFeedBottomBinding.class);
        if (result.isSupported) {
            return (IncludeSearchFeedBottomBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static IncludeSearchFeedBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of include_search_feed_bottom; the base result is
        // cast to this type.
        return (IncludeSearchFeedBottomBinding)bind(component, view, R.layout.include_search_feed_bottom);
    }
}
