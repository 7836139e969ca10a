/*
 * Attaches a LinearLayout-rooted view tree to the two view fields of its abstract binding
 * superclass. mapBindings fills a three-slot array from the root and two id-tagged views, and the
 * private constructor casts and passes them on. Binding work is reduced to one dirty-flag word
 * that invalidateAll sets, hasPendingBindings tests and executeBindings clears, always under the
 * instance lock.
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

public class ActivityGameGangManageBindingImpl extends ActivityGameGangManageBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
            @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // R.id.gang_setting_silence maps to 2, so the item found by that id is read from
            // bindings[2] and passed as the superclass's first view argument, ahead of the toolbar
            // in slot 1.
            sViewsWithIds = new SparseIntArray();
                        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.gang_setting_silence, 2);
                    }
            // views
        @NonNull
            private final android.widget.LinearLayout rootLayout;

        public ActivityGameGangManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // Three slots cover the root at 0 plus the two mapped ids at 1 and 2.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
        private ActivityGameGangManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                );
            // The root occupies slot 0 and must be a LinearLayout for this cast to succeed.
            this.rootLayout = (android.widget.LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            setRootTag(root);
            // The field initializer has already filled mDirtyFlags with all ones by this point;
            // this call narrows it to 0x1 and asks for the first rebind.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            // a hot patch may take over this call
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77481, new Class[0], Void.TYPE).isSupported) {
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
            // Any id and value are accepted without being kept.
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
                // No views are updated here; resetting the word to 0 is what ends a pending
                // binding.
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private long mDirtyFlags = 0xffffffffffffffffL;
    }
