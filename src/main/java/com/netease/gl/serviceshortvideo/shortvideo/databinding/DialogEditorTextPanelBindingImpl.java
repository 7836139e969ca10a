/*
 * Concrete binding for the editor text panel layout. It finds the views by id, passes them to the
 * parent's final fields, and tracks one dirty flag. The class holds no variables or observed
 * fields, so executeBindings only clears the flag and a rebind writes nothing to the views. The
 * constructor ends with invalidateAll, which marks the flag and schedules that rebind.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class DialogEditorTextPanelBindingImpl extends DialogEditorTextPanelBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slot 0 is the root, so panel_text lands in
        // 1 and bottom in 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.panel_text, 1);
        sViewsWithIds.put(R.id.bottom, 2);
    }
    /**
     * -1 marks every bit dirty before construction finishes. invalidateAll narrows it to 0x1,
     * executeBindings clears it to 0, and hasPendingBindings reports true while it is nonzero.
     */
    private long mDirtyFlags = -1L;

    public DialogEditorTextPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogEditorTextPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 becomes the scrollView field, and the other two slots
        // fill panelText and bottom.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorTextPanel) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clearing the root view's tag stops it from being matched again as a binding tag.
        // setRootTag then links root to this binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that reports isSupported replaces the whole method, so the flag stays as it was
        // and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120332, new Class[0], void.class).isSupported) {
            return;
        }
        // Writes under the instance lock so that hasPendingBindings and executeBindings read a
        // consistent flag.
        synchronized(this) {
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
