/*
 * Resolves a MIME type for a file path or Uri: the text after the last dot is looked up in
 * Android's MimeTypeMap, and only when that lookup gives nothing is the file's header read through
 * FileHeaderUtil and matched against an ordered list of signatures. The NotNull variants wrap this
 * lookup and substitute a default chosen by file type when the result is empty or the lookup
 * throws. One lazily created instance serves all callers. Every method except getDefaultMimeType
 * and the constructor first lets a PatchProxy redirect supply its result.
 */
package com.netease.gl.serviceoauth.open;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.file.FileHeaderUtil;
import com.netease.xcrash.Util;

public class OpenSdkMimeTypeUtil implements IOpenSdkMimeTypeUtil {

    /**
     * Passed to every PatchProxy.proxy call below; when the proxy reports isSupported, the method
     * returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static OpenSdkMimeTypeUtil sInstance = null;

    public static OpenSdkMimeTypeUtil getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 117642, new Class[0], OpenSdkMimeTypeUtil.class);
        if (result.isSupported) {
            return (OpenSdkMimeTypeUtil) result.result;
        }
        // The outer test avoids taking the lock once the instance exists; the inner test stops two
        // threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (OpenSdkMimeTypeUtil.class) {
                if (sInstance == null) {
                    sInstance = new OpenSdkMimeTypeUtil();
                }
            }
        }
        return sInstance;
    }

    private OpenSdkMimeTypeUtil() {
    }

    @Override
    public String getDefaultMimeType(@IOpenSdkMimeTypeUtil.FileType int fileType) {
        // Type 11 has its own default; 10 and any unlisted value share the default branch.
        switch (fileType) {
            case 10:
            default:
                return Util.d("");
            case 11:
                return Util.d("");
        }
    }

    @Nullable
    private String getExtensionName(String filename) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filename}, this, changeQuickRedirect, false, 117648, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // Null and empty input both give an empty extension rather than null.
            if (TextUtils.isEmpty(filename)) {
                return "";
            }
            if ((filename != null) && (filename.length() > 0)) {
                // Takes the text after the last dot, so "a/b.JPG" gives "JPG"; with no dot, or
                // with the dot as the last character as in "photo.", the whole input is returned
                // unchanged.
                int dot = filename.lastIndexOf('.');
                if ((dot > -1) && (dot < (filename.length() - 1))) {
                    return filename.substring(dot + 1);
                }
            }
            return filename;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @Nullable
    public String getMimeType(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 117644, new Class[]{Uri.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String mimeType = null;
        try {
            // The whole Uri string is scanned, so the extension comes from the last dot anywhere
            // in it, scheme included; a null Uri is treated as empty.
            String extension = getExtensionName(uri != null ? uri.toString() : "");
            if (extension == null) {
                extension = "";
            }
            // Lower-casing makes "JPG" and "jpg" resolve alike.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            // The content is read only when the extension gives no type; the header is read
            // through the app context's ContentResolver, so AppProfile must already hold a
            // context.
            if (TextUtils.isEmpty(mimeType)) {
                String fileHead = FileHeaderUtil.getFileHeader(uri, AppProfile.getContext().getContentResolver());
                if (!TextUtils.isEmpty(fileHead)) {
                    mimeType = getMimeTypeByFileHead(fileHead);
                }
            }
        } catch (Exception e) {
            // Any failure, including one during the header read, yields null rather than a partly
            // resolved value.
            e.printStackTrace();
            mimeType = null;
        }
        return mimeType;
    }

    @Override
    @Nullable
    public String getMimeType(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 117643, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String mimeType = null;
        try {
            String extension = getExtensionName(path);
            if (extension == null) {
                extension = "";
            }
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            if (TextUtils.isEmpty(mimeType)) {
                // Reads the header directly from the path instead of through a ContentResolver;
                // otherwise this mirrors the Uri overload.
                String fileHead = FileHeaderUtil.getFileHeader(path);
                if (!TextUtils.isEmpty(fileHead)) {
                    mimeType = getMimeTypeByFileHead(fileHead);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mimeType = null;
        }
        return mimeType;
    }

    @Override
    @Nullable
    public String getMimeTypeByFileHead(String fileHead) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileHead}, this, changeQuickRedirect, false, 117645, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String mimeType = "";
        // Signatures are tested in order and the first match wins, so a header that matches two
        // entries gets the earlier type; with no match, or an empty header, the literal empty
        // string is returned, not null.
        if (!TextUtils.isEmpty(fileHead)) {
            if (FileHeaderUtil.isSomeTypeByFileHead(fileHead, Util.d(""))) {
                mimeType = Util.d("");
            } else if (FileHeaderUtil.isSomeTypeByFileHead(fileHead, Util.d(""))) {
                mimeType = Util.d("");
            } else if (FileHeaderUtil.isSomeTypeByFileHead(fileHead, Util.d(""))) {
                mimeType = Util.d("");
            } else if (FileHeaderUtil.isSomeTypeByFileHead(fileHead, Util.d(""))) {
                mimeType = Util.d("");
            } else if (FileHeaderUtil.isSomeTypeByFileHead(fileHead, Util.d(""))) {
                mimeType = Util.d("");
            } else if (FileHeaderUtil.isSomeTypeByFileHead(fileHead, Util.d(""))) {
                mimeType = Util.d("");
            } else if (FileHeaderUtil.isSomeTypeByFileHead(fileHead, Util.d(""))) {
                mimeType = Util.d("");
            }
        }
        return mimeType;
    }

    @Override
    public String getMimeTypeNotNull(Uri uri, @IOpenSdkMimeTypeUtil.FileType int fileType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, new Integer(fileType)}, this, changeQuickRedirect, false, 117647, new Class[]{Uri.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            String mimeTypeUri = getMimeType(uri);
            // Null and empty both count as unresolved, so the caller gets the default for fileType
            // instead.
            if (TextUtils.isEmpty(mimeTypeUri)) {
                mimeTypeUri = getDefaultMimeType(fileType);
            }
            return mimeTypeUri;
        } catch (Exception e) {
            // If resolution throws, the same default is returned.
            e.printStackTrace();
            return getDefaultMimeType(fileType);
        }
    }

    @Override
    public String getMimeTypeNotNull(String path, @IOpenSdkMimeTypeUtil.FileType int fileType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path, new Integer(fileType)}, this, changeQuickRedirect, false, 117646, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            String mimeTypePath = getMimeType(path);
            // Same fallback as the Uri overload, using the path form of getMimeType.
            if (TextUtils.isEmpty(mimeTypePath)) {
                mimeTypePath = getDefaultMimeType(fileType);
            }
            return mimeTypePath;
        } catch (Exception e) {
            e.printStackTrace();
            return getDefaultMimeType(fileType);
        }
    }
}
