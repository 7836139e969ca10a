/*
 * Declares the typed view holder for the item_recommend_hot_topic_search layout: five final view
 * fields plus static factories that either inflate the layout or wrap a view that was already
 * inflated. Each non-deprecated factory first calls PatchProxy.proxy, and if the result reports
 * isSupported it returns that result. Otherwise it adds DataBindingUtil's default component and
 * forwards to a deprecated overload, which does the work through ViewDataBinding with this
 * layout's id. Callers get the result cast to this abstract type, and its views are fixed once in
 * the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemRecommendHotTopicSearchBinding extends ViewDataBinding {
    /**
     * Shared by the three proxied factories: each copies it into a local and passes it to
     * PatchProxy.proxy with the argument values and their declared types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All view fields are final and are set only in the constructor, so a binding points at one
     * view tree for its whole life.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout llWholeView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View v4RecyclerviewContainer;

    /**
     * Each view argument is stored exactly as given. The int argument goes to ViewDataBinding
     * unchanged, along with bindingComponent and the root view.
     */
    public ItemRecommendHotTopicSearchBinding(Object bindingComponent, View view, int localFieldCount, View divider, LinearLayout llWholeView, RecyclerView recyclerView, TextView tvTitle, View v4RecyclerviewContainer) {
        super(bindingComponent, view, localFieldCount);
        this.divider = divider;
        this.llWholeView = llWholeView;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
        this.v4RecyclerviewContainer = v4RecyclerviewContainer;
    }

    /**
     * Inflates with no parent and no attach. If the proxy result reports isSupported, that result
     * is cast and returned and nothing is inflated here; otherwise the call forwards with the
     * default component.
     */
    @NonNull
    public static ItemRecommendHotTopicSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 30451, paramTypes, ItemRecommendHotTopicSearchBinding.class);
        if (result.isSupported) {
            return (ItemRecommendHotTopicSearchBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same proxy check, but the caller chooses the parent and whether to attach; the annotation
     * allows a null viewGroup.
     */
    @NonNull
    public static ItemRecommendHotTopicSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag reaches the proxy boxed as a Byte, 1 for true and 0 for false, while paramTypes
        // lists Boolean.TYPE for that slot.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachFlag}, null, redirect, true, 30450, paramTypes, ItemRecommendHotTopicSearchBinding.class);
        if (result.isSupported) {
            return (ItemRecommendHotTopicSearchBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Performs the inflation; the layout id is fixed, and the cast depends on inflateInternal
     * returning a binding built for that layout.
     */
    @Deprecated
    @NonNull
    public static ItemRecommendHotTopicSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemRecommendHotTopicSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_hot_topic_search, viewGroup, attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument overload with a null parent and attachToRoot false, so the
     * new view is returned unattached.
     */
    @Deprecated
    @NonNull
    public static ItemRecommendHotTopicSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemRecommendHotTopicSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_hot_topic_search, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one; the proxy is
     * checked first, as in the inflate methods.
     */
    public static ItemRecommendHotTopicSearchBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 30452, paramTypes, ItemRecommendHotTopicSearchBinding.class);
        if (result.isSupported) {
            return (ItemRecommendHotTopicSearchBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this layout id so ViewDataBinding.bind can build the binding for the given view.
     */
    @Deprecated
    public static ItemRecommendHotTopicSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRecommendHotTopicSearchBinding) ViewDataBinding.bind(component, view, R.layout.item_recommend_hot_topic_search);
    }
}
