/*
 * Holds the picker's shared state in one lazily created instance: the folder list and the current
 * folder index, an ordered selection list that may hold null slots, a backup copy of the
 * selection, the capture file, the preview settings and the listeners. Every selection change goes
 * through addSelectedImageItemWithoutCallback, and the add and delete wrappers then notify each
 * registered listener. updateBackupsSelected and setSelectedTemporary copy the selection into the
 * backup list, and recoverySelected copies it back. Count checks come in two kinds: raw list size,
 * which includes null slots, and the non-null count.
 */
package com.netease.gl.servicemedia.media.imagepicker;

import android.content.Context;
import android.view.View;

import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicemedia.imagepicker.IImagePicker;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker implements IImagePicker {
    public static final String TAG = "ImagePicker";
    /**
     * Set once by getInstance; nothing in this class resets it, so the state below outlives each
     * picking session unless clear is called.
     */
    private static ImagePicker mInstance = null;


    private List<ImageFolder> mImageFolders; //所有的图片文件夹
    private int mCurrentImageFolderPosition = 0;//当前选中的文件夹位置
    /**
     * Order matters because indices are used for preview and for removal by position. Slots may
     * hold null; addOrReplaceNull fills those first, and the NotNull counters skip them.
     */
    private ArrayList<YixinMedia> mSelectedImages = new ArrayList<>();//选中的图片集合
    /**
     * Snapshot of the selection taken by updateBackupsSelected or setSelectedTemporary, and copied
     * back by recoverySelected.
     */
    private ArrayList<YixinMedia> mSelectedBackupsImages = new ArrayList<>();
    private File takeImageFile;//拍照保存的图片文件
    private List<OnImageSelectedListener> mImageSelectedListeners;    // 图片选中的监听回调
    private ImagePickerOption option;   //图片选中配置
    private int mPreViewType = 0;//预览页面进入type
    /**
     * Computed once with indexOf when set, so it is -1 for an item that is not selected. It does
     * not follow later changes, such as a removal by position that shifts items left.
     */
    private int mIndexOfPreviewInSelectedList;


    private boolean mIsOrigin = false;


    private ImagePicker() {
        // Stays the default until setOption replaces it; clear does not reset it.
        option = DefaultImagePickerOption.getInstance();
    }

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }


    // Puts the element into the first null slot, or appends it if there is none.
    public static <T> void addOrReplaceNull(List<T> list, T t) {
        int index = -1;
        for(int i = 0; i < list.size(); i++){
            if(list.get(i) == null){
                index = i;
                break;
            }
        }
        if(index >= 0){
            list.set(index, t);
        }else {
            list.add(t);
        }
    }


    @Override
    public void setIsOrigin(boolean isOrigin) {
        this.mIsOrigin = isOrigin;
    }

    @Override
    public List<ImageFolder> getImageFolders() {
        return mImageFolders;
    }

    @Override
    public void setImageFolders(List<ImageFolder> imageFolders) {
        this.mImageFolders = imageFolders;
    }

    @Override
    public void setCurrentImageFolderPosition(int mCurrentSelectImageFolderPosition) {
        this.mCurrentImageFolderPosition = mCurrentSelectImageFolderPosition;
    }

    @Override
    public ImagePickerOption getOption() {
        return option;
    }

    @Override
    public void setOption(ImagePickerOption option) {
        this.option = option;
    }

    @Override
    public void addOnImageSelectedListener(OnImageSelectedListener l) {
        // Created lazily and set back to null by clear, so an add after clear recreates it.
        // Duplicates are not checked, so a listener added twice is notified twice.
        if (mImageSelectedListeners == null) {
            mImageSelectedListeners = new ArrayList<>();
        }
        mImageSelectedListeners.add(l);
    }

    @Override
    public void removeOnImageSelectedListener(OnImageSelectedListener l) {
        if (mImageSelectedListeners != null) {
            mImageSelectedListeners.remove(l);
        }
    }

    @Override
    public void clear() {
        // The option, the backup list, the capture file and the preview fields all survive clear.
        if (mImageSelectedListeners != null) {
            mImageSelectedListeners.clear();
            mImageSelectedListeners = null;
        }
        if (mImageFolders != null) {
            // Drops the reference instead of clearing it, so the list passed to setImageFolders is
            // not emptied.
            mImageFolders = null;
        }
        if (mSelectedImages != null) {
            mSelectedImages.clear();
        }
        this.mCurrentImageFolderPosition = 0;
        this.mIsOrigin = false;
    }

    @Override
    public void clearSelectedImages() {
        if (mSelectedImages != null) {
            mSelectedImages.clear();
        }
    }

    @Override
    public ArrayList<YixinMedia> getSelectedImages() {
        return mSelectedImages;
    }

    @Override
    public ArrayList<YixinMedia> getSelectedBackupsImages() {
        return mSelectedBackupsImages;
    }

    @Override
    public ArrayList<YixinMedia> getCurrentImageFolderItems() {
        // Returns the folder's own list, not a copy. The position must be in range once folders
        // are set, or get throws IndexOutOfBoundsException.
        return mImageFolders == null ? new ArrayList<YixinMedia>() : mImageFolders.get(mCurrentImageFolderPosition).images;
    }

    @Override
    public int getSelectImageCount() {
        // Counts null slots too; getNotNullSelectImageCount skips them.
        return mSelectedImages.size();
    }

    @Override
    public long getSelectImageSize() {
        long size = 0;
        for (YixinMedia m : mSelectedImages) {
            if(m == null){
                continue;
            }
            size += m.getSize();
        }
        return size;
    }

    @Override
    public int getNotNullSelectImageCount() {
        int count = 0;
        for (YixinMedia m : mSelectedImages) {
            if(m == null){
                continue;
            }
            count++;
        }
        return count;
    }

    @Override
    public int getSelectImageLeftCount(ImagePickerOption option) {
        // Uses the raw size, including nulls, so the result is negative when the selection exceeds
        // the max. For example, a max of 9 with 10 entries gives -1.
        return option.getValidSelectMax() - mSelectedImages.size();
    }

    @Override
    public boolean isSelectedMaxCount(ImagePickerOption option) {
        if (mSelectedImages.size() >= option.getValidSelectMax()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isNotNullSelectedMaxCount(ImagePickerOption option) {
        // Null slots do not count here. With a max of 2, [a, null] is not full here, while
        // isSelectedMaxCount reports it as full.
        if (getNotNullSelectImageCount() >= option.getValidSelectMax()) {
            return true;
        }
        return false;
    }

    @Override
    public int getIndexOfPreviewInSelectedList() {
        return mIndexOfPreviewInSelectedList;
    }

    @Override
    public void setIndexOfPreviewInSelectedList(YixinMedia previewSendItem) {
        // Stores -1 if the item is not in the selection.
        this.mIndexOfPreviewInSelectedList = getSelectionIndex(previewSendItem);
    }

    @Override
    public String isSelectEnable(Context context, YixinMedia imageItem, ImagePickerOption option) {
        // The max check comes first, so a full selection reports the max message even for a video.
        // A null return means the item may be selected; any other value is the message to show.
        if (isNotNullSelectedMaxCount(option)) {
            return context.getString(R.string.choose_max_num, option.getValidSelectMax());
        } else if (option.imageOnly() && imageItem != null && YixinMediaHelper.isVideo(imageItem)) {
            return context.getString(R.string.choose_photo_only);
        }
        return null;
    }

    @Override
    public boolean isSelectValid(Context context, YixinMedia imageItem, ImagePickerOption option) {
        return true;
    }

    @Override
    public boolean isSelect(YixinMedia imageItem) {
        return mSelectedImages.contains(imageItem);
    }

    @Override
    public boolean isSelectAll(List<YixinMedia> imageItems) {
        return mSelectedImages.containsAll(imageItems);
    }

    @Override
    public int getSelectionIndex(YixinMedia imageItem) {
        return mSelectedImages.indexOf(imageItem);
    }

    @Override
    public void addSelectedImageItem(YixinMedia imageItem) {
        // No duplicate or max check happens here, so the same item can be added twice. Listeners
        // receive position -1.
        addSelectedImageItemWithoutCallback(imageItem, -1, true);
        notifyImageSelectedChanged(imageItem, -1, true);
    }

    @Override
    public void addSelectedImageItemWithoutCallback(YixinMedia item, int position, boolean selected) {
        if (selected) {
            addOrReplaceNull(mSelectedImages, item);
        } else {
            // With a position, the item is removed only after the CollectionUtil.hasCapacity check
            // on position + 1 and only when that slot holds the same instance (==); otherwise
            // nothing changes. A negative position removes the first equals match instead.
            // Removing by index shifts later items left.
            if(position >= 0){
                if(CollectionUtil.hasCapacity(mSelectedImages, position + 1)){
                    if(mSelectedImages.get(position) == item){
                        mSelectedImages.remove(position);
                    }
                }
            }else {
                mSelectedImages.remove(item);
            }
        }
    }

    @Override
    public void delSelectedImageItem(YixinMedia imageItem, int position) {
        addSelectedImageItemWithoutCallback(imageItem, position, false);
        // Listeners receive the position and a removal event even when no item was actually
        // removed.
        notifyImageSelectedChanged(imageItem, position, false);
    }

    @Override
    public void updateBackupsSelected() {
        setSelectedBackupsImages(mSelectedImages);
    }

    @Override
    public void recoverySelected() {
        // Each restored item is announced as added, but items dropped from the current selection
        // get no removal notice.
        mSelectedImages.clear();
        mSelectedImages.addAll(mSelectedBackupsImages);
        for (YixinMedia item : mSelectedBackupsImages) {
            notifyImageSelectedChanged(item, -1, true);
        }
    }


    private void setSelectedBackupsImages(ArrayList<YixinMedia> selectedImages) {
        if(selectedImages != null){
            mSelectedBackupsImages.clear();
            mSelectedBackupsImages.addAll(selectedImages);
        }
    }

    @Override
    public void setSelectedTemporary(ArrayList<YixinMedia> selectedImages) {
        // The current selection is always backed up first; with a null argument, that backup is
        // the only effect.
        setSelectedBackupsImages(mSelectedImages);
        if (selectedImages != null) {
            mSelectedImages.clear();
            mSelectedImages.addAll(selectedImages);
            for (YixinMedia item : selectedImages) {
                notifyImageSelectedChanged(item, -1, true);
            }
        }
    }

    /**
     * The list is iterated directly, so a listener that adds or removes listeners inside its
     * callback makes the ArrayList iterator throw ConcurrentModificationException.
     */
    private void notifyImageSelectedChanged(YixinMedia imageItem, int position, boolean add) {
        if (mImageSelectedListeners != null) {
            for (OnImageSelectedListener l : mImageSelectedListeners) {
                l.onImageSelected(imageItem, position, add);
            }
        }
    }

    @Override
    public File getTakeImageFile() {
        return takeImageFile;
    }

    @Override
    public void setTakeImageFile(File takeImageFile) {
        this.takeImageFile = takeImageFile;
    }


    @Override
    public int getPreViewType() {
        return mPreViewType;
    }

    @Override
    public void setPreViewType(int previewType) {
        this.mPreViewType = previewType;
    }

    @Override
    public boolean isOrigin() {
        return mIsOrigin;
    }

    @Override
    public boolean hasSelectedVedio() {
        return hasSelectedVedio(mSelectedImages);
    }

    @Override
    public boolean hasSelectedVedio(ArrayList<YixinMedia> items) {
        // Stops at the first non-null video. A null list, or a list holding only nulls, gives
        // false.
        boolean hasSelectedVedio = false;
        if(items != null){
            for(YixinMedia item : items){
                if(item != null && YixinMediaHelper.isVideo(item)){
                    hasSelectedVedio = true;
                    break;
                }
            }
        }
        return hasSelectedVedio;
    }

    @Override
    public List<OnImageSelectedListener> getImageSelectedListeners() {
        return mImageSelectedListeners;
    }

    @Override
    public void showWarning(final Context context, String message) {
        // The dialog is built on the passed context, but the button label is read through
        // AppProfile.getContext().
        CommonDialog subDialog = new CommonDialog(context);
        subDialog.setContent(message);
        subDialog.hideLeft();
        subDialog.setLeftAction(AppProfile.getContext().getString(R.string.servicemedia_image_picker_i_got_it_), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subDialog.dismiss();
            }
        });
        subDialog.show();
    }
}
