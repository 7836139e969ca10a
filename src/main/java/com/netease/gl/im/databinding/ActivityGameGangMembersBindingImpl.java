/*
 * Fills the eleven view fields of its abstract binding superclass from an inflated tree whose root
 * is a LinearLayout. The public constructor calls mapBindings, which gathers the root and the
 * id-tagged views into a twelve-slot array. The private constructor then casts each slot in the
 * superclass's parameter order, which differs from slot order. Rebinds are tracked by one
 * dirty-flag word that invalidateAll sets, hasPendingBindings reads and executeBindings clears,
 * all under the instance lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityGameGangMembersBindingImpl extends ActivityGameGangMembersBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
            @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Slot numbers here decide where each view is read from. For example R.id.fl_clear
            // maps to 6, so bindings[6] is cast to FrameLayout and passed as the flClear argument.
            // R.id.tv_title maps to 2 yet is passed last.
            sViewsWithIds = new SparseIntArray();
                        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rl_search, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.fl_clear, 6);
        sViewsWithIds.put(R.id.listView, 7);
        sViewsWithIds.put(R.id.liv_index, 8);
        sViewsWithIds.put(R.id.rv_search, 9);
        sViewsWithIds.put(R.id.iv_empty, 10);
        sViewsWithIds.put(R.id.tv_empty, 11);
                    }
            // views
        @NonNull
            private final android.widget.LinearLayout rootLayout;

        public ActivityGameGangMembersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // Twelve slots are the root at 0 plus ids at 1 through 11; raising an id past 11 needs
            // a larger count.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
        }
        private ActivityGameGangMembersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Arguments follow the superclass constructor's parameter order, not slot order, so
            // etSearch comes first from slot 5 while the toolbar from slot 1 is ninth.
            super(bindingComponent, root, 0
                , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.netease.gl.service.base.ui.widget.customview.LetterIndexView) bindings[8]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                );
            // The root sits at slot 0 and must be a LinearLayout; setRootTag then stores this
            // binding on the root view.
            this.rootLayout = (android.widget.LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            setRootTag(root);
            // Overrides the all-ones initial flag value with 0x1 and schedules the first rebind.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            // a hot patch may take over this call
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77485, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            synchronized(this) {
                    // Written under the lock shared with hasPendingBindings and executeBindings.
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
            // Reports every variable as set without reading the id.
            boolean variableSet = true;
                return variableSet;
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind from here.
        return false;
    }

        @Override
        public void executeBindings() {
            synchronized(this) {
                // The whole binding pass is this reset; afterwards hasPendingBindings answers
                // false until the next invalidateAll.
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private long mDirtyFlags = 0xffffffffffffffffL;
    }
