/*
 * Corrects metadata on a YixinImage in place. It sets the mime type from the file's header bytes,
 * fills in image dimensions from the file when they are missing, and swaps a video's width and
 * height when its rotation is a quarter or three-quarter turn. Every method first offers its call
 * to PatchProxy through the shared static changeQuickRedirect and runs its own body only when the
 * proxy result is not supported. The void methods ignore null input, print and swallow any
 * Exception, and write fields only when the value they derive passes their checks.
 * fixVideoWidthHeightByRotaton takes its numbers from the path-based
 * getFixVideoWidthHeightByRotaton, while the overload with a Context reads the media's Uri
 * instead.
 */
package com.netease.gl.geo;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.util.BitmapUtil;
import com.netease.gl.geo.util.FileHeaderUtil;
import com.netease.xcrash.Util;

public class FixImageOrVideoParamUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void fixApplicationMimeType(YixinImage media) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Starts true and is cleared when the stored mime type gives no reason to read the file.
        boolean needsCheck = true;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = YixinImage.class;
        if (!PatchProxy.proxy(new Object[]{media}, null, redirect, true, 72953, paramTypes, Void.TYPE).isSupported && media != null) {
            try {
                // Videos and media without a path are skipped, so only still images with a file
                // are examined.
                if (!media.isVideo() && !TextUtils.isEmpty(media.getPath())) {
                    String oldMimeType = media.getMimeType();
                    // An empty stored type, or one that does not begin with the prefix from
                    // Util.d, means the header is never read.
                    if (TextUtils.isEmpty(oldMimeType) || !oldMimeType.startsWith(Util.d(""))) {
                        needsCheck = false;
                    }
                    if (needsCheck) {
                        // Reads the file's header to get the type the bytes actually show, rather
                        // than the declared one.
                        String realMimeType = FileHeaderUtil.getFileHeader(media.getPath());
                        if (!TextUtils.isEmpty(realMimeType)) {
                            // The four checks run in order and the first match sets the mime type;
                            // if the header matches none of them, or the header read is empty, the
                            // stored type stays as it was.
                            if (FileHeaderUtil.isSomeTypeByFileHead(realMimeType, Util.d(""))) {
                                media.setMimeType(Util.d(""));
                            } else if (FileHeaderUtil.isSomeTypeByFileHead(realMimeType, Util.d(""))) {
                                media.setMimeType(Util.d(""));
                            } else if (FileHeaderUtil.isSomeTypeByFileHead(realMimeType, Util.d(""))) {
                                media.setMimeType(Util.d(""));
                            } else if (FileHeaderUtil.isSomeTypeByFileHead(realMimeType, Util.d(""))) {
                                media.setMimeType(Util.d(""));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the file is printed and ignored, leaving the media
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    public static void fixFakeGifMimeType(YixinImage image) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean needsCheck = true;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = YixinImage.class;
        if (!PatchProxy.proxy(new Object[]{image}, null, redirect, true, 72952, paramTypes, Void.TYPE).isSupported && image != null) {
            try {
                // There is no isVideo check here, so videos with a path whose type contains the
                // marker are examined too.
                if (!TextUtils.isEmpty(image.getPath())) {
                    String mimeType = image.getMimeType();
                    // The header is read only when the stored type is non-empty and contains the
                    // marker string from Util.d.
                    if (TextUtils.isEmpty(mimeType) || !mimeType.contains(Util.d(""))) {
                        needsCheck = false;
                    }
                    if (needsCheck) {
                        String realMimeType = FileHeaderUtil.getFileHeader(image.getPath());
                        // If the header still matches the first type, the declared type is treated
                        // as correct and nothing changes; otherwise the next three checks run in
                        // order.
                        if (!TextUtils.isEmpty(realMimeType) && !FileHeaderUtil.isSomeTypeByFileHead(realMimeType, Util.d(""))) {
                            // The first matching type replaces the stored one; a header matching
                            // none of the three leaves the mime type as it was.
                            if (FileHeaderUtil.isSomeTypeByFileHead(realMimeType, Util.d(""))) {
                                image.setMimeType(Util.d(""));
                            } else if (FileHeaderUtil.isSomeTypeByFileHead(realMimeType, Util.d(""))) {
                                image.setMimeType(Util.d(""));
                            } else if (FileHeaderUtil.isSomeTypeByFileHead(realMimeType, Util.d(""))) {
                                image.setMimeType(Util.d(""));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void fixImageWidthAndHeightIfZero(YixinImage image) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = YixinImage.class;
        if (!PatchProxy.proxy(new Object[]{image}, null, redirect, true, 72954, paramTypes, Void.TYPE).isSupported && image != null) {
            try {
                // Runs only for non-video media with a path when at least one dimension is zero or
                // negative; positive dimensions are never overwritten.
                if (!image.isVideo() && !TextUtils.isEmpty(image.getPath()) && (image.getWidth() <= 0 || image.getHeight() <= 0)) {
                    // Dimensions come from the image file at the path; a null pair leaves the
                    // media unchanged.
                    Pair<Integer, Integer> pair = BitmapUtil.getImageWidthHeight(image.getPath());
                    if (pair != null) {
                        int newImageWidth = pair.first.intValue();
                        int newImageHeight = pair.second.intValue();
                        // Both values must be nonzero, so a result such as 0 by 600 keeps the old
                        // width and height rather than writing half of a size.
                        if (newImageWidth != 0 && newImageHeight != 0) {
                            image.setWidth(newImageWidth);
                            image.setHeight(newImageHeight);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void fixVideoWidthHeightByRotaton(YixinImage media) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = YixinImage.class;
        // Non-video media return before any file is opened.
        if (!PatchProxy.proxy(new Object[]{media}, null, redirect, true, 72949, paramTypes, Void.TYPE).isSupported && media != null && media.isVideo()) {
            try {
                // Null comes back for any failure in the helper, and then nothing is written.
                int[] resultArray = getFixVideoWidthHeightByRotaton(media);
                if (resultArray != null) {
                    // Only a two-element array is trusted, read as width then height.
                    if (resultArray.length == 2) {
                        int newWidth = resultArray[0];
                        int newHeight = resultArray[1];
                        // A zero in either slot leaves the stored dimensions untouched.
                        if (newWidth != 0 && newHeight != 0) {
                            media.setWidth(newWidth);
                            media.setHeight(newHeight);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    public static int[] getFixVideoWidthHeightByRotaton(Context context, YixinImage media) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[0] = Context.class;
        paramTypes[1] = YixinImage.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, media}, null, redirect, true, 72951, paramTypes, int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        // Start at 0 and are replaced below when the metadata parses.
        int width = 0;
        int height = 0;
        try {
            // Null or non-video media give null, which callers read as no correction.
            if (media == null || !media.isVideo()) {
                return null;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Reads the media through the Context's content resolution of its Uri, instead of a
            // file path.
            retriever.setDataSource(context, media.getUri());
            String widthStr = retriever.extractMetadata(18);
            String heightStr = retriever.extractMetadata(19);
            // A missing or non-numeric value makes Integer.valueOf throw, which reaches the catch
            // and returns null.
            int rotation = Integer.valueOf(retriever.extractMetadata(24)).intValue();
            // A rotation of 90 or 270 swaps the stored pair, so a 1920 by 1080 stream with
            // rotation 90 yields {1080, 1920}; 0, 180 or any other value keeps the stored order.
            if (rotation == 90 || rotation == 270) {
                width = Integer.valueOf(heightStr).intValue();
                height = Integer.valueOf(widthStr).intValue();
            } else {
                width = Integer.valueOf(widthStr).intValue();
                height = Integer.valueOf(heightStr).intValue();
            }
            retriever.release();
            return new int[]{width, height};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static int[] getFixVideoWidthHeightByRotaton(YixinImage media) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = YixinImage.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{media}, null, redirect, true, 72950, paramTypes, int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        int width = 0;
        int height = 0;
        try {
            if (media == null || !media.isVideo()) {
                return null;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Same steps as the Context overload, but the source is opened by the media's file
            // path; a bad path throws and leads to null.
            retriever.setDataSource(media.getPath());
            String widthStr = retriever.extractMetadata(18);
            String heightStr = retriever.extractMetadata(19);
            int rotation = Integer.valueOf(retriever.extractMetadata(24)).intValue();
            if (rotation == 90 || rotation == 270) {
                width = Integer.valueOf(heightStr).intValue();
                height = Integer.valueOf(widthStr).intValue();
            } else {
                width = Integer.valueOf(widthStr).intValue();
                height = Integer.valueOf(heightStr).intValue();
            }
            retriever.release();
            return new int[]{width, height};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
