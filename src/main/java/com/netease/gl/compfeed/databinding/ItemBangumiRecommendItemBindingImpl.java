/*
 * Concrete binding for one recommendation item. Its five id views sit under a constraint-layout
 * root, and it has no included layouts and no observed fields. Because it binds no expressions,
 * executeBindings only clears mDirtyFlags. hasPendingBindings reports whether invalidateAll has
 * set the flag since the last execution.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemBangumiRecommendItemBindingImpl extends ItemBangumiRecommendItemBinding  {
   public static ChangeQuickRedirect changeQuickRedirect;
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;
   @NonNull
   private final ConstraintLayout mboundView0;

   static {
      sIncludes = null;
      // Ids map to slots 1 to 5, and slot 0 is left for the root.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.iv_cover, 1);
      sViewsWithIds.put(R.id.tv_tag, 2);
      sViewsWithIds.put(R.id.tv_follow_count, 3);
      sViewsWithIds.put(R.id.tv_title, 4);
      sViewsWithIds.put(R.id.tv_title_sub, 5);
   }

   public ItemBangumiRecommendItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      // Six slots: the root plus the five id views.
      this(component, view, mapBindings(component, view, 6, sIncludes, sViewsWithIds));
   }

   private ItemBangumiRecommendItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // The superclass takes slots in the order 1, 3, 2, 4, 5 (cover, follow count, tag, title,
      // subtitle), so tv_tag and tv_follow_count are swapped compared with the slot numbers.
      super(component, view, 0, (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[4], (TextView)bindings[5]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (ConstraintLayout)bindings[0];
      // Clears the root tag that was read during mapping.
      this.mboundView0.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   public void executeBindings() {
      // Clears the flags without binding anything, because the layout has no expressions.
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
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25190, new Class[0], Void.TYPE).isSupported) {
         synchronized(this) {
            // The single dirty bit. It is set again by each invalidateAll, which then requests a
            // rebind.
            this.mDirtyFlags = 1L;
         }

         this.requestRebind();
      }
   }

   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // There are no local fields, so no change is ever reported.
      return false;
   }

   public boolean setVariable(int variableId, @Nullable Object value) {
      // There are no variables, so the value is dropped and true is returned.
      return true;
   }
}
