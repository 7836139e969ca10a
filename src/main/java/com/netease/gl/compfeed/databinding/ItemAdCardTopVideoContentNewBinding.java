/*
 * Holds typed references to the six views of the top-video content card and offers static ways to
 * get an instance: bind wraps an already inflated view, and inflate builds the layout. Each
 * overload without a component first offers the call to PatchProxy. If the result reports
 * isSupported, that result is returned cast to this type. Otherwise the call falls through to the
 * overload that takes the default binding component, which reaches the ViewDataBinding base with
 * this class's layout id.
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

public abstract class ItemAdCardTopVideoContentNewBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

 
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final ImageView ivRank;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final TextView tvTitle;

    /**
     * The fields are final and set only here. The Impl subclass passes in views it has already
     * looked up by id, so they are never searched for again.
     */
    public ItemAdCardTopVideoContentNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCover
        , ImageView ivLike
        , ImageView ivRank
        , TextView tvDuration
        , TextView tvLikeCount
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivLike = ivLike;
        this.ivRank = ivRank;
        this.tvDuration = tvDuration;
        this.tvLikeCount = tvLikeCount;
        this.tvTitle = tvTitle;
    }


    public static ItemAdCardTopVideoContentNewBinding bind(@NonNull View root) {
        ChangeQuickRedirect changeQuickRedirect = ItemAdCardTopVideoContentNewBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {View.class};
        Object[] args = new Object[] {root};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 29779, argTypes, ItemAdCardTopVideoContentNewBinding.class);
        
        // A patch result that is not this type throws ClassCastException at this cast. With no
        // patch, the view is bound using the default component.
        return (ItemAdCardTopVideoContentNewBinding)((proxyResult.isSupported)? proxyResult.result:bind(root, DataBindingUtil.getDefaultComponent()));
    }

    @Deprecated
    public static ItemAdCardTopVideoContentNewBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Passes this layout's id so the base class builds the binding for this layout.
        return (ItemAdCardTopVideoContentNewBinding)bind(bindingComponent, root, R.layout.item_ad_card_top_video_content_new);
    }

    @NonNull
    public static ItemAdCardTopVideoContentNewBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemAdCardTopVideoContentNewBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class};
        Object[] args = new Object[] {inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 29778, argTypes, ItemAdCardTopVideoContentNewBinding.class);
        
        // Without a patch this goes through inflate(inflater, component), so the layout is
        // inflated with no parent and is not attached.
        return (ItemAdCardTopVideoContentNewBinding)((proxyResult.isSupported)? proxyResult.result:inflate(inflater, DataBindingUtil.getDefaultComponent()));
    }

    @NonNull
    public static ItemAdCardTopVideoContentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because args is an Object
        // array. The argTypes array still records boolean.class.
        Byte attachToRootObj = new Byte((byte)(attachToRoot? 1:0));
        ChangeQuickRedirect changeQuickRedirect = ItemAdCardTopVideoContentNewBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
        Object[] args = new Object[] {inflater, root, attachToRootObj};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 29777, argTypes, ItemAdCardTopVideoContentNewBinding.class);
        
        // Follows the same rule as bind: a supported proxy result is returned as is, otherwise the
        // four-argument overload inflates with the default component.
        return (ItemAdCardTopVideoContentNewBinding)((proxyResult.isSupported)? proxyResult.result:inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
    }

    @Deprecated
    @NonNull
    public static ItemAdCardTopVideoContentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies layout params.
        return (ItemAdCardTopVideoContentNewBinding)inflateInternal(inflater, R.layout.item_ad_card_top_video_content_new, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemAdCardTopVideoContentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and a false attach flag mean the returned root carries no layout params
        // from a container.
        return (ItemAdCardTopVideoContentNewBinding)inflateInternal(inflater, R.layout.item_ad_card_top_video_content_new, null, false, bindingComponent);
    }
}
