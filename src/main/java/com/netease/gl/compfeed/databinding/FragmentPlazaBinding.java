/*
 * Declares the typed view fields of the plaza layout and the static factories that create a
 * binding for it. Each undeprecated inflate or bind first lets PatchProxy answer through
 * changeQuickRedirect. Otherwise it falls through to the variant taking a component, passing
 * DataBindingUtil's default component. Those variants end in ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_plaza. inflate builds a new view tree, while bind wraps a tree that
 * already exists. The fields are final and filled once by the constructor, from whichever subclass
 * maps the views.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.StaggeredMediaList;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.refresh.GLArrowRefreshLayout;

/**
 * Abstract, so callers hold this type while a concrete subclass such as FragmentPlazaBindingImpl
 * maps the views and runs the rebind cycle.
 */
public abstract class FragmentPlazaBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout clSkeleton;

    @NonNull
    public final StaggeredMediaList feedList;

    @NonNull
    public final IncentiveTaskContainer incentiveTaskContainer;

    @NonNull
    public final GLArrowRefreshLayout refreshLayout;

    @NonNull
    public final StatusBarView statusBarView;

    @NonNull
    public final ImageView tvPlazaSkeleton1;

    @NonNull
    public final ImageView tvPlazaSkeleton2;

    @NonNull
    public final ImageView tvPlazaSkeleton3;

    @NonNull
    public final ImageView tvPlazaSkeleton4;

    @NonNull
    public final ImageView tvPlazaSkeleton5;

    @NonNull
    public final ImageView tvPlazaSkeleton6;

    @NonNull
    public final ImageView tvPlazaSkeleton7;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vToolbarPlaceholder;

    /**
     * _localFieldCount goes straight to ViewDataBinding; FragmentPlazaBindingImpl passes 0. The
     * view parameters are in the same order as the fields, and each is stored in the field of the
     * same name. A subclass must therefore pass its casts in this exact order.
     */
    public FragmentPlazaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clSkeleton
        , StaggeredMediaList feedList
        , IncentiveTaskContainer incentiveTaskContainer
        , GLArrowRefreshLayout refreshLayout
        , StatusBarView statusBarView
        , ImageView tvPlazaSkeleton1
        , ImageView tvPlazaSkeleton2
        , ImageView tvPlazaSkeleton3
        , ImageView tvPlazaSkeleton4
        , ImageView tvPlazaSkeleton5
        , ImageView tvPlazaSkeleton6
        , ImageView tvPlazaSkeleton7
        , View vLine
        , View vToolbarPlaceholder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSkeleton = clSkeleton;
        this.feedList = feedList;
        this.incentiveTaskContainer = incentiveTaskContainer;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.tvPlazaSkeleton1 = tvPlazaSkeleton1;
        this.tvPlazaSkeleton2 = tvPlazaSkeleton2;
        this.tvPlazaSkeleton3 = tvPlazaSkeleton3;
        this.tvPlazaSkeleton4 = tvPlazaSkeleton4;
        this.tvPlazaSkeleton5 = tvPlazaSkeleton5;
        this.tvPlazaSkeleton6 = tvPlazaSkeleton6;
        this.tvPlazaSkeleton7 = tvPlazaSkeleton7;
        this.vLine = vLine;
        this.vToolbarPlaceholder = vToolbarPlaceholder;
    }

    @NonNull
    public static FragmentPlazaBinding inflate(@NonNull LayoutInflater inflater) {
        // PatchProxy is asked first. When it reports isSupported, its result is cast and returned
        // as the binding, and the default path is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28907, new Class[]{LayoutInflater.class}, FragmentPlazaBinding.class);
        if (result.isSupported) {
            return (FragmentPlazaBinding) result.result;
        }
        // Uses DataBindingUtil's default component and goes through the two-argument form, so the
        // binding has no parent and is not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for PatchProxy's argument
        // array. The declared type list still names boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28906, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentPlazaBinding.class);
        if (result.isSupported) {
            return (FragmentPlazaBinding) result.result;
        }
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_plaza and returns its binding. With
        // attachToParent true, the new root is added to parent.
        return androidx.databinding.ViewDataBinding.<FragmentPlazaBinding>inflateInternal(inflater, R.layout.fragment_plaza, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPlazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToParent false, so the caller
        // must place the returned root view itself.
        return androidx.databinding.ViewDataBinding.<FragmentPlazaBinding>inflateInternal(inflater, R.layout.fragment_plaza, null, false, component);
    }

    public static FragmentPlazaBinding bind(@NonNull View view) {
        // For a view tree that already exists; nothing is inflated on this path.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28908, new Class[]{View.class}, FragmentPlazaBinding.class);
        if (result.isSupported) {
            return (FragmentPlazaBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlazaBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's static bind with this layout id and casts the result, so the
        // view must really come from fragment_plaza.
        return (FragmentPlazaBinding)bind(component, view, R.layout.fragment_plaza);
    }
}
