/*
 * Binds a list item whose root LinearLayout holds a FrameLayout, an AnimatorTypingTextView and one
 * included binding, and keeps that included binding in step with this one. The constructor maps
 * four view slots from the inflated tree, registers the include as a contained binding and calls
 * invalidateAll, which sets the invalidateAll bit, invalidates the include and requests a rebind.
 * A whole-object change reported by the include sets bit 0. executeBindings clears every bit and
 * then runs the include's pending bindings. Each overridden public method except setVariable first
 * lets a PatchProxy redirect return in place of its body.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.xcrash.StringDecrept;

public class NimMessageItemAiPetMarkdownBindingImpl extends NimMessageItemAiPetMarkdownBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the four slots given to mapBindings; the root in slot 0 carries the
        // include, which is placed in slot 1 and inflated from include_ai_pet_suggestion.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")},
            new int[] {1},
            new int[] {com.netease.gl.im.R.layout.include_ai_pet_suggestion});
        // Views that have ids but no expressions get fixed slots, the FrameLayout at 2 and the
        // typing text view at 3, and the private constructor reads them back by those same
        // indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.mdContainerMain, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.nim_message_item_markdown, 3);
    }

    public NimMessageItemAiPetMarkdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a four-element array using sIncludes and
        // sViewsWithIds; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NimMessageItemAiPetMarkdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, a single observed field for the included binding, which
        // onFieldChange receives as localFieldId 0; each cast relies on the slot number set in the
        // static block.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.netease.gl.im.databinding.IncludeAiPetSuggestionBinding) bindings[1]
            );
        // Clears the root's plain tag once mapping is done, before setRootTag records this binding
        // on the root.
        this.root.setTag(null);
        // Makes this binding the include's parent, so the include's changes reach onFieldChange
        // through local field 0.
        setContainedBinding(this.suggestionContainerInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // This assigns instead of ORing, so only bit 1 (0x2) remains and a pending bit 0 is
            // dropped, because a full rebind also covers the include.
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, since its pending work runs from this binding's
        // executeBindings.
        suggestionContainerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78543, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released: the item is pending if its own bits are set or,
        // failing that, if the include still has work.
        if (suggestionContainerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is never stored, and true is returned for any variable id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 78544, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings observe against one lifecycle.
        suggestionContainerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 78545, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Only local field 0, the include, is observed, and any other id returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSuggestionContainerInclude((com.netease.gl.im.databinding.IncludeAiPetSuggestionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSuggestionContainerInclude(com.netease.gl.im.databinding.IncludeAiPetSuggestionBinding SuggestionContainerInclude, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true; a change to a single
        // field of the include returns false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared under the lock before any work starts, so a change that arrives
            // during execution sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so its only work is flushing the include's
        // pending bindings.
        executeBindingsOn(suggestionContainerInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SuggestionContainerInclude
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
