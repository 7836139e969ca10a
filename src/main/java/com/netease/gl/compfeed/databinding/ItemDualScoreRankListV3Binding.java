/*
 * Abstract binding for the item_dual_score_rank_list_v3 layout that holds its rank, score and
 * title text views. Callers get an instance from inflate or bind. The overloads without a
 * component first offer the call to PatchProxy and use its result when it reports the call as
 * supported. Otherwise they fall back to the deprecated overloads with the default component from
 * DataBindingUtil, and those call ViewDataBinding to inflate or bind the layout resource and cast
 * the result.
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

public abstract class ItemDualScoreRankListV3Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTitle;

    /**
     * Expects the views in the order rank, score, title, so a subclass must match this order when
     * passing its mapped views.
     */
    public ItemDualScoreRankListV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvRank,
        TextView tvScore,
        TextView tvTitle
    ) {
        // The local field count is how many observables the binding watches, and the Impl passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRank = tvRank;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemDualScoreRankListV3Binding inflate(@NonNull LayoutInflater inflater) {
        // This is a static method, so the receiver is null and the flag is true.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30034, new Class[]{LayoutInflater.class}, ItemDualScoreRankListV3Binding.class);
        // Falls back with the default component, which stays null unless it was set through
        // DataBindingUtil.
        return patchProxyResult.isSupported ? (ItemDualScoreRankListV3Binding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDualScoreRankListV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0, and Boolean.TYPE is named in the type array.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30033, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDualScoreRankListV3Binding.class);
        return patchProxyResult.isSupported ? (ItemDualScoreRankListV3Binding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDualScoreRankListV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_dual_score_rank_list_v3 under root, attaching it only if attachToRoot is
        // true, and returns the binding that ViewDataBinding creates for it.
        return (ItemDualScoreRankListV3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_dual_score_rank_list_v3, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemDualScoreRankListV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached view.
        return (ItemDualScoreRankListV3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_dual_score_rank_list_v3, null, false, component);
    }

    public static ItemDualScoreRankListV3Binding bind(@NonNull View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30035, new Class[]{View.class}, ItemDualScoreRankListV3Binding.class);
        // Without a supporting patch, this binds using the default component.
        return patchProxyResult.isSupported ? (ItemDualScoreRankListV3Binding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDualScoreRankListV3Binding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view that is already inflated, and the view must
        // come from item_dual_score_rank_list_v3.
        return (ItemDualScoreRankListV3Binding)bind(component, view, R.layout.item_dual_score_rank_list_v3);
    }
}
