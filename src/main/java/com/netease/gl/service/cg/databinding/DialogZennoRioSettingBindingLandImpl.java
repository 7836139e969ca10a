/*
 * Holds the landscape binding for the settings dialog. It mirrors the portrait variant, but its
 * layout has no R.id.iv_close, so the map holds 22 ids and mapBindings fills 23 slots. The private
 * constructor passes null for ivClose and otherwise passes the same slot-to-field order to the
 * base class. Construction ends with invalidateAll, and the later executeBindings only clears the
 * dirty flag under the object's lock.
 */
package com.netease.gl.service.cg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.PatchProxy;
import com.netease.gl.service.cg.R;

public class DialogZennoRioSettingBindingLandImpl extends DialogZennoRioSettingBinding {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    /**
     * No included layouts exist, so mapBindings receives null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot indexes match the portrait map for the shared ids, so both constructors can read
        // the same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_nick, 1);
        sViewsWithIds.put(R.id.tv_remain_time, 2);
        sViewsWithIds.put(R.id.layout_download_game, 3);
        sViewsWithIds.put(R.id.iv_downloding, 4);
        sViewsWithIds.put(R.id.v_download_bg, 5);
        sViewsWithIds.put(R.id.iv_download_arrow, 6);
        sViewsWithIds.put(R.id.tv_download, 7);
        sViewsWithIds.put(R.id.layout_feedback, 8);
        sViewsWithIds.put(R.id.layout_check_verification_code, 9);
        sViewsWithIds.put(R.id.iv_check_verification_code, 10);
        sViewsWithIds.put(R.id.tv_check_verification_code, 11);
        sViewsWithIds.put(R.id.tv_definition_super, 12);
        sViewsWithIds.put(R.id.tv_definition_high, 13);
        sViewsWithIds.put(R.id.tv_definition_fluent, 14);
        sViewsWithIds.put(R.id.tv_definition_normal, 15);
        sViewsWithIds.put(R.id.layout_sound_menu, 16);
        sViewsWithIds.put(R.id.layout_sound, 17);
        sViewsWithIds.put(R.id.tv_sound_open, 18);
        sViewsWithIds.put(R.id.v_sound_open, 19);
        sViewsWithIds.put(R.id.v_sound_close, 20);
        sViewsWithIds.put(R.id.tv_sound_close, 21);
        sViewsWithIds.put(R.id.tv_exit, 22);
    }

    public DialogZennoRioSettingBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus 22 ids, indexes 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private DialogZennoRioSettingBindingLandImpl(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // The third argument, ivClose, is null because no slot exists for it; callers must check
        // ivClose before use. Every other argument reads the same slot as in the portrait
        // constructor.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[19]
            );
        // Slot 0 is the root FrameLayout; its layout tag is cleared, then this binding is recorded
        // on the root.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch reports support, its handling stands in for this body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Setting 1 under the lock makes hasPendingBindings return true until executeBindings
            // runs.
            mDirtyFlags = 1L;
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
        // With no variables declared, every id reports true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the dirty flag; the views are left untouched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
