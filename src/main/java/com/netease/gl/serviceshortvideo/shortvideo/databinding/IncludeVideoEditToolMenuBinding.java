/*
 * Holds typed references to the seven views of the include_video_edit_tool_menu layout: one
 * MarqueeTextView and six LinearLayout entries. It also offers static ways to inflate that layout
 * or bind an existing view tree to it. The non-deprecated inflate and bind calls first let
 * PatchProxy answer through changeQuickRedirect. If it does not, they add DataBindingUtil's
 * default component and defer to the deprecated overloads, which pass the layout id to
 * ViewDataBinding. Only the concrete subclass looks up the views and feeds them to the
 * constructor.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.MarqueeTextView;

public abstract class IncludeVideoEditToolMenuBinding extends ViewDataBinding {
  /**
   * Hook checked by each PatchProxy.proxy call in this class. It is passed with a null receiver
   * because the entry points are static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final MarqueeTextView marqueeTvMusic;

  @NonNull
  public final LinearLayout tvFace;

  @NonNull
  public final LinearLayout tvFilter;

  @NonNull
  public final LinearLayout tvMusic;

  @NonNull
  public final LinearLayout tvSource;

  @NonNull
  public final LinearLayout tvSticker;

  @NonNull
  public final LinearLayout tvText;

  /**
   * The parameters are ordered alphabetically by field name, not by the order of ids in the layout
   * mapping, so a subclass must pass each view in its matching position. All seven fields are
   * final and are set only here.
   */
  public IncludeVideoEditToolMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MarqueeTextView marqueeTvMusic, LinearLayout tvFace,
      LinearLayout tvFilter, LinearLayout tvMusic, LinearLayout tvSource, LinearLayout tvSticker,
      LinearLayout tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marqueeTvMusic = marqueeTvMusic;
    this.tvFace = tvFace;
    this.tvFilter = tvFilter;
    this.tvMusic = tvMusic;
    this.tvSource = tvSource;
    this.tvSticker = tvSticker;
    this.tvText = tvText;
  }

  @Deprecated
  @NonNull
  public static IncludeVideoEditToolMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned view to a container itself.
    return ViewDataBinding.<IncludeVideoEditToolMenuBinding>inflateInternal(inflater, R.layout.include_video_edit_tool_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeVideoEditToolMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no parent layout parameters until it is placed
    // somewhere.
    return ViewDataBinding.<IncludeVideoEditToolMenuBinding>inflateInternal(inflater, R.layout.include_video_edit_tool_menu, null, false, component);
  }

  @Deprecated
  public static IncludeVideoEditToolMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for view using this layout id, and the result is
    // cast to this type.
    return (IncludeVideoEditToolMenuBinding)bind(component, view, R.layout.include_video_edit_tool_menu);
  }

  @NonNull
  public static IncludeVideoEditToolMenuBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult ret;
    // If a patch reports isSupported, its result is returned and the default-component path below
    // is skipped.
    if ((ret = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120334, new Class[]{LayoutInflater.class}, IncludeVideoEditToolMenuBinding.class)).isSupported) {
      return (IncludeVideoEditToolMenuBinding) ret.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeVideoEditToolMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult ret;
    // attachToRoot is boxed as a Byte, 1 or 0, so it can sit in the Object argument array.
    if ((ret = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 120333, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, IncludeVideoEditToolMenuBinding.class)).isSupported) {
      return (IncludeVideoEditToolMenuBinding) ret.result;
    }
    // Falls through to the deprecated four-argument overload with DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeVideoEditToolMenuBinding bind(@NonNull View view) {
    PatchProxyResult ret;
    if ((ret = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120335, new Class[]{View.class}, IncludeVideoEditToolMenuBinding.class)).isSupported) {
      return (IncludeVideoEditToolMenuBinding) ret.result;
    }
    // Same as bind(view, component), with the current default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
