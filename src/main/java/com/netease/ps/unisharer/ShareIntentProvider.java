/*
 * Builds ACTION_SEND intents from ShareContent and turns each resolved activity into a ShareTarget
 * that launches it directly. genShareIntent picks the MIME type and text extras by content type.
 * Outside zoom mode it also writes the image or thumbnail as a JPEG under the app files directory
 * and attaches a FileProvider content URI. share builds that full intent, grants read access to
 * the target package and starts the activity. Packages listed in a resource array are skipped.
 */
package com.netease.ps.unisharer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.netease.ps.widget.Logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ShareIntentProvider extends ShareProvider {

    protected Context mContext;
    /**
     * Read once from resources; resolve returns null for activities of these packages.
     */
    private List<String> mDisabledPackages;

    public ShareIntentProvider(Context context) {
        mContext = context;
        mDisabledPackages = Arrays.asList(context.getResources().getStringArray(R.array.ntes_ps_unisharer__disabled_package));
    }

    /**
     * Passes a null ResolveInfo, so callers must pass shareTargetZoom as true, because the
     * non-zoom path reads the package name from resolveInfo.
     */
    public static Intent genShareIntent(Context context, ShareContent content,
                                        boolean shareTargetZoom) {
        return genShareIntent(context, content, shareTargetZoom, null);
    }

    public static Intent genShareIntent(Context context, ShareContent content,
                                        boolean shareTargetZoom, ResolveInfo resolveInfo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // PLAIN sends desc as text, while WEB and IMAGE send altText. Any other type gets no MIME
        // type and no text, only the title extras.
        if (content.contentType == ShareContent.ContentType.PLAIN) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content.desc);
            // sms_body repeats the text under the key that messaging apps read.
            intent.putExtra("sms_body", content.desc);
        } else if (content.contentType == ShareContent.ContentType.WEB) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content.altText);
            intent.putExtra("sms_body", content.altText);
        } else if (content.contentType == ShareContent.ContentType.IMAGE) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, content.altText);
            intent.putExtra("sms_body", content.altText);
            Bitmap image = content.image;
            if (image == null)
                throw new RuntimeException("You must specify image field for image type");
            // Zoom mode writes no file; ShareResolver uses it only to query matching activities.
            if (!shareTargetZoom) {
                Uri uri = getImageProviderUri(context, image, "image.jpg");
                if (uri != null)
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }

        // When no stream is attached yet outside zoom mode, the image is attached, or the thumb if
        // there is no image. This is skipped when the target package is in the
        // extra-stream-disabled list. For IMAGE this path runs only when writing the image failed.
        if (!intent.hasExtra(Intent.EXTRA_STREAM) && !shareTargetZoom) {
            String[] packageNames = context.getResources().getStringArray(R.array.ntes_ps_unisharer__extra_stream_disabled_package);
            String packageName = resolveInfo.activityInfo.packageName;
            if (!Arrays.asList(packageNames).contains(packageName)) {
                final Bitmap image = (content.image == null ? content.thumb : content.image);
                if (image != null) {
                    Uri uri = getImageProviderUri(context, image, "thumb.jpg");
                    if (uri != null)
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            }
        }

        // The title goes into both EXTRA_TITLE and EXTRA_SUBJECT for every type.
        intent.putExtra(Intent.EXTRA_TITLE, content.title);
        intent.putExtra(Intent.EXTRA_SUBJECT, content.title);
        return intent;
    }

    /**
     * Compresses the bitmap as JPEG at quality 75 into a fixed file name, which overwrites the
     * previous file of that name. Returns a content URI for the file, or null when writing fails.
     */
    public static Uri getImageProviderUri(Context context, Bitmap image, String fileName) {
        File dir = new File(context.getFilesDir(), "com.netease.ps.unisharer/images");
        // The result of mkdirs is not checked; a missing directory surfaces as an IOException when
        // the stream opens, which leads to a null return.
        dir.mkdirs();
        File f = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(f)) {
            image.compress(Bitmap.CompressFormat.JPEG, 75, out);
        } catch (IOException e) {
            Logging.logStackTrace(e);
            return null;
        }

        return FileProvider.getUriForFile(context, "com.netease.ps.unisharer.fileprovidercompat", f);
    }

    @Override
    public boolean covers(ResolveInfo resolveInfo) {
        // Calling this throws a RuntimeException every time.
        throw new RuntimeException("This provider method should never be called");
    }

    /**
     * Scans the whole disabled list, matching exact package names.
     */
    public boolean inBlacklist(ResolveInfo resolveInfo) {
        boolean t = false;
        for (String disPackage : mDisabledPackages) {
            if (disPackage.equals(resolveInfo.activityInfo.packageName))
                t = true;
        }
        return t;
    }

    @Override
    public ShareTarget resolve(final ShareContent content, final ResolveInfo resolveInfo) {

        // Skip activities of disabled packages
        if (inBlacklist(resolveInfo))
            return null;

        return new ShareTarget() {
            @Override
            public Drawable getIcon() {
                return resolveInfo.activityInfo.loadIcon(mContext.getPackageManager());
            }

            @Override
            public String getIdentifier() {
                // The identifier is the component's short flattened name, which serves as the
                // Storage key and is compared against the topped list.
                ComponentName cn = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                return cn.flattenToShortString();
            }

            @Override
            public String getName() {
                return resolveInfo.activityInfo.loadLabel(mContext.getPackageManager()).toString();
            }

            @Override
            public void share() {
                ComponentName name = new ComponentName(
                        resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                // The intent is built only when this target is picked, so image files are written
                // at that point.
                Intent intent = genShareIntent(mContext, content, false, resolveInfo);
                if (intent != null) {
                    intent = new Intent(intent);
                    intent.setComponent(name);
                    if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                        // Read access to the stream URI is granted to the package explicitly and
                        // also through the intent flag. NEW_TASK is added only in this branch.
                        mContext.grantUriPermission(
                                resolveInfo.activityInfo.packageName,
                                (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM),
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(intent);
                }
            }
        };
    }
}
