/*
 * Typed view holder for view_search_strategy_filter_new, exposing seventeen views of a
 * ViewDataBinding. The views include dividers, reset and close controls, a filter label with an
 * icon, and text views for all, hot and new. A subclass supplies them through the constructor. The
 * static factories follow a two-tier pattern. The non-deprecated bind and inflate calls pass
 * through PatchProxy and, if no patch returns a result, add DataBindingUtil's default component
 * and call the deprecated overloads. Those look up R.layout.view_search_strategy_filter_new
 * through ViewDataBinding. The class declares no variables or setters, so it only carries view
 * references.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ViewSearchStrategyFilterNewBinding extends ViewDataBinding {

/**
 * Static hook consulted by each PatchProxy call in the non-deprecated factories; public and
 * non-final so it can be assigned externally.
 */
public static ChangeQuickRedirect changeQuickRedirect;

@NonNull
public final View divider1;

@NonNull
public final View divider2;

@NonNull
public final View dividerV4;

/**
 * Typed as LinearLayout here, whereas the filter binding for view_search_filter_new types its
 * flContainer as a FrameLayout; code sharing logic between the two must not assume one type.
 */
@NonNull
public final LinearLayout flContainer;

/**
 * Row holding the filter label and icon according to its field names; a LinearLayout despite the
 * fl prefix.
 */
@NonNull
public final LinearLayout flFilter;

@NonNull
public final ImageView ivFilter;

/**
 * llClose and llReset are FrameLayouts despite their ll prefix, wrapping tvClose and tvReset as in
 * the other filter binding.
 */
@NonNull
public final FrameLayout llClose;

@NonNull
public final LinearLayout llFilterContainer;

@NonNull
public final LinearLayout llFilterMain;

@NonNull
public final LinearLayout llFilterTop;

@NonNull
public final FrameLayout llReset;

@NonNull
public final TextView tvAll;

@NonNull
public final TextView tvClose;

@NonNull
public final TextView tvFilter;

@NonNull
public final TextView tvHot;

@NonNull
public final TextView tvNew;

@NonNull
public final TextView tvReset;

/**
 * Each argument is stored unchanged, so a subclass must pass its seventeen views in exactly this
 * order; localFieldCount goes straight to ViewDataBinding.
 */
public ViewSearchStrategyFilterNewBinding(Object bindingComponent, View view, int localFieldCount, View divider1, View divider2,
    View dividerV4, LinearLayout flContainer, LinearLayout flFilter, ImageView ivFilter,
    FrameLayout llClose, LinearLayout llFilterContainer, LinearLayout llFilterMain, LinearLayout llFilterTop,
    FrameLayout llReset, TextView tvAll, TextView tvClose, TextView tvFilter, TextView tvHot,
    TextView tvNew, TextView tvReset) {
super(bindingComponent, view, localFieldCount);
this.divider1 = divider1;
this.divider2 = divider2;
this.dividerV4 = dividerV4;
this.flContainer = flContainer;
this.flFilter = flFilter;
this.ivFilter = ivFilter;
this.llClose = llClose;
this.llFilterContainer = llFilterContainer;
this.llFilterMain = llFilterMain;
this.llFilterTop = llFilterTop;
this.llReset = llReset;
this.tvAll = tvAll;
this.tvClose = tvClose;
this.tvFilter = tvFilter;
this.tvHot = tvHot;
this.tvNew = tvNew;
this.tvReset = tvReset;
}

@Deprecated
public static ViewSearchStrategyFilterNewBinding bind(@NonNull View view,
    @Nullable Object component) {
// Binds an existing inflation of the strategy filter layout with the given component and casts the
// result to this type.
return (ViewSearchStrategyFilterNewBinding) ViewDataBinding.bind(component, view, R.layout.view_search_strategy_filter_new);
}

@Deprecated
@NonNull
public static ViewSearchStrategyFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
// With attachToParent true the root is added to viewGroup; otherwise viewGroup only provides
// layout parameters.
return (ViewSearchStrategyFilterNewBinding) ViewDataBinding.inflateInternal(layoutInflater,
	R.layout.view_search_strategy_filter_new, viewGroup, attachToParent, component);
}

public static ViewSearchStrategyFilterNewBinding bind(@NonNull View view) {
// Robust hot-patch hook: a patched implementation takes over if present
PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31755,
	new Class[]{View.class}, ViewSearchStrategyFilterNewBinding.class);
if (result.isSupported) {
    return (ViewSearchStrategyFilterNewBinding) result.result;
}
// No patch supplied a result, so bind with the default component, null unless one was set on
// DataBindingUtil.
return bind(view, DataBindingUtil.getDefaultComponent());
}

@NonNull
public static ViewSearchStrategyFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup viewGroup, boolean attachToParent) {
// The argument array carries attachToParent as a Byte of 1 or 0, while the type array declares
// boolean.class.
PatchProxyResult result = PatchProxy.proxy(
	new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
	changeQuickRedirect, true, 31753, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
	ViewSearchStrategyFilterNewBinding.class);
if (result.isSupported) {
    return (ViewSearchStrategyFilterNewBinding) result.result;
}
// Forwards the unchanged arguments plus the default component to the four-argument overload.
return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static ViewSearchStrategyFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable Object component) {
// Inflates with no parent and no attachment, leaving the root without container layout parameters.
return (ViewSearchStrategyFilterNewBinding) ViewDataBinding.inflateInternal(layoutInflater,
	R.layout.view_search_strategy_filter_new, (ViewGroup) null, false, component);
}

@NonNull
public static ViewSearchStrategyFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31754,
	new Class[]{LayoutInflater.class}, ViewSearchStrategyFilterNewBinding.class);
if (result.isSupported) {
    return (ViewSearchStrategyFilterNewBinding) result.result;
}
// Unpatched path: the parentless deprecated overload with the default component.
return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
}
}
