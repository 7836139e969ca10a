/*
 * Declares the binding type for the item_game_wiki_chat_team_v2 layout, which, like the first
 * chat-team layout, exposes a single RecyclerView. Each non-deprecated bind or inflate factory
 * offers its call to the Robust PatchProxy via changeQuickRedirect first. If the proxy does not
 * mark the call as supported, the factory forwards to a deprecated overload with DataBindingUtil's
 * default component. That overload asks ViewDataBinding to bind or inflate the v2 layout resource
 * and casts the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGameWikiChatTeamV2Binding extends ViewDataBinding {

	/**
	 * Shared by all the static factories here; a supported proxy result short-circuits whichever
	 * factory is running.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The list view from the v2 layout, assigned once in the constructor and never reassigned.
	 */
	@NonNull
	public final RecyclerView recyclerView;

	public ItemGameWikiChatTeamV2Binding(
			Object _bindingComponent,
			View _root,
			int _localFieldCount,
			RecyclerView recyclerView
	) {
		// Forwards the component, root and field count unchanged; the Impl subclass supplies a
		// count of 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
	}

	public static ItemGameWikiChatTeamV2Binding bind(@NonNull View view) {
		ChangeQuickRedirect changeQuickRedirect = ItemGameWikiChatTeamV2Binding.changeQuickRedirect;
		Class[] clsArr = {View.class};
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30131, clsArr, ItemGameWikiChatTeamV2Binding.class);
		// Returns the proxy's result if it handled the call, otherwise binds the view with the
		// default component.
		return patchProxyResult.isSupported ? (ItemGameWikiChatTeamV2Binding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemGameWikiChatTeamV2Binding bind(@NonNull View view, @Nullable Object component) {
		// Resolution is keyed on the v2 layout resource, so a view from any other layout is not a
		// valid argument for this cast.
		return (ItemGameWikiChatTeamV2Binding) ViewDataBinding.bind(component, view, R.layout.item_game_wiki_chat_team_v2);
	}

	@NonNull
	public static ItemGameWikiChatTeamV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
		ChangeQuickRedirect changeQuickRedirect = ItemGameWikiChatTeamV2Binding.changeQuickRedirect;
		Class[] clsArr = {LayoutInflater.class};
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30130, clsArr, ItemGameWikiChatTeamV2Binding.class);
		return patchProxyResult.isSupported ? (ItemGameWikiChatTeamV2Binding) patchProxyResult.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemGameWikiChatTeamV2Binding inflate(
			@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup,
			boolean attachToParent
	) {
		// A Byte of 1 or 0 carries the boolean inside the Object[] that the proxy takes, while
		// clsArr keeps the declared parameter type as boolean.
		Byte attachToParentBoxed = new Byte(attachToParent ? (byte) 1 : (byte) 0);
		ChangeQuickRedirect changeQuickRedirect = ItemGameWikiChatTeamV2Binding.changeQuickRedirect;
		Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachToParentBoxed}, null, changeQuickRedirect, true, 30129, clsArr, ItemGameWikiChatTeamV2Binding.class);
		// Falls back to the full overload with the default component when the proxy leaves the
		// call unsupported.
		return patchProxyResult.isSupported ? (ItemGameWikiChatTeamV2Binding) patchProxyResult.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemGameWikiChatTeamV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
		// Inflates the v2 layout under viewGroup, attaching it only when attachToParent is true,
		// and returns the binding.
		return (ItemGameWikiChatTeamV2Binding)
				ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_chat_team_v2, viewGroup, attachToParent, component);
	}

	@Deprecated
	@NonNull
	public static ItemGameWikiChatTeamV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
		// Inflates with a null parent and no attach; the caller owns placing the root and applying
		// its layout params.
		return (ItemGameWikiChatTeamV2Binding)
				ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_chat_team_v2, null, false, component);
	}
}
