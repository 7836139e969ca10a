/*
 * Declares the typed view handles for the holder_component_u5_challenge layout and provides static
 * factories that create a binding by inflating that layout or by attaching to an existing view.
 * Every factory resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's resource id, and the concrete subclass is chosen and built there. Each non-deprecated
 * overload first offers the call to a PatchProxy hook. If the hook does not handle it, the
 * overload fills in DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin,
 * which takes the binding component explicitly.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class HolderComponentU5ChallengeBinding extends ViewDataBinding {
	public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout flExpand;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final IncludeComponentU5ChallengeMapBinding mapLayout;

    @NonNull
    public final IncludeComponentU5ChallengeRewardBinding rewardLayout;

    @NonNull
    public final RelativeLayout rlChallengeToolbar;

    @NonNull
    public final FrameLayout rlFrameworkTitle;

    @NonNull
    public final ImageView ivChallengeAction;

    @NonNull
    public final ImageView ivCollapseBg;

    @NonNull
    public final ImageView ivExpandBg;

    @NonNull
    public final ImageView ivStateArrow;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final LinearLayout llState;

    @NonNull
    public final LinearLayout llTip;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit1;

    @NonNull
    public final TextView tvUnit2;

    @NonNull
    public final View vFrameworkContent;

  /**
   * _localFieldCount is passed by the subclass and sizes the parent's table of observed fields.
   * The remaining arguments are already-resolved views, stored unchanged so that every public
   * field is set once and stays final.
   */
  public HolderComponentU5ChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout flExpand, FrameLayout flTitle, ImageView ivChallengeAction, ImageView ivCollapseBg, ImageView ivExpandBg, ImageView ivStateArrow, ImageView ivTitle, LinearLayout llState, LinearLayout llTip, IncludeComponentU5ChallengeMapBinding mapLayout, IncludeComponentU5ChallengeRewardBinding rewardLayout, RelativeLayout rlChallengeToolbar, FrameLayout rlFrameworkTitle, TextView tvDay, TextView tvHour, TextView tvState, TextView tvTip, TextView tvTitle, TextView tvUnit1, TextView tvUnit2, View vFrameworkContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flExpand = flExpand;
    this.flTitle = flTitle;
    this.ivChallengeAction = ivChallengeAction;
    this.ivCollapseBg = ivCollapseBg;
    this.ivExpandBg = ivExpandBg;
    this.ivStateArrow = ivStateArrow;
    this.ivTitle = ivTitle;
    this.llState = llState;
    this.llTip = llTip;
    this.mapLayout = mapLayout;
    this.rewardLayout = rewardLayout;
    this.rlChallengeToolbar = rlChallengeToolbar;
    this.rlFrameworkTitle = rlFrameworkTitle;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvState = tvState;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.vFrameworkContent = vFrameworkContent;
  }

  @NonNull
  public static HolderComponentU5ChallengeBinding inflate(@NonNull LayoutInflater inflater) {
	// The argument array and type array must match the overload's signature so that a patch can
	// route the call. A supported result is returned in place of normal inflation.
	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null, changeQuickRedirect, true, 29247, new Class[]{LayoutInflater.class}, HolderComponentU5ChallengeBinding.class);
	if(result.isSupported){
		return (HolderComponentU5ChallengeBinding)result.result;
	}
    	// Uses the app-wide default binding component. It may be null if none has been set.
    	return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderComponentU5ChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // Passing a null parent with attachToRoot false means the root view is inflated detached and
    // gets no layout params from a parent.
    return ViewDataBinding.<HolderComponentU5ChallengeBinding>inflateInternal(inflater, R.layout.holder_component_u5_challenge, null, false, _bindingComponent);
  }

  @NonNull
  public static HolderComponentU5ChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
	// The boolean is boxed as a Byte, 1 for true and 0 for false, because the proxy takes an
	// Object array.
	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},null, changeQuickRedirect, true, 29246, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentU5ChallengeBinding.class);
	if(result.isSupported){
		return (HolderComponentU5ChallengeBinding)result.result;
	}
    	return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderComponentU5ChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
    // If attachToRoot is true and root is non-null, the inflated view is added to root. The
    // returned binding still refers to the layout's own root view.
    return ViewDataBinding.<HolderComponentU5ChallengeBinding>inflateInternal(inflater, R.layout.holder_component_u5_challenge, root, attachToRoot, _bindingComponent);
  }

  public static HolderComponentU5ChallengeBinding bind(@NonNull View view) {
	// Same hook pattern as inflate, with its own patch id for bind(View).
	PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null, changeQuickRedirect, true, 29248, new Class[]{View.class}, HolderComponentU5ChallengeBinding.class);
	if(result.isSupported){
		return (HolderComponentU5ChallengeBinding)result.result;
	}
    	return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderComponentU5ChallengeBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast relies on view having been inflated from holder_component_u5_challenge. The
    // framework looks up the binding for that layout id, so a view from another layout will not
    // yield this type.
    return (HolderComponentU5ChallengeBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.holder_component_u5_challenge);
  }
}
