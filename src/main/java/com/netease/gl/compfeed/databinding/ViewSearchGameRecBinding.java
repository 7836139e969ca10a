/*
 * Typed view holder for the view_search_game_rec layout: a game action view, an icon, a tag layout
 * and three text views kept as final fields of a ViewDataBinding. An implementation subclass
 * supplies the views through the constructor. The static bind and inflate overloads form two
 * tiers. The non-deprecated ones pass through PatchProxy and, when no patch returns a result, add
 * DataBindingUtil's default component before calling the deprecated ones. Those resolve
 * R.layout.view_search_game_rec through ViewDataBinding and cast the result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.widget.SearchGameTagLayout;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class ViewSearchGameRecBinding extends ViewDataBinding {

/**
 * Static hook consulted by the PatchProxy calls in the non-deprecated factories; public and
 * non-final so it can be set from outside.
 */
public static ChangeQuickRedirect changeQuickRedirect;

@NonNull
public final ItemGameActionView gameActionView;

@NonNull
public final ImageView ivGameIcon;

@NonNull
public final SearchGameTagLayout tagLayout;

@NonNull
public final TextView tvGameIntro;

@NonNull
public final TextView tvGameName;

@NonNull
public final TextView tvTip;

/**
 * Stores the views in parameter order; the subclass passes them already cast from its mapped
 * binding slots.
 */
public ViewSearchGameRecBinding(Object bindingComponent, View view, int localFieldCount, ItemGameActionView gameActionView,
    ImageView ivGameIcon, SearchGameTagLayout tagLayout, TextView tvGameIntro, TextView tvGameName,
    TextView tvTip) {
super(bindingComponent, view, localFieldCount);
this.gameActionView = gameActionView;
this.ivGameIcon = ivGameIcon;
this.tagLayout = tagLayout;
this.tvGameIntro = tvGameIntro;
this.tvGameName = tvGameName;
this.tvTip = tvTip;
}

@Deprecated
public static ViewSearchGameRecBinding bind(@NonNull View view, @Nullable Object component) {
// Binds an existing inflation of R.layout.view_search_game_rec using the supplied component.
return (ViewSearchGameRecBinding) ViewDataBinding.bind(component, view, R.layout.view_search_game_rec);
}

@Deprecated
@NonNull
public static ViewSearchGameRecBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
// attachToParent decides whether the inflated root joins viewGroup or only takes its layout
// parameters.
return (ViewSearchGameRecBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_search_game_rec, viewGroup, attachToParent, component);
}

public static ViewSearchGameRecBinding bind(@NonNull View view) {
// Robust hot-patch hook: a patched implementation takes over if present
PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31751,
	new Class[]{View.class}, ViewSearchGameRecBinding.class);
if (result.isSupported) {
    return (ViewSearchGameRecBinding) result.result;
}
// Fallback when the proxy reports no patched result: bind with the default component, which may be
// null.
return bind(view, DataBindingUtil.getDefaultComponent());
}

@NonNull
public static ViewSearchGameRecBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
    boolean attachToParent) {
// attachToParent is boxed as a Byte of 1 or 0 for the argument array, while boolean.class stays in
// the type array.
PatchProxyResult result = PatchProxy.proxy(
	new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
	changeQuickRedirect, true, 31749, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
	ViewSearchGameRecBinding.class);
if (result.isSupported) {
    return (ViewSearchGameRecBinding) result.result;
}
// Delegates to the four-argument overload, keeping viewGroup and attachToParent unchanged.
return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static ViewSearchGameRecBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
// Passes a null parent and false, so the inflated root stays detached.
return (ViewSearchGameRecBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_search_game_rec,
	(ViewGroup) null, false, component);
}

@NonNull
public static ViewSearchGameRecBinding inflate(@NonNull LayoutInflater layoutInflater) {
PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31750,
	new Class[]{LayoutInflater.class}, ViewSearchGameRecBinding.class);
if (result.isSupported) {
    return (ViewSearchGameRecBinding) result.result;
}
// Unpatched path to the parentless overload with the default component.
return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
}
}
