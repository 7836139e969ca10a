/*
 * Declares the binding for the view_play_essential_v2_tool layout and exposes an ImageView,
 * indicatorView, and a ViewPager, viewPager, as final fields set once by the constructor. Each
 * undeprecated inflate or bind first checks PatchProxy for a supported replacement. Otherwise it
 * delegates to a deprecated overload with DataBindingUtil's default component. Those overloads
 * reach ViewDataBinding with R.layout.view_play_essential_v2_tool. A concrete subclass passes the
 * mapped views in.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewPlayEssentialV2ToolBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView indicatorView;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The local field count is forwarded to ViewDataBinding; the two views are stored exactly as
     * given.
     */
    public ViewPlayEssentialV2ToolBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView indicatorView, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }
    
    @NonNull
    public static ViewPlayEssentialV2ToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult;
        ViewPlayEssentialV2ToolBinding result;
        // The boolean travels to PatchProxy as a Byte, 1 when attaching and 0 when not, with
        // boolean.class still declared as its type.
        Byte inflateFlag = new Byte(attachToRoot==true?(byte)1:(byte)0);
        proxyResult = PatchProxy.proxy(new Object[]{inflater,root,inflateFlag}, null, changeQuickRedirect, true, 31681,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},ViewPlayEssentialV2ToolBinding.class);
        if(proxyResult.isSupported) {
            result = (ViewPlayEssentialV2ToolBinding)proxyResult.result;
            return result;
        }
        // Uses the default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPlayEssentialV2ToolBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult;
        ViewPlayEssentialV2ToolBinding result;
        proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31682,new Class[]{LayoutInflater.class,},ViewPlayEssentialV2ToolBinding.class);
        if(proxyResult.isSupported) {
            result = (ViewPlayEssentialV2ToolBinding)proxyResult.result;
            return result;
        }
        // Forwards to the overload that inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewPlayEssentialV2ToolBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult;
        ViewPlayEssentialV2ToolBinding result;
        proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31683,new Class[]{View.class,},ViewPlayEssentialV2ToolBinding.class);
        if(proxyResult.isSupported) {
            result = (ViewPlayEssentialV2ToolBinding)proxyResult.result;
            return result;
        }
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ViewPlayEssentialV2ToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
         // Inflates view_play_essential_v2_tool and returns its binding, with the component typed
         // as Object.
         return ViewDataBinding.<ViewPlayEssentialV2ToolBinding>inflateInternal(inflater, R.layout.view_play_essential_v2_tool, root, attachToRoot, component);
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ViewPlayEssentialV2ToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and attachToRoot false give a detached view.
        return ViewDataBinding.<ViewPlayEssentialV2ToolBinding>inflateInternal(inflater, R.layout.view_play_essential_v2_tool, null, false, component);
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ViewPlayEssentialV2ToolBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding is told which layout view belongs to, and the binding it returns is cast
        // to this type.
        return (ViewPlayEssentialV2ToolBinding)bind(component, view, R.layout.view_play_essential_v2_tool);
    }


}
