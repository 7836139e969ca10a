/*
 * Concrete binding for item_private_message rooted at a ConstraintLayout; it finds all 21
 * identified children in one mapBindings pass and hands them to the base constructor. There are no
 * variables or observed fields, so binding never writes to a view. The constructor marks the
 * binding dirty, and executeBindings only resets the flag word under this instance's lock.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemPrivateMessageBindingImpl extends ItemPrivateMessageBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers follow this table, not the field names. For example, iv_no_notify is put
        // last with 21, yet ivNoNotify is the sixth view argument below, so a new id needs both a
        // table entry and the matching argument position.
        sViewsWithIds.put(R.id.v_stick, 1);
        sViewsWithIds.put(R.id.svgaLiving, 2);
        sViewsWithIds.put(R.id.fl_avatar, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.iv_state, 5);
        sViewsWithIds.put(R.id.iv_game, 6);
        sViewsWithIds.put(R.id.iv_identity, 7);
        sViewsWithIds.put(R.id.weworkIconMark, 8);
        sViewsWithIds.put(R.id.tv_ad, 9);
        sViewsWithIds.put(R.id.liveTag, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.iv_game_relation, 12);
        sViewsWithIds.put(R.id.tv_state_machine, 13);
        sViewsWithIds.put(R.id.onlineState, 14);
        sViewsWithIds.put(R.id.iv_no_notify_fake, 15);
        sViewsWithIds.put(R.id.iv_status, 16);
        sViewsWithIds.put(R.id.iv_time_gap, 17);
        sViewsWithIds.put(R.id.tv_content, 18);
        sViewsWithIds.put(R.id.tv_time, 19);
        sViewsWithIds.put(R.id.tv_unread, 20);
        sViewsWithIds.put(R.id.iv_no_notify, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPrivateMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 slots cover the root at index 0 plus the 21 ids, so this count stays one more
        // than the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemPrivateMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so the indices jump around:
        // flAvatar takes bindings[3] and ivAvatar takes bindings[4] because fl_avatar and
        // iv_avatar were put with 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[17]
            , (com.netease.gl.service.base.ui.widget.shape.ShapeTextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[18]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[11]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag word to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78191, new Class[]{}, Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            // Runs after the synchronized block, so the rebind request is made without holding
            // this instance's lock.
            requestRebind();
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept, and any id reports true.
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
            // Resetting to 0 is the whole body; nothing is computed from the flags before they are
            // cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
