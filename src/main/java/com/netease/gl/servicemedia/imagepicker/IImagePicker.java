package com.netease.gl.servicemedia.imagepicker;

import android.content.Context;

import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The image picker's state: its folders, the option it was opened with and the media selected so far. */
public interface IImagePicker {
    void setIsOrigin(boolean isOrigin);

    List<ImageFolder> getImageFolders();

    void setImageFolders(List<ImageFolder> imageFolders);

    void setCurrentImageFolderPosition(int mCurrentSelectImageFolderPosition);

    ImagePickerOption getOption();

    void setOption(ImagePickerOption option);

    void addOnImageSelectedListener(OnImageSelectedListener l);

    void removeOnImageSelectedListener(OnImageSelectedListener l);

    void clear();

    void clearSelectedImages();

    ArrayList<YixinMedia> getSelectedImages();

    ArrayList<YixinMedia> getSelectedBackupsImages();

    ArrayList<YixinMedia> getCurrentImageFolderItems();

    int getSelectImageCount();

    long getSelectImageSize();

    int getNotNullSelectImageCount();

    int getSelectImageLeftCount(ImagePickerOption option);

    boolean isSelectedMaxCount(ImagePickerOption option);

    boolean isNotNullSelectedMaxCount(ImagePickerOption option);

    int getIndexOfPreviewInSelectedList();

    void setIndexOfPreviewInSelectedList(YixinMedia previewSendItem);

    String isSelectEnable(Context context, YixinMedia imageItem, ImagePickerOption option);

    boolean isSelectValid(Context context, YixinMedia imageItem, ImagePickerOption option);

    boolean isSelect(YixinMedia imageItem);

    boolean isSelectAll(List<YixinMedia> imageItems);

    int getSelectionIndex(YixinMedia imageItem);

    void addSelectedImageItem(YixinMedia imageItem);

    void addSelectedImageItemWithoutCallback(YixinMedia item, int position, boolean selected);

    void delSelectedImageItem(YixinMedia imageItem, int position);

    void updateBackupsSelected();

    void recoverySelected();

    void setSelectedTemporary(ArrayList<YixinMedia> selectedImages);

    File getTakeImageFile();

    void setTakeImageFile(File takeImageFile);

    int getPreViewType();

    void setPreViewType(int previewType);

    boolean isOrigin();

    boolean hasSelectedVedio();

    boolean hasSelectedVedio(ArrayList<YixinMedia> items);

    List<OnImageSelectedListener> getImageSelectedListeners();

    void showWarning(Context context, String message);


    /** Told when an item is selected or unselected. */
    interface OnImageSelectedListener {
        void onImageSelected(YixinMedia item, int position, boolean isAdd);
    }
}
