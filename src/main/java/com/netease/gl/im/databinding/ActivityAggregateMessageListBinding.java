/*
 * Typed view holder for the aggregate message list layout, keeping final references to its
 * toolbar, controls, title, status bar, list and loading widget. The short inflate and bind
 * overloads fill in DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call ViewDataBinding with R.layout.activity_aggregate_message_list. A concrete subclass
 * supplies the views to the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class ActivityAggregateMessageListBinding extends ViewDataBinding {
  public static  ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is set once by the constructor from the subclass's lookup and is final, so a
   * binding always refers to the views of the one layout instance it was made for.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView cleanIv;

  @NonNull
  public final LinearLayout flBack;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBackText;

  public ActivityAggregateMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView cleanIv, LinearLayout flBack, ListItemLoadWidget loadingWidget,
      RecyclerView recyclerView, StatusBarView statusBar, TextView titleTv, Toolbar toolbar,
      TextView tvBackText) {
    // _localFieldCount is the number of observable fields the subclass tracks; it goes straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.cleanIv = cleanIv;
    this.flBack = flBack;
    this.loadingWidget = loadingWidget;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.tvBackText = tvBackText;
  }

  @NonNull
  public static ActivityAggregateMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // When the redirect in changeQuickRedirect reports isSupported, its result is returned and the
    // default-component path is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77355, new Class[]{LayoutInflater.class}, ActivityAggregateMessageListBinding.class);
    if (result.isSupported) {
      return (ActivityAggregateMessageListBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAggregateMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as a Byte, 1 for true and 0 for false, to fit the Object argument array,
    // while the Class array still declares boolean.class; attachToRoot = true travels as (byte)1.
    Byte attachToRootByte = attachToRoot ? (byte)1 : (byte)0;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 77354, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityAggregateMessageListBinding.class);
    if (result.isSupported) {
      return (ActivityAggregateMessageListBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAggregateMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; as with LayoutInflater, attachToRoot decides whether the inflated view is
    // added to root or root only supplies layout parameters.
    return ViewDataBinding.<ActivityAggregateMessageListBinding>inflateInternal(inflater, R.layout.activity_aggregate_message_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAggregateMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAggregateMessageListBinding>inflateInternal(inflater, R.layout.activity_aggregate_message_list, null, false, component);
  }

  public static ActivityAggregateMessageListBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77356, new Class[]{View.class}, ActivityAggregateMessageListBinding.class);
    if (result.isSupported) {
      return (ActivityAggregateMessageListBinding) result.result;
    }
    // Attaches to an already inflated view of this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAggregateMessageListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAggregateMessageListBinding)bind(component, view, R.layout.activity_aggregate_message_list);
  }
}
