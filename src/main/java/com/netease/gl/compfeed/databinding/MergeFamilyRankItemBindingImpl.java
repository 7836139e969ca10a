/*
 * Concrete binding for the family rank item layout. It fills nine binding slots: slots 0 to 3 come
 * from view tags and slots 4 to 8 from a table of view ids. It hands seven of these views to the
 * parent fields and keeps two unnamed views itself. No variables or observable fields exist, so a
 * rebind only clears the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public class MergeFamilyRankItemBindingImpl extends MergeFamilyRankItemBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views found by id rather than by tag go into slots 4 to 8. For example, R.id.iv_rank_1 lands
    // in slot 8, which the constructor passes as ivRank1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_describe, 5);
    sViewsWithIds.put(R.id.iv_rank_3, 6);
    sViewsWithIds.put(R.id.iv_rank_2, 7);
    sViewsWithIds.put(R.id.iv_rank_1, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final View mboundView3;
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // A nonzero value, including the all-ones starting value, means a rebind is pending.
        return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31283, new Class[0], Void.TYPE).isSupported) {
      synchronized (this) {
          // Set under the lock that executeBindings also uses, before the rebind is requested.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  // dirty count
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MergeFamilyRankItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // Nine slots: four tagged views plus the five views listed in sViewsWithIds.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
  }
  private MergeFamilyRankItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Rank images arrive in reverse slot order: slot 8 is ivRank1, slot 7 is ivRank2 and slot 6 is
    // ivRank3.
    super(bindingComponent, roots[0]
            , 0
            , (ImageView) bindings[0]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[2]
            , (EllipsisTextView) bindings[5]
            , (TextView) bindings[4]
            );
      // Only the tagged views, slots 0 to 3, have their tags cleared; the views found by id are
      // left unchanged.
      this.ivFamily.setTag(null);
      this.layoutRanks.setTag(null);
      // Slots 1 and 3 have no parent field, so this class keeps them.
      this.mboundView1 = (LinearLayout) bindings[1];
      this.mboundView1.setTag(null);
      this.mboundView3 = (View) bindings[3];
      this.mboundView3.setTag(null);
      setRootTag(roots);
      // Leaves the flag at 1 and schedules the first rebind.
      invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so this only resets the flag to 0.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set without being stored.
    boolean variableSet = true;
    return variableSet;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so no change requests a rebind.
    return false;
  }

}
