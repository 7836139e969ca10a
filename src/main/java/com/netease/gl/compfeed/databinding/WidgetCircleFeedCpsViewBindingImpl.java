/*
 * Concrete binding for the circle feed layout. It fills a twenty-slot array from the view tree by
 * id, casts each slot to the parent's field type, and hands them over in the parent's field order.
 * No variables or observed fields exist, so the rebind cycle only sets and clears a dirty-flag
 * word under the object's lock. invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetCircleFeedCpsViewBindingImpl extends WidgetCircleFeedCpsViewBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null because this layout declares no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps nineteen ids to slots 1 to 19 of the mapped array; slot 0 has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cps_layout_v1, 1);
        sViewsWithIds.put(R.id.sl_game_action_normal, 2);
        sViewsWithIds.put(R.id.tv_new_version_book_normal, 3);
        sViewsWithIds.put(R.id.game_action_normal, 4);
        sViewsWithIds.put(R.id.iv_close_game_action, 5);
        sViewsWithIds.put(R.id.cps_layout_v2, 6);
        sViewsWithIds.put(R.id.iv_action_custom, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.ll_new_version_book_custom, 9);
        sViewsWithIds.put(R.id.iv_new_version_book_custom, 10);
        sViewsWithIds.put(R.id.tv_new_version_book_custom, 11);
        sViewsWithIds.put(R.id.game_action_custom, 12);
        sViewsWithIds.put(R.id.cps_layout_v3, 13);
        sViewsWithIds.put(R.id.iv_cps_v3, 14);
        sViewsWithIds.put(R.id.tv_cps_title_v3, 15);
        sViewsWithIds.put(R.id.tv_cps_subtitle_v3, 16);
        sViewsWithIds.put(R.id.game_action_v3, 17);
        sViewsWithIds.put(R.id.tv_action_v3, 18);
        sViewsWithIds.put(R.id.iv_close_v3, 19);
    }

    public WidgetCircleFeedCpsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots means nineteen listed ids plus slot 0. A new id mapped to slot 20 would need
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private WidgetCircleFeedCpsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, gameActionCustom
        // takes slot 12 (game_action_custom) while gameActionNormal, next in the list, takes slot
        // 4. cpsLayoutV3 is slot 13 cast to ShadowLayout, and a mismatch between a cast and the
        // inflated view's class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.lihang.ShadowLayout) bindings[13]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[12]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[4]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.lihang.ShadowLayout) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[11]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[3]
            );
        // clGameAction is taken from slot 0, the slot absent from sViewsWithIds, and its tag is
        // cleared after mapping.
        this.clGameAction.setTag(null);
        setRootTag(root);
        // Forces a first pending pass by setting the flags to 1 and requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result makes this method return without touching the flags or
        // requesting a rebind.
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,31861,new Class[]{},void.class).isSupported)
        return;
        synchronized(this) {
                // Replaces the all-ones starting value with a single dirty bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock that writers also take, so it sees either the set or the cleared
        // value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and reports true while storing nothing, as the layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does; afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    /**
     * Starts with every bit set, then becomes 1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
