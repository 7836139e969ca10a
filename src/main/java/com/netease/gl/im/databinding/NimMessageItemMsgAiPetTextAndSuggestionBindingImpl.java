/*
 * Concrete binding for the text-and-suggestion layout. It maps the root, the included suggestion
 * binding and the content view into three slots, then links the include as a contained binding.
 * Invalidation, pending checks, lifecycle owner and execution are all forwarded to the include.
 * Flag bit 0x1 records a change reported by the include, and bit 0x2 records a full invalidation.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class NimMessageItemMsgAiPetTextAndSuggestionBindingImpl extends NimMessageItemMsgAiPetTextAndSuggestionBinding  {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root, 1 holds the included suggestion binding, and 2 holds content,
    // taken from the id table below.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    // Declares that the root, at index 0, holds one include whose binding goes to slot 1, inflated
    // from include_ai_pet_suggestion.
    sIncludes.setIncludes(0, 
        new String[] {StringDecrept.de("")},
        new int[] {1},
        new int[] {R.layout.include_ai_pet_suggestion});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.content, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1L with every bit set, so the first hasPendingBindings call reports true before any
   * pass runs.
   */
  private long mDirtyFlags = -1L;

  public NimMessageItemMsgAiPetTextAndSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NimMessageItemMsgAiPetTextAndSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field is declared; onFieldChange treats local field 0 as the included
    // binding.
    super(bindingComponent, root, 1
        , (com.netease.gl.emoji.util.CallbackFixEmotionTextView) bindings[2]
        , (com.netease.gl.im.databinding.IncludeAiPetSuggestionBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the container of the include, so rebind requests from the include are
    // forwarded here rather than scheduled on their own.
    setContainedBinding(this.suggestionContainerInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78610, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The include is invalidated as well, so a full refresh also covers the suggestion views.
    suggestionContainerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78611, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked after this binding's own flags; a child with pending work makes this binding report
    // pending even when its own flags are zero.
    if (suggestionContainerInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 78612, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
      return;
    }
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the include the same lifecycle owner, so its observers follow the outer binding's
    // owner.
    suggestionContainerInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 78613, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    switch (localFieldId) {
      case 0 :
        return onChangeSuggestionContainerInclude((com.netease.gl.im.databinding.IncludeAiPetSuggestionBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSuggestionContainerInclude(IncludeAiPetSuggestionBinding SuggestionContainerInclude, int fieldId) {
    // Only BR._all sets bit 0x1 and returns true; any other field id is ignored with false. For
    // example, flags of 0x2 after invalidateAll become 0x3 after an _all change.
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78614, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the include's pending bindings in the same pass, after this binding's flags have been
    // cleared.
    executeBindingsOn(suggestionContainerInclude);
  }
}
