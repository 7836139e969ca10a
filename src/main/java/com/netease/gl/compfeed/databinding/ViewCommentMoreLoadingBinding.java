/*
 * Declares the binding for the comment "more / loading" row. It exposes six views: two ImageViews,
 * a LinearLayout, two TextViews and a plain View. It also provides static inflate and bind entry
 * points tied to R.layout.view_comment_more_loading. The non-deprecated overloads let the
 * installed patch answer first, then fill in DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads. Those overloads go to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. A subclass constructor supplies the views, which are final and set once.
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

public abstract class ViewCommentMoreLoadingBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView arrowIv;
    @NonNull
    public final ImageView loadingIv;
    @NonNull
    public final LinearLayout moreLl;
    @NonNull
    public final TextView moreTv;
    @NonNull
    public final View startLine;
    @NonNull
    public final TextView tvCollapse;



    /**
     * The six views arrive in the order the subclass reads them from its array, which differs from
     * their id order. startLine is held only as View, so callers get no subclass-specific methods
     * on it.
     */
    public ViewCommentMoreLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowIv
        , ImageView loadingIv
        , LinearLayout moreLl
        , TextView moreTv
        , View startLine
        , TextView tvCollapse
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIv = arrowIv;
        this.loadingIv = loadingIv;
        this.moreLl = moreLl;
        this.moreTv = moreTv;
        this.startLine = startLine;
        this.tvCollapse = tvCollapse;
    }


    @NonNull
    public static ViewCommentMoreLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // A handled patch call returns its result cast to this type and skips inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31534, new Class[]{LayoutInflater.class}, ViewCommentMoreLoadingBinding.class);
        if (result.isSupported) {
            return (ViewCommentMoreLoadingBinding) result.result;
        }
        // Goes through the two-argument overload, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCommentMoreLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so the flag fits in the
        // Object array passed to the patch.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 31533, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewCommentMoreLoadingBinding.class);
        if (result.isSupported) {
            return (ViewCommentMoreLoadingBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCommentMoreLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root, attachToRoot has no effect. With a root and true, the inflated row is
        // added to that root.
        return (ViewCommentMoreLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_comment_more_loading, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static ViewCommentMoreLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false return a detached root view that the caller must place itself.
        return (ViewCommentMoreLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_comment_more_loading, null, false, component);
    }

    public static ViewCommentMoreLoadingBinding bind(@NonNull View view) {
        // As with inflate, a handled patch call replaces the normal lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31535, new Class[]{View.class}, ViewCommentMoreLoadingBinding.class);
        if (result.isSupported) {
            return (ViewCommentMoreLoadingBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCommentMoreLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the lookup which binding to build for the given view.
        return (ViewCommentMoreLoadingBinding)bind(component, view, R.layout.view_comment_more_loading);
    }
}
