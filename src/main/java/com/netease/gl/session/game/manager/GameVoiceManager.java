/*
 * Sends voice operations for chat messages tied to a game to a per-game IGameVoice handler, picked
 * from a map by the caller's game-type string. The map is filled once, when getInstance first
 * builds the shared instance, so callers should reach this class through getInstance. Each method
 * first offers the call to the Robust redirect hook. If the hook does not take the call, an empty
 * type or an unknown type gets a fixed default: false, 10, AAC, null, a Pair of null and false, or
 * a failure callback with a localized message.
 */
package com.netease.gl.session.game.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.media.audio.RecordType;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.DownloadVoiceCallback;
import com.netease.gl.serviceim.business.game.interfaces.IGameVoice;
import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback;
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameVoiceManager;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.gl.session.game.manager.common.CommonGameVoiceManager;
import com.netease.gl.session.game.manager.g17.G17GameVoiceManager;
import com.netease.gl.session.game.manager.h72.H72GameVoiceManager;
import com.netease.gl.session.game.manager.l10.L10GameVoiceManager;
import com.netease.gl.session.game.manager.u5.U5GameVoiceManager;
import com.netease.gl.session.game.manager.xyq.XyqGameVoiceManager;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.HashMap;

/**
 * Stateless apart from the handler map, and every public method is a thin lookup-and-delegate. The
 * implicit public constructor leaves the map empty, so an instance made with new answers every
 * query with the defaults.
 */
public class GameVoiceManager implements IGameVoiceManager {
    /**
     * Robust redirect hook checked at the top of each method; while it routes nothing, PatchProxy
     * reports isSupported false and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so a thread that reads a non-null value outside the lock sees the constructed
     * object.
     */
    private static volatile GameVoiceManager sInstance;

    /**
     * Lazily creates the singleton with double-checked locking and registers one handler per game
     * type under keys produced by Util.d.
     */
    public static GameVoiceManager getInstance() {
        // The numeric argument identifies this method to the hook; if the hook answers, its result
        // is returned as-is and no instance is created here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 129701, new Class[0], GameVoiceManager.class);
        if (result.isSupported) {
            return (GameVoiceManager) result.result;
        }
        // The second null check inside the lock stops two racing threads from each building an
        // instance and a separate map.
        if (sInstance == null) {
            synchronized (GameVoiceManager.class) {
                if (sInstance == null) {
                    sInstance = new GameVoiceManager();
                    // Each put stores a new handler; HashMap keeps only the last value for equal
                    // keys, so a repeated key would replace the earlier handler.
                    sInstance.managerHashMap.put(Util.d(""), new XyqGameVoiceManager());
                    sInstance.managerHashMap.put(Util.d(""), new L10GameVoiceManager());
                    sInstance.managerHashMap.put(Util.d(""), new G17GameVoiceManager(true));
                    // CommonGameVoiceManager is registered three times, twice with true and once
                    // with false, and each registration is a separate instance.
                    sInstance.managerHashMap.put(Util.d(""), new CommonGameVoiceManager(true));
                    sInstance.managerHashMap.put(Util.d(""), new CommonGameVoiceManager(false));
                    sInstance.managerHashMap.put(Util.d(""), new CommonGameVoiceManager(true));
                    sInstance.managerHashMap.put(Util.d(""), new U5GameVoiceManager(true));
                    sInstance.managerHashMap.put(Util.d(""), new H72GameVoiceManager());
                }
            }
        }
        return sInstance;
    }

    /**
     * Public and mutable, so other code can add or replace handlers; lookups match the game type
     * by exact, case-sensitive string equality.
     */
    public HashMap<String, IGameVoice> managerHashMap = new HashMap<>();

    /**
     * 是否开启语音功能
     *
     * @param gameType 游戏Type
     */
    @Override
    public boolean isAudioEnable(String gameType) {
        // The argument and type arrays describe the call to the hook; when it returns isSupported,
        // the boxed Boolean it supplies is unboxed and returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameType}, this, changeQuickRedirect, false, 129702, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!TextUtils.isEmpty(gameType)) {
            IGameVoice manager = managerHashMap.get(gameType);
            if (manager != null) {
                return manager.isAudioEnable();
            }
        }
        return false;
    }

    /**
     * 语音功能是否限制
     *
     * @param gameType 游戏Type
     * @param entity 录音参数
     */
    @Override
    public boolean isAudioLimit(String gameType, Context context, ChatRoleEntity entity) {
        // Same dispatch as isAudioEnable, but context and entity are passed through to the
        // handler, which decides the limit.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameType, context, entity}, this, changeQuickRedirect, false, 129703, new Class[]{String.class, Context.class, ChatRoleEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!TextUtils.isEmpty(gameType)) {
            IGameVoice manager = managerHashMap.get(gameType);
            if (manager != null) {
                return manager.isAudioLimit(context, entity);
            }
        }
        // No handler means no limit is reported, so an unknown game type does not block recording
        // here.
        return false;
    }

    /**
     * 获取录音最大时长
     *
     * @param gameType 游戏Type
     */
    @Override
    public int getAudioRecordMaxTime(String gameType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameType}, this, changeQuickRedirect, false, 129704, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (TextUtils.isEmpty(gameType)) {
            return 10;
        } else {
            IGameVoice manager = managerHashMap.get(gameType);
            return manager != null ? manager.getAudioRecordMaxTime() : 10;
        }
    }

    /**
     * 获取录音文件格式
     *
     * @param gameType 游戏Type
     */
    @Override
    public RecordType getAudioRecordType(String gameType) {
        // A redirected result is cast straight to RecordType and may be null if the hook returns
        // null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameType}, this, changeQuickRedirect, false, 129705, new Class[]{String.class}, RecordType.class);
        if (result.isSupported) {
            return (RecordType) result.result;
        } else if (TextUtils.isEmpty(gameType)) {
            // AAC is the fallback format for both an empty type and an unregistered type.
            return RecordType.AAC;
        } else {
            IGameVoice manager = managerHashMap.get(gameType);
            return manager != null ? manager.getAudioRecordType() : RecordType.AAC;
        }
    }

    /**
     * 上传语音文件，结果通过回调返回
     *
     * @param gameType 游戏Type
     */
    @Override
    public void uploadVoice(String gameType, Context context, @NonNull GameAttachment gameAttachment, String roomId, String sessionId, @NonNull UploadVoiceCallback callback) {
        // A void method: when the hook takes the call, nothing below runs and this method never
        // invokes the callback.
        if (!PatchProxy.proxy(new Object[]{gameType, context, gameAttachment, roomId, sessionId, callback}, this, changeQuickRedirect, false, 129706, new Class[]{String.class, Context.class, GameAttachment.class, String.class, String.class, UploadVoiceCallback.class}, Void.TYPE).isSupported) {
            if (TextUtils.isEmpty(gameType)) {
                // An empty type fails at once through the callback rather than returning a value,
                // so the caller always hears back on this path.
                callback.onFailure(AppProfile.getContext().getString(R.string.service_game_voice_manager_voice_receiving_sending_of_game_is_temporarily_unavailable));
                return;
            }
            IGameVoice manager = managerHashMap.get(gameType);
            if (manager != null) {
                manager.uploadVoice(context, gameAttachment, roomId, sessionId, callback);
            } else {
                // An unknown type gets the same localized message as an empty one, so the caller
                // cannot tell the two cases apart.
                callback.onFailure(AppProfile.getContext().getString(R.string.service_game_voice_manager_voice_receiving_sending_of_game_is_temporarily_unavailable));
            }
        }
    }

    /**
     * 下载语音文件，结果通过回调返回
     *
     * @param gameType 游戏Type
     */
    @Override
    public void downloadVoice(String gameType, Context context, RecordBean recordBean, String roomId, String sessionId, @NonNull DownloadVoiceCallback callback) {
        // Mirrors uploadVoice: either the hook handles the call, or exactly one of the handler or
        // onFailure is reached.
        if (!PatchProxy.proxy(new Object[]{gameType, context, recordBean, roomId, sessionId, callback}, this, changeQuickRedirect, false, 129707, new Class[]{String.class, Context.class, RecordBean.class, String.class, String.class, DownloadVoiceCallback.class}, Void.TYPE).isSupported) {
            if (TextUtils.isEmpty(gameType)) {
                callback.onFailure(AppProfile.getContext().getString(R.string.service_game_voice_manager_voice_receiving_sending_of_game_is_temporarily_unavailable));
                return;
            }
            IGameVoice manager = managerHashMap.get(gameType);
            if (manager != null) {
                manager.downloadVoice(context, recordBean, roomId, sessionId, callback);
            } else {
                callback.onFailure(AppProfile.getContext().getString(R.string.service_game_voice_manager_voice_receiving_sending_of_game_is_temporarily_unavailable));
            }
        }
    }

    /**
     * 获取文件路径
     *
     * @param gameType 游戏Type
     */
    @Override
    public String getRecordPath(String gameType, Context context, RecordBean recordBean) {
        // Derives the path from the handler's getRecordFile, so it points at the same file that
        // getRecordFile returns.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameType, context, recordBean}, this, changeQuickRedirect, false, 129708, new Class[]{String.class, Context.class, RecordBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(gameType)) {
            return null;
        } else {
            IGameVoice manager = managerHashMap.get(gameType);
            // Returns null when no handler is found, otherwise the absolute path of the File the
            // handler builds from context and recordBean.
            return manager != null ? manager.getRecordFile(context, recordBean).getAbsolutePath() : null;
        }
    }

    /**
     * 获取录音文件
     *
     * @param gameType 游戏Type
     */
    @Override
    public File getRecordFile(String gameType, Context context, RecordBean recordBean) {
        // Returns null for an empty or unregistered type; otherwise the handler chooses the file
        // location.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameType, context, recordBean}, this, changeQuickRedirect, false, 129709, new Class[]{String.class, Context.class, RecordBean.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        } else if (TextUtils.isEmpty(gameType)) {
            return null;
        } else {
            IGameVoice manager = managerHashMap.get(gameType);
            return manager != null ? manager.getRecordFile(context, recordBean) : null;
        }
    }

    /**
     * 获取游戏语音内容
     *
     * @param gameType 游戏Type
     */
    @Override
    public Pair<String, Boolean> toGameContent(String gameType, RecordBean recordBean, boolean isFromSpeechText) {
        // The boolean flag is boxed as a Byte of 1 or 0 in the argument array, while the type
        // array still declares Boolean.TYPE for it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameType, recordBean, new Byte(isFromSpeechText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 129710, new Class[]{String.class, RecordBean.class, Boolean.TYPE}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        } else if (TextUtils.isEmpty(gameType)) {
            // The fallback pair has a null string and false, so callers must check the first
            // element before using it.
            return new Pair<>(null, false);
        } else {
            IGameVoice manager = managerHashMap.get(gameType);
            return manager != null ? manager.toGameContent(recordBean, isFromSpeechText) : new Pair<>(null, false);
        }
    }

    /**
     * 获取游戏语音实体内容 录音模式
     *
     * @param gameType 游戏Type
     */
    @Override
    public Pair<String, Boolean> makeGameNativeContent(String gameType, RecordBean recordBean) {
        // Same fallback as toGameContent; here the handler builds the content for recording mode
        // from recordBean alone.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameType, recordBean}, this, changeQuickRedirect, false, 129711, new Class[]{String.class, RecordBean.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        } else if (TextUtils.isEmpty(gameType)) {
            return new Pair<>(null, false);
        } else {
            IGameVoice manager = managerHashMap.get(gameType);
            return manager != null ? manager.makeGameNativeContent(recordBean) : new Pair<>(null, false);
        }
    }

    /**
     * 获取游戏语音实体
     *
     * @param gameType 游戏Type
     */
    @Override
    public RecordBean parseGame(String gameType, String content) {
        // Turns message content back into a RecordBean through the handler; an empty or unknown
        // type yields null, not an exception.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameType, content}, this, changeQuickRedirect, false, 129712, new Class[]{String.class, String.class}, RecordBean.class);
        if (result.isSupported) {
            return (RecordBean) result.result;
        } else if (TextUtils.isEmpty(gameType)) {
            return null;
        } else {
            IGameVoice manager = managerHashMap.get(gameType);
            return manager != null ? manager.parseGame(content) : null;
        }
    }

    /**
     * 判断游戏语音内容
     *
     * @param gameType 游戏Type
     */
    @Override
    public boolean ifGameVoice(String gameType, String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameType, content}, this, changeQuickRedirect, false, 129713, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!TextUtils.isEmpty(gameType)) {
            IGameVoice manager = managerHashMap.get(gameType);
            if (manager != null) {
                // The check is delegated to the handler's ifGame, so what counts as a voice
                // message differs from one game type to another.
                return manager.ifGame(content);
            }
        }
        return false;
    }

    /**
     * 判断游戏语音实体内容 录音模式
     *
     * @param gameType 游戏Type
     */
    @Override
    public boolean ifGameNativeVoice(String gameType, String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameType, content}, this, changeQuickRedirect, false, 129714, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!TextUtils.isEmpty(gameType)) {
            IGameVoice manager = managerHashMap.get(gameType);
            if (manager != null) {
                // Same as ifGameVoice but calls ifGameNative for recording-mode content; an empty
                // or unknown type is reported as not matching.
                return manager.ifGameNative(content);
            }
        }
        return false;
    }
}
