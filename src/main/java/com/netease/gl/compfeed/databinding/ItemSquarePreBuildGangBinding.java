/*
 * Binds the item_square_pre_build_gang layout. It holds final references to a header, three frame
 * containers and two lazily inflated stubs, and offers static ways to create a binding. Each
 * public factory first asks PatchProxy and returns its result when isSupported is set. Otherwise
 * it adds DataBindingUtil's default component and calls the matching deprecated overload, which
 * passes the layout id to ViewDataBinding. The object returned is a subclass such as
 * ItemSquarePreBuildGangBindingImpl, cast to this type.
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
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;

public abstract class ItemSquarePreBuildGangBinding extends ViewDataBinding {
    /**
     * Shared static that every public factory reads into a local and hands to PatchProxy.proxy
     * before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flPreBuild;
    @NonNull
    public final SquareBlockHeaderLayout headerLayout;
    @NonNull
    public final FrameLayout rlFramework;
    @NonNull
    public final FrameLayout vFramework;
    /**
     * Wraps a ViewStub, so the views behind it exist only after the stub is inflated; check the
     * proxy before touching its root or binding.
     */
    @NonNull
    public final ViewStubProxy vsPreJoin;
    @NonNull
    public final ViewStubProxy vsSubsc;

    /**
     * Only stores what the subclass resolved; the subclass passes the views by position, so
     * reordering parameters here silently swaps fields.
     */
    public ItemSquarePreBuildGangBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout flPreBuild, SquareBlockHeaderLayout headerLayout, FrameLayout rlFramework, FrameLayout vFramework, ViewStubProxy vsPreJoin, ViewStubProxy vsSubsc) {
        super(bindingComponent, view, localFieldCount);
        this.flPreBuild = flPreBuild;
        this.headerLayout = headerLayout;
        this.rlFramework = rlFramework;
        this.vFramework = vFramework;
        this.vsPreJoin = vsPreJoin;
        this.vsSubsc = vsSubsc;
    }

    @NonNull
    public static ItemSquarePreBuildGangBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] objArr = {layoutInflater};
        // Arguments and their types travel as parallel arrays, and the null receiver with the true
        // flag match a static method; a supported result skips the normal inflation entirely.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 30859, clsArr, ItemSquarePreBuildGangBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePreBuildGangBinding) proxy.result;
        }
        // Delegates with a null parent, so the root is inflated without layout params from a
        // parent and is left unattached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquarePreBuildGangBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The boolean is boxed as a Byte to match Boolean.TYPE in clsArr, e.g. attachToRoot=false
        // becomes Byte 0 and true becomes Byte 1.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 30858, clsArr, ItemSquarePreBuildGangBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePreBuildGangBinding) proxy.result;
        }
        // Falls back to the default component, the same one the no-parent overload uses.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSquarePreBuildGangBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] objArr = {view};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 30860, clsArr, ItemSquarePreBuildGangBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePreBuildGangBinding) proxy.result;
        }
        // The view must come from item_square_pre_build_gang, since the layout id passed below
        // decides which binding class is built for it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquarePreBuildGangBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to viewGroup. When attachToRoot is false, viewGroup only
        // supplies layout params and the root stays detached.
        return (ItemSquarePreBuildGangBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_pre_build_gang, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquarePreBuildGangBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ItemSquarePreBuildGangBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_pre_build_gang, null, false, component);
    }

    @Deprecated
    public static ItemSquarePreBuildGangBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's static bind with this layout id; the cast holds only because
        // that id maps to a subclass of this type.
        return (ItemSquarePreBuildGangBinding) bind(component, view, R.layout.item_square_pre_build_gang);
    }
}
