/*
 * Shows a list of tag entries as tappable items split between two child LinearLayouts, each item
 * with a title and an optional icon, and reports taps to a listener. Every constructor runs
 * initView, which inflates the container layout and keeps references to both child layouts and the
 * inflater, so bindTagData can run at any time after construction. bindTagData throws away the old
 * items and rebuilds them, alternating between the two layouts by index. The click listener is
 * looked up when a tap happens, so setItemClickListener works whether it is called before or after
 * binding.
 */
package com.netease.gl.compfeed.game.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class GameCenterTagLayout extends FrameLayout {

    /**
     * Receives the items at even indices (0, 2, 4, ...).
     */
    private LinearLayout mLayout0;
    /**
     * Receives the items at odd indices (1, 3, 5, ...).
     */
    private LinearLayout mLayout1;
    private LayoutInflater mLayoutInflater;
    /**
     * Null is allowed; a tap is then only tracked and reported to no one.
     */
    private OnItemClickListener mItemClickListener;

    public GameCenterTagLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GameCenterTagLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GameCenterTagLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GameCenterTagLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this FrameLayout, and
     * the fields set here are the ones bindTagData depends on.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 57762, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mLayoutInflater = LayoutInflater.from(context);
        View root = mLayoutInflater.inflate(R.layout.widget_game_center_tag_layout, this, true);
        mLayout0 = root.findViewById(R.id.layout_0);
        mLayout1 = root.findViewById(R.id.layout_1);
    }

    /**
     * Each call replaces everything from the previous call rather than appending, so callers pass
     * the full list every time.
     */
    public void bindTagData(List<AppConfigEntity> tagList) {
        if (PatchProxy.proxy(new Object[]{tagList}, this, changeQuickRedirect, false, 57763, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        mLayout0.removeAllViews();
        mLayout1.removeAllViews();
        // A null list is treated as empty, which leaves both layouts cleared.
        int size = tagList != null ? tagList.size() : 0;
        for (int i = 0; i < size; i++) {
            // attachToRoot is false so the item gets layout params from this parent but is added
            // by hand to one of the two layouts below.
            View itemView = mLayoutInflater.inflate(R.layout.item_block_game_center_item_type, this, false);
            // Worked example: five tags put indices 0, 2 and 4 in mLayout0 and indices 1 and 3 in
            // mLayout1.
            if ((i & 0x01) == 0) {
                mLayout0.addView(itemView);
            } else {
                mLayout1.addView(itemView);
            }
            AppConfigEntity configEntity = tagList.get(i);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
            // The recommended case is chosen by comparing the tag name with the string from
            // Util.d; it gets red text and a bundled drawable, and configEntity.icon is ignored.
            boolean isRecommend = TextUtils.equals(configEntity.name, Util.d(""));
            // Both colours are opaque ARGB values: red for the recommended tag, grey for the rest.
            tvTitle.setTextColor(isRecommend ? 0xffEC4747 : 0xff666666);
            tvTitle.setText(configEntity.name);
            if (isRecommend) {
                ivIcon.setVisibility(VISIBLE);
                ivIcon.setImageResource(R.drawable.ic_game_center_recommend_type);
            } else {
                // A non-empty icon is loaded from configEntity.icon; otherwise GONE removes the
                // icon so it takes no space.
                if (!TextUtils.isEmpty(configEntity.icon)) {
                    ivIcon.setVisibility(VISIBLE);
                    GLImageLoader.build(ivIcon).displayImage(configEntity.icon).into(ivIcon);
                } else {
                    ivIcon.setVisibility(GONE);
                }
            }
            // A copy of the loop index, because the lambda below has to capture a value that does
            // not change.
            final int index = i;
            itemView.setOnClickListener(v -> {
                // Tracking runs first, so a tap is recorded even when a patch takes over the rest
                // of the handler.
                ViewClickTracker.trackClick(v);
                final Integer integer = new Integer(index);
                if (PatchProxy.proxy(new Object[]{configEntity, integer, v}, this, changeQuickRedirect, false, 57764, new Class[]{AppConfigEntity.class, int.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mItemClickListener != null) {
                    // The index passed on is the tag's position in tagList, not its position
                    // inside mLayout0 or mLayout1.
                    mItemClickListener.onItemClick(configEntity.name, index);
                }
            });
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String tagName, int index);
    }

    /**
     * Passed to each PatchProxy call in this class; if a call reports isSupported, the original
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
