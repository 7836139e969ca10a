/*
 * Connects an inflated view tree rooted at a LinearLayout to the typed view fields of its abstract
 * binding superclass. The public constructor has mapBindings collect the root and eleven id-tagged
 * views into one array. The private constructor casts each slot to its view type and hands it to
 * the superclass. No expressions are bound: a single dirty-flag word only records that a rebind
 * was asked for. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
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

public class ActivityGameGangBroadcastSelectUserBindingImpl extends ActivityGameGangBroadcastSelectUserBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
            @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Each id is mapped to its slot in the bindings array; for example R.id.et_search maps
            // to 6, so the edit text found by that id lands in bindings[6] and becomes the first
            // view argument to the superclass.
            sViewsWithIds = new SparseIntArray();
                        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.publish, 2);
        sViewsWithIds.put(R.id.selected_user_rv, 3);
        sViewsWithIds.put(R.id.rl_search, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.recycler_View, 8);
        sViewsWithIds.put(R.id.liv_index, 9);
        sViewsWithIds.put(R.id.search_rv, 10);
        sViewsWithIds.put(R.id.search_empty_layout, 11);
                    }
            // views
        @NonNull
            private final android.widget.LinearLayout rootLayout;

        public ActivityGameGangBroadcastSelectUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // The count 12 is the highest slot, 11, plus slot 0 for the root; an id mapped past
            // the count would have no slot to land in.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
        }
        private ActivityGameGangBroadcastSelectUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (com.netease.gl.service.base.ui.widget.customview.LetterIndexView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                );
            // Slot 0 is the root view itself, so this cast holds only while the layout root is a
            // LinearLayout; setRootTag then records this binding on the root view.
            this.rootLayout = (android.widget.LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            setRootTag(root);
            // Runs after the field initializer has set mDirtyFlags to all ones, narrowing it to
            // 0x1 and scheduling the first rebind.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            // a hot patch may take over this call
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77477, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // When the proxy leaves the call alone, the flag is written under the same lock that
            // hasPendingBindings and executeBindings take, so readers on other threads see a
            // settled value.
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
            // No variable id is checked or stored, and every call reports success.
            boolean variableSet = true;
                return variableSet;
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that nothing it watches has changed, which fits the
        // zero local field count passed to the superclass.
        return false;
    }

        @Override
        public void executeBindings() {
            synchronized(this) {
                // Clearing the word is the entire binding pass; hasPendingBindings then returns
                // false until invalidateAll runs again.
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private long mDirtyFlags = 0xffffffffffffffffL;
    }
