/*
 * Holds typed references to the four views of the item_circle_harry_potter_family_view layout and
 * offers static factories that inflate that layout or bind an existing view to it. Each public
 * factory first asks the patch proxy, and if the proxy reports the call supported, its result is
 * returned. Otherwise the call falls through to an overload that supplies DataBindingUtil's
 * default component. Those deprecated overloads do the work through
 * ViewDataBinding.inflateInternal or bind, and the result is cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemCircleHarryPotterFamilyViewBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvName;

    /**
     * Only stores the views it is given. The subclass constructor supplies them already cast from
     * the mapped view slots, so this parameter order decides which view each field receives.
     */
    public ItemCircleHarryPotterFamilyViewBinding(Object _bindingComponent,  View _root, int _localFieldCount
        ,android.widget.ImageView ivCheck
        ,android.widget.ImageView ivIcon
        ,android.widget.LinearLayout llRoot
        ,android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.ivIcon = ivIcon;
        this.llRoot = llRoot;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemCircleHarryPotterFamilyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy itself.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29838, new Class[]{LayoutInflater.class}, ItemCircleHarryPotterFamilyViewBinding.class);
        if (result.isSupported) {
            return (ItemCircleHarryPotterFamilyViewBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemCircleHarryPotterFamilyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because the proxy takes its
        // arguments as an Object array; Boolean.TYPE records the declared parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 29837, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCircleHarryPotterFamilyViewBinding.class);
        if (result.isSupported) {
            return (ItemCircleHarryPotterFamilyViewBinding) result.result;
        } else {
            // Example: inflate(inflater, parent, false) reaches inflateInternal with parent
            // supplying layout params while the root is not added to it. With true, the root is
            // also added to parent.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemCircleHarryPotterFamilyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemCircleHarryPotterFamilyViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_circle_harry_potter_family_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemCircleHarryPotterFamilyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, matching what the one-argument inflate asks for.
        return (ItemCircleHarryPotterFamilyViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_circle_harry_potter_family_view, null, false, component);
    }

    public static ItemCircleHarryPotterFamilyViewBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29839, new Class[]{View.class}, ItemCircleHarryPotterFamilyViewBinding.class);
        if (result.isSupported) {
            return (ItemCircleHarryPotterFamilyViewBinding) result.result;
        } else {
            // Wraps a view that is already inflated instead of creating a new one.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemCircleHarryPotterFamilyViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view.
        return (ItemCircleHarryPotterFamilyViewBinding)bind(component, view, R.layout.item_circle_harry_potter_family_view);
    }
}
