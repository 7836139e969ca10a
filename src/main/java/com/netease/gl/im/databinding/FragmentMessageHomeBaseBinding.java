/*
 * Typed holder for the fragment_message_home_base layout whose root ConstraintLayout is exposed as
 * mainLayout alongside two images, a CustomTabLayout, a BaseViewPager and a ViewStubProxy. The
 * static factories either inflate the layout or bind an existing root. The overloads without a
 * component give any redirect in changeQuickRedirect the first chance to answer. Otherwise they
 * delegate with DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding. FragmentMessageHomeBaseBindingImpl builds the views and the stub proxy passed
 * to the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.BaseViewPager;

public abstract class FragmentMessageHomeBaseBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivHeaderBackgroundEggParty;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ImageView statusBarView;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final BaseViewPager viewpager;

    /**
     * A proxy rather than a view because the stub's layout is inflated later; the Impl wraps the
     * raw ViewStub, and the inflated view or its binding is reached through this proxy once
     * inflation happens.
     */
    @NonNull
    public final ViewStubProxy viewstubUnAuth;

    /**
     * Just stores the supplied views; _localFieldCount is handed to ViewDataBinding for
     * observable-field tracking, and the Impl passes 0.
     */
    public FragmentMessageHomeBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivHeaderBackgroundEggParty, ConstraintLayout mainLayout,
            ImageView statusBarView, CustomTabLayout tabLayout, BaseViewPager viewpager,
            ViewStubProxy viewstubUnAuth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeaderBackgroundEggParty = ivHeaderBackgroundEggParty;
        this.mainLayout = mainLayout;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
        this.viewstubUnAuth = viewstubUnAuth;
    }

    @NonNull
    public static FragmentMessageHomeBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, to fit the object argument array, while
        // boolean.class in the Class array keeps the declared signature for matching.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 67441, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMessageHomeBaseBinding.class);
        // The redirect's result wins when it is supported; otherwise the default binding component
        // is filled in before delegating.
        return proxy.isSupported ? (FragmentMessageHomeBaseBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageHomeBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        // Inflates this layout id into root, attaching only when attachToRoot is true, and returns
        // the binding the library created for it.
        return ViewDataBinding.<FragmentMessageHomeBaseBinding>inflateInternal(inflater, R.layout.fragment_message_home_base, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMessageHomeBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Redirect check for the single-argument form, with its own numeric id.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 67442, new Class[]{LayoutInflater.class}, FragmentMessageHomeBaseBinding.class);
        return proxy.isSupported ? (FragmentMessageHomeBaseBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageHomeBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // A null parent and false mean the inflated tree is not attached anywhere and gets no
        // parent layout params.
        return ViewDataBinding.<FragmentMessageHomeBaseBinding>inflateInternal(inflater, R.layout.fragment_message_home_base, null, false, component);
    }

    @NonNull
    public static FragmentMessageHomeBaseBinding bind(@NonNull View view) {
        // Binds an already inflated root, again only after the redirect declines the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 67443, new Class[]{View.class}, FragmentMessageHomeBaseBinding.class);
        return proxy.isSupported ? (FragmentMessageHomeBaseBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageHomeBaseBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // Uses the inherited bind with this layout id so the library returns the binding
        // registered for it around view, narrowed to this type.
        return (FragmentMessageHomeBaseBinding)bind(component, view, R.layout.fragment_message_home_base);
    }
}
