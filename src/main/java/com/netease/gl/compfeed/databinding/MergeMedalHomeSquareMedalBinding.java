/*
 * Gives typed access to three views of the merge_medal_home_square_medal layout: a RecyclerView
 * and two TextViews. Callers obtain an instance through bind or inflate. The one-argument and
 * three-argument overloads first offer the call to PatchProxy. Only when PatchProxy does not
 * report isSupported do they fall through to the matching overload that takes a component, passing
 * DataBindingUtil's default component. Those overloads hand the layout resource to
 * ViewDataBinding, which builds the concrete binding and returns it cast to this type. The view
 * fields are final and are assigned once by the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class MergeMedalHomeSquareMedalBinding extends ViewDataBinding {
    /**
     * A static hook passed to every PatchProxy.proxy call in this class. Each method copies it
     * into a local before making the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RecyclerView rvMedals;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvToDescription;

    /**
     * The subclass calls this constructor with views it has already looked up. _localFieldCount
     * goes straight to ViewDataBinding; the Impl passes 0 because it observes no fields.
     */
    public MergeMedalHomeSquareMedalBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvMedals, TextView tvTitle, TextView tvToDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMedals = rvMedals;
        this.tvTitle = tvTitle;
        this.tvToDescription = tvToDescription;
    }

    public static MergeMedalHomeSquareMedalBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = MergeMedalHomeSquareMedalBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // There is no instance, so the target argument is null. If the proxy handles the call, its
        // result is returned as-is and no binding is done here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31343, clsArr, MergeMedalHomeSquareMedalBinding.class);
        return proxy.isSupported ? (MergeMedalHomeSquareMedalBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeMedalHomeSquareMedalBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds a binding for a view that is already inflated from this
        // layout. The cast relies on the layout's binding class extending this type.
        return (MergeMedalHomeSquareMedalBinding) ViewDataBinding.bind(component, view, R.layout.merge_medal_home_square_medal);
    }

    @NonNull
    public static MergeMedalHomeSquareMedalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = MergeMedalHomeSquareMedalBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31342, clsArr, MergeMedalHomeSquareMedalBinding.class);
        // On the fallback path the view is inflated with no parent and is not attached.
        return proxy.isSupported ? (MergeMedalHomeSquareMedalBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeMedalHomeSquareMedalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so it can go into the Object[] of arguments,
        // beside the Boolean.TYPE entry in the class array.
        Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = MergeMedalHomeSquareMedalBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 31341, clsArr, MergeMedalHomeSquareMedalBinding.class);
        // The fallback keeps the caller's parent and attach choice and only adds the default
        // component.
        return proxy.isSupported ? (MergeMedalHomeSquareMedalBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeMedalHomeSquareMedalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout against viewGroup, attaching only when attachToRoot is true, and
        // returns the binding that wraps the result.
        return (MergeMedalHomeSquareMedalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_medal_home_square_medal, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MergeMedalHomeSquareMedalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent and no attach, the caller must add the root view itself. Layout params
        // from a parent are not applied at inflation.
        return (MergeMedalHomeSquareMedalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_medal_home_square_medal, null, false, component);
    }
}
