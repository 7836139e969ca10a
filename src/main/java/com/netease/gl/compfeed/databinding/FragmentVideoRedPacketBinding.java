/*
 * Typed handle for the fragment_video_red_packet layout that holds twenty of its views as final
 * fields. They include image and text views, a ConstraintLayout and a LinearLayout, the
 * RecyclerView, a DragDownToolbar, a RoundedImageView and a WidgetRedPacketMileStone. Callers
 * obtain it through inflate or bind. Each non-deprecated entry first lets PatchProxy replace the
 * call and otherwise passes DataBindingUtil's default component on to the deprecated overload,
 * which calls ViewDataBinding with this layout's id. The concrete subclass resolves the views and
 * supplies them to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.discovery.springRedPacket.WidgetRedPacketMileStone;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class FragmentVideoRedPacketBinding extends ViewDataBinding {
  /**
   * Hot-patch hook read by every PatchProxy.proxy call below; when the returned result is
   * supported, that result replaces the method's own work.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBgRedPacketToOpen;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivBtnRedPacketToOpen;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivTopMore;

  @NonNull
  public final ConstraintLayout layoutPanel;

  @NonNull
  public final LinearLayout layoutRole;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DragDownToolbar toolbar;

  @NonNull
  public final TextView tvBindRole;

  @NonNull
  public final TextView tvBtnMore;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRemainRedPacket;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so just View methods are available on it without a cast.
   */
  @NonNull
  public final View vContentBg;

  @NonNull
  public final WidgetRedPacketMileStone widgetMileStone;

  /**
   * Parameters follow the alphabetical order of the fields, not their order in the layout. The
   * subclass must keep exactly this order, because many share the ImageView or TextView type and a
   * swapped pair would still compile and bind the wrong view.
   */
  public FragmentVideoRedPacketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, RoundedImageView ivAvatar,
      ImageView ivBgRedPacketToOpen, ImageView ivBottomBg, ImageView ivBtnRedPacketToOpen,
      ImageView ivClose, ImageView ivTopBg, ImageView ivTopMore, ConstraintLayout layoutPanel,
      LinearLayout layoutRole, RecyclerView recyclerView, DragDownToolbar toolbar,
      TextView tvBindRole, TextView tvBtnMore, TextView tvDesc, TextView tvRemainRedPacket,
      TextView tvRemind, TextView tvTitle, View vContentBg, WidgetRedPacketMileStone widgetMileStone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivBgRedPacketToOpen = ivBgRedPacketToOpen;
    this.ivBottomBg = ivBottomBg;
    this.ivBtnRedPacketToOpen = ivBtnRedPacketToOpen;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.ivTopMore = ivTopMore;
    this.layoutPanel = layoutPanel;
    this.layoutRole = layoutRole;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvBindRole = tvBindRole;
    this.tvBtnMore = tvBtnMore;
    this.tvDesc = tvDesc;
    this.tvRemainRedPacket = tvRemainRedPacket;
    this.tvRemind = tvRemind;
    this.tvTitle = tvTitle;
    this.vContentBg = vContentBg;
    this.widgetMileStone = widgetMileStone;
  }

  @NonNull
  public static FragmentVideoRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result is returned directly; otherwise the default component is used.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29106, new Class[]{LayoutInflater.class}, FragmentVideoRedPacketBinding.class);
    if (result.isSupported) {
      return (FragmentVideoRedPacketBinding) result.result;
    } else {
      // Inflates with no parent and attachToRoot false, leaving the caller to attach the returned
      // root view.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static FragmentVideoRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust passes the boolean argument boxed as a Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The Byte and the other arguments are handed to the proxy in parameter order together with
    // their declared types.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29105, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentVideoRedPacketBinding.class);
    if (result.isSupported) {
      return (FragmentVideoRedPacketBinding) result.result;
    } else {
      // With attachToRoot true the inflated tree is added to root; otherwise root, if non-null,
      // only provides layout params.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static FragmentVideoRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_video_red_packet and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<FragmentVideoRedPacketBinding>inflateInternal(inflater, R.layout.fragment_video_red_packet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVideoRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentVideoRedPacketBinding>inflateInternal(inflater, R.layout.fragment_video_red_packet, null, false, component);
  }

  public static FragmentVideoRedPacketBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_video_red_packet; the patch check comes first, as
    // with inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29107, new Class[]{View.class}, FragmentVideoRedPacketBinding.class);
    if (result.isSupported) {
      return (FragmentVideoRedPacketBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static FragmentVideoRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the given view against this layout id and casts the resulting binding to this type.
    return (FragmentVideoRedPacketBinding)bind(component, view, R.layout.fragment_video_red_packet);
  }
}
