/*
 * Declares typed view fields for the admin manager layout and the static factories that return
 * them. Each factory that has no component argument first offers the call to PatchProxy.proxy. If
 * the proxy reports the call as supported, its result is cast and returned. Otherwise the call
 * falls through to the overload that takes a component, which inflates or binds
 * R.layout.activity_admin_manager through ViewDataBinding. The concrete subclass resolves the
 * views and passes them to the constructor, so every field is final and is set once.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public abstract class ActivityAdminManagerBinding extends ViewDataBinding {

    /**
     * Patch hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView adminFeedTitleTv;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewpager;
    /**
     * The views arrive already found in the inflated tree; _localFieldCount is passed to the
     * superclass as the number of observable fields it must track.
     */
    public ActivityAdminManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView adminFeedTitleTv
        , CustomTabLayout tabLayout
        , Toolbar toolbar
        , ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adminFeedTitleTv = adminFeedTitleTv;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }

    @NonNull
    public static ActivityAdminManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The Class array declares a primitive boolean so a patch can match this overload's
        // signature, even though the value is passed boxed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 27977, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityAdminManagerBinding.class);
        // A supported result means a patch handled the call, so its object is returned instead of
        // inflating here.
        if (result.isSupported) {
            return (ActivityAdminManagerBinding) result.result;
        }
        // Uses the default component registered with DataBindingUtil, which may be null when none
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAdminManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by resource id into root and returns the binding for the new view
        // tree; the tree is attached to root only when attachToRoot is true.
        return (ActivityAdminManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_admin_manager, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAdminManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned tree is not attached and the root view gets no
        // layout params from a parent.
        return (ActivityAdminManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_admin_manager, null, false, component);
    }

    @NonNull
    public static ActivityAdminManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // This one-argument entry has its own patch check before it reaches the parentless
        // overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27978, new Class[]{LayoutInflater.class}, ActivityAdminManagerBinding.class);
        if (result.isSupported) {
            return (ActivityAdminManagerBinding) result.result;
        }
        // Ends in the null-parent path with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAdminManagerBinding bind(@NonNull View view) {
        // bind wraps a view that is already inflated instead of creating new views; it is open to
        // patching in the same way as the inflate factories.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27979, new Class[]{View.class}, ActivityAdminManagerBinding.class);
        if (result.isSupported) {
            return (ActivityAdminManagerBinding) result.result;
        }
        // Uses the default component, exactly as the inflate entry points do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdminManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the existing view against this layout's resource id.
        return (ActivityAdminManagerBinding) bind(component, view, R.layout.activity_admin_manager);
    }
}
