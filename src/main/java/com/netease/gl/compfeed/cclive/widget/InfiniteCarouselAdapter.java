/*
 * Feeds a horizontal live-stream carousel by repeating the data list many times so that it appears
 * endless, and maps each adapter position back to a list index by remainder. Binding sizes each
 * item from the layout manager's center width and fills the cover, avatar and shortened title. It
 * also starts the living animation and creates a preview player holder stored by adapter position.
 * startPreview, stopPreview and stopAllPreviews act on those stored holders, while recycling and
 * releaseAllHolders release them. getCenterPosition gives a start index in the middle of the
 * repeated range so the user can scroll both ways.
 */
package com.netease.gl.compfeed.cclive.widget;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cclive.log.CCLiveLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限轮播适配器
 */
public class InfiniteCarouselAdapter extends RecyclerView.Adapter<InfiniteCarouselAdapter.LiveViewHolder> {
    /**
     * When this static redirect is set, each method below first offers its call to PatchProxy. If
     * the proxy reports support, its result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "InfiniteCarouselAdapter";
    /**
     * Repeat factor for the list; with 3 items the adapter reports 30000 positions.
     */
    private static final int LOOP_COUNT = 10000; // 循环次数
    /**
     * Held by reference from setData, not copied. It may become null through setData(null), which
     * the counting methods treat as empty.
     */
    private List<CCLiveEntity> liveList = new ArrayList<>();
    private InfiniteCarouselLayoutManager layoutManager;
    private String source; // 来源信息
    private OnItemClickListener itemClickListener;

    /**
     * Preview holders are keyed by adapter position, not list index, so callers of startPreview
     * and stopPreview pass the same positions RecyclerView uses.
     */
    private SparseArray<LiveStreamPreviewHolder> previewHolders = new SparseArray<>();
    private int itemSpacing = 0; // 默认间距为0
    private PageIdProvider pageIdProvider;

    public interface OnItemClickListener {
        void onItemClick(int position, CCLiveEntity liveEntity);
    }

    public interface PageIdProvider {
        String getPageId();
    }

    /**
     * A null source is replaced with the value from Util.d before it is handed to each preview
     * holder.
     */
    public InfiniteCarouselAdapter(InfiniteCarouselLayoutManager layoutManager, String source) {
        this.layoutManager = layoutManager;
        this.source = source != null ? source : Util.d("");
    }

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15682, new Class[]{ViewGroup.class, Integer.TYPE}, LiveViewHolder.class);
            if (proxy.isSupported) {
                return (LiveViewHolder) proxy.result;
            }
        }
        // There is one view type only. The view is inflated with the parent for layout params but
        // not attached, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_stream_banner_fixed, parent, false);
        return new LiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LiveViewHolder holder, final int position) {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 15683, new Class[]{LiveViewHolder.class, Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // Adapter positions run far past the list size, so the entity is looked up through
        // getRealPosition.
        final int realPosition = getRealPosition(position);
        final CCLiveEntity liveEntity = liveList.get(realPosition);

        // 设置item宽度
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Params created here are MarginLayoutParams so the right margin below can be set;
        // existing params are cast and must be margin-capable.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(layoutManager.getCenterItemWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            holder.itemView.setLayoutParams(layoutParams);
        }
        // Width is reapplied on every bind so a recycled view picks up the current center width.
        // The right margin comes from itemSpacing, which setItemSpacing changes without notifying,
        // so a new value applies only to later binds.
        layoutParams.width = layoutManager.getCenterItemWidth();

        // 设置item之间的间距
        layoutParams.rightMargin = itemSpacing;
        holder.itemView.setLayoutParams(layoutParams);

        // A missing or empty cover clears the image, so a recycled view does not keep the previous
        // item's cover.
        if (liveEntity.getCover() != null && !liveEntity.getCover().isEmpty()) {
            GLImageLoader.build(holder.ivLiveCover).displayImage(liveEntity.getCover()).into(holder.ivLiveCover);
        } else {
            holder.ivLiveCover.setImageDrawable(null);
        }

        if (liveEntity.getPurl() != null && !liveEntity.getPurl().isEmpty()) {
            GLImageLoader.build(holder.ivAvatar).options()
                    .setNosSizeType(NosURLStrategy.SizeType.Nop)
                    .load(liveEntity.getPurl())
                    .into(holder.ivAvatar);
        }

        String showTitle;
        String titleFromLive = liveEntity.getTitle();
        int maxLegth = 11;
        // Titles longer than 11 characters are cut to their first 11 and given a suffix from
        // Util.d. For example, a 15-character title shows 11 characters plus that suffix. A null
        // title is passed to setText unchanged.
        if (titleFromLive != null && titleFromLive.length() > maxLegth) {
            showTitle = titleFromLive.substring(0, maxLegth) + Util.d("");
        } else {
            showTitle = titleFromLive;
        }
        holder.tvLiveName.setText(showTitle);

        // 播放直播状态SVGA动画
        LivingSvgaHelper.startLivingSVGA(holder.svgaLiving);


        // 创建预览播放器
        LiveStreamPreviewHolder previewHolder = new LiveStreamPreviewHolder(
                holder.itemView, holder.ivLiveCover, holder.tvLiveName, holder.flLivePlayer, liveEntity);
        // A new preview holder is built on every bind over this item's views and entity; it gets
        // the adapter's source and a stop callback.
        previewHolder.setSource(source);
        previewHolder.setOnPreviewStopListener((statLiveEntity, playTimeSeconds) -> {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder, statLiveEntity, new Long(playTimeSeconds)}, this, changeQuickRedirect, false, 15693, new Class[]{LiveViewHolder.class, CCLiveEntity.class, Long.TYPE}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
            }
            // The page id comes from the injected provider when one is set, otherwise from the
            // item's context. It is logged with the entity and the seconds played once the preview
            // stops.
            String pageId = pageIdProvider != null ? pageIdProvider.getPageId() :
                    PageUtils.findPageId(holder.itemView.getContext());
            CCLiveLogger.INSTANCE.liveAutoPlay(pageId, statLiveEntity, playTimeSeconds);
        });
        // Stored under the adapter position, replacing any holder already kept for that position.
        previewHolders.put(position, previewHolder);

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            // The click is tracked before the redirect check, so tracking runs even when the proxy
            // takes over.
            ViewClickTracker.trackClick(v);
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), liveEntity, v}, this, changeQuickRedirect, false, 15692, new Class[]{Integer.TYPE, CCLiveEntity.class, View.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
            }
            if (itemClickListener != null) {
                // The listener receives the adapter position, not the list index, together with
                // the entity captured at bind time.
                itemClickListener.onItemClick(position, liveEntity);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15679, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (liveList == null || liveList.isEmpty()) {
            return 0;
        }
        // Two items are shown once, without repetition. Any other size, including one, is repeated
        // LOOP_COUNT times; for example, 1 item gives 10000 positions, all mapping to index 0.
        if (liveList.size() == 2) {
            return 2; // 只有两个数据时，直接返回两个
        }
        return liveList.size() * LOOP_COUNT; // 关键：扩展viewHolder的数量
    }

    /**
     * 计算真实数据位置
     *
     * @param position 适配器位置
     * @return 实际数据索引
     */
    private int getRealPosition(int position) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15680, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (liveList == null || liveList.isEmpty()) {
            return 0;
        }
        // Two items are not repeated, so the position already is the index.
        if (liveList.size() == 2) {
            return position;
        }
        // With 3 items, position 15001 gives 15001 % 3 = 1, the second entry.
        return position % liveList.size();//返回：0-（count-1）数据position
    }

    /**
     * 获取中心开始位置
     *
     * @return 中心位置
     */
    public int getCenterPosition() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15681, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (liveList == null || liveList.isEmpty() || liveList.size() == 2) {
            return 0; // 只有两个数据时，从位置0开始
        }
        // Half the repeats times the size. With 3 items that is 15000, a multiple of the size, so
        // it maps to index 0 and leaves 15000 positions on either side.
        return liveList.size() * (LOOP_COUNT / 2);
    }

    public void setData(List<CCLiveEntity> liveList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{liveList}, this, changeQuickRedirect, false, 15678, new Class[]{List.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        this.liveList = liveList;
        // The whole data set is rebound. Stored preview holders are not touched here and stay in
        // the map until recycled or released.
        notifyDataSetChanged();
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPageIdProvider(PageIdProvider pageIdProvider) {
        this.pageIdProvider = pageIdProvider;
    }

    public void startPreview(int position) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15684, new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // Positions with no stored holder, because they are not yet bound or already recycled, are
        // ignored.
        LiveStreamPreviewHolder holder = previewHolders.get(position);
        if (holder != null) {
            holder.startPreview();
        }
    }

    public void stopPreview(int position) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15685, new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        LiveStreamPreviewHolder holder = previewHolders.get(position);
        if (holder != null) {
            holder.stopPreview();
        }
    }

    public void stopAllPreviews() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15686, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // Stops every stored holder but keeps each one in the map, so startPreview can still find
        // them; releaseAllHolders also releases them.
        for (int i = 0; i < previewHolders.size(); i++) {
            LiveStreamPreviewHolder holder = previewHolders.valueAt(i);
            if (holder != null) {
                holder.stopPreview();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull LiveViewHolder holder) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 15688, new Class[]{LiveViewHolder.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        super.onViewRecycled(holder);
        // The living animation is stopped for each recycled view, matching the start in
        // onBindViewHolder.
        LivingSvgaHelper.stopSVGA(holder.svgaLiving);

        // Only a holder that still reports an adapter position of 0 or more is matched to its
        // stored preview, which is then released and removed from the map.
        int position = holder.getAdapterPosition();
        if (position >= 0) {
            LiveStreamPreviewHolder previewHolder = previewHolders.get(position);
            if (previewHolder != null) {
                previewHolder.release();
                previewHolders.remove(position);
            }
        }
    }

    public void releaseAllHolders() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15687, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // Releases each stored holder, then empties the map, so later lookups find nothing until
        // items are bound again.
        for (int i = 0; i < previewHolders.size(); i++) {
            LiveStreamPreviewHolder holder = previewHolders.valueAt(i);
            if (holder != null) {
                holder.release();
            }
        }
        previewHolders.clear();
    }

    /**
     * Looks up the item layout's child views once by id, so binding does not search the view tree
     * each time.
     */
    public static class LiveViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLiveCover;
        ImageView ivAvatar;
        TextView tvLiveName;
        FrameLayout flLivePlayer;
        SVGAImageView svgaLiving;

        LiveViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLiveCover = itemView.findViewById(R.id.iv_live_cover);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvLiveName = itemView.findViewById(R.id.tv_live_name);
            flLivePlayer = itemView.findViewById(R.id.fl_live_player);
            svgaLiving = itemView.findViewById(R.id.svga_living);
        }
    }
}
