/*
 * Concrete binding for the article item layout. It maps the root LinearLayout and nine id-bearing
 * views into a ten-slot array, hands the nine to the abstract parent, and keeps the root
 * privately. With no variables or observable fields, its only state is a dirty flag: invalidateAll
 * sets it and executeBindings clears it, and every read and write of the flag happens under the
 * instance lock.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.widget.HeadImageView;

public class CommentMessageItemArticleBindingImpl extends CommentMessageItemArticleBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags = -1L;
   @NonNull
   private final LinearLayout mboundView0;

   static {
      // These slot numbers are what the private constructor indexes, so changing one means
      // changing the matching cast there too.
      sViewsWithIds.put(R.id.user_avatar, 1);
      sViewsWithIds.put(R.id.iv_icon_v, 2);
      sViewsWithIds.put(R.id.user_nick, 3);
      sViewsWithIds.put(R.id.iv_after_name_inner, 4);
      sViewsWithIds.put(R.id.tv_type, 5);
      sViewsWithIds.put(R.id.tv_message_content, 6);
      sViewsWithIds.put(R.id.message_item_thumb_thumbnail, 7);
      sViewsWithIds.put(R.id.message_item_article_label, 8);
      sViewsWithIds.put(R.id.tv_label, 9);
   }

   public CommentMessageItemArticleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      // 10 slots: slot 0 for the root plus nine id-bearing views.
      this(component, view, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds));
   }

   private CommentMessageItemArticleBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // The arguments follow the parent's parameter order, not slot order; for example,
      // ivAfterNameInner comes from slot 4 and userAvatar from slot 1.
      super(component, view, 0, (ImageView)bindings[4], (ImageView)bindings[2], (FrameLayout)bindings[8], (MsgThumbImageView)bindings[7], (TextView)bindings[9], (EllipsisTextView)bindings[6], (TextView)bindings[5], (HeadImageView)bindings[1], (TextView)bindings[3]);
      this.mboundView0 = (LinearLayout)bindings[0];
      // Clears the root's tag after mapping, before the binding itself is stored on the view.
      this.mboundView0.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // No expressions exist in this layout, so clearing the flag is the whole binding pass.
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
      // If a patch handles the call, neither the flag nor the rebind request is touched here.
      if (!PatchProxy.proxy(args, this, redirect, false, 72408, paramTypes, Void.TYPE).isSupported) {
         synchronized(this) {
            this.mDirtyFlags = 1L;
         }
         this.requestRebind();
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Reports success for any id even though there is no variable to store.
      return true;
   }
}
