/*
 * Holds the view references for the nim_message_item_vote layout: a header, the option list, a
 * count line and an action row of three texts separated by two dividers. Callers either inflate
 * the layout through the static factories or wrap an existing view with bind. Each public factory
 * first consults PatchProxy.proxy and returns early when it reports isSupported. Otherwise it
 * reaches a deprecated overload that pins the layout id and defers to ViewDataBinding, with the
 * default component filled in along the way.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class NimMessageItemVoteBinding extends ViewDataBinding {
	/**
	 * Shared hook that each factory's PatchProxy.proxy call reads before the factory does its own
	 * work.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@NonNull
	public final LinearLayout llAction;

	@NonNull
	public final RelativeLayout rlTop;

	@NonNull
	public final RecyclerView rvVoteOptions;

	@NonNull
	public final TextView tvActionEnd;

	@NonNull
	public final TextView tvActionResent;

	@NonNull
	public final TextView tvActionVote;

	@NonNull
	public final TextView tvCount;

	@NonNull
	public final TextView tvVoteTitle;

	@NonNull
	public final TextView tvVoteType;

	@NonNull
	public final View vDivider1;

	@NonNull
	public final View vDivider2;

	/**
	 * Assigns the views once; because they are final, a binding instance never points at a
	 * different view tree. _localFieldCount goes to ViewDataBinding unchanged.
	 */
	public NimMessageItemVoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                                    LinearLayout llAction, RelativeLayout rlTop, RecyclerView rvVoteOptions, TextView tvActionEnd, TextView tvActionResent, TextView tvActionVote, TextView tvCount, TextView tvVoteTitle, TextView tvVoteType, View vDivider1, View vDivider2
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.llAction = llAction;
		this.rlTop = rlTop;
		this.rvVoteOptions = rvVoteOptions;
		this.tvActionEnd = tvActionEnd;
		this.tvActionResent = tvActionResent;
		this.tvActionVote = tvActionVote;
		this.tvCount = tvCount;
		this.tvVoteTitle = tvVoteTitle;
		this.tvVoteType = tvVoteType;
		this.vDivider1 = vDivider1;
		this.vDivider2 = vDivider2;
	}

	@NonNull
	public static NimMessageItemVoteBinding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78632, new Class[]{LayoutInflater.class}, NimMessageItemVoteBinding.class);
		if (result.isSupported) {
			return (NimMessageItemVoteBinding) result.result;
		}
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static NimMessageItemVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// The boolean travels to the proxy boxed as a Byte of 1 or 0, with boolean.class recorded
		// in the matching Class slot.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 78631, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemVoteBinding.class);
		if (result.isSupported) {
			return (NimMessageItemVoteBinding) result.result;
		}
		// With no proxy result, root and attachToRoot pass through and the default component is
		// added.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}


	@Deprecated
	@NonNull
	public static NimMessageItemVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Every inflate path reaches inflateInternal with nim_message_item_vote, whatever overload
		// the caller chose.
		return ViewDataBinding.<NimMessageItemVoteBinding>inflateInternal(inflater, R.layout.nim_message_item_vote, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static NimMessageItemVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Same as passing root null and attachToRoot false; the returned view has no parent until
		// the caller adds it.
		return ViewDataBinding.<NimMessageItemVoteBinding>inflateInternal(inflater, R.layout.nim_message_item_vote, null, false, component);
	}

	public static NimMessageItemVoteBinding bind(@NonNull View view) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78633, new Class[]{View.class}, NimMessageItemVoteBinding.class);
		if (result.isSupported) {
			return (NimMessageItemVoteBinding) result.result;
		}
		// Falls back to the deprecated bind with the default component when the proxy does not
		// handle the call.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static NimMessageItemVoteBinding bind(@NonNull View view, @Nullable Object component) {
		// Looks up or creates the binding for view under this layout id, and casts it to this
		// type.
		return (NimMessageItemVoteBinding) bind(component, view, R.layout.nim_message_item_vote);
	}
}
