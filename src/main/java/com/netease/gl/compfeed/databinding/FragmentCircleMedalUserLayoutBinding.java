/*
 * Declares the view fields of the medal user layout and the static entry points that inflate or
 * bind it. Each public entry first offers its call to PatchProxy; when the returned result
 * isSupported, that result is returned as is. Otherwise the call falls through to a deprecated
 * overload with DataBindingUtil's default component. Those overloads reach
 * ViewDataBinding.inflateInternal or bind with the layout fragment_circle_medal_user_layout, which
 * returns the binding for that layout.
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
import com.netease.gl.compfeed.circle.medal.view.widget.MedalOwnInfoWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.MedalUserInfoWidget;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentCircleMedalUserLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout afterFollowedContainer;
    @NonNull
    public final LinearLayout beforeFollowedContainer;
    @NonNull
    public final TextView followGameCircle;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final MedalOwnInfoWidget ownInfo;
    @NonNull
    public final MedalUserInfoWidget userInfo;

    /**
     * The fields are final and set only here, so a subclass must pass the views already cast;
     * _localFieldCount is the number of observable fields the binding tracks.
     */
    public FragmentCircleMedalUserLayoutBinding(Object _bindingComponent, View _root
        , int _localFieldCount
        , LinearLayout afterFollowedContainer
        , LinearLayout beforeFollowedContainer
        , TextView followGameCircle
        , ListItemLoadWidget loadingWidget
        , MedalOwnInfoWidget ownInfo
        , MedalUserInfoWidget userInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.afterFollowedContainer = afterFollowedContainer;
        this.beforeFollowedContainer = beforeFollowedContainer;
        this.followGameCircle = followGameCircle;
        this.loadingWidget = loadingWidget;
        this.ownInfo = ownInfo;
        this.userInfo = userInfo;
    }

    @NonNull
    public static FragmentCircleMedalUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes to the patch redirect boxed as a Byte, 1 for true and 0 for false,
        // alongside an array of the parameter types.
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)},null,changeQuickRedirect,true,28616,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},FragmentCircleMedalUserLayoutBinding.class);
        return proxyResult.isSupported ? (FragmentCircleMedalUserLayoutBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCircleMedalUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,28617,new Class[]{LayoutInflater.class},FragmentCircleMedalUserLayoutBinding.class);
        return proxyResult.isSupported ? (FragmentCircleMedalUserLayoutBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCircleMedalUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; the binding is returned
        // either way.
        return ViewDataBinding.<FragmentCircleMedalUserLayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_medal_user_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCircleMedalUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With root null and attachToRoot false, the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<FragmentCircleMedalUserLayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_medal_user_layout, null, false, component);
    }
    public static FragmentCircleMedalUserLayoutBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,28618,new Class[]{View.class},FragmentCircleMedalUserLayoutBinding.class);
        // Binds an already inflated view instead of inflating a new one; the layout id passed
        // along tells the binding lookup which layout the view came from.
        return proxyResult.isSupported ? (FragmentCircleMedalUserLayoutBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCircleMedalUserLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCircleMedalUserLayoutBinding)bind(component, view, R.layout.fragment_circle_medal_user_layout);
    }
}
