/*
 * Gives typed access to the item_hot_topic_in_search layout: a LinearLayout that is the layout's
 * root, a TextView, a SearchHotLayout and a plain View. The fields are final and set once by the
 * constructor, which ItemHotTopicInSearchBindingImpl calls after looking up the views. Each public
 * inflate and bind entry point checks PatchProxy for a replacement result and returns it when
 * supported. Otherwise it forwards to a deprecated overload that passes DataBindingUtil's default
 * component and this layout's id to the library.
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
import com.netease.gl.compfeed.search.widget.SearchHotLayout;

public abstract class ItemHotTopicInSearchBinding extends ViewDataBinding {
    /**
     * Static redirect consulted by the three static hooks here. The Impl class has its own field
     * with this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout llWholeView;
    @NonNull
    public final TextView searchHistoryTitle;
    @NonNull
    public final SearchHotLayout searchHotContainer;
    @NonNull
    public final View v4TwoColumnContainer;

    /**
     * llWholeView receives slot 0, the root view itself, so unlike the other two bindings in this
     * package there is no separate root field in the subclass.
     */
    public ItemHotTopicInSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llWholeView, TextView searchHistoryTitle, SearchHotLayout searchHotContainer, View v4TwoColumnContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llWholeView = llWholeView;
        this.searchHistoryTitle = searchHistoryTitle;
        this.searchHotContainer = searchHotContainer;
        this.v4TwoColumnContainer = v4TwoColumnContainer;
    }

    @NonNull
    public static ItemHotTopicInSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30306, new Class[]{LayoutInflater.class}, ItemHotTopicInSearchBinding.class);
        // A supported patch result replaces the whole method, including inflation.
        if (proxyResult.isSupported) {
            return (ItemHotTopicInSearchBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHotTopicInSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the inflated root is returned unattached, without parent-derived
        // layout params.
        return inflateInternal(inflater, R.layout.item_hot_topic_in_search, null, false, component);
    }


    @NonNull
    public static ItemHotTopicInSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30305, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemHotTopicInSearchBinding.class);
        if (proxyResult.isSupported) {
            return (ItemHotTopicInSearchBinding) proxyResult.result;
        }
        // Adds the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHotTopicInSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same layout id as the other overloads, so every entry point produces the same view tree.
        return inflateInternal(inflater, R.layout.item_hot_topic_in_search, root, attachToRoot, component);
    }


    /**
     * Wraps an existing view from item_hot_topic_in_search instead of inflating one.
     */
    public static ItemHotTopicInSearchBinding bind(@NonNull View view) {
        // hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30307, new Class[]{View.class}, ItemHotTopicInSearchBinding.class);
        if (proxyResult.isSupported) {
            return (ItemHotTopicInSearchBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHotTopicInSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The library returns a general ViewDataBinding, and the cast relies on the view matching
        // this layout.
        return (ItemHotTopicInSearchBinding) bind(component, view, R.layout.item_hot_topic_in_search);
    }
}
