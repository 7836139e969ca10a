/*
 * Holds typed handles to the views of the fragment_message_home_v1 layout and provides the static
 * ways to get a binding for it. The one-argument inflate, the three-argument inflate and
 * bind(View) each try the patch hook first. Otherwise they pass DataBindingUtil's default
 * component to a deprecated overload. That overload calls inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_message_home_v1. The fields are final and set once, by a subclass
 * constructor that passes in views it has already found.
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

public abstract class FragmentMessageHomeV1Binding extends ViewDataBinding {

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
    public final View vLine;
    @NonNull
    public final BaseViewPager viewpager;
    /**
     * Wraps a ViewStub, so the views behind it exist only after the stub is inflated.
     */
    @NonNull
    public final ViewStubProxy viewstubUnAuth;

    public FragmentMessageHomeV1Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHeaderBackgroundEggParty, ConstraintLayout mainLayout, ImageView statusBarView, CustomTabLayout tabLayout, View vLine, BaseViewPager viewpager, ViewStubProxy viewstubUnAuth) {
        // _localFieldCount sizes the base class's table of observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeaderBackgroundEggParty = ivHeaderBackgroundEggParty;
        this.mainLayout = mainLayout;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.vLine = vLine;
        this.viewpager = viewpager;
        this.viewstubUnAuth = viewstubUnAuth;
    }

    @NonNull
    public static FragmentMessageHomeV1Binding inflate(@NonNull LayoutInflater inflater) {
        // A patch that handles this call supplies the binding directly; otherwise the default
        // component is used below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77864, new Class[]{LayoutInflater.class}, FragmentMessageHomeV1Binding.class);
        if (proxyResult.isSupported) {
            return (FragmentMessageHomeV1Binding) proxyResult.result;
        }
        // The two-argument overload inflates with a null parent and attachToRoot false, so the
        // caller must add the root view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageHomeV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // still lists boolean.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 77863, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentMessageHomeV1Binding.class);
        if (proxyResult.isSupported) {
            return (FragmentMessageHomeV1Binding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMessageHomeV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id chooses both the layout to inflate and the binding built for it; with
        // attachToRoot true the new tree is added to root.
        return (FragmentMessageHomeV1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_home_v1, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMessageHomeV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMessageHomeV1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_home_v1, null, false, component);
    }

    /**
     * Binds a tree already inflated from this layout instead of inflating a new one.
     */
    public static FragmentMessageHomeV1Binding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77865, new Class[]{View.class}, FragmentMessageHomeV1Binding.class);
        if (proxyResult.isSupported) {
            return (FragmentMessageHomeV1Binding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageHomeV1Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding for this layout id from the existing views, and
        // the cast expects that type back.
        return (FragmentMessageHomeV1Binding) bind(component, view, R.layout.fragment_message_home_v1);
    }
}
