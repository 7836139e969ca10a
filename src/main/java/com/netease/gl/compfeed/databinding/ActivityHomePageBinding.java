/*
 * Gives typed access to the single FrameLayout of the home page activity layout, which serves as
 * the fragment container. Each non-deprecated static bind or inflate method first offers the call
 * to PatchProxy. When PatchProxy does not handle it, the call goes to the deprecated overload with
 * DataBindingUtil's default component. That overload asks ViewDataBinding to bind or inflate
 * activity_home_page.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ActivityHomePageBinding extends ViewDataBinding {
    /**
     * Static hook read by PatchProxy in the three non-deprecated entry points.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Takes the one FrameLayout found in the tree; in the concrete binding this view is also the
     * layout root.
     */
    public ActivityHomePageBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, view, localFieldCount);
        this.fragmentContainer = frameLayout;
    }

    public static ActivityHomePageBinding bind(@NonNull View view) {
        // Returns a supported PatchProxy result as the binding; otherwise the view is bound with
        // the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28112, new Class[]{View.class}, ActivityHomePageBinding.class);
        if (result.isSupported) {
            return (ActivityHomePageBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHomePageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be the inflated root of activity_home_page for ViewDataBinding to
        // return this binding type.
        return (ActivityHomePageBinding) ViewDataBinding.bind(component, view, R.layout.activity_home_page);
    }

    @NonNull
    public static ActivityHomePageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same pattern: a supported PatchProxy result is returned, otherwise the call inflates
        // with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28111, new Class[]{LayoutInflater.class}, ActivityHomePageBinding.class);
        if (result.isSupported) {
            return (ActivityHomePageBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomePageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Boxes attachToRoot as a Byte (true becomes 1, false becomes 0) to match the argument
        // array PatchProxy receives.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28110, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityHomePageBinding.class);
        if (result.isSupported) {
            return (ActivityHomePageBinding) result.result;
        }
        // The root joins viewGroup only when attachToRoot is true and viewGroup is non-null.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHomePageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityHomePageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_home_page, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityHomePageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached until the
        // caller adds it somewhere.
        return (ActivityHomePageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_home_page, null, false, component);
    }
}
