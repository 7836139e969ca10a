/*
 * Typed view holder for the view_search_filter_new layout, exposing its nine views as final public
 * fields of a ViewDataBinding. An implementation subclass finds the views and hands them to the
 * constructor. Callers get an instance through the static bind and inflate methods. The
 * non-deprecated ones first offer the call to PatchProxy; when no patch takes it, they fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding's own lookup. The layout declares no variables, so the binding
 * carries only view references.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ViewSearchFilterNewBinding extends ViewDataBinding {

/**
 * Static hook read by each PatchProxy.proxy call below; it is public and non-final, so it can be
 * assigned from outside the class.
 */
public static ChangeQuickRedirect changeQuickRedirect;

@NonNull
public final View divider1;

@NonNull
public final View dividerV4;

@NonNull
public final FrameLayout flContainer;

@NonNull
public final LinearLayout llBottom;

@NonNull
public final FrameLayout llClose;

@NonNull
public final LinearLayout llFilterContainer;

@NonNull
public final FrameLayout llReset;

@NonNull
public final TextView tvClose;

@NonNull
public final TextView tvReset;

/**
 * Called by the implementation subclass once the views are located. localFieldCount is passed
 * straight to ViewDataBinding, and each view is stored as given, so the caller must supply the
 * views in exactly this parameter order.
 */
public ViewSearchFilterNewBinding(Object bindingComponent, View view, int localFieldCount, View divider1, View dividerV4,
    FrameLayout flContainer, LinearLayout llBottom, FrameLayout llClose,
    LinearLayout llFilterContainer, FrameLayout llReset, TextView tvClose, TextView tvReset) {
super(bindingComponent, view, localFieldCount);
this.divider1 = divider1;
this.dividerV4 = dividerV4;
this.flContainer = flContainer;
this.llBottom = llBottom;
this.llClose = llClose;
this.llFilterContainer = llFilterContainer;
this.llReset = llReset;
this.tvClose = tvClose;
this.tvReset = tvReset;
}

@Deprecated
public static ViewSearchFilterNewBinding bind(@NonNull View view,
    @Nullable Object component) {
// Binds an already inflated tree of R.layout.view_search_filter_new to a new binding using the
// given component, then narrows the result to this type.
return (ViewSearchFilterNewBinding) ViewDataBinding.bind(component, view, R.layout.view_search_filter_new);
}

@Deprecated
@NonNull
public static ViewSearchFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
// Inflates and binds in one step; with attachToParent true the root is added to viewGroup,
// otherwise viewGroup only supplies layout parameters.
return (ViewSearchFilterNewBinding) ViewDataBinding.inflateInternal(layoutInflater,
	R.layout.view_search_filter_new, viewGroup, attachToParent, component);
}

public static ViewSearchFilterNewBinding bind(@NonNull View view) {
// Robust hot-patch hook: a patched implementation takes over if present
PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31747,
	new Class[]{View.class}, ViewSearchFilterNewBinding.class);
if (result.isSupported) {
    return (ViewSearchFilterNewBinding) result.result;
}
// Unpatched path: uses the default component, which is null until one has been set on
// DataBindingUtil.
return bind(view, DataBindingUtil.getDefaultComponent());
}

@NonNull
public static ViewSearchFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup viewGroup, boolean attachToParent) {
// The boolean goes into the argument array boxed as a Byte of 1 or 0, while the type array still
// lists boolean.class.
PatchProxyResult result = PatchProxy.proxy(
	new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
	changeQuickRedirect, true, 31745, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
	ViewSearchFilterNewBinding.class);
if (result.isSupported) {
    return (ViewSearchFilterNewBinding) result.result;
}
// When no patch handles the call, the same three arguments plus the default component go to the
// four-argument overload.
return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static ViewSearchFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable Object component) {
// A null parent means the root is neither attached nor given layout parameters from a container.
return (ViewSearchFilterNewBinding) ViewDataBinding.inflateInternal(layoutInflater,
	R.layout.view_search_filter_new, (ViewGroup) null, false, component);
}

@NonNull
public static ViewSearchFilterNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31746,
	new Class[]{LayoutInflater.class}, ViewSearchFilterNewBinding.class);
if (result.isSupported) {
    return (ViewSearchFilterNewBinding) result.result;
}
// Reaches the parentless deprecated overload with the default component when no patch returns a
// result.
return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
}
}
