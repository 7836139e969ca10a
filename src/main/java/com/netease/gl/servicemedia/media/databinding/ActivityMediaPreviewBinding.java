/*
 * Holds typed references to the eleven views of the activity_media_preview layout, among them a
 * pager, a video view with its controller, a check box and a bottom thumbnail list. It offers
 * static factories to inflate that layout or bind an inflated view. Each non-deprecated factory
 * asks PatchProxy.proxy first and returns a supported result directly. Otherwise it delegates to
 * the deprecated overload with DataBindingUtil's default component, and that overload hands
 * R.layout.activity_media_preview to ViewDataBinding.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.ui.imagepicker.view.MediaGridThumbListLayout;
import com.netease.gl.service.base.ui.widget.customview.SuperCheckBox;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.video.GLVideoController;
import com.netease.gl.servicemedia.media.video.GLVideoView;

public abstract class ActivityMediaPreviewBinding extends ViewDataBinding {
  /**
   * Static hook passed to each PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull public final ImageView btnBack;

  @NonNull public final SuperCheckBox cbCheck;

  @NonNull public final MediaGridThumbListLayout layoutBottomSelection;

  @NonNull public final FrameLayout rlCbLayout;

  @NonNull public final StatusBarView statusBar;

  @NonNull public final FrameLayout toolbar;

  @NonNull public final TextView tvIndex;

  @NonNull public final FrameLayout videoContainer;

  @NonNull public final GLVideoController videoController;

  @NonNull public final GLVideoView videoPreview;

  @NonNull public final ViewPagerFixed viewpager;

  /**
   * The parameter CBCheck is stored in the field cbCheck. Subclasses must pass views in this
   * parameter order, which differs from the slot order the Impl uses.
   */
  public ActivityMediaPreviewBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView btnBack,
      SuperCheckBox CBCheck,
      MediaGridThumbListLayout layoutBottomSelection,
      FrameLayout rlCbLayout,
      StatusBarView statusBar,
      FrameLayout toolbar,
      TextView tvIndex,
      FrameLayout videoContainer,
      GLVideoController videoController,
      GLVideoView videoPreview,
      ViewPagerFixed viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cbCheck = CBCheck;
    this.layoutBottomSelection = layoutBottomSelection;
    this.rlCbLayout = rlCbLayout;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvIndex = tvIndex;
    this.videoContainer = videoContainer;
    this.videoController = videoController;
    this.videoPreview = videoPreview;
    this.viewpager = viewpager;
  }

  /**
   * Binds a view already inflated from activity_media_preview. The proxy receives a null receiver
   * because the method is static, plus one-element Object and Class arrays describing the
   * argument.
   */
  public static ActivityMediaPreviewBinding bind(@NonNull View view) {
    PatchProxyResult result =
        PatchProxy.proxy(
            new Object[] {view},
            null,
            changeQuickRedirect,
            true,
            115741,
            new Class[] {View.class},
            ActivityMediaPreviewBinding.class);
    // If a patch reports isSupported, its result is returned after an unchecked cast. Otherwise
    // binding proceeds with the default component.
    return result.isSupported
        ? (ActivityMediaPreviewBinding) result.result
        : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMediaPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding find the matching binding class, so a view from another
    // layout does not map to this type.
    return (ActivityMediaPreviewBinding)
        ViewDataBinding.bind(component, view, R.layout.activity_media_preview);
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result =
        PatchProxy.proxy(
            new Object[] {inflater},
            null,
            changeQuickRedirect,
            true,
            115740,
            new Class[] {LayoutInflater.class},
            ActivityMediaPreviewBinding.class);
    return result.isSupported
        ? (ActivityMediaPreviewBinding) result.result
        : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot crosses the proxy boundary as a byte, so true becomes 1 and false becomes 0.
    // The Class array still declares boolean.class, keeping the signature distinct from the other
    // overloads.
    PatchProxyResult result =
        PatchProxy.proxy(
            new Object[] {inflater, root, attachToRoot ? (byte) 1 : (byte) 0},
            null,
            changeQuickRedirect,
            true,
            115739,
            new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class},
            ActivityMediaPreviewBinding.class);
    return result.isSupported
        ? (ActivityMediaPreviewBinding) result.result
        : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMediaPreviewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component) {
    // Inflation and attachment follow LayoutInflater rules: the hierarchy is added to root only
    // when attachToRoot is true.
    return (ActivityMediaPreviewBinding)
        ViewDataBinding.inflateInternal(
            inflater, R.layout.activity_media_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMediaPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout params from a
    // container.
    return (ActivityMediaPreviewBinding)
        ViewDataBinding.inflateInternal(
            inflater, R.layout.activity_media_preview, null, false, component);
  }
}
