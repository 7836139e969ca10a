/*
 * Gives typed access to a tab layout of nine views and offers the static ways to create it. The
 * views are two RelativeLayouts, an ImageView, a LinearLayout, a StatusBarView, a CustomTabLayout,
 * a TextView, a plain View and a HomeViewPager. The view fields are final and set once by the
 * constructor, which runs through a subclass since the class is abstract. Public inflate and bind
 * calls first ask the Robust patch proxy and return a patched result when a patch handles the
 * call. Otherwise they pass DataBindingUtil's default component to deprecated overloads that work
 * against the fixed tab layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentComicTabBinding extends ViewDataBinding {
    // Set by Robust when a hotfix patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RelativeLayout headerRl;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final LinearLayout llFilter;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final TextView tvFilter;
    @NonNull
    public final View vToolbarPlaceholder;
    @NonNull
    public final HomeViewPager viewpager;
    @NonNull
    public final RelativeLayout webViewContainer;

    /**
     * _localFieldCount tells the superclass how many observable fields a subclass will track. The
     * views arrive in field order and are stored unchanged.
     */
    public FragmentComicTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout headerRl
        , ImageView ivFilter
        , LinearLayout llFilter
        , StatusBarView statusBarView
        , CustomTabLayout tabLayout
        , TextView tvFilter
        , View vToolbarPlaceholder
        , HomeViewPager viewpager
        , RelativeLayout webViewContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerRl = headerRl;
        this.ivFilter = ivFilter;
        this.llFilter = llFilter;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.tvFilter = tvFilter;
        this.vToolbarPlaceholder = vToolbarPlaceholder;
        this.viewpager = viewpager;
        this.webViewContainer = webViewContainer;
    }


    @NonNull
    public static FragmentComicTabBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a static call, so the receiver is null and the true flag marks it as static for
        // the patch proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28714, new Class[]{LayoutInflater.class}, FragmentComicTabBinding.class);
        if (result.isSupported) {
            return (FragmentComicTabBinding) result.result;
        }
        // Delegates with no parent and no attaching, through the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // attachToRoot is boxed as a Byte, 1 or 0, before it goes to the patch proxy.
        Object[] argValues = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 28713, argTypes, FragmentComicTabBinding.class);
        if (result.isSupported) {
            return (FragmentComicTabBinding) result.result;
        }
        // Reached only when no patch handled the call.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentComicTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the tab layout, into root when attachToRoot is true, and
        // returns the binding the library creates for it.
        return (FragmentComicTabBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comic_tab, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentComicTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must place the returned
        // root view.
        return (FragmentComicTabBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comic_tab, null, false, component);
    }

    public static FragmentComicTabBinding bind(@NonNull View view) {
        // When a patch handles the call, its binding is returned and the default component is
        // never fetched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28715, new Class[]{View.class}, FragmentComicTabBinding.class);
        if (result.isSupported) {
            return (FragmentComicTabBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentComicTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from the tab layout; the library builds the binding from
        // the view's layout tag and this id.
        return (FragmentComicTabBinding)bind(component, view, R.layout.fragment_comic_tab);
    }
}
