/*
 * Exposes five views of the holder_dual_column_start_game layout and provides static factory
 * methods that inflate the layout or wrap a view already inflated from it. Each entry point
 * without a component consults PatchProxy first and returns the patched result if the call is
 * supported. Otherwise it delegates to the overload that takes a component, supplying
 * DataBindingUtil's default component. The component overloads call into ViewDataBinding with this
 * layout's resource id.
 */
package com.netease.gl.compfeed.databinding;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public abstract class HolderDualColumnStartGameBinding extends ViewDataBinding {
  @NonNull
  public final ItemGameActionView btnGame;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RoundClipLinearLayout rootLayout;

  @NonNull
  public final TextView tvGameDecs;

  /**
   * The subclass passes its root view as rootLayout, so the layout's root has to be a
   * RoundClipLinearLayout. Every field is final and assigned only here.
   */
  public HolderDualColumnStartGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemGameActionView btnGame, ImageView ivCover, RelativeLayout rlBg,
      RoundClipLinearLayout rootLayout, TextView tvGameDecs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGame = btnGame;
    this.ivCover = ivCover;
    this.rlBg = rlBg;
    this.rootLayout = rootLayout;
    this.tvGameDecs = tvGameDecs;
  }

  @NonNull
  public static HolderDualColumnStartGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result replaces the whole call. Otherwise the default component is used
    // below.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29383, new Class[]{LayoutInflater.class}, HolderDualColumnStartGameBinding.class);
    if (proxyResult.isSupported) {
      return (HolderDualColumnStartGameBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderDualColumnStartGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte (1 or 0) because PatchProxy receives the arguments as an
    // Object array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29382, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderDualColumnStartGameBinding.class);
    if (proxyResult.isSupported) {
      return (HolderDualColumnStartGameBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDualColumnStartGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view and, when attachToRoot is true, becomes
    // its parent. A null root means no parent.
    return ViewDataBinding.<HolderDualColumnStartGameBinding>inflateInternal(inflater, R.layout.holder_dual_column_start_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderDualColumnStartGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so adding the view to a container is left to
    // the caller.
    return ViewDataBinding.<HolderDualColumnStartGameBinding>inflateInternal(inflater, R.layout.holder_dual_column_start_game, null, false, component);
  }

  public static HolderDualColumnStartGameBinding bind(@NonNull View view) {
    // Binds an existing view rather than inflating. A patch, if it reports support, answers first.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29384, new Class[]{View.class}, HolderDualColumnStartGameBinding.class);
    if (proxyResult.isSupported) {
      return (HolderDualColumnStartGameBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDualColumnStartGameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding build the binding for this layout. The cast
    // relies on view having been inflated from it.
    return (HolderDualColumnStartGameBinding)bind(component, view, R.layout.holder_dual_column_start_game);
  }

  /**
   * Static hook shared by the PatchProxy checks in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
