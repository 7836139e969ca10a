/*
 * Builds the concrete binding for the score-detail fragment. A static table maps 27 view ids to
 * slots 1 to 27, and the base binding fills a 28-slot array from the inflated tree. The
 * constructor casts each slot into the parent's typed fields, keeps the root frame from slot 0 and
 * wraps the watermark stub in a ViewStubProxy. The dirty flags track pending rebinds, and a rebind
 * clears them and then forwards to the watermark's own binding when one exists.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class FragmentSquareScoreDetailBindingImpl extends FragmentSquareScoreDetailBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // The root frame from slot 0; it is kept here because the parent class has no field for it.
    @NonNull
    private final android.widget.FrameLayout boundFrame;

    // All bits are set until the constructor's invalidateAll narrows the value to 1.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers run from 1 to 27 in layout order; the numbers passed to the constructor
        // depend on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_container, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 3);
        sViewsWithIds.put(R.id.iv_header_bg, 4);
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.v_score_header, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.fadeBackground4Tab, 8);
        sViewsWithIds.put(R.id.tab_ly, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.fl_child, 11);
        sViewsWithIds.put(R.id.tool_layout, 12);
        sViewsWithIds.put(R.id.iv_tool_bg, 13);
        sViewsWithIds.put(R.id.status_bar, 14);
        sViewsWithIds.put(R.id.rl_tool_content, 15);
        sViewsWithIds.put(R.id.iv_back, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.iv_book, 18);
        sViewsWithIds.put(R.id.iv_share, 19);
        sViewsWithIds.put(R.id.ll_share_activity, 20);
        sViewsWithIds.put(R.id.iv_share_activity, 21);
        sViewsWithIds.put(R.id.tv_share_activity, 22);
        sViewsWithIds.put(R.id.footer_layout, 23);
        sViewsWithIds.put(R.id.load_widget, 24);
        sViewsWithIds.put(R.id.view_stub_watermark, 25);
        sViewsWithIds.put(R.id.fl_capture_container, 26);
        sViewsWithIds.put(R.id.blur_view, 27);
    }

    public FragmentSquareScoreDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 28 is the root slot plus 27 mapped ids. For example, the view with id blur_view
        // ends up at bindings[27].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentSquareScoreDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are ordered by the parent's parameters: blurView from slot 27 first, and the
        // watermark stub from slot 25 last.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[27]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[11]
            , (com.netease.gl.compfeed.creation.catalog.trending.view.ScoreFeedFooterLayout) bindings[23]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[24]
            , (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[14]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[10]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollRelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (com.netease.gl.compfeed.creation.catalog.trending.view.ScoreDetailHeaderLayout) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[25])
            );
        this.boundFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the root frame's tag once the bindings have been collected.
        this.boundFrame.setTag(null);
        // Links the stub proxy to this binding, so a binding created when the stub inflates can be
        // reached through getBinding and executed in executeBindings.
        this.viewStubWatermark.setContainingBinding(this);
        setRootTag(root);
        // Runs after all fields are assigned, which is why it comes last.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Set under the lock so that hasPendingBindings and executeBindings see a
                // consistent value.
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
        // Nothing is stored, and true is returned for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // A supported proxy result skips the rebind entirely, leaving the flags and the watermark
        // binding untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29035, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // The flags are cleared before the watermark work, so hasPendingBindings reports false
            // during it.
            mDirtyFlags = 0;
        }
        // the watermark stub only has a binding once it has been inflated
        if (viewStubWatermark.getBinding() != null) {
            executeBindingsOn(viewStubWatermark.getBinding());
        }
    }
}
