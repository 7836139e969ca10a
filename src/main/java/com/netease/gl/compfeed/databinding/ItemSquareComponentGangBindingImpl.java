/*
 * Binds the square gang component layout's seventeen id-bearing views to the fields declared by
 * its superclass, without holding any data variables. The constructor maps the inflated tree into
 * an eighteen-slot array, casts each slot to the type its field expects, then tags the root and
 * queues a rebind. A single dirty-flag word, read and written under the object's lock, ties
 * invalidateAll, executeBindings and hasPendingBindings together.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;

public class ItemSquareComponentGangBindingImpl extends ItemSquareComponentGangBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so these seventeen ids fill slots 1 through 17 and the
        // array size given to mapBindings is 18. For example, header_layout lands in slot 1 and
        // ll_framework lands in slot 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.rl_gang_head, 3);
        sViewsWithIds.put(R.id.iv_gang_icon, 4);
        sViewsWithIds.put(R.id.tv_gang_name, 5);
        sViewsWithIds.put(R.id.v_entrance_bg, 6);
        sViewsWithIds.put(R.id.v_divider, 7);
        sViewsWithIds.put(R.id.gl_gang, 8);
        sViewsWithIds.put(R.id.iv_channel_icon, 9);
        sViewsWithIds.put(R.id.tv_channel_name, 10);
        sViewsWithIds.put(R.id.tv_channel_desc, 11);
        sViewsWithIds.put(R.id.iv_more, 12);
        sViewsWithIds.put(R.id.rl_ad, 13);
        sViewsWithIds.put(R.id.tv_ad, 14);
        sViewsWithIds.put(R.id.v_ad_red_dot, 15);
        sViewsWithIds.put(R.id.tv_new_msg_tip, 16);
        sViewsWithIds.put(R.id.ll_framework, 17);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with all bits set so the binding reports pending work until the first binding pass.
     * invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemSquareComponentGangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemSquareComponentGangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass's alphabetical parameter list. clContent
        // takes slot 2, glGang takes slot 8 and headerLayout takes slot 1, while vEntranceBg, the
        // last parameter, takes slot 6. Each cast must match the view's real class or construction
        // throws a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[14]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[11]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[10]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared before setRootTag records this
        // binding on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field and the root tag are
        // in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy reports the call as supported, the method returns at once without
        // touching the flag or requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30789, new Class[0], Void.TYPE).isSupported) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set and stores nothing, because this binding declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field is observed, so this always declines and no
        // change ever triggers a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        // A binding pass has no expressions to run here, so it only resets the flag, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
