/*
 * Declares the binding for the recommended-user item layout: seven views, including a FollowBtnV2,
 * held as public final fields, plus static factories that inflate the layout or bind an existing
 * view. Each non-deprecated factory first offers the call to PatchProxy and returns the patched
 * result when it is supported. Otherwise it supplies DataBindingUtil's default component and hands
 * off to the deprecated overload. That overload calls inflateInternal or bind with this layout's
 * resource id and casts the result to this type.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.FollowBtnV2;

/**
 * DataBinding for item_recommend_user_vh
 */
public abstract class ItemRecommendUserVhBinding extends ViewDataBinding {
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	@NonNull
	public final ImageView closeIv;
	
	@NonNull
	public final FollowBtnV2 followBtn;
	
	@NonNull
	public final TextView userDesTv;
	
	@NonNull
	public final ImageView userFlagIv;
	
	@NonNull
	public final ImageView userHeadIv;
	
	@NonNull
	public final TextView userNameCenterTv;
	
	@NonNull
	public final TextView userNameTv;
	
	/**
	 * Parameters arrive in the same order as the fields are assigned, so an implementing class
	 * must pass its views in exactly this order.
	 */
	public ItemRecommendUserVhBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView closeIv
		, FollowBtnV2 followBtn
		, TextView userDesTv
		, ImageView userFlagIv
		, ImageView userHeadIv
		, TextView userNameCenterTv
		, TextView userNameTv
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.closeIv = closeIv;
		this.followBtn = followBtn;
		this.userDesTv = userDesTv;
		this.userFlagIv = userFlagIv;
		this.userHeadIv = userHeadIv;
		this.userNameCenterTv = userNameCenterTv;
		this.userNameTv = userNameTv;
	}
	@NonNull
	public static ItemRecommendUserVhBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object[] argument
		// list, while the Class[] array still records the primitive boolean type.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72694, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemRecommendUserVhBinding.class);
		if (result.isSupported) {
			return (ItemRecommendUserVhBinding) result.result;
		}
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated()
	@NonNull
	public static ItemRecommendUserVhBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates item_recommend_user_vh under root, attaching it only when
		// attachToRoot is true, and returns the binding for the inflated view.
		return (ItemRecommendUserVhBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_recommend_user_vh, root, attachToRoot, component);
	}
	
	@NonNull
	public static ItemRecommendUserVhBinding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72695, new Class[]{LayoutInflater.class}, ItemRecommendUserVhBinding.class);
		if (result.isSupported) {
			return (ItemRecommendUserVhBinding) result.result;
		}
		// Delegates to the two-argument overload, which inflates with a null parent and
		// attachToRoot false, so the view comes back detached.
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated()
	@NonNull
	public static ItemRecommendUserVhBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return (ItemRecommendUserVhBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_recommend_user_vh, null, false, component);
	}
	
	public static ItemRecommendUserVhBinding bind(@NonNull View view) {
		// Same patch check as the inflate overloads; the unpatched path binds an already inflated
		// view tree instead of inflating a new one.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72696, new Class[]{View.class}, ItemRecommendUserVhBinding.class);
		if (result.isSupported) {
			return (ItemRecommendUserVhBinding) result.result;
		}
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated()
	public static ItemRecommendUserVhBinding bind(@NonNull View view, @Nullable Object component) {
		// Binds view as an item_recommend_user_vh layout through ViewDataBinding.bind, using the
		// given component.
		return (ItemRecommendUserVhBinding)bind(component, view, R.layout.item_recommend_user_vh);
	}
}
