/*
 * Holds typed references to the six views of the view_product_comment_inner_item_layout layout and
 * offers static entry points that either inflate that layout or wrap a view already inflated from
 * it. Each non-deprecated entry point first calls PatchProxy.proxy with changeQuickRedirect and
 * returns the supplied result when isSupported is true. Otherwise it adds
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated overload, which does the
 * actual work through ViewDataBinding. The view fields are final and set only in the constructor,
 * so a subclass must pass the views in the constructor's parameter order.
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
import com.netease.gl.service.base.widget.product.widget.ProductLikeView;

public abstract class ViewProductCommentInnerItemLayoutBinding extends ViewDataBinding {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; the normal path runs
     * whenever that call reports isSupported false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final View divider;

    @NonNull
    public final ProductLikeView likeViews;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView nick;

    @NonNull
    public final TextView time;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it;
     * the implementation passes 0 because the layout observes nothing.
     */
    public ViewProductCommentInnerItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView avatar, View divider, ProductLikeView likeViews,
            TextView message, TextView nick, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.divider = divider;
        this.likeViews = likeViews;
        this.message = message;
        this.nick = nick;
        this.time = time;
    }

    @NonNull
    public static ViewProductCommentInnerItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The arguments and their declared classes are passed as arrays so PatchProxy can match
        // this overload; a supported result is cast and returned as is.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31722, new Class[]{LayoutInflater.class}, ViewProductCommentInnerItemLayoutBinding.class);
        if (proxyResult.isSupported) return (ViewProductCommentInnerItemLayoutBinding)proxyResult.result;
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewProductCommentInnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and attachToRoot false mean the inflated root is not added anywhere, so the
        // caller must attach getRoot() itself.
        return ViewDataBinding.<ViewProductCommentInnerItemLayoutBinding>inflateInternal(inflater, R.layout.view_product_comment_inner_item_layout, null, false, component);
    }

    @NonNull
    public static ViewProductCommentInnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because PatchProxy only
        // takes an Object array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31721, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewProductCommentInnerItemLayoutBinding.class);
        if (proxyResult.isSupported) return (ViewProductCommentInnerItemLayoutBinding)proxyResult.result;
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewProductCommentInnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; when attachToRoot is true the inflated views are added to root, as
        // LayoutInflater.inflate does.
        return ViewDataBinding.<ViewProductCommentInnerItemLayoutBinding>inflateInternal(inflater, R.layout.view_product_comment_inner_item_layout, root, attachToRoot, component);
    }

    /**
     * Unlike inflate, no new views are created: the binding is built over the existing hierarchy
     * rooted at view.
     */
    public static ViewProductCommentInnerItemLayoutBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31723, new Class[]{View.class}, ViewProductCommentInnerItemLayoutBinding.class);
        if (proxyResult.isSupported) return (ViewProductCommentInnerItemLayoutBinding)proxyResult.result;
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewProductCommentInnerItemLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for view; its result is
        // typed as ViewDataBinding, hence the cast.
        return (ViewProductCommentInnerItemLayoutBinding)bind(component, view, R.layout.view_product_comment_inner_item_layout);
    }
}
