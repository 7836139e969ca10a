/*
 * Holds typed references to the 15 id-bearing views of a layout that has no bound variables, plus
 * its root. The static table gives each view a slot, the public constructor collects the views
 * into an array by those slots, and the private constructor casts each slot and passes it to the
 * parent binding. Construction ends by marking the binding dirty and requesting a rebind.
 * executeBindings only clears that flag, because there are no expressions to apply.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityChatroomRoleSelectBindingImpl extends ActivityChatroomRoleSelectBinding {
    /**
     * Every PatchProxy.proxy call in this class receives this field. When the returned result
     * reports isSupported, the rest of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the highest slot, 15, fits the array size of 16 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_outer, 1);
        sViewsWithIds.put(R.id.cs_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.fl_content, 4);
        sViewsWithIds.put(R.id.rv_role_list, 5);
        sViewsWithIds.put(R.id.ll_empty, 6);
        sViewsWithIds.put(R.id.tv_empty_tips, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
        sViewsWithIds.put(R.id.tv_bind_more, 9);
        sViewsWithIds.put(R.id.tv_confirm, 10);
        sViewsWithIds.put(R.id.root_layout, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.iv_close, 13);
        sViewsWithIds.put(R.id.tv_server, 14);
        sViewsWithIds.put(R.id.empty_view, 15);
    }

    @NonNull
    private final ConstraintLayout boundRootLayout;

    public ActivityChatroomRoleSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 16-entry array by the table above. For
        // example, the view with id rv_role_list lands at index 5 and is cast to RecyclerView in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityChatroomRoleSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[15]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[1]
            );
        // Index 0 is the layout root, which is not listed in sViewsWithIds. Clearing its tag drops
        // the layout marker that was read during mapping, and setRootTag attaches this binding to
        // the root so it can be looked up from the view.
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77449, new Class[0], void.class).isSupported) {
			return;
		}
        synchronized(this) {
                // The value 1 means a full rebind is needed, and hasPendingBindings reports true
                // until executeBindings sets it back to 0. If PatchProxy skips this body during
                // construction, the all-ones initial value still counts as pending.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
