/*
 * Abstract binding for item_block_all_cloud_game, whose only exposed view is a
 * GameRankingItemView. The static bind and inflate overloads without a component go through
 * PatchProxy first and otherwise use DataBindingUtil's default component. The deprecated overloads
 * pass that layout id to ViewDataBinding.bind or inflateInternal.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.block.GameRankingItemView;

public abstract class ItemBlockAllZennoRioBinding extends ViewDataBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   public final GameRankingItemView gameItem;

   /**
    * Keeps the GameRankingItemView given by the subclass. That view is the layout root.
    */
   public ItemBlockAllZennoRioBinding(Object component, View root, int localFieldCount, GameRankingItemView gameItem) {
      super(component, root, localFieldCount);
      this.gameItem = gameItem;
   }

   public static ItemBlockAllZennoRioBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 25197, new Class[]{View.class}, ItemBlockAllZennoRioBinding.class);
      // The proxy result is used when it is supported. Otherwise the call binds with the default
      // component.
      return result.isSupported ? (ItemBlockAllZennoRioBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemBlockAllZennoRioBinding bind(@NonNull View view, @Nullable Object component) {
      // The layout id passed to bind is item_block_all_cloud_game, even though the class is named
      // differently.
      return (ItemBlockAllZennoRioBinding)bind(component, view, R.layout.item_block_all_cloud_game);
   }

   @NonNull
   public static ItemBlockAllZennoRioBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 25196, new Class[]{LayoutInflater.class}, ItemBlockAllZennoRioBinding.class);
      return result.isSupported ? (ItemBlockAllZennoRioBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemBlockAllZennoRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // attachToRoot is boxed as the byte 1 or 0 for the proxy argument array.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRoot ? (byte)1 : 0}, null, changeQuickRedirect, true, 25195, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBlockAllZennoRioBinding.class);
      return result.isSupported ? (ItemBlockAllZennoRioBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ItemBlockAllZennoRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates the cloud-game layout into root. The flag decides whether the view is attached.
      return (ItemBlockAllZennoRioBinding)inflateInternal(inflater, R.layout.item_block_all_cloud_game, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static ItemBlockAllZennoRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent and never attaches the view.
      return (ItemBlockAllZennoRioBinding)inflateInternal(inflater, R.layout.item_block_all_cloud_game, null, false, component);
   }
}
