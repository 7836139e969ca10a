/*
 * Checks picked images against a byte limit and, when any exceed it, shows a one-button dialog
 * naming the oversized items or file along with the limit formatted by formatBytes. The
 * two-argument overloads pass -1, which each three-argument method replaces with IMAGE_MAX_SIZE,
 * so any non-positive limit falls back to the default. Both checkers return true only when the
 * dialog was shown, and they turn any exception into false.
 */
package com.netease.gl.servicemedia.media.imagepicker.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageSizeLimitUtil {

    /**
     * Default limit of 10485760 bytes, used whenever a caller passes a limit of zero or less.
     */
    public static final int IMAGE_MAX_SIZE = 10 * 1024 * 1024;

    /**
     * Scales the byte count by 1024 twice when it is at least 1024*1024, otherwise once, then
     * formats the scaled value; for example 10485760 scales to 10.0 and 512000 scales to 500.0
     * before the unit is appended.
     */
    public static String formatBytes(int size) {
        String unit;
        double mbSize;
        if (size >= 1024 * 1024) {
            mbSize = size / 1024.0 / 1024.0;
            unit = Util.d("");
        } else {
            mbSize = size / 1024.0;
            unit = Util.d("");
        }
        String result = String.format(Locale.getDefault(), Util.d(""), mbSize);
        // When the formatted text ends with the checked suffix, its last two characters are cut
        // off before the unit is appended.
        if (result.endsWith(Util.d(""))) {
            result = result.substring(0, result.length() - 2);
        }
        return result + unit;
    }

    public static boolean showDialogIfImageListTooLarge(List<YixinMedia> mediaList, Context context) {
        return showDialogIfImageListTooLarge(mediaList, context, -1);
    }

    public static boolean showDialogIfImageListTooLarge(List<YixinMedia> mediaList, Context context, int maxSize) {
        try {
            if (mediaList == null || mediaList.size() == 0) {
                return false;
            }

            if (context == null) {
                return false;
            }
            if (maxSize <= 0) {
                maxSize = IMAGE_MAX_SIZE;
            }
            List<Integer> overList = new ArrayList<>();
            for (int i = 0; i < mediaList.size(); i ++) {
                YixinMedia media = mediaList.get(i);
                // Entries with an empty path, videos and files that no longer exist are skipped,
                // so they never count as too large.
                if (!TextUtils.isEmpty(media.getPath()) && !YixinMediaHelper.isVideo(media)) {
                    File imageFile = new File(media.getPath());
                    if (!imageFile.exists()) {
                        continue;
                    }
                    if (imageFile.length() > maxSize) {
                        // Records the zero-based position, which is reported one-based below, so
                        // oversized items at positions 0 and 2 are listed as 1 and 3.
                        overList.add(i);
                    }
                }
            }

            if (overList.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < overList.size(); i ++) {
                    builder.append(String.valueOf(overList.get(i) + 1));
                    // The separator goes between numbers only, never after the last one.
                    if (i != overList.size() - 1) {
                        builder.append(Util.d(""));
                    }
                }
                String tips = String.format(Util.d(""), builder.toString(), formatBytes(maxSize));
                final CommonDialog dialog = new CommonDialog(context);
                dialog.setContent(tips);
                dialog.setLeftAction(R.string.image_size_limit_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            }
            return false;
        } catch (Exception e) {
            // Any failure, including a null entry in the list or an error while building the
            // dialog, ends in false with no dialog.
            e.printStackTrace();
        }

        return false;
    }

    public static boolean showDialogIfImageTooLarge(final String filePath, Context context) {
        return showDialogIfImageTooLarge(filePath, context, -1);
    }

    public static boolean showDialogIfImageTooLarge(final String filePath, Context context, int maxSize) {
        try {
            if (TextUtils.isEmpty(filePath) || context == null) {
                return false;
            }
            File imageFile = new File(filePath);
            if (!imageFile.exists()) {
                return false;
            }
            if (maxSize <= 0) {
                maxSize = IMAGE_MAX_SIZE;
            }

            // Only a file strictly larger than the limit triggers the dialog; one exactly at the
            // limit passes.
            if (imageFile.length() > maxSize) {
                String tips = String.format(Util.d(""), formatBytes(maxSize));
                final CommonDialog dialog = new CommonDialog(context);
                dialog.setContent(tips);
                dialog.setLeftAction(R.string.image_size_limit_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
