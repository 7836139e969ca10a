/*
 * Gives typed access to the item_home_page_occupation layout: a tag ImageView, an occupation name
 * TextView and a ConstraintLayout. ItemHomePageOccupationBindingImpl fills vLayout from slot 0 of
 * its mapBindings array, the slot that holds the layout root. Each public inflate and bind method
 * first hands the call to PatchProxy with changeQuickRedirect, and returns proxy.result when
 * isSupported is true. Otherwise each falls through to a deprecated overload that supplies
 * DataBindingUtil's default component and calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemHomePageOccupationBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class. The returned isSupported flag decides
     * whether the ordinary path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivTag;
    @NonNull
    public final TextView occupationName;
    @NonNull
    public final ConstraintLayout vLayout;

    /**
     * Assigns the views the subclass extracted. localFieldCount is the number of observable fields
     * to track, and the subclass passes 0.
     */
    public ItemHomePageOccupationBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, TextView textView, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, localFieldCount);
        this.ivTag = imageView;
        this.occupationName = textView;
        this.vLayout = constraintLayout;
    }

    @NonNull
    public static ItemHomePageOccupationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // A null target marks the static call. The argument values, their types and the return
        // class describe the call to PatchProxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect2, true, 30282, clsArr, ItemHomePageOccupationBinding.class);
        if (proxy.isSupported) {
            return (ItemHomePageOccupationBinding) proxy.result;
        }
        // Goes through the overload with a null parent and attachToRoot false, so the root gets no
        // layout params from a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomePageOccupationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is placed in the argument array as a Byte, 1 for true and 0 for false. The
        // declared type array still lists Boolean.TYPE.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, (Object) null, changeQuickRedirect2, true, 30281, clsArr, ItemHomePageOccupationBinding.class);
        if (proxy.isSupported) {
            return (ItemHomePageOccupationBinding) proxy.result;
        }
        // Runs only when no patch handled the call, and forwards the parent and attach flag
        // unchanged.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHomePageOccupationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup gives the root its layout params. It becomes the parent only when attachToRoot is true.
        return (ItemHomePageOccupationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_home_page_occupation, viewGroup, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload called with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ItemHomePageOccupationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemHomePageOccupationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_home_page_occupation, (ViewGroup) null, false, component);
    }

    /**
     * Binds to an existing view inflated from this layout rather than inflating anew.
     */
    public static ItemHomePageOccupationBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect2, true, 30283, clsArr, ItemHomePageOccupationBinding.class);
        if (proxy.isSupported) {
            return (ItemHomePageOccupationBinding) proxy.result;
        }
        // Without a patch, falls back to DataBindingUtil's default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomePageOccupationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to produce for the view.
        return (ItemHomePageOccupationBinding) ViewDataBinding.bind(component, view, R.layout.item_home_page_occupation);
    }
}
