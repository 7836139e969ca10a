/*
 * Concrete binding for the aggregate message list with no variables. It maps the layout's views to
 * binding slots and hands them to the parent constructor. It also keeps a dirty flag that
 * invalidateAll sets and executeBindings clears, with nothing to write in between.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityAggregateMessageListBindingImpl extends ActivityAggregateMessageListBinding  {
    public static  ChangeQuickRedirect changeQuickRedirect;


    @SuppressWarnings("ConstantConditions")

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable

    private static final android.util.SparseIntArray sViewsWithIds;


    static {

        sIncludes = null;



        // Slot 0 is the root and the nine ids take slots 1 to 9, so mapBindings below is sized 10;
        // for example, R.id.back_iv ends up in bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(R.id.status_bar, 1);

        sViewsWithIds.put(R.id.toolbar, 2);

        sViewsWithIds.put(R.id.fl_back, 3);

        sViewsWithIds.put(R.id.back_iv, 4);

        sViewsWithIds.put(R.id.tv_back_text, 5);

        sViewsWithIds.put(R.id.title_tv, 6);

        sViewsWithIds.put(R.id.clean_iv, 7);

        sViewsWithIds.put(R.id.recyclerView, 8);

        sViewsWithIds.put(R.id.loading_widget, 9);

    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // non-zero while bindings are pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAggregateMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityAggregateMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: backIv is bindings[4],
        // cleanIv bindings[7], flBack bindings[3]. Changing a slot number means changing it both
        // here and in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            );

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

        // The root view's own tag is cleared before setRootTag links root and binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77357, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
            // Replaces the initial all-ones value with a single bit; any non-zero value keeps
            // hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x1L;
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

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // There are no observable fields (localFieldCount is 0), so no change ever requires a
        // rebind.
        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Reports every variable id as accepted and stores nothing.
        return true;

    }



    @Override

    public void executeBindings() {

        synchronized(this) {

            mDirtyFlags = 0;

        }

    }

}
