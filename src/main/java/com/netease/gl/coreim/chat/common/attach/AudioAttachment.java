/*
 * Describes a voice-message attachment that keeps a duration and a text on top of the file data
 * from FileAttachment. save writes both values, load reads only the duration back, and the reply
 * brief shows the duration rounded to whole seconds. The methods that call PatchProxy ask it first
 * whether a loaded patch handles the call; if the result is supported, that result is returned
 * instead of running the body.
 */
package com.netease.gl.coreim.chat.common.attach;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.FileType;
import com.netease.gl.glbase.util.JsonOrgUtils;
import com.netease.xcrash.Util;

import java.math.BigDecimal;

import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {

    private static final String KEY_DURATION = "";

    public static ChangeQuickRedirect changeQuickRedirect;

    // 音频时长
    private long duration;

    private String text;

    /**
     * Rounds half up to whole seconds, with the division done in float before BigDecimal rounds
     * it. For example, 1500 ms gives 1.5 and so 2, while 1499 ms gives 1.499 and so 1.
     */
    public long getSecondsByMilliseconds(long milliseconds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(milliseconds)}, this, changeQuickRedirect, false, 71672, new Class[]{Long.TYPE}, Long.TYPE);
        if (result.isSupported)
            return ((Long) result.result).longValue();
        return new BigDecimal((float) milliseconds / 1000).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public AudioAttachment() {
    }

    public AudioAttachment(String data) {
        super(data);
    }

    public long getDuration() {
        return duration;
    }

    public String getText() { return text; }

    @Override
    public String getMessageReplyBrief() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71671, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // The brief is the rounded seconds followed by a suffix from Util.d, so a 61499 ms clip
        // shows 61 before the suffix.
        return getSecondsByMilliseconds(this.getDuration()) + Util.d("");
    }

    @Override
    public String getPushContent() {
        return Util.d("");
    }

    @Override
    public void load(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 71670, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the duration is read here; it is fetched as an int and widened into the long field.
        duration = JsonOrgUtils.getInt(obj, Util.d(""));
    }

    @Override
    public void save(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 71669, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        JsonOrgUtils.putLong(obj, Util.d(""), duration);
        String audioText = text;
        // A null or empty text is replaced by an empty string, so null is never handed to
        // putString.
        if (TextUtils.isEmpty(audioText))
            audioText = "";
        JsonOrgUtils.putString(obj, Util.d(""), audioText);
    }

    @Override
    public FileType storageType() {
        return FileType.Audio;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean canReply() {
        return true;
    }
}
