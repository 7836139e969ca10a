/*
 * Gives typed access to the item_recommend_hot_enter_new layout: a LinearLayout root, a title text
 * view, a second text view, and a UserRecommendCardWidget. It creates the binding by inflating
 * that layout or by binding a view that was already inflated. Each non-deprecated factory first
 * offers the call to the Robust PatchProxy and returns the proxied result when that result is
 * supported. Otherwise it falls back to the deprecated overload with DataBindingUtil's default
 * component. The deprecated overloads pass the layout id to ViewDataBinding's bind or
 * inflateInternal to build the concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.widget.userrecommend.UserRecommendCardWidget;

public abstract class ItemRecommendHotEnterNewBinding extends ViewDataBinding {
    /**
     * Redirect target that PatchProxy reads in every non-deprecated factory. An unsupported result
     * makes the factory take its normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final UserRecommendCardWidget recyclerView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvMore;
    /**
     * Unlike the other layouts in this package, one field here, rootView, is the layout root
     * itself. The concrete subclass passes it in from slot 0.
     */
    public ItemRecommendHotEnterNewBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, UserRecommendCardWidget recyclerView,
                                              LinearLayout rootView, TextView title, TextView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.title = title;
        this.tvMore = tvMore;
    }
    public static ItemRecommendHotEnterNewBinding bind(@NonNull View view) {
        Class[] paramTypes = {View.class};
        // The argument array and the parameter-type array must match this method's single View
        // parameter. The receiver is null because the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30448, paramTypes, ItemRecommendHotEnterNewBinding.class);
        if (result.isSupported) {
            return (ItemRecommendHotEnterNewBinding) result.result;
        }
        // This is the default route. It reaches the deprecated overload with DataBindingUtil's
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecommendHotEnterNewBinding bind(@NonNull View view,
                                                       @Nullable Object component) {
        // The layout id tells the base class which layout the given view is expected to come from.
        return (ItemRecommendHotEnterNewBinding)bind(component, view, R.layout.item_recommend_hot_enter_new);
    }
    @NonNull
    public static ItemRecommendHotEnterNewBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] paramTypes = {LayoutInflater.class};
        // A supported result returns straight away, and no layout is inflated in that case.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30447, paramTypes, ItemRecommendHotEnterNewBinding.class);
        if (result.isSupported) {
            return (ItemRecommendHotEnterNewBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecommendHotEnterNewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // The argument array holds objects, so the boolean is boxed as a Byte: true becomes 1 and
        // false becomes 0. paramTypes still declares boolean.class.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 30446, paramTypes, ItemRecommendHotEnterNewBinding.class);
        if (result.isSupported) {
            return (ItemRecommendHotEnterNewBinding) result.result;
        }
        // When attachToRoot is false, root only provides layout parameters and the new view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRecommendHotEnterNewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path that has a parent ends here, with the layout id fixed to
        // item_recommend_hot_enter_new.
        return (ItemRecommendHotEnterNewBinding)inflateInternal(inflater, R.layout.item_recommend_hot_enter_new, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemRecommendHotEnterNewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a parent.
        return (ItemRecommendHotEnterNewBinding)inflateInternal(inflater, R.layout.item_recommend_hot_enter_new, null, false, component);
    }
}
