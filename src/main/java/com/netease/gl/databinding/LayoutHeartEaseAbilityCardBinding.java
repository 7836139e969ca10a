/*
 * Inflates or attaches the heart-ease ability card layout and exposes its twelve identified views
 * as final fields that callers fill in themselves. Each public factory first passes its arguments
 * to PatchProxy. If the result reports isSupported, that result is returned as the binding.
 * Otherwise the factory falls through to a deprecated overload that adds the default binding
 * component and hands the layout resource to ViewDataBinding. The class is abstract, so the
 * bindings it returns are subclass instances such as LayoutHeartEaseAbilityCardBindingImpl, whose
 * constructor supplies every field.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

@SuppressWarnings("all")
public abstract class LayoutHeartEaseAbilityCardBinding extends ViewDataBinding {
  // Robust hot-fix hook; a loaded patch may take over the static factories below
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View areaLevelClick;

  @NonNull
  public final HorizontalScrollView containerHorizontalScrollview;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of every view it
   * references together, unlike the plain views beside it.
   */
  @NonNull
  public final Group groupGrowUp;

  @NonNull
  public final Group groupLevel;

  @NonNull
  public final ImageView icLevelDecorate;

  @NonNull
  public final ImageView icTitleLevelIcon;

  @NonNull
  public final ImageView icTitleLevelText;

  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelDescription;

  @NonNull
  public final TextView tvLoadFail;

  @NonNull
  public final View vCardBackground;

  /**
   * The views arrive already resolved from the inflated hierarchy, so this constructor does no
   * lookups. The subclass passes 0 for _localFieldCount, matching an onFieldChange that never
   * reacts.
   */
  public LayoutHeartEaseAbilityCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View areaLevelClick, HorizontalScrollView containerHorizontalScrollview,
      Group groupGrowUp, Group groupLevel, ImageView icLevelDecorate, ImageView icTitleLevelIcon,
      ImageView icTitleLevelText, ProgressBar pbLevel, TextView tvLevel,
      TextView tvLevelDescription, TextView tvLoadFail, View vCardBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaLevelClick = areaLevelClick;
    this.containerHorizontalScrollview = containerHorizontalScrollview;
    this.groupGrowUp = groupGrowUp;
    this.groupLevel = groupLevel;
    this.icLevelDecorate = icLevelDecorate;
    this.icTitleLevelIcon = icTitleLevelIcon;
    this.icTitleLevelText = icTitleLevelText;
    this.pbLevel = pbLevel;
    this.tvLevel = tvLevel;
    this.tvLevelDescription = tvLevelDescription;
    this.tvLoadFail = tvLoadFail;
    this.vCardBackground = vCardBackground;
  }

  @NonNull
  public static LayoutHeartEaseAbilityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // PatchProxy receives the arguments, their declared types and the expected return type. When
    // its result reports isSupported, that object is returned as-is and no inflation happens in
    // this method.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72767,
        new Class[]{LayoutInflater.class}, LayoutHeartEaseAbilityCardBinding.class);
    if (result.isSupported) {
      return (LayoutHeartEaseAbilityCardBinding) result.result;
    }
    // With no patch, this delegates with the default component. That overload passes a null root
    // and false, so the card is inflated detached and gets no layout params from a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHeartEaseAbilityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 to travel in the Object array, while the Class
    // array still declares it as boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 72766, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        LayoutHeartEaseAbilityCardBinding.class);
    if (result.isSupported) {
      return (LayoutHeartEaseAbilityCardBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeartEaseAbilityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. With attachToRoot true the card is added to root. A non-null
    // root with false lets the inflater take layout params from root without adding the card.
    return ViewDataBinding.<LayoutHeartEaseAbilityCardBinding>inflateInternal(inflater, R.layout.layout_heart_ease_ability_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutHeartEaseAbilityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false, so the returned
    // card has no parent.
    return ViewDataBinding.<LayoutHeartEaseAbilityCardBinding>inflateInternal(inflater, R.layout.layout_heart_ease_ability_card, null, false, component);
  }

  public static LayoutHeartEaseAbilityCardBinding bind(@NonNull View view) {
    // Uses the same patch check as inflate. A patched result short-circuits the lookup below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72768,
        new Class[]{View.class}, LayoutHeartEaseAbilityCardBinding.class);
    if (result.isSupported) {
      return (LayoutHeartEaseAbilityCardBinding) result.result;
    }
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeartEaseAbilityCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout. The cast assumes the library
    // returns a binding of this class for that view.
    return (LayoutHeartEaseAbilityCardBinding)bind(component, view, R.layout.layout_heart_ease_ability_card);
  }
}
