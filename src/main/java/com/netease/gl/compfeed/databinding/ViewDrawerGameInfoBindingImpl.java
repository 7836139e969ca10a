/*
 * Concrete binding for the drawer game-info layout, built from a single root view. The static
 * table maps nineteen view ids to slots 1 to 19, and mapBindings fills a twenty-slot array in
 * which slot 0 is the root ConstraintLayout. The private constructor casts each slot to the
 * parent's matching field and keeps slot 0 as rootLayout. The class has no variables or observed
 * fields, so the dirty flag only switches between 1, set by invalidateAll, and 0, cleared by
 * executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class ViewDrawerGameInfoBindingImpl extends ViewDrawerGameInfoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so hasPendingBindings is true from construction; the constructor then sets it
     * to 1 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each slot number must match the index cast in the private constructor; for example,
        // R.id.game_action goes to slot 4, which is cast to ItemGameActionView for the gameAction
        // field.
        sparseIntArray.put(R.id.iv_game_icon, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
        sViewsWithIds.put(R.id.tv_download_tips, 3);
        sViewsWithIds.put(R.id.game_action, 4);
        sViewsWithIds.put(R.id.layout_bind_role_guide, 5);
        sViewsWithIds.put(R.id.iv_gift_1, 6);
        sViewsWithIds.put(R.id.iv_gift_2, 7);
        sViewsWithIds.put(R.id.iv_gift_3, 8);
        sViewsWithIds.put(R.id.tv_bind_role_guide, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
        sViewsWithIds.put(R.id.layout_no_role, 11);
        sViewsWithIds.put(R.id.tv_no_role, 12);
        sViewsWithIds.put(R.id.layout_role, 13);
        sViewsWithIds.put(R.id.iv_avatar, 14);
        sViewsWithIds.put(R.id.tv_role_name, 15);
        sViewsWithIds.put(R.id.tv_server, 16);
        sViewsWithIds.put(R.id.v_divider, 17);
        sViewsWithIds.put(R.id.tv_role_level, 18);
        sViewsWithIds.put(R.id.iv_switch_role, 19);
    }

    public ViewDrawerGameInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 covers slot 0 for the root plus the nineteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ViewDrawerGameInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order rather than the slot order, so slot 4
        // comes first for gameAction and slot 17 comes last for vDivider.
        super(bindingComponent, root, 0, (ItemGameActionView) bindings[4], (ImageView) bindings[10], (ImageView) bindings[14], (ImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[19], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[11], (LinearLayout) bindings[13], (FakeBoldFontTextView) bindings[9], (TextView) bindings[3], (FakeBoldFontTextView) bindings[2], (FakeBoldFontTextView) bindings[12], (TextView) bindings[18], (EmojiAppCompatTextView) bindings[15], (TextView) bindings[16], (View) bindings[17]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared here; the other views are found by id and none of their
        // tags are touched.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31564, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // requestRebind is called after the synchronized block ends, so the lock is held only
            // while the flag is written.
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
        // Returns true for every id without storing a value, so setting any variable reports
        // success.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to apply; resetting the flags to 0 is what turns hasPendingBindings false.
     */
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
