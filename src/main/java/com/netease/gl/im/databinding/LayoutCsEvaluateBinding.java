/*
 * Holds typed references to the twenty id'd views of the cs evaluate layout and offers static bind
 * and inflate entry points. Overloads without a component fetch DataBindingUtil's default
 * component and forward to the component-taking form. That form calls ViewDataBinding with this
 * layout's id and casts the result. A concrete subclass supplies every view through the
 * constructor, so the fields are fixed once the binding exists.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.keyboard.GLEmojiEditorText;

public abstract class LayoutCsEvaluateBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Typed as GLEmojiEditorText, so callers reach its own API without a cast.
   */
  @NonNull
  public final GLEmojiEditorText etEvaluate;

  @NonNull
  public final AppCompatImageView ivCsEvaluateLoading;

  /**
   * The five star fields come from slots 3 to 7 of the subclass's bindings array, with star 1 at
   * slot 3.
   */
  @NonNull
  public final ImageView ivCsEvaluateStar1;

  @NonNull
  public final ImageView ivCsEvaluateStar2;

  @NonNull
  public final ImageView ivCsEvaluateStar3;

  @NonNull
  public final ImageView ivCsEvaluateStar4;

  @NonNull
  public final ImageView ivCsEvaluateStar5;

  @NonNull
  public final LinearLayout llInputArea;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final ConstraintLayout rlEvaluateHead;

  @NonNull
  public final TextView tvCommitBtn;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvEvaluateConclusion;

  /**
   * The four extra text fields map to slots 15 to 18, in order.
   */
  @NonNull
  public final TextView tvEvaluateExtra1;

  @NonNull
  public final TextView tvEvaluateExtra2;

  @NonNull
  public final TextView tvEvaluateExtra3;

  @NonNull
  public final TextView tvEvaluateExtra4;

  @NonNull
  public final TextView tvThanksEvaluate;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final LinearLayout vRoot;

  /**
   * Parameters follow the field declaration order, which is alphabetical rather than slot order,
   * so the subclass must pass views in exactly this sequence; that subclass passes 0 for
   * _localFieldCount.
   */
  public LayoutCsEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GLEmojiEditorText etEvaluate, AppCompatImageView ivCsEvaluateLoading, ImageView ivCsEvaluateStar1,
      ImageView ivCsEvaluateStar2, ImageView ivCsEvaluateStar3, ImageView ivCsEvaluateStar4,
      ImageView ivCsEvaluateStar5, LinearLayout llInputArea, RelativeLayout rlData,
      ConstraintLayout rlEvaluateHead, TextView tvCommitBtn, TextView tvEvaluate,
      TextView tvEvaluateConclusion, TextView tvEvaluateExtra1, TextView tvEvaluateExtra2,
      TextView tvEvaluateExtra3, TextView tvEvaluateExtra4, TextView tvThanksEvaluate,
      ImageView vClose, LinearLayout vRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEvaluate = etEvaluate;
    this.ivCsEvaluateLoading = ivCsEvaluateLoading;
    this.ivCsEvaluateStar1 = ivCsEvaluateStar1;
    this.ivCsEvaluateStar2 = ivCsEvaluateStar2;
    this.ivCsEvaluateStar3 = ivCsEvaluateStar3;
    this.ivCsEvaluateStar4 = ivCsEvaluateStar4;
    this.ivCsEvaluateStar5 = ivCsEvaluateStar5;
    this.llInputArea = llInputArea;
    this.rlData = rlData;
    this.rlEvaluateHead = rlEvaluateHead;
    this.tvCommitBtn = tvCommitBtn;
    this.tvEvaluate = tvEvaluate;
    this.tvEvaluateConclusion = tvEvaluateConclusion;
    this.tvEvaluateExtra1 = tvEvaluateExtra1;
    this.tvEvaluateExtra2 = tvEvaluateExtra2;
    this.tvEvaluateExtra3 = tvEvaluateExtra3;
    this.tvEvaluateExtra4 = tvEvaluateExtra4;
    this.tvThanksEvaluate = tvThanksEvaluate;
    this.vClose = vClose;
    this.vRoot = vRoot;
  }

  public static LayoutCsEvaluateBinding bind(@NonNull View view) {
    // If PatchProxy reports the call as supported, its result is returned in place of the normal
    // bind; the inflate overloads below open with the same check.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78426, new Class[]{View.class}, LayoutCsEvaluateBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutCsEvaluateBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCsEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding with this layout's id; the cast assumes the returned binding
    // belongs to that layout.
    return (LayoutCsEvaluateBinding)bind(component, view, R.layout.layout_cs_evaluate);
  }

  @NonNull
  public static LayoutCsEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78425, new Class[]{LayoutInflater.class}, LayoutCsEvaluateBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutCsEvaluateBinding) proxyResult.result;
    }
    // Continues into the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCsEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte (1 for true, 0 for false) because the argument array holds
    // objects, while boolean.class keeps the declared type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78424, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutCsEvaluateBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutCsEvaluateBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCsEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only informs
    // the layout parameters.
    return (LayoutCsEvaluateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_cs_evaluate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCsEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutCsEvaluateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_cs_evaluate, null, false, component);
  }
}
