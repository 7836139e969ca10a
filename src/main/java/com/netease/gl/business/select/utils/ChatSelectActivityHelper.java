/*
 * Passes one message from the moment a session is opened to that session's later callback, using a
 * single static field. preOpenSdkCallback stores the message and opens the session screen that
 * matches the numeric type. openSdkCallback has to run after it: it checks the stored message
 * against the opened session, calls the session listener on a match, and clears the field. Every
 * caller shares this field, so a second preOpenSdkCallback before the matching open call replaces
 * the first message.
 */
package com.netease.gl.business.select.utils;

import android.content.Context;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;

public class ChatSelectActivityHelper {

  /**
   * Message waiting for its callback, or null when none is waiting.
   */
  public static IMMessage sMessage;

  public static void preOpenSdkCallback(Context context, String sessionId, int sessionType, IMMessage message) {
    sMessage = message;
    // A type other than the seven listed still stores the message but opens no session.
    if (sessionType == SessionTypeEnum.P2P.getValue()) {
      NimUIKit.startP2PSession(context, sessionId);
    } else if (sessionType == SessionTypeEnum.Team.getValue()) {
      NimUIKit.startTeamSession(context, sessionId);
    } else if (sessionType == SessionTypeEnum.Game.getValue()) {
      NimUIKit.startGameP2PSession(context, sessionId);
    } else if (sessionType == SessionTypeEnum.GameGang.getValue()) {
      NimUIKit.startGameGangSession(context, sessionId);
    } else if (sessionType == SessionTypeEnum.GameGroup.getValue()) {
      NimUIKit.startGameGroupSession(context, sessionId);
    } else if (sessionType == SessionTypeEnum.Bot_P2P.getValue()) {
      NimUIKit.startBotP2PSession(context, sessionId);
    } else if (sessionType == SessionTypeEnum.BOT_PET_P2P.getValue()) {
      NimUIKit.startAiPetSession(context, sessionId);
    }
  }

  public static IMMessage openSdkCallback(Context context, String sessionId, int sessionType) {
    // Kept before the field is cleared, so the caller gets the waiting message whether it matched
    // or not.
    IMMessage message =  sMessage;
    if (sMessage != null) {
      // Game sessions match on session id alone, and the sessionType argument is ignored.
      if(GlGameChatHelper.isGameSession(sMessage)){
        if(sessionId != null && sessionId.equals(sMessage.getSessionId())){
          NimUIKitImpl.getSessionListener().onOpenSdkCallback(context);
        }
      }else{
        // Other sessions need both id and type to match. For example, the same id with Team
        // instead of P2P fires nothing.
        if (sessionId != null && sessionId.equals(sMessage.getSessionId()) && sMessage.getSessionType() != null
                && sessionType == sMessage.getSessionType().getValue()) {
          NimUIKitImpl.getSessionListener().onOpenSdkCallback(context);
        }
      }
      // Cleared on a mismatch too, so the first call after a store uses up the message.
      sMessage = null;
    }
    return message;
  }
}
