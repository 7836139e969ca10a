/*
 * Holds typed references to the views of the nim_message_item_common_tip_card layout and offers
 * static inflate and bind helpers for it. The three non-deprecated helpers first let PatchProxy
 * answer through changeQuickRedirect. Failing that, they delegate with DataBindingUtil's default
 * component to deprecated overloads that call ViewDataBinding with the layout id. The view fields
 * are final and are filled once by the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class NimMessageItemCommonTipCardBinding extends ViewDataBinding {

  /**
   * Static hook consulted by every PatchProxy call here; the other state is the final view fields.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Barrier barrierDescBottom;

  @NonNull
  public final Barrier barrierTitleBottom;

  /**
   * In the subclass this field receives slot 0, the layout's root view, rather than a child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final RoundedImageView ivTitleIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters follow alphabetical field order, barrierDescBottom first and tvTitle last; a
   * subclass that passes them in another order assigns views to the wrong fields.
   */
  public NimMessageItemCommonTipCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierDescBottom, Barrier barrierTitleBottom,
      ConstraintLayout clRoot, View dividerBottom, View dividerTop, RoundedImageView ivTitleIcon,
      TextView tvContent, TextView tvDesc, TextView tvDescTitle, TextView tvJump, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierDescBottom = barrierDescBottom;
    this.barrierTitleBottom = barrierTitleBottom;
    this.clRoot = clRoot;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivTitleIcon = ivTitleIcon;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvJump = tvJump;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NimMessageItemCommonTipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // When the hook reports isSupported, its result is cast and returned as is; otherwise the
    // default component path runs.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78572, new Class[]{LayoutInflater.class}, NimMessageItemCommonTipCardBinding.class);
    if(proxy.isSupported) {
      return (NimMessageItemCommonTipCardBinding) proxy.result;
    }
    // This resolves to the overload that inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimMessageItemCommonTipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so it fits the object argument
    // array.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78571, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemCommonTipCardBinding.class);
    if(proxy.isSupported) {
      return (NimMessageItemCommonTipCardBinding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimMessageItemCommonTipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added under root; when false, root, if given, only
    // shapes the layout parameters.
    return ViewDataBinding.<NimMessageItemCommonTipCardBinding>inflateInternal(inflater, R.layout.nim_message_item_common_tip_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimMessageItemCommonTipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached, so the caller must place it in a container.
    return ViewDataBinding.<NimMessageItemCommonTipCardBinding>inflateInternal(inflater, R.layout.nim_message_item_common_tip_card, null, false, component);
  }

  public static NimMessageItemCommonTipCardBinding bind(@NonNull View view) {
    // This is patched in the same way as inflate, under its own numeric id.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78573, new Class[]{View.class}, NimMessageItemCommonTipCardBinding.class);
    if(proxy.isSupported) {
      return (NimMessageItemCommonTipCardBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimMessageItemCommonTipCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout id.
    return (NimMessageItemCommonTipCardBinding)bind(component, view, R.layout.nim_message_item_common_tip_card);
  }
}
