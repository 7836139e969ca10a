/*
 * Declares the typed view fields for the score comment list layout and the static ways to obtain
 * an instance. The inflate overloads create views from R.layout.holder_feed_score_comment_list_v2,
 * and the bind overloads attach to a view tree that already exists. The overloads without a
 * component argument fill in DataBindingUtil's default component and call the deprecated
 * overloads, which pass straight to ViewDataBinding.inflateInternal or bind. The concrete subclass
 * supplies the view references through the constructor, and this class only stores them.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderFeedScoreCommentListV2Binding extends ViewDataBinding {
    /**
     * Consulted by the inflate and bind methods that take no component. When PatchProxy reports
     * the call supported, its result is returned in place of the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupContent;
    @NonNull
    public final android.widget.LinearLayout llEmpty;
    @NonNull
    public final android.view.View llLoading;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final com.netease.gl.service.base.widget.GlSpaceView vSpace;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observed-field bookkeeping from
     * it. The seven views arrive already cast from the subclass's binding array.
     */
    public HolderFeedScoreCommentListV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Group groupContent
        , android.widget.LinearLayout llEmpty
        , android.view.View llLoading
        , androidx.recyclerview.widget.RecyclerView rvList
        , TextView tvComment
        , TextView tvMore
        , com.netease.gl.service.base.widget.GlSpaceView vSpace
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupContent = groupContent;
        this.llEmpty = llEmpty;
        this.llLoading = llLoading;
        this.rvList = rvList;
        this.tvComment = tvComment;
        this.tvMore = tvMore;
        this.vSpace = vSpace;
    }

    @NonNull
    public static HolderFeedScoreCommentListV2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29512, new Class[]{android.view.LayoutInflater.class}, HolderFeedScoreCommentListV2Binding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedScoreCommentListV2Binding) proxyResult.result;
        }
        // Inflates with no parent and attachToRoot false, through the two-argument overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    
    @NonNull
    public static HolderFeedScoreCommentListV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is carried as a Byte, 1 for true and 0 for false, so it can sit in the
        // Object[] handed to the proxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29511, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, HolderFeedScoreCommentListV2Binding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedScoreCommentListV2Binding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    
    @Deprecated
    @NonNull
    public static HolderFeedScoreCommentListV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and, when attachToRoot is true, also becomes the parent
        // of the inflated tree. The result is cast to this type.
        return ((HolderFeedScoreCommentListV2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_score_comment_list_v2, root, attachToRoot, component));
    }

    
    @Deprecated
    @NonNull
    public static HolderFeedScoreCommentListV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same inflation with no parent, so the returned root gets no parent layout parameters and
        // is not attached.
        return ((HolderFeedScoreCommentListV2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_score_comment_list_v2, null, false, component));
    }

    
    public static HolderFeedScoreCommentListV2Binding bind(@NonNull android.view.View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29513, new Class[]{android.view.View.class}, HolderFeedScoreCommentListV2Binding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedScoreCommentListV2Binding) proxyResult.result;
        }
        // Fills in the default component, then calls the deprecated overload below.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFeedScoreCommentListV2Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of a holder_feed_score_comment_list_v2 tree, since the result is
        // cast to this type.
        return (HolderFeedScoreCommentListV2Binding)bind(component, view, R.layout.holder_feed_score_comment_list_v2);
    }
}
