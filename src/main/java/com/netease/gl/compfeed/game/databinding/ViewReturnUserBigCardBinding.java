/*
 * Declares the base binding for the return-user big card layout, holding final references to the
 * card's views and offering static bind and inflate factories. Each non-deprecated factory first
 * asks PatchProxy whether a patch handles the call, and returns that result if so. Otherwise it
 * supplies DataBindingUtil.getDefaultComponent() and calls the matching deprecated overload. That
 * overload hands this layout's id to ViewDataBinding and casts the result. The view fields are set
 * once, in the constructor that the subclass calls with views taken from its bindings array.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ViewReturnUserBigCardBinding extends ViewDataBinding {
	/**
	 * Passed to every PatchProxy.proxy call in this class as the redirect to consult.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
	public final ItemGameActionView itemGameActionView;
	@NonNull
	public final ImageView ivArrow;
	@NonNull
	public final CircleImageView ivAvatar1;
	@NonNull
	public final CircleImageView ivAvatar2;
	@NonNull
	public final CircleImageView ivAvatar3;
	@NonNull
	public final ImageView ivMainImage;
	@NonNull
	public final ImageView ivReward1;
	@NonNull
	public final ImageView ivReward2;
	@NonNull
	public final ImageView ivReward3;
	@NonNull
	public final LinearLayout llAvatars;
	@NonNull
	public final LinearLayout llMoreGames;
	@NonNull
	public final LinearLayout llRewards;
	@NonNull
	public final TextView tvMoreGames;
	@NonNull
	public final View viewBackground;
	@NonNull
	public final View viewGradientOverlay;

	/**
	 * Assigns each view exactly once. The argument order here is the order that the subclass's
	 * casts must follow.
	 */
	public ViewReturnUserBigCardBinding(Object bindingComponent, View view, int localFieldCount, ItemGameActionView itemGameActionView, ImageView ivArrow, CircleImageView ivAvatar1, CircleImageView ivAvatar2, CircleImageView ivAvatar3, ImageView ivMainImage, ImageView ivReward1, ImageView ivReward2, ImageView ivReward3, LinearLayout llAvatars, LinearLayout llMoreGames, LinearLayout llRewards, TextView tvMoreGames, View viewBackground, View viewGradientOverlay) {
		// localFieldCount is the superclass's local field count, and the subclass passes 0.
		super(bindingComponent, view, localFieldCount);
		this.itemGameActionView = itemGameActionView;
		this.ivArrow = ivArrow;
		this.ivAvatar1 = ivAvatar1;
		this.ivAvatar2 = ivAvatar2;
		this.ivAvatar3 = ivAvatar3;
		this.ivMainImage = ivMainImage;
		this.ivReward1 = ivReward1;
		this.ivReward2 = ivReward2;
		this.ivReward3 = ivReward3;
		this.llAvatars = llAvatars;
		this.llMoreGames = llMoreGames;
		this.llRewards = llRewards;
		this.tvMoreGames = tvMoreGames;
		this.viewBackground = viewBackground;
		this.viewGradientOverlay = viewGradientOverlay;
	}

	public static ViewReturnUserBigCardBinding bind(@NonNull View view) {
		// The Object[] of arguments and the Class[] of parameter types describe this call to
		// PatchProxy. The true flag marks it as static, which is why null is passed in place of an
		// instance.
		ChangeQuickRedirect changeQuickRedirect = ViewReturnUserBigCardBinding.changeQuickRedirect;
		Class[] clsArr = {View.class};
		PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 55145,
				clsArr, ViewReturnUserBigCardBinding.class);
		// Without a patch result, this falls back to the two-argument bind with the default
		// component. A caller with no component therefore gets the same result as one passing
		// DataBindingUtil.getDefaultComponent() explicitly.
		return proxy.isSupported ? (ViewReturnUserBigCardBinding) proxy.result
				: bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ViewReturnUserBigCardBinding bind(@NonNull View view, @Nullable Object component) {
		// ViewDataBinding.bind is given this card's layout id, and its result is cast to this
		// binding type.
		return (ViewReturnUserBigCardBinding) ViewDataBinding.bind(component, view, R.layout.view_return_user_big_card);
	}

	@NonNull
	public static ViewReturnUserBigCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
		ChangeQuickRedirect changeQuickRedirect = ViewReturnUserBigCardBinding.changeQuickRedirect;
		Class[] clsArr = { LayoutInflater.class };
		PatchProxyResult proxy = PatchProxy.proxy(new Object[] { layoutInflater }, null, changeQuickRedirect, true,
				55144, clsArr, ViewReturnUserBigCardBinding.class);
		// Without a patch result, this delegates to inflate(layoutInflater, component), which
		// inflates with no parent and without attaching.
		return proxy.isSupported ? (ViewReturnUserBigCardBinding) proxy.result
				: inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ViewReturnUserBigCardBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup, boolean attachToRoot) {
		// attachToRoot is boxed as a Byte holding 1 or 0 for the proxy's Object[] arguments, so
		// true becomes 1. The Class[] still lists Boolean.TYPE for that parameter.
		Byte bValueOf = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
		ChangeQuickRedirect changeQuickRedirect = ViewReturnUserBigCardBinding.changeQuickRedirect;
		Class[] clsArr = { LayoutInflater.class, ViewGroup.class, Boolean.TYPE };
		PatchProxyResult proxy = PatchProxy.proxy(new Object[] { layoutInflater, viewGroup, bValueOf }, null,
				changeQuickRedirect, true, 55143, clsArr, ViewReturnUserBigCardBinding.class);
		// With no patch result, all three arguments pass unchanged to the four-argument overload
		// along with the default component.
		return proxy.isSupported ? (ViewReturnUserBigCardBinding) proxy.result
				: inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewReturnUserBigCardBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
		// attachToRoot decides whether the inflated root is attached to viewGroup.
		return (ViewReturnUserBigCardBinding) ViewDataBinding.inflateInternal(layoutInflater,
				R.layout.view_return_user_big_card, viewGroup, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static ViewReturnUserBigCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
		// A null parent and false for attachToRoot mean the inflated root comes back unattached,
		// and the caller must add it to a view hierarchy.
		return (ViewReturnUserBigCardBinding) ViewDataBinding.inflateInternal(layoutInflater,
				R.layout.view_return_user_big_card, null, false, component);
	}
}
