/*
 * Checks local image files against a byte limit and, when a file exceeds it, shows a CommonDialog
 * whose only action dismisses it, then returns true. Both checks treat a non-positive limit as
 * IMAGE_MAX_SIZE. They return false for a null context, an empty path or empty list, no oversized
 * file, or any exception. formatBytes turns the limit into the size text placed in the dialog
 * message.
 */
package com.netease.gl.service.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageSizeLimitUtil {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public static final int IMAGE_MAX_SIZE = 10 * 1024 * 1024;

    public static boolean showDialogIfImageTooLarge(String path, Context context) {
        // -1 is non-positive, so the default limit applies.
        return showDialogIfImageTooLarge(path, context, -1);
    }

    public static boolean showDialogIfImageTooLarge(String path, Context context,
            int maxSpaceLimitInBytes) {
        try {
            if (TextUtils.isEmpty(path) || context == null) {
                return false;
            }

            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            if (maxSpaceLimitInBytes <= 0) {
                maxSpaceLimitInBytes = IMAGE_MAX_SIZE;
            }
            // The comparison is strictly greater, so a file exactly at the limit passes.
            if (file.length() > maxSpaceLimitInBytes) {
                final CommonDialog dialog = new CommonDialog(context);
                String limit = ImageSizeLimitUtil.formatBytes(maxSpaceLimitInBytes);
                dialog.setContent(String.format(Util.d(""), limit));
                dialog.setLeftAction(R.string.image_size_limit_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returns true as soon as the dialog is shown, without waiting for the user to
                // tap.
                return true;
            }
            return false;
        } catch (Exception e) {
            // Any failure is printed and reported as false, so callers carry on as if the image
            // fit.
            e.printStackTrace();
            return false;
        }
    }

    public static boolean showDialogIfImageListTooLarge(List<YixinMedia> list, Context context) {
        return showDialogIfImageListTooLarge(list, context, -1);
    }

    public static boolean showDialogIfImageListTooLarge(List<YixinMedia> imageList, Context context, int maxSpaceLimitInBytes) {
        try {
            if (imageList == null || imageList.size() == 0) {
                return false;
            }
            if (context == null) {
                return false;
            }
            if (maxSpaceLimitInBytes <= 0) {
                maxSpaceLimitInBytes = IMAGE_MAX_SIZE;
            }
            List<Integer> sizeOverList = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                YixinMedia media = imageList.get(i);
                // Entries with an empty path and videos are skipped. Missing files are skipped by
                // the exists check. A null entry throws, and the catch turns that into false.
                if (!TextUtils.isEmpty(media.getPath()) && !YixinMediaHelper.isVideo(media)) {
                    File file = new File(media.getPath());
                    if (file.exists() && file.length() > maxSpaceLimitInBytes) {
                        sizeOverList.add(i);
                    }
                }
            }
            if (sizeOverList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int index = 0; index < sizeOverList.size(); index++) {
                    int i = sizeOverList.get(index);
                    // Converts to a one-based position. For example, oversized entries at indices
                    // 0 and 2 are listed as 1 and 3, with the separator only between items.
                    String page = String.valueOf(i+1);
                    sb.append(page);
                    if (index != (sizeOverList.size() - 1)) {
                        sb.append(Util.d(""));
                    }
                }
                String pagesStr = sb.toString();
                String limit = ImageSizeLimitUtil.formatBytes(maxSpaceLimitInBytes);
                // The format receives the position list first, then the limit text.
                String content = String.format(Util.d(""), pagesStr, limit);

                final CommonDialog dialog = new CommonDialog(context);
                dialog.setContent(content);
                dialog.setLeftAction(R.string.image_size_limit_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when no image is over the limit or when an exception was caught.
        return false;
    }

    public static String formatBytes(int maxSpaceLimitInBytes) {
        double sizeText;
        String sizeSuffix;
        // 10,485,760 divides by 1024*1024 to give 10.0. 512,000 is below 1024*1024, so it divides
        // by 1024 to give 500.0. Each branch picks its own suffix.
        if (maxSpaceLimitInBytes >= 1024 * 1024) {
            sizeText = 1.0d * maxSpaceLimitInBytes / (1024 * 1024);
            sizeSuffix = Util.d("");
        } else {
            sizeText = 1.0d * maxSpaceLimitInBytes / (1024);
            sizeSuffix = Util.d("");
        }
        // Locale.getDefault() means the decimal separator follows the device locale.
        String sizeTextStr = String.format(Locale.getDefault(), Util.d(""), sizeText);
        // drop a trailing two-character suffix from the formatted number
        if (sizeTextStr.endsWith(Util.d(""))) {
            sizeTextStr = sizeTextStr.substring(0, sizeTextStr.length() - 2);
        }
        return sizeTextStr + sizeSuffix;
    }
}
