package com.netease.gl.servicemedia.imagepicker.option;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * What a picker screen offers and returns: pictures, videos or both, one or several (within limits),
 * whether to crop (its box and output size), camera, GIF and original-size choices, and where the pick
 * came from and goes to. Handed to the picker screens in their intent.
 */
public class ImagePickerOption implements Serializable {

    private static final long serialVersionUID = 1L;

    /** What may be picked. */
    public enum PickType {
        Image, Video, All
    }

    /** Where the picker was opened from (the screens compare the numbers). */
    @IntDef({0, 1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FromType {
    }

    private PickType pickType = PickType.Image;
    private boolean multiMode = true;
    private int selectMax = 9;
    private int selectMin = 0;
    private boolean crop = false;
    private CropImageViewStyle style = CropImageViewStyle.RECTANGLE;
    private int focusWidth = 800;
    private int focusHeight = 800;
    private int outPutX = 800;
    private int outPutY = 800;
    private boolean saveRectangle = false;
    private boolean showCamera = true;
    private boolean showGif = true;
    private boolean showOriginal = false;
    /** Whether a picked item can be picked once more (the grid then shows its "add again" style). */
    private boolean addedRepeated = false;
    private boolean forAvator = false;
    /** Picked for a post being edited: the preview's publish and movie buttons then go on to the post's editor. */
    private boolean forEditPost = false;
    private boolean forVideoCover = false;
    /** How many pictures a photo movie (toType 1) is made of: the preview enables "generate movie" in this range. */
    private int photoMovieMin = 1;
    private int photoMovieMax = 9;
    private boolean selectCompatible = false;
    private boolean previewImageSupportComplete = true;
    private long minVideoDuration = 0;
    private int toType = 0;
    private int fromType = 0;
    private int selectVideoSubTab = 0;
    private HashMap<String, String> extraMapData = new HashMap<>();

    /** A new option with the defaults: several pictures, up to 9, no crop. */
    public static ImagePickerOption getInstance() {
        return new ImagePickerOption();
    }

    public PickType getPickType() {
        return pickType;
    }

    public ImagePickerOption setPickType(PickType pickType) {
        this.pickType = pickType;
        return this;
    }

    public boolean imageOnly() {
        return pickType == PickType.Image;
    }

    public boolean isForVideo() {
        return pickType == PickType.Video;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public ImagePickerOption setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    /** One item only: not multi mode, or at most one. */
    public boolean isSinglePick() {
        return !multiMode || selectMax == 1;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public ImagePickerOption setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        return this;
    }

    public int getSelectMin() {
        return selectMin;
    }

    public ImagePickerOption setSelectMin(int selectMin) {
        this.selectMin = selectMin;
        return this;
    }

    /** The most that may be picked: 1 in single mode, else the maximum (at least 1). */
    public int getValidSelectMax() {
        return multiMode ? Math.max(selectMax, 1) : 1;
    }

    /** The fewest that must be picked, within 0 and the valid maximum. */
    public int getValidSelectMin() {
        return Math.max(0, Math.min(selectMin, getValidSelectMax()));
    }

    public boolean isCrop() {
        return crop;
    }

    public ImagePickerOption setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public CropImageViewStyle getStyle() {
        return style;
    }

    public ImagePickerOption setStyle(CropImageViewStyle style) {
        this.style = style;
        return this;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public ImagePickerOption setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
        return this;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public ImagePickerOption setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
        return this;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public ImagePickerOption setOutPutX(int outPutX) {
        this.outPutX = outPutX;
        return this;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public ImagePickerOption setOutPutY(int outPutY) {
        this.outPutY = outPutY;
        return this;
    }

    public boolean isSaveRectangle() {
        return saveRectangle;
    }

    public ImagePickerOption setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
        return this;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public ImagePickerOption setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public boolean isShowGif() {
        return showGif;
    }

    public ImagePickerOption setShowGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    public boolean isShowOriginal() {
        return showOriginal;
    }

    public ImagePickerOption setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        return this;
    }

    public boolean isAddedRepeated() {
        return addedRepeated;
    }

    public ImagePickerOption setAddedRepeated(boolean addedRepeated) {
        this.addedRepeated = addedRepeated;
        return this;
    }

    public boolean isForAvator() {
        return forAvator;
    }

    public ImagePickerOption setForAvator(boolean forAvator) {
        this.forAvator = forAvator;
        return this;
    }

    public boolean isForEditPost() {
        return forEditPost;
    }

    public ImagePickerOption setForEditPost(boolean forEditPost) {
        this.forEditPost = forEditPost;
        return this;
    }

    public ImagePickerOption setForVideoCover(boolean forVideoCover) {
        this.forVideoCover = forVideoCover;
        return this;
    }

    public int getPhotoMovieMin() {
        return photoMovieMin;
    }

    public ImagePickerOption setPhotoMovieMin(int photoMovieMin) {
        this.photoMovieMin = photoMovieMin;
        return this;
    }

    public int getPhotoMovieMax() {
        return photoMovieMax;
    }

    public ImagePickerOption setPhotoMovieMax(int photoMovieMax) {
        this.photoMovieMax = photoMovieMax;
        return this;
    }

    /** Whether pictures and videos may be picked together. */
    public boolean isSelectCompatible() {
        return selectCompatible;
    }

    public ImagePickerOption setSelectCompatible(boolean selectCompatible) {
        this.selectCompatible = selectCompatible;
        return this;
    }

    public boolean isPreviewImageSupportComplete() {
        return previewImageSupportComplete;
    }

    public ImagePickerOption setPreviewImageSupportComplete(boolean previewImageSupportComplete) {
        this.previewImageSupportComplete = previewImageSupportComplete;
        return this;
    }

    /** The shortest video that may be picked, in the unit of the media's durations. */
    public long getMinVideoDuration() {
        return minVideoDuration;
    }

    public ImagePickerOption setMinVideoDuration(long minVideoDuration) {
        this.minVideoDuration = minVideoDuration;
        return this;
    }

    public int getToType() {
        return toType;
    }

    public ImagePickerOption setToType(int toType) {
        this.toType = toType;
        return this;
    }

    @FromType
    public int getFromType() {
        return fromType;
    }

    public ImagePickerOption setFromType(@FromType int fromType) {
        this.fromType = fromType;
        return this;
    }

    /** The page of the video picker's tabs that opens first. */
    public int getSelectVideoSubTab() {
        return selectVideoSubTab;
    }

    public ImagePickerOption setSelectVideoSubTab(int selectVideoSubTab) {
        this.selectVideoSubTab = selectVideoSubTab;
        return this;
    }

    public ImagePickerOption setExtraMapData(Map<String, String> data) {
        this.extraMapData = data == null ? new HashMap<>() : new HashMap<>(data);
        return this;
    }

    public String getExtraStringData(String key) {
        return extraMapData.get(key);
    }
}
