package com.netease.gl.coreim.chat.common.attach;

import java.util.List;

/**
 * 带推荐回复（suggestion）的消息附件
 */
public interface ISuggestionAttachment {

    List<String> getSuggestions();

    boolean isShowSuggestion();

    void setShowSuggestion(boolean show);

    /**
     * 附件数据的 json，用于更新本地保存的消息
     */
    String getAttachmentDataJson();
}
