/*
 * Exposes six views of the view_score_comment_more_loading layout as public final fields,
 * including startLine, which is typed only as View. Static factories inflate that layout or bind
 * to a view already inflated from it. The three overloads without a component parameter each let
 * PatchProxy answer first through the shared static changeQuickRedirect. If PatchProxy declines,
 * the overload supplies DataBindingUtil's default component and delegates to a deprecated
 * overload, which calls inflateInternal or the inherited bind with this layout id.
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

public abstract class ViewScoreCommentMoreLoadingBinding extends ViewDataBinding {
    /**
     * A single static hook for all instances; a supported PatchProxy result short-circuits
     * whichever factory consulted it.
     */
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
     * Receives the views already resolved by the subclass; _localFieldCount is 0 there because
     * nothing is observed.
     */
    public ViewScoreCommentMoreLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowIv, ImageView loadingIv, LinearLayout moreLl, TextView moreTv, View startLine, TextView tvCollapse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIv = arrowIv;
        this.loadingIv = loadingIv;
        this.moreLl = moreLl;
        this.moreTv = moreTv;
        this.startLine = startLine;
        this.tvCollapse = tvCollapse;
    }

    public static ViewScoreCommentMoreLoadingBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31739, new Class[]{View.class}, ViewScoreCommentMoreLoadingBinding.class);
        // On a supported result the cast assumes the patch returned this binding type.
        if (proxyResult.isSupported) {
            return (ViewScoreCommentMoreLoadingBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewScoreCommentMoreLoadingBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The view passed in has to be the root of view_score_comment_more_loading for this layout
        // id to match it.
        return (ViewScoreCommentMoreLoadingBinding) bind(_bindingComponent, view, R.layout.view_score_comment_more_loading);
    }

    @NonNull
    public static ViewScoreCommentMoreLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31738, new Class[]{LayoutInflater.class}, ViewScoreCommentMoreLoadingBinding.class);
        if (proxyResult.isSupported) {
            return (ViewScoreCommentMoreLoadingBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewScoreCommentMoreLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean attachToRoot is packed as byte 1 or 0 in the argument array, while the
        // declared parameter type stays Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRoot ? (byte) 1 : 0}, null, changeQuickRedirect, true, 31737, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewScoreCommentMoreLoadingBinding.class);
        if (proxyResult.isSupported) {
            return (ViewScoreCommentMoreLoadingBinding) proxyResult.result;
        }
        // If attachToRoot is false, the root argument only shapes layout params and the inflated
        // view stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewScoreCommentMoreLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // All inflate paths end here or in the two-argument overload below, and both pass the same
        // layout id.
        return (ViewScoreCommentMoreLoadingBinding) inflateInternal(inflater, R.layout.view_score_comment_more_loading, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewScoreCommentMoreLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Passes null and false, so the returned root view has no parent and no parent-derived
        // layout params.
        return (ViewScoreCommentMoreLoadingBinding) inflateInternal(inflater, R.layout.view_score_comment_more_loading, null, false, _bindingComponent);
    }
}
