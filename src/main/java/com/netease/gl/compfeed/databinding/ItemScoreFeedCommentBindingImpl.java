/*
 * Fills the item_score_feed_comment binding from the inflated tree. A static block records that
 * slot 1 contains the star-rating include at slot 2, and maps twenty-nine resource ids to slots 3
 * through 31. The public constructor has mapBindings fill a 32-entry array, and the private one
 * passes those slots to the base class, then links the child binding, clears the lookup tags and
 * schedules a first rebind. Dirty state lives in mDirtyFlags and is guarded by this object's
 * monitor: invalidateAll sets it, onFieldChange ORs in the child's bit, and executeBindings clears
 * it. The layout has no variables, so binding only refreshes layoutStars.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

/**
 * 评分评论卡片ViewBinding，根据item_score_feed_comment布局文件生成
 */
public class ItemScoreFeedCommentBindingImpl extends ItemScoreFeedCommentBinding  {
    /**
     * Hides the base class field of the same name; the proxy calls here read this class's field,
     * so a hook set on the base does not affect these methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Records where included layouts sit inside this tree; the single entry is filled in the
     * static block.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 32 is the total slot count; it must match the size passed to mapBindings in the
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1
            , new String[] {StringDecrept.de("")}
            , new int[] {2}
            , new int[] {R.layout.layout_score_rating_stars});
        // Only views found by resource id appear here. Slots 0 and 1 (the root and llTagInfo) are
        // found through their binding tags, and slot 2 holds the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bubble_texture, 3);
        sViewsWithIds.put(R.id.svga_excellent_comment_pop, 4);
        sViewsWithIds.put(R.id.user_head, 5);
        sViewsWithIds.put(R.id.iv_identity, 6);
        sViewsWithIds.put(R.id.iv_v_texture, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.user_tag, 9);
        sViewsWithIds.put(R.id.tv_game_tag, 10);
        sViewsWithIds.put(R.id.content_container, 11);
        sViewsWithIds.put(R.id.tv_content, 12);
        sViewsWithIds.put(R.id.image_widget_container, 13);
        sViewsWithIds.put(R.id.image_widget, 14);
        sViewsWithIds.put(R.id.ll_game_relation, 15);
        sViewsWithIds.put(R.id.iv_game_user_1, 16);
        sViewsWithIds.put(R.id.iv_game_user_2, 17);
        sViewsWithIds.put(R.id.iv_game_user_3, 18);
        sViewsWithIds.put(R.id.space_divider, 19);
        sViewsWithIds.put(R.id.tv_game_user_tip, 20);
        sViewsWithIds.put(R.id.ll_time_and_ip, 21);
        sViewsWithIds.put(R.id.tv_time, 22);
        sViewsWithIds.put(R.id.tv_ip_location, 23);
        sViewsWithIds.put(R.id.tv_reply, 24);
        sViewsWithIds.put(R.id.tv_share, 25);
        sViewsWithIds.put(R.id.comment_like, 26);
        sViewsWithIds.put(R.id.ll_scheme_reply, 27);
        sViewsWithIds.put(R.id.iv_scheme_user, 28);
        sViewsWithIds.put(R.id.tv_scheme_tab_name, 29);
        sViewsWithIds.put(R.id.tv_scheme_question, 30);
        sViewsWithIds.put(R.id.v_reply_widget, 31);
    }

    public ItemScoreFeedCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and uses the tags, the include table and the id
        // table to fill the 32 slots. The private constructor then reads those slots by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ItemScoreFeedCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, layoutStars, which onFieldChange
        // later receives as localFieldId 0. Each cast takes its slot in the base constructor's
        // parameter order, for example bindings[26] as commentLike and bindings[0] as rlItemRoot.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[26]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer) bindings[11]
            , (com.netease.gl.compfeed.feed.comment.view.CommentImageWidget) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[7]
            , (com.netease.gl.compfeed.databinding.LayoutScoreRatingStarsBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0]
            , (com.netease.gl.service.base.widget.GlSpaceView) bindings[19]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[4]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[12]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[5]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.netease.gl.compfeed.creation.view.CreationCommentReplyWidget) bindings[31]
            );
        // Registers layoutStars as contained in this binding, so it belongs to this binding rather
        // than standing alone.
        setContainedBinding(this.layoutStars);
        // Removes the tags that mapBindings used to locate these two views, now that they are held
        // in fields.
        this.llTagInfo.setTag(null);
        this.rlItemRoot.setTag(null);
        // Tags the root view so that a later lookup from the view finds this binding.
        setRootTag(root);
        // Runs after every field is set, because invalidateAll touches layoutStars.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30537, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Assigns rather than ORs, so 0x2 replaces the all-ones start value and any
                // pending child bit. The child's own dirty state is reset by the next line
                // instead.
                mDirtyFlags = 0x2L;
        }
        layoutStars.invalidateAll();
        // Requested after the child is invalidated, so the scheduled pass finds both levels dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30538, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value before
            // invalidateAll has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this lock, because the child binding keeps its own flags and takes its
        // own lock.
        if (layoutStars.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables: the id and value are ignored and every call returns
        // true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30539, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
        return;
    }
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so both bindings follow one lifecycle.
        layoutStars.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 30540, new Class[]{int.class, Object.class, int.class}, boolean.class);
        if (proxyResult.isSupported) {
              return (boolean) proxyResult.result;
          }

        // Only local field 0, the layoutStars child counted by the 1 in the constructor, is
        // handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutStars((com.netease.gl.compfeed.databinding.LayoutScoreRatingStarsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStars(com.netease.gl.compfeed.databinding.LayoutScoreRatingStarsBinding LayoutStars, int fieldId) {
        // Only a whole-child change (BR._all) sets bit 0 and returns true. A change to a single
        // property of the child returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30541, new Class[0], Void.TYPE).isSupported) {
    return;
}
        synchronized(this) {
            // Flags are cleared before binding, so a change that arrives during executeBindingsOn
            // sets a fresh bit for a later pass.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings; this layout has no expressions of its own to apply.
        executeBindingsOn(layoutStars);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutStars
        flag 1 (0x2L): null
    flag mapping end*/
}
