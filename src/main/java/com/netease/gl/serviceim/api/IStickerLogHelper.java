package com.netease.gl.serviceim.api;


/**
 * Implemented by StickerLogHelper.
 */
public interface IStickerLogHelper {

    void clkEmoticonAddButton(String value, String key1, String value1, String key2);

    void clkEmoticonManagePagDelete(String value, int index);

    void clkEmoticonManagePageChoose(String value);

    void clkEmoticonManagePageFavEmoticon(String value);

    void clkEmoticonManagePageFinish(String value);

    void clkEmoticonUseButton(String value, String key1, String value1, String key2);

    void clk_emoticon_manage(String eventName, String source);

    void logClkEmoticonAddButton(String value, String key1, String value1, String key2);

    void log_clk_emoticon_cover(String value, String key1, String value1, String key2);

    void log_clk_emoticon_recommend_tab(String value, String key);
}
