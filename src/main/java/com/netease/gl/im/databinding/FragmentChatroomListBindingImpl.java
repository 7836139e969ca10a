/*
 * Fills the chatroom list layout's ten view fields from the slots that mapBindings finds by id.
 * The layout has no variables, includes or observable fields. The only state is a dirty flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentChatroomListBindingImpl extends FragmentChatroomListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. Slot 0 is the root and ids take slots 1 to 10, which is
        // why mapBindings is given 11.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rl_search, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.category_tab, 7);
        sViewsWithIds.put(R.id.category_viewpager, 8);
        sViewsWithIds.put(R.id.rv_chatroom, 9);
        sViewsWithIds.put(R.id.loading_widget, 10);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * invalidateAll sets 0x1, the only bit in use. The starting value of -1 keeps the binding
     * pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentChatroomListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentChatroomListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, for example category tab from slot
        // 7 first and title text from slot 4 last. Swapping two same-typed slots would compile but
        // bind the wrong views.
        super(bindingComponent, root, 0
                , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[7]
                , (androidx.viewpager.widget.ViewPager) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[10]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared so it is not read as binding data again.
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets a later bind on the same view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77786, new Class[]{}, void.class).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        // No expressions are bound here, so clearing the flag completes the pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // No variables exist, so every id is reported as handled without being stored.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing ever requests a rebind from here.
        return false;
    }
}
