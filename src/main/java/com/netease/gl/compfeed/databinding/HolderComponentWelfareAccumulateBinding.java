/*
 * Declares the typed view handles for the holder_component_welfare_accumulate layout, which has
 * eight views including the background and "get it" images, a reward list container and three tip
 * text views. It also provides static factories that either inflate the layout or attach to an
 * existing view. Each public overload without a component parameter first offers the call to a
 * PatchProxy hook. If the hook does not handle it, the overload supplies
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id.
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

public abstract class HolderComponentWelfareAccumulateBinding extends ViewDataBinding {
	public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivGetIt;

    @NonNull
    public final LinearLayout llRewardList;

    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final TextView tvTipsDay;

    @NonNull
    public final TextView tvTipsPre;

    @NonNull
    public final TextView tvTipsSuf;

    @NonNull
    public final View vFramework;

  /**
   * The views are supplied already resolved by the generated subclass and stored as final fields.
   * _localFieldCount is forwarded unchanged to size the parent's table of observed fields.
   */
  public HolderComponentWelfareAccumulateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBackground, ImageView ivGetIt, LinearLayout llRewardList, RelativeLayout rlMain, TextView tvTipsDay, TextView tvTipsPre, TextView tvTipsSuf, View vFramework) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.ivGetIt = ivGetIt;
    this.llRewardList = llRewardList;
    this.rlMain = rlMain;
    this.tvTipsDay = tvTipsDay;
    this.tvTipsPre = tvTipsPre;
    this.tvTipsSuf = tvTipsSuf;
    this.vFramework = vFramework;
  }

  @NonNull
  public static HolderComponentWelfareAccumulateBinding inflate(@NonNull LayoutInflater inflater) {
	// If the patch reports the call as handled, its cast result is returned and no inflation
	// happens here.
	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null, changeQuickRedirect, true, 29255, new Class[]{LayoutInflater.class}, HolderComponentWelfareAccumulateBinding.class);
	if(result.isSupported){
		return (HolderComponentWelfareAccumulateBinding)result.result;
	}
    	return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderComponentWelfareAccumulateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The layout is inflated with no parent and attachToRoot false, so the caller decides where
    // the root view goes.
    return ViewDataBinding.<HolderComponentWelfareAccumulateBinding>inflateInternal(inflater, R.layout.holder_component_welfare_accumulate, null, false, _bindingComponent);
  }

  @NonNull
  public static HolderComponentWelfareAccumulateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
	// attachToRoot is boxed as a Byte, 1 or 0, to fit the proxy's Object array, and the type array
	// lists boolean.class to match this signature.
	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},null, changeQuickRedirect, true, 29254, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentWelfareAccumulateBinding.class);
	if(result.isSupported){
		return (HolderComponentWelfareAccumulateBinding)result.result;
	}
    	return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderComponentWelfareAccumulateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true and root is non-null, the new view is added to root as the layout
    // is inflated.
    return ViewDataBinding.<HolderComponentWelfareAccumulateBinding>inflateInternal(inflater, R.layout.holder_component_welfare_accumulate, root, attachToRoot, _bindingComponent);
  }

  public static HolderComponentWelfareAccumulateBinding bind(@NonNull View view) {
	// Hooks bind(View) with its own patch id, apart from the two inflate entry points.
	PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null, changeQuickRedirect, true, 29256, new Class[]{View.class}, HolderComponentWelfareAccumulateBinding.class);
	if(result.isSupported){
		return (HolderComponentWelfareAccumulateBinding)result.result;
	}
    	return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderComponentWelfareAccumulateBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // This returns the binding the framework associates with view for this layout id. The cast
    // assumes view's layout really is holder_component_welfare_accumulate.
    return (HolderComponentWelfareAccumulateBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.holder_component_welfare_accumulate);
  }
}
