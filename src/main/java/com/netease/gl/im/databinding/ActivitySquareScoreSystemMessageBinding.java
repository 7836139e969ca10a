/*
 * Gives typed access to the views of the activity_square_score_system_message layout, through
 * seven @NonNull view fields and static factories that either inflate that layout or bind a view
 * already inflated from it. The public inflate and bind entry points first offer the call to the
 * Robust PatchProxy through changeQuickRedirect. Only when no patch handles it do they fall
 * through, with DataBindingUtil's default component, to the deprecated overloads, which give the
 * layout id to ViewDataBinding. ActivitySquareScoreSystemMessageBindingImpl, below, passes the
 * views it maps to this constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class ActivitySquareScoreSystemMessageBinding extends ViewDataBinding {
  // Robust hotfix hook: when a patch is loaded it may take over the static factory calls
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is set once in the constructor and never reassigned; the Impl fills divider
   * from bindings[4], the slot that R.id.divider maps to.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view arguments are stored in the order given, so a subclass must pass them in this
   * parameter order; _localFieldCount is the number of observed fields, and the Impl passes 0.
   */
  public ActivitySquareScoreSystemMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ListItemLoadWidget emptyView, ImageView ivSetting,
      GLRefreshLayout refreshLayout, RecyclerView rvMessage, StatusBarView statusBar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.emptyView = emptyView;
    this.ivSetting = ivSetting;
    this.refreshLayout = refreshLayout;
    this.rvMessage = rvMessage;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySquareScoreSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // When a patch registered on changeQuickRedirect reports the call as supported, its result is
    // returned as is and normal inflation is skipped.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        77600, new Class[]{LayoutInflater.class}, ActivitySquareScoreSystemMessageBinding.class);
    if (proxyResult.isSupported) {
      return (ActivitySquareScoreSystemMessageBinding) proxyResult.result;
    }
    // Goes through inflate(inflater, component), which inflates with a null parent and
    // attachToRoot false, so the returned root view is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySquareScoreSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as a Byte, 1 for true and 0 for false, so it can travel in the Object[]
    // argument array, while the Class[] still declares boolean.class.
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 77599, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivitySquareScoreSystemMessageBinding.class);
    if (proxyResult.isSupported) {
      return (ActivitySquareScoreSystemMessageBinding) proxyResult.result;
    }
    // Without a patch, uses DataBindingUtil's default component, which is null unless one was set
    // with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySquareScoreSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it, typed by the generic argument.
    return ViewDataBinding.<ActivitySquareScoreSystemMessageBinding>inflateInternal(inflater, R.layout.activity_square_score_system_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySquareScoreSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<ActivitySquareScoreSystemMessageBinding>inflateInternal(inflater, R.layout.activity_square_score_system_message, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the patch hook is checked first, as in the
   * inflate factories.
   */
  public static ActivitySquareScoreSystemMessageBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
        77601, new Class[]{View.class}, ActivitySquareScoreSystemMessageBinding.class);
    if (proxyResult.isSupported) {
      return (ActivitySquareScoreSystemMessageBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySquareScoreSystemMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id, then casts the general
    // ViewDataBinding it returns to this type.
    return (ActivitySquareScoreSystemMessageBinding)bind(component, view, R.layout.activity_square_score_system_message);
  }
}
