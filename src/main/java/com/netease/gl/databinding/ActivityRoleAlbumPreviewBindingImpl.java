/*
 * Locates the root and eight id-bearing views of an inflated layout and passes them to its
 * abstract parent, which exposes them as fields. The layout has no variables or observable fields,
 * so binding reduces to a dirty flag. The constructor sets the flag through invalidateAll, and
 * executeBindings clears it without touching any view. invalidateAll first asks the Robust patch
 * hook whether a patch handles the call, and runs its own body only when none does.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public class ActivityRoleAlbumPreviewBindingImpl extends ActivityRoleAlbumPreviewBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at -1 so the binding already counts as pending before invalidateAll runs; any nonzero
    * value means a rebind is due.
    */
   private long mDirtyFlags = -1L;

   static {
      // Each value is a slot index in the array mapBindings returns. Slot 0 is kept for the root,
      // so ids 1 to 8 need nine slots.
      sViewsWithIds.put(R.id.viewpager, 1);
      sViewsWithIds.put(R.id.rl_top_bar, 2);
      sViewsWithIds.put(R.id.iv_close, 3);
      sViewsWithIds.put(R.id.iv_more, 4);
      sViewsWithIds.put(R.id.ll_bottom_viewgroup, 5);
      sViewsWithIds.put(R.id.tv_game_name, 6);
      sViewsWithIds.put(R.id.tv_role_info, 7);
      sViewsWithIds.put(R.id.tv_picture_time, 8);
   }

   public ActivityRoleAlbumPreviewBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      // 9 is the slot count: the root plus the eight ids registered above.
      this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
   }

   private ActivityRoleAlbumPreviewBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // Each slot is cast to the type of the matching parent parameter; slot 0, the root
      // RelativeLayout, becomes content.
      super(component, view, 0, (RelativeLayout)bindings[0], (ImageView)bindings[3], (ImageView)bindings[4], (LinearLayout)bindings[5], (RelativeLayout)bindings[2], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[7], (ViewPagerFixed)bindings[1]);
      this.content.setTag((Object)null);
      // Stores this binding on the root view so it can later be looked up from that view.
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // There are no variables to push into views, so executing only marks the binding clean.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[0];
      Object[] args = new Object[0];
      // If the patch reports the call as supported, it has already done the work, so the flag
      // update and the rebind request are both skipped.
      if (!PatchProxy.proxy(args, this, redirect, false, 72404, paramTypes, Void.TYPE).isSupported) {
         synchronized(this) {
            this.mDirtyFlags = 1L;
         }
         // Called after the lock is released; it schedules a later executeBindings, which clears
         // the flag back to 0.
         this.requestRebind();
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With localFieldCount 0 there is nothing observed, so a change never triggers a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts any variable id and stores nothing.
      return true;
   }
}
