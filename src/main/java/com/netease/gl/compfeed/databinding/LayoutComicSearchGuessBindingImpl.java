/*
 * Binds a ConstraintLayout root holding a title TextView, an ImageView and three included
 * item_comic_search_guess layouts, each wrapped in its own ItemComicSearchGuessBinding. Static
 * tables tell mapBindings which slot of a six-slot array each view or include fills, and the
 * private constructor casts those slots into the superclass fields. The bitmask mDirtyFlags
 * records which card changed: invalidateAll and the onChangeCard methods set bits,
 * hasPendingBindings reads them, and executeBindings clears them before running the three cards.
 * Each public method except setVariable first calls PatchProxy, and when that reports the call as
 * supported, its result is used in place of the body.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.xcrash.StringDecrept;

public class LayoutComicSearchGuessBindingImpl extends LayoutComicSearchGuessBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: index 0 is the root, 1 to 3 the included cards, and 4 and 5 the two views
        // with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        String includedLayoutName = StringDecrept.de("");
        // All three includes sit under slot 0 and share one name and one item layout, so only the
        // target slots 1, 2 and 3 tell card1, card2 and card3 apart.
        sIncludes.setIncludes(0, 
            new String[] {includedLayoutName, includedLayoutName, includedLayoutName},
            new int[] {1, 2, 3},
            new int[] {com.netease.gl.compfeed.R.layout.item_comic_search_guess,
                com.netease.gl.compfeed.R.layout.item_comic_search_guess,
                com.netease.gl.compfeed.R.layout.item_comic_search_guess});
        // Maps ids of plain views to their slots: the title to 4 and tv_change to 5, which the
        // constructor casts to an ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_guess_title, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_change, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public LayoutComicSearchGuessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the six-element array from sIncludes and
        // sViewsWithIds; the private constructor then reads it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutComicSearchGuessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one for each card reported through onFieldChange; the
        // arguments follow the superclass order, so slot 5 comes before slot 4.
        super(bindingComponent, root, 3
            , (com.netease.gl.compfeed.databinding.ItemComicSearchGuessBinding) bindings[1]
            , (com.netease.gl.compfeed.databinding.ItemComicSearchGuessBinding) bindings[2]
            , (com.netease.gl.compfeed.databinding.ItemComicSearchGuessBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Registers each card as a binding contained in this one; this must come after super has
        // assigned card1 to card3.
        setContainedBinding(this.card1);
        setContainedBinding(this.card2);
        setContainedBinding(this.card3);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 0x8 is the bit mapped to no card, and assigning it replaces any card bits. Each card is
        // then invalidated too, so all three redo their bindings when requestRebind leads to
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        card1.invalidateAll();
        card2.invalidateAll();
        card3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31080, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true as soon as this binding or any card has work pending; the lock guards only
        // the read of the flags, and the card checks run outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (card1.hasPendingBindings()) {
            return true;
        }
        if (card2.hasPendingBindings()) {
            return true;
        }
        if (card3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{ lifecycleOwner }, this, changeQuickRedirect, false, 31081, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the same owner to each card, so the cards and this binding share one lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        card1.setLifecycleOwner(lifecycleOwner);
        card2.setLifecycleOwner(lifecycleOwner);
        card3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ localFieldId, object, fieldId }, this, changeQuickRedirect, false, 31082, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        // Local ids map 0 to card1, 1 to card3 and 2 to card2, matching the flag table at the end.
        // For example, id 1 with BR._all sets 0x2. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCard1((com.netease.gl.compfeed.databinding.ItemComicSearchGuessBinding) object, fieldId);
            case 1 :
                return onChangeCard3((com.netease.gl.compfeed.databinding.ItemComicSearchGuessBinding) object, fieldId);
            case 2 :
                return onChangeCard2((com.netease.gl.compfeed.databinding.ItemComicSearchGuessBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCard1(com.netease.gl.compfeed.databinding.ItemComicSearchGuessBinding Card1, int fieldId) {
        // Only a whole-object change (BR._all) marks the card dirty; any other field id returns
        // false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCard3(com.netease.gl.compfeed.databinding.ItemComicSearchGuessBinding Card3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCard2(com.netease.gl.compfeed.databinding.ItemComicSearchGuessBinding Card2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Clearing before the cards run means a change reported while they execute sets a
            // fresh bit, and that bit survives for the next pass.
            mDirtyFlags = 0;
        }
        // Each card's pending bindings run now, in card1, card2, card3 order; the flag bits are
        // not checked here, so all three always run.
        executeBindingsOn(card1);
        executeBindingsOn(card2);
        executeBindingsOn(card3);
    }
    /* flag mapping
        flag 0 (0x1L): card1
        flag 1 (0x2L): card3
        flag 2 (0x4L): card2
        flag 3 (0x8L): null
    flag mapping end*/
}
