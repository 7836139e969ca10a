/*
 * Exposes the eight named children of the home fragment layout as public final fields and supplies
 * static bind and inflate methods for fragment_cbg_home. Each public non-deprecated method gives
 * PatchProxy the first chance to answer the call and otherwise delegates to a deprecated overload
 * using DataBindingUtil's default component. Those overloads call ViewDataBinding.bind or
 * inflateInternal and cast the returned base binding to this type, whose concrete form is built by
 * a subclass.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.BaseViewPager;

public abstract class FragmentCbgHomeBinding extends ViewDataBinding {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; it is never assigned here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final PostEntranceView postEntrance;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final View tabLayoutDivider;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewClose;

    @NonNull
    public final BaseViewPager viewPager;

    /**
     * Only named children are stored; the layout's root is reached through getRoot().
     * tabLayoutDivider and viewClose are typed as plain View, so callers needing a subtype must
     * cast.
     */
    public FragmentCbgHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PostEntranceView postEntrance, StatusBarView statusBar, CustomTabLayout tabLayout,
            View tabLayoutDivider, RelativeLayout toolbar, TextView tvTitle, View viewClose,
            BaseViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.postEntrance = postEntrance;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.tabLayoutDivider = tabLayoutDivider;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.viewClose = viewClose;
        this.viewPager = viewPager;
    }

    public static FragmentCbgHomeBinding bind(@NonNull View view) {
        // A patch that claims this call returns its own binding, skipping the default component
        // path.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14639,
                new Class[]{View.class}, FragmentCbgHomeBinding.class);
        if (result.isSupported) {
            return (FragmentCbgHomeBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCbgHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Associates the existing view with fragment_cbg_home through ViewDataBinding.bind; the
        // cast narrows the returned base type.
        return (FragmentCbgHomeBinding)bind(bindingComponent, view, R.layout.fragment_cbg_home);
    }

    @NonNull
    public static FragmentCbgHomeBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14638,
                new Class[]{LayoutInflater.class}, FragmentCbgHomeBinding.class);
        if (result.isSupported) {
            return (FragmentCbgHomeBinding) result.result;
        }
        // Falls through to the two-argument overload, which inflates with no parent and no
        // attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCbgHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed as a Byte, 1 or 0, for the argument array, while boolean.class
        // keeps the declared signature.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 14637, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                FragmentCbgHomeBinding.class);
        if (result.isSupported) {
            return (FragmentCbgHomeBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCbgHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; inflateInternal still
        // returns the binding for the inflated layout.
        return (FragmentCbgHomeBinding)inflateInternal(inflater, R.layout.fragment_cbg_home, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCbgHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false leave the root unattached, so the caller places getRoot()
        // itself.
        return (FragmentCbgHomeBinding)inflateInternal(inflater, R.layout.fragment_cbg_home, null, false, component);
    }
}
