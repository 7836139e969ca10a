/*
 * Abstract data binding for the item_search_hot_tips_item layout. It holds fourteen final view
 * references and offers static bind and inflate factories that return a concrete binding. Each
 * non-deprecated factory first asks PatchProxy whether a hot patch replaces it. When no patch
 * does, the factory falls through to a deprecated overload, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads hand the layout id to ViewDataBinding,
 * which produces the concrete binding and fills these fields through this constructor. Once a
 * factory returns, callers read the views straight from the fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemSearchHotTipsItemBinding extends ViewDataBinding {
  /**
   * Static hook that every PatchProxy.proxy call in this class reads. While it is null, the proxy
   * reports the call as unsupported and the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView ivIconV;

  @NonNull
  public final ImageView ivUserEnter;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout llUserHead;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final EllipsisTextView tvContent;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final EllipsisTextView tvHotWord;

  @NonNull
  public final TextView tvIdentityAuthenticInfo;

  @NonNull
  public final TextView tvUserEnter;

  @NonNull
  public final HeadImageView userHead;

  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vTopMargin;

  public ItemSearchHotTipsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconSearch, ImageView ivIconV, ImageView ivUserEnter, LinearLayout llContainer,
      RelativeLayout llUserHead, RelativeLayout rlContent, EllipsisTextView tvContent,
      TextView tvFollow, EllipsisTextView tvHotWord, TextView tvIdentityAuthenticInfo,
      TextView tvUserEnter, HeadImageView userHead, View vBottomDivider, View vTopMargin) {
    // Component, root and local field count go to ViewDataBinding before any view field is stored.
    // The subclass passes 0 for the count because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconSearch = iconSearch;
    this.ivIconV = ivIconV;
    this.ivUserEnter = ivUserEnter;
    this.llContainer = llContainer;
    this.llUserHead = llUserHead;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvHotWord = tvHotWord;
    this.tvIdentityAuthenticInfo = tvIdentityAuthenticInfo;
    this.tvUserEnter = tvUserEnter;
    this.userHead = userHead;
    this.vBottomDivider = vBottomDivider;
    this.vTopMargin = vTopMargin;
  }

  @Deprecated
  public static ItemSearchHotTipsItemBinding bind(@NonNull View root, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id on an already inflated root.
    // The cast relies on that lookup yielding this type.
    return (ItemSearchHotTipsItemBinding)bind(component, root, R.layout.item_search_hot_tips_item);
  }

  public static ItemSearchHotTipsItemBinding bind(@NonNull View root) {
    // The arguments go to the proxy as an Object array, with a parallel Class array that describes
    // the signature and this class as the return type.
    PatchProxyResult result = PatchProxy.proxy(new Object[] {
            root
    }, null, ItemSearchHotTipsItemBinding.changeQuickRedirect, true, 30692, new Class[] {
            View.class
    }, ItemSearchHotTipsItemBinding.class);
    // A patched result is cast and returned. Otherwise the default component is fetched and the
    // deprecated two-argument bind does the work.
    return result.isSupported ? (ItemSearchHotTipsItemBinding)result.result : bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return (ItemSearchHotTipsItemBinding)inflateInternal(inflater, R.layout.item_search_hot_tips_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules. The root supplies layout params and, when
    // attachToRoot is true, also receives the inflated view.
    return (ItemSearchHotTipsItemBinding)inflateInternal(inflater, R.layout.item_search_hot_tips_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchHotTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater
    }, null, ItemSearchHotTipsItemBinding.changeQuickRedirect, true, 30691, new Class[] {
            LayoutInflater.class
    }, ItemSearchHotTipsItemBinding.class);
    // Without a patch, this delegates to the deprecated single-inflater overload, so the result is
    // never attached to a parent.
    return result.isSupported ? (ItemSearchHotTipsItemBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHotTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 or 0 inside the argument array, while the Class
    // array still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater,
            root,
            new Byte(attachToRoot ? (byte) 1 : (byte) 0)
    }, null, ItemSearchHotTipsItemBinding.changeQuickRedirect, true, 30690, new Class[] {
            LayoutInflater.class, ViewGroup.class, boolean.class
    }, ItemSearchHotTipsItemBinding.class);
    // Unpatched calls keep the caller's root and attach flag and add only the default component.
    return result.isSupported ? (ItemSearchHotTipsItemBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
