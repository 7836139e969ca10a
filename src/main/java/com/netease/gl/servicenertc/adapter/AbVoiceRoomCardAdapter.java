package com.netease.gl.servicenertc.adapter;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData;

import java.util.List;

/**
 * 语聊房卡片列表 Adapter，由 {@link com.netease.gl.servicenertc.INertcRouter#createVoiceRoomCardAdapter} 创建。
 */
public abstract class AbVoiceRoomCardAdapter extends AdvancedAdapter {

    public abstract void fillInitial(List<VoiceRoomCardData> data);

    public abstract void fillMore(List<VoiceRoomCardData> data);

    public abstract void updateFooterType(int footerType);

    public abstract void setKeyWord(String keyword);
}
