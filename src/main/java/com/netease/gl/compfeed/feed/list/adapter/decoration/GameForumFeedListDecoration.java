/*
 * Decorates game forum feed rows by wrapping a vertical MediaListDecoration. Offsets and drawing
 * come from that inner decoration. getItemOffsets also sets each row's background: a feed row
 * directly after a view type 19701 gets the topic item background, other non-19701 rows get the
 * plain list item background, and 19701 rows keep their own. Exceptions in either callback are
 * printed and swallowed.
 */
package com.netease.gl.compfeed.feed.list.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.SkinUtils;

public class GameForumFeedListDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    private MediaListDecoration mMediaListDecoration;
    private Context mContext;
    public GameForumFeedListDecoration(@NonNull Context context) {
        mContext = context;
        mMediaListDecoration = new MediaListDecoration(context, MediaListDecoration.VERTICAL_LIST);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 40076, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) return;
        // The base call zeroes outRect before the inner decoration fills it.
        super.getItemOffsets(outRect, view, parent, state);
        try {
            int pos = parent.getChildAdapterPosition(view);
            // Views with no adapter position, such as ones being removed, get neither an offset
            // nor a background change.
            if (pos != RecyclerView.NO_POSITION) {
                int itemViewType = parent.getAdapter().getItemViewType(pos);
                // Example: at position 5, a feed row whose row 4 has type 19701 gets the topic
                // background; the same row after any other type gets the plain one.
                if (pos > 0 && Sdks.serviceFeedSdk.feedUtil().isFeedViewHolder(itemViewType)
                        && parent.getAdapter().getItemViewType(pos - 1) == 19701) {
                    mMediaListDecoration.getItemOffsets(outRect, view, parent, state);
                    view.setBackground(SkinUtils.getDrawable(mContext, R.drawable.se_list_for_topic_item));
                } else {
                    mMediaListDecoration.getItemOffsets(outRect, view, parent, state);
                    // Rows of type 19701 keep the background they already have.
                    if (itemViewType != 19701) {
                        view.setBackground(SkinUtils.getDrawable(mContext, R.drawable.se_list_item));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 40077, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) return;
        try {
            // Drawing is left entirely to the inner decoration, so dividers follow its rules for
            // skipping rows.
            mMediaListDecoration.onDraw(c, parent, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
