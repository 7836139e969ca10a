/*
 * Fills a media picker grid with an optional camera cell followed by image and video cells,
 * grouped into sections. refreshData builds the sections inside an observable from Rx2Creator,
 * scheduled by the observableIoToMain transformer, and sorts each group newest first by
 * modification time. The subscriber, showSections, then rebuilds the rows and the flat imageList
 * in the same order. Cells come from the delegate set in the constructor, which hands each holder
 * the shared ImagePicker, its option, this adapter and the flags set so far. The camera holder is
 * kept for later calls, and mIsOnlyPhoto decides whether the camera may only take photos.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.geo.util.MediaUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.gl.servicemedia.media.imagepicker.adapter.vh.CameraViewHolder;
import com.netease.gl.servicemedia.media.imagepicker.adapter.vh.ImageItemViewHolder;
import com.netease.gl.servicemedia.media.imagepicker.adapter.vh.SectionModel;
import com.netease.gl.service.base.ui.imagepicker.holder.SectionViewHolder;
import com.netease.gl.servicemedia.media.imagepicker.adapter.vh.VideoItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSectionAdapter extends AdvancedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * View type codes for the rows. getSpanSize gives the title type a span of 4 and every other
     * type 1.
     */
    private static final int sTypeItemImage = 0;
    private static final int sTypeItemVideo = 1;
    private static final int sTypeItemTitle = 2;
    private static final int sTypeItemCamera = 3;

    private ImagePicker imagePicker;
    private ImagePickerOption imagePickerOption;
    private Activity activity;
    private CameraViewHolder cameraViewHolder;

    /**
     * canAddAgain and isForAvator are read only when a holder is created. setAllowAddAgain and
     * setForAvator must therefore run before the cells are built to affect them.
     */
    private boolean canAddAgain;
    private boolean isForAvator = false;
    private OnImageClickListener listener;

    /**
     * 按分组顺序展开的全部媒体
     */
    private final ArrayList<YixinMedia> imageList = new ArrayList<>();
    /**
     * 图片添加倒序排列
     */
    private Comparator<YixinMedia> comp = new Comparator<YixinMedia>() {
        // Orders by add time, newest first. For addTime 10 against 4, diff is 6 and the result is
        // -1, so the item added at 10 sorts first; equal times return 0.
        @Override
        public int compare(YixinMedia item1, YixinMedia item2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{item1, item2}, this, changeQuickRedirect, false, 103669, new Class[]{YixinMedia.class, YixinMedia.class}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            long diff = item1.getAddTime() - item2.getAddTime();
            return diff == 0 ? 0 : (diff > 0 ? -1 : 1);
        }
    };

    public ImageSectionAdapter(Activity activity, int sizeLimit) {
        this.activity = activity;
        imagePicker = ImagePicker.getInstance();
        imagePickerOption = imagePicker.getOption();
        setHasStableIds(true);

        // sizeLimit is captured by this delegate and passed only to image holders; video, section
        // and camera holders do not receive it.
        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 103668, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }

                switch (viewType) {
                    case sTypeItemImage: {
                        return new ImageItemViewHolder(parent, imagePicker, imagePickerOption, ImageSectionAdapter.this, canAddAgain, sizeLimit);
                    }
                    case sTypeItemVideo: {
                        return new VideoItemViewHolder(parent, imagePicker, imagePickerOption, ImageSectionAdapter.this, canAddAgain);
                    }
                    case sTypeItemTitle: {
                        return new SectionViewHolder(parent, imagePicker, imagePickerOption, ImageSectionAdapter.this);
                    }
                    case sTypeItemCamera: {
                        // Each new camera holder replaces the stored reference, so
                        // performShortVideoActivityStart reaches the most recent one. mIsOnlyPhoto
                        // is already set at this point, because field initializers run before the
                        // constructor body.
                        cameraViewHolder = new CameraViewHolder(parent, activity, imagePicker, imagePickerOption);
                        cameraViewHolder.setIsOnlyPhoto(mIsOnlyPhoto);
                        cameraViewHolder.setForAvator(isForAvator);
                        return cameraViewHolder;
                    }
                    default:
                        break;
                }

                // An unknown view type yields null.
                return null;
            }
        });
    }

    private static Map buildSections(List<YixinMedia> medias) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{medias}, null, changeQuickRedirect, true, 103666, new Class[]{List.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }

        // Null or empty input yields an empty map, which showSections turns into a list holding at
        // most the camera row.
        if (medias == null || medias.size() <= 0) {
            return new HashMap();
        }

        // Grouping is left to MediaUtil. Section order is the key iteration order of the returned
        // map, and showSections keeps that order.
        Map<String, List<YixinMedia>> sections = MediaUtil.divideMediasWithModTimeDesc(medias);
        for (String key : sections.keySet()) {
            List<YixinMedia> list = sections.get(key);
            if (list == null || list.isEmpty()) {
                continue;
            }

            // Within each group, the newest modification time comes first: mod times 5, 9, 7
            // become 9, 7, 5.
            Collections.sort(list, (item1, item2) -> compareByModTimeDesc(item1, item2));
            sections.put(key, list);
        }

        return sections;
    }

    private static int compareByModTimeDesc(YixinMedia item1, YixinMedia item2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item1, item2}, null, changeQuickRedirect, true, 103667, new Class[]{YixinMedia.class, YixinMedia.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Long.compare avoids the overflow that subtracting two longs could hit.
        return Long.compare(item2.getModTime(), item1.getModTime());
    }

    private void showSections(Map<String, List<YixinMedia>> sections) throws Exception {
        if (PatchProxy.proxy(new Object[]{sections}, this, changeQuickRedirect, false, 103665, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }

        // Rows and imageList are both emptied before the rebuild, so they are refilled together
        // and stay in the same order.
        clear();
        imageList.clear();
        // With no picker option, nothing is added, not even the camera row.
        if (imagePickerOption == null) {
            return;
        }

        if (imagePickerOption.isShowCamera()) {
            add(sTypeItemCamera, null);
        }

        // index is the running count of media in earlier sections; neither the camera row nor
        // skipped empty groups advance it. Groups of 3 and 2 items start at 0 and 3.
        int index = 0;
        for (String key : sections.keySet()) {
            List<YixinMedia> list = sections.get(key);
            if (list == null || list.isEmpty()) {
                continue;
            }

            // The listener is copied into the section model here, so setOnImageItemClickListener
            // must come before the sections arrive for these rows to report clicks to it.
            SectionModel sectionModel = SectionModel.begin(key, list, index, listener);

            int i = 0;
            for (YixinMedia media : list) {
                // i is the item's position inside its own section and restarts at 0 for each
                // group.
                SectionModel item = SectionModel.wrap(i, sectionModel);
                // Videos and all other media get separate view types, so the delegate builds a
                // VideoItemViewHolder or an ImageItemViewHolder.
                if (YixinMediaHelper.isVideo(media)) {
                    add(sTypeItemVideo, item);
                } else {
                    add(sTypeItemImage, item);
                }
                ++i;

                imageList.add(media);
            }

            index += list.size();
        }

        notifyDataSetChanged();
    }

    private void sort(List<YixinMedia> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 103663, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        Collections.sort(list, comp);
    }

    /**
     * Entries follow the media rows in order, but adapter positions are shifted by one when the
     * camera row comes first: with the camera shown, position 1 holds imageList entry 0.
     */
    public ArrayList<YixinMedia> getImageList() {
        return imageList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Title rows return 4 and all other rows 1. If looking up the view type throws, the exception
     * is printed and 1 is used.
     */
    public int getSpanSize(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 103664, new Class[]{int.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        try {
            int type = getItemViewType(position);
            if (type == sTypeItemTitle) {
                return 4;
            }

            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    public boolean isForAvator() {
        return isForAvator;
    }

    public void performShortVideoActivityStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103661, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Does nothing until a camera cell has been created by the delegate.
        if (cameraViewHolder != null) {
            cameraViewHolder.performShortVideoActivityStart();
        }
    }

    public void refreshData(List<YixinMedia> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 103662, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each call starts its own build, and its subscriber calls showSections on this adapter
        // once buildSections finishes.
        ImageSectionAdapter adapter = this;
        Rx2Creator.createObservable(() -> buildSections(datas))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(sections -> adapter.showSections(sections));
    }

    public void setAllowAddAgain(boolean canAdd) {
        canAddAgain = canAdd;
    }

    public void setForAvator(boolean forAvator) {
        isForAvator = forAvator;
    }

    public void setOnImageItemClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    private CameraViewHolder.IsOnlyPhoto mIsOnlyPhoto = new CameraViewHolder.IsOnlyPhoto() {
        // With an option that allows videos, the result is true as soon as any selected item is
        // not a video. A selection of [video, image] returns true at index 1, while [video] or no
        // selection falls through to false.
        @Override
        public boolean isOnlyPhoto() {
            // 只能选图片，或当前选中项中存在图片时，只允许拍照
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103671, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            if (imagePickerOption == null || imagePickerOption.imageOnly()) {
                return true;
            }

            ArrayList<YixinMedia> selectedImages = imagePicker.getSelectedImages();
            if (selectedImages != null && selectedImages.size() != 0) {
                for (int i = 0; i < selectedImages.size(); ++i) {
                    if (!YixinMediaHelper.isVideo(selectedImages.get(i))) {
                        return true;
                    }
                }
            }

            return false;
        }
    };

    /**
     * Tap callback for media cells. showSections hands it to each SectionModel it builds.
     */
    public interface OnImageClickListener {
        void onImageItemClick(View view, YixinImage image, int position);
    }
}
