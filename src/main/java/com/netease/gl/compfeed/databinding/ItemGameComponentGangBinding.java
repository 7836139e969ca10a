/*
 * Holds typed references to the twenty-one views of the item_game_component_gang layout, root
 * included, and offers static ways to get an instance, either by inflating that layout or by
 * wrapping a view already inflated from it. The one-argument inflate, the three-argument inflate
 * and the one-argument bind first pass their arguments to PatchProxy and return its result when
 * that result is supported. Otherwise they add DataBindingUtil's default component and call the
 * deprecated overloads, which do the work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_game_component_gang. Every field is final and is
 * assigned once in the constructor. The MarqueeView and FakeBoldEmojiTextView fields keep their
 * own types, so callers reach those widgets without casts.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.service.base.widget.MarqueeView;

public abstract class ItemGameComponentGangBinding extends ViewDataBinding {
	/**
	 * Static hook read by the three proxied methods here; the deprecated overloads never consult
	 * it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Root of the layout; the concrete binding takes it from slot 0, not from an id lookup.
	 */
	@NonNull
	public final LinearLayout clContent;

	@NonNull
	public final LinearLayout firstLineContainer;

	@NonNull
	public final LinearLayout gangNotify;

	@NonNull
	public final RelativeLayout gangRankLayout;

	@NonNull
	public final LinearLayout gangStatus;

	@NonNull
	public final RelativeLayout gangTodo;

	@NonNull
	public final ImageView ivGangIcon;

	@NonNull
	public final ImageView ivGangRank;

	@NonNull
	public final ImageView ivMore;

	@NonNull
	public final ImageView ivNotify;

	@NonNull
	public final ImageView ivStatus;

	@NonNull
	public final TextView jumpTeam;

	@NonNull
	public final MarqueeView marqueeNotify;

	@NonNull
	public final MarqueeView marqueeTodo;

	@NonNull
	public final LinearLayout rlGangHead;

	@NonNull
	public final TextView tvChatRoomOnlineNum;

	@NonNull
	public final FakeBoldEmojiTextView tvGangName;

	@NonNull
	public final FakeBoldEmojiTextView tvGangTitle;

	@NonNull
	public final FakeBoldEmojiTextView tvJumpForthLine;

	@NonNull
	public final FakeBoldEmojiTextView tvStatus;

	/**
	 * Typed as a plain View, so only View methods are reachable without a cast.
	 */
	@NonNull
	public final View vDivider;

	/**
	 * Parameters follow the alphabetical order of the field names, not the slot order. The
	 * subclass does the slot-to-parameter mapping, for example slot 8 to firstLineContainer, so
	 * adding or reordering a parameter means updating that mapping as well.
	 */
	public ItemGameComponentGangBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clContent, LinearLayout firstLineContainer, LinearLayout gangNotify, RelativeLayout gangRankLayout, LinearLayout gangStatus, RelativeLayout gangTodo, ImageView ivGangIcon, ImageView ivGangRank, ImageView ivMore, ImageView ivNotify, ImageView ivStatus, TextView jumpTeam, MarqueeView marqueeNotify, MarqueeView marqueeTodo, LinearLayout rlGangHead, TextView tvChatRoomOnlineNum, FakeBoldEmojiTextView tvGangName, FakeBoldEmojiTextView tvGangTitle, FakeBoldEmojiTextView tvJumpForthLine, FakeBoldEmojiTextView tvStatus, View vDivider) {
		super(_bindingComponent, _root, _localFieldCount);
		this.clContent = clContent;
		this.firstLineContainer = firstLineContainer;
		this.gangNotify = gangNotify;
		this.gangRankLayout = gangRankLayout;
		this.gangStatus = gangStatus;
		this.gangTodo = gangTodo;
		this.ivGangIcon = ivGangIcon;
		this.ivGangRank = ivGangRank;
		this.ivMore = ivMore;
		this.ivNotify = ivNotify;
		this.ivStatus = ivStatus;
		this.jumpTeam = jumpTeam;
		this.marqueeNotify = marqueeNotify;
		this.marqueeTodo = marqueeTodo;
		this.rlGangHead = rlGangHead;
		this.tvChatRoomOnlineNum = tvChatRoomOnlineNum;
		this.tvGangName = tvGangName;
		this.tvGangTitle = tvGangTitle;
		this.tvJumpForthLine = tvJumpForthLine;
		this.tvStatus = tvStatus;
		this.vDivider = vDivider;
	}

	@NonNull
	public static ItemGameComponentGangBinding inflate(@NonNull LayoutInflater inflater) {
		// A supported proxy result replaces the whole method; the fallback below is then skipped.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30094, new Class[]{LayoutInflater.class}, ItemGameComponentGangBinding.class);
		if (proxyResult.isSupported) {
			return (ItemGameComponentGangBinding) proxyResult.result;
		}
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemGameComponentGangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// attachToRoot travels as a Byte of 1 or 0 inside the argument array, with boolean.class
		// as its declared type.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 30093, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameComponentGangBinding.class);
		if (proxyResult.isSupported) {
			return (ItemGameComponentGangBinding) proxyResult.result;
		}
		// Fallback: the same inflation with the default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemGameComponentGangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Attaches the inflated tree to root only when attachToRoot is true; root may be null.
		return ViewDataBinding.<ItemGameComponentGangBinding>inflateInternal(inflater, R.layout.item_game_component_gang, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static ItemGameComponentGangBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Detached inflation: null parent and no attaching.
		return ViewDataBinding.<ItemGameComponentGangBinding>inflateInternal(inflater, R.layout.item_game_component_gang, null, false, component);
	}

	public static ItemGameComponentGangBinding bind(@NonNull View view) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30095, new Class[]{View.class}, ItemGameComponentGangBinding.class);
		if (proxyResult.isSupported) {
			return (ItemGameComponentGangBinding) proxyResult.result;
		}
		// The view passed in is expected to come from item_game_component_gang, because that
		// layout id is handed to bind.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemGameComponentGangBinding bind(@NonNull View view, @Nullable Object component) {
		// The general binding type returned by ViewDataBinding.bind is cast to this class.
		return (ItemGameComponentGangBinding) bind(component, view, R.layout.item_game_component_gang);
	}
}
