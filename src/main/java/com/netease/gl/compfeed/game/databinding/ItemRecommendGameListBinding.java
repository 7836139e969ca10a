/*
 * Typed view holder for the recommended game list item: a page container plus title and more text
 * views, stored once in the constructor. The static inflate and bind methods are the entry points.
 * The public ones give a Robust patch the first chance to supply the result. Otherwise they
 * delegate, with the default component, to deprecated overloads that pass
 * R.layout.item_recommend_game_list to the data binding runtime.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class ItemRecommendGameListBinding extends ViewDataBinding {

    /**
     * Null by default; when set, each PatchProxy.proxy call below may hand its method to the
     * patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flPageContainer;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * The base class keeps _root as the binding root; the three views become final fields for
     * direct access.
     */
    public ItemRecommendGameListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout flPageContainer, TextView tvMore, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPageContainer = flPageContainer;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemRecommendGameListBinding inflate(@NonNull LayoutInflater inflater) {
        // Describes the single LayoutInflater parameter so the patch matches this overload.
        Class[] clzArray = {android.view.LayoutInflater.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 55064, clzArray, ItemRecommendGameListBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRecommendGameListBinding) proxyResult.result;
        }
        // Inflates with no parent when unpatched, so the root is attached nowhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendGameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clzArray = {android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class};
        // attachToRoot is boxed as a Byte, 1 or 0, while clzArray still lists boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 55063, clzArray, ItemRecommendGameListBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRecommendGameListBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecommendGameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime inflates the layout and returns the binding registered for its id, honouring
        // root and attachToRoot.
        return ViewDataBinding.<ItemRecommendGameListBinding>inflateInternal(inflater, R.layout.item_recommend_game_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRecommendGameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attach.
        return ViewDataBinding.<ItemRecommendGameListBinding>inflateInternal(inflater, R.layout.item_recommend_game_list, null, false, component);
    }

    /**
     * For a view already inflated from this layout; the binding is found by layout id.
     */
    public static ItemRecommendGameListBinding bind(@NonNull View view) {
        Class[] clzArray = {android.view.View.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
                changeQuickRedirect, true, 55065, clzArray, ItemRecommendGameListBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRecommendGameListBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecommendGameListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base result is cast to this type.
        return (ItemRecommendGameListBinding)bind(component, view, R.layout.item_recommend_game_list);
    }
}
