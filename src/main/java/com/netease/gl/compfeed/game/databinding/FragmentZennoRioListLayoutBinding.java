/*
 * Exposes the seven views of the fragment_cloud_game_list_layout resource as final fields assigned
 * once by the constructor: toolbar, status bar, placeholder, list root, refresh layout, feed list
 * and load widget. Every bind and inflate path uses that layout id. The non-deprecated factories
 * give PatchProxy the first chance to supply the result via changeQuickRedirect. Otherwise they
 * forward to the deprecated overloads with DataBindingUtil's default component, which build the
 * binding through ViewDataBinding.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentZennoRioListLayoutBinding extends ViewDataBinding {
    /**
     * Shared by all factory methods; PatchProxy receives whatever value it holds at call time.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final MediaList feedList;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlFeedCommonListRoot;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View vToolbarPlaceholder;

    /**
     * Parameter order fixes which view lands in which field, so a subclass casting slots from a
     * bindings array must follow it exactly.
     */
    public FragmentZennoRioListLayoutBinding(Object bindingComponent, View view, int localFieldCount, MediaList mediaList, ListItemLoadWidget listItemLoadWidget, GLRefreshLayout glRefreshLayout, RelativeLayout relativeLayout, StatusBarView statusBarView, Toolbar toolbar, View toolbarPlaceholder) {
        super(bindingComponent, view, localFieldCount);
        this.feedList = mediaList;
        this.loadWidget = listItemLoadWidget;
        this.refreshLayout = glRefreshLayout;
        this.rlFeedCommonListRoot = relativeLayout;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.vToolbarPlaceholder = toolbarPlaceholder;
    }

    public static FragmentZennoRioListLayoutBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A result marked supported is cast and returned; otherwise the view is bound with the
        // default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 54916, new Class[]{View.class}, FragmentZennoRioListLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentZennoRioListLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZennoRioListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view; the cast expects this type
        // back.
        return (FragmentZennoRioListLayoutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_cloud_game_list_layout);
    }

    @NonNull
    public static FragmentZennoRioListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 54915, new Class[]{LayoutInflater.class}, FragmentZennoRioListLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentZennoRioListLayoutBinding) result.result;
        }
        // Falls through to the overload that inflates without a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentZennoRioListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot travels as a boxed Byte of 1 or 0 inside the argument array.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, redirect, true, 54914, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentZennoRioListLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentZennoRioListLayoutBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentZennoRioListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup becomes the parent only when attachToRoot is true.
        return (FragmentZennoRioListLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_cloud_game_list_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentZennoRioListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes a null parent and false, leaving the caller to attach the returned root.
        return (FragmentZennoRioListLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_cloud_game_list_layout, (ViewGroup) null, false, component);
    }
}
