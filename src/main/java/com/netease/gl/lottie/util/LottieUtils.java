/*
 * Links chat messages to the effect animations and reads their settings.
 * tryPostAnimationEventIfMatch publishes a LottieToAnimationEvent for a qualifying message, and
 * receiveAnimationEventAndShow takes such an event and has a LottieContainer draw the effect at
 * the text's screen height. The container then uses the firework name builders and the shock and
 * sound lookup below. The config entry sits in one static field shared by all callers.
 */
package com.netease.gl.lottie.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.ImSdks;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.lottie.Constants;
import com.netease.gl.lottie.LottieQueue;
import com.netease.gl.lottie.bean.ConfigEmotionEffect;
import com.netease.gl.lottie.event.LottieToAnimationEvent;
import com.netease.gl.lottie.interfaces.LottieContainer;
import com.netease.gl.lottie.interfaces.LottieHolderView;
import com.netease.gl.lottie.interfaces.LottieSharkList;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LottieUtils {

    /**
     * Fetched on first use and kept for the life of the process once it is non-null; a null result
     * is fetched again on the next call.
     */
    private static AppConfigEntity cache = null;

    /**
     * Math.random() * 6, truncated, gives an index from 0 to 5, so FIREWORK_TYPE needs at least
     * six entries. FIREWORK_SIZE index 0, 1 and 2 pick the small, middle and large tiers that
     * SpecialLottieContainer chooses between.
     */
    public static String getMinFireworkJsonString() {
        return Util.d("") + Constants.FIREWORK_TYPE[(int) (Math.random() * 6)] + Constants.FIREWORK_SIZE[0];
    }

    public static String getMidFireworkJsonString() {
        return Util.d("") + Constants.FIREWORK_TYPE[(int) (Math.random() * 6)] + Constants.FIREWORK_SIZE[1];
    }

    public static String getMaxFireworkJsonString() {
        return Util.d("") + Constants.FIREWORK_TYPE[(int) (Math.random() * 6)] + Constants.FIREWORK_SIZE[2];
    }

    /**
     * Returns (shock, sound) from the first configured effect whose alias equals key. An empty
     * key, a missing entry or ext, a JSON error or missing array (caught and ignored), or no match
     * all give (false, false).
     */
    public static Pair<Boolean, Boolean> getConfigEffectShockAndSound(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return new Pair<>(false, false);
        }
        if (cache == null) {
            cache = ImSdks.serviceConfigSdk.configManager().getConfigEntity(context, 74);
        }
        if (cache == null || cache.getExt() == null) {
            return new Pair<>(false, false);
        }
        try {
            JSONObject jsonObject = new JSONObject(cache.getExtString());
            JSONArray emotion = jsonObject.getJSONArray(Util.d(""));
            if (emotion != null) {
                List<ConfigEmotionEffect> list = JsonUtil.fromJson(emotion.toString(), new TypeToken<List<ConfigEmotionEffect>>() {});
                if (list != null) {
                    for (ConfigEmotionEffect effect : list) {
                        if (TextUtils.equals(effect.alias, key)) {
                            return new Pair<>(effect.shock, effect.sound);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return new Pair<>(false, false);
    }

    /**
     * Does nothing for a null container or event. When the unzipped effect folder is missing, it
     * shows a toast, starts a resource sync and drops this event rather than retrying it.
     * Otherwise the container places the effect by the text view's screen Y, which is -1 if that
     * view is null.
     */
    public static void receiveAnimationEventAndShow(final LottieContainer container, final LottieToAnimationEvent event, LottieSharkList shark) {
        if (container == null || event == null) return;
        //检查动画资源是否存在
        if (!FileUtil.isFileExists(ImSdks.serviceAssetsSdk.lottieEffect().getUnZipFolderPath())) {
            ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
            Sdks.serviceAssetsSdk.lottieEffect().syncRx();
            return;
        }
        container.addSpecialLottieView(ViewUtils.getScreenY(event.textView), event.isMine, event.content, shark);
    }

    /**
     * Publishes only when the view, its message and a non-empty uuid exist and
     * LottieQueue.shouldMakeAnimation accepts the uuid. The send runs later on the UI thread from
     * a Runnable queued with holderContent.post. isMine is true for any direction other than In.
     */
    public static void tryPostAnimationEventIfMatch(final LottieHolderView view) {
        if (view == null) return;
        IMMessage message = view.getMessage();
        final View holderGroup = view.getHolderGroup();
        final View holderContent = view.getHolderContent();
        final View holderText = view.getHolderText();
        if (message == null) return;
        String uuid = message.getUuid();
        if (TextUtils.isEmpty(uuid)) return;
        if (!LottieQueue.shouldMakeAnimation(uuid)) return;
        holderContent.post(() -> {
            if (holderContent == null) return;
            EventbusUtil.post(new LottieToAnimationEvent(message.getDirect() != MsgDirectionEnum.In, message.getContent(), holderGroup, holderContent, holderText));
        });
    }
}
