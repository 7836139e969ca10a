/*
 * Declares the three views of the circle record layout, a StaggeredMediaList feed list, the
 * ListItemLoadWidget field layoutEmpty and a sticky time header text, plus static factories that
 * inflate or bind that layout. Each public factory asks PatchProxy first and returns the
 * redirect's result when isSupported is set. Otherwise it forwards to a deprecated overload using
 * DataBindingUtil's default component, which calls ViewDataBinding.inflateInternal or bind with
 * fragment_circle_record.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.StaggeredMediaList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentCircleRecordBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final StaggeredMediaList feedList;
    @NonNull
    public final ListItemLoadWidget layoutEmpty;
    @NonNull
    public final TextView stickyTimeHeader;

    /**
     * Views arrive already cast from the subclass and are stored in final fields, so they cannot
     * be swapped after construction.
     */
    public FragmentCircleRecordBinding(Object _bindingComponent, View _root
        , int _localFieldCount
        , StaggeredMediaList feedList
        , ListItemLoadWidget layoutEmpty
        , TextView stickyTimeHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.layoutEmpty = layoutEmpty;
        this.stickyTimeHeader = stickyTimeHeader;
    }

    @NonNull
    public static FragmentCircleRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as Byte 1 or 0 in the argument array; the class array lists
        // LayoutInflater, ViewGroup and the primitive boolean type for the redirect.
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)},null,changeQuickRedirect,true,28620,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},FragmentCircleRecordBinding.class);
        return proxyResult.isSupported ? (FragmentCircleRecordBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCircleRecordBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,28621,new Class[]{LayoutInflater.class},FragmentCircleRecordBinding.class);
        return proxyResult.isSupported ? (FragmentCircleRecordBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCircleRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the root, if given, only supplies layout parameters for the
        // inflated view, per LayoutInflater rules.
        return ViewDataBinding.<FragmentCircleRecordBinding>inflateInternal(inflater, R.layout.fragment_circle_record, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCircleRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCircleRecordBinding>inflateInternal(inflater, R.layout.fragment_circle_record, null, false, component);
    }
    public static FragmentCircleRecordBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,28622,new Class[]{View.class},FragmentCircleRecordBinding.class);
        // Used for a view inflated elsewhere; the layout id is passed so the lookup binds it as
        // this layout.
        return proxyResult.isSupported ? (FragmentCircleRecordBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCircleRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCircleRecordBinding)bind(component, view, R.layout.fragment_circle_record);
    }
}
