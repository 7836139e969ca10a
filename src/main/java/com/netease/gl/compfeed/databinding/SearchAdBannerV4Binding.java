/*
 * Declares the view fields and factory methods for the search_ad_banner_v4 layout; a concrete
 * subclass supplies the views through the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind against a view already inflated from it. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The three public non-deprecated factories
 * first ask the patch proxy and return its result when it reports the call as handled, so the rest
 * of their body may not run.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;

public abstract class SearchAdBannerV4Binding extends ViewDataBinding {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * These four fields are assigned once in the constructor from the mapped views, are final, and
	 * are annotated non-null.
	 */
	@NonNull
	public final GameToolsIndicatorView indicator;
	@NonNull
	public final ImageView ivClose;
	@NonNull
	public final LoopViewPager searchAdBanner;
	@NonNull
	public final ConstraintLayout searchAdBannerLayout;

	public SearchAdBannerV4Binding(
			Object bindingComponent
			, View root
			, int index0
			, GameToolsIndicatorView indicator
			, ImageView ivClose
			, LoopViewPager searchAdBanner
			, ConstraintLayout searchAdBannerLayout
			) {
		// index0 is the number of observable fields the binding will track;
		// SearchAdBannerV4BindingImpl passes 0.
		super(bindingComponent, root, index0 );
		this.indicator = indicator;
		this.ivClose = ivClose;
		this.searchAdBanner = searchAdBanner;
		this.searchAdBannerLayout = searchAdBannerLayout;
	}
	/**
	 * Inflates standalone, with no parent and no attachment, by delegating to the two-argument
	 * overload.
	 */
	@NonNull
	public static SearchAdBannerV4Binding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31482, new Class[]{LayoutInflater.class}, SearchAdBannerV4Binding.class);
		if(result.isSupported) {
			return (SearchAdBannerV4Binding) result.result;
		}
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SearchAdBannerV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// attachToRoot is boxed as a Byte of 1 or 0 to fit the proxy's Object argument array,
		// while the Class array still lists boolean.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 31481, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, SearchAdBannerV4Binding.class);
		if(result.isSupported) {
			return (SearchAdBannerV4Binding) result.result;
		}
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Follows LayoutInflater semantics: a non-null root supplies layout params for the inflated
	 * view, and attachToRoot decides whether the view is added to that root.
	 */
	@NonNull
	@Deprecated
	public static SearchAdBannerV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (SearchAdBannerV4Binding)ViewDataBinding.inflateInternal(inflater, R.layout.search_ad_banner_v4, root, attachToRoot, bindingComponent);
	}

	/**
	 * Passes a null parent and false, so the inflated root gets no layout params from a container.
	 */
	@NonNull
	@Deprecated
	public static SearchAdBannerV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		return (SearchAdBannerV4Binding)ViewDataBinding.inflateInternal(inflater, R.layout.search_ad_banner_v4, null, false, bindingComponent);
	}
	/**
	 * Wraps a view that already exists instead of inflating one; the view must have been inflated
	 * from search_ad_banner_v4.
	 */
	public static SearchAdBannerV4Binding bind(@NonNull View view) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31483, new Class[]{View.class}, SearchAdBannerV4Binding.class);
		if(result.isSupported) {
			return (SearchAdBannerV4Binding) result.result;
		}
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static SearchAdBannerV4Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The layout id lets the binding lookup choose the concrete binding class for this layout
		// before the cast.
		return (SearchAdBannerV4Binding)bind(bindingComponent, view, R.layout.search_ad_banner_v4);
	}
}
