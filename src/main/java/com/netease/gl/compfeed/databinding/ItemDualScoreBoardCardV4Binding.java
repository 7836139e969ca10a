/*
 * Holds typed references to the views of the item_dual_score_board_card_v4 layout: a
 * DualScoreBoardBgView, a RoundClipFrameLayout, a title TextView, an ImageView, a LinearLayout,
 * one LayoutScoreBoardTagBinding and three ItemComponentScoreBoardV4Binding objects. The four
 * binding-typed fields are nested bindings for other layouts, so their inner views are reached
 * through them. Each public inflate or bind method first offers its call to PatchProxy and returns
 * the proxy's result when isSupported is set. Otherwise it falls through to a deprecated overload
 * with DataBindingUtil's default component, which asks ViewDataBinding to inflate or bind the
 * layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.dual.view.DualScoreBoardBgView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public abstract class ItemDualScoreBoardCardV4Binding extends ViewDataBinding {
  /**
   * Read by each PatchProxy.proxy call in this class; all of those calls are static and pass null
   * as the target.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final DualScoreBoardBgView bgView;

  /**
   * itemRank1 to itemRank3 share one binding type, and each wraps its own copy of that layout, so
   * setting views in one leaves the other two untouched.
   */
  @NonNull
  public final ItemComponentScoreBoardV4Binding itemRank1;

  @NonNull
  public final ItemComponentScoreBoardV4Binding itemRank2;

  @NonNull
  public final ItemComponentScoreBoardV4Binding itemRank3;

  @NonNull
  public final ImageView ivCornerMark;

  /**
   * Nested binding for the tag layout; the views inside it are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutScoreBoardTagBinding layoutTag;

  @NonNull
  public final LinearLayout llRankList;

  @NonNull
  public final RoundClipFrameLayout rootLayout;

  @NonNull
  public final TextView tvBoardTitle;

  /**
   * All nine views arrive ready-made from the subclass and are stored in final fields, so none can
   * be swapped after construction.
   */
  public ItemDualScoreBoardCardV4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, DualScoreBoardBgView bgView,
      ItemComponentScoreBoardV4Binding itemRank1,
      ItemComponentScoreBoardV4Binding itemRank2, ItemComponentScoreBoardV4Binding itemRank3,
      ImageView ivCornerMark, LayoutScoreBoardTagBinding layoutTag, LinearLayout llRankList,
      RoundClipFrameLayout rootLayout, TextView tvBoardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.itemRank1 = itemRank1;
    this.itemRank2 = itemRank2;
    this.itemRank3 = itemRank3;
    this.ivCornerMark = ivCornerMark;
    this.layoutTag = layoutTag;
    this.llRankList = llRankList;
    this.rootLayout = rootLayout;
    this.tvBoardTitle = tvBoardTitle;
  }

  @NonNull
  public static ItemDualScoreBoardCardV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Byte 1 or 0 carries attachToRoot inside the Object[] argument array, while the Class[]
    // array keeps the boolean signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30013, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemDualScoreBoardCardV4Binding.class);
    if (result.isSupported) {
      return (ItemDualScoreBoardCardV4Binding)result.result;
    }
    // If the proxy does not handle the call, the default component is added and the call goes on
    // to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDualScoreBoardCardV4Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30014, new Class[]{LayoutInflater.class}, ItemDualScoreBoardCardV4Binding.class);
    if (result.isSupported) {
      return (ItemDualScoreBoardCardV4Binding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDualScoreBoardCardV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the view tree for the layout under root, attaching it only when attachToRoot is
    // true, and returns the binding built for it.
    return ViewDataBinding.<ItemDualScoreBoardCardV4Binding>inflateInternal(inflater, R.layout.item_dual_score_board_card_v4, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDualScoreBoardCardV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view detached; the caller adds the
    // binding's root to a parent.
    return ViewDataBinding.<ItemDualScoreBoardCardV4Binding>inflateInternal(inflater, R.layout.item_dual_score_board_card_v4, null, false, component);
  }

  public static ItemDualScoreBoardCardV4Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30015, new Class[]{View.class}, ItemDualScoreBoardCardV4Binding.class);
    if (result.isSupported) {
      return (ItemDualScoreBoardCardV4Binding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDualScoreBoardCardV4Binding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the layout id tells ViewDataBinding which
    // binding to create, and the cast expects that result.
    return (ItemDualScoreBoardCardV4Binding)bind(component, view, R.layout.item_dual_score_board_card_v4);
  }
}
