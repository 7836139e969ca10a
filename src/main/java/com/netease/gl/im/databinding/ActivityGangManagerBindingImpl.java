/*
 * Concrete binding for activity_gang_manager. mapBindings runs once over the inflated tree into
 * four slots: slot 0 is the root LinearLayout and slots 1 to 3 come from view ids. The parent
 * constructor then receives those slots. No variables, expressions or includes exist here, so the
 * dirty flag only records whether invalidateAll has run since the last executeBindings.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityGangManagerBindingImpl extends ActivityGangManagerBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No layout is included, so there are no include slots.
        sIncludes = null;
        // The ids map to slots 1 to 3; slot 0 is the root, which is found by its binding tag
        // rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_team_property_name, 2);
        sViewsWithIds.put(R.id.rv_team_manager, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts nonzero, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityGangManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 4 covers slot 0 and the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityGangManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate the root.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Class[] argTypes = new Class[]{};

        ChangeQuickRedirect changeQuickRedirect = ActivityGangManagerBindingImpl.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77513, argTypes, void.class).isSupported) {
            synchronized (this) {
                    // Sets the only flag that exists, then requestRebind schedules a pass that
                    // clears it.
                    mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all the work there is, because the layout binds no values.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
}
