/*
 * Concrete binding for item_game_wiki_double_v2 that locates the layout's views by id, hands them
 * to the parent constructor, and tracks only whether a rebind is pending. The constructor maps the
 * root and six id'd views into a seven-slot array, casts each slot to its field, tags the root
 * with this binding and calls invalidateAll. mDirtyFlags is the only state. invalidateAll sets it
 * to 1, executeBindings clears it to 0, and hasPendingBindings reads it, each under the instance
 * lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemGameWikiDoubleV2BindingImpl extends ItemGameWikiDoubleV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_first, 1);
        sViewsWithIds.put(R.id.iv_first, 2);
        sViewsWithIds.put(R.id.tv_bottom, 3);
        sViewsWithIds.put(R.id.ll_second, 4);
        sViewsWithIds.put(R.id.iv_second, 5);
        sViewsWithIds.put(R.id.tv_bottom_second, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public ItemGameWikiDoubleV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count, one more than the highest index 6 in sViewsWithIds; a smaller
        // count would leave no slot for tv_bottom_second.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemGameWikiDoubleV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView) bindings[2]
            , (com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[3]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[6]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared before setRootTag records
        // this binding on the root.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30140, new Class[0], Void.TYPE).isSupported) {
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; true is returned for any id and value.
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
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
