package com.netease.gl.session.base.utils;

import android.text.TextUtils;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The star sign of a birthday. */
public final class ZodiacUtil {

    /** The first day of each month that belongs to the next sign (January 20th: Aquarius ...). */
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private ZodiacUtil() {
    }

    /** The sign of a birthday given as yyyy-MM-dd (or as milliseconds), or "" when it can't be read. */
    public static String date2Constellation(String birth) {
        if (TextUtils.isEmpty(birth)) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birth));
        } catch (ParseException e) {
            try {
                calendar.setTimeInMillis(Long.parseLong(birth.trim()));
            } catch (NumberFormatException notMillis) {
                return "";
            }
        }
        return date2Constellation(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The sign of a day of a month (1 to 12). */
    public static String date2Constellation(int month, int day) {
        int index = day < SIGN_START_DAYS[month - 1] ? month - 1 : month;
        String[] signs = AppProfile.getContext().getResources().getStringArray(R.array.session_zodiac_signs);
        return signs[index % 12];
    }
}
