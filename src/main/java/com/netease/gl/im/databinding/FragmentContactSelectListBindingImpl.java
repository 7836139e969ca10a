/*
 * Turns the inflated contact select list tree into an array of nine slots and hands them to the
 * parent constructor, which fills its fields from them. Slot 0 is the root, slot 1 is the included
 * title binding, and slots 2 to 8 are the views that carry ids. Rebinding is driven by mDirtyFlags
 * under synchronized(this). invalidateAll and onChangeTitleLayout set bits, hasPendingBindings
 * reads them along with the title binding's own state, and executeBindings clears them and runs
 * the title binding. Most overrides first ask PatchProxy.proxy and return at once when it reports
 * isSupported.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class FragmentContactSelectListBindingImpl extends FragmentContactSelectListBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity of 9 equals the slot count. setIncludes on index 0 declares one include
        // inside the root, with its binding in slot 1 and its layout include_custom_title.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")},
            new int[] {1},
            new int[] {com.netease.gl.modulebase.R.layout.include_custom_title});
        // Each view id is mapped to a slot, and the slot must match the cast in the private
        // constructor. For example, R.id.liv_index maps to 8, and bindings[8] becomes livIndex.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.rl_ctrl, 3);
        sViewsWithIds.put(R.id.tv_select, 4);
        sViewsWithIds.put(R.id.rv_contact_select, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.tv_max_selected_count, 7);
        sViewsWithIds.put(R.id.liv_index, 8);
    }
    /**
     * This is the root RelativeLayout taken from slot 0; the parent class has no public field for
     * it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentContactSelectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root with 9 slots and both tables, and returns the array that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentContactSelectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. The single observed local field is titleLayout, which is
        // case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.netease.gl.service.base.ui.widget.customview.LetterIndexView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.netease.gl.glbase.ui.widget.CustomRecyclerView) bindings[5]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
            , (com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag below then ties this
        // binding to root.
        this.mboundView0.setTag(null);
        // This registers titleLayout as a child binding of this one, so it is handled together
        // with this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // This marks the binding dirty and schedules the first rebind, so the views are bound once
        // before first use.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77810, new Class[0], Void.TYPE).isSupported) {
			return;
		}
        synchronized(this) {
                // The value is assigned, not ORed. Bit 0x2 alone replaces the all-ones start
                // value, and the title binding is invalidated on its own on the next line.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77811, new Class[0], Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
        // Pending work is reported if this binding's flags are non-zero or if the title binding
        // has pending work; for example, flags 0 with a dirty title still return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 77813, new Class[]{int.class, Object.class, int.class}, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
        // Only local field 0, the title layout, is observed; any other id returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding TitleLayout, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1 and returns true; a change to a single
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 77812, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
			return;
		}
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is also passed to the included binding, so both observe under the same
        // lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77814, new Class[0], Void.TYPE).isSupported) {
			return;
		}
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so bits set after this point
            // stay for the next pass.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own. Its only work is running the included title
        // binding's pending bindings.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
