/*
 * Concrete binding for the experiment variant of the cancel-install dialog. A single mapBindings
 * pass fills ten slots: the root LinearLayout, kept here, and nine child views, which go to the
 * abstract parent. Nothing in the layout is bound to data, so the dirty flags only record that a
 * rebind is pending after construction, and executeBindings clears them without touching any view.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.servicegamecenter.R;

public class DialogGameCancelInstallExperimentBindingImpl extends DialogGameCancelInstallExperimentBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * No included layouts to expand during mapping.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Gives each view id a slot from 1 to 9 in the bindings array; slot 0 holds the root.
    */
   private static final SparseIntArray sViewsWithIds;
   /**
    * A rebind is pending while this is non-zero; it is set to -1, then 1, and reset to 0 by
    * executeBindings.
    */
   private long mDirtyFlags;
   @NonNull
   private final LinearLayout mboundView0;

   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.tv_title, 1);
      sViewsWithIds.put(R.id.tv_subtitle, 2);
      sViewsWithIds.put(R.id.riv_image, 3);
      sViewsWithIds.put(R.id.tv_guide_title, 4);
      sViewsWithIds.put(R.id.iv_install_guide, 5);
      sViewsWithIds.put(R.id.tv_bottom_tip, 6);
      sViewsWithIds.put(R.id.btn_delete, 7);
      sViewsWithIds.put(R.id.btn_continue, 8);
      sViewsWithIds.put(R.id.iv_close, 9);
   }

   public DialogGameCancelInstallExperimentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 10 is the array size: one root slot plus the nine ids in sViewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
   }

   private DialogGameCancelInstallExperimentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each index follows sViewsWithIds. For example, tvTitle takes slot 1 and ivClose slot 9.
      // Indexes 2 and 6 both hold TextViews, so swapping them would compile and run but put the
      // subtitle and bottom tip into each other's fields.
      super(bindingComponent, root, 0, (FakeBoldEmojiTextView)bindings[8], (FakeBoldEmojiTextView)bindings[7], (ImageView)bindings[9], (ImageView)bindings[5], (RoundedImageView)bindings[3], (TextView)bindings[6], (FakeBoldEmojiTextView)bindings[4], (TextView)bindings[2], (FakeBoldEmojiTextView)bindings[1]);
      this.mDirtyFlags = -1L;
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      this.mboundView0 = rootLayout;
      // Removes the root view's tag after mapping; setRootTag then attaches this binding to root
      // so later lookups from the view find it.
      rootLayout.setTag((Object)null);
      this.setRootTag(root);
      // Replaces the initial -1 with 1 and asks for a rebind.
      this.invalidateAll();
   }

   public void executeBindings() {
      synchronized(this) {
         // With no expressions to evaluate, resetting the flags is all a rebind does.
         this.mDirtyFlags = 0L;
      }

   }

   public boolean hasPendingBindings() {
      boolean dirty;
      synchronized(this) {
         dirty = this.mDirtyFlags != 0L;
      }

      boolean pending;
      if (dirty) {
         pending = true;
      } else {
         pending = false;
      }

      return pending;
   }

   public void invalidateAll() {
      // On the instance path PatchProxy receives this and the static flag false; a supported
      // result skips both the flag write and requestRebind.
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109028, new Class[0], Void.TYPE).isSupported) {
         synchronized(this) {
            this.mDirtyFlags = 1L;
         }

         this.requestRebind();
      }

   }

   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing observable is registered, so this always reports no change.
      return false;
   }

   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for any id while keeping nothing, as the layout has no variables.
      return true;
   }
}
