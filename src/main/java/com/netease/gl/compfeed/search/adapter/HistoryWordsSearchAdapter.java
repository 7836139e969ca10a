/*
 * Shows search history or hot words as clickable text items, each shortened to at most 20
 * characters plus a suffix from Util.d. Tapping an item reports the full, unshortened word to an
 * optional OnItemClickListener, while empty entries are hidden.
 */
package com.netease.gl.compfeed.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.list.BaseViewHolder;
import com.netease.gl.glbase.ui.list.CommonBaseAdapter;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * 热门搜索词（热搜榜）/搜索历史词适配器
 */
public class HistoryWordsSearchAdapter extends CommonBaseAdapter<String> {

    @Override
    public Object[][] getViewHolderMapData() {
        return null;
    }

    /**
     * May stay null; clicks are then still tracked but reported to no one.
     */
    private OnItemClickListener mOnItemClickListener;

    public HistoryWordsSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderII(ViewGroup parent, int viewType) {
        // Every view type inflates the same item layout.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_sub,
                parent, false);
        return new HotWordsSearchHolder(rootView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public class HotWordsSearchHolder extends BaseViewHolder {
        final int maxLength = 20;
        TextView tv;

        public HotWordsSearchHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_string);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            // The full word is captured here so the click listener receives it untruncated, not
            // the shortened display text.
            final String text = mData.get(position);
            if (!TextUtils.isEmpty(text)) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(getSafeSubstring(text, maxLength));
                tv.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.textColorSecondary));
                tv.setBackgroundResource(R.drawable.bg_search_history_item);

                // A new listener is set on each bind, so a recycled row reports the word it
                // currently shows.
                tv.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(text);
                    }
                });

            } else {
                // Null or empty entries are hidden with GONE so they take up no space.
                tv.setVisibility(View.GONE);
            }
        }

        public String getSafeSubstring(String src, int maxLength) {
            if (TextUtils.isEmpty(src)) {
                // Null or empty input is returned unchanged.
                return src;
            }

            // A 25-character word shows its first 20 characters followed by the suffix; a word of
            // exactly 20 characters is shown unchanged.
            if (src.length() > maxLength) {
                return src.substring(0, maxLength) + Util.d("");
            }

            return src;
        }
    }

    public interface OnItemClickListener {
        void onClick(String word);
    }
}
