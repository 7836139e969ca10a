/*
 * Binds a recommendation block: a constraint-layout root holding a title, a "more" text, a
 * bottom-margin view and three included copies of item_bangumi_recommend_item. The three child
 * bindings are registered as local fields 0–2, and their whole-object changes are recorded as bits
 * in mDirtyFlags. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each
 * act on this binding and then pass the same call to item1, item2 and item3. Each public method
 * first calls PatchProxy.proxy and runs its own body only when the result is not supported.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class ItemBangumiRecommendBindingImpl extends ItemBangumiRecommendBinding  {
   public static ChangeQuickRedirect changeQuickRedirect;
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   /**
    * Bit 1, 2 and 4 mark item1, item2 and item3 as changed, and bit 8 is set by invalidateAll. For
    * example, a change to item2 alone leaves the value 2.
    */
   private long mDirtyFlags;
   /**
    * The layout root at binding index 0. It is kept apart from the views that the superclass
    * exposes.
    */
   @NonNull
   private final ConstraintLayout mboundView0;

   static {
      // One name string is reused for all three include entries, because the three includes share
      // one layout.
      String layoutName = StringDecrept.de("");
      sIncludes = new ViewDataBinding.IncludedLayouts(7);
      // At binding index 0, the root contains three includes of item_bangumi_recommend_item, and
      // these fill binding slots 1, 2 and 3.
      sIncludes.setIncludes(0, new String[]{layoutName, layoutName, layoutName}, new int[]{1, 2, 3}, new int[]{R.layout.item_bangumi_recommend_item, R.layout.item_bangumi_recommend_item, R.layout.item_bangumi_recommend_item});
      // The views that have ids take binding slots 4, 5 and 6, after the included layouts.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tv_title, 4);
      sViewsWithIds.put(R.id.tv_more, 5);
      sViewsWithIds.put(R.id.v_bottom_margin, 6);
   }

   public ItemBangumiRecommendBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      // Seven slots are needed: the root, three includes and three id views. mapBindings fills the
      // array from the view tree using the two static tables.
      this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
   }

   private ItemBangumiRecommendBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // Three local fields stand for the three child bindings. Slot 5 (tv_more) is passed before
      // slot 4 (tv_title), so the order of the superclass parameters must not be changed to follow
      // the slot numbers.
      super(component, view, 3, (ItemBangumiRecommendItemBinding)bindings[1], (ItemBangumiRecommendItemBinding)bindings[2], (ItemBangumiRecommendItemBinding)bindings[3], (TextView)bindings[5], (TextView)bindings[4], (View)bindings[6]);
      this.mDirtyFlags = -1L;
      // Makes each child binding a contained binding, so that its changes come back through
      // onFieldChange as local fields 0, 1 and 2.
      this.setContainedBinding(this.item1);
      this.setContainedBinding(this.item2);
      this.setContainedBinding(this.item3);
      this.mboundView0 = (ConstraintLayout)bindings[0];
      // Clears the tag that mapBindings read from the root, now that the mapping is done.
      this.mboundView0.setTag(null);
      this.setRootTag(view);
      // Replaces the all-ones value set two lines above with 8, marks every child dirty and
      // schedules the first rebind.
      this.invalidateAll();
   }

   /**
    * Only the BR._all field id marks item1 dirty (bit 1) and returns true. Any other field id of
    * the child is ignored and returns false.
    */
   private boolean onChangeItem1(ItemBangumiRecommendItemBinding binding, int fieldId) {
      boolean changed = false;
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }
         changed = true;
      }

      return changed;
   }

   private boolean onChangeItem2(ItemBangumiRecommendItemBinding binding, int fieldId) {
      boolean changed = false;
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }
         changed = true;
      }

      return changed;
   }

   private boolean onChangeItem3(ItemBangumiRecommendItemBinding binding, int fieldId) {
      boolean changed = false;
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }
         changed = true;
      }

      return changed;
   }

   public void executeBindings() {
      // When the proxy does not handle the call, the flags are cleared before the children run, so
      // a change that arrives during the children's work sets a new bit and is not lost. This
      // binding has no expressions of its own, so its work is only to run the pending bindings of
      // its children.
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25186, new Class[0], Void.TYPE).isSupported) {
         synchronized(this) {
            this.mDirtyFlags = 0L;
         }

         executeBindingsOn(this.item1);
         executeBindingsOn(this.item2);
         executeBindingsOn(this.item3);
      }
   }

   public boolean hasPendingBindings() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25183, new Class[0], Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         synchronized(this) {
            if (this.mDirtyFlags != 0L) {
               return true;
            }
         }

         // With the own flags at zero, the result is true only when one of the three children
         // still has work pending.
         return this.item1.hasPendingBindings() || this.item2.hasPendingBindings() || this.item3.hasPendingBindings();
      }
   }

   public void invalidateAll() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25182, new Class[0], Void.TYPE).isSupported) {
         synchronized(this) {
            // Sets the value with an assignment, not an OR, so any bits for single children are
            // dropped. The children are invalidated directly on the next lines.
            this.mDirtyFlags = 8L;
         }

         this.item1.invalidateAll();
         this.item2.invalidateAll();
         this.item3.invalidateAll();
         // Asks the framework to schedule executeBindings, for this binding only, after the flag
         // has been set.
         this.requestRebind();
      }
   }

   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      Object[] args = new Object[]{localFieldId, object, fieldId};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{Integer.TYPE, Object.class, Integer.TYPE};
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 25185, paramTypes, Boolean.TYPE);
      if (result.isSupported) {
         changed = (Boolean)result.result;
      } else {
         // Any localFieldId other than 0, 1 or 2 falls through and returns false. The object is
         // cast to the item binding type without a check.
         switch(localFieldId) {
         case 0:
            changed = this.onChangeItem1((ItemBangumiRecommendItemBinding)object, fieldId);
            break;
         case 1:
            changed = this.onChangeItem2((ItemBangumiRecommendItemBinding)object, fieldId);
            break;
         case 2:
            changed = this.onChangeItem3((ItemBangumiRecommendItemBinding)object, fieldId);
         }
      }

      return changed;
   }

   public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
      if (!PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 25184, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
         // The owner reaches this binding first and then each of the three children, so that all
         // four bindings observe the same lifecycle.
         super.setLifecycleOwner(owner);
         this.item1.setLifecycleOwner(owner);
         this.item2.setLifecycleOwner(owner);
         this.item3.setLifecycleOwner(owner);
      }
   }

   public boolean setVariable(int variableId, @Nullable Object value) {
      // Nothing is stored, and true is returned for any variableId, because this layout declares
      // no variables that it reads.
      return true;
   }
}
