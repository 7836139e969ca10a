package com.netease.gl.business.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.netease.gl.coreim.chat.common.attach.TeamVoteAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.socket.interfaces.IMessageParser;
import com.netease.gl.coreim.socket.interfaces.ISocketParserManager;
import com.netease.gl.coreim.socket.observer.GodLikeMsgServiceObserve;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceim.service.IMsgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The socket parsers of the app's own message types, here a team vote message that arrives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMSocketBusinessTest {

    @Test
    public void aNewVoteFromATeamMessageIsStored() {
        List<IMessageParser> parsers = new ArrayList<>();
        List<Object> stored = new ArrayList<>();
        IMsgService msgService = proxy(IMsgService.class, (name, args) -> {
            if (name.equals("insertVoteEntity")) stored.add(args[0]);
            return name.equals("getMsgServiceObserve") ? new GodLikeMsgServiceObserve() : null;
        });
        ISocketParserManager parserManager = proxy(ISocketParserManager.class, (name, args) -> {
            if (name.equals("registerIMMessageParser")) parsers.add((IMessageParser) args[0]);
            return null;
        });
        Sdks.setServiceIMSdk(proxy(ServiceIMSdk.class, (name, args) ->
                name.equals("msgService") ? msgService : name.equals("socketParserManager") ? parserManager : null));
        IMSocketBusiness.INSTANCE.register();

        TeamVoteEntity vote = new TeamVoteEntity(null, null, null, null, null, "v1", null, "Lunch?", null, null, null);
        TeamVoteAttachment attachment = new TeamVoteAttachment();
        attachment.setMTeamVoteEntity(vote);
        IMMessage message = proxy(IMMessage.class, (name, args) -> {
            switch (name) {
                case "getSessionType":
                    return SessionTypeEnum.Team;
                case "getMsgType":
                    return MsgTypeEnum.custom;
                case "getAttachment":
                    return attachment;
                default:
                    return null;
            }
        });
        for (IMessageParser parser : parsers) {
            parser.onParse(message);
        }

        assertEquals(Collections.singletonList(vote), stored);
    }

    interface Answer {
        Object answer(String name, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            Object result = answer.answer(m.getName(), a);
            if (result == null && m.getReturnType() == boolean.class) return false;
            if (result == null && m.getReturnType().isPrimitive() && m.getReturnType() != void.class) return 0;
            return result;
        });
    }
}
