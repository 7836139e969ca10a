/*
 * Gives typed access to the twenty views of R.layout.widget_circle_feed_cps_view. The views cover
 * three containers (cpsLayoutV1, cpsLayoutV2, cpsLayoutV3), each with its own close icon and game
 * action view. Static inflate methods build the view tree, and bind methods wrap one that already
 * exists. Three entry points first offer the call to PatchProxy and only continue when it is not
 * handled: the single-argument inflate, the three-argument inflate and bind(View). When they
 * continue, they use the overload taking an explicit component, supplied by
 * DataBindingUtil.getDefaultComponent(). A subclass has to locate the views and pass them to the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class WidgetCircleFeedCpsViewBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy.proxy call below; this class never writes it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Field types mix platform widgets with ShadowLayout from the com.lihang library and the app's
   * ItemGameActionView and FakeBoldFontTextView. Callers get each view already cast to that type.
   */
  @NonNull
  public final FrameLayout clGameAction;

  @NonNull
  public final LinearLayout cpsLayoutV1;

  @NonNull
  public final ConstraintLayout cpsLayoutV2;

  @NonNull
  public final ShadowLayout cpsLayoutV3;

  /**
   * Three ItemGameActionView fields exist, one per suffix (Custom, Normal, V3). They are separate
   * views, so changing one does not affect the others.
   */
  @NonNull
  public final ItemGameActionView gameActionCustom;

  @NonNull
  public final ItemGameActionView gameActionNormal;

  @NonNull
  public final ItemGameActionView gameActionV3;

  @NonNull
  public final ImageView ivActionCustom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseGameAction;

  @NonNull
  public final ImageView ivCloseV3;

  @NonNull
  public final ImageView ivCpsV3;

  @NonNull
  public final ImageView ivNewVersionBookCustom;

  @NonNull
  public final LinearLayout llNewVersionBookCustom;

  @NonNull
  public final ShadowLayout slGameActionNormal;

  @NonNull
  public final TextView tvActionV3;

  @NonNull
  public final TextView tvCpsSubtitleV3;

  @NonNull
  public final TextView tvCpsTitleV3;

  /**
   * Both FakeBoldFontTextView fields are typed as that class, not TextView, so callers can use its
   * own methods without casting.
   */
  @NonNull
  public final FakeBoldFontTextView tvNewVersionBookCustom;

  @NonNull
  public final FakeBoldFontTextView tvNewVersionBookNormal;

  /**
   * The twenty view parameters follow the fields' alphabetical name order, from clGameAction to
   * tvNewVersionBookNormal. A subclass must supply them in exactly that order. Adding a view means
   * inserting it at the matching position here, in the field list and in every caller of this
   * constructor.
   */
  public WidgetCircleFeedCpsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout clGameAction, LinearLayout cpsLayoutV1,
      ConstraintLayout cpsLayoutV2, ShadowLayout cpsLayoutV3, ItemGameActionView gameActionCustom,
      ItemGameActionView gameActionNormal, ItemGameActionView gameActionV3, ImageView ivActionCustom,
      ImageView ivClose, ImageView ivCloseGameAction, ImageView ivCloseV3, ImageView ivCpsV3,
      ImageView ivNewVersionBookCustom, LinearLayout llNewVersionBookCustom,
      ShadowLayout slGameActionNormal, TextView tvActionV3, TextView tvCpsSubtitleV3,
      TextView tvCpsTitleV3, FakeBoldFontTextView tvNewVersionBookCustom,
      FakeBoldFontTextView tvNewVersionBookNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGameAction = clGameAction;
    this.cpsLayoutV1 = cpsLayoutV1;
    this.cpsLayoutV2 = cpsLayoutV2;
    this.cpsLayoutV3 = cpsLayoutV3;
    this.gameActionCustom = gameActionCustom;
    this.gameActionNormal = gameActionNormal;
    this.gameActionV3 = gameActionV3;
    this.ivActionCustom = ivActionCustom;
    this.ivClose = ivClose;
    this.ivCloseGameAction = ivCloseGameAction;
    this.ivCloseV3 = ivCloseV3;
    this.ivCpsV3 = ivCpsV3;
    this.ivNewVersionBookCustom = ivNewVersionBookCustom;
    this.llNewVersionBookCustom = llNewVersionBookCustom;
    this.slGameActionNormal = slGameActionNormal;
    this.tvActionV3 = tvActionV3;
    this.tvCpsSubtitleV3 = tvCpsSubtitleV3;
    this.tvCpsTitleV3 = tvCpsTitleV3;
    this.tvNewVersionBookCustom = tvNewVersionBookCustom;
    this.tvNewVersionBookNormal = tvNewVersionBookNormal;
  }

  @NonNull
  public static WidgetCircleFeedCpsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // If the proxy result is supported, it is cast and returned instead of inflating with the
    // default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,31859,new Class[]{LayoutInflater.class},WidgetCircleFeedCpsViewBinding.class);
    if (result.isSupported)
    return (WidgetCircleFeedCpsViewBinding) result.result;
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetCircleFeedCpsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte holding 1 or 0 so it fits the Object array, while
    // Boolean.TYPE keeps the declared parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},null,changeQuickRedirect,true,31858,new Class[]{LayoutInflater.class,ViewGroup.class, Boolean.TYPE},WidgetCircleFeedCpsViewBinding.class);
    if (result.isSupported)
    return (WidgetCircleFeedCpsViewBinding) result.result;
    // The default binding component is supplied, so callers of this overload never deal with
    // components.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetCircleFeedCpsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated by resource id through inflateInternal, which returns the matching
    // binding. attachToRoot decides whether the new tree is added to root.
    return ViewDataBinding.<WidgetCircleFeedCpsViewBinding>inflateInternal(inflater, R.layout.widget_circle_feed_cps_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetCircleFeedCpsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the tree stays unattached, and the top element's layout params
    // are not resolved against a parent.
    return ViewDataBinding.<WidgetCircleFeedCpsViewBinding>inflateInternal(inflater, R.layout.widget_circle_feed_cps_view, null, false, component);
  }

  public static WidgetCircleFeedCpsViewBinding bind(@NonNull View view) {
    // Same proxy gate as the inflate methods; bind only proceeds when the call is not handled
    // there.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,31860,new Class[]{View.class},WidgetCircleFeedCpsViewBinding.class);
    if (result.isSupported)
    return (WidgetCircleFeedCpsViewBinding) result.result;
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetCircleFeedCpsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type. The layout id
    // identifies which layout the view should belong to.
    return (WidgetCircleFeedCpsViewBinding)bind(component, view, R.layout.widget_circle_feed_cps_view);
  }
}
