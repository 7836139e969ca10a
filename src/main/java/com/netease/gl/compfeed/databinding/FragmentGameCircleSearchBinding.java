/*
 * Gives typed access to the views of the search fragment layout through six final fields, set once
 * by the constructor. The static inflate and bind overloads form a chain. The public ones consult
 * PatchProxy first and return its result when supported. Otherwise they supply DataBindingUtil's
 * default component and call the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_game_circle_search. Callers hold
 * this abstract type, so the object they get is always a subclass instance.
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
import com.netease.gl.compfeed.search.widget.SearchViewGroup;
import com.netease.gl.compfeed.search.widget.SortFilterLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentGameCircleSearchBinding extends ViewDataBinding {

    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final MediaList feedList;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final SearchViewGroup searchViewGroup;
    @NonNull
    public final SortFilterLayout sortLayout;
    @NonNull
    public final StatusBarView statusBar;

    /**
     * A subclass must pass the six views in exactly this order. The concrete binding reorders its
     * mapped slots to match it.
     */
    public FragmentGameCircleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget emptyView, MediaList feedList,
                                             GLRefreshLayout refreshLayout, SearchViewGroup searchViewGroup,
                                             SortFilterLayout sortLayout, StatusBarView statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.feedList = feedList;
        this.refreshLayout = refreshLayout;
        this.searchViewGroup = searchViewGroup;
        this.sortLayout = sortLayout;
        this.statusBar = statusBar;
    }

    @NonNull
    public static FragmentGameCircleSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // The single inflater goes into the argument array next to LayoutInflater.class, so the
        // patch hook can see the call's signature.
        PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28803, new Class[]{LayoutInflater.class}, FragmentGameCircleSearchBinding.class);
        if(res.isSupported) {
            return (FragmentGameCircleSearchBinding) res.result;
        }
        // Continues to the two-argument overload, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameCircleSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is carried as a Byte of 1 or 0, while Boolean.TYPE declares the original
        // parameter type.
        PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},  null, changeQuickRedirect, true, 28802, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGameCircleSearchBinding.class);
        if(res.isSupported) {
            return (FragmentGameCircleSearchBinding) res.result;
        }
        // Only the component is added. root and attachToRoot pass through as given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGameCircleSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies
        // layout params.
        return ViewDataBinding.<FragmentGameCircleSearchBinding>inflateInternal(inflater, R.layout.fragment_game_circle_search, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentGameCircleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false gives a detached view with no parent layout params.
        return ViewDataBinding.<FragmentGameCircleSearchBinding>inflateInternal(inflater, R.layout.fragment_game_circle_search, null, false, component);
    }

    public static FragmentGameCircleSearchBinding bind(@NonNull View view) {
        // Intercepted like the inflate factories, with View.class as the only declared parameter
        // type.
        PatchProxyResult res = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28804, new Class[]{View.class}, FragmentGameCircleSearchBinding.class);
        if(res.isSupported) {
            return (FragmentGameCircleSearchBinding) res.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGameCircleSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from fragment_game_circle_search, since the result is
        // cast to this type.
        return (FragmentGameCircleSearchBinding) bind(component, view, R.layout.fragment_game_circle_search);
    }

    /**
     * Read by the PatchProxy calls above. The subclass's field of the same name hides it there.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
