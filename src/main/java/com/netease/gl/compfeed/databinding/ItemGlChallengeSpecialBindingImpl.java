/*
 * Concrete binding for the challenge-special item: a root LinearLayout holding three included
 * copies of layout_gl_challenge_special, each with its own binding. The layout has no variables or
 * expressions of its own, so the work here is bookkeeping. A dirty-flag word records which child
 * reported a whole-object change, or that everything must rebind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to all three children,
 * and most overrides first defer to a supported PatchProxy result.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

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
import com.netease.xcrash.StringDecrept;

public class ItemGlChallengeSpecialBindingImpl extends ItemGlChallengeSpecialBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at index 0 and the three includes at 1 to 3. setIncludes records
        // that the view at index 0 holds all three, each inflated from the same layout and sharing
        // one include tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        String includeTag = StringDecrept.de("");
        sIncludes.setIncludes(0, 
            new String[] {includeTag, includeTag, includeTag},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_gl_challenge_special,
                R.layout.layout_gl_challenge_special, R.layout.layout_gl_challenge_special});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // bits 0-2 mark the first, second and third included layout as changed, bit 3 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a four-element array, indexed as in sIncludes,
     * which the private constructor unpacks.
     */
    public ItemGlChallengeSpecialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGlChallengeSpecialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are declared, one per included binding, matching the ids 0 to 2
        // handled in onFieldChange.
        super(bindingComponent, root, 3
            , (com.netease.gl.compfeed.databinding.LayoutGlChallengeSpecialBinding) bindings[2]
            , (com.netease.gl.compfeed.databinding.LayoutGlChallengeSpecialBinding) bindings[1]
            , (com.netease.gl.compfeed.databinding.LayoutGlChallengeSpecialBinding) bindings[3]
            );
        // Registering each child as contained links it to this parent binding before any rebind is
        // requested.
        setContainedBinding(this.layoutFirst);
        setContainedBinding(this.layoutSecond);
        setContainedBinding(this.layoutThree);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag and then calling setRootTag leaves the root carrying this binding, so a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Assigning rather than OR-ing drops any child bits, so 0x3, for example, becomes
                // 0x8; executeBindings runs every child regardless.
                mDirtyFlags = 0x8L;
        }
        layoutSecond.invalidateAll();
        layoutFirst.invalidateAll();
        layoutThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30237, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            // Own flags are checked under the lock. The children are then asked in turn, and any
            // one child with pending work makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSecond.hasPendingBindings()) {
            return true;
        }
        if (layoutFirst.hasPendingBindings()) {
            return true;
        }
        if (layoutThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30238, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The owner is stored on this binding and passed to all three children as well.
        super.setLifecycleOwner(lifecycleOwner);
        layoutSecond.setLifecycleOwner(lifecycleOwner);
        layoutFirst.setLifecycleOwner(lifecycleOwner);
        layoutThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 30239, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Local field 0, 1 or 2 selects the handler for the first, second or third child; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutFirst((com.netease.gl.compfeed.databinding.LayoutGlChallengeSpecialBinding) object, fieldId);
            case 1 :
                return onChangeLayoutSecond((com.netease.gl.compfeed.databinding.LayoutGlChallengeSpecialBinding) object, fieldId);
            case 2 :
                return onChangeLayoutThree((com.netease.gl.compfeed.databinding.LayoutGlChallengeSpecialBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutFirst(com.netease.gl.compfeed.databinding.LayoutGlChallengeSpecialBinding LayoutFirst, int fieldId) {
        // Only a change to the whole child object (BR._all) is recorded, so flags 0 become 0x1. A
        // change to a single field returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSecond(com.netease.gl.compfeed.databinding.LayoutGlChallengeSpecialBinding LayoutSecond, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutThree(com.netease.gl.compfeed.databinding.LayoutGlChallengeSpecialBinding LayoutThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they run sets
            // a fresh bit.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings, whichever flag bits had been set.
        executeBindingsOn(layoutSecond);
        executeBindingsOn(layoutFirst);
        executeBindingsOn(layoutThree);
    }
}
