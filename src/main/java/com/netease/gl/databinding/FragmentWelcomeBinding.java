/*
 * Declares the holder for the welcome fragment layout, whose two fields wrap view stubs for an ad
 * and an ad video; those views exist only after their stubs are inflated. Static factories inflate
 * R.layout.fragment_welcome or bind an existing view of it. The non-deprecated factories first ask
 * PatchProxy for a replacement result and otherwise delegate to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent().
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class FragmentWelcomeBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ViewStubProxy viewStubAd;
    @NonNull
    public final ViewStubProxy viewStubAdVideo;
    
    @Deprecated
    public static FragmentWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWelcomeBinding) bind(component, view, R.layout.fragment_welcome);
    }
    
    @Deprecated
    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is added to root only when attachToRoot is true.
        return (FragmentWelcomeBinding) inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, component);
    }
    
    @Deprecated
    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the result is a detached root.
        return (FragmentWelcomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, null, false, component);
    }
    
    public static FragmentWelcomeBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentWelcomeBinding.changeQuickRedirect;
        Class[] argsClass = new Class[]{View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 72563, argsClass, FragmentWelcomeBinding.class);
        if(proxy.isSupported) {
            return (FragmentWelcomeBinding) proxy.result;
        }
        // This default path binds with the default DataBindingComponent and is skipped when the
        // proxy returns a supported result.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentWelcomeBinding.changeQuickRedirect;
        Class[] argsClass = new Class[]{LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 72562, argsClass, FragmentWelcomeBinding.class);
        if(proxy.isSupported) {
            return (FragmentWelcomeBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the proxy argument array.
        Byte valueOf = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = FragmentWelcomeBinding.changeQuickRedirect;
        Class[] argsClass = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, viewGroup, valueOf}, (Object) null, changeQuickRedirect, true, 72561, argsClass, FragmentWelcomeBinding.class);
        if(proxy.isSupported) {
            return (FragmentWelcomeBinding) proxy.result;
        }
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Only stores the two proxies that the concrete subclass passes in; the order is the ad stub
     * first, then the ad video stub.
     */
    public FragmentWelcomeBinding(Object bindingComponent, View view, int localFieldCount, @NonNull ViewStubProxy viewStubAd, @NonNull ViewStubProxy viewStubAdVideo) {
        super(bindingComponent, view, localFieldCount);
        this.viewStubAd = viewStubAd;
        this.viewStubAdVideo = viewStubAdVideo;
    }
}
