/*
 * Exposes the icon, the media-dealing container and the message text of the activity_video_compose
 * layout, plus static factories that inflate or bind that layout. The plain overloads first let
 * PatchProxy supply a replacement result. Otherwise they delegate to the deprecated overloads with
 * DataBindingUtil's default component. Those in turn call ViewDataBinding.inflateInternal or the
 * base bind with R.layout.activity_video_compose. The three view fields are final and are filled
 * by a subclass through the constructor.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public abstract class ActivityVideoComposeBinding extends ViewDataBinding {
  /**
   * Static hook that each PatchProxy.proxy call in this class passes along. It is public so code
   * outside the class can set a redirect shared by all instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView icIv;

  @NonNull
  public final LinearLayout layoutMediaDealing;

  @NonNull
  public final TextView msgTv;

  /**
   * Views are assigned exactly as passed, with no null or type checks beyond the parameter types.
   * The local field count is forwarded to the base class.
   */
  public ActivityVideoComposeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icIv, LinearLayout layoutMediaDealing, TextView msgTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icIv = icIv;
    this.layoutMediaDealing = layoutMediaDealing;
    this.msgTv = msgTv;
  }

  @NonNull
  public static ActivityVideoComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook: a loaded patch may supply the result instead
    PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{inflater}, null, changeQuickRedirect, true, 120310, new Class[]{LayoutInflater.class}, ActivityVideoComposeBinding.class );
    if (proxyResult.isSupported) {
          return (ActivityVideoComposeBinding) proxyResult.result;
        }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The argument array boxes attachToRoot as a Byte, 1 for true and 0 for false. The class array
    // keeps boolean.class for the signature.
    PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{inflater,root,new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 120309, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityVideoComposeBinding.class );
    if (proxyResult.isSupported) {
          return (ActivityVideoComposeBinding) proxyResult.result;
        }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false returns the tree detached. With attachToRoot true, the
    // tree is added to root.
    return ViewDataBinding.<ActivityVideoComposeBinding>inflateInternal(inflater, R.layout.activity_video_compose, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters.
    return ViewDataBinding.<ActivityVideoComposeBinding>inflateInternal(inflater, R.layout.activity_video_compose, null, false, component);
  }

  public static ActivityVideoComposeBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{view}, null, changeQuickRedirect, true, 120311, new Class[]{View.class}, ActivityVideoComposeBinding.class );
    if (proxyResult.isSupported) {
          return (ActivityVideoComposeBinding) proxyResult.result;
        }
    // The view must already come from activity_video_compose, because the delegate binds it under
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoComposeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view and layout id is of this type.
    return (ActivityVideoComposeBinding)bind(component, view, R.layout.activity_video_compose);
  }
}
