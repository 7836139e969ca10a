/*
 * Gives typed access to the four views of the item_recommend_group_block layout: a FrameLayout
 * header, two text views and a RecyclerView. It builds the binding by inflating the layout or by
 * wrapping a view that was already inflated. Each non-deprecated factory first offers the call to
 * the Robust PatchProxy and returns the redirected result when the proxy reports the call as
 * supported. Otherwise it forwards to the deprecated overload with DataBindingUtil's default
 * component. Those overloads hand the layout id to ViewDataBinding's bind or inflateInternal,
 * which build the concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemRecommendGroupBlockBinding extends ViewDataBinding {
    /**
     * Redirect target that PatchProxy checks at the start of each non-deprecated factory. When the
     * result is unsupported, the factory runs its normal forwarding path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout blockHeader;
    @NonNull
    public final TextView ivMore;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTitle;
    /**
     * The concrete subclass calls this with views it has already located by id. All four fields
     * are final and are assigned only here.
     */
    public ItemRecommendGroupBlockBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, FrameLayout blockHeader, TextView ivMore,
                                             RecyclerView recyclerView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockHeader = blockHeader;
        this.ivMore = ivMore;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }
    public static ItemRecommendGroupBlockBinding bind(@NonNull View view) {
        Class[] paramTypes = {View.class};
        // The argument and type arrays must match the signature exactly. The receiver is null
        // because the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30444, paramTypes, ItemRecommendGroupBlockBinding.class);
        if (result.isSupported) {
            return (ItemRecommendGroupBlockBinding) result.result;
        }
        // This is the default route. It reaches the deprecated overload with DataBindingUtil's
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecommendGroupBlockBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // The layout id tells the base class which layout the given view is expected to come from.
        return (ItemRecommendGroupBlockBinding)bind(component, view, R.layout.item_recommend_group_block);
    }
    @NonNull
    public static ItemRecommendGroupBlockBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] paramTypes = {LayoutInflater.class};
        // A supported proxy result replaces the whole inflation, so no layout is inflated here in
        // that case.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30443, paramTypes, ItemRecommendGroupBlockBinding.class);
        if (result.isSupported) {
            return (ItemRecommendGroupBlockBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecommendGroupBlockBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // The proxy receives arguments as objects, so the boolean is boxed as a Byte: attachToRoot
        // true gives 1 and false gives 0. paramTypes still lists boolean.class.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 30442, paramTypes, ItemRecommendGroupBlockBinding.class);
        if (result.isSupported) {
            return (ItemRecommendGroupBlockBinding) result.result;
        }
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRecommendGroupBlockBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths that have a parent end here, with the layout id fixed to
        // item_recommend_group_block.
        return (ItemRecommendGroupBlockBinding)inflateInternal(inflater, R.layout.item_recommend_group_block, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemRecommendGroupBlockBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Inflates without a parent and without attaching, so the root view gets no layout
        // parameters from a parent.
        return (ItemRecommendGroupBlockBinding)inflateInternal(inflater, R.layout.item_recommend_group_block, null, false, component);
    }
}
