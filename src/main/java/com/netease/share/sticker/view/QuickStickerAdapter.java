/*
 * Shows a row of quick sticker suggestions in two layouts: matched stickers and break-ice
 * stickers. update fills the list with match items and hides the RecyclerView six seconds later;
 * it does not make the view visible itself. updateBreakIce fills the list with break-ice items and
 * shows or hides the view depending on whether the list is empty. Both methods clear the adapter
 * first, so the two kinds never mix. Tapping an item reports it through QuickStickerCallBack and
 * hides the view at once.
 */
package com.netease.share.sticker.view;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.netease.share.sticker.R;
import com.netease.share.sticker.model.StickerItem;

import java.util.List;

public class QuickStickerAdapter extends AdvancedAdapter {

    /**
     * These view-type codes are passed to add and switched on in onCreateViewHolder to choose the
     * layout.
     */
    public static final int TYPE_MATCH_STICKER = 1;
    public static final int TYPE_BREAK_ICE_STICKER = 2;

    public AdvancedDelegate mDelegate;
    private QuickStickerCallBack mCallBack;
    private RecyclerView mRecyclerView;

    /**
     * One shared hide action, so update can cancel a pending hide with removeCallbacks before
     * posting a new one.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    };

    public QuickStickerAdapter(RecyclerView recyclerView, QuickStickerCallBack callBack) {
        this.mCallBack = callBack;
        this.mRecyclerView = recyclerView;
        mDelegate = new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A view type other than the two codes returns null.
                switch (viewType) {
                    case TYPE_MATCH_STICKER: {
                        return new QuickStickerHolder(parent, R.layout.item_sticker);
                    }
                    case TYPE_BREAK_ICE_STICKER: {
                        return new QuickStickerHolder(parent, R.layout.item_break_ice_sticker);
                    }
                }
                return null;
            }
        };
        setDelegate(mDelegate);
        this.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
            @Override
            public void onClick(View view, int position, BaseViewHolderData Data) {
                if (mCallBack != null) {
                    // The cast holds because update and updateBreakIce add only StickerItem
                    // payloads.
                    mCallBack.onSelect(position, (StickerItem) Data.getData());
                }
                // The row is hidden after every tap, even when no callback is set.
                mRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public boolean onLongClick(View view, int position, BaseViewHolderData Data) {
                return false;
            }
        });
    }

    /**
     * With a non-empty list, scrolls back to the first item and restarts the 6000 ms hide timer;
     * removeCallbacks drops any earlier pending hide, so each update gets the full six seconds. A
     * null or empty list only clears the adapter and leaves visibility and the timer alone.
     */
    public void update(List<StickerItem> list) {
        clear();
        if (list != null && list.size() != 0) {
            for (StickerItem item : list) {
                add(TYPE_MATCH_STICKER, item);
            }
            mRecyclerView.scrollToPosition(0);
            notifyDataSetChanged();
            mRecyclerView.removeCallbacks(mRunnable);
            mRecyclerView.postDelayed(mRunnable, 6000);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Visibility changes are posted, so they run on a later main-thread pass after
     * notifyDataSetChanged has been queued. This path does not touch the hide timer started by
     * update.
     */
    public void updateBreakIce(List<StickerItem> list) {
        clear();

        if (list != null && list.size() != 0) {
            for (StickerItem item : list) {
                add(TYPE_BREAK_ICE_STICKER, item);
            }
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            });
            notifyDataSetChanged();
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.setVisibility(View.GONE);
                }
            });
            notifyDataSetChanged();
        }
    }


    public interface QuickStickerCallBack {
        void onSelect(int index, StickerItem stickerItem);
    }

    /**
     * Both view types use this holder and differ only in the inflated layout, so each layout must
     * contain an iv_sticker ImageView.
     */
    public static final class QuickStickerHolder extends BaseViewHolder<StickerItem> {
        ImageView mImageView;

        public QuickStickerHolder(ViewGroup parent, int id) {
            super(parent, id);
        }

        @Override
        public void findViews() {
            mImageView = itemView.findViewById(R.id.iv_sticker);
        }

        @Override
        protected void onBindViewHolder(StickerItem data, List<Object> payloads) {
            // ARGB_8888 keeps full colour and alpha for the sticker image, and the placeholder
            // shows until the url finishes loading.
            RequestOptions requestOptions
                    = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.sticker_loading_place_holder));
            Glide.with(context)
                    .asDrawable()
                    .apply(requestOptions)
                    .load(data.getUrl())
                    .into(mImageView);
        }
    }
}
