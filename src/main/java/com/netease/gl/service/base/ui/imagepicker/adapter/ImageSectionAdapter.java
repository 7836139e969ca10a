/*
 * Feeds a sectioned media grid for the image picker: an optional camera cell followed by image and
 * video cells grouped under keys produced by MediaUtil. refreshData groups and sorts the given
 * media on an IO thread. It then rebuilds the adapter rows and a flat imageList in the same
 * display order on the main thread. The delegate set up by the constructor picks view holders by
 * view type. Each holder receives canAddAgain and isForAvator as they stand when that holder is
 * created. The camera holder is kept so callers can start short video capture through it.
 */
package com.netease.gl.service.base.ui.imagepicker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.geo.util.MediaUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.imagepicker.holder.CameraViewHolder;
import com.netease.gl.service.base.ui.imagepicker.holder.ImageItemViewHolder;
import com.netease.gl.service.base.ui.imagepicker.holder.SectionModel;
import com.netease.gl.service.base.ui.imagepicker.holder.SectionViewHolder;
import com.netease.gl.service.base.ui.imagepicker.holder.VideoItemViewHolder;
import com.netease.gl.servicemedia.imagepicker.IImagePicker;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSectionAdapter extends AdvancedAdapter {
    /**
     * View types passed to add() and switched on when holders are created; the title type also
     * decides the full-row span in getSpanSize.
     */
    private static final int sTypeItemImage = 0;
    private static final int sTypeItemVideo = 1;
    private static final int sTypeItemTitle = 2;
    private static final int sTypeItemCamera = 3;
    private IImagePicker imagePicker;
    private ImagePickerOption imagePickerOption;
    private OnImageClickListener listener;
    /**
     * Read only when an image or video holder is created, so it must be set before rows are first
     * bound to affect them.
     */
    private boolean canAddAgain;
    private boolean isForAvator = false;//是否是编辑头像
    private Activity activity;
    /**
     * Media in the same order as the image and video rows, without the camera cell; rebuilt by
     * each refreshData result.
     */
    private final ArrayList<YixinMedia> imageList = new ArrayList<>();
    /**
     * Orders by addTime, newest first: addTime 200 against 100 gives delta 100, so -1 puts the 200
     * item ahead; equal times compare as 0.
     */
    private Comparator<YixinMedia> comp = new Comparator<YixinMedia>() {
        @Override
        public int compare(YixinMedia o1, YixinMedia o2) {
            int sort = 0;
            long delta = o1.getAddTime() - o2.getAddTime();
            if (delta != 0) {
                sort = delta > 0 ? -1 : 1;
            }
            return sort;
        }
    };

    private void sort(List<YixinMedia> source) {
        Collections.sort(source, comp);
    }

    public ArrayList<YixinMedia> getImageList() {
        return imageList;
    }
    /**
     * sizeLimit is captured by the delegate and handed to each image holder; the picker and its
     * option are fetched from the media SDK once, here, and shared by every holder.
     */
    public ImageSectionAdapter(Activity activity, int sizeLimit) {
        this.activity = activity;
        imagePicker = Sdks.serviceMediaSdk.imagePicker().imagePicker();
        imagePickerOption = imagePicker.getOption();
        // Stable ids come from getItemId, which returns the position.
        setHasStableIds(true);
        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = null;
                switch (viewType) {
                    case sTypeItemTitle: {
                        viewHolder = new SectionViewHolder(parent, imagePicker, imagePickerOption, ImageSectionAdapter.this);
                        break;
                    }
                    case sTypeItemImage: {
                        viewHolder = new ImageItemViewHolder(parent, imagePicker, imagePickerOption, ImageSectionAdapter.this, canAddAgain, sizeLimit);
                        break;
                    }
                    case sTypeItemVideo: {
                        viewHolder = new VideoItemViewHolder(parent, imagePicker, imagePickerOption, ImageSectionAdapter.this, canAddAgain);
                        break;
                    }
                    case sTypeItemCamera: {
                        // Each camera holder created replaces the kept reference, so
                        // performShortVideoActivityStart talks to the latest one; it gets the
                        // only-photo callback and the avatar flag as they are at this moment.
                        cameraViewHolder = new CameraViewHolder(parent, activity, imagePicker, imagePickerOption);
                        cameraViewHolder.setIsOnlyPhoto(mIsOnlyPhoto);
                        cameraViewHolder.setForAvator(isForAvator);
                        viewHolder = cameraViewHolder;
                        break;
                    }
                }
                return viewHolder;
            }
        });
    }

    private CameraViewHolder cameraViewHolder;
    /**
     * Does nothing until a camera cell has been created.
     */
    public void performShortVideoActivityStart() {
        if (cameraViewHolder != null) {
            cameraViewHolder.performShortVideoActivityStart();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    /**
     * Titles take 3 spans, every other row 1; if getItemViewType throws, the row falls back to 1.
     */
    public int getSpanSize(int position) {//分组标题占满一行
        int spanSize = 1;
        try {
            int type = getItemViewType(position);
            if (type == sTypeItemTitle) {
                spanSize = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return spanSize;
        }
        return spanSize;
    }

    /**
     * Work is asynchronous: the rows change only when the main-thread subscriber runs, after this
     * method has returned.
     */
    public void refreshData(List<YixinMedia> list) {

        Rx2Creator.createObservable(() -> {
            Map<String, List<YixinMedia>> map;
            // Null or empty input yields an empty map, so the grid ends up with at most the camera
            // cell.
            if (list != null && list.size() > 0) {
                map = MediaUtil.divideMediasWithModTimeDesc(list);
                for (String key : map.keySet()) {
                    List<YixinMedia> childList = map.get(key);
                    if (childList != null && !childList.isEmpty()) {
                        // Within each group, newest modTime first; Long.compare with the arguments
                        // swapped gives descending order.
                        Collections.sort(childList, (o1, o2) -> Long.compare(o2.getModTime(), o1.getModTime()));
                        map.put(key, childList);
                    }
                }
            } else {
                map = new HashMap();
            }
            return map;
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(mapList -> {
                    // Both the adapter rows and imageList are emptied before rebuilding so
                    // repeated refreshes don't duplicate entries.
                    clear();
                    imageList.clear();
                    if (null != imagePickerOption) {
                        if (imagePickerOption.isShowCamera()) {
                            add(sTypeItemCamera, null);
                        }
                        // count is the number of media in earlier groups, so it is each group's
                        // starting offset in imageList: with groups of 4 and 3, the second begins
                        // at 4 and its items get indices 0 to 2.
                        int count = 0;
                        for (String key : mapList.keySet()) {
                            List<YixinMedia> childList = mapList.get(key);
                            if (childList != null && !childList.isEmpty()) {
                                // The listener is read now, so setOnImageItemClickListener must be
                                // called before refreshData for the new rows to use it.
                                SectionModel sectionModel = SectionModel.begin(key, childList, count, listener);
                                int index = 0;
                                for (YixinMedia media : childList) {
                                    SectionModel sectionModel2 = SectionModel.wrap(index, sectionModel);
                                    if (YixinMediaHelper.isVideo(media)) {
                                        add(sTypeItemVideo, sectionModel2);
                                    } else {
                                        add(sTypeItemImage, sectionModel2);
                                    }
                                    index++;
                                    imageList.add(media);
                                }
                                count += childList.size();
                            }
                        }
                        // One full refresh after all rows are added, rather than per-item
                        // notifications.
                        notifyDataSetChanged();
                    }
                });
    }

    public void setAllowAddAgain(boolean canAddAgain) {
        this.canAddAgain = canAddAgain;
    }

    /**
     * Read only when a camera holder is created, not pushed to one that already exists.
     */
    public void setForAvator(boolean isForAvator) {
        this.isForAvator = isForAvator;
    }

    public boolean isForAvator() {
        return isForAvator;
    }

    public void setOnImageItemClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Recomputed on each call from the picker's current selection: true when the option is null or
     * image-only, true when any selected item is not a video, false when nothing is selected or
     * every selected item is a video.
     */
    private CameraViewHolder.IsOnlyPhoto mIsOnlyPhoto = new CameraViewHolder.IsOnlyPhoto() {
        @Override
        public boolean isOnlyPhoto() {
            if (imagePickerOption != null && !imagePickerOption.imageOnly()) {
                boolean onlyPhoto = false;
                ArrayList<YixinMedia> selectImageList = imagePicker.getSelectedImages();
                if (selectImageList != null && selectImageList.size() != 0) {
                    for (int i = 0; i < selectImageList.size(); i++) {
                        if (!YixinMediaHelper.isVideo(selectImageList.get(i))) {//已选图片时只能拍照
                            onlyPhoto = true;
                            break;
                        }
                    }
                }
                return onlyPhoto;
            }
            return true;
        }
    };

    /**
     * Handed to SectionModel.begin for each group at refresh time.
     */
    public interface OnImageClickListener {
        void onImageItemClick(View view, YixinImage image, int section);
    }
}
