/*
 * Exposes the views of the view_group_announcement_v2 layout as final fields and provides static
 * factories that inflate that layout or bind to a view already inflated from it. Each
 * non-deprecated factory first asks PatchProxy whether a patch takes the call. If not, it passes
 * DataBindingUtil's default component to a deprecated overload, which does the work through
 * ViewDataBinding. The concrete subclass supplies the five views through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ViewGroupAnnouncementV2Binding extends ViewDataBinding {
  /**
   * Static hook that the PatchProxy.proxy calls in this class read to decide whether a patch
   * replaces the method being called.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ImageView tvAnnouncementAction;

  @NonNull
  public final TextView tvAnnouncementContent;

  @NonNull
  public final TextView tvMoreEvents;

  /**
   * Takes views the subclass has already located. It passes the component, root and local field
   * count to ViewDataBinding, then keeps the views, so the argument order must match these
   * parameters.
   */
  public ViewGroupAnnouncementV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierRight, ConstraintLayout layoutInfo, ImageView tvAnnouncementAction,
      TextView tvAnnouncementContent, TextView tvMoreEvents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierRight = barrierRight;
    this.layoutInfo = layoutInfo;
    this.tvAnnouncementAction = tvAnnouncementAction;
    this.tvAnnouncementContent = tvAnnouncementContent;
    this.tvMoreEvents = tvMoreEvents;
  }

  @NonNull
  public static ViewGroupAnnouncementV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels in the Object array boxed as a Byte, and Boolean.TYPE in the class array
    // records its declared type; for example, attachToRoot true goes in as (byte) 1.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot? (byte) 1:(byte) 0)},null,changeQuickRedirect,true,78749,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},ViewGroupAnnouncementV2Binding.class);
    // A supported result means a patch ran instead of this method, so its result is cast and
    // returned and no inflation happens here.
    if(proxyResult.isSupported) {
      return (ViewGroupAnnouncementV2Binding) proxyResult.result;
    }
    // Unpatched path: the four-argument overload does the inflation with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGroupAnnouncementV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,78750,new Class[]{LayoutInflater.class},ViewGroupAnnouncementV2Binding.class);
    if(proxyResult.isSupported) {
      return (ViewGroupAnnouncementV2Binding) proxyResult.result;
    }
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGroupAnnouncementV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource into root, attaching only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<ViewGroupAnnouncementV2Binding>inflateInternal(inflater, R.layout.view_group_announcement_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewGroupAnnouncementV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflater builds no layout params for the root from its layout
    // attributes until a caller adds it to a parent.
    return ViewDataBinding.<ViewGroupAnnouncementV2Binding>inflateInternal(inflater, R.layout.view_group_announcement_v2, null, false, component);
  }

  public static ViewGroupAnnouncementV2Binding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,78751,new Class[]{View.class},ViewGroupAnnouncementV2Binding.class);
    if(proxyResult.isSupported) {
      return (ViewGroupAnnouncementV2Binding) proxyResult.result;
    }
    // Binds to an existing view instead of inflating; that view must come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGroupAnnouncementV2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds or creates the binding for view under this layout id, and the
    // cast relies on that id mapping to this class.
    return (ViewGroupAnnouncementV2Binding)bind(component, view, R.layout.view_group_announcement_v2);
  }
}
