/*
 * Gathers device and settings traits into flat string fields and serialises them to JSON.
 * createRiskInfo fills the fields in three separate try blocks, so a failure inside one group
 * leaves only the later fields of that group null while the other groups keep their values. Each
 * helper produces one trait as a string, list or null. toJson then writes every field under a
 * fixed key.
 */
package com.netease.epay.sdk.base.risk_info;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskInfo {

    public String manufacturer;
    public String userAgent;
    public String timezone;
    public String is24h;
    public String dateFormat;
    public String locationMethods;
    public String tactileFeedback;
    public String inputMethods;
    public String displayLanguage;
    public String fontScale;
    public String ring;
    public String soundEffects;
    public String autoSrcBrightness;
    public String autoRotation;
    public String wallPaper;


    /**
     * Reads the system-wide font scale by reflection through
     * ActivityManagerNative.getDefault().getConfiguration(); on any failure it reports the
     * exception and returns 0, which createRiskInfo turns into "0.0".
     */
    private static float getFontScale() {
        float scale = 0;
        try {
            Configuration config = new Configuration();
            Class getActivity = Class.forName("android.app.ActivityManagerNative");
            Object getDef = getActivity.getMethod("getDefault").invoke(getActivity);
            Object getCfg = getDef.getClass().getMethod("getConfiguration").invoke(getDef);
            config.updateFrom((Configuration) getCfg);
            // 获取到字体参数
            scale = config.fontScale;
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0166");
        }
        return scale;
    }

    /**
     * Fingerprints a bitmap as the lowercase hex MD5 of its JPEG encoding at quality 100; a null
     * bitmap gives null, and an exception while compressing or hashing also leaves the result
     * null.
     */
    private static String getBitmapDigest(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        String digest = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteArray = baos.toByteArray();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(byteArray);
            digest = DigestUtil.toHexString2(md5.digest());
            // Lowercased so the digest has one fixed case whatever case toHexString2 emits.
            digest = digest.toLowerCase();
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0167");
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    ExceptionUtil.printException(e, null);
                }
            }
        }
        return digest;
    }

    /**
     * Puts the separator only between items, e.g. ["gps","network"] with "," gives "gps,network";
     * a null or empty list gives "" rather than null.
     */
    private static String joinWithSeparator(List<String> apps, String separator) {
        if (apps == null || apps.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();
        sb.append(apps.get(0));
        int size = apps.size();
        for (int i = 1; i < size; ++i) {
            sb.append(separator).append(apps.get(i));
        }
        return sb.toString();
    }

    private static List<String> getLocationProviders(Context context) {
        List<String> locationProviders = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            // getProviders(true) lists only the providers that are currently enabled.
            locationProviders = lm.getProviders(true);
        }
        return locationProviders;
    }

    /**
     * Maps each enabled input method to its package name; null or empty input yields an empty
     * list, and duplicates are kept, so two input methods from one package appear twice.
     */
    private static List<String> getInputMethodPackages(List<InputMethodInfo> inputMethodInfos) {
        List<String> packages = new ArrayList<>();
        if (inputMethodInfos == null || inputMethodInfos.size() <= 0) {
            return packages;
        }

        for (InputMethodInfo info : inputMethodInfos) {
            packages.add(info.getPackageName());
        }
        return packages;
    }

    /**
     * Exceptions are not caught here; the second try block in createRiskInfo absorbs them, leaving
     * ring null.
     */
    private static String getRingtoneTitle(Context context) {
        Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        Ringtone rt = RingtoneManager.getRingtone(context, defaultUri);
        return rt.getTitle(context);
    }

    /**
     * Prefers the WebView default user agent; if that call throws, falls back to the JVM
     * http.agent property, which may itself be null.
     */
    @Nullable
    private static String getUserAgent(Context context) {
        String ua = null;
        try {
            ua = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            ua = System.getProperty("http.agent");
            ExceptionUtil.handleException(e, "EP0164");
        }
        return ua;
    }

    /**
     * Groups fail independently: a missing setting ends the first block at that key, e.g. an
     * absent HAPTIC_FEEDBACK_ENABLED leaves all four settings fields null; an exception in the
     * second block leaves only the fields after the failing step null; wallpaper failures are
     * silent.
     */
    @Keep
    public static RiskInfo createRiskInfo(Context context) {
        RiskInfo riskInfo = new RiskInfo();
        try {
            // getInt without a default value throws SettingNotFoundException when the key is
            // absent.
            riskInfo.tactileFeedback = String.valueOf(Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED));
            riskInfo.soundEffects = String.valueOf(Settings.System.getInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED));
            riskInfo.autoSrcBrightness = String.valueOf(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
            riskInfo.autoRotation = String.valueOf(Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
        } catch (Settings.SettingNotFoundException e) {
            ExceptionUtil.handleException(e, "EP0163");
        }
        try {
            riskInfo.manufacturer = Build.MANUFACTURER;
            riskInfo.userAgent = getUserAgent(context);
            riskInfo.timezone = Calendar.getInstance().getTimeZone().getID();
            riskInfo.is24h = String.valueOf(DateFormat.is24HourFormat(context));
            // getDateFormatOrder returns a char array, and String.valueOf(char[]) joins those
            // chars into a string such as "dMy".
            riskInfo.dateFormat = String.valueOf(DateFormat.getDateFormatOrder(context));
            riskInfo.locationMethods = joinWithSeparator(getLocationProviders(context), ",");
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A null InputMethodManager leaves inputMethods null instead of "".
            if (imm != null) {
                riskInfo.inputMethods = joinWithSeparator(getInputMethodPackages(imm.getEnabledInputMethodList()), ",");
            }
            riskInfo.displayLanguage = Locale.getDefault().getDisplayLanguage();
            riskInfo.fontScale = String.valueOf(getFontScale());
            riskInfo.ring = getRingtoneTitle(context);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0165");
        }
        try {
            // The cast throws ClassCastException when the wallpaper drawable is not a
            // BitmapDrawable; the catch below swallows it, so wallPaper stays null.
            riskInfo.wallPaper = getBitmapDigest(((BitmapDrawable) WallpaperManager.getInstance(context).getDrawable()).getBitmap());
        } catch (Exception e) {
            // 获取壁纸失败时不记录
        }
        return riskInfo;
    }

    /**
     * JSONObject.put with a null value removes the key, so traits that were never collected are
     * absent from the output rather than null; the user agent goes under the lowercase key
     * "useragent".
     */
    @Keep
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("manufacturer", manufacturer);
            object.put("useragent", userAgent);
            object.put("timezone", timezone);
            object.put("is24h", is24h);
            object.put("dateFormat", dateFormat);
            object.put("locationMethods", locationMethods);
            object.put("tactileFeedback", tactileFeedback);
            object.put("inputMethods", inputMethods);
            object.put("displayLanguage", displayLanguage);
            object.put("fontScale", fontScale);
            object.put("ring", ring);
            object.put("soundEffects", soundEffects);
            object.put("autoSrcBrightness", autoSrcBrightness);
            object.put("autoRotation", autoRotation);
            object.put("wallPaper", wallPaper);
        } catch (JSONException e) {
            ExceptionUtil.handleException(e, "EP0169");
        }
        return object;
    }
}
