/*
 * Abstract data-binding class for the R.layout.include_media_page_info_layout_v2 layout. It holds
 * one final reference per identified child view: the top and bottom backgrounds, a seek bar with
 * its progress text and anchor, two column entries, two tip views, a widget layout and the bottom
 * comment controls. Callers get an instance through the static inflate or bind methods. The
 * non-deprecated ones first let Robust's PatchProxy supply a result. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads, which hand the layout id to
 * ViewDataBinding and cast the binding it returns.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageWidgetLayoutV2;
import com.netease.gl.compfeed.exoplayer.verticalList.view.PlaybackSpeedTipView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV1;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV2;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoNextTipView;

public abstract class IncludeMediaPageInfoLayoutV2Binding extends ViewDataBinding {

  // Hotfix hook: when a patch is loaded, PatchProxy may supply a method's result instead.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final VideoColumnEntryLayoutV1 columnEntry;

  @NonNull
  public final VideoColumnEntryLayoutV2 columnQuickEntry;

  @NonNull
  public final SeekBar controlProgress;

  @NonNull
  public final ImageView ivBottomBtnEmoji;

  @NonNull
  public final FrameLayout layoutBottomComment;

  @NonNull
  public final VideoNextTipView layoutVideoNextTip;

  @NonNull
  public final PlaybackSpeedTipView playbackSpeedTipView;

  @NonNull
  public final TextView tvBottomBtnComment;

  @NonNull
  public final TextView tvSeekProgress;

  @NonNull
  public final View vBottomLayoutBg;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final Space viewSeekbarAnchor;

  @NonNull
  public final MediaPageWidgetLayoutV2 widgetLayout;

  /**
   * Views arrive in the same order as the fields. Several parameters share a type, such as
   * tvBottomBtnComment and tvSeekProgress (both TextView) or bottomLayout and layoutBottomComment
   * (both FrameLayout), so a subclass that swaps them still compiles but binds the wrong views.
   */
  public IncludeMediaPageInfoLayoutV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomLayout, VideoColumnEntryLayoutV1 columnEntry,
      VideoColumnEntryLayoutV2 columnQuickEntry, SeekBar controlProgress,
      ImageView ivBottomBtnEmoji, FrameLayout layoutBottomComment,
      VideoNextTipView layoutVideoNextTip, PlaybackSpeedTipView playbackSpeedTipView,
      TextView tvBottomBtnComment, TextView tvSeekProgress, View vBottomLayoutBg, View vTopBg,
      Space viewSeekbarAnchor, MediaPageWidgetLayoutV2 widgetLayout) {
    // _localFieldCount sizes the parent's table of observed fields; the concrete subclass passes 0
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.columnEntry = columnEntry;
    this.columnQuickEntry = columnQuickEntry;
    this.controlProgress = controlProgress;
    this.ivBottomBtnEmoji = ivBottomBtnEmoji;
    this.layoutBottomComment = layoutBottomComment;
    this.layoutVideoNextTip = layoutVideoNextTip;
    this.playbackSpeedTipView = playbackSpeedTipView;
    this.tvBottomBtnComment = tvBottomBtnComment;
    this.tvSeekProgress = tvSeekProgress;
    this.vBottomLayoutBg = vBottomLayoutBg;
    this.vTopBg = vTopBg;
    this.viewSeekbarAnchor = viewSeekbarAnchor;
    this.widgetLayout = widgetLayout;
  }

  @NonNull
  public static IncludeMediaPageInfoLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // This is a static call, so no instance is passed as the target. When the patch reports
    // isSupported, its result is returned as is and inflation here is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29726, new Class[]{LayoutInflater.class}, IncludeMediaPageInfoLayoutV2Binding.class);
    if (result.isSupported) {
      return (IncludeMediaPageInfoLayoutV2Binding)result.result;
    }
    // Falls through with the default component; with no parent, the inflated view comes back
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMediaPageInfoLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For the patch argument array, attachToRoot is boxed as a Byte: true becomes 1 and false
    // becomes 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29725, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeMediaPageInfoLayoutV2Binding.class);
    if (result.isSupported) {
      return (IncludeMediaPageInfoLayoutV2Binding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeMediaPageInfoLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, adding it to root only when attachToRoot is true, then casts
    // the binding ViewDataBinding builds for this layout id.
    return (IncludeMediaPageInfoLayoutV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.include_media_page_info_layout_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeMediaPageInfoLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with a null parent and attachToRoot false, so the returned root view has no
    // parent.
    return (IncludeMediaPageInfoLayoutV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.include_media_page_info_layout_v2, null, false, component);
  }

  public static IncludeMediaPageInfoLayoutV2Binding bind(@NonNull View view) {
    // The patch is consulted first, and a supported result replaces binding the view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29727, new Class[]{View.class}, IncludeMediaPageInfoLayoutV2Binding.class);
    if (result.isSupported) {
      return (IncludeMediaPageInfoLayoutV2Binding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMediaPageInfoLayoutV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of an already inflated include_media_page_info_layout_v2;
    // the returned binding is cast to this type.
    return (IncludeMediaPageInfoLayoutV2Binding)ViewDataBinding.bind(component, view, R.layout.include_media_page_info_layout_v2);
  }
}
