/*
 * Holds typed references to the four views of the dialog_cbg_category_detail layout (a Space, a
 * RecyclerView, a TextView and a plain View) and creates them by inflating that layout or by
 * binding a tree already inflated from it. Each factory that takes no component first lets
 * PatchProxy.proxy, keyed by changeQuickRedirect, supply a replacement result. Otherwise it
 * forwards to a deprecated overload that takes a component, using DataBindingUtil's default
 * component, and that overload passes the layout id to ViewDataBinding. The concrete binding's
 * constructor fills the final fields once.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

/**
 * Abstract: callers obtain instances through inflate or bind, never by constructing this class
 * directly.
 */
public abstract class DialogCbgCategoryDetailBinding extends ViewDataBinding {

    /**
     * Static, so a single value is the lookup handle for the PatchProxy calls in all three
     * forwarding factories here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final RecyclerView rvCategoryList;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewClose;

    /**
     * The parameter order is bottomSpace, rvCategoryList, tvTitle, viewClose; a subclass must
     * follow it, because the order alone decides which view each field receives.
     */
    public DialogCbgCategoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Space bottomSpace, RecyclerView rvCategoryList, TextView tvTitle, View viewClose) {
        // The base class is initialised before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSpace = bottomSpace;
        this.rvCategoryList = rvCategoryList;
        this.tvTitle = tvTitle;
        this.viewClose = viewClose;
    }

    @NonNull
    public static DialogCbgCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // If isSupported is set, the returned object is cast and returned instead of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14630, new Class[]{LayoutInflater.class}, DialogCbgCategoryDetailBinding.class);
        return result.isSupported ? (DialogCbgCategoryDetailBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCbgCategoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag enters the argument array as a Byte, 1 for true and 0 for false.
        Byte attachToRootBoxed = (byte)(attachToRoot ? 1 : 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed}, null, changeQuickRedirect, true, 14629, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogCbgCategoryDetailBinding.class);
        // Without a replacement, the caller's root and attachToRoot are passed on with the default
        // component.
        return result.isSupported ? (DialogCbgCategoryDetailBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCbgCategoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the tree is added to root; the binding still
        // wraps the layout's own root.
        return ViewDataBinding.<DialogCbgCategoryDetailBinding>inflateInternal(inflater, R.layout.dialog_cbg_category_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogCbgCategoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach give a detached tree.
        return ViewDataBinding.<DialogCbgCategoryDetailBinding>inflateInternal(inflater, R.layout.dialog_cbg_category_detail, null, false, component);
    }

    public static DialogCbgCategoryDetailBinding bind(@NonNull View view) {
        // Wraps an existing view rather than inflating, after the same PatchProxy check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14631, new Class[]{View.class}, DialogCbgCategoryDetailBinding.class);
        return result.isSupported ? (DialogCbgCategoryDetailBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCbgCategoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_cbg_category_detail, because
        // ViewDataBinding.bind picks the binding class from that layout id.
        return (DialogCbgCategoryDetailBinding)ViewDataBinding.bind(component, view, R.layout.dialog_cbg_category_detail);
    }
}
