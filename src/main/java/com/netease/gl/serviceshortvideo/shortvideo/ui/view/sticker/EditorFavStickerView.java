/*
 * Shows the user's favourite stickers in a five-column grid inside the video editor's sticker
 * panel, with an empty-state layout and a button that opens the sticker manager. The constructor
 * stores the page's id, name, index and click listener, then initView builds the grid, wires
 * clicks and exposure logging, and calls load. load reads the favourites from StickerManager and
 * hands them to EditorStickerAdapter. EditorStickerHolder draws each item from the local file when
 * the sticker downloader has it, or from its url while starting a download. Every method first
 * asks PatchProxy whether the call is redirected and returns at once if it is.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view.sticker;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.download.VideoEditorDownloader;
import com.netease.gl.serviceshortvideo.shortvideo.log.VideoEditPageLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorStickerPanel;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.EditorStickerDataUtils;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerItemListProto;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.StickerManager;
import com.netease.share.sticker.util.AddStickItemHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class EditorFavStickerView extends FrameLayout {

    /**
     * Number of grid columns; EditorStickerDecoration also uses it to find which items sit in the
     * last row.
     */
    public static final int STICKER_SPAN = 5;
    public static ChangeQuickRedirect changeQuickRedirect;

    private VideoEditorStickerPanel.StickerPanelClickListener clickListener;
    private RecyclerView rvSticker;
    private EditorStickerDataUtils summaryUtils;
    private EditorStickerAdapter editorStickerAdapter;
    private GridLayoutManager gridLayoutManager;
    private LinearLayout llEmpty;
    private TextView tvAdd;
    /**
     * id, name and index describe this page of the sticker panel; they are passed unchanged to the
     * click listener and to the exposure log.
     */
    private String id;
    private String name;
    private int index;

    public EditorFavStickerView(Context context, String id, EditorStickerDataUtils summaryUtils, VideoEditorStickerPanel.StickerPanelClickListener clickListener, String name, int index) {
        super(context);
        this.id = id;
        this.summaryUtils = summaryUtils;
        this.clickListener = clickListener;
        this.name = name;
        this.index = index;
        initView(context);
    }

    /**
     * Must run once, before load, since load relies on llEmpty and editorStickerAdapter being set
     * here; the constructor calls it as its last step.
     */
    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 122067, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.item_editor_sticker_page, this);
        rvSticker = findViewById(R.id.rv_sticker);
        llEmpty = findViewById(R.id.ll_empty);
        tvAdd = findViewById(R.id.tv_add_sticker);
        editorStickerAdapter = new EditorStickerAdapter();
        gridLayoutManager = new GridLayoutManager(context, STICKER_SPAN);
        rvSticker.setLayoutManager(gridLayoutManager);
        rvSticker.setAdapter(editorStickerAdapter);
        rvSticker.addItemDecoration(new EditorStickerDecoration());
        editorStickerAdapter.setOnItemClickListener(new OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onLongClick(View view, int position, BaseViewHolderData model) {
                return false;
            }

            // An item whose name is the add-sticker placeholder opens the sticker manager and goes
            // no further. Any other sticker gets a download started if its file is missing, and is
            // then reported to clickListener with the downloader's path for its local file name,
            // whether or not the file was already present.
            public void onClick(View view, int position, BaseViewHolderData model) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), model}, this, changeQuickRedirect, false, 122070, new Class[]{View.class, Integer.TYPE, BaseViewHolderData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Models not holding an EditorStickerItem, including null data, are ignored.
                if (model.getData() == null || !(model.getData() instanceof EditorStickerItemListProto.EditorStickerItem)) {
                    return;
                }
                EditorStickerItemListProto.EditorStickerItem editorStickerItem = (EditorStickerItemListProto.EditorStickerItem) model.getData();
                if (AddStickItemHelper.isAddStickerItem(editorStickerItem.name)) {
                    Sdks.serviceIMSdk.ui().startStickerManagerActivity(view.getContext(), "", "", "");
                    return;
                }
                VideoEditorDownloader downloader = VideoEditor.getInstance().getVideoEditorDownloaderManager().getStickerDownloader();
                if (!downloader.isFileDownloaded(editorStickerItem.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker)) {
                    downloader.download(editorStickerItem.url, null, 0L, editorStickerItem.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker, null);
                }
                if (clickListener != null) {
                    clickListener.onStickerClick(downloader.getPath(editorStickerItem.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker), name, EditorFavStickerView.this.index, EditorFavStickerView.this.id, editorStickerItem.name, position, editorStickerItem.sid);
                }
            }

            @Override
            public boolean onLongClick(View view, int position, Object model) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position), model}, this, changeQuickRedirect, false, 122071, new Class[]{View.class, Integer.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                return onLongClick(view, position, (BaseViewHolderData) model);
            }

            @Override
            public void onClick(View view, int position, Object model) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), model}, this, changeQuickRedirect, false, 122072, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onClick(view, position, (BaseViewHolderData) model);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 122073, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Sdks.serviceIMSdk.ui().startStickerManagerActivity(v.getContext(), "", "", "");
            }
        });
        // Loaded before the attach listener is added, so items laid out by this first load may
        // attach before exposure logging is registered.
        load();
        rvSticker.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 122074, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    int position = rvSticker.getChildAdapterPosition(view);

                    EditorStickerItemListProto.EditorStickerItem stickerItem = (EditorStickerItemListProto.EditorStickerItem) editorStickerAdapter.getData(position).getData();
                    VideoEditPageLogHelper.logExposeSticker(summaryUtils.getFromPage(), (summaryUtils.getFromPage() == 1 ? 5 : 4), name, stickerItem.name, index, position, EditorFavStickerView.this.id, stickerItem.sid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

    }

    /**
     * Rebuilds the grid from the current favourites and toggles the empty layout. Null
     * StickerManager data or null entries are skipped rather than failing.
     */
    private void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122069, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        List<EditorStickerItemListProto.EditorStickerItem> list = new ArrayList<>();
        if (StickerManager.getInstance() != null && StickerManager.getInstance().getFavStickers() != null) {
            List<StickerItem> items = StickerManager.getInstance().getFavStickers().getStickers();
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) != null) {
                        StickerItem stickerItem = items.get(i);
                        // Each favourite becomes an EditorStickerItem built from its eid (used
                        // twice), an empty string and its url.
                        list.add(new EditorStickerItemListProto.EditorStickerItem(stickerItem.getEid(), "", stickerItem.getEid(), stickerItem.getUrl()));
                    }
                }
            }
        }
        // A list holding only the add-sticker placeholder counts as empty. For example, favourites
        // [add] are cleared to [], so llEmpty becomes visible and the adapter is cleared; [add,
        // s1] stays as two items.
        if (list.size() == 1 && list.get(0) != null && AddStickItemHelper.isAddStickerItem(list.get(0).name)) {
            list.clear();
        }
        if (list.size() > 0) {
            llEmpty.setVisibility(GONE);
            editorStickerAdapter.update(list, true);
        } else {
            llEmpty.setVisibility(VISIBLE);
            // Passing null with true clears the adapter, so no stale stickers remain behind the
            // empty layout.
            editorStickerAdapter.update(null, true);
        }

    }

    /**
     * Public refresh hook; it simply repeats load so the grid picks up changes to the favourites.
     */
    public void update() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122068, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        load();
    }

    /**
     * Adapter holding only TYPE_ITEM rows, each wrapping one EditorStickerItem.
     */
    public static class EditorStickerAdapter extends AdvancedAdapter {

        public static final int TYPE_ITEM = 1;
        public static ChangeQuickRedirect changeQuickRedirect;

        public EditorStickerAdapter() {
            // register the delegate
            setDelegate(new AdvancedDelegate() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup group, int itemType) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{group, new Integer(itemType)}, this, changeQuickRedirect, false, 122076, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    if (result.isSupported) {
                        return (BaseViewHolder) result.result;
                    }
                    switch (itemType) {
                        case TYPE_ITEM:
                            return new EditorStickerHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.item_editor_sticker, group, false));
                    }
                    return null;
                }
            });
        }

        /**
         * With isShowingOnLine true the existing items are cleared first, so the list replaces the
         * contents; with false the items are appended. A null list adds nothing, and
         * notifyDataSetChanged always runs so the grid redraws either way.
         */
        public void update(List<EditorStickerItemListProto.EditorStickerItem> list, boolean isShowingOnLine) {
            Object[] objArr = {list, new Byte(isShowingOnLine ? (byte) 1 : (byte) 0)};
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 122075, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isShowingOnLine) {
                clear();
            }
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    add(TYPE_ITEM, list.get(i));
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Adds a 60dp bottom gap under every item in the last grid row so the final row is not flush
     * with the bottom edge.
     */
    public static class EditorStickerDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;

        private EditorStickerDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 122077, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                return;
            }
            super.getItemOffsets(outRect, view, parent, state);
            // The last row holds count % STICKER_SPAN items, or a full row when that is zero. With
            // 12 items, 12 % 5 = 2, so positions 10 and 11 get the gap. With 10 items the
            // remainder is 0 and becomes 5, so positions 5 to 9 qualify (for position 9, 10 - 9 =
            // 1 <= 5).
            int lastRowCount = parent.getAdapter().getItemCount() % STICKER_SPAN;
            if (lastRowCount == 0) lastRowCount = STICKER_SPAN;
            if (parent.getAdapter().getItemCount() - parent.getChildAdapterPosition(view) <= lastRowCount) {
                outRect.bottom = ScreenUtil.dip2px(60.0F);
            }
        }
    }

    /**
     * Grid cell for one sticker, with the sticker image and a tag overlay whose visibility follows
     * the file name or url suffix.
     */
    public static class EditorStickerHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ImageView ivSticker;
        private ImageView ivTag;

        public EditorStickerHolder(View view) {
            super(view);
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122078, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ivSticker = itemView.findViewById(R.id.iv_sticker);
            ivTag = itemView.findViewById(R.id.iv_gif_tag);
        }

        /**
         * The add placeholder shows a fixed drawable and returns before the tag view is touched. A
         * downloaded sticker is loaded from its local path. Otherwise a download is started and
         * the image is loaded from the remote url meanwhile, so the next bind after the download
         * can use the file.
         */
        public void onBindViewHolder(EditorStickerItemListProto.EditorStickerItem data, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 122079, new Class[]{EditorStickerItemListProto.EditorStickerItem.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            VideoEditorDownloader downloader = VideoEditor.getInstance().getVideoEditorDownloaderManager().getStickerDownloader();
            if (AddStickItemHelper.isAddStickerItem(data.name)) {
                ivSticker.setImageResource(R.drawable.ic_editor_sticker_add_not_empty);
                return;
            }
            if (downloader.isFileDownloaded(data.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker)) {
                // The tag is shown only when the name is non-empty and ends with the string
                // returned by Util.d; the url branch below applies the same test to data.url.
                if (!TextUtils.isEmpty(data.getLocalFileName()) && data.getLocalFileName().endsWith(Util.d(""))) {
                    ivTag.setVisibility(VISIBLE);
                } else {
                    ivTag.setVisibility(GONE);
                }
                GLImageLoader.build(ivSticker).displayImage(downloader.getPath(data.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker)).setUseAnim(false).into(ivSticker);
            } else {
                if (!TextUtils.isEmpty(data.url) && data.url.endsWith(Util.d(""))) {
                    ivTag.setVisibility(VISIBLE);
                } else {
                    ivTag.setVisibility(GONE);
                }
                downloader.download(data.url, null, 0L, data.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker, null);
                GLImageLoader.build(ivSticker).displayImage(data.url).setUseAnim(false).into(ivSticker);
            }
        }

        @Override
        public void onBindViewHolder(Object obj, List list) {
            if (PatchProxy.proxy(new Object[]{obj, list}, this, changeQuickRedirect, false, 122080, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            onBindViewHolder((EditorStickerItemListProto.EditorStickerItem) obj, (List<Object>) list);
        }
    }
}
