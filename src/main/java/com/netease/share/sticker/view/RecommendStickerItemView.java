/*
 * Hosts RecommendStickerAdapter in a three-column grid RecyclerView inside an
 * EmoticonListenerView. Add and detail taps are forwarded to the iEmojiActionCallBack field from
 * the superclass. setData passes the lists straight to the adapter, and release empties them.
 */
package com.netease.share.sticker.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.v2.EmoticonListenerView;
import com.netease.gl.glbase.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendStickerItemView extends EmoticonListenerView {

    private RecommendStickerAdapter adapter;

    public RecommendStickerItemView(Context context, boolean isImV2) {
        super(context);
        init(context, isImV2);
    }

    private void init(Context context, boolean isImV2) {
        // 15dp side padding on the container, not on the grid, so the grid itself has no side
        // insets.
        setPadding(ScreenUtil.dip2px(15), 0, ScreenUtil.dip2px(15), 0);

        adapter = new RecommendStickerAdapter(context);
        setOverScrollMode(OVER_SCROLL_NEVER);

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);

        // Only positions 0 to 2, the first row of the three-column grid, get a 10dp top gap; later
        // rows sit flush.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position < 3) {
                    outRect.top = ScreenUtil.dip2px(10);
                } else {
                    outRect.top = 0;
                }
            }
        });
        addView(recyclerView, layoutParams);

        // The callback is checked on every tap, so taps before a callback is set are silently
        // dropped.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onAddClick(StickerCategory category) {
                if (iEmojiActionCallBack != null) {
                    iEmojiActionCallBack.onCategoryAddClick(category);
                }
            }

            @Override
            public void onContentClick(StickerCategory category) {
                if (iEmojiActionCallBack != null) {
                    iEmojiActionCallBack.onCategoryDetailClick(category);
                }
            }
        });

        // Set during construction, before any layout pass creates view holders, so every cell uses
        // the chosen layout.
        adapter.setImV2(isImV2);
    }

    @Override
    public void release() {
        super.release();
        // Empty lists rather than null make the adapter also clear its pending-add ids and report
        // zero items.
        setData(new ArrayList<>(), new ArrayList<>());
    }

    public void setData(List<StickerCategory> categories, List<StickerCategory> myEmoticons) {
        adapter.setData(categories, myEmoticons);
    }

    /**
     * Receives the tapped category, which may be null when a cell was bound past the end of the
     * list.
     */
    public interface OnItemClickListener {
        void onAddClick(StickerCategory category);

        void onContentClick(StickerCategory category);
    }
}
