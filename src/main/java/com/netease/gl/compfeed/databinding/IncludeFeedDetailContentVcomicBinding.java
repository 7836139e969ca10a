/*
 * Gives typed access to the eleven views of the include_feed_detail_content_vcomic layout. It
 * offers static factories that either inflate that layout or attach a binding to a view already
 * inflated from it. Unless a patch takes over, every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent(). The three
 * non-deprecated entry points first ask PatchProxy, through the shared static changeQuickRedirect,
 * whether a replacement is registered. The view fields are final and assigned once in the
 * constructor, so they can be read as soon as a binding is returned.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;

public abstract class IncludeFeedDetailContentVcomicBinding extends ViewDataBinding {
  /**
   * The four corner fields are filled from slots 7, 8, 5 and 6 of the mapped view array, so field
   * order here does not follow slot order.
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
  public final View imageCover;

  @NonNull
  public final TextView vcomicCorner;

  @NonNull
  public final ImageView vcomicImg;

  @NonNull
  public final View vcomicImgCover;

  /**
   * This is the layout's root view (slot 0), not a child looked up by id.
   */
  @NonNull
  public final RelativeLayout vcomicLayout;

  @NonNull
  public final LineSpaceExtraCompatTextView vcomicTitle;

  @NonNull
  public final TextView vcomicViewCount;

  /**
   * Receives views already resolved by a subclass; _localFieldCount tells ViewDataBinding how many
   * observable fields to track, and the subclass passes 0.
   */
  public IncludeFeedDetailContentVcomicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CornerView cornerBottomLeft, CornerView cornerBottomRight,
      CornerView cornerTopLeft, CornerView cornerTopRight, View imageCover, TextView vcomicCorner,
      ImageView vcomicImg, View vcomicImgCover, RelativeLayout vcomicLayout,
      LineSpaceExtraCompatTextView vcomicTitle, TextView vcomicViewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerBottomLeft = cornerBottomLeft;
    this.cornerBottomRight = cornerBottomRight;
    this.cornerTopLeft = cornerTopLeft;
    this.cornerTopRight = cornerTopRight;
    this.imageCover = imageCover;
    this.vcomicCorner = vcomicCorner;
    this.vcomicImg = vcomicImg;
    this.vcomicImgCover = vcomicImgCover;
    this.vcomicLayout = vcomicLayout;
    this.vcomicTitle = vcomicTitle;
    this.vcomicViewCount = vcomicViewCount;
  }

  /**
   * Inflates with no parent and never attaches, so the root's layout params from the XML have no
   * parent to apply to.
   */
  @Deprecated
  @NonNull
  public static IncludeFeedDetailContentVcomicBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeFeedDetailContentVcomicBinding>inflateInternal(inflater, R.layout.include_feed_detail_content_vcomic, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from include_feed_detail_content_vcomic.
   */
  @Deprecated
  public static IncludeFeedDetailContentVcomicBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeFeedDetailContentVcomicBinding) ViewDataBinding.bind(component, view, R.layout.include_feed_detail_content_vcomic);
  }

  @NonNull
  public static IncludeFeedDetailContentVcomicBinding inflate(@NonNull LayoutInflater inflater) {
    // The arguments and their types go in as parallel arrays; when PatchProxy reports support,
    // accessDispatch runs the replacement and its result is returned instead of the default path.
    if (PatchProxy.isSupport(new Object[]{inflater}, null, changeQuickRedirect, true, 29678, new Class[]{LayoutInflater.class}, IncludeFeedDetailContentVcomicBinding.class)) {
      return (IncludeFeedDetailContentVcomicBinding)PatchProxy.accessDispatch(new Object[]{inflater}, null, changeQuickRedirect, true, 29678, new Class[]{LayoutInflater.class}, IncludeFeedDetailContentVcomicBinding.class);
    }
    else {
    // The default component may be null when none has been set, which the @Nullable component
    // parameter allows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static IncludeFeedDetailContentVcomicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so it can travel in the
    // Object[] argument array.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    if (PatchProxy.isSupport(new Object[]{inflater,root,attachFlag}, null, changeQuickRedirect, true, 29677, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, IncludeFeedDetailContentVcomicBinding.class)) {
      return (IncludeFeedDetailContentVcomicBinding)PatchProxy.accessDispatch(new Object[]{inflater,root,attachFlag}, null, changeQuickRedirect, true, 29677, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, IncludeFeedDetailContentVcomicBinding.class);
    }
    else {
    // Delegates to the four-argument overload, so all three inflation paths share one call into
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static IncludeFeedDetailContentVcomicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params; with
    // attachToRoot true the new tree is also added to root.
    return ViewDataBinding.<IncludeFeedDetailContentVcomicBinding>inflateInternal(inflater, R.layout.include_feed_detail_content_vcomic, root, attachToRoot, component);
  }

  /**
   * Same patch check as the inflate overloads, then binds the view using the default component.
   */
  public static IncludeFeedDetailContentVcomicBinding bind(@NonNull View view) {
    if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 29679, new Class[]{View.class}, IncludeFeedDetailContentVcomicBinding.class)) {
      return (IncludeFeedDetailContentVcomicBinding)PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 29679, new Class[]{View.class}, IncludeFeedDetailContentVcomicBinding.class);
    }
    else {
    return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * Shared by the three patchable methods; a static reference starts as null, and while it stays
   * null the PatchProxy checks fall through to the normal bodies.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
