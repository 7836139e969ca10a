/*
 * Declares the typed view references for the square score-feed fragment layout: a media list, a
 * load widget, a refresh header and a refresh layout. Each convenience inflate or bind first
 * consults PatchProxy and returns its result when supported. Otherwise it adds the default binding
 * component and delegates to a deprecated overload, which passes fragment_square_score_feed as the
 * layout id to the base binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class FragmentSquareScoreFeedBinding extends ViewDataBinding {
    // Static redirect handle consulted by each non-deprecated entry point before the normal path
    // runs.
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final MediaList feedList;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final RefreshHeadView refreshHead;
    @NonNull
    public final GLRefreshLayout refreshLayout;

    // The subclass passes the four views in this order, and each one is stored once in its final
    // field.
    public FragmentSquareScoreFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MediaList feedList
        , ListItemLoadWidget loadWidget
        , RefreshHeadView refreshHead
        , GLRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.loadWidget = loadWidget;
        this.refreshHead = refreshHead;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentSquareScoreFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 or 0, while the type list records Boolean.TYPE for
        // that position.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29036, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, FragmentSquareScoreFeedBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreFeedBinding) result.result;
        }
        // Adds the default component and hands off to the four-argument overload, which performs
        // the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSquareScoreFeedBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29037, new Class[]{LayoutInflater.class}, FragmentSquareScoreFeedBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreFeedBinding) result.result;
        }
        // With no parent given, this ends in a detached inflation through the two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSquareScoreFeedBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29038, new Class[]{View.class}, FragmentSquareScoreFeedBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreFeedBinding) result.result;
        }
        // Wraps an already inflated view tree instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSquareScoreFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate overloads end up in inflateInternal with this layout id, which decides the
        // binding type returned.
        return ViewDataBinding.<FragmentSquareScoreFeedBinding>inflateInternal(inflater, R.layout.fragment_square_score_feed, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentSquareScoreFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attachment, so the caller must add the returned root to a
        // parent.
        return ViewDataBinding.<FragmentSquareScoreFeedBinding>inflateInternal(inflater, R.layout.fragment_square_score_feed, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentSquareScoreFeedBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the given view by the feed layout id, then narrows it to this
        // type.
        return (FragmentSquareScoreFeedBinding)bind(component, view, R.layout.fragment_square_score_feed);
    }
}
