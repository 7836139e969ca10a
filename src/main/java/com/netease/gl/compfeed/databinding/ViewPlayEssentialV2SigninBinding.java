/*
 * Declares the binding for the view_play_essential_v2_signin layout and exposes its two TextViews,
 * tvSign and tvSignSingle, as final fields filled by the constructor. The three undeprecated entry
 * points first offer the call to PatchProxy. When no replacement is supported, each one forwards
 * to a deprecated overload, passing DataBindingUtil's default component. Those overloads inflate
 * or bind against R.layout.view_play_essential_v2_signin through ViewDataBinding. A concrete
 * subclass supplies the view references when it is constructed.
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

public abstract class ViewPlayEssentialV2SigninBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvSign;
    @NonNull
    public final TextView tvSignSingle;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass tracks.
     */
    public ViewPlayEssentialV2SigninBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSign, TextView tvSignSingle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSign = tvSign;
        this.tvSignSingle = tvSignSingle;
    }
    
    @NonNull
    public static ViewPlayEssentialV2SigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult;
        ViewPlayEssentialV2SigninBinding result;
        // attachToRoot is handed to PatchProxy boxed as a Byte, 1 for true and 0 for false, while
        // the declared parameter type stays boolean.class.
        Byte inflateFlag = new Byte(attachToRoot==true?(byte)1:(byte)0);
        proxyResult = PatchProxy.proxy(new Object[]{inflater,root,inflateFlag}, null, changeQuickRedirect, true, 31677,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},ViewPlayEssentialV2SigninBinding.class);
        if(proxyResult.isSupported) {
            result = (ViewPlayEssentialV2SigninBinding)proxyResult.result;
            return result;
        }
        // Falls back to the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPlayEssentialV2SigninBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult;
        ViewPlayEssentialV2SigninBinding result;
        proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31678,new Class[]{LayoutInflater.class,},ViewPlayEssentialV2SigninBinding.class);
        if(proxyResult.isSupported) {
            result = (ViewPlayEssentialV2SigninBinding)proxyResult.result;
            return result;
        }
        // With no parent given, the overload below inflates with a null root and attachToRoot
        // false, so the view is left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewPlayEssentialV2SigninBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult;
        ViewPlayEssentialV2SigninBinding result;
        proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31679,new Class[]{View.class,},ViewPlayEssentialV2SigninBinding.class);
        if(proxyResult.isSupported) {
            result = (ViewPlayEssentialV2SigninBinding)proxyResult.result;
            return result;
        }
        // Binds a view that has already been inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ViewPlayEssentialV2SigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
         // Inflates the layout and creates its binding in one step. The component arrives untyped,
         // as Object.
         return ViewDataBinding.<ViewPlayEssentialV2SigninBinding>inflateInternal(inflater, R.layout.view_play_essential_v2_signin, root, attachToRoot, component);
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ViewPlayEssentialV2SigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPlayEssentialV2SigninBinding>inflateInternal(inflater, R.layout.view_play_essential_v2_signin, null, false, component);
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ViewPlayEssentialV2SigninBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for view; the result is cast
        // to this type.
        return (ViewPlayEssentialV2SigninBinding)bind(component, view, R.layout.view_play_essential_v2_signin);
    }


}
