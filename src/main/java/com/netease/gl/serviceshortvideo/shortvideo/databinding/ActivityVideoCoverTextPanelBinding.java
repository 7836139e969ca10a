/*
 * Holds the VideoCoverTextPanel and the bottom mask view of the activity_video_cover_text_panel
 * layout, with static factories to inflate or bind it. Calls without a component argument first
 * give PatchProxy a chance to return a result. Otherwise they pass DataBindingUtil's default
 * component to the deprecated overloads. Those reach ViewDataBinding.inflateInternal or the base
 * bind with R.layout.activity_video_cover_text_panel. The two fields are final and set only
 * through the constructor.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoCoverTextPanel;

public abstract class ActivityVideoCoverTextPanelBinding extends ViewDataBinding {
  /**
   * Redirect hook passed to each PatchProxy.proxy call below. It is public and static so one value
   * applies to every instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final VideoCoverTextPanel panel;

  /**
   * Typed as a plain View, so only base View operations are available without a cast.
   */
  @NonNull
  public final View vMaskBottom;

  /**
   * Stores the panel and mask as passed. The caller is responsible for handing in the views from
   * this layout.
   */
  public ActivityVideoCoverTextPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VideoCoverTextPanel panel, View vMaskBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panel = panel;
    this.vMaskBottom = vMaskBottom;
  }

  @NonNull
  public static ActivityVideoCoverTextPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook: a loaded patch may supply the result instead
    PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{inflater}, null, changeQuickRedirect, true, 120314, new Class[]{LayoutInflater.class}, ActivityVideoCoverTextPanelBinding.class );
    if (proxyResult.isSupported) {
          return (ActivityVideoCoverTextPanelBinding) proxyResult.result;
        }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoCoverTextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels to the patch as a Byte, 1 or 0, because the arguments form an object
    // array. boolean.class keeps the declared signature.
    PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{inflater,root,new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 120313, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityVideoCoverTextPanelBinding.class );
    if (proxyResult.isSupported) {
          return (ActivityVideoCoverTextPanelBinding) proxyResult.result;
        }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCoverTextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, the tree is returned detached. With attachToRoot
    // true, it is added to root.
    return ViewDataBinding.<ActivityVideoCoverTextPanelBinding>inflateInternal(inflater, R.layout.activity_video_cover_text_panel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCoverTextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null parent and false, so the root view gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityVideoCoverTextPanelBinding>inflateInternal(inflater, R.layout.activity_video_cover_text_panel, null, false, component);
  }

  public static ActivityVideoCoverTextPanelBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{view}, null, changeQuickRedirect, true, 120315, new Class[]{View.class}, ActivityVideoCoverTextPanelBinding.class );
    if (proxyResult.isSupported) {
          return (ActivityVideoCoverTextPanelBinding) proxyResult.result;
        }
    // Works only on a view inflated from activity_video_cover_text_panel, since the delegate binds
    // under that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCoverTextPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding found for this view and layout being of this type.
    return (ActivityVideoCoverTextPanelBinding)bind(component, view, R.layout.activity_video_cover_text_panel);
  }
}
