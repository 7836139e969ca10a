/*
 * Declares, for the widget_beauty_container layout, one final field for each view with an id,
 * filled by a concrete binding through the constructor, and offers static entry points that create
 * or attach such a binding. The inflate and bind overloads without a component first offer the
 * call to the static patch redirect and return its result if it reports support. Otherwise they
 * forward DataBindingUtil's default component to the deprecated overloads. Those hand
 * R.layout.widget_beauty_container to the data binding library, which inflates or looks up the
 * layout and returns the matching binding. Callers reach views through the fields instead of
 * searching the tree.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.widget.FaceShapeContainer;

public abstract class WidgetBeautyContainerBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor, so it keeps pointing at the same view
   * for the life of the binding.
   */
  @NonNull
  public final FaceShapeContainer faceShapeContainer;

  @NonNull
  public final ImageView ivBlurIcon;

  @NonNull
  public final ImageView ivFaceShapeIcon;

  @NonNull
  public final LinearLayout llBlurItem;

  @NonNull
  public final LinearLayout llFaceShapeItem;

  @NonNull
  public final LinearLayout llSeekbar;

  @NonNull
  public final RecyclerView rcvBeautyTypes;

  @NonNull
  public final LinearLayout rlBeautyTypes;

  @NonNull
  public final SeekBar seekbarBlurValue;

  @NonNull
  public final SeekBar seekbarBrightValue;

  @NonNull
  public final SeekBar seekbarRedValue;

  @NonNull
  public final TextView tvBlurText;

  @NonNull
  public final TextView tvFaceShapeText;

  @NonNull
  public final TextView tvSeekBarBrightValue;

  @NonNull
  public final TextView tvSeekBarRedValue;

  @NonNull
  public final TextView tvSeekBarValue;

  @NonNull
  public final View vBlurIndex;

  @NonNull
  public final View vFaceShapeIndex;

  @NonNull
  public final View vHolder;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored in its
   * matching field, so a subclass must pass the views in exactly this parameter order.
   */
  public WidgetBeautyContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FaceShapeContainer faceShapeContainer, ImageView ivBlurIcon, ImageView ivFaceShapeIcon,
      LinearLayout llBlurItem, LinearLayout llFaceShapeItem, LinearLayout llSeekbar,
      RecyclerView rcvBeautyTypes, LinearLayout rlBeautyTypes, SeekBar seekbarBlurValue,
      SeekBar seekbarBrightValue, SeekBar seekbarRedValue, TextView tvBlurText,
      TextView tvFaceShapeText, TextView tvSeekBarBrightValue, TextView tvSeekBarRedValue,
      TextView tvSeekBarValue, View vBlurIndex, View vFaceShapeIndex, View vHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceShapeContainer = faceShapeContainer;
    this.ivBlurIcon = ivBlurIcon;
    this.ivFaceShapeIcon = ivFaceShapeIcon;
    this.llBlurItem = llBlurItem;
    this.llFaceShapeItem = llFaceShapeItem;
    this.llSeekbar = llSeekbar;
    this.rcvBeautyTypes = rcvBeautyTypes;
    this.rlBeautyTypes = rlBeautyTypes;
    this.seekbarBlurValue = seekbarBlurValue;
    this.seekbarBrightValue = seekbarBrightValue;
    this.seekbarRedValue = seekbarRedValue;
    this.tvBlurText = tvBlurText;
    this.tvFaceShapeText = tvFaceShapeText;
    this.tvSeekBarBrightValue = tvSeekBarBrightValue;
    this.tvSeekBarRedValue = tvSeekBarRedValue;
    this.tvSeekBarValue = tvSeekBarValue;
    this.vBlurIndex = vBlurIndex;
    this.vFaceShapeIndex = vFaceShapeIndex;
    this.vHolder = vHolder;
  }

  @NonNull
  public static WidgetBeautyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Static call, so null takes the place of the instance, and the Class array mirrors the
    // parameter types so the redirect can tell this overload apart from the others.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120402, new Class[]{LayoutInflater.class}, WidgetBeautyContainerBinding.class);
    if(result.isSupported){
      return (WidgetBeautyContainerBinding)result.result;
    }
    // Goes to the two-argument overload, which inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetBeautyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, while Boolean.TYPE in the type
    // array still names the declared parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 120401, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, WidgetBeautyContainerBinding.class);
    if(result.isSupported){
      return (WidgetBeautyContainerBinding)result.result;
    }
    // With a non-null root and attachToRoot true, LayoutInflater adds the new view tree to root;
    // the returned binding wraps that tree in either case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetBeautyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads skip the patch check and go straight to inflateInternal with this
    // layout's resource id.
    return ViewDataBinding.<WidgetBeautyContainerBinding>inflateInternal(inflater, R.layout.widget_beauty_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetBeautyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetBeautyContainerBinding>inflateInternal(inflater, R.layout.widget_beauty_container, null, false, component);
  }

  public static WidgetBeautyContainerBinding bind(@NonNull View view) {
    // Same early-return pattern as inflate: a supported redirect result replaces the library
    // lookup.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120403, new Class[]{View.class}, WidgetBeautyContainerBinding.class);
    if(result.isSupported){
      return (WidgetBeautyContainerBinding)result.result;
    }
    // view is expected to be the root of an inflated widget_beauty_container layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetBeautyContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, and the layout id selects which
    // binding it builds, so the cast narrows the result to this type.
    return (WidgetBeautyContainerBinding)bind(component, view, R.layout.widget_beauty_container);
  }

        /**
         * Shared by every static method here as the redirect each one consults before running its
         * own body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
}
