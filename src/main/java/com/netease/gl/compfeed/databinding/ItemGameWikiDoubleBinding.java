/*
 * Declares the binding type for the item_game_wiki_double layout, which exposes ten views in two
 * parallel groups, first and second. Each group has a RelativeLayout container, a
 * FixedRatioImageView, an EllipsisTextView for its bottom text, and two TextViews for its
 * top-right and bottom-right labels. The static bind and inflate factories first offer the call to
 * the Robust PatchProxy through changeQuickRedirect. Unless the proxy marks the call as supported,
 * they delegate to deprecated overloads that pass this layout resource and DataBindingUtil's
 * default component to ViewDataBinding, then cast the result back to this type.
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;

public abstract class ItemGameWikiDoubleBinding extends ViewDataBinding {

	/**
	 * Consulted by every static factory; a supported result from the proxy replaces the factory's
	 * normal path.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The ten view fields are final and non-null, set once from the constructor arguments; callers
	 * read them to fill in each group.
	 */
	@NonNull
	public final TextView firstBottomRightTv;

	@NonNull
	public final TextView firstTopRightTv;

	@NonNull
	public final FixedRatioImageView ivFirst;

	@NonNull
	public final FixedRatioImageView ivSecond;

	@NonNull
	public final RelativeLayout llFirst;

	@NonNull
	public final RelativeLayout llSecond;

	@NonNull
	public final TextView secondBottomRightTv;

	@NonNull
	public final TextView secondTopRightTv;

	@NonNull
	public final EllipsisTextView tvBottom;

	@NonNull
	public final EllipsisTextView tvBottomSecond;

	/**
	 * Parameters follow the alphabetical order of the field names, not the order of the views in
	 * the layout. The four TextViews share one type, as do the two images and the two
	 * EllipsisTextViews, so the types alone cannot catch a swapped argument; the subclass must
	 * pass each view in its matching position.
	 */
	public ItemGameWikiDoubleBinding(
			Object _bindingComponent,
			View _root,
			int _localFieldCount,
			TextView firstBottomRightTv,
			TextView firstTopRightTv,
			FixedRatioImageView ivFirst,
			FixedRatioImageView ivSecond,
			RelativeLayout llFirst,
			RelativeLayout llSecond,
			TextView secondBottomRightTv,
			TextView secondTopRightTv,
			EllipsisTextView tvBottom,
			EllipsisTextView tvBottomSecond
	) {
		// The Impl subclass passes a local field count of 0 because the layout observes nothing.
		super(_bindingComponent, _root, _localFieldCount);
		this.firstBottomRightTv = firstBottomRightTv;
		this.firstTopRightTv = firstTopRightTv;
		this.ivFirst = ivFirst;
		this.ivSecond = ivSecond;
		this.llFirst = llFirst;
		this.llSecond = llSecond;
		this.secondBottomRightTv = secondBottomRightTv;
		this.secondTopRightTv = secondTopRightTv;
		this.tvBottom = tvBottom;
		this.tvBottomSecond = tvBottomSecond;
	}

	public static ItemGameWikiDoubleBinding bind(@NonNull View view) {
		ChangeQuickRedirect changeQuickRedirect = ItemGameWikiDoubleBinding.changeQuickRedirect;
		Class[] clsArr = {View.class};
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30135, clsArr, ItemGameWikiDoubleBinding.class);
		// A supported proxy result is returned after the cast; otherwise the view is bound with
		// the default component.
		return patchProxyResult.isSupported ? (ItemGameWikiDoubleBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemGameWikiDoubleBinding bind(@NonNull View view, @Nullable Object component) {
		// The lookup is keyed on item_game_wiki_double, so the cast only holds for a view inflated
		// from that layout.
		return (ItemGameWikiDoubleBinding) ViewDataBinding.bind(component, view, R.layout.item_game_wiki_double);
	}

	@NonNull
	public static ItemGameWikiDoubleBinding inflate(@NonNull LayoutInflater layoutInflater) {
		ChangeQuickRedirect changeQuickRedirect = ItemGameWikiDoubleBinding.changeQuickRedirect;
		Class[] clsArr = {LayoutInflater.class};
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30134, clsArr, ItemGameWikiDoubleBinding.class);
		return patchProxyResult.isSupported ? (ItemGameWikiDoubleBinding) patchProxyResult.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemGameWikiDoubleBinding inflate(
			@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup,
			boolean attachToParent
	) {
		// The boolean becomes a Byte of 1 or 0 so it can sit in the proxy's Object[] arguments;
		// clsArr still records the parameter type as boolean.
		Byte attachToParentBoxed = new Byte(attachToParent ? (byte) 1 : (byte) 0);
		ChangeQuickRedirect changeQuickRedirect = ItemGameWikiDoubleBinding.changeQuickRedirect;
		Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachToParentBoxed}, null, changeQuickRedirect, true, 30133, clsArr, ItemGameWikiDoubleBinding.class);
		// Delegates to the full overload with the default component when the proxy does not handle
		// the call.
		return patchProxyResult.isSupported ? (ItemGameWikiDoubleBinding) patchProxyResult.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemGameWikiDoubleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
		// Inflates the layout under viewGroup, attaching the root only when attachToParent is
		// true, and returns its binding.
		return (ItemGameWikiDoubleBinding)
				ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_double, viewGroup, attachToParent, component);
	}

	@Deprecated
	@NonNull
	public static ItemGameWikiDoubleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
		// With no parent and no attach, the caller must add the returned root to a container
		// itself.
		return (ItemGameWikiDoubleBinding)
				ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_double, null, false, component);
	}
}
