/*
 * Declares the view fields of the fragment_media_unit_layout layout and the static ways to obtain
 * a binding for it, either by inflating R.layout.fragment_media_unit_layout or by binding a view
 * already inflated from it. The single-argument bind and the inflate overloads without a component
 * first ask PatchProxy whether a patch handles the call and return its result if so. Otherwise
 * they forward with DataBindingUtil's default component. The deprecated overloads do the work
 * through ViewDataBinding.bind or inflateInternal and cast the outcome to this type. A subclass
 * supplies the views through the constructor, which stores each one in a final field.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuHostView;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaCustomLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayoutV2;
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoContainerLayout;
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout;

public abstract class FragmentMediaUnitLayoutBinding extends ViewDataBinding {
  /**
   * Hook passed to PatchProxy.proxy by the static factories below; because it is static, one value
   * serves every call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  @NonNull
  public final FrameLayout firstLevelImmersiveVideoClearScreenButton;

  @NonNull
  public final InterceptTouchFrameLayout flFragmentRoot;

  @NonNull
  public final FrameLayout homePageContainer;

  @NonNull
  public final ImageView ivClearScreenBg;

  @NonNull
  public final ImageView ivClearScreenIcon;

  @NonNull
  public final MediaCustomLayout mediaCustomLayout;

  @NonNull
  public final MediaPageInfoLayout mediaPageInfoLayout;

  @NonNull
  public final MediaPageInfoLayoutV2 mediaPageInfoLayoutV2;

  @NonNull
  public final TextView tvBtnFullScreen;

  @NonNull
  public final View vBlurMask;

  @NonNull
  public final VideoContainerLayout videoContainerLayout;

  @NonNull
  public final VideoDanmakuHostView videoDanmakuHost;

  @NonNull
  public final ImageView volumeImg;

  @NonNull
  public final RelativeLayout volumeLayout;

  @NonNull
  public final SeekBar volumeProgress;

  /**
   * Views are stored in the order the subclass passes them. A subclass that passes them in the
   * wrong order puts a view in the wrong field, and its casts catch this only when the types
   * differ.
   */
  public FragmentMediaUnitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FrameLayout firstLevelImmersiveVideoClearScreenButton, InterceptTouchFrameLayout flFragmentRoot,
                                           FrameLayout homePageContainer, ImageView ivClearScreenBg, ImageView ivClearScreenIcon,
                                           MediaCustomLayout mediaCustomLayout, MediaPageInfoLayout mediaPageInfoLayout,
                                           MediaPageInfoLayoutV2 mediaPageInfoLayoutV2, TextView tvBtnFullScreen, View vBlurMask,
                                           VideoContainerLayout videoContainerLayout, VideoDanmakuHostView videoDanmakuHost,
                                           ImageView volumeImg, RelativeLayout volumeLayout, SeekBar volumeProgress) {
    super(_bindingComponent, _root, _localFieldCount);
      this.firstLevelImmersiveVideoClearScreenButton = firstLevelImmersiveVideoClearScreenButton;
      this.flFragmentRoot = flFragmentRoot;
      this.homePageContainer = homePageContainer;
      this.ivClearScreenBg = ivClearScreenBg;
      this.ivClearScreenIcon = ivClearScreenIcon;
      this.mediaCustomLayout = mediaCustomLayout;
      this.mediaPageInfoLayout = mediaPageInfoLayout;
      this.mediaPageInfoLayoutV2 = mediaPageInfoLayoutV2;
      this.tvBtnFullScreen = tvBtnFullScreen;
      this.vBlurMask = vBlurMask;
      this.videoContainerLayout = videoContainerLayout;
      this.videoDanmakuHost = videoDanmakuHost;
      this.volumeImg = volumeImg;
      this.volumeLayout = volumeLayout;
      this.volumeProgress = volumeProgress;
  }

  public static FragmentMediaUnitLayoutBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null,
        changeQuickRedirect, true, 28888, new Class[]{View.class}, FragmentMediaUnitLayoutBinding.class);
    // A supported result means a patch produced the binding, so it is returned and the default
    // path below is skipped.
    if (result.isSupported) {
      return (FragmentMediaUnitLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMediaUnitLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind binds the view for the fragment_media_unit_layout layout id. The cast
    // assumes the binding it returns for that layout is of this type.
    return (FragmentMediaUnitLayoutBinding)bind(component, view, R.layout.fragment_media_unit_layout);
  }

  @NonNull
  public static FragmentMediaUnitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null,
        changeQuickRedirect, true, 28887, new Class[]{LayoutInflater.class}, FragmentMediaUnitLayoutBinding.class);
    if (result.isSupported) {
      return (FragmentMediaUnitLayoutBinding) result.result;
    }
    // Goes through the deprecated two-argument overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMediaUnitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The proxy takes its arguments as an Object array, so the boolean is boxed as a Byte, 1 for
    // true and 0 for false. For example, attachToRoot true travels as Byte 1, with boolean.class
    // in the type array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 28886, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMediaUnitLayoutBinding.class);
    if (result.isSupported) {
      return (FragmentMediaUnitLayoutBinding) result.result;
    }
    // On the unpatched path the parent and attach flag are passed unchanged to the four-argument
    // overload, which adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMediaUnitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding cast to this type.
    return (FragmentMediaUnitLayoutBinding)inflateInternal(inflater, R.layout.fragment_media_unit_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMediaUnitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false, so the
    // returned view is detached.
    return (FragmentMediaUnitLayoutBinding)inflateInternal(inflater, R.layout.fragment_media_unit_layout, null, false, component);
  }
}
