/*
 * Concrete binding whose layout is only the GameRankingItemView root, with no ids, includes or
 * observed fields. Because it binds no expressions, executeBindings just clears mDirtyFlags, and
 * invalidateAll sets that flag and requests a rebind unless PatchProxy handles the call.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.list.adapter.block.GameRankingItemView;

public class ItemBlockAllZennoRioBindingImpl extends ItemBlockAllZennoRioBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;

   static {
      sIncludes = null;
      // No table is needed, because only the root is mapped.
      sViewsWithIds = null;
   }

   public ItemBlockAllZennoRioBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      // One slot, holding the root view.
      this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
   }

   private ItemBlockAllZennoRioBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // Slot 0 is the root itself, and it becomes gameItem.
      super(component, view, 0, (GameRankingItemView)bindings[0]);
      this.mDirtyFlags = -1L;
      // Clears the root tag that mapBindings used, now that the mapping is done.
      this.gameItem.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   public void invalidateAll() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25198, new Class[0], Void.TYPE).isSupported) {
         // The single dirty bit. hasPendingBindings stays true until executeBindings runs.
         synchronized(this) {
            this.mDirtyFlags = 1L;
         }

         this.requestRebind();
      }
   }

   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // There are no local fields, so every field change returns false.
      return false;
   }

   public boolean setVariable(int variableId, @Nullable Object value) {
      return true;
   }
}
