/*
 * Declares the binding for the search entry item: a FrameLayout and a TextView exposed as public
 * final fields, plus static factories. The overloads without a component check PatchProxy first
 * and return the patched result when it is supported. Otherwise they pass DataBindingUtil's
 * default component to the deprecated overloads, which inflate item_search_enter through
 * inflateInternal or bind an existing view through ViewDataBinding.bind.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

/**
 * DataBinding for item_search_enter
 */
public abstract class ItemSearchEnterBinding extends ViewDataBinding {
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	@NonNull
	public final FrameLayout layoutSearch;
	
	@NonNull
	public final TextView tvSearch;
	
	/**
	 * The implementing class passes the root FrameLayout as layoutSearch and its one id-mapped
	 * child as tvSearch, in this order.
	 */
	public ItemSearchEnterBinding(Object _bindingComponent, View _root, int _localFieldCount
		, FrameLayout layoutSearch
		, TextView tvSearch
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutSearch = layoutSearch;
		this.tvSearch = tvSearch;
	}
	@NonNull
	public static ItemSearchEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// attachToRoot is boxed as Byte 1 for true or 0 for false so it fits the Object[] argument
		// list.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72702, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchEnterBinding.class);
		if (result.isSupported) {
			return (ItemSearchEnterBinding) result.result;
		}
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated()
	@NonNull
	public static ItemSearchEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The inflated view is attached to root only when attachToRoot is true.
		return (ItemSearchEnterBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_search_enter, root, attachToRoot, component);
	}
	
	@NonNull
	public static ItemSearchEnterBinding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72703, new Class[]{LayoutInflater.class}, ItemSearchEnterBinding.class);
		if (result.isSupported) {
			return (ItemSearchEnterBinding) result.result;
		}
		// Ends in inflateInternal with a null parent and attachToRoot false, so the view comes
		// back detached.
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated()
	@NonNull
	public static ItemSearchEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return (ItemSearchEnterBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_search_enter, null, false, component);
	}
	
	public static ItemSearchEnterBinding bind(@NonNull View view) {
		// The unpatched path wraps an already inflated item_search_enter view instead of inflating
		// one.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72704, new Class[]{View.class}, ItemSearchEnterBinding.class);
		if (result.isSupported) {
			return (ItemSearchEnterBinding) result.result;
		}
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated()
	public static ItemSearchEnterBinding bind(@NonNull View view, @Nullable Object component) {
		// Binds view as an item_search_enter layout, using the given component.
		return (ItemSearchEnterBinding)bind(component, view, R.layout.item_search_enter);
	}
}
