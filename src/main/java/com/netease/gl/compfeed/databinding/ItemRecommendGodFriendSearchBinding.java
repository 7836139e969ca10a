/*
 * Abstract binding for the item_recommend_god_friend_search layout, exposing a ConstraintLayout, a
 * RecyclerView and a TextView as final fields. Instances come from the static inflate and bind
 * factories. Every factory not marked deprecated routes through PatchProxy first; when no patch
 * handles the call, it chains to a deprecated overload carrying DataBindingUtil's default
 * component. That overload asks ViewDataBinding to inflate or bind this layout by its resource id.
 * A subclass constructor supplies the three views.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemRecommendGodFriendSearchBinding extends ViewDataBinding {

    /**
     * Static redirect shared by all factory calls, passed unchanged as the third argument to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout llWholeView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTitle;


    /**
     * Stores the views given by the subclass. The parameter order llWholeView, recyclerView,
     * tvTitle must match the subclass's casts from its bindings array.
     */
    public ItemRecommendGodFriendSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout llWholeView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llWholeView = llWholeView;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemRecommendGodFriendSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // When the patch reports support, its result is cast and returned, and the inflater is
        // never used here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 30435, new Class[]{LayoutInflater.class},
                ItemRecommendGodFriendSearchBinding.class);
        return proxy.isSupported
                ? (ItemRecommendGodFriendSearchBinding) proxy.result
                :  inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecommendGodFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Encodes attachToRoot as a Byte, 1 or 0, while the Class array keeps boolean.class, so
        // the two arrays stay parallel in length and position.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 30434,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ItemRecommendGodFriendSearchBinding.class);
        return proxy.isSupported
                ? (ItemRecommendGodFriendSearchBinding) proxy.result
                : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRecommendGodFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // provides layout parameters and may be null.
        return (ItemRecommendGodFriendSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_recommend_god_friend_search, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemRecommendGodFriendSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Calls inflateInternal with a null parent and false, so the returned root view has no
        // parent.
        return (ItemRecommendGodFriendSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_recommend_god_friend_search, null, false, bindingComponent);
    }
    public static ItemRecommendGodFriendSearchBinding bind(@NonNull View view) {
        // Falls through to the deprecated bind overload with the default component when the patch
        // does not handle the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null,
                changeQuickRedirect, true, 30436, new Class[]{View.class},
                ItemRecommendGodFriendSearchBinding.class);
        return proxy.isSupported
                ? (ItemRecommendGodFriendSearchBinding) proxy.result
                : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecommendGodFriendSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Hands the component, the view and this layout's id to ViewDataBinding's bind, then casts
        // the result to this binding type.
        return (ItemRecommendGodFriendSearchBinding)bind(bindingComponent, view, R.layout.item_recommend_god_friend_search);
    }
}
