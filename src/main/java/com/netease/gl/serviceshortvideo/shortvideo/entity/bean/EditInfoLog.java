/*
 * Describes one edit session for logging, such as material counts, template, music, text, stamp,
 * filter and framing choices. It is Serializable, and Gson writes it under snake_case keys.
 * Several keys come from the KEY_ constants below, so code that builds the same entries by hand
 * can reuse the names. The constructor gives most string fields one shared default value.
 */
package com.netease.gl.serviceshortvideo.shortvideo.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class EditInfoLog implements Serializable {
    /**
     * Annotation values must be compile-time constants, so the KEY_ fields must stay static final
     * String literals for these references to compile.
     */
    @SerializedName(KEY_MATERIAL_NUM)
    public String materialNum ;
    @SerializedName(KEY_EDIT_STATUS)
    public String editStatus ;
    @SerializedName(KEY_TEMPLATE_NAME)
    public String templateName ;
    @SerializedName(KEY_TEMPLATE_ID)
    public String templateId ;
    @SerializedName(KEY_MUSIC_NAME)
    public String musicName ;
    /**
     * This key is the literal given here, so the JSON name for this field is not KEY_MUSIC_ID.
     */
    @SerializedName("musicId")
    public String musicId ;
    @SerializedName(KEY_TEXT_CONTENT)
    public String textContent;
    /**
     * These keys repeat the text of KEY_TEXT_COLOR, KEY_TEXT_TYPE, KEY_STAMP_ID and KEY_STAMP_NAME
     * as literals, so changing a constant does not change them.
     */
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("text_type")
    public String textType;
    @SerializedName("stamp_id")
    public String stampId ;
    @SerializedName("stamp_name")
    public String stampName;
    @SerializedName(KEY_BEAUTY_NAME)
    public String beautyName; //美颜滤镜名称
    @SerializedName(KEY_EDIT_TYPE)
    public String editType;
    @SerializedName(KEY_EDITED_MATERIAL_NUM )
    public String editedMaterialNum;
    @SerializedName(KEY_FILTER_NAME)
    public String filterName; //滤镜名称
    @SerializedName(KEY_CUT_STATUS)
    public String cutStatus;
    @SerializedName(KEY_MOSAIC_STATUS)
    public String mosaicStatus;
    @SerializedName("video_title")
    public String videoTitle;
    @SerializedName("edit_video_ratio")
    public String editVideoRatio;
    @SerializedName("template_text_status")
    public String templateTextStatus;
    @SerializedName("video_back")
    public String videoBack;
    @SerializedName("template_type")
    public String templateType;

    public static final String KEY_MATERIAL_NUM = "material_num";
    public static final String KEY_EDIT_STATUS = "edit_status";
    public static final String KEY_TEMPLATE_NAME = "template_name";
    public static final String KEY_TEMPLATE_ID = "template_id";
    public static final String KEY_MUSIC_NAME = "music_name";
    public static final String KEY_MUSIC_ID = "music_id";
    public static final String KEY_TEXT_CONTENT = "text_content";
    public static final String KEY_TEXT_COLOR = "text_color";
    public static final String KEY_TEXT_TYPE = "text_type";
    public static final String KEY_STAMP_ID = "stamp_id";
    public static final String KEY_STAMP_NAME = "stamp_name";
    public static final String KEY_BEAUTY_NAME = "beauty_name";
    public static final String KEY_EDIT_TYPE = "edit_type";
    public static final String KEY_EDITED_MATERIAL_NUM = "edited_material_num";
    public static final String KEY_FILTER_NAME = "filter_name";
    public static final String KEY_CUT_STATUS = "cut_status";
    public static final String KEY_MOSAIC_STATUS = "mosaic_status";

    // editStatus, editType, cutStatus and mosaicStatus are left unset
    public EditInfoLog(){
        // Computed once, so every field set below shares the same String instance, which is
        // harmless because strings are immutable.
        String defaultValue = Util.d("");
        materialNum = defaultValue ;
        editedMaterialNum = defaultValue;
        templateName = defaultValue;
        templateId = defaultValue;
        musicName = defaultValue;
        musicId = defaultValue;
        textContent = defaultValue;
        textColor = defaultValue;
        textType = defaultValue;
        stampId = defaultValue;
        stampName = defaultValue;
        beautyName = defaultValue;
        filterName = defaultValue;
        videoTitle = defaultValue;
        editVideoRatio = defaultValue;
        templateTextStatus = defaultValue;
        videoBack = defaultValue;
        templateType = defaultValue;
    }
}
