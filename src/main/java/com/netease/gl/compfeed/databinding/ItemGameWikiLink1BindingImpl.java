/*
 * Concrete binding for item_game_wiki_link_1 that finds its views by id once and keeps a single
 * dirty flag. The constructor lets mapBindings fill a nine-slot array, with the root in slot 0 and
 * the eight id'd views in slots 1 to 8. It casts the slots into the parent's fields, clears the
 * root tag, stores this binding on the root and marks it dirty. executeBindings only clears the
 * flag, and invalidateAll, hasPendingBindings and executeBindings all touch mDirtyFlags under the
 * instance lock.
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

public class ItemGameWikiLink1BindingImpl extends ItemGameWikiLink1Binding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_first, 1);
        sViewsWithIds.put(R.id.iv_icon_0, 2);
        sViewsWithIds.put(R.id.tv_title_0, 3);
        sViewsWithIds.put(R.id.tv_sub_title_0, 4);
        sViewsWithIds.put(R.id.rl_second, 5);
        sViewsWithIds.put(R.id.iv_icon_1, 6);
        sViewsWithIds.put(R.id.tv_title_1, 7);
        sViewsWithIds.put(R.id.tv_sub_title_1, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public ItemGameWikiLink1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover the root plus indices 1 to 8 used by sViewsWithIds; any new id'd view
        // needs both a new entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGameWikiLink1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView) bindings[2]
            , (com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[4]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[8]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[3]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[7]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings has already consumed, so setRootTag can then
        // attach this binding to the root.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch claims invalidateAll, the flag is left untouched and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30144, new Class[0], Void.TYPE).isSupported) {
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
        // No value is kept; every id and value yields true.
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
     * All bits are set until the constructor's invalidateAll replaces them with 1; executeBindings
     * later drops the value to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
