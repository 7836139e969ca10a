/*
 * Gives typed access to the ten views of the include_feed_detail_content_video layout, including a
 * DefaultVideoReceiver. Static factories either inflate that layout or look up the binding of a
 * view already inflated from it. Inflation overloads chain toward the four-argument form, and
 * binding overloads chain toward the two-argument form, both finishing in ViewDataBinding with
 * this layout id. The three non-deprecated factories consult PatchProxy through the static
 * changeQuickRedirect before doing their normal work, and fill a missing component with
 * DataBindingUtil.getDefaultComponent(). Fields are final and set only by the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.widget.sudoku.CornerView;

public abstract class IncludeFeedDetailContentVideoBinding extends ViewDataBinding {
  /**
   * The corner fields come from mapped slots 7, 8, 5 and 6, so their order here differs from slot
   * order.
   */
  @NonNull
  public final CornerView cornerBottomLeft;

  @NonNull
  public final CornerView cornerBottomRight;

  @NonNull
  public final CornerView cornerTopLeft;

  @NonNull
  public final CornerView cornerTopRight;

  @NonNull
  public final LinearLayout flMediaState;

  /**
   * Resolved from slot 1 of the mapped view array and cast to DefaultVideoReceiver, so the
   * layout's view with this id must be of that type.
   */
  @NonNull
  public final DefaultVideoReceiver glPlayerReceiver;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final TextView mediaViewCount;

  @NonNull
  public final TextView tvMediaState;

  /**
   * This is the layout's root view (slot 0), not a child found by id.
   */
  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Subclasses pass views they have already resolved; _localFieldCount sizes ViewDataBinding's
   * observable-field tracking and the subclass passes 0.
   */
  public IncludeFeedDetailContentVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CornerView cornerBottomLeft, CornerView cornerBottomRight,
      CornerView cornerTopLeft, CornerView cornerTopRight, LinearLayout flMediaState,
      DefaultVideoReceiver glPlayerReceiver, TextView mediaTitle, TextView mediaViewCount,
      TextView tvMediaState, RelativeLayout videoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerBottomLeft = cornerBottomLeft;
    this.cornerBottomRight = cornerBottomRight;
    this.cornerTopLeft = cornerTopLeft;
    this.cornerTopRight = cornerTopRight;
    this.flMediaState = flMediaState;
    this.glPlayerReceiver = glPlayerReceiver;
    this.mediaTitle = mediaTitle;
    this.mediaViewCount = mediaViewCount;
    this.tvMediaState = tvMediaState;
    this.videoLayout = videoLayout;
  }

  /**
   * No parent and no attaching, so the new tree stands alone and its root's XML layout params have
   * no parent to apply to.
   */
  @Deprecated
  @NonNull
  public static IncludeFeedDetailContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeFeedDetailContentVideoBinding>inflateInternal(inflater, R.layout.include_feed_detail_content_video, null, false, component);
  }

  /**
   * Assumes the view came from include_feed_detail_content_video; the returned binding is cast to
   * this type.
   */
  @Deprecated
  public static IncludeFeedDetailContentVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeFeedDetailContentVideoBinding) ViewDataBinding.bind(component, view, R.layout.include_feed_detail_content_video);
  }

  @NonNull
  public static IncludeFeedDetailContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // When PatchProxy reports a registered replacement, accessDispatch runs it with the same
    // arguments and the cast result is returned; otherwise the default component path runs.
    if (PatchProxy.isSupport(new Object[]{inflater}, null, changeQuickRedirect, true, 29682, new Class[]{LayoutInflater.class}, IncludeFeedDetailContentVideoBinding.class)) {
      return (IncludeFeedDetailContentVideoBinding)PatchProxy.accessDispatch(new Object[]{inflater}, null, changeQuickRedirect, true, 29682, new Class[]{LayoutInflater.class}, IncludeFeedDetailContentVideoBinding.class);
    }
    else {
    // getDefaultComponent() may give null when no default has been set, and the component
    // parameter accepts null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static IncludeFeedDetailContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 so it fits the Object[] handed to PatchProxy.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    if (PatchProxy.isSupport(new Object[]{inflater,root,attachFlag}, null, changeQuickRedirect, true, 29681, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, IncludeFeedDetailContentVideoBinding.class)) {
      return (IncludeFeedDetailContentVideoBinding)PatchProxy.accessDispatch(new Object[]{inflater,root,attachFlag}, null, changeQuickRedirect, true, 29681, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, IncludeFeedDetailContentVideoBinding.class);
    }
    else {
    // Routes through the four-argument overload so every inflation path ends in one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static IncludeFeedDetailContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout params; with attachToRoot true the
    // tree is added to root as well.
    return ViewDataBinding.<IncludeFeedDetailContentVideoBinding>inflateInternal(inflater, R.layout.include_feed_detail_content_video, root, attachToRoot, component);
  }

  /**
   * Applies the patch check, then looks up the binding with the default component.
   */
  public static IncludeFeedDetailContentVideoBinding bind(@NonNull View view) {
    if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 29683, new Class[]{View.class}, IncludeFeedDetailContentVideoBinding.class)) {
      return (IncludeFeedDetailContentVideoBinding)PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 29683, new Class[]{View.class}, IncludeFeedDetailContentVideoBinding.class);
    }
    else {
    return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * Static field used by all three patchable factories; it starts null, and while null the
   * PatchProxy checks fall through.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
