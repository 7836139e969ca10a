/*
 * Concrete binding for the cancel-install dialog. It finds the six child views by id in one
 * mapBindings pass, hands them to the abstract parent by slot, and keeps the root LinearLayout
 * itself. The layout binds no variables or expressions, so the dirty-flag cycle only marks the
 * binding pending after construction and clears it when executeBindings runs.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.servicegamecenter.R;

public class DialogGameCancelInstallDialogBindingImpl extends DialogGameCancelInstallDialogBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * No included layouts, so mapBindings has nothing to expand.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
    * ids take 1 to 6.
    */
   private static final SparseIntArray sViewsWithIds;
   /**
    * Non-zero means a rebind is pending; the code only ever writes -1, 1 and 0 here.
    */
   private long mDirtyFlags;
   @NonNull
   private final LinearLayout mboundView0;

   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.riv_image, 1);
      sViewsWithIds.put(R.id.iv_game_icon, 2);
      sViewsWithIds.put(R.id.tv_title, 3);
      sViewsWithIds.put(R.id.btn_delete, 4);
      sViewsWithIds.put(R.id.btn_continue, 5);
      sViewsWithIds.put(R.id.iv_close, 6);
   }

   public DialogGameCancelInstallDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The bindings array has 7 slots: the root at index 0 plus the six ids placed in
      // sViewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private DialogGameCancelInstallDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Indexes must match sViewsWithIds. For example, btnContinue comes from slot 5 because
      // R.id.btn_continue was put at 5; a mismatch would hand the wrong view to a field or throw
      // ClassCastException.
      super(bindingComponent, root, 0, (FakeBoldEmojiTextView)bindings[5], (FakeBoldEmojiTextView)bindings[4], (ImageView)bindings[6], (ImageView)bindings[2], (RoundedImageView)bindings[1], (FakeBoldEmojiTextView)bindings[3]);
      this.mDirtyFlags = -1L;
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      this.mboundView0 = rootLayout;
      // Clears the root view's tag now that mapping is done; setRootTag then records this binding
      // on root so it can be found from the view later.
      rootLayout.setTag((Object)null);
      this.setRootTag(root);
      // Sets the flags to 1 in place of the -1 above and requests a rebind.
      this.invalidateAll();
   }

   public void executeBindings() {
      synchronized(this) {
         // There are no values to push into views, so clearing the flags is the entire rebind.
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
      // This is an instance call, so the static flag is false and this is the target; if
      // PatchProxy takes it, the flags stay as they were and no rebind is requested.
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109024, new Class[0], Void.TYPE).isSupported) {
         synchronized(this) {
            this.mDirtyFlags = 1L;
         }

         this.requestRebind();
      }

   }

   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered (localFieldCount is 0), so a field change never
      // triggers a rebind.
      return false;
   }

   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts any variable id and stores nothing, because the layout declares no variables.
      return true;
   }
}
