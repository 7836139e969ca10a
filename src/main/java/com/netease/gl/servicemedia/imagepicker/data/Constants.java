/*
 * Shared values for the media picker and the screens it works with: grid layout and selection
 * limits, Intent extra keys, and request and result codes for activity results.
 */
package com.netease.gl.servicemedia.imagepicker.data;

public class Constants {

    /**
     * Three thumbnails per grid row; up to 99 items may be selected.
     */
    public static final int GRIDVIEW_COLUMN = 3;
    public static final int MAX_SELECT_NUM = 99;


    /**
     * Preview modes 0 to 2 reuse the same numbers as the FROM_* and FROM_PAGE_* values, so a
     * number only has meaning together with the key it was read from.
     */
    public static final int TYPE_PREVIEW_DEFAULT = 0;
    public static final int TYPE_PREVIEW_SELECT = 1;
    public static final int TYPE_PREVIEW_ONLY = 2;

    public static final String EXTRA_COVER_STYLE = "extra_cover_style";
    public static final String EXTRA_COVER_DATA = "extra_cover_data";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_VIDEO_COVER = "extra_video_cover";
    /**
     * Its key string lacks the extra_ prefix that the other keys share, so it cannot be derived
     * from the constant's name.
     */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_RESULT_ITEM = "extra_result_item";
    public static final String EXTRA_ACTION_GENERATE_MOVIE = "extra_generate_movie";
    public static final String EXTRA_IS_POST_FROM_SHARE = "extra_is_post_from_share";
    public static final String EXTRA_ORIGIN_FEED = "extra_origin_feed";

    public static final String EXTRA_TARGET_FEED = "extra_target_feed";

    public static final String EXTRA_FEED_VOTE = "extra_feed_vote";

    public static final String EXTRA_FEED_MERCHANDISE = "extra_feed_merchandise";

    /**
     * Result codes 1004 and 1005 sit next to request codes 1001 to 1003, and the other request
     * codes are 20, 55, 56, 57 and 64, so no two request codes collide.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;

    public static final int REQUEST_CODE_TAKE = 1001;
    public static final int REQUEST_CODE_CROP = 1002;
    public static final int REQUEST_CODE_PREVIEW = 1003;

    public static final String EXTRA_FROM = "extra_from";
    public static final int FROM_CHOOSE_IMAGE_VIDEO = 0;
    public static final int FROM_CAMERA = 1;
    public static final int FROM_DRAFT = 2;
    public static final int REQUEST_CODE_EDIT_IMG = 20;
    public static final int REQUEST_CODE_UPDATE_IMG = 55;
    public static final int REQUEST_CODE_START_FOR_RESULT_FROM_SHORTVIDEO = 56;
    public static final int REQUEST_CODE_EDIT_VIDEO = 57;
    public static final String KEY_UPDATE_IMGS = "key_update_imgs";

    public static final String EXTRA_MEDIA_DRAFT = "extra_media_draft";

    public static final String EXTRA_PICKER_CONFIG_TYPE = "extra_picker_config_type";

    public static final String EXTRA_IS_ORIGIN = "extra_is_origin";

    /**
     * This is the same string as EXTRA_RESULT_ITEMS, so both constants read and write the very
     * same Intent extra.
     */
    public static final String KEY_MEDIAS = "extra_result_items";

    public static final int REQUEST_CODE_DRAFT = 64;

    public static final int PORTRAIT_IMAGE_WIDTH = 720;
    public static final int DEFAULT = -1;
    public static final String EXTRA_ROWID = "extra_rowid";
    public static final String EXTRA_MUSIC_ENTITY = "extra_music_entity";


    public static final String EXTRA_FEED_LINK = "extra_feed_link";


    public static final String EXTRA_GAME_TYPE = "extra_game_type";

    public static final String EXTRA_HIDE_INDEX = "extra_hide_index";
    public static final String EXTRA_PREVIEW_TYPE = "extra_preview_type";
    public static final String EXTRA_TEXT_ITEM = "extra_text_item";
    public static final String KEY_FROM_PAGE = "from_page";

    /**
     * Numbering starts at 1 here, while FROM_CHOOSE_IMAGE_VIDEO starts at 0.
     */
    public static final int FROM_PAGE_PICK_MEDIA = 1;
    public static final int FROM_PAGE_FEED_POST_PAGE = 2;
    public static final int FROM_PAGE_HUODONG_TEMPLATE = 3;


}
