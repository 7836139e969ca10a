/*
 * Abstract binding for item_bangumi_recommend_item. It exposes the cover image and four text views
 * as final fields for the code that fills them in. The static bind and inflate overloads without a
 * component ask PatchProxy first. If that is not supported, they pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads hand the layout id to
 * ViewDataBinding.bind or inflateInternal, which produce the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemBangumiRecommendItemBinding extends ViewDataBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   public final ImageView ivCover;
   @NonNull
   public final TextView tvFollowCount;
   @NonNull
   public final TextView tvTag;
   @NonNull
   public final TextView tvTitle;
   @NonNull
   public final TextView tvTitleSub;

   /**
    * Stores the views that the subclass has pulled out of its bindings array. localFieldCount
    * passes straight through to ViewDataBinding.
    */
   public ItemBangumiRecommendItemBinding(Object component, View root, int localFieldCount, ImageView ivCover, TextView tvFollowCount, TextView tvTag, TextView tvTitle, TextView tvTitleSub) {
      super(component, root, localFieldCount);
      this.ivCover = ivCover;
      this.tvFollowCount = tvFollowCount;
      this.tvTag = tvTag;
      this.tvTitle = tvTitle;
      this.tvTitleSub = tvTitleSub;
   }

   public static ItemBangumiRecommendItemBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 25189, new Class[]{View.class}, ItemBangumiRecommendItemBinding.class);
      // A supported proxy result is returned as it is. Otherwise the call is bound with the
      // default component.
      return result.isSupported ? (ItemBangumiRecommendItemBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemBangumiRecommendItemBinding bind(@NonNull View view, @Nullable Object component) {
      // Passes item_bangumi_recommend_item as the expected layout to ViewDataBinding.bind and
      // casts the result to this type.
      return (ItemBangumiRecommendItemBinding)bind(component, view, R.layout.item_bangumi_recommend_item);
   }

   @NonNull
   public static ItemBangumiRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent through the two-argument overload. A supported proxy result is
      // used in its place.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 25188, new Class[]{LayoutInflater.class}, ItemBangumiRecommendItemBinding.class);
      return result.isSupported ? (ItemBangumiRecommendItemBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemBangumiRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // The boolean is packed as the byte 1 or 0 in the argument array, while its declared type
      // stays Boolean.TYPE.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRoot ? (byte)1 : 0}, null, changeQuickRedirect, true, 25187, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBangumiRecommendItemBinding.class);
      return result.isSupported ? (ItemBangumiRecommendItemBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ItemBangumiRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates item_bangumi_recommend_item into root. The attachToRoot value decides whether the
      // new view is attached to root.
      return (ItemBangumiRecommendItemBinding)inflateInternal(inflater, R.layout.item_bangumi_recommend_item, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static ItemBangumiRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Passes a null parent and false for attachToRoot, so the new view is never attached here.
      return (ItemBangumiRecommendItemBinding)inflateInternal(inflater, R.layout.item_bangumi_recommend_item, null, false, component);
   }
}
