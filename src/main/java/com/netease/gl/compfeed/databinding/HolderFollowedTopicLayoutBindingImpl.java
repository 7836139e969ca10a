/*
 * Concrete binding for the followed-topic row: one mapBindings pass over the inflated tree fills
 * six slots, the root RelativeLayout and five id-bearing children, which are passed to the
 * superclass in its own parameter order. No variables are declared, so setVariable, onFieldChange
 * and executeBindings change no views, and the only state is the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderFollowedTopicLayoutBindingImpl extends HolderFollowedTopicLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps view ids to their index in the bindings array
    static {
        // Slots follow layout order here, while the superclass takes views alphabetically, so the
        // constructor passes slot 3 first for llTopicLayout and hands over slot 5 before slot 4
        // for topicInfo and topicName.
        sViewsWithIds.put(R.id.topic_icon, 1);
        sViewsWithIds.put(R.id.topic_icon_tip, 2);
        sViewsWithIds.put(R.id.ll_topic_layout, 3);
        sViewsWithIds.put(R.id.topic_name, 4);
        sViewsWithIds.put(R.id.topic_info, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    public HolderFollowedTopicLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the five ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HolderFollowedTopicLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
        );
        // The root has no id and thus no superclass field, so it is held here and its layout tag
        // cleared before setRootTag links it to this binding.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled proxy call leaves the flag unchanged and requests no rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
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
        // Only resets the flag, so hasPendingBindings reports false until invalidateAll sets it
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
