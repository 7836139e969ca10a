/*
 * Gives typed access to the views of the activity_message_home_role_select layout, and static
 * entry points that build a binding either by inflating that layout or by wrapping a view already
 * inflated from it. Each entry point without a component first asks PatchProxy.proxy whether a
 * redirect held in changeQuickRedirect takes the call. If PatchProxy takes the call, its result is
 * returned as is. If not, the call falls through to the overload that takes DataBindingUtil's
 * default component, which hands the layout id to ViewDataBinding's bind or inflateInternal. The
 * seven view fields are final and set once, by the constructor a concrete subclass calls with
 * views it has already located.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.scroll.FloatScrollLayoutV2;
import com.netease.gl.serviceaccount.R;

/**
 * Callers read the views straight from the public final fields, and no setter exists, so the view
 * references cannot change after construction.
 */
@SuppressWarnings("unused")
public abstract class ActivityMessageHomeRoleSelectBinding extends ViewDataBinding {

  /**
   * Static hook read by every PatchProxy.proxy call in this class; while it leaves a call
   * unclaimed, that method takes its normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View clkClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FloatScrollLayoutV2 layoutMain;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final RecyclerView rvRoleList;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvBindMore;

  public ActivityMessageHomeRoleSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View clkClose, ImageView ivClose, FloatScrollLayoutV2 layoutMain,
      RelativeLayout llContainer, RecyclerView rvRoleList, StatusBarView statusBar,
      TextView tvBindMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clkClose = clkClose;
    this.ivClose = ivClose;
    this.layoutMain = layoutMain;
    this.llContainer = llContainer;
    this.rvRoleList = rvRoleList;
    this.statusBar = statusBar;
    this.tvBindMore = tvBindMore;
  }

  /**
   * Binds a view inflated elsewhere using the default component, unless PatchProxy reports the
   * call as supported, in which case its result is cast and returned instead.
   */
  public static ActivityMessageHomeRoleSelectBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96667, new Class[]{View.class}, ActivityMessageHomeRoleSelectBinding.class);

    if (result.isSupported) {
      return (ActivityMessageHomeRoleSelectBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ActivityMessageHomeRoleSelectBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the view really comes from activity_message_home_role_select,
    // because ViewDataBinding.bind chooses the binding class by this layout id.
    return (ActivityMessageHomeRoleSelectBinding) bind(bindingComponent, view, R.layout.activity_message_home_role_select);
  }

  @NonNull
  public static ActivityMessageHomeRoleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96666, new Class[]{LayoutInflater.class}, ActivityMessageHomeRoleSelectBinding.class);

    if (result.isSupported) {
      return (ActivityMessageHomeRoleSelectBinding) result.result;
    } else {
      // Falls back to the no-parent overload, so the root view returned is not attached anywhere.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ActivityMessageHomeRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {

    // PatchProxy takes its arguments as Object[], so the boolean is boxed as a Byte (true becomes
    // 1, false becomes 0) while the Class[] still lists boolean.class for matching.
    final Byte attachToRoot_heap = new Byte((byte) (attachToRoot ? 1 : 0));

    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRoot_heap}, null, changeQuickRedirect, true, 96665, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityMessageHomeRoleSelectBinding.class);

    if (result.isSupported) {
      return (ActivityMessageHomeRoleSelectBinding) result.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ActivityMessageHomeRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates with the given parent and attach flag; the parent may be null, and the attach flag
    // then has no effect because there is nothing to attach to.
    return (ActivityMessageHomeRoleSelectBinding) inflateInternal(inflater, R.layout.activity_message_home_role_select, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageHomeRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and false, so the caller must add the returned root view to a hierarchy
    // itself.
    return (ActivityMessageHomeRoleSelectBinding) inflateInternal(inflater, R.layout.activity_message_home_role_select, null, false, bindingComponent);
  }
}
