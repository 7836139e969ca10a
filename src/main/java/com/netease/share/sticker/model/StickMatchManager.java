/*
 * Looks up stickers whose name exactly equals a short typed keyword, across every category held by
 * the StickerManager singleton, and shows or hides a RecyclerView of quick suggestions based on
 * the result. The two-argument match runs the lookup on the calling thread and posts only the view
 * changes to the view's message queue.
 */
package com.netease.share.sticker.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.share.sticker.view.QuickStickerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StickMatchManager {

    /**
     * Returns null when the keyword is null, empty or longer than five characters, or when no
     * categories are loaded. Otherwise it returns a list that may be empty. Each hit is inserted
     * at index 0, so hits come back in reverse scan order: if A is found before B, the result is
     * [B, A].
     */
    public static List<StickerItem> match(CharSequence keyword){
        if(keyword == null || keyword.length() == 0 || keyword.length() > 5 || StickerManager.getInstance() == null){
            return null;
        }
        List<StickerCategory> list = StickerManager.getInstance().getCategories();
        if(list == null || list.size() == 0){
            return null;
        }
        String stickerName = keyword.toString();
        List<StickerItem> stickerItems = new ArrayList<>();
        for(StickerCategory category : list){
            if(category.hasStickers()){
                for(StickerItem item : category.getStickers()){
                    if(item != null && stickerName.equals(item.getName())){
                        stickerItems.add(0, item);
                    }
                }
            }
        }
        return stickerItems;
    }


    /**
     * A null result and an empty result both hide the view. For a non-empty result the adapter is
     * updated only if it is a QuickStickerAdapter, but the view is made visible either way.
     */
    public static void match(final CharSequence keyword, final RecyclerView recyclerView){
        final List<StickerItem> items = match(keyword);
        if(items == null || items.size() == 0){
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if(recyclerView != null){
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            });
        }else{
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if(recyclerView != null){
                        if(recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof QuickStickerAdapter){
                            ((QuickStickerAdapter)recyclerView.getAdapter()).update(items);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
