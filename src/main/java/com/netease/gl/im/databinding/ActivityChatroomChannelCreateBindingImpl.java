/*
 * Builds the concrete binding for the channel create layout. A static SparseIntArray gives each of
 * sixteen view ids a slot from 1 to 16. mapBindings fills a seventeen-slot array with the root at
 * slot 0, and the private constructor casts each slot to the type the parent constructor expects.
 * Nothing is bound to data: mDirtyFlags is the only state, and it is set by invalidateAll, cleared
 * by executeBindings and checked by hasPendingBindings, always under the instance lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public class ActivityChatroomChannelCreateBindingImpl extends ActivityChatroomChannelCreateBinding  {

  public static ChangeQuickRedirect changeQuickRedirect;
    
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // sIncludes is null, so mapBindings resolves no included layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the bindings indices cast in the private constructor.
    sViewsWithIds.put(R.id.guideline_start, 1);
    sViewsWithIds.put(R.id.guideline_end, 2);
    sViewsWithIds.put(R.id.v_outer, 3);
    sViewsWithIds.put(R.id.view_content, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.view_custom_channel, 6);
    sViewsWithIds.put(R.id.iv_custom_channel, 7);
    sViewsWithIds.put(R.id.tv_custom_channel_title, 8);
    sViewsWithIds.put(R.id.tv_custom_channel_description, 9);
    sViewsWithIds.put(R.id.view_chat_channel, 10);
    sViewsWithIds.put(R.id.iv_chat_channel, 11);
    sViewsWithIds.put(R.id.tv_chat_channel_title, 12);
    sViewsWithIds.put(R.id.tv_chat_channel_description, 13);
    sViewsWithIds.put(R.id.tv_title, 14);
    sViewsWithIds.put(R.id.space_above_title, 15);
    sViewsWithIds.put(R.id.iv_close, 16);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityChatroomChannelCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen slots: index 0 for the root plus the sixteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityChatroomChannelCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes views in field-name order. So guideline_end from slot 2 comes before
    // guideline_start from slot 1, and iv_close from slot 16 comes before iv_custom_channel from
    // slot 7.
    super(bindingComponent, root, 0
        , (Guideline) bindings[2]
        , (Guideline) bindings[1]
        , (ImageView) bindings[11]
        , (ImageView) bindings[16]
        , (ImageView) bindings[7]
        , (Space) bindings[15]
        , (DragDownToolbar) bindings[5]
        , (TextView) bindings[13]
        , (FakeBoldEmojiTextView) bindings[12]
        , (TextView) bindings[9]
        , (FakeBoldEmojiTextView) bindings[8]
        , (TextView) bindings[14]
        , (View) bindings[3]
        , (View) bindings[10]
        , (View) bindings[4]
        , (View) bindings[6]
        );
    // The root in slot 0 is cast to ConstraintLayout, so this layout must keep a ConstraintLayout
    // as its root.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view before the first invalidate.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    
    // If a patch replaces invalidateAll, the method returns early, so neither the flag nor the
    // rebind request changes here.
    if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,77433,new Class[]{},Void.TYPE).isSupported){
      
      return ;
    }
synchronized(this) {
        // The value 1 is enough, because any non-zero flag makes hasPendingBindings return true.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are stored, and true is returned whatever the id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a change in an observed field never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
          // The pass has nothing to apply and only marks the binding clean.
          mDirtyFlags = 0;
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
