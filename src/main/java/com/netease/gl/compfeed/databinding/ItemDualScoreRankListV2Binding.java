/*
 * Abstract binding for the item_dual_score_rank_list_v2 layout that exposes its rank, score and
 * title text views as public final fields. Instances come from inflate or bind. The overloads
 * without a component first hand the call to PatchProxy and return its result when it reports the
 * call as supported. Otherwise they forward to the deprecated overloads with DataBindingUtil's
 * default component, and those ask ViewDataBinding to inflate or bind the layout resource and cast
 * the result to this type.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemDualScoreRankListV2Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order is rank, score, title, and a subclass must supply its mapped views in
     * that same order.
     */
    public ItemDualScoreRankListV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvRank,
        TextView tvScore,
        TextView tvTitle
    ) {
        // _localFieldCount is the number of observable fields the binding watches, and the
        // subclass in this document passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRank = tvRank;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemDualScoreRankListV2Binding inflate(@NonNull LayoutInflater inflater) {
        // As a static call, it passes null as the receiver and true, while the instance methods in
        // the Impl pass this and false.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30030, new Class[]{LayoutInflater.class}, ItemDualScoreRankListV2Binding.class);
        // The default component is null unless one has been set through DataBindingUtil.
        return patchProxyResult.isSupported ? (ItemDualScoreRankListV2Binding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDualScoreRankListV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while the type array
        // still declares Boolean.TYPE.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30029, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDualScoreRankListV2Binding.class);
        return patchProxyResult.isSupported ? (ItemDualScoreRankListV2Binding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDualScoreRankListV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and returns
        // the binding made for it. The cast holds only if that layout maps to this class.
        return (ItemDualScoreRankListV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_dual_score_rank_list_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemDualScoreRankListV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is inflated detached.
        return (ItemDualScoreRankListV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_dual_score_rank_list_v2, null, false, component);
    }

    public static ItemDualScoreRankListV2Binding bind(@NonNull View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30031, new Class[]{View.class}, ItemDualScoreRankListV2Binding.class);
        return patchProxyResult.isSupported ? (ItemDualScoreRankListV2Binding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDualScoreRankListV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, and that view must come from
        // item_dual_score_rank_list_v2 for the cast to hold.
        return (ItemDualScoreRankListV2Binding)bind(component, view, R.layout.item_dual_score_rank_list_v2);
    }
}
