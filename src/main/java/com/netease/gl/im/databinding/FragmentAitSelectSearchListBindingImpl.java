/*
 * Ties the layout's LinearLayout root and eight id-tagged child views to the typed fields of
 * FragmentAitSelectSearchListBinding. The constructor collects the views, tags the root with this
 * binding and marks it dirty. The layout binds no variables or observable fields, so
 * executeBindings only clears the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public class FragmentAitSelectSearchListBindingImpl extends FragmentAitSelectSearchListBinding {

    /**
     * Static patch hook that every PatchProxy.proxy call in this class consults; it hides the
     * field of the same name in the superclass.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is already true before the
     * constructor's invalidateAll stores 1; 0 means nothing is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Each value is the slot in the bindings array that mapBindings fills with the view
        // carrying that id; slot 0 belongs to the root, so the values run from 1 to 8.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.rl_search_layout, 2);
        sViewsWithIds.put(R.id.cancel_action, 3);
        sViewsWithIds.put(R.id.search_et, 4);
        sViewsWithIds.put(R.id.fl_clear, 5);
        sViewsWithIds.put(R.id.fl_content, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.load_widget, 8);
    }

    public FragmentAitSelectSearchListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentAitSelectSearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass field expects, for example slot 3
        // (cancel_action) to TextView and slot 1 (status_bar) to StatusBarView; the 0 is the count
        // of observable local fields.
        super(bindingComponent, root, 0, (TextView) bindings[3], (FrameLayout) bindings[5], (FrameLayout) bindings[6], (ListItemLoadWidget) bindings[8], (CustomRecyclerView) bindings[7], (RelativeLayout) bindings[2], (EmojiAppCompatEditText) bindings[4], (StatusBarView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag that mapBindings read is cleared before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // When a patch handles the call, isSupported is true, so this body sets no flag and
        // requests no rebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77750, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called after the lock is released; it queues a later executeBindings pass instead of
            // running it here.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, because the layout declares no variables.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view is written, because nothing in this layout is bound
            // to data.
            this.mDirtyFlags = 0;
        }
    }
}
