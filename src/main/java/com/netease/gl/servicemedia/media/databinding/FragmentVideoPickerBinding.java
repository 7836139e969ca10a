/*
 * Exposes the three views of the video picker layout: a tab strip, a view pager beneath it, and a
 * bottom thumbnail selection list. A concrete binding passes them to the constructor, and callers
 * read them from the final fields. The static bind and inflate factories check PatchProxy first in
 * the public overloads. When no supported result comes back, they fall through to the overloads
 * that take a binding component, supplying DataBindingUtil's default component.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.ui.imagepicker.view.MediaGridThumbListLayout;
import com.netease.gl.servicemedia.media.R;

/**
 * Abstract holder. The concrete subclass finds the views and passes them up once, and the fields
 * are final after that.
 */
public abstract class FragmentVideoPickerBinding extends ViewDataBinding {

    /**
     * Hook read by each factory and handed to PatchProxy.proxy; the normal path runs unless the
     * proxy result says it is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final MediaGridThumbListLayout layoutBottomSelection;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Assigns the views as given; the concrete binding passes a local field count of 0 to
     * ViewDataBinding.
     */
    public FragmentVideoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MediaGridThumbListLayout layoutBottomSelection, CustomTabLayout tabLayout,
            ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBottomSelection = layoutBottomSelection;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    /**
     * Binds a view that is already inflated. The view and its View.class type go to PatchProxy
     * first; if the result is supported, that object is cast and returned, otherwise the default
     * component is used.
     */
    public static FragmentVideoPickerBinding bind(@NonNull View view) {
        Class[] argsType = new Class[1];
        argsType[0] = View.class;
        ChangeQuickRedirect changeQuickRedirect = FragmentVideoPickerBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 115753, argsType, FragmentVideoPickerBinding.class);
        if (proxy.isSupported) {
            return (FragmentVideoPickerBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVideoPickerBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (FragmentVideoPickerBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_video_picker);
    }

    @NonNull
    public static FragmentVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] argsType = new Class[1];
        argsType[0] = LayoutInflater.class;
        ChangeQuickRedirect changeQuickRedirect = FragmentVideoPickerBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 115752, argsType, FragmentVideoPickerBinding.class);
        if (proxy.isSupported) {
            return (FragmentVideoPickerBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argsType = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        Object[] argList = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = FragmentVideoPickerBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(argList, null, changeQuickRedirect, true, 115751, argsType, FragmentVideoPickerBinding.class);
        if (proxy.isSupported) {
            return (FragmentVideoPickerBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVideoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (FragmentVideoPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_picker, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentVideoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (FragmentVideoPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_picker, null, false, _bindingComponent);
    }
}
