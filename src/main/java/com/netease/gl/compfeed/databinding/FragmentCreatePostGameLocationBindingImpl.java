/*
 * Concrete binding for the create-post game location layout: mapBindings fills a 5-slot array
 * holding the root, the included title binding and three id-tagged views, and the private
 * constructor hands them to the parent, links the title binding as contained and marks everything
 * dirty. mDirtyFlags, guarded by synchronized(this), uses bit 0x2 for this binding and bit 0x1 for
 * a change reported by the title binding. Each of invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings also acts on titleLayout, so the nested binding follows
 * the parent's state.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding;

public class FragmentCreatePostGameLocationBindingImpl extends FragmentCreatePostGameLocationBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the bindings array; the include sits under the root at index 0, its
        // binding lands in slot 1 and it is inflated from include_custom_title.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {com.netease.xcrash.StringDecrept.de("")},
            new int[] {1},
            new int[] {com.netease.gl.servicebase.R.layout.include_custom_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 hold the id-tagged views, after root in slot 0 and the include in slot 1.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.et_location_name, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_clear, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_selected_game_name, 4);
    }
    /**
     * Starts with every bit set, so a pending pass is reported before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentCreatePostGameLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, included title and three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCreatePostGameLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: titleLayout is field 0, which is why onFieldChange switches on case
        // 0.
        super(bindingComponent, root, 1
            , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (IncludeCustomTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the title binding to this one so rebind requests made by the child are forwarded
        // here.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Assigning 0x2 sets this binding's own bit and also clears a pending 0x1 from the
                // title, since the child is invalidated separately below.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child before requesting a rebind so the coming pass refreshes the title
        // too.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24171, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending also when only the title binding has work, even if this binding's own flags are
        // 0.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 24172, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the title binding is observed with the same owner as the
        // parent.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 24173, new Class[]{int.class, Object.class, int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        }
        // Field 0 is the only observed field, the title binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((IncludeCustomTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(IncludeCustomTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // BR._all means the whole child changed: set bit 0x1 and return true so a rebind is
            // scheduled; any other fieldId returns false.
            case BR._all: {
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24174, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Clears both bits before running the child, so a change reported during that run
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings in the same pass as the parent.
        executeBindingsOn(titleLayout);
    }
}
