/*
 * Shows one sticker category as a five-column grid that fetches more pages as the user scrolls.
 * The view registers a callback under its id with the shared EditorStickerDataUtils, and load()
 * then asks that object for the next page. Results come back through the callback into updateData,
 * which replaces the adapter's items for page 0 and appends them for later pages. Tapping a cell
 * makes sure the sticker file is downloaded and passes its local path to the panel listener, and
 * every cell attached to the window is logged as an exposure. Each method first calls
 * PatchProxy.proxy and returns early when that call reports the invocation as handled.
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
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.download.VideoEditorDownloader;
import com.netease.gl.serviceshortvideo.shortvideo.log.VideoEditPageLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorStickerPanel;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.EditorStickerDataUtils;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerItemListProto;
import com.netease.xcrash.Util;

import java.util.List;

public class EditorStickerView extends FrameLayout {

    /**
     * Column count of the grid, also used as the distance from the end of the list that triggers
     * loading more, and as the row size for the last-row bottom padding.
     */
    public static final int STICKER_SPAN = 5;

    public static ChangeQuickRedirect changeQuickRedirect;

    private EditorStickerDataUtils summaryUtils;

    private RecyclerView rvSticker;

    private EditorStickerAdapter editorStickerAdapter;

    private GridLayoutManager gridLayoutManager;

    /**
     * Set from the latest data callback; once true, load() stops requesting pages.
     */
    private boolean isEnd;

    /**
     * Number of the next page to request. It starts at 0 so the first response clears the adapter,
     * and it is incremented as soon as each request is sent.
     */
    private int page = 0;

    /**
     * Key under which the data callback is registered and pages are requested; it is also passed
     * to the click listener and the exposure log.
     */
    private String id;

    private VideoEditorStickerPanel.StickerPanelClickListener clickListener;

    /**
     * Passed unchanged, together with index, to the click listener and the exposure log.
     */
    private String name;

    private int index;

    public EditorStickerView(@NonNull Context context, String id, EditorStickerDataUtils editorStickerDataUtils, VideoEditorStickerPanel.StickerPanelClickListener clickListener, String name, int index) {
        super(context);
        this.id = id;
        this.summaryUtils = editorStickerDataUtils;
        this.clickListener = clickListener;
        this.name = name;
        this.index = index;
        // initView registers the data callback and starts the first load, so every field it reads
        // must be assigned before this call.
        initView(context);
    }

    private void updateData(boolean isEnd, int page, List<EditorStickerItemListProto.EditorStickerItem> stickerItemArrayList) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnd ? (byte) 1 : (byte) 0), new Integer(page), stickerItemArrayList}, this, changeQuickRedirect, false, 122082, new Class[]{Boolean.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.isEnd = isEnd;
        // Page 0 replaces whatever the adapter held, and any other page is appended. The page
        // checked here is the one reported by the callback, not this view's own counter.
        if (page == 0) {
            editorStickerAdapter.update(stickerItemArrayList, true);
        } else {
            editorStickerAdapter.update(stickerItemArrayList, false);
        }

    }

    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 122081, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates the page layout directly into this FrameLayout, so rv_sticker can be found on
        // this view.
        LayoutInflater.from(context).inflate(R.layout.item_editor_sticker_page, this, true);
        rvSticker = findViewById(R.id.rv_sticker);
        editorStickerAdapter = new EditorStickerAdapter();
        gridLayoutManager = new GridLayoutManager(context, STICKER_SPAN);
        rvSticker.setLayoutManager(gridLayoutManager);
        rvSticker.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 122085, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page when close to the end of the list
                if ((recyclerView.getAdapter().getItemCount() - gridLayoutManager.findLastCompletelyVisibleItemPosition()) < STICKER_SPAN) {
                    load();
                }
            }
        });
        rvSticker.setAdapter(editorStickerAdapter);
        rvSticker.addItemDecoration(new EditorStickerDecoration());
        editorStickerAdapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, final int position, BaseViewHolderData data) {

                if (PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 122086, new Class[]{View.class, Integer.TYPE, BaseViewHolderData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cells whose payload is missing or is not a sticker item are ignored.
                if (data.getData() == null || !(data.getData() instanceof EditorStickerItemListProto.EditorStickerItem)) {
                    return;
                }
                VideoEditorDownloader videoEditorDownloader = VideoEditor.getInstance().getVideoEditorDownloaderManager().getStickerDownloader();
                EditorStickerItemListProto.EditorStickerItem item = (EditorStickerItemListProto.EditorStickerItem) data.getData();
                // A download starts when the file is absent, but the listener below gets the local
                // path right away and does not wait for the download to finish.
                if (!videoEditorDownloader.isFileDownloaded(item.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker)) {
                    videoEditorDownloader.download(item.url, null, 0, item.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker, null);
                }
                if (clickListener != null) {
                    clickListener.onStickerClick(videoEditorDownloader.getPath(item.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker), name, index, id, item.name, position, item.sid);
                }

            }

            @Override
            public boolean onLongClick(View view, int position, BaseViewHolderData data) {
                return false;
            }
        });
        EditorStickerDataUtils.StickerDataCallBack callBack = new EditorStickerDataUtils.StickerDataCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGetData(boolean isEnd, int page, List<EditorStickerItemListProto.EditorStickerItem> stickerItemArrayList) {
                if (PatchProxy.proxy(new Object[]{new Byte(isEnd ? (byte) 1 : (byte) 0), new Integer(page), stickerItemArrayList}, this, changeQuickRedirect, false, 122089, new Class[]{Boolean.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateData(isEnd, page, stickerItemArrayList);
            }
        };
        // The callback is registered before the first load() so that the page 0 response has a
        // receiver.
        summaryUtils.addStickerDataCallBack(id, callBack);
        load();
        rvSticker.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 122090, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any exception while resolving the position or casting the item is printed and
                // swallowed, so exposure logging cannot break attaching the cell.
                try {
                    int position = rvSticker.getChildAdapterPosition(view);
                    BaseViewHolderData viewHolderData = editorStickerAdapter.getData(position);
                    EditorStickerItemListProto.EditorStickerItem item = (EditorStickerItemListProto.EditorStickerItem) viewHolderData.getData();
                    // The second argument is 5 when getFromPage() returns 1 and 4 otherwise.
                    VideoEditPageLogHelper.logExposeSticker(summaryUtils.getFromPage(), summaryUtils.getFromPage() == 1 ? 5 : 4, name, item.name, index, position, id, item.sid);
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
     * Requests the current page from the shared data utils and advances the counter. The result
     * arrives later through the callback registered in initView, and nothing is requested once the
     * last page has been reported.
     */
    public void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isEnd) {
            return;
        }

        LogUtil.d(Util.d(""), page + "");
        summaryUtils.getStickerData(page, id);
        // The counter moves on as soon as the request is sent, so a second call before the reply
        // asks for the following page.
        page++;
    }

    /**
     * Binds one sticker cell, which has a preview image and a tag icon.
     */
    public static class EditorStickerHolder extends BaseViewHolder<EditorStickerItemListProto.EditorStickerItem> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private ImageView ivSticker;

        private ImageView ivTag;

        public EditorStickerHolder(View view) {
            super(view);
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122094, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ivSticker = itemView.findViewById(R.id.iv_sticker);
            ivTag = itemView.findViewById(R.id.iv_gif_tag);
        }

        @Override
        public void onBindViewHolder(EditorStickerItemListProto.EditorStickerItem data, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 122095, new Class[]{EditorStickerItemListProto.EditorStickerItem.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // The image source depends on whether the sticker file is already on disk.
            VideoEditorDownloader stickerDownloader = VideoEditor.getInstance().getVideoEditorDownloaderManager().getStickerDownloader();
            boolean fileDownloaded = stickerDownloader.isFileDownloaded(data.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker);
            String pathSeparator = Util.d("");
            String urlSeparator = Util.d("");
            String logPrefix = Util.d("");
            String logTag = Util.d("");
            String tagSuffix = Util.d("");
            if (fileDownloaded) {
                // The tag is shown when the name ends with tagSuffix. The local file name is
                // checked when the file is downloaded, and the remote url otherwise.
                if (!TextUtils.isEmpty(data.getLocalFileName()) && data.getLocalFileName().endsWith(tagSuffix)) {
                    ivTag.setVisibility(VISIBLE);
                } else {
                    ivTag.setVisibility(GONE);
                }
                LogUtil.d(logTag, logPrefix + data.getLocalFileName() + urlSeparator + data.url + pathSeparator + stickerDownloader.getPath(data.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker));
                // Loads the preview from the downloaded file's local path, with the loader's
                // animation turned off.
                GLImageLoader.build(ivSticker).displayImage(stickerDownloader.getPath(data.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker)).setUseAnim(false).into(ivSticker);
            } else {
                if (!TextUtils.isEmpty(data.url) && data.url.endsWith(tagSuffix)) {
                    ivTag.setVisibility(VISIBLE);
                } else {
                    ivTag.setVisibility(GONE);
                }
                // The file is not downloaded yet, so this starts the download and meanwhile shows
                // the image loaded straight from the url.
                stickerDownloader.download(data.url, null, 0, data.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker, null);

                LogUtil.d(logTag, logPrefix + data.getLocalFileName() + urlSeparator + data.url + pathSeparator + stickerDownloader.getPath(data.getLocalFileName(), VideoEditorDownloader.DownloadType.Sticker));
                GLImageLoader.build(ivSticker).displayImage(data.url).setUseAnim(false).into(ivSticker);
            }

        }
    }

    /**
     * Adapter whose rows are all sticker items added under TYPE_ITEM.
     */
    public static class EditorStickerAdapter extends AdvancedAdapter {

        public static final int TYPE_ITEM = 1;

        public static ChangeQuickRedirect changeQuickRedirect;

        public EditorStickerAdapter() {
            setDelegate(new AdvancedDelegate() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 122092, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    if (proxyResult.isSupported) {
                        return (BaseViewHolder) proxyResult.result;
                    }
                    BaseViewHolder baseViewHolder = null;
                    // Only TYPE_ITEM produces a holder; any other view type returns null.
                    switch (viewType) {
                        case TYPE_ITEM:
                            baseViewHolder = new EditorStickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_sticker, parent, false));
                            break;
                        default:
                            break;

                    }
                    return baseViewHolder;
                }
            });
        }

        public void update(List<EditorStickerItemListProto.EditorStickerItem> data, boolean resetData) {
            if (PatchProxy.proxy(new Object[]{data, new Byte(resetData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 122091, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // When resetData is false the new items go after the existing ones. A null list adds
            // nothing but still triggers a full refresh.
            if (resetData) {
                clear();
            }
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    add(TYPE_ITEM, data.get(i));
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Adds bottom space under the final row so the last stickers can scroll clear of the bottom
     * edge.
     */
    public static class EditorStickerDecoration extends RecyclerView.ItemDecoration {

        public static ChangeQuickRedirect changeQuickRedirect;

        private EditorStickerDecoration() {

        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 122093, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                return;
            }
            super.getItemOffsets(outRect, view, parent, state);
            // Example: with 23 items, 23 % 5 = 3, so positions 20, 21 and 22 (23 - position = 3,
            // 2, 1) get padding. With 20 items the remainder 0 becomes 5, so positions 15 to 19
            // get it.
            int stickersInLastLine = parent.getAdapter().getItemCount() % STICKER_SPAN;
            if (stickersInLastLine == 0) {
                stickersInLastLine = STICKER_SPAN;
            }
            // Extra bottom space below the items of the last row
            if (parent.getAdapter().getItemCount() - parent.getChildAdapterPosition(view) <= stickersInLastLine) {
                // 60 dp of bottom space, converted to pixels for the current screen.
                outRect.bottom = ScreenUtil.dip2px(60f);
            }
        }
    }

}
