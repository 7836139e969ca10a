/*
 * Builds the concrete binding for the images-viewer layout. mapBindings places the inflated views
 * into a 17-slot array, and the constructor hands those slots to the parent fields. The layout
 * declares no variables, so the binding work only forwards to the included bottom control binding:
 * invalidateAll, setLifecycleOwner and executeBindings each pass through to bottomControlLayout,
 * and a change that binding reports sets a dirty bit here. mDirtyFlags is shared by these methods
 * and is read and written under the object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.MediaPageGameRecommendBar;
import com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView;
import com.netease.gl.compfeed.feed.list.view.FeedDetailBottomAction;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;
import com.netease.xcrash.StringDecrept;

public class FragmentFeedImagesViewerBindingImpl extends FragmentFeedImagesViewerBinding {

    /**
     * PatchProxy checks this at the start of invalidateAll, hasPendingBindings, onFieldChange,
     * setLifecycleOwner and executeBindings, and each of them skips its own body when the result
     * is marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sized 17 to match the slot count passed to mapBindings: slot 0 is the root, slot 1 the
     * included binding, and slots 2 to 16 the views mapped by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        int layout_image_viewer_bottom_control = R.layout.layout_image_viewer_bottom_control;
        // Registers the included layout under the root at index 0 and stores it in slot 1, which
        // the constructor casts to LayoutImageViewerBottomControlBinding.
        sIncludes.setIncludes(0, new String[]{StringDecrept.de("")},
                new int[]{1}, new int[]{layout_image_viewer_bottom_control});
        // Maps each view id to its slot; for example R.id.back goes to slot 5, which the private
        // constructor passes on as the back ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.image_anim_layout, 3);
        sViewsWithIds.put(R.id.v_top_bg, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.share, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.v_bottom_bg, 8);
        sViewsWithIds.put(R.id.v_qr_code_info, 9);
        sViewsWithIds.put(R.id.ll_scan, 10);
        sViewsWithIds.put(R.id.tv_scan, 11);
        sViewsWithIds.put(R.id.game_action_container, 12);
        sViewsWithIds.put(R.id.item_game_action_view, 13);
        sViewsWithIds.put(R.id.game_recommend_bar, 14);
        sViewsWithIds.put(R.id.v_bottom_action, 15);
        sViewsWithIds.put(R.id.tv_quick_emotion, 16);
    }

    public FragmentFeedImagesViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the 17 entries laid out by sIncludes and
        // sViewsWithIds, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentFeedImagesViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable field, the included
        // bottomControlLayout, which arrives as localFieldId 0 in onFieldChange. Each slot is cast
        // to the type of its field, so the view types in the layout must match these casts.
        super(bindingComponent, root, 1
                , (ImageView) bindings[5]
                , (LayoutImageViewerBottomControlBinding) bindings[1]
                , (FrameLayout) bindings[12]
                , (MediaPageGameRecommendBar) bindings[14]
                , (ImageAnimFrameLayout) bindings[3]
                , (ItemGameActionView) bindings[13]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[6]
                , (EmojiAppCompatTextView) bindings[16]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (FeedDetailBottomAction) bindings[15]
                , (View) bindings[8]
                , (FeedQrCodeInfoView) bindings[9]
                , (View) bindings[4]
                , (ViewPagerFixed) bindings[2]
        );
        // Links the included binding to this one, so a rebind it requests is routed through this
        // binding.
        this.setContainedBinding(this.bottomControlLayout);
        // Clears the tag on the root that the mapping pass read to recognise it as a bound view.
        this.layoutRoot.setTag(null);
        // Records this binding on root so that DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Marks everything dirty so that the first pass binds both this binding and the included
        // one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the pending bits with 0x2 instead of OR-ing into them, then invalidates the
        // included binding and schedules a rebind; hasPendingBindings then reports true until
        // executeBindings runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        bottomControlLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when any bit of its own is set or the included binding has pending work;
        // for example, flags of 0 with a dirty bottomControlLayout still give true. The child is
        // asked outside the lock.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28769, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomControlLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored for any id, yet true is returned
        // for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only tracked field, the included binding, and its change goes to
        // onChangeBottomControlLayout; any other id returns false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 28771, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (localFieldId) {
            case 0:
                return onChangeBottomControlLayout((LayoutImageViewerBottomControlBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBottomControlLayout(LayoutImageViewerBottomControlBinding BottomControlLayout, int fieldId) {
        // Only a change reported for BR._all sets flag 0 (0x1), so flags of 0x2 become 0x3; any
        // other fieldId is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28770, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The owner is set here first and then handed to the included binding, so both observe the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bottomControlLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears every flag before the included binding is executed; with no variables, executing
        // that child is all the binding work there is.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomControlLayout);
    }

    /**
     * Starts with every bit set; this initialiser runs right after the super call in the private
     * constructor, and the later invalidateAll there narrows it to 0x2. Bit 0x1 marks a change in
     * the included binding, and bit 0x2 is set by invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): bottomControlLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
