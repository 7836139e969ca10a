/*
 * Gives typed access to eleven views of the activity_u5_map_comment_hint_setting layout. These are
 * an image view, two constraint layouts, a linear layout, a load widget, a status bar, a toolbar
 * and four text views. Each is kept in a final field set once by the constructor. The three entry
 * points without a component parameter first let PatchProxy replace the call. Otherwise they use
 * DataBindingUtil's default component and reach ViewDataBinding's bind or inflateInternal with
 * this layout's id. The object that comes back is cast to this type.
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

public abstract class ActivityU5MapCommentHintSettingBinding extends ViewDataBinding {
  /**
   * Static, so a single value is shared by every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivOpenNotify;

  @NonNull
  public final ConstraintLayout layoutGameNotify;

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
  public final TextView tvGameNotifySubTitle;

  @NonNull
  public final TextView tvGameNotifyTitle;

  @NonNull
  public final TextView tvPushSubTitle;

  @NonNull
  public final TextView tvPushTitle;

  /**
   * Parameters follow the field names in alphabetical order, not the order the views appear in the
   * layout; a subclass must pass each view in this position or the wrong view lands in a field.
   */
  public ActivityU5MapCommentHintSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivOpenNotify, ConstraintLayout layoutGameNotify,
      ConstraintLayout layoutGodPush, LinearLayout llContainer, ListItemLoadWidget loadWidget,
      StatusBarView statusBar, Toolbar toolbar, TextView tvGameNotifySubTitle,
      TextView tvGameNotifyTitle, TextView tvPushSubTitle, TextView tvPushTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpenNotify = ivOpenNotify;
    this.layoutGameNotify = layoutGameNotify;
    this.layoutGodPush = layoutGodPush;
    this.llContainer = llContainer;
    this.loadWidget = loadWidget;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvGameNotifySubTitle = tvGameNotifySubTitle;
    this.tvGameNotifyTitle = tvGameNotifyTitle;
    this.tvPushSubTitle = tvPushSubTitle;
    this.tvPushTitle = tvPushTitle;
  }

  public static ActivityU5MapCommentHintSettingBinding bind(@NonNull View view) {
    Class[] argsClass = new Class[]{View.class};
    // Wraps the view in an Object array with its type in argsClass; the null receiver fits a
    // static method.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28233, argsClass, ActivityU5MapCommentHintSettingBinding.class);
    // A supported proxy result short-circuits the method, and the default bind below never runs.
    if(proxyResult.isSupported){
        return (ActivityU5MapCommentHintSettingBinding) proxyResult.result;
    }
    // The default path reaches the deprecated overload, which supplies the layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityU5MapCommentHintSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding builds the binding for the given view from this layout id, and the result is
    // cast to this type.
    return (ActivityU5MapCommentHintSettingBinding)bind(component, view, R.layout.activity_u5_map_comment_hint_setting);
  }

  @NonNull
  public static ActivityU5MapCommentHintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argsClass = new Class[]{LayoutInflater.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28232, argsClass, ActivityU5MapCommentHintSettingBinding.class);
    if(proxyResult.isSupported){
        return (ActivityU5MapCommentHintSettingBinding) proxyResult.result;
    }
    // The one-argument form reaches inflateInternal with a null root and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityU5MapCommentHintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as Byte 1 or 0 for the argument array, while argsClass still lists
    // boolean.class.
    Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] argsClass = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect, true, 28231, argsClass, ActivityU5MapCommentHintSettingBinding.class);
    // When isSupported is true, the proxy's result is returned in place of inflating.
    if(proxyResult.isSupported){
        return (ActivityU5MapCommentHintSettingBinding) proxyResult.result;
    }
    // Unpatched, the three caller arguments pass through unchanged with the default component
    // added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityU5MapCommentHintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and binds it in one call; the view joins root only when attachToRoot is
    // true.
    return (ActivityU5MapCommentHintSettingBinding)inflateInternal(inflater, R.layout.activity_u5_map_comment_hint_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityU5MapCommentHintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument form with a null root and attachToRoot false, so the view is
    // returned detached.
    return (ActivityU5MapCommentHintSettingBinding)inflateInternal(inflater, R.layout.activity_u5_map_comment_hint_setting, null, false, component);
  }
}
