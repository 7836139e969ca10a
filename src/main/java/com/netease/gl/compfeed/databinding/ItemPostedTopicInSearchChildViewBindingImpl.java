/*
 * Concrete binding for the child topic view. It fills a five-slot array through mapBindings,
 * passes slots 1 to 4 up to the parent's fields, and keeps slot 0 as a private RelativeLayout.
 * Construction ends with invalidateAll, which sets mDirtyFlags and requests a rebind. Since no
 * variables are bound, executeBindings only clears those flags, and hasPendingBindings reads them
 * under the same lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemPostedTopicInSearchChildViewBindingImpl extends ItemPostedTopicInSearchChildViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here must agree with the bindings indices cast in the private constructor;
        // for example, tv_topic at 2 becomes tvTopic.
        sViewsWithIds.put(R.id.ll_topic_layout, 1);
        sViewsWithIds.put(R.id.tv_topic, 2);
        sViewsWithIds.put(R.id.iv_right_icon, 3);
        sViewsWithIds.put(R.id.right_divider, 4);
    }
    /**
     * Held only in this class, because the parent declares no field for this view.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemPostedTopicInSearchChildViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the highest slot index, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPostedTopicInSearchChildViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
        );
        // Assigned after super returns, because Java requires the parent constructor call to come
        // first.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Written under the instance lock so that hasPendingBindings and executeBindings
                // see a consistent value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
          boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to apply to the views, clearing the flags is the whole rebind. After
            // it, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
