/*
 * Holds typed references to the views of the top-videos card section: two text views, three plain
 * views and a ViewPagerFixed. It gives static entry points, where bind wraps an already inflated
 * view and inflate builds the layout. The overloads without a component first ask PatchProxy, and
 * a result reporting isSupported is cast and returned. Otherwise the call moves to the overload
 * that takes DataBindingUtil's default component, which reaches the ViewDataBinding base with this
 * layout's id.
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
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class ItemAdCardTopVideosNewBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

 
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBottomMargin;
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vDivider2;
    @NonNull
    public final ViewPagerFixed viewPager;

    public ItemAdCardTopVideosNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvMore
        , TextView tvTitle
        , View vBottomMargin
        , View vDivider
        , View vDivider2
        , ViewPagerFixed viewPager
    ) {
        // This only stores references. The views must already be found, as the Impl subclass does
        // through mapBindings before calling this.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.vBottomMargin = vBottomMargin;
        this.vDivider = vDivider;
        this.vDivider2 = vDivider2;
        this.viewPager = viewPager;
    }


    public static ItemAdCardTopVideosNewBinding bind(@NonNull View root) {
        ChangeQuickRedirect changeQuickRedirect = ItemAdCardTopVideosNewBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {View.class};
        Object[] args = new Object[] {root};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 29783, argTypes, ItemAdCardTopVideosNewBinding.class);
        
        // A proxy result that is not an ItemAdCardTopVideosNewBinding fails the cast with
        // ClassCastException. Without a patch, the view is bound using the default component.
        return (ItemAdCardTopVideosNewBinding)((proxyResult.isSupported)? proxyResult.result:bind(root, DataBindingUtil.getDefaultComponent()));
    }

    @Deprecated
    public static ItemAdCardTopVideosNewBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Hands this class's layout id to the base bind so the binding is built for that layout.
        return (ItemAdCardTopVideosNewBinding)bind(bindingComponent, root, R.layout.item_ad_card_top_videos_new);
    }

    @NonNull
    public static ItemAdCardTopVideosNewBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemAdCardTopVideosNewBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class};
        Object[] args = new Object[] {inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 29782, argTypes, ItemAdCardTopVideosNewBinding.class);
        
        // Falls back to the two-argument inflate, which passes a null parent and false, so the new
        // layout is not attached anywhere.
        return (ItemAdCardTopVideosNewBinding)((proxyResult.isSupported)? proxyResult.result:inflate(inflater, DataBindingUtil.getDefaultComponent()));
    }

    @NonNull
    public static ItemAdCardTopVideosNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For example, attachToRoot true becomes Byte 1 and false becomes Byte 0. Boxing is needed
        // because args is an Object array, while argTypes keeps boolean.class.
        Byte attachToRootObj = new Byte((byte)(attachToRoot? 1:0));
        ChangeQuickRedirect changeQuickRedirect = ItemAdCardTopVideosNewBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
        Object[] args = new Object[] {inflater, root, attachToRootObj};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 29781, argTypes, ItemAdCardTopVideosNewBinding.class);
        
        // The proxy is asked first, then the four-argument inflate runs with the default
        // component, so a patch can replace inflation entirely.
        return (ItemAdCardTopVideosNewBinding)((proxyResult.isSupported)? proxyResult.result:inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
    }

    @Deprecated
    @NonNull
    public static ItemAdCardTopVideosNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the layout is added to root. With false, root only supplies
        // layout params.
        return (ItemAdCardTopVideosNewBinding)inflateInternal(inflater, R.layout.item_ad_card_top_videos_new, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemAdCardTopVideosNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the inflated root has no container layout params until it is
        // added to a container.
        return (ItemAdCardTopVideosNewBinding)inflateInternal(inflater, R.layout.item_ad_card_top_videos_new, null, false, bindingComponent);
    }
}
