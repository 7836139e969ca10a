/*
 * Fills the medal-ownership binding from an inflated view tree. A static table gives each of 26
 * view ids a slot from 1 to 26. The tree is scanned once into a 27-slot array, and the slots are
 * cast and passed to the parent constructor in its parameter order. The layout has no bound
 * variables, so only a single dirty bit is kept. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetMedalOwnInfoLayoutBindingImpl extends WidgetMedalOwnInfoLayoutBinding {

    /**
     * When a patch assigns this hook, PatchProxy.proxy can run the patch in place of
     * invalidateAll's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the order of this table, not the parent's alphabetical field order. Slot 0
        // is left for the top LinearLayout.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.wear_layout, 2);
        sViewsWithIds.put(R.id.wear_count, 3);
        sViewsWithIds.put(R.id.wear_content_list, 4);
        sViewsWithIds.put(R.id.wear_no_content_tip, 5);
        sViewsWithIds.put(R.id.circle_medal_layout, 6);
        sViewsWithIds.put(R.id.circle_medal_title, 7);
        sViewsWithIds.put(R.id.circle_medal_count, 8);
        sViewsWithIds.put(R.id.circle_medal_look_more_icon, 9);
        sViewsWithIds.put(R.id.circle_medal_look_more_tip, 10);
        sViewsWithIds.put(R.id.circle_medal_list, 11);
        sViewsWithIds.put(R.id.family_medal_layout, 12);
        sViewsWithIds.put(R.id.family_medal_title, 13);
        sViewsWithIds.put(R.id.family_medal_count, 14);
        sViewsWithIds.put(R.id.family_medal_look_more_icon, 15);
        sViewsWithIds.put(R.id.family_medal_look_more_tip, 16);
        sViewsWithIds.put(R.id.family_medal_list, 17);
        sViewsWithIds.put(R.id.game_medal_layout, 18);
        sViewsWithIds.put(R.id.game_medal_title, 19);
        sViewsWithIds.put(R.id.game_medal_count, 20);
        sViewsWithIds.put(R.id.game_medal_look_more_icon, 21);
        sViewsWithIds.put(R.id.game_medal_look_more_tip, 22);
        sViewsWithIds.put(R.id.game_medal_list, 23);
        sViewsWithIds.put(R.id.cover, 24);
        sViewsWithIds.put(R.id.bind_role_layout, 25);
        sViewsWithIds.put(R.id.follow_game_circle_tv, 26);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public WidgetMedalOwnInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 27 is one more than the highest slot in sViewsWithIds (26), because slot 0
        // holds the top view. Adding an id means raising this number too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private WidgetMedalOwnInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument maps a slot back to the parent's parameter position. For example, the
        // first parameter, bindRoleLayout, takes slot 25 (bind_role_layout), and the last,
        // wearNoContentTip, takes slot 5. A new view needs an entry in the table, a larger array
        // and a parameter in the matching position.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[25]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[11]
            , (View) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (View) bindings[24]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[12]
            , (RecyclerView) bindings[17]
            , (View) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[26]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[18]
            , (RecyclerView) bindings[23]
            , (View) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[19]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the top view's tag before setRootTag stores this binding on root, so the binding
        // can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending from the start so that executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a supporting patch is installed, it replaces this body, and neither the flag nor the
        // rebind request happens here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        synchronized(this) {
            // With no bound expressions, clearing the flags under the lock is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
