/*
 * Holds typed references to twenty non-null views of the welfare_area_flatbread_layout resource:
 * two ConstraintLayouts, eight ImageViews, seven TextViews and three LinearLayouts. The inflate
 * and bind overloads mirror each other. The short forms consult PatchProxy first and otherwise
 * forward with DataBindingUtil's default component, and the deprecated forms call ViewDataBinding
 * with the layout id. Callers receive the concrete subclass built for that id and reach each view
 * directly through these fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class WelfareAreaFlatbreadLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Together with defaultLayout, this is one of the two ConstraintLayouts that the concrete class
   * finds inside the FrameLayout root.
   */
  @NonNull
  public final ConstraintLayout activatedLayout;

  @NonNull
  public final ConstraintLayout defaultLayout;

  @NonNull
  public final ImageView ivActivatedIcon;

  @NonNull
  public final ImageView ivDefaultBottom;

  @NonNull
  public final ImageView ivDefaultButton;

  @NonNull
  public final ImageView ivDefaultIcon;

  @NonNull
  public final ImageView ivMajorValueIcon;

  @NonNull
  public final ImageView ivMinorValueIcon;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivSingleValueIcon;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final TextView tvActivatedTip1;

  @NonNull
  public final TextView tvMajorValue;

  @NonNull
  public final TextView tvMajorValueName;

  @NonNull
  public final TextView tvMinorValue;

  @NonNull
  public final TextView tvMinorValueName;

  @NonNull
  public final TextView tvSingleValue;

  @NonNull
  public final TextView tvSingleValueName;

  @NonNull
  public final LinearLayout valueLayoutFull;

  @NonNull
  public final LinearLayout valueLayoutSingle;

  /**
   * The twenty views are passed in alphabetical order of field name, which differs from their slot
   * order in the subclass's bindings array. Adding a view means changing this signature and the
   * subclass's super call together.
   */
  public WelfareAreaFlatbreadLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout activatedLayout, ConstraintLayout defaultLayout,
      ImageView ivActivatedIcon, ImageView ivDefaultBottom, ImageView ivDefaultButton,
      ImageView ivDefaultIcon, ImageView ivMajorValueIcon, ImageView ivMinorValueIcon,
      ImageView ivRedDot, ImageView ivSingleValueIcon, LinearLayout layoutTip,
      TextView tvActivatedTip1, TextView tvMajorValue, TextView tvMajorValueName,
      TextView tvMinorValue, TextView tvMinorValueName, TextView tvSingleValue,
      TextView tvSingleValueName, LinearLayout valueLayoutFull, LinearLayout valueLayoutSingle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activatedLayout = activatedLayout;
    this.defaultLayout = defaultLayout;
    this.ivActivatedIcon = ivActivatedIcon;
    this.ivDefaultBottom = ivDefaultBottom;
    this.ivDefaultButton = ivDefaultButton;
    this.ivDefaultIcon = ivDefaultIcon;
    this.ivMajorValueIcon = ivMajorValueIcon;
    this.ivMinorValueIcon = ivMinorValueIcon;
    this.ivRedDot = ivRedDot;
    this.ivSingleValueIcon = ivSingleValueIcon;
    this.layoutTip = layoutTip;
    this.tvActivatedTip1 = tvActivatedTip1;
    this.tvMajorValue = tvMajorValue;
    this.tvMajorValueName = tvMajorValueName;
    this.tvMinorValue = tvMinorValue;
    this.tvMinorValueName = tvMinorValueName;
    this.tvSingleValue = tvSingleValue;
    this.tvSingleValueName = tvSingleValueName;
    this.valueLayoutFull = valueLayoutFull;
    this.valueLayoutSingle = valueLayoutSingle;
  }

  @NonNull
  public static WelfareAreaFlatbreadLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A supported proxy result is returned as is. Otherwise inflation goes on with no parent view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null, changeQuickRedirect, true, 31827, new Class[]{LayoutInflater.class}, WelfareAreaFlatbreadLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaFlatbreadLayoutBinding) result.result;
    }
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WelfareAreaFlatbreadLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte, 1 or 0, while the Class array lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))},null, changeQuickRedirect, true, 31826, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WelfareAreaFlatbreadLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaFlatbreadLayoutBinding) result.result;
    }
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelfareAreaFlatbreadLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the tree is added to root. The returned
    // binding still points at the layout's own root view.
    return ViewDataBinding.<WelfareAreaFlatbreadLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_flatbread_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WelfareAreaFlatbreadLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach here, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<WelfareAreaFlatbreadLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_flatbread_layout, null, false, component);
  }

  public static WelfareAreaFlatbreadLayoutBinding bind(@NonNull View view) {
    // This binds a view already inflated from this layout. A supported proxy result bypasses that
    // lookup.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31828, new Class[]{View.class}, WelfareAreaFlatbreadLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaFlatbreadLayoutBinding) result.result;
    }
        return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelfareAreaFlatbreadLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is resolved through the layout id and then cast, since the base bind returns
    // ViewDataBinding.
    return (WelfareAreaFlatbreadLayoutBinding)bind(component, view, R.layout.welfare_area_flatbread_layout);
  }
}
