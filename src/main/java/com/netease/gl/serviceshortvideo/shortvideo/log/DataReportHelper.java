/*
 * Collects editing details from the image and video editors into report payloads and sends them
 * through the event tracker or the feed log helper. A single shared instance keeps the page
 * context stored by setClickEditFinishData, the sticker snapshot built by prepareImgStickerData
 * and the current edit type, while a static key/value builder is recreated by every getInstance
 * call, filled by setKeyAndValue and dropped by traceEvent. logClickEditFinishData takes the image
 * path when type is 1 and the video path when type is 2, serializes an EditInfoLog with the other
 * values, sends it, then resets the edit type, button flag, view list and sticker snapshot.
 * logClickEditPicFinish reports image edits separately from the views passed to it.
 */
package com.netease.gl.serviceshortvideo.shortvideo.log;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.abtest.ABTestType;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.EditInfoLog;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoStickerItem;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoCache;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.util.FeedMaterReport;
import com.netease.gl.serviceshortvideo.util.IDataReportHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.imaging.core.IMGBitmap;
import me.kareluo.imaging.core.IMGImage;
import me.kareluo.imaging.core.IMGText;
import me.kareluo.imaging.core.sticker.IMGSticker;
import me.kareluo.imaging.view.IMGStickerImageView;
import me.kareluo.imaging.view.IMGStickerTextView;
import me.kareluo.imaging.view.IMGView;

/**
 * Lazily created shared instance; the log methods read state left by the setters on this same
 * object, so setters and log calls must go through the instance from getInstance.
 */
public class DataReportHelper implements IDataReportHelper {

    /**
     * Set through setBtnStatus or setBtnStatus_2 and put back to false after
     * logClickEditFinishData has sent its event.
     */
    private boolean mHasClickEditBtn = false;
    /**
     * Created on first use inside getInstance under a lock on the class.
     */
    private static DataReportHelper INSTANCE;
    private FeedMaterReport feedMaterReport = new FeedMaterReport();
    /**
     * Pending key/value map for the next event, shared by all calls; replaced by an empty builder
     * on every getInstance call and set to null by a successful traceEvent, so keys put before
     * either of those are lost.
     */
    private static IEventTracker.MapBuilder mBuilder;
    /**
     * Views added by logClickEditPicFinish, which recreates the list when it is null or empty; in
     * the type 1 path its views give the edited count, and logClickEditFinishData clears and nulls
     * it after sending.
     */
    public List<IMGView> mImgViewList;
    /**
     * IMGText and IMGBitmap entries, possibly null, filled by prepareImgStickerData and read only
     * by the type 1 path of logClickEditFinishData, which clears it after sending.
     */
    private List<Object> mImgStickerDataList = new ArrayList<>();
    /**
     * This field and the next four are stored together by setClickEditFinishData and read when the
     * edit-finish event is built.
     */
    public String mPageKey;
    public String mPageParamForPost;
    public List<YixinImage> yixinMediaList;
    public List<VideoSrcItem> videoSrcItemList;
    public boolean mIsDraft;
    /**
     * 是否使用封面编辑后的样式
     */
    public boolean isVideoCoverUseTextStyle = false;
    /**
     * Compared with the edit-type markers in the video path, copied into EditInfoLog.editType, and
     * set to the off status after each edit-finish report.
     */
    private String mEditType = Util.d("");

    /**
     * Builds a video edit summary only from the VideoEditor and VideoCache singletons, touching no
     * instance state; counts are stored as decimal strings, for example 3 videos with 1 edited
     * give "3" and "1".
     */
    public static EditInfoLog getEditLogInfo() {
        EditInfoLog editInfoLog = new EditInfoLog();
        VideoEditor videoEditor = VideoEditor.getInstance();
        editInfoLog.materialNum = VideoCache.getInstance().getVideos().size() + "";
        editInfoLog.editedMaterialNum = VideoCache.getInstance().getEditedCount() + "";

        if (videoEditor.getMusicEditor() != null && videoEditor.getMusicEditor().getMusicItem().getMusicEntity() != null) {
            editInfoLog.musicName = videoEditor.getMusicEditor().getMusicItem().getMusicEntity().name;
            editInfoLog.musicId = videoEditor.getMusicEditor().getMusicItem().getMusicEntity().id;
        }


        // Each sticker adds to the stamp builders when it has a bitmap and to the text builders
        // when it has text, so one item can feed both groups.
        StringBuilder textBuilder = new StringBuilder();
        StringBuilder fontBuilder = new StringBuilder();
        StringBuilder colorBuilder = new StringBuilder();
        StringBuilder stampNameBuilder = new StringBuilder();
        StringBuilder stampIdBuilder = new StringBuilder();
        if (CollectionUtil.isNoEmpty(videoEditor.getStickerItemList())) {

            for (VideoStickerItem item : videoEditor.getStickerItemList()) {
                String defaultText = Util.d("");
                if (item.getImgBitmap() != null) {
                    IMGBitmap imgBitmap = item.getImgBitmap();
                    // Position 0 in the list marks the first item, which is appended bare; every
                    // later item is prefixed with defaultText, so names a, b, c come out as a,
                    // defaultText, b, defaultText, c run together.
                    if (videoEditor.getStickerItemList().indexOf(item) == 0) {
                        stampNameBuilder.append(imgBitmap.getStickerName());
                        stampIdBuilder.append(imgBitmap.getStickerId());

                    } else {
                        stampNameBuilder.append(defaultText + imgBitmap.getStickerName());
                        stampIdBuilder.append(defaultText + imgBitmap.getStickerId());
                    }

                }


                if (item.getImgText() != null) {
                    IMGText imgText = item.getImgText();
                    if (videoEditor.getStickerItemList().indexOf(item) == 0) {
                        textBuilder.append(imgText.getText());
                        colorBuilder.append(imgText.getColor());
                        fontBuilder.append(imgText.getFontName());
                    } else {
                        textBuilder.append(defaultText + imgText.getText());
                        colorBuilder.append(defaultText + imgText.getColor());
                        fontBuilder.append(defaultText + imgText.getFontName());
                    }
                }
            }

            // The text and stamp fields are set only when the sticker list has items; otherwise
            // they keep the EditInfoLog defaults.
            editInfoLog.textContent = textBuilder.toString();
            editInfoLog.textColor = colorBuilder.toString();
            editInfoLog.textType = fontBuilder.toString();

            editInfoLog.stampName = stampNameBuilder.toString();
            editInfoLog.stampId = stampIdBuilder.toString();

        }

        // Beauty and filter names are written only when an effect item exists.
        if (videoEditor.getVideoEffectItem() != null) {
            editInfoLog.beautyName = videoEditor.getVideoEffectItem().getLogBeautyName();
            editInfoLog.filterName = videoEditor.getVideoEffectItem().getLogFilterName();
        }

        return editInfoLog;
    }

    /**
     * Double-checked creation of the shared instance, then an unconditional new builder, which
     * discards keys put since the previous getInstance or traceEvent; a report chain therefore
     * starts with getInstance and ends with traceEvent, with no other getInstance call in between.
     */
    public static DataReportHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (DataReportHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataReportHelper();
                }
            }
        }
        mBuilder = new IEventTracker.MapBuilder();
        return INSTANCE;
    }


    @Override
    public FeedMaterReport getFeedMaterReport() {
        return feedMaterReport;
    }

    /**
     * True only when arg equals the value Util.d returns here; TextUtils.equals compares null
     * arguments without throwing.
     */
    @Override
    public boolean isEmpty(String arg) {
        return TextUtils.equals(arg, Util.d(""));
    }

    /**
     * Puts into the shared builder and returns this for chaining; when traceEvent has already
     * nulled the builder, the pair is dropped until getInstance creates a new one.
     */
    @Override
    public IDataReportHelper setKeyAndValue(String key, String value) {
        if (mBuilder != null) {
            mBuilder.put(key, value);
        }
        return this;
    }

    /**
     * Sends the event with the built map when a builder exists, or by name alone when it is null,
     * then clears the builder so the next event needs a fresh getInstance call.
     */
    @Override
    public void traceEvent(String eventName) {
        try {
            if (mBuilder == null) {
                Sdks.serviceLogSdk.eventTracker().trackEvent(eventName);
            } else {
                Sdks.serviceLogSdk.eventTracker().trackEvent(eventName, mBuilder.build());
            }
            mBuilder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the cover text style flag; page context, lists and edit type stay as they are.
     */
    @Override
    public void reset() {
        isVideoCoverUseTextStyle = false;
    }

    /**
     * Builds an EditInfoLog from the stored page context, the editor singletons and the arguments,
     * sends it as one event, then resets per-edit state; the whole body is in a try block, so any
     * exception skips both the report and the reset.
     */
    @Override
    public void logClickEditFinishData(String extra1, int clickMethod, String templateId, String templateType, boolean coverTemplateManageStatus, boolean hasUpload, String extraTrack1, String extraTrack2) {
        try {
            EditInfoLog editInfoLog = new EditInfoLog();
            VideoEditor videoEditor = VideoEditor.getInstance();
            // These four markers serve both as edit-type and template-type values and as the
            // on/off pair written into the yes/no fields below.
            String sourceType = Util.d("");
            String targetType = Util.d("");
            String statusOff = Util.d("");
            String statusOn = Util.d("");
            boolean isEdit = false;
            // Image path: material count is the size of yixinMediaList, 0 when null or empty, and
            // the edited count is the number of views in mImgViewList whose q() returns true; 4
            // media and 2 such views give "4" and "2".
            if (this.type == 1) {
                editInfoLog.materialNum = (CollectionUtil.isEmpty(yixinMediaList) ? 0 : yixinMediaList.size()) + "";
                int i = 0;
                if (CollectionUtil.isNoEmpty(mImgViewList)) {
                    for (IMGView view : mImgViewList) {
                        if (view.q()) {
                            i++;
                        }
                    }
                }
                editInfoLog.editedMaterialNum = i + "";
            } else if (this.type == 2) {
                if (videoEditor.getMusicEditor() != null) {
                    if (videoEditor.getMusicEditor().getMusicItem() != null && videoEditor.getMusicEditor().getMusicItem().getMusicEntity() != null) {
                        editInfoLog.musicName = videoEditor.getMusicEditor().getMusicItem().getMusicEntity().name;
                        editInfoLog.musicId = videoEditor.getMusicEditor().getMusicItem().getMusicEntity().id;
                    }
                }

                editInfoLog.materialNum = (CollectionUtil.isEmpty(videoSrcItemList) ? 0 : videoSrcItemList.size()) + "";
                editInfoLog.editedMaterialNum = VideoCache.getInstance().getEditedCount() + "";
                isEdit = VideoEditor.getInstance().hasEdit() || mEditType.equals(targetType) || mEditType.equals(sourceType);
            }

            // parseInt needs editedMaterialNum to be a numeric string, which both type branches
            // set; editStatus is on when that count is above 0 or isEdit holds, so "0" with
            // hasEdit true still gives statusOn.
            editInfoLog.editStatus = ((Integer.parseInt(editInfoLog.editedMaterialNum) > 0 || isEdit) ? statusOn : statusOff);
            if (!TextUtils.isEmpty(templateId)) {
                editInfoLog.templateId = templateId;
            }

            // A templateType equal to sourceType is stored as targetType, any other non-null value
            // is copied unchanged, and null leaves the field unset.
            if (templateType != null) {
                if (templateType.equals(sourceType)) {
                    editInfoLog.templateType = targetType;
                } else {
                    editInfoLog.templateType = templateType;
                }
            }

            StringBuilder textBuilder = new StringBuilder();
            StringBuilder fontBuilder = new StringBuilder();
            StringBuilder colorBuilder = new StringBuilder();
            StringBuilder stampNameBuilder = new StringBuilder();
            StringBuilder stampIdBuilder = new StringBuilder();
            // Separator placed between joined sticker values in both paths below.
            String defaultText = Util.d("");
            // Video path joins stickers by list position, the same way getEditLogInfo does.
            if (this.type == 2) {
                if (CollectionUtil.isNoEmpty(videoEditor.getStickerItemList())) {
                    for (VideoStickerItem item : videoEditor.getStickerItemList()) {

                        if (item.getImgBitmap() != null) {
                            IMGBitmap imgBitmap = item.getImgBitmap();
                            if (videoEditor.getStickerItemList().indexOf(item) == 0) {
                                stampNameBuilder.append(imgBitmap.getStickerName());
                                stampIdBuilder.append(imgBitmap.getStickerId());

                            } else {
                                stampNameBuilder.append(defaultText + imgBitmap.getStickerName());
                                stampIdBuilder.append(defaultText + imgBitmap.getStickerId());
                            }

                        }


                        if (item.getImgText() != null) {
                            IMGText imgText = item.getImgText();
                            if (videoEditor.getStickerItemList().indexOf(item) == 0) {
                                textBuilder.append(imgText.getText());
                                colorBuilder.append(imgText.getColor());
                                fontBuilder.append(imgText.getFontName());
                            } else {
                                textBuilder.append(defaultText + imgText.getText());
                                colorBuilder.append(defaultText + imgText.getColor());
                                fontBuilder.append(defaultText + imgText.getFontName());
                            }
                        }
                    }

                    editInfoLog.textContent = textBuilder.toString();
                    editInfoLog.textColor = colorBuilder.toString();
                    editInfoLog.textType = fontBuilder.toString();

                    editInfoLog.stampName = stampNameBuilder.toString();
                    editInfoLog.stampId = stampIdBuilder.toString();

                }
            } else if (this.type == 1) {
                // Image path reads the snapshot from prepareImgStickerData and adds the separator
                // only when the builder already has content; empty texts, font names and sticker
                // names are skipped, while colors and ids are always appended, so texts "a", "",
                // "b" give a, defaultText, b.
                if (CollectionUtil.isNoEmpty(mImgStickerDataList)) {
                    for (Object items : mImgStickerDataList) {
                        if (items instanceof IMGText) {
                            IMGText imgtext = (IMGText) items;
                            if (imgtext != null) {
                                if (!TextUtils.isEmpty(imgtext.getText())) {
                                    if (TextUtils.isEmpty(textBuilder.toString())) {
                                        textBuilder.append(imgtext.getText());
                                    } else {
                                        textBuilder.append(defaultText);
                                        textBuilder.append(imgtext.getText());
                                    }
                                }
                                if (TextUtils.isEmpty(colorBuilder.toString())) {
                                    colorBuilder.append(imgtext.getColor());
                                } else {
                                    colorBuilder.append(defaultText);
                                    colorBuilder.append(imgtext.getColor());
                                }
                                if (!TextUtils.isEmpty(imgtext.getFontName())) {
                                    if (TextUtils.isEmpty(fontBuilder.toString())) {
                                        fontBuilder.append(imgtext.getFontName());
                                    } else {
                                        fontBuilder.append(defaultText);
                                        fontBuilder.append(imgtext.getFontName());
                                    }
                                }

                            }
                        } else if (items instanceof IMGBitmap) {
                            IMGBitmap bitmap = (IMGBitmap) items;
                            if (bitmap != null) {
                                if (!TextUtils.isEmpty(bitmap.getStickerName())) {
                                    if (TextUtils.isEmpty(stampNameBuilder.toString())) {
                                        stampNameBuilder.append(bitmap.getStickerName());
                                    } else {
                                        stampNameBuilder.append(defaultText);
                                        stampNameBuilder.append(bitmap.getStickerName());
                                    }
                                }
                                if (TextUtils.isEmpty(stampIdBuilder.toString())) {
                                    stampIdBuilder.append(bitmap.getStickerId());
                                } else {
                                    stampIdBuilder.append(defaultText);
                                    stampIdBuilder.append(bitmap.getStickerId());
                                }

                            }
                        }
                    }
                    editInfoLog.textContent = textBuilder.toString();
                    editInfoLog.textColor = colorBuilder.toString();
                    editInfoLog.textType = fontBuilder.toString();

                    editInfoLog.stampName = stampNameBuilder.toString();
                    editInfoLog.stampId = stampIdBuilder.toString();
                }
            }


            // Effect and operate items are read here for both paths with no null check, so a
            // missing item throws and the catch drops the report.
            editInfoLog.beautyName = videoEditor.getVideoEffectItem().getLogBeautyName();
            editInfoLog.filterName = videoEditor.getVideoEffectItem().getLogFilterName();
            editInfoLog.mosaicStatus = videoEditor.getImageOperateItem().getMosaicStatus();
            editInfoLog.cutStatus = videoEditor.getImageOperateItem().getCutStatus();

            // Copied before the end-of-report reset changes mEditType.
            editInfoLog.editType = mEditType;

            // A title is added only for a single media item that is a video and has non-empty
            // text.
            if (yixinMediaList != null && yixinMediaList.size() == 1 && yixinMediaList.get(0).isVideo() && !TextUtils.isEmpty(yixinMediaList.get(0).getText())) {
                editInfoLog.videoTitle = yixinMediaList.get(0).getText();
            }

            // Exact float equality against five ratios: 1920f / 1080f matches 16f / 9f because
            // both divisions round the same exact quotient, while 1918f / 1080f matches nothing
            // and leaves editVideoRatio unset, as does any ratio of 0 or less.
            float videoViewRatio = VideoEditor.getInstance().getPreviewSizeRate();
            if (videoViewRatio > 0) {
                if (videoViewRatio == 16f / 9f) {
                    editInfoLog.editVideoRatio = Util.d("");
                } else if (videoViewRatio == 4f / 3f) {
                    editInfoLog.editVideoRatio = Util.d("");
                } else if (videoViewRatio == 2f / 1f) {
                    editInfoLog.editVideoRatio = Util.d("");
                } else if (videoViewRatio == 9f / 16f) {
                    editInfoLog.editVideoRatio = Util.d("");
                } else if (videoViewRatio == 1f / 2f) {
                    editInfoLog.editVideoRatio = Util.d("");
                }
            }

            // Type 0 gets its own value, 1 to 4 (and any negative) give statusOff, and anything
            // above 4 gives statusOn.
            int backgroundType = VideoEditor.getInstance().getBackgroundType();
            if (backgroundType == 0) {
                editInfoLog.videoBack = Util.d("");
            } else {
                if (backgroundType <= 4) {
                    editInfoLog.videoBack = statusOff;
                } else {
                    editInfoLog.videoBack = statusOn;
                }

            }

            //已选择封面模板时，封面编辑状态记为已编辑
            String coverEditStatus = editInfoLog.editStatus;
            if (!isEmpty(editInfoLog.templateId)) {
                coverEditStatus = statusOn;
            }
            //使用文字样式封面时，封面编辑状态同样记为已编辑
            if (isVideoCoverUseTextStyle) {
                coverEditStatus = statusOn;
            }

            // Uses the same templateId test as the cover status above; when it fails,
            // templateTextStatus keeps its default.
            if (!isEmpty(editInfoLog.templateId)) {
                editInfoLog.templateTextStatus = statusOff;
            }

            // With cover template management on, the status stays targetType; otherwise, without
            // an upload, templateType equal to statusOn gives statusOn, equal to targetType gives
            // sourceType, anything else statusOff, and with an upload a separate value is used.
            String coverTemplateStatus = targetType;
            if (!coverTemplateManageStatus) {
                if (!hasUpload) {
                    coverTemplateStatus = templateType != null && templateType.equals(statusOn) ?
                            statusOn :
                            (templateType != null && templateType.equals(targetType) ?
                                    sourceType :
                                    statusOff);
                } else {
                    coverTemplateStatus = Util.d("");
                }
            }
            // Reads the cached A/B test result for the mandatory video cover experiment; it is
            // reported as statusOn when matched and statusOff otherwise.
            boolean isCoverPostSwitchOpen = Sdks.serviceConfigSdk.abtestV2().isMatchByCache(true, null, ABTestType.POST_MANDATORY_VIDEO_COVER, Util.d(""), Util.d(""));
            // Calling getInstance here starts the chain from an empty builder; the whole
            // EditInfoLog goes in as one JSON string value beside the page, status and extra
            // fields.
            getInstance()
                    .setKeyAndValue(Util.d(""), mPageKey)
                    .setKeyAndValue(Util.d(""), mPageParamForPost)
                    .setKeyAndValue(Util.d(""), extra1)
                    .setKeyAndValue(Util.d(""), clickMethod + "")
                    .setKeyAndValue(Util.d(""), JsonUtil.toJsonString(editInfoLog))//只返回编辑相关的信息
                    .setKeyAndValue(Util.d(""), coverEditStatus)
                    .setKeyAndValue(Util.d(""), mIsDraft ? statusOn : statusOff)
                    .setKeyAndValue(Util.d(""), isVideoCoverUseTextStyle ? statusOn : statusOff)
                    .setKeyAndValue(Util.d(""), coverTemplateStatus)
                    .setKeyAndValue(Util.d(""), !isCoverPostSwitchOpen ? statusOff : statusOn)
                    .setKeyAndValue(Util.d(""), extraTrack1)
                    .setKeyAndValue(Util.d(""), extraTrack2)
                    .traceEvent(Util.d(""));

            // Per-edit state is reset only after a send without exceptions; the cover text style
            // flag and page context stay until reset or the next setClickEditFinishData.
            setEditType(statusOff);
            setBtnStatus_2(false);
            mImgViewList.clear();
            mImgViewList = null;
            mImgStickerDataList.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns without logging for a null or empty list; otherwise it adds the views to
     * mImgViewList, derives counts, flags and joined sticker values, posts them through the feed
     * log helper and empties mImgViewList again.
     */
    public void logClickEditPicFinish(List<IMGView> imgViewsList, String pageSession, int clickMethod, String extra1) {
        if (CollectionUtil.isEmpty(imgViewsList)) {
            return;
        }

        if (CollectionUtil.isEmpty(mImgViewList)) {
            mImgViewList = new ArrayList<>();
        }
        mImgViewList.addAll(imgViewsList);

        // split and rectangle are 0/1 flags that become 1 once any view returns false from r() or
        // true from o(); originImg counts views whose q() returns true.
        int rectangle = 0;
        int split = 0;
        int originImg = 0;

        StringBuilder textBuilder = new StringBuilder();
        StringBuilder fontBuilder = new StringBuilder();
        StringBuilder colorBuilder = new StringBuilder();
        StringBuilder stampNameBuilder = new StringBuilder();
        StringBuilder stampIdBuilder = new StringBuilder();

        for (IMGView imgView : imgViewsList) {
            if (imgView.q()) {
                originImg++;
            }

            if (!imgView.r()) {
                split = 1;
            }

            if (imgView.o()) {
                rectangle = 1;
            }

            IMGImage image = imgView.getImage();
            // Back stickers of each image are joined with the same rule as the type 1 path:
            // separator only after existing content, empty texts, fonts and names skipped, colors
            // and ids always added.
            if (image != null && CollectionUtil.isNoEmpty(image.getBackStickers())) {
                List<IMGSticker> backStickers = image.getBackStickers();
                for (int i = 0; i < backStickers.size(); i++) {
                    IMGSticker childAt = backStickers.get(i);
                    if (childAt instanceof IMGStickerTextView) {
                        IMGText text = ((IMGStickerTextView) childAt).getText();
                        if (text != null) {
                            String defaultText = Util.d("");
                            if (!TextUtils.isEmpty(text.getText())) {
                                if (TextUtils.isEmpty(textBuilder.toString())) {
                                    textBuilder.append(text.getText());
                                } else {
                                    textBuilder.append(defaultText);
                                    textBuilder.append(text.getText());
                                }
                            }

                            if (TextUtils.isEmpty(colorBuilder.toString())) {
                                colorBuilder.append(text.getColor());
                            } else {
                                colorBuilder.append(defaultText);
                                colorBuilder.append(text.getColor());
                            }
                            if (!TextUtils.isEmpty(text.getFontName())) {
                                if (TextUtils.isEmpty(fontBuilder.toString())) {
                                    fontBuilder.append(text.getFontName());
                                } else {
                                    fontBuilder.append(defaultText);
                                    fontBuilder.append(text.getFontName());
                                }
                            }
                        }
                    } else if (childAt instanceof IMGStickerImageView) {
                        IMGBitmap sticker = ((IMGStickerImageView) childAt).getSticker();
                        if (sticker != null) {
                            String defaultText = Util.d("");
                            if (!TextUtils.isEmpty(sticker.getStickerName())) {
                                if (TextUtils.isEmpty(stampNameBuilder.toString())) {
                                    stampNameBuilder.append(sticker.getStickerName());
                                } else {
                                    stampNameBuilder.append(defaultText);
                                    stampNameBuilder.append(sticker.getStickerName());
                                }
                            }
                            if (TextUtils.isEmpty(stampIdBuilder.toString())) {
                                stampIdBuilder.append(sticker.getStickerId());
                            } else {
                                stampIdBuilder.append(defaultText);
                                stampIdBuilder.append(sticker.getStickerId());
                            }
                        }
                    }
                }


            }
        }
        // Payload holds the view count and originImg as strings, the five joined strings, both
        // flags mapped to on/off, and extra1.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Util.d(""), imgViewsList.size() + "");
        jsonObject.addProperty(Util.d(""), originImg + "");
        jsonObject.addProperty(Util.d(""), textBuilder.toString());
        jsonObject.addProperty(Util.d(""), colorBuilder.toString());
        jsonObject.addProperty(Util.d(""), fontBuilder.toString());
        jsonObject.addProperty(Util.d(""), stampIdBuilder.toString());
        jsonObject.addProperty(Util.d(""), stampNameBuilder.toString());
        String statusOn = Util.d("");
        String statusOff = Util.d("");
        jsonObject.addProperty(Util.d(""), split != 0 ? statusOn : statusOff);
        jsonObject.addProperty(Util.d(""), rectangle == 0 ? statusOff : statusOn);
        jsonObject.addProperty(Util.d(""), extra1);
        // clickMethod 3 and any value other than 1 each map to their own Util.d value, and 1 maps
        // to statusOff.
        Sdks.compFeedSdk.postLogHelper().clkPubPicEditFinish(pageSession, jsonObject.toString(),
                clickMethod == 3 ? Util.d("") :
                        (clickMethod == 1 ? statusOff :
                                Util.d("")));
        // Emptying the list here keeps views from this call out of the next one.
        mImgViewList.clear();
    }

    /**
     * Clears the snapshot first, so each call replaces it and a null or empty list leaves it
     * empty; texts and bitmaps are added in view order, then sticker order, including null
     * results, which the type 1 loop skips via instanceof.
     */
    public void prepareImgStickerData(List<IMGView> imgViewsList) {
        mImgStickerDataList.clear();
        if (CollectionUtil.isEmpty(imgViewsList)) {
            return;
        }
        for (IMGView imgView : imgViewsList) {
            IMGImage image = imgView.getImage();
            if (image != null && CollectionUtil.isNoEmpty(image.getBackStickers())) {
                List<IMGSticker> backStickers = image.getBackStickers();
                for (int i = 0; i < backStickers.size(); i++) {
                    IMGSticker childAt = backStickers.get(i);
                    if (childAt instanceof IMGStickerTextView) {
                        IMGText text = ((IMGStickerTextView) childAt).getText();
                        mImgStickerDataList.add(text);
                    } else if (childAt instanceof IMGStickerImageView) {
                        IMGBitmap sticker = ((IMGStickerImageView) childAt).getSticker();
                        mImgStickerDataList.add(sticker);
                    }
                }
            }
        }
    }

    /**
     * Returns the concrete type; setBtnStatus forwards here for the interface.
     */
    public DataReportHelper setBtnStatus_2(boolean bol) {
        mHasClickEditBtn = bol;
        return this;
    }

    @Override
    public IDataReportHelper setBtnStatus(boolean hasClick) {
        return setBtnStatus_2(hasClick);
    }

    /**
     * Must run before logClickEditFinishData, which reads all of these values; type chooses the
     * path there.
     */
    @Override
    public void setClickEditFinishData(String pageKey, String pageSession, List<YixinImage> yixinImageList,
                                       List<VideoSrcItem> videoSrcItems, int type, boolean isDraft) {
        this.mPageKey = pageKey;
        this.mPageParamForPost = pageSession;
        this.yixinMediaList = yixinImageList;
        this.videoSrcItemList = videoSrcItems;
        this.type = type;
        this.mIsDraft = isDraft;
    }

    /**
     * 1 selects the image path and 2 the video path in logClickEditFinishData.
     */
    public int type;

    /**
     * The stored value is compared with the edit-type markers in the video path and reported as
     * editType.
     */
    @Override
    public void setEditType(String editType) {
        mEditType = editType;
    }

    /**
     * When true, the flag forces the cover edit status on and is sent as its own field; reset
     * clears it.
     */
    @Override
    public void setVideoCoverUseTextStyle(boolean useTextStyle) {
        isVideoCoverUseTextStyle = useTextStyle;
    }
}
