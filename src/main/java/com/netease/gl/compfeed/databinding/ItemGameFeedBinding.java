/*
 * Holds typed references to the views of the item_game_feed layout and offers static ways to get
 * an instance, either by inflating that layout or by wrapping a view already inflated from it.
 * Besides nine plain views, it keeps two nested binding objects, contentRepost and contentRich,
 * through which their own views are reached. The one-argument inflate, the three-argument inflate
 * and the one-argument bind first offer the call to PatchProxy and return its result when that
 * result is supported. Otherwise they fall back to the deprecated overloads with DataBindingUtil's
 * default component, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_game_feed.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGameFeedBinding extends ViewDataBinding {
	/**
	 * Static hook that each proxied method here passes to PatchProxy.proxy with a null target.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * A binding object rather than a view: its fields give access to the views inside it, and its
	 * root is not a field of this class.
	 */
	@NonNull
	public final IncludeGameFeedRepostBinding contentRepost;

	@NonNull
	public final IncludeGameFeedRichTextBinding contentRich;

	@NonNull
	public final RelativeLayout llTimeWrapper;

	@NonNull
	public final RelativeLayout rlContentWrapper;

	@NonNull
	public final TextView tvDay;

	@NonNull
	public final TextView tvMonth;

	@NonNull
	public final TextView tvToday;

	@NonNull
	public final TextView tvYear;

	/**
	 * Plain Views typed only as View, so no subclass methods are reachable without a cast.
	 */
	@NonNull
	public final View vBottomMargin;

	@NonNull
	public final View vDivider;

	@NonNull
	public final View vTopMargin;

	/**
	 * Parameters follow the alphabetical order of the field names; whoever constructs this must
	 * pass each view in that position, because the fields are final and set only here.
	 */
	public ItemGameFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeGameFeedRepostBinding contentRepost, IncludeGameFeedRichTextBinding contentRich, RelativeLayout llTimeWrapper, RelativeLayout rlContentWrapper, TextView tvDay, TextView tvMonth, TextView tvToday, TextView tvYear, View vBottomMargin, View vDivider, View vTopMargin) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentRepost = contentRepost;
		this.contentRich = contentRich;
		this.llTimeWrapper = llTimeWrapper;
		this.rlContentWrapper = rlContentWrapper;
		this.tvDay = tvDay;
		this.tvMonth = tvMonth;
		this.tvToday = tvToday;
		this.tvYear = tvYear;
		this.vBottomMargin = vBottomMargin;
		this.vDivider = vDivider;
		this.vTopMargin = vTopMargin;
	}

	@NonNull
	public static ItemGameFeedBinding inflate(@NonNull LayoutInflater inflater) {
		// When the proxy reports a supported result, that result is returned and no inflation
		// happens here.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30098, new Class[]{LayoutInflater.class}, ItemGameFeedBinding.class);
		if (proxyResult.isSupported) {
			return (ItemGameFeedBinding) proxyResult.result;
		}
		// Fallback: inflation with no parent and no attaching.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemGameFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// The boolean is boxed as a Byte of 1 or 0 in the argument array, while boolean.class is
		// still listed as its declared type.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 30097, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameFeedBinding.class);
		if (proxyResult.isSupported) {
			return (ItemGameFeedBinding) proxyResult.result;
		}
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemGameFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflates item_game_feed into root, attaching only when attachToRoot is true.
		return ViewDataBinding.<ItemGameFeedBinding>inflateInternal(inflater, R.layout.item_game_feed, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static ItemGameFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null parent means no layout params from a parent reach the inflated root.
		return ViewDataBinding.<ItemGameFeedBinding>inflateInternal(inflater, R.layout.item_game_feed, null, false, component);
	}

	public static ItemGameFeedBinding bind(@NonNull View view) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30099, new Class[]{View.class}, ItemGameFeedBinding.class);
		if (proxyResult.isSupported) {
			return (ItemGameFeedBinding) proxyResult.result;
		}
		// The view passed in should have been inflated from item_game_feed, because that layout id
		// is passed to bind.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemGameFeedBinding bind(@NonNull View view, @Nullable Object component) {
		// Casts the general binding that ViewDataBinding.bind returns to this type.
		return (ItemGameFeedBinding) bind(component, view, R.layout.item_game_feed);
	}
}
