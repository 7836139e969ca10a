/*
 * Routes chat content handling for a game code to a game-specific IGameContentFilter: filtering
 * text before it is sent, building the styled text shown for a message, choosing emotion
 * parameters and choosing the input length limit. A singleton fills the map with seven filters on
 * first access. Each method treats a null or empty game code and a code with no filter alike,
 * falling back to the unchanged content, a plain SpannableStringBuilder,
 * EmotionParameter.create(1, 16) or a limit of 200. The seven-argument transformToShow only adds
 * white as the text color and forwards to the eight-argument one.
 */
package com.netease.gl.session.game.manager;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.serviceim.business.game.interfaces.IGameContentFilter;
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameContentFilterManager;
import com.netease.gl.session.game.manager.g17.G17GameContentFilter;
import com.netease.gl.session.game.manager.g18.G18GameContentFilter;
import com.netease.gl.session.game.manager.g37.G37GameContentFilter;
import com.netease.gl.session.game.manager.h72.H72GameContentFilter;
import com.netease.gl.session.game.manager.l10.L10GameContentFilter;
import com.netease.gl.session.game.manager.u5.U5GameContentFilter;
import com.netease.gl.session.game.manager.xyq.XyqGameContentFilter;
import com.netease.xcrash.Util;

import java.util.HashMap;

public class GameContentFilterManager implements IGameContentFilterManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile GameContentFilterManager sInstance;
    /**
     * Game code to filter; unlike the map in GameChatManager this field is public.
     */
    public HashMap<String, IGameContentFilter> filterHashMap = new HashMap<>();

    public static GameContentFilterManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 129643, new Class[0], GameContentFilterManager.class);
        if (result.isSupported) {
            return (GameContentFilterManager) result.result;
        }
        // Same double-checked locking as the other managers: the lock is taken only while the
        // instance is still null, and the inner check prevents a second instance.
        if (sInstance == null) {
            synchronized (GameContentFilterManager.class) {
                if (sInstance == null) {
                    sInstance = new GameContentFilterManager();
                    sInstance.filterHashMap.put(Util.d(""), new XyqGameContentFilter());
                    sInstance.filterHashMap.put(Util.d(""), new L10GameContentFilter());
                    sInstance.filterHashMap.put(Util.d(""), new G37GameContentFilter());
                    sInstance.filterHashMap.put(Util.d(""), new G17GameContentFilter());
                    sInstance.filterHashMap.put(Util.d(""), new G18GameContentFilter());
                    sInstance.filterHashMap.put(Util.d(""), new U5GameContentFilter());
                    sInstance.filterHashMap.put(Util.d(""), new H72GameContentFilter());
                }
            }
        }
        return sInstance;
    }

    @Override
    public String filterToSend(String gameCode, String content) {
        IGameContentFilter iGameContentFilter;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, content}, this, changeQuickRedirect, false, 129645, new Class[]{String.class, String.class}, String.class);
        // Trace: a null or empty gameCode, or a code with no filter, returns content unchanged; a
        // code with a filter returns filter.filterToSend(null, content), passing null as the first
        // argument.
        return result.isSupported ? (String) result.result : (TextUtils.isEmpty(gameCode) || (iGameContentFilter = this.filterHashMap.get(gameCode)) == null) ? content : iGameContentFilter.filterToSend(null, content);
    }

    @Override
    public EmotionParameter getEmotionParameter(String gameCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode}, this, changeQuickRedirect, false, 129644, new Class[]{String.class}, EmotionParameter.class);
        if (result.isSupported) {
            return (EmotionParameter) result.result;
        }
        if (TextUtils.isEmpty(gameCode)) {
            // The same EmotionParameter.create(1, 16) default is returned for an empty code and,
            // below, for a code without a filter.
            return EmotionParameter.create(1, 16);
        }
        IGameContentFilter iGameContentFilter = this.filterHashMap.get(gameCode);
        return iGameContentFilter == null ? EmotionParameter.create(1, 16) : iGameContentFilter.getEmotionParameter();
    }

    @Override
    public int getMaxInputCount(String gameCode, boolean sendText) {
        IGameContentFilter iGameContentFilter;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, new Byte(sendText ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 129648, new Class[]{String.class, Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A filter result of 0 is replaced by the default: a filter returning 0 gives 200, one
        // returning 50 gives 50. The filter's getMaxInputCount is called a second time on the
        // return line.
        if (TextUtils.isEmpty(gameCode) || (iGameContentFilter = this.filterHashMap.get(gameCode)) == null || iGameContentFilter.getMaxInputCount(sendText) == 0) {
            return 200;
        }
        return iGameContentFilter.getMaxInputCount(sendText);
    }

    @Override
    public SpannableStringBuilder transformToShow(String gameCode, Context context, String accid, String content, boolean isMe, boolean showColor, String roleType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, context, accid, content, new Byte(isMe ? (byte) 1 : 0), new Byte(showColor ? (byte) 1 : 0), roleType}, this, changeQuickRedirect, false, 129646, new Class[]{String.class, Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        // The default color is the framework white read through the context's resources, so
        // context must be non-null on this path or the call throws a NullPointerException.
        return transformToShow(gameCode, context, accid, content, isMe, showColor, roleType, context.getResources().getColor(android.R.color.white));
    }

    @Override
    public SpannableStringBuilder transformToShow(String gameCode, Context context, String accid, String content, boolean isMe, boolean showColor, String roleType, int textColor) {
        IGameContentFilter iGameContentFilter;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, context, accid, content, new Byte(isMe ? (byte) 1 : 0), new Byte(showColor ? (byte) 1 : 0), roleType, new Integer(textColor)}, this, changeQuickRedirect, false, 129647, new Class[]{String.class, Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        // Null content becomes an empty string, so both the fallback builder and the filter always
        // receive a non-null string.
        String safeContent = "";
        if (content != null) {
            safeContent = content;
        }
        // The filter's parameter order differs from this method's: textColor is passed before
        // roleType.
        return (TextUtils.isEmpty(gameCode) || (iGameContentFilter = this.filterHashMap.get(gameCode)) == null) ? new SpannableStringBuilder(safeContent) : iGameContentFilter.transformToShow(context, accid, safeContent, isMe, showColor, textColor, roleType);
    }
}
