/*
 * Holds final, typed references to the 21 views of the honor medal detail dialog layout, and
 * offers static entry points that inflate that layout or bind an existing view to it. Each public
 * factory first asks PatchProxy, with the class-wide changeQuickRedirect, whether it has a
 * replacement result, and returns that result if so. Otherwise it forwards to a deprecated
 * overload that adds DataBindingUtil's default component. That overload hands the layout resource
 * to ViewDataBinding, which returns a binding whose constructor fills every field.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.netease.gl.compfeed.R;

public abstract class DialogHonorMedalDetailLayoutBinding extends ViewDataBinding {
  /**
   * Read by each public factory and passed to PatchProxy.proxy; the normal body runs only when the
   * returned result is not marked supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is assigned exactly once, in the constructor, and never changes afterwards.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final CheckBox cbCreateMedalShare;

  @NonNull
  public final LinearLayout currentStateDesLl;

  @NonNull
  public final TextView currentStateDesTv;

  @NonNull
  public final ImageView currentStateIconIv;

  @NonNull
  public final LinearLayout fansHeadLl;

  @NonNull
  public final ImageView head1;

  @NonNull
  public final ImageView head2;

  @NonNull
  public final ImageView head3;

  @NonNull
  public final RelativeLayout headFl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeadMore;

  @NonNull
  public final ImageView ivHonorIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout signEntryLl;

  @NonNull
  public final TextView signEntryTextTv;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView tvHeadDes;

  @NonNull
  public final TextView tvHonorDesc;

  @NonNull
  public final TextView tvHonorTitle;

  @NonNull
  public final TextView tvNumPlayerGet;

  /**
   * Views arrive in the same alphabetical order as the fields and are stored as given. A subclass
   * must keep this order exactly: seven parameters are ImageViews and seven are TextViews, so
   * swapping two of the same type would still compile but would wire the wrong view.
   */
  public DialogHonorMedalDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAction, CheckBox cbCreateMedalShare, LinearLayout currentStateDesLl,
      TextView currentStateDesTv, ImageView currentStateIconIv, LinearLayout fansHeadLl,
      ImageView head1, ImageView head2, ImageView head3, RelativeLayout headFl, ImageView ivClose,
      ImageView ivHeadMore, ImageView ivHonorIcon, RecyclerView recyclerView,
      LinearLayout signEntryLl, TextView signEntryTextTv, RelativeLayout topRl, TextView tvHeadDes,
      TextView tvHonorDesc, TextView tvHonorTitle, TextView tvNumPlayerGet) {
    // The parent receives the binding component, the root view and the number of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.cbCreateMedalShare = cbCreateMedalShare;
    this.currentStateDesLl = currentStateDesLl;
    this.currentStateDesTv = currentStateDesTv;
    this.currentStateIconIv = currentStateIconIv;
    this.fansHeadLl = fansHeadLl;
    this.head1 = head1;
    this.head2 = head2;
    this.head3 = head3;
    this.headFl = headFl;
    this.ivClose = ivClose;
    this.ivHeadMore = ivHeadMore;
    this.ivHonorIcon = ivHonorIcon;
    this.recyclerView = recyclerView;
    this.signEntryLl = signEntryLl;
    this.signEntryTextTv = signEntryTextTv;
    this.topRl = topRl;
    this.tvHeadDes = tvHeadDes;
    this.tvHonorDesc = tvHonorDesc;
    this.tvHonorTitle = tvHonorTitle;
    this.tvNumPlayerGet = tvNumPlayerGet;
  }

  @NonNull
  public static DialogHonorMedalDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogHonorMedalDetailLayoutBinding.changeQuickRedirect;
    // The argument array and the parameter-type array describe this call to the proxy; the
    // instance is null because the method is static.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28360, new Class[]{LayoutInflater.class}, DialogHonorMedalDetailLayoutBinding.class);
    if (result.isSupported) {
      return (DialogHonorMedalDetailLayoutBinding) result.result;
    }
    // With no replacement, this inflates with the default component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHonorMedalDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated view has no parent, so the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.<DialogHonorMedalDetailLayoutBinding>inflateInternal(inflater, R.layout.dialog_honor_medal_detail_layout, null, false, component);
  }

  @NonNull
  public static DialogHonorMedalDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = DialogHonorMedalDetailLayoutBinding.changeQuickRedirect;
    // attachToRoot is boxed as a Byte of 1 or 0 because the proxy takes its arguments as an Object
    // array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28359, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogHonorMedalDetailLayoutBinding.class);
    if (result.isSupported) {
      return (DialogHonorMedalDetailLayoutBinding) result.result;
    }
    // Same fallback as the single-argument inflate, but the caller's parent and attach flag are
    // kept.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHonorMedalDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, LayoutInflater adds the inflated layout to
    // root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<DialogHonorMedalDetailLayoutBinding>inflateInternal(inflater, R.layout.dialog_honor_medal_detail_layout, root, attachToRoot, component);
  }

  public static DialogHonorMedalDetailLayoutBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogHonorMedalDetailLayoutBinding.changeQuickRedirect;
    // Proxied the same way as inflate, with the view as the only argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28361, new Class[]{View.class}, DialogHonorMedalDetailLayoutBinding.class);
    if (result.isSupported) {
      return (DialogHonorMedalDetailLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHonorMedalDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding for the given
    // layout id.
    return (DialogHonorMedalDetailLayoutBinding)bind(component, view, R.layout.dialog_honor_medal_detail_layout);
  }
}
