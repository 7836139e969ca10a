/*
 * Concrete binding for the AI pet suggestion item. Its public constructor asks mapBindings to fill
 * a three-slot array from the inflated tree, hands the text and arrow views to the parent, tags
 * the root, and marks itself dirty. The layout has no variables or observed fields, so a rebind
 * only resets the dirty flag to 0.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.emoji.util.CallbackFixEmotionTextView;
import com.netease.gl.im.R;

public class ItemAiPetSuggestionBindingImpl extends ItemAiPetSuggestionBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to -1 at creation so the binding is pending from the start. 1 marks pending after
     * invalidateAll and 0 marks bound.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.suggestionContent, 1);
        sViewsWithIds.put(R.id.arrowRight, 2);
    }

    public ItemAiPetSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemAiPetSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] (arrow) goes first and bindings[1] (text) second, matching the parent
        // parameter order rather than the slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (CallbackFixEmotionTextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a rebind at the end of construction, so hasPendingBindings stays true until
        // executeBindings clears the flag.
        invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id is accepted without effect.
        return true;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        // If a patch takes over invalidateAll, the flag is left as is and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77975, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so field changes never trigger a rebind.
        return false;
    }
}
