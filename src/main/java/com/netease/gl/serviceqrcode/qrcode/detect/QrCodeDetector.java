/*
 * Decodes QR codes from an image URL, a file path or a content Uri, and offers direct synchronous
 * decode calls. Each single-result decode goes to the newer detection SDK when
 * QrCodeConfigManager.isSupportNew is true and to QrCodeDetectorV1 otherwise. The Observable
 * variants wrap one value, decode inside map on a background scheduler and deliver on the Android
 * main thread. The URL variant fails the stream on any problem, while the path and Uri variants
 * emit an empty string instead. Multi-code decoding always uses the SDK and turns each non-null
 * QrCodeResult into a QrCodeDetectResult holding the content, code rectangle and bitmap size.
 * stopDecodeBitmap signals only the V1 decoder, through its static stop flag.
 */
package com.netease.gl.serviceqrcode.qrcode.detect;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceqrcode.detect.IQrCodeDetector;
import com.netease.gl.serviceqrcode.detect.QrCodeDetectResult;
import com.netease.gl.serviceqrcode.qrcode.QrCodeConfigManager;
import com.netease.qrcode.core.QrCodeDetectAPI;
import com.netease.qrcode.core.QrCodeResult;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QrCodeDetector implements IQrCodeDetector {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public Observable<String> scanImgByUrl(@NonNull final Activity activity, @NonNull final String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, url}, this, changeQuickRedirect, false, 118133, new Class[]{Activity.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        } else {
            // The engine choice is made when map runs at subscription time, not when this
            // Observable is built, so an override set in between still applies.
            return Rx2Creator.createObservable(() -> url).onTerminateDetach().map(url1 -> {
                PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{activity, url, url1}, null, changeQuickRedirect, true, 118141, new Class[]{Activity.class, String.class, String.class}, String.class);
                if (mapResult.isSupported) {
                    return (String) mapResult.result;
                }
                String ret;
                // The download blocks inside map on the thread made by subscribeOn; a null file
                // fails the stream with a NullPointerException used as the error signal.
                File getFile = (File) GLImageLoader.build(activity).asFile().options().download(url);
                String errorMessage = Util.d("");
                if (getFile == null) {
                    throw new NullPointerException(errorMessage);
                }
                if (QrCodeConfigManager.getInstance().isSupportNew()) {
                    ret = QrCodeDetectAPI.Companion.getSInstance().detectFromPathS(getFile.getPath());
                } else {
                    ret = QrCodeDetectorV1.decodeBitmap(getFile.getPath());
                }
                // Unlike the path and Uri variants, finding no code fails the stream instead of
                // emitting an empty string.
                if (ret == null) {
                    throw new NullPointerException(errorMessage);
                }
                Uri uri = Uri.parse(ret);
                // A decoded string whose scheme matches neither of the two accepted values fails
                // the stream instead of being emitted.
                boolean isValidScheme = TextUtils.equals(uri.getScheme(), Util.d("")) || TextUtils.equals(uri.getScheme(), Util.d(""));
                if (!isValidScheme) {
                    throw new NullPointerException(Util.d(""));
                }
                return ret;
            }).timeout(10000 + 6000, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Override
    @NonNull
    public Observable<String> scanImgByPath(@NonNull final String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 118132, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        } else {
            // The source just emits path, so path and s hold the same string; the SDK branch reads
            // path and the V1 branch reads s.
            return Rx2Creator.createObservable(() -> path).onTerminateDetach().map(s -> {
                PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{path, s}, null, changeQuickRedirect, true, 118142, new Class[]{String.class, String.class}, String.class);
                if (mapResult.isSupported) {
                    return (String) mapResult.result;
                }
                String ret;
                if (QrCodeConfigManager.getInstance().isSupportNew()) {
                    ret = QrCodeDetectAPI.Companion.getSInstance().detectFromPathS(path);
                } else {
                    ret = QrCodeDetectorV1.decodeBitmap(s);
                }
                // A null or empty result becomes "", so subscribers get onNext("") rather than an
                // error when no code is found.
                if (TextUtils.isEmpty(ret)) {
                    ret = "";
                }
                return ret;
            }).onTerminateDetach().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Override
    @NonNull
    public Observable<String> scanImgByUri(@NonNull final Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 118131, new Class[]{Uri.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        } else {
            return Rx2Creator.createObservable(() -> uri).onTerminateDetach().map(uri1 -> {
                PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{uri, uri1}, null, changeQuickRedirect, true, 118143, new Class[]{Uri.class, Uri.class}, String.class);
                if (mapResult.isSupported) {
                    return (String) mapResult.result;
                }
                String ret;
                if (QrCodeConfigManager.getInstance().isSupportNew()) {
                    // Mirrors scanImgByPath for a Uri: the SDK decodes the Uri directly and V1
                    // receives the emitted copy.
                    ret = QrCodeDetectAPI.Companion.getSInstance().detectFromUriS(uri);
                } else {
                    ret = QrCodeDetectorV1.decodeBitmap(uri1);
                }
                // A null or empty result again becomes "" instead of an error.
                if (TextUtils.isEmpty(ret)) {
                    ret = "";
                }
                return ret;
            }).onTerminateDetach().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Override
    @Nullable
    public String decodeBitmap(@NonNull String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 118134, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (QrCodeConfigManager.getInstance().isSupportNew()) {
            return QrCodeDetectAPI.Companion.getSInstance().detectFromPathS(filePath);
        } else {
            return QrCodeDetectorV1.decodeBitmap(filePath);
        }
    }

    @Override
    @Nullable
    public String decodeBitmap(@NonNull String filePath, int maxSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath, new Integer(maxSize)}, this, changeQuickRedirect, false, 118135, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (QrCodeConfigManager.getInstance().isSupportNew()) {
            // maxSize is passed unchanged to whichever decoder is chosen, and that decoder defines
            // its meaning.
            return QrCodeDetectAPI.Companion.getSInstance().detectFromPathS(filePath, maxSize);
        } else {
            return QrCodeDetectorV1.decodeBitmap(filePath, maxSize);
        }
    }

    @Override
    @NonNull
    public List<QrCodeDetectResult> decodeBitmapMulti(@NonNull String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 118137, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Unlike the single-result methods, this ignores isSupportNew and always calls the SDK.
        List<QrCodeResult> res_sdk_l = QrCodeDetectAPI.Companion.getSInstance().detectFromPathL(filePath);
        List<QrCodeDetectResult> res_l = new ArrayList<>();
        // Null items are skipped, so the result can be shorter than the SDK list; an empty SDK
        // list yields an empty list, not null.
        if (!res_sdk_l.isEmpty()) {
            Iterator iterator = res_sdk_l.iterator();
            while (iterator.hasNext()) {
                QrCodeResult item = (QrCodeResult) iterator.next();
                if (item != null) {
                    res_l.add(new QrCodeDetectResult(item.getContent(), item.getCodeX(), item.getCodeY(), item.getCodeWidth(), item.getCodeHeight(), item.getBitmapWidth(), item.getBitmapHeight()));
                }
            }
        }
        return res_l;
    }

    @Override
    @NonNull
    public List<QrCodeDetectResult> decodeBitmapMulti(@NonNull String filePath, int maxSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath, new Integer(maxSize)}, this, changeQuickRedirect, false, 118136, new Class[]{String.class, Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Same conversion as the single-argument overload, with maxSize passed straight to the
        // SDK.
        List<QrCodeResult> res_sdk_l = QrCodeDetectAPI.Companion.getSInstance().detectFromPathL(filePath, maxSize);
        List<QrCodeDetectResult> res_l = new ArrayList<>();
        if (!res_sdk_l.isEmpty()) {
            Iterator iterator = res_sdk_l.iterator();
            while (iterator.hasNext()) {
                QrCodeResult item = (QrCodeResult) iterator.next();
                if (item != null) {
                    res_l.add(new QrCodeDetectResult(item.getContent(), item.getCodeX(), item.getCodeY(), item.getCodeWidth(), item.getCodeHeight(), item.getBitmapWidth(), item.getBitmapHeight()));
                }
            }
        }
        return res_l;
    }

    @Override
    @NonNull
    public List<QrCodeDetectResult> decodeBitmapMulti(@NonNull Uri imgUri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imgUri}, this, changeQuickRedirect, false, 118139, new Class[]{Uri.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<QrCodeResult> res_sdk_l = QrCodeDetectAPI.Companion.getSInstance().detectFromUriL(imgUri);
        final List<QrCodeDetectResult> res_l = new ArrayList<>();
        // Builds the same QrCodeDetectResult mapping as the path overloads through a lambda that
        // captures res_l, and that lambda has its own patch hook.
        ListUtils.foreach(res_sdk_l, item -> {
            if (PatchProxy.proxy(new Object[]{res_l, item}, null, changeQuickRedirect, true, 118140, new Class[]{List.class, QrCodeResult.class}, Void.TYPE).isSupported) {
                return;
            }
            if (item != null) {
                res_l.add(new QrCodeDetectResult(item.getContent(), item.getCodeX(), item.getCodeY(), item.getCodeWidth(), item.getCodeHeight(), item.getBitmapWidth(), item.getBitmapHeight()));
            }
        });
        return res_l;
    }

    @Override
    public void stopDecodeBitmap() {
        // Sets only V1's static flag and does not reset it; SDK decodes in progress get no signal
        // from here.
        QrCodeDetectorV1.sStopFlag = true;
    }
}
