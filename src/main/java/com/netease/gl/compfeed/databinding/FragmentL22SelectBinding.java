/*
 * Holds four views from the fragment_l22_select layout, each set once by the constructor, which
 * subclasses call with views taken from the inflated tree. Static inflate and bind overloads let
 * callers get a binding without naming a subclass. The short public overloads first consult
 * PatchProxy and return its result when isSupported. Otherwise they add DataBindingUtil's default
 * component and fall through to the deprecated overloads, which hand the layout id to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class FragmentL22SelectBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RecyclerView rvSelectList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields; the view fields
     * are final, so they cannot be swapped after construction.
     */
    public FragmentL22SelectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView rvSelectList
            , Toolbar toolbar
            , TextView tvConfirm
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSelectList = rvSelectList;
        this.toolbar = toolbar;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentL22SelectBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result replaces inflation entirely, and its object is cast and
        // returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28851, new Class[]{LayoutInflater.class}, FragmentL22SelectBinding.class);
        if (result.isSupported) {
            return (FragmentL22SelectBinding) result.result;
        }
        // Ends in the two-argument overload, so the layout is inflated with a null parent and
        // attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentL22SelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte holding 1 or 0 because the argument array holds objects,
        // while the type list still names the primitive boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28850, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentL22SelectBinding.class);
        if (result.isSupported) {
            return (FragmentL22SelectBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FragmentL22SelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_l22_select under root and returns the binding created
        // for it; with attachToRoot true the new view is also added to root.
        return ViewDataBinding.<FragmentL22SelectBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_l22_select, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static FragmentL22SelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentL22SelectBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_l22_select, null, false, component);
    }

    public static FragmentL22SelectBinding bind(@NonNull View view) {
        // Same proxy check as inflate; when unsupported, the existing view is wrapped instead of
        // inflating a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28852, new Class[]{View.class}, FragmentL22SelectBinding.class);
        if (result.isSupported) {
            return (FragmentL22SelectBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentL22SelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_l22_select, whose layout id is
        // passed so the matching binding class is chosen.
        return (FragmentL22SelectBinding) bind(component, view, com.netease.gl.compfeed.R.layout.fragment_l22_select);
    }
}
