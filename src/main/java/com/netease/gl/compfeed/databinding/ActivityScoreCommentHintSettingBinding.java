/*
 * Declares the typed view fields for the score comment hint settings layout, along with the static
 * ways to obtain them. Each short inflate or bind overload first offers the call to PatchProxy
 * with its own number. If the result reports isSupported, the patch's result is returned;
 * otherwise the call falls through to the overload that takes a component, using DataBindingUtil's
 * default component. Those component overloads pass R.layout.activity_score_comment_hint_setting
 * to ViewDataBinding, which builds the concrete subclass and fills every field through the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class ActivityScoreCommentHintSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOpenNotify;

  @NonNull
  public final ConstraintLayout layoutGodPush;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPushSubTitle;

  @NonNull
  public final TextView tvPushTitle;

  /**
   * This redirect is handed to every PatchProxy.proxy call below. It is public and has no
   * initializer, so it stays null until it is assigned from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Parameters follow the alphabetical order of the fields, and the subclass passes mapped views
   * by position. Reordering them would put views into the wrong fields or make the subclass casts
   * fail.
   */
  public ActivityScoreCommentHintSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivOpenNotify, ConstraintLayout layoutGodPush,
      LinearLayout llContainer, ListItemLoadWidget loadWidget, StatusBarView statusBar,
      Toolbar toolbar, TextView tvPushSubTitle, TextView tvPushTitle) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpenNotify = ivOpenNotify;
    this.layoutGodPush = layoutGodPush;
    this.llContainer = llContainer;
    this.loadWidget = loadWidget;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvPushSubTitle = tvPushSubTitle;
    this.tvPushTitle = tvPushTitle;
  }

  @NonNull
  public static ActivityScoreCommentHintSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28196, new Class[]{LayoutInflater.class}, ActivityScoreCommentHintSettingBinding.class);
    if (result.isSupported) {
      return (ActivityScoreCommentHintSettingBinding)result.result;
    }
    // Without a patch, this inflates with no parent and no attachment, through the component
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScoreCommentHintSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The patch argument array holds objects, so attachToRoot is boxed as a Byte of 1 or 0, while
    // the class list still declares boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28195, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityScoreCommentHintSettingBinding.class);
    if (result.isSupported) {
      return (ActivityScoreCommentHintSettingBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScoreCommentHintSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the tree
    // is not added to it. inflateInternal returns the binding for the inflated tree.
    return ViewDataBinding.<ActivityScoreCommentHintSettingBinding>inflateInternal(inflater, R.layout.activity_score_comment_hint_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityScoreCommentHintSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreCommentHintSettingBinding>inflateInternal(inflater, R.layout.activity_score_comment_hint_setting, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout; without a patch, the default
   * component is used.
   */
  public static ActivityScoreCommentHintSettingBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28197, new Class[]{View.class}, ActivityScoreCommentHintSettingBinding.class);
    if (result.isSupported) {
      return (ActivityScoreCommentHintSettingBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScoreCommentHintSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding resolves the binding for this layout id on the given view, and the result is
    // cast to this type.
    return (ActivityScoreCommentHintSettingBinding)bind(component, view, R.layout.activity_score_comment_hint_setting);
  }
}
