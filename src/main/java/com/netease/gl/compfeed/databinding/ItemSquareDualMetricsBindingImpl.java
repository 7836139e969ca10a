/*
 * Concrete binding for item_square_dual_metrics that puts the views found by mapBindings into the
 * base fields and forwards lifecycle, invalidation and rebinding to its two nested metrics
 * bindings. The static tables tell mapBindings how to fill a five-slot array: slot 0 is the root
 * ConstraintLayout, slot 1 the target LinearLayout, slots 2 and 3 the includes inside slot 1, and
 * slot 4 the action image found by id. State is one dirty-flag word guarded by this. invalidateAll
 * and the change callbacks set bits, hasPendingBindings reads them, and executeBindings clears
 * them before running both includes' bindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class ItemSquareDualMetricsBindingImpl extends ItemSquareDualMetricsBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots, matching the count passed to mapBindings and the highest index used, which
        // is 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        String decoded = StringDecrept.de("");
        // The includes sit inside the view at slot 1, so mapBindings places their bindings at
        // slots 2 and 3, each using the item_square_metrics layout.
        sIncludes.setIncludes(1,
            new String[] {decoded, decoded},
            new int[] {2, 3},
            new int[] {R.layout.item_square_metrics, R.layout.item_square_metrics});
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id rather than by binding tag; iv_action goes to slot 4.
        sViewsWithIds.put(R.id.iv_action, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSquareDualMetricsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the slot array that the private constructor
        // casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSquareDualMetricsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares local fields 0 and 1, which onFieldChange maps to includeWelfare1 and
        // includeWelfare2. The casts must match the slot tables, for example slot 1 becomes
        // llTarget.
        super(bindingComponent, root, 2
            , (com.netease.gl.compfeed.databinding.ItemSquareMetricsBinding) bindings[2]
            , (com.netease.gl.compfeed.databinding.ItemSquareMetricsBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Sets this as the containing binding of each include, so a rebind the include requests is
        // routed through this binding.
        setContainedBinding(this.includeWelfare1);
        setContainedBinding(this.includeWelfare2);
        // Clears the binding tags that mapBindings used to find these views.
        this.llTarget.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so that later bind calls on the same view find it instead of
        // mapping again.
        setRootTag(root);
        // Runs last, after every field is set. It replaces the all-ones initial value of
        // mDirtyFlags and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x4 is the flag with no backing field. Assigning instead of or-ing drops the
                // include bits, because the includes are invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        includeWelfare1.invalidateAll();
        includeWelfare2.invalidateAll();
        // Schedules executeBindings rather than running it now; further requests made before it
        // runs lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[0], this, changeQuickRedirect, false, 30794, new java.lang.Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Own flags are checked under the lock first; the includes are asked only when this
        // binding has nothing pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeWelfare1.hasPendingBindings()) {
            return true;
        }
        if (includeWelfare2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new java.lang.Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30795, new java.lang.Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass keeps the owner for this binding, and each include gets the same owner so
        // that data observed inside them follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeWelfare1.setLifecycleOwner(lifecycleOwner);
        includeWelfare2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[]{new java.lang.Integer(localFieldId),object,new java.lang.Integer(fieldId)}, this, changeQuickRedirect, false, 30796, new java.lang.Class[]{int.class,java.lang.Object.class,int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Local field 0 is includeWelfare1 and 1 is includeWelfare2; any other id is reported as
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeWelfare1((com.netease.gl.compfeed.databinding.ItemSquareMetricsBinding) object, fieldId);
            case 1 :
                return onChangeIncludeWelfare2((com.netease.gl.compfeed.databinding.ItemSquareMetricsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeWelfare1(com.netease.gl.compfeed.databinding.ItemSquareMetricsBinding IncludeWelfare1, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
        // leaves the flags unchanged and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeIncludeWelfare2(com.netease.gl.compfeed.databinding.ItemSquareMetricsBinding IncludeWelfare2, int fieldId) {
            // Same rule as the first include, but sets bit 0x2.
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void executeBindings() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30797, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                synchronized(this) {
                    // Flags are cleared before the includes bind, so a change that arrives during
                    // the pass sets a bit again and is handled by the next rebind.
                    mDirtyFlags = 0;
                }
                // Runs each include's pending bindings in order, first includeWelfare1 and then
                // includeWelfare2; this binding has no expressions of its own.
                executeBindingsOn(includeWelfare1);
                executeBindingsOn(includeWelfare2);
            }
            // dirty flag
            private  long mDirtyFlags = 0xffffffffffffffffL;
            /* flag mapping
                flag 0 (0x1L): includeWelfare1
                flag 1 (0x2L): includeWelfare2
                flag 2 (0x4L): null
            flag mapping end*/
        }
