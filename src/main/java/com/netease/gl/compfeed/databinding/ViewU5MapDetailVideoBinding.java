/*
 * Holds typed, final references to the five views of layout view_u5_map_detail_video and offers
 * static ways to get them, either by binding a view already inflated from that layout or by
 * inflating it anew. Each overload without a component first offers the call to PatchProxy and
 * returns a patch's result when one handles it. Otherwise it fetches DataBindingUtil's default
 * component and moves to the deprecated overload, which calls the ViewDataBinding helpers with the
 * layout id. ViewU5MapDetailVideoBindingImpl fills the fields and runs the rebinds.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.game.game.video.GameCenterVideoCoverView;
import com.netease.gl.compfeed.exoplayer.core.guesture.DefaultGestureView;

public abstract class ViewU5MapDetailVideoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final GameCenterVideoCoverView coverView;

  @NonNull
  public final DefaultGestureView gestureView;

  @NonNull
  public final ImageView ivCover;

  /**
   * A proxy around a ViewStub: the view it stands for, and any binding of it, exist only after the
   * stub is inflated, so read them through this field rather than expecting a view here.
   */
  @NonNull
  public final ViewStubProxy viewStubPlayerView;

  public ViewU5MapDetailVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, GameCenterVideoCoverView coverView, DefaultGestureView gestureView,
      ImageView ivCover, ViewStubProxy viewStubPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.coverView = coverView;
    this.gestureView = gestureView;
    this.ivCover = ivCover;
    this.viewStubPlayerView = viewStubPlayerView;
  }

  public static ViewU5MapDetailVideoBinding bind(@NonNull View view) {
    // Robust hotfix hook: a loaded patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31787,
        new Class[]{View.class}, ViewU5MapDetailVideoBinding.class);
    if (result.isSupported) {
      return (ViewU5MapDetailVideoBinding) result.result;
    }
    // Reached only when no patch handled the call; the default component goes to the two-argument
    // overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewU5MapDetailVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base helper for the binding of this layout id on the given view; the cast holds
    // only if the view came from view_u5_map_detail_video.
    return (ViewU5MapDetailVideoBinding)bind(component, view, R.layout.view_u5_map_detail_video);
  }

  @NonNull
  public static ViewU5MapDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31786,
        new Class[]{LayoutInflater.class}, ViewU5MapDetailVideoBinding.class);
    if (result.isSupported) {
      return (ViewU5MapDetailVideoBinding) result.result;
    }
    // Ends in inflateInternal with a null parent and no attach, so the caller must add the
    // returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewU5MapDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels in the argument array as a Byte, 1 for true and 0 for false, while the
    // signature array beside it names boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 31785, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewU5MapDetailVideoBinding.class);
    if (result.isSupported) {
      return (ViewU5MapDetailVideoBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ViewU5MapDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged; with a null root, LayoutInflater leaves the
    // result detached whatever attachToRoot says.
    return (ViewU5MapDetailVideoBinding)inflateInternal(inflater, R.layout.view_u5_map_detail_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewU5MapDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (ViewU5MapDetailVideoBinding)inflateInternal(inflater, R.layout.view_u5_map_detail_video, null, false, component);
  }

  /**
   * Passed to every PatchProxy.proxy call in this class; as an unassigned static it starts null.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
