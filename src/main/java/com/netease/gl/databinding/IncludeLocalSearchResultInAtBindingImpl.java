/*
 * Concrete binding for the local search layout: it maps three views into slots and has no
 * variables to observe. It uses its dirty flag only to track whether a rebind is pending. The
 * constructor calls invalidateAll, which sets the flag and requests a rebind; executeBindings
 * later clears it, after which hasPendingBindings returns false.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public class IncludeLocalSearchResultInAtBindingImpl extends IncludeLocalSearchResultInAtBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;



    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: slot 1 is the title and slot 2 the recycler
     * view, while slot 0 holds the root; this matches the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.local_search_title, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    /**
     * Starts at -1, with every bit set, so a pending state is reported even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public IncludeLocalSearchResultInAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root into 3 slots using sViewsWithIds; this layout has no
        // includes, so sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeLocalSearchResultInAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the root view's tag before setRootTag stores this binding on the root.
        this.llWholeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 72577, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        synchronized(this) {
            // Only the 0x1 bit is ever set; any non-zero value means a rebind is pending.
            mDirtyFlags = 1L;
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
        // No layout variables exist, so true is returned for any id and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so executing only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
