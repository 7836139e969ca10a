/*
 * Supplies the concrete binding for fragment_gl_drawer_25, finding each view once and tracking
 * whether a rebind is pending. The static block maps view ids to slots in the array that
 * mapBindings fills, and the private constructor passes those slots to the base class in parameter
 * order. The layout declares no variables or expressions, so a single dirty flag is the only
 * state. invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, always under the object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.sidebar.view.GLDrawerGameInfoView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

/**
 * Data binding implementation for the layout <code>fragment_gl_drawer_25.xml</code>.
 */
public class FragmentGlDrawer25BindingImpl extends FragmentGlDrawer25Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        sIncludes = null;
        // Each entry maps a view id to an index in the bindings array; for example R.id.scanButton
        // maps to 1, so bindings[1] becomes the scanButton field. Index 0 is not listed; it holds
        // the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scanButton, 1);
        sViewsWithIds.put(R.id.tipText, 2);
        sViewsWithIds.put(R.id.rightArrow, 3);
        sViewsWithIds.put(R.id.game_info_view, 4);
        sViewsWithIds.put(R.id.gameCircleBucket, 5);
        sViewsWithIds.put(R.id.gameCircleLabel, 6);
        sViewsWithIds.put(R.id.cycleList, 7);
        sViewsWithIds.put(R.id.cl_ai_template, 8);
        sViewsWithIds.put(R.id.tv_ai_template_label, 9);
        sViewsWithIds.put(R.id.tv_ai_template_more, 10);
        sViewsWithIds.put(R.id.rv_ai_template, 11);
        sViewsWithIds.put(R.id.menuBucket, 12);
    }

    public FragmentGlDrawer25BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, covering index 0 for the root plus indices 1 to 12 from
        // sViewsWithIds; a smaller size would leave no room for the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentGlDrawer25BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: clAiTemplate
        // comes first but reads slot 8, and rootView reads slot 0.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (GLDrawerGameInfoView) bindings[4]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (CenterDrawableTextView) bindings[10]
            );
        // Clears the root's tag so that setRootTag can store this binding on the root view in
        // place of it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings is true until executeBindings first
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a replacement handles the call, the flag is left unchanged and no rebind is
        // requested.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28821, new Class[0], Void.TYPE).isSupported){
            return;
        }
                synchronized(this) {
                    // Plain assignment rather than OR is enough because 0x1 is the only flag this
                    // binding uses.
                    mDirtyFlags = 0x1L;
                }
                requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing bindings only marks the binding
            // clean; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
