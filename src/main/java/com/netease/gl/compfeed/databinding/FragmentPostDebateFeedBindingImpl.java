/*
 * Concrete binding for the debate post layout; it nests the title layout's binding and keeps a
 * two-bit dirty mask, where 0x2 is a full invalidation and 0x1 a change reported by titleLayout.
 * The constructor maps eleven slots, registers titleLayout as a contained binding and invalidates
 * everything. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on titleLayout, so both bindings stay in step. Most overrides first offer the call to the
 * PatchProxy hook and return early when it reports isSupported.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.PostFeedInputBar;
import com.netease.gl.compfeed.feed.post.view.PostOpinionView;
import com.netease.gl.compfeed.feed.post.view.PostOptionView;
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText;
import com.netease.gl.compfeed.widget.emoji.FeedEmojiMultiPanel;
import com.netease.xcrash.StringDecrept;

public class FragmentPostDebateFeedBindingImpl extends FragmentPostDebateFeedBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1;

  static {
    // Eleven slots: the root at 0, the included title binding at 1, and the nine id-mapped views
    // at 2 to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // Registers the include on the root (slot 0) so that mapBindings builds a
    // post_feed_include_custom_title binding and stores it in slot 1.
    sIncludes.setIncludes(0, new String[] {StringDecrept.de("")}, new int[] {1}, new int[] {R.layout.post_feed_include_custom_title});
    sViewsWithIds.put(R.id.sv_post_body, 2);
    sViewsWithIds.put(R.id.post_opinion_view, 3);
    sViewsWithIds.put(R.id.feed_content_edit_text, 4);
    sViewsWithIds.put(R.id.tv_text_count, 5);
    sViewsWithIds.put(R.id.post_option_view, 6);
    sViewsWithIds.put(R.id.post_input_bar, 7);
    sViewsWithIds.put(R.id.layout_bottom_post, 8);
    sViewsWithIds.put(R.id.tv_post, 9);
    sViewsWithIds.put(R.id.emoji_panel, 10);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentPostDebateFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentPostDebateFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes one local field for titleLayout; each cast index must match the slot its id was given
    // in the static block.
    super(bindingComponent, root, 1
        , (FeedEmojiMultiPanel) bindings[10]
        , (GLNoDragDropEmojiEditorText) bindings[4]
        , (RelativeLayout) bindings[8]
        , (PostFeedInputBar) bindings[7]
        , (PostOpinionView) bindings[3]
        , (PostOptionView) bindings[6]
        , (ScrollView) bindings[2]
        , (PostFeedIncludeCustomTitleBinding) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        );
    // The root RelativeLayout has no public field, so it is kept here to clear its tag.
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the layout tag that mapBindings used, before setRootTag stores this binding on the
    // root.
    this.mboundView0.setTag(null);
    // Makes this binding the container of titleLayout, so rebind requests from the title binding
    // go through this one.
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    // Schedules the first binding pass for both this binding and titleLayout.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28921, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 from titleLayout is absorbed into the
        // full invalidation.
        mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated as well, so it also rebinds on the next pass.
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28922, new Class[0], Boolean.TYPE);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pass is pending if either this mask or the included title binding still has work.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are held here, so any id is reported as set and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    Integer fieldIdInteger = Integer.valueOf(fieldId);
    Object[] objArr = new Object[3];
    objArr[0] = Integer.valueOf(localFieldId);
    objArr[1] = object;
    objArr[2] = fieldIdInteger;
    PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 28924, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    // Local field 0, the included title binding, is the only one; any other id falls through to
    // false.
    switch (localFieldId) {
        case 0 :
            return onChangeTitleLayout((PostFeedIncludeCustomTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(PostFeedIncludeCustomTitleBinding TitleLayout, int fieldId) {
    // Only an all-fields notification (BR._all) sets bit 0x1; a notification for a single property
    // returns false and leaves the mask unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28923, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
      return;
    }
    // The owner is set on this binding and then passed to titleLayout, so both observe under the
    // same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28925, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // The mask is reset before titleLayout's bindings run; this layout has no expressions of
        // its own, so the included binding is the only work.
        mDirtyFlags = 0;
    }
    // executeBindingsOn runs titleLayout's pending bindings immediately, in the same pass.
    executeBindingsOn(titleLayout);
  }
  // dirty flag

  /* flag mapping
      flag 0 (0x1L): titleLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
