/*
 * Shows a list of tab titles in a RecyclerView and keeps one tab selected by row position. init
 * builds the rows from the strings. selectNext, selectPre, a tap on a row or a direct setSelected
 * call all move the selection through setSelected, which scrolls the list, redraws the old and new
 * rows and returns the new title. GameTabHolder reads the shared mSelectedPosition while binding
 * to pick the highlighted or plain look, and on a tap it asks the optional ClickableGetter and
 * notifies the optional OnItemClickCallback. setSelected scrolls the RecyclerView given to the
 * constructor, so that view should be the one showing these rows.
 */
package com.netease.gl.servicegamecenter.cps.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.databinding.ItemGameTabBinding;

import tracking.ViewClickTracker;

import java.util.List;

public class GameClassifyTabAdapter extends AdvancedAdapter {

    /**
     * View type used for every row this adapter adds; the delegate builds a GameTabHolder for it.
     */
    private static final int TYPE_TAB = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView mRecyclerView;
    /**
     * Index of the highlighted row. It starts at 0, so row 0 is drawn as selected before any call,
     * and init does not reset it.
     */
    private int mSelectedPosition;
    /**
     * The whole list last passed to init, blank entries included; setSelected reads titles from it
     * by row index.
     */
    private List<String> mTabs;
    private ClickableGetter mClickableGetter;
    private OnItemClickCallback mOnItemClickCallback;
    public GameClassifyTabAdapter(RecyclerView recyclerView) {
        super();
        setDelegate(new GLAdvancedDelegate(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // When a patch is registered for this method, it supplies the holder and the body
                // below is skipped; the same guard opens most methods here.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 107947, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                switch (viewType) {
                    case TYPE_TAB:
                        return new GameTabHolder(parent, R.layout.item_game_tab);
                    default:
                        // Unknown view types fall back to the base delegate.
                        return super.onCreateViewHolder(parent, viewType);
                }
            }
        });
        // Kept so setSelected can scroll to the newly selected row.
        mRecyclerView = recyclerView;
    }

    /**
     * Replaces all rows with one row per title, skipping null or empty strings. For example, ["A",
     * "", "B"] gives two rows while mTabs still holds three entries. A full notifyDataSetChanged
     * follows because every row may have changed.
     */
    public void init(List<String> tabs) {
        if (PatchProxy.proxy(new Object[]{tabs}, this, changeQuickRedirect, false, 107942, new Class[]{List.class}, Void.TYPE).isSupported){
            return;
        }
        mTabs = tabs;
        // Drops the previous rows, so a second init replaces the rows instead of appending to
        // them.
        clear();
        for (int i = 0; i < tabs.size(); i++) {
            String tab = tabs.get(i);
            if (!TextUtils.isEmpty(tab)) {
                add(TYPE_TAB, tab);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * True while the selection is on row 0; it uses no row data, so it also answers before init.
     */
    public boolean isFirstTab() {
        return mSelectedPosition == 0;
    }

    public boolean isLastTab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107946, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        List<BaseViewHolderData> dataList = this.dataList;
        // With no rows yet there is no last tab, so the answer is false.
        if (dataList == null) {
            return false;
        }
        // With 5 rows the last index is 4. An empty list gives -1, which the position never
        // equals, because it starts at 0 and setSelected rejects negatives.
        return mSelectedPosition == dataList.size() - 1;
    }

    public String selectNext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107945, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Moves one row forward only when not already on the last row and titles were given;
        // otherwise it returns an empty string and leaves the selection unchanged.
        if (mSelectedPosition < dataList.size() - 1 && !CollectionUtil.isEmpty(mTabs)) {
            return setSelected(mSelectedPosition + 1);
        }
        return "";
    }

    public String selectPre() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107944, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Moves one row back unless already on row 0 or no titles were given; the empty string
        // means no move took place.
        if (mSelectedPosition != 0 && !CollectionUtil.isEmpty(mTabs)) {
            return setSelected(mSelectedPosition - 1);
        }
        return "";
    }
    /**
     * Asked on every tap of an unselected row; if it is left null, taps are not blocked.
     */
    public void setClickableGetter(ClickableGetter clickableGetter) {
        this.mClickableGetter = clickableGetter;
    }

    public void setOnItemClickCallback(OnItemClickCallback callback) {
        this.mOnItemClickCallback = callback;
    }

    /**
     * Selects the row at index and returns its title. An index outside 0..rowCount-1 returns an
     * empty string and changes nothing. Example: with the selection on 2, setSelected(3) scrolls
     * to row 3, stores 3, then redraws rows 3 and 2, so binding shows the new highlight and clears
     * the old one.
     */
    public String setSelected(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 107943, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported){
            return (String) result.result;
        }
        if (index < 0 || index >= dataList.size()) return "";
        mRecyclerView.smoothScrollToPosition(index);
        // The old index is saved before it is overwritten so its row can be redrawn as unselected.
        int last = mSelectedPosition;
        mSelectedPosition = index;
        notifyItemChanged(mSelectedPosition);
        notifyItemChanged(last);
        // The title is read from the list given to init, at the same index as the row.
        return mTabs.get(mSelectedPosition);
    }

    /**
     * Returning false blocks both the selection change and the click callback for that tap.
     */
    public interface ClickableGetter {
        boolean isClickable();
    }

    /**
     * Receives the row position and title after a tap has changed the selection.
     */
    public interface OnItemClickCallback{
        void onItemClick(int position,String title);
    }

    public class GameTabHolder extends BaseBindingViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GameTabHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        /**
         * Generic entry point from the base holder; it casts the row data, which init stored as a
         * String, and passes it to the typed overload.
         */
        @Override
        public void onBindViewHolder(Object data, List params) {
            if (PatchProxy.proxy(new Object[]{data, params}, this, changeQuickRedirect, false, 107949, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            onBindViewHolder((String) data, params);
        }

        public void onBindViewHolder(String tab, List<Object> params) {
            if (PatchProxy.proxy(new Object[]{tab, params}, this, changeQuickRedirect, false, 107948, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // The listener is set again on each bind, so the lambda captures the title this
            // recycled view shows now.
            itemView.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{tab, v}, this, changeQuickRedirect, false, 107950, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping the row that is already selected does nothing. Otherwise the selection
                // moves unless mClickableGetter blocks it, and then the callback gets the row
                // position.
                if ((mClickableGetter == null || mClickableGetter.isClickable()) && mSelectedPosition != getAdapterPosition()) {
                    setSelected(getAdapterPosition());
                    if(null != mOnItemClickCallback){
                        mOnItemClickCallback.onItemClick(getAdapterPosition(),tab);
                    }
                }
            });
            ((ItemGameTabBinding) mBinding).gameTabText.setText(tab);
            // Compares with the live adapter position, so the two rows that setSelected notifies
            // both rebind. The selected row gets the indicator, a white tag background and a 15sp
            // medium title in the theme colour; other rows get a 12sp regular title in the
            // secondary text colour on the tab background colour.
            if (mSelectedPosition == getAdapterPosition()) {
                ((ItemGameTabBinding) mBinding).gameTabIndicate.setVisibility(View.VISIBLE);
                ((ItemGameTabBinding) mBinding).root.setBackgroundColor(SkinUtils.getColor(context, R.color.gl_color_bg_tag_white));
                ((ItemGameTabBinding) mBinding).gameTabText.setTextAppearance(context, R.style.PingFangSCMedium);
                ((ItemGameTabBinding) mBinding).gameTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((ItemGameTabBinding) mBinding).gameTabText.setTextColor(ContextCompat.getColor(context, R.color.themeColorPrimary));
            } else {
                ((ItemGameTabBinding) mBinding).gameTabIndicate.setVisibility(View.GONE);
                ((ItemGameTabBinding) mBinding).root.setBackgroundResource(R.color.game_classify_tab_bg);
                ((ItemGameTabBinding) mBinding).gameTabText.setTextAppearance(context, R.style.PingFangSCRegular);
                ((ItemGameTabBinding) mBinding).gameTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                ((ItemGameTabBinding) mBinding).gameTabText.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
            }
        }
    }
}
