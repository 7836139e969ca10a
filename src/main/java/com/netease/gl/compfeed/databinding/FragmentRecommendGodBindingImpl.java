/*
 * Concrete binding for the recommendation list layout. It places three view ids in fixed slots,
 * gathers them in a single mapBindings pass, and passes them to the parent constructor in that
 * constructor's parameter order. No variables or observed fields exist, so one dirty flag under
 * this object's lock is the whole state: invalidateAll raises it, executeBindings lowers it, and
 * hasPendingBindings reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public class FragmentRecommendGodBindingImpl extends FragmentRecommendGodBinding {

    public static ChangeQuickRedirect changeQuickRedirect;// robust change

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so refresh_layout, recycler_view and load_state take 1 to 3, and
        // mapBindings is asked for 4 entries.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.load_state, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentRecommendGodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendGodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which reverses the slot order here.
        // bindings[3] (load_state) becomes loadState, bindings[2] becomes recyclerView, and
        // bindings[1] becomes refreshLayout.
        super(bindingComponent, root, 0
            , (ListItemLoadWidget) bindings[3]
            , (RecyclerView) bindings[2]
            , (GLRefreshLayout) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch skips both the flag write and requestRebind.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28961, new Class[]{}, void.class).isSupported) {
            synchronized(this) {
                mDirtyFlags = 1L;
            }
            requestRebind();
        }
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
        // Both arguments are ignored, since the layout declares no variables, and true is returned
        // for any input.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so this just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
