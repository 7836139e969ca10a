package com.netease.gl.media.audio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicemedia.ServiceMediaSdk;
import com.netease.gl.servicemedia.audio.IAudio;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat's voice player goes on to the next voice message only when it counts as unread: a received P2P voice
 * message whose file is downloaded and that is not marked read yet.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAudioControlTest {

    private static IMMessage message(MsgTypeEnum type, MsgDirectionEnum direct, AttachStatusEnum attach, MsgStatusEnum status) {
        return (IMMessage) Proxy.newProxyInstance(IMMessage.class.getClassLoader(), new Class[]{IMMessage.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getMsgType": return type;
                        case "getDirect": return direct;
                        case "getAttachStatus": return attach;
                        case "getStatus": return status;
                        case "getSessionType": return SessionTypeEnum.P2P;
                        default: return null;
                    }
                });
    }

    @Test
    public void onlyReceivedDownloadedUnreadVoiceCounts() {
        IAudio audio = (IAudio) Proxy.newProxyInstance(IAudio.class.getClassLoader(), new Class[]{IAudio.class}, (p, m, a) -> null);
        Sdks.setServiceMediaSdk((ServiceMediaSdk) Proxy.newProxyInstance(ServiceMediaSdk.class.getClassLoader(),
                new Class[]{ServiceMediaSdk.class}, (p, m, a) -> "audio".equals(m.getName()) ? audio : null));
        MessageAudioControl control = MessageAudioControl.getInstance(RuntimeEnvironment.getApplication());

        assertTrue(control.isUnreadAudioMessage(message(MsgTypeEnum.audio, MsgDirectionEnum.In, AttachStatusEnum.transferred, MsgStatusEnum.success)));
        assertFalse(control.isUnreadAudioMessage(message(MsgTypeEnum.audio, MsgDirectionEnum.In, AttachStatusEnum.transferred, MsgStatusEnum.read)));
        assertFalse(control.isUnreadAudioMessage(message(MsgTypeEnum.audio, MsgDirectionEnum.In, AttachStatusEnum.transferring, MsgStatusEnum.success)));
        assertFalse(control.isUnreadAudioMessage(message(MsgTypeEnum.audio, MsgDirectionEnum.Out, AttachStatusEnum.transferred, MsgStatusEnum.success)));
        assertFalse(control.isUnreadAudioMessage(message(MsgTypeEnum.text, MsgDirectionEnum.In, AttachStatusEnum.transferred, MsgStatusEnum.success)));
    }
}
