/*
 * Fills the player options binding from a layout with several root views and hands roots[0] to the
 * superclass as its root. mapBindings fills a 15-slot array. Slots 4 to 14 come from the ids in
 * sViewsWithIds, and slots 0 to 3, which are not in that table, hold the four RelativeLayout rows
 * found through the layout's binding tags. The private constructor casts each slot into the
 * superclass's parameter order, clears the rows' tags, registers all roots and marks the binding
 * dirty. No variables are bound, so executeBindings only clears the dirty word.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetPlayerOptionLayoutBindingImpl extends WidgetPlayerOptionLayoutBinding {

    /**
     * PatchProxy checks this redirect before the body of invalidateAll runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering starts at 4 because slots 0 to 3 belong to the rows. For example,
        // R.id.cb_setting_auto_play maps to 14, and the constructor passes that slot as
        // cbSettingAutoPlay.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSpeed, 4);
        sViewsWithIds.put(R.id.tv_075x, 5);
        sViewsWithIds.put(R.id.tv_100x, 6);
        sViewsWithIds.put(R.id.tv_125x, 7);
        sViewsWithIds.put(R.id.tv_150x, 8);
        sViewsWithIds.put(R.id.tv_200x, 9);
        sViewsWithIds.put(R.id.tv_300x, 10);
        sViewsWithIds.put(R.id.iv_clear_screen_icon, 11);
        sViewsWithIds.put(R.id.tv_clear_screen_text, 12);
        sViewsWithIds.put(R.id.cb_setting_float, 13);
        sViewsWithIds.put(R.id.cb_setting_auto_play, 14);
    }

    public WidgetPlayerOptionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 15 covers slots 0 through 14, and mapBindings searches every root in the array, not only
        // the first.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
    }
    private WidgetPlayerOptionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: llSettingSpeed is slot 0,
        // llSettingClearScreen is 1, llSettingFloat is 2 and llSettingAutoPlay is 3.
        super(bindingComponent, roots[0], 0
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[12]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[4]
            );
        // Clears the four rows' tags now that each row is held in its own field.
        this.llSettingAutoPlay.setTag(null);
        this.llSettingClearScreen.setTag(null);
        this.llSettingFloat.setTag(null);
        this.llSettingSpeed.setTag(null);
        // Tags every root with this binding, not only roots[0].
        setRootTag(roots);
        // Called after setRootTag so the rebind it requests runs on a fully wired binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled call skips both the flag write and requestRebind, leaving the flags at their
        // earlier value.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31909, new Class[]{}, Void.TYPE).isSupported) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock means a concurrent invalidateAll either lands before this reset
        // or sets the flag again afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
