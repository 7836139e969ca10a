/*
 * Declares the binding type for the item_game_wiki_chat_team layout, which exposes one
 * RecyclerView, along with the static factories that produce it. The non-deprecated bind and
 * inflate entry points first pass the call and its arguments to the Robust PatchProxy through the
 * class-wide changeQuickRedirect. Only when the proxy does not report the call as supported do
 * they fall through to the deprecated overloads, using DataBindingUtil's default component. Those
 * overloads hand this layout resource to ViewDataBinding, which builds the concrete binding; the
 * result is cast back to this type.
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

public abstract class ItemGameWikiChatTeamBinding extends ViewDataBinding {

	/**
	 * Read by each static factory before its normal path runs; when the proxy reports a call as
	 * supported, the proxy's result replaces the normal one.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * View taken from the layout and handed in by the subclass constructor; being final, it stays
	 * the same for the binding's lifetime.
	 */
	@NonNull
	public final RecyclerView recyclerView;

	public ItemGameWikiChatTeamBinding(
			Object _bindingComponent,
			View _root,
			int _localFieldCount,
			RecyclerView recyclerView
	) {
		// The local field count goes to ViewDataBinding unchanged; the Impl subclass passes 0
		// because this layout observes no fields.
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
	}

	public static ItemGameWikiChatTeamBinding bind(@NonNull View view) {
		ChangeQuickRedirect changeQuickRedirect = ItemGameWikiChatTeamBinding.changeQuickRedirect;
		Class[] clsArr = {View.class};
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30127, clsArr, ItemGameWikiChatTeamBinding.class);
		// A supported proxy result is cast and returned as it is; otherwise the view is bound with
		// the default component.
		return patchProxyResult.isSupported ? (ItemGameWikiChatTeamBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemGameWikiChatTeamBinding bind(@NonNull View view, @Nullable Object component) {
		// ViewDataBinding.bind resolves the binding registered for this layout resource, so the
		// cast holds only for a view inflated from that layout.
		return (ItemGameWikiChatTeamBinding) ViewDataBinding.bind(component, view, R.layout.item_game_wiki_chat_team);
	}

	@NonNull
	public static ItemGameWikiChatTeamBinding inflate(@NonNull LayoutInflater layoutInflater) {
		ChangeQuickRedirect changeQuickRedirect = ItemGameWikiChatTeamBinding.changeQuickRedirect;
		Class[] clsArr = {LayoutInflater.class};
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30126, clsArr, ItemGameWikiChatTeamBinding.class);
		return patchProxyResult.isSupported ? (ItemGameWikiChatTeamBinding) patchProxyResult.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemGameWikiChatTeamBinding inflate(
			@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup,
			boolean attachToParent
	) {
		// The flag is boxed so it fits the proxy's Object[] argument array, while clsArr still
		// declares the parameter as a primitive boolean.
		Byte attachToParentBoxed = new Byte(attachToParent ? (byte) 1 : (byte) 0);
		ChangeQuickRedirect changeQuickRedirect = ItemGameWikiChatTeamBinding.changeQuickRedirect;
		Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachToParentBoxed}, null, changeQuickRedirect, true, 30125, clsArr, ItemGameWikiChatTeamBinding.class);
		// Without a patched result, this delegates to the four-argument overload with the default
		// component.
		return patchProxyResult.isSupported ? (ItemGameWikiChatTeamBinding) patchProxyResult.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemGameWikiChatTeamBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
		// inflateInternal inflates the layout under viewGroup, attaches the root only when
		// attachToParent is true, and returns the binding for the new views.
		return (ItemGameWikiChatTeamBinding)
				ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_chat_team, viewGroup, attachToParent, component);
	}

	@Deprecated
	@NonNull
	public static ItemGameWikiChatTeamBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
		// With no parent, the root's XML layout attributes do not become layout params, and the
		// caller must add the returned root to a container itself.
		return (ItemGameWikiChatTeamBinding)
				ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_chat_team, null, false, component);
	}
}
