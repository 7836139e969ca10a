/*
 * Declares the analytics vocabulary for the publish page and its embedded image and video editing.
 * That vocabulary is event names (the clk_ and exposure_ strings), property keys, and the coded
 * string values those keys carry. The methods let a caller fill in edit results, flags and
 * key-value pairs on an implementation, fire named events, and reach the FeedMaterReport that
 * gathers material entries. setBtnStatus and setKeyAndValue return the helper, so calls can be
 * chained.
 */
package com.netease.gl.serviceshortvideo.util;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;

import java.util.List;

/**
 * 发布页-内嵌编辑埋点
 */
public interface IDataReportHelper {

    //动态发布页素材埋点常量
    String KEY_EDIT_INFO = "edit_info";
    String KEY_EDIT_STATUS = "edit_status";
    String KEY_TYPE = "type";
    String KEY_EDIT_TYPE = "edit_type";
    String KEY_MATERIAL_NUM = "material_num";
    String KEY_RESULT = "result";
    /**
     * Shares "-9999" with EDIT_TYPE_FORM_PHOTO_EDIT, so the meaning of that value depends on the
     * key it is sent under.
     */
    String EDIT_IMG = "-9999";
    String FROM_POST_ENTRY = "0";
    String CLK_FEED_POST = "clk_feed_post";

    /**
     * Codes repeat across names: EDIT_TYPE_VIDEO and EDIT_TYPE_VIDEO_DEFAULT_COVER are both "1",
     * so a receiver cannot tell them apart by value alone.
     */
    String EDIT_TYPE_FORM_PHOTO_EDIT = "-9999";
    String EDIT_TYPE_NO_USE = "0";
    String EDIT_TYPE_VIDEO = "1";
    String EDIT_TYPE_VIDEO_DEFAULT_COVER = "1";
    String EDIT_TYPE_VIDEO_FRAME_COVER = "2";
    String EDIT_TYPE_VIDEO_CUSTOM_COVER = "3";

    String RESULT_SUCCESS = "1";
    String RESULT_FAIL = "2";
    //页面驻留
    String PAGE_ON_TIME = "page_on_time";
    /**
     * Cut action codes run from "1" to "3" and reuse the same digits as other code groups here, so
     * only the key gives them meaning.
     */
    String CUT_CUT = "1";
    String CUT_ROTATE = "2";
    String CUT_REVERT = "3";

    /**
     * TYPE_IMG, TYPE_VIDEO and TYPE_DRAFT are the only int constants here, the same type as the
     * material_type parameters below; every other code is a string.
     */
    int TYPE_IMG = 1;
    int TYPE_VIDEO = 2;
    int TYPE_DRAFT = 3;
    String IS_DRAFT = "is_draft";

    //发布页-内嵌编辑埋点
    String VIDEO_CONTROL = "video_control";
    String VIDEO_BACK = "video_back";
    String VIDEO_COVER_TEXT = "video_cover_text";

    String VISIT_LOCATION = "visit_location";

    //内嵌设置封面页-点击编辑按钮
    String CLK_PUB_COVER_EDIT="clk_pub_cover_edit";
    String CLK_PUB_COVER_EDIT_TYPE_CANCEL="0";
    String CLK_PUB_COVER_EDIT_TYPE_VIDEO="1";
    String CLK_PUB_COVER_EDIT_TYPE_ALBUM="2";

    //内嵌设置封面页-点击编辑页-点击完成按钮
    String CLK_PUB_EDIT="clk_pub_edit";
    String CLK_PUB_EDIT_TYPE_IMG="1";
    String CLK_PUB_EDIT_TYPE_VIDEO_COVER="2";

    //内嵌设置封面页-点击编辑页-视频保存按钮
    String CLK_PUB_VIDEO_EDIT_FUNCTION_SAVE="clk_pub_video_edit_function_save";

    //内嵌设置封面页-点击编辑页-视频生成
    String CLK_VIDEO_GENERATE="clk_video_generate";

    //内嵌设置封面页-点击编辑页-视频编辑完成
    String CLK_PUB_VIDEO_EDIT_FINISH="clk_pub_video_edit_finish";

    //内嵌设置封面页-点击编辑页-视频编辑控制条
    String CLK_PUB_VIDEO_EDIT_CONTROL_BAR="clk_pub_video_edit_control_bar";

    //内嵌设置封面页-图片编辑完成
    String CLK_PUB_PIC_EDIT_FINISH="clk_pub_pic_edit_finish";

    //发布页-图片编辑结果增加功能点
    String FUNCTION_INFO="function_info";
    String FUNCTION_NAME="function_name";
    String FUNCTION_ORDER="function_order";
    /**
     * The image-editing function codes "1" to "4" overlap the video function codes that follow:
     * "1" is both FUNCTION_IMG_CUT and FUNCTION_TEMPLATE.
     */
    String FUNCTION_IMG_CUT= "1";
    String FUNCTION_IMG_TEXT= "2";
    String FUNCTION_IMG_MASAIC= "3";
    String FUNCTION_IMG_STICKER= "4";
    String FUNCTION_TEMPLATE= "1";
    String FUNCTION_ADJUST= "2";
    String FUNCTION_MUSIC= "3";
    String FUNCTION_TEXT = "4";
    String FUNCTION_STICKY = "5";
    String FUNCTION_BEAUTY = "6";
    String FUNCTION_FILTER= "7";
    //发布页-图片编辑结果增加素材信息
    String MATERIAL_INFO="material_info";
    String MATERIAL_NAME="material_name";
    String MATERIAL_ID="material_id";
    String MATERIAL_ORDER="material_order";

    //发布页-内嵌封面编辑-编辑完成后增加保存状态
    String SAVE_STATUS="save_status";
    /**
     * Save-status codes use the same digits as the EDIT_TYPE_ cover codes: "0" unused, "1"
     * default, "2" frame, and "3" custom or self-picked.
     */
    String UNUSER="0";
    String VIDEO_DEFAULT="1";
    String VIDEO_FRAME="2";
    String SELF_PICK_COVER="3";

    /**
     * FROM_PAGE_TOPIC_DETAIL and FROM_GROUP_ENTER are both "4".
     */
    String FROM_PAGE_TOPIC_DETAIL="4";
    String FROM_PAGE_VIDEO_EDIT_ACT="1";
    String FROM_PAGE_IMG_FAC_ACT="2";
    String FROM_PAGE_DRAFT_ACT="3";
    String FROM_GROUP_ENTER="4";
    //新发布页-PV/UV
    String EXPOSURE_PUB_EDIT_FUNCTION="exposure_pub_edit_function";
    String CLK_PUB_MATERRIAL_ADD="clk_pub_material_add";
    String CLK_PUB_MATERRIAL_ADD_TYPE_VIDEO="1";
    String CLK_PUB_MATERRIAL_ADD_TYPE_PIC="2";
    String CLK_PUB_PICTURELIST_TAB="clk_pub_picturelist_tab";
    String CLK_PUB_PICTURELIST_SHOOT="clk_pub_picturelist_shoot";
    String CLK_PUB_PICTURELIST_PREVIEW="clk_pub_picturelist_preview";
    String CLK_PUB_PICTURELIST_REMOVE="clk_pub_picturelist_remove";
    String CLK_PUB_PICTURELIST_PIC_GENERATE="clk_pub_picturelist_pic_generate";
    String CLK_PUB_PICTURELIST_ADJUSTMENT="clk_pub_picturelist_adjustment";
    String CLK_PUB_EDIT_FUNCTION_MATERIAL_INTERFACE="clk_pub_edit_function_material_interface";
    String CLK_PUB_EDIT_FUNCTION_TAB="clk_pub_edit_function_tab";
    String CLK_PUB_EDIT_FUNCTION_TEXT="clk_pub_edit_function_text";
    String CLK_PUB_PIC_EDIT_FUNCTION_CUT="clk_pub_pic_edit_function_cut";
    String CLK_PUB_PIC_EDIT_FUNCTION_MOSAIC="clk_pub_pic_edit_function_mosaic";
    String EXPOSURE_PUB_EDIT_FUNCTION_MATERIAL_INTERFACE_ENTIRE="exposure_pub_edit_function_material_interface_entire";
    String EXPOSURE_PUB_EDIT_FUNCTION_MATERIAL_INTERFACE="exposure_pub_edit_function_material_interface";
    String EXPOSURE_PUB_EDIT_FUNCTION_TAB="exposure_pub_edit_function_tab";
    String EXPOSURE_PUB_EDIT_FUNCTION_TEXT="exposure_pub_edit_function_text";
    String EXPOSURE_PUB_EDIT_FUNCTION_TEXT_TAB="exposure_pub_edit_function_text_tab";
    String CLK_PUB_PICTURELIST_TAB_PIC="1";
    String CLK_PUB_PICTURELIST_TAB_VIDEO="2";

    String CLK_PUB_VIDEO_NEXT = "clk_pub_video_next";

    /**
     * Takes both an image list and a video list along with material_type and a draft flag, so one
     * call can describe either kind of material.
     */
    void setClickEditFinishData(String function_matertial_order, String function_order,
                                List<YixinImage> selectedList, List<VideoSrcItem> videoSrcItemList, int material_type, boolean isDraft);

    void logClickEditFinishData(String video_aigc_id, int material_type, String original_local_id,
                                String material_order, boolean material_aigc, boolean isUseCustomCover, String videoCoverUseType,
                                String material_id);


    void setVideoCoverUseTextStyle(boolean hasUseStyle);

    void traceEvent(String eventName);

    /**
     * Returns the helper so that further setters can be chained before an event is fired.
     */
    IDataReportHelper setBtnStatus(boolean status);

    void setEditType(String editType);

    IDataReportHelper setKeyAndValue(String key, String value);

    void reset();

    /**
     * Gives access to the FeedMaterReport collector; its toJsonArray empties the collector after
     * building the array.
     */
    FeedMaterReport getFeedMaterReport();

    boolean isEmpty(String materialId);
}
