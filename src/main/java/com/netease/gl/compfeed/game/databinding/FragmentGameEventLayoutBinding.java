/*
 * Declares the typed binding for fragment_game_event_layout, exposing six views as final fields:
 * load widget, media list, refresh layout, status bar view, time filter and a plain placeholder
 * view. Static factories create the binding either by inflating the layout or by binding an
 * existing view. Each factory that lacks a component parameter offers the call to PatchProxy
 * first; if no patch handles it, the factory delegates to the matching component overload with
 * DataBindingUtil's default component. Those overloads pass this layout's id to ViewDataBinding,
 * which constructs the concrete subclass that fills the fields.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.game.view.timefilter.RecommendGameEventTimeFilterWidget;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentGameEventLayoutBinding extends ViewDataBinding {
    /**
     * Consulted by PatchProxy.proxy in the inflate and bind shortcuts; the shown code never
     * assigns it, leaving it at its default null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget loadingWidget;

    @NonNull
    public final MediaList recyclerView;

    @NonNull
    public final GLRefreshLayout refreshLayout;

    @NonNull
    public final StatusBarView statusBarView;

    @NonNull
    public final RecommendGameEventTimeFilterWidget timeFilter;

    @NonNull
    public final View vToolbarPlaceholder;

    /**
     * The subclass passes the views in this parameter order, not in layout order, so each
     * argument's type must line up with its field.
     */
    public FragmentGameEventLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget loadingWidget, MediaList recyclerView, GLRefreshLayout refreshLayout, StatusBarView statusBarView, RecommendGameEventTimeFilterWidget timeFilter, View vToolbarPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingWidget = loadingWidget;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.timeFilter = timeFilter;
        // The placeholder is typed only as View, so callers get no widget-specific methods from
        // it.
        this.vToolbarPlaceholder = vToolbarPlaceholder;
    }

    @NonNull
    public static FragmentGameEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: a loaded patch may replace this method
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54939, new Class[]{LayoutInflater.class}, FragmentGameEventLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentGameEventLayoutBinding) proxyResult.result;
        }
        // Delegates with no parent and no attachment, leaving the caller to add the root view to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte for the proxy's argument array: true becomes 1 and false
        // becomes 0.
        Byte attachArg = Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, attachArg}, null, changeQuickRedirect, true, 54938, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGameEventLayoutBinding.class);
        if (proxyResult.isSupported) {
            // A handled call returns the patch's result directly, so the default-component
            // overload is never reached.
            return (FragmentGameEventLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGameEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Not offered to PatchProxy; inflation goes straight to ViewDataBinding with the given
        // component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_event_layout, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGameEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument overload with a null parent and attachToParent false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_event_layout, null, false, component);
    }

    public static FragmentGameEventLayoutBinding bind(@NonNull View view) {
        // Only when isSupported is false does the call fall through to the component overload
        // below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54940, new Class[]{View.class}, FragmentGameEventLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentGameEventLayoutBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGameEventLayoutBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_game_event_layout; a view from
        // another layout maps to a different binding class.
        return (FragmentGameEventLayoutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_game_event_layout);
    }

}
