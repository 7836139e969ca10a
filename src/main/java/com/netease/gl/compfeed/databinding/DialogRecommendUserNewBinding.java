/*
 * Holds typed references to the views of the dialog_recommend_user_new layout and offers static
 * ways to create or attach them. Each inflate and bind entry first asks PatchProxy whether a
 * replacement body should answer the call; otherwise it falls through to an overload with
 * DataBindingUtil's default component. That overload reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The five view fields are final and set once by the
 * constructor, which receives them from a subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogRecommendUserNewBinding extends ViewDataBinding {
  /**
   * Static hook handed to every PatchProxy.proxy call in this class, so each method consults it
   * before running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The local field count is passed unchanged to ViewDataBinding. The five views are stored as
   * given, and callers rely on each being present, per the NonNull annotations.
   */
  public DialogRecommendUserNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView titleTv, TextView tvFollowAll, RecyclerView userRv,
      View vClickMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.titleTv = titleTv;
    this.tvFollowAll = tvFollowAll;
    this.userRv = userRv;
    this.vClickMask = vClickMask;
  }

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvFollowAll;

  @NonNull
  public final RecyclerView userRv;

  @NonNull
  public final View vClickMask;

  @NonNull
  public static DialogRecommendUserNewBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogRecommendUserNewBinding.changeQuickRedirect;
    // The arguments, a null receiver and the true flag (static call), a number, the parameter
    // types and the return type describe this call to PatchProxy.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28424, new Class[]{LayoutInflater.class}, DialogRecommendUserNewBinding.class);
    // If a replacement handled the call, its result is cast and returned; otherwise inflation goes
    // through the component overload with no parent and no attachment.
    return proxyResult.isSupported ? (DialogRecommendUserNewBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRecommendUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Object array needs a boxed value, so attachToRoot travels as a Byte holding 1 for true
    // and 0 for false, while the declared type stays Boolean.TYPE.
    Byte m = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = DialogRecommendUserNewBinding.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, m}, null, changeQuickRedirect, true, 28423, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogRecommendUserNewBinding.class);
    // Falls through to the four-argument overload, keeping the caller's parent and attach choice.
    return proxyResult.isSupported ? (DialogRecommendUserNewBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @NonNull
  public static DialogRecommendUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that is not replaced ends here or in the overload below, always with this
    // same layout id.
    return ViewDataBinding.<DialogRecommendUserNewBinding>inflateInternal(inflater, R.layout.dialog_recommend_user_new, root, attachToRoot, component);
  }

  @Deprecated @NonNull
  public static DialogRecommendUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<DialogRecommendUserNewBinding>inflateInternal(inflater, R.layout.dialog_recommend_user_new, null, false, component);
  }

  public static DialogRecommendUserNewBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogRecommendUserNewBinding.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28425, new Class[]{View.class}, DialogRecommendUserNewBinding.class);
    // When no replacement answers, the view is bound with the default component from
    // DataBindingUtil.
    return proxyResult.isSupported ? (DialogRecommendUserNewBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecommendUserNewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id, and the result is cast to this
    // type.
    return (DialogRecommendUserNewBinding)ViewDataBinding.bind(component, view, R.layout.dialog_recommend_user_new);
  }
}
