/*
 * Implements the bot message binding by resolving its six child views by id at construction and
 * then tracking only a dirty flag. The public constructor maps the inflated tree into a seven-slot
 * array. The private constructor hands those slots to the parent's fields and registers itself on
 * the root. invalidateAll then marks the binding dirty and schedules a rebind. executeBindings
 * only clears the flag and pushes no values into the views, so callers set text and images through
 * the public fields.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class ItemTeamCbgBotMsgBindingImpl extends ItemTeamCbgBotMsgBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;


  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A value of -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1. A
   * value of 0 means nothing is pending.
   */
  private long dirtyFlags = -1L;
  static {
    includes = null;
    // Maps view ids to slots in the bindings array. Slot 0 is the root, so these ids take slots 1
    // to 6; for example, tv_name lands in slot 2 and becomes tvName.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.iv_avatar, 1);
    viewsWithIds.put(R.id.tv_name, 2);
    viewsWithIds.put(R.id.tv_time, 3);
    viewsWithIds.put(R.id.tv_content, 4);
    viewsWithIds.put(R.id.divider, 5);
    viewsWithIds.put(R.id.tv_reply_count, 6);
  }

  public ItemTeamCbgBotMsgBindingImpl(@Nullable
      DataBindingComponent bindingComponent, @NonNull View view) {
    // The array size is 7: the root plus the six mapped views.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
  }

  private ItemTeamCbgBotMsgBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View view, @NonNull Object[] bindings) {
    // The slot order here must match viewsWithIds: 5 to divider, 1 to ivAvatar, 4 to tvContent, 2
    // to tvName, 6 to tvReplyCount, 3 to tvTime. A mismatch would wire the wrong view or fail a
    // cast.
    super(bindingComponent, view, 0
        , (View) bindings[5]
        , (HeadImageView) bindings[1]
        , (TextView) bindings[4]
        , (EllipsisTextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // This clears the tag the layout left on the root, and then setRootTag records this binding on
    // the view so later lookups find this instance.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78279, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // The flag is written under the same lock that hasPendingBindings and executeBindings
        // take, so a check never races a reset.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Stores nothing and reports true for any variable id.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

}
