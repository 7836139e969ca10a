/*
 * Builds a link preview (title, image and a description string) on a background thread and hands
 * it back through LiveData. start sends hosts that end in either of two decoded suffixes to
 * parseCbgLink, which asks the feed repository for equipment info. When that gives nothing, start
 * falls back to parseNormalLink, which downloads the page with Jsoup and reads the title and
 * attributes of elements matched by decoded selectors. With needSave set, the image is downloaded
 * through Glide and moved to a cache path named by the MD5 of its URL. Every method first offers
 * its call to the patch proxy and returns the patched result when one is supported.
 */
package com.netease.gl.servicefeed.feed.helper.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.repo.UserFeedInfoRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Connection;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import org.jsoup.Jsoup;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;

public class GetLinkTitleAndImgTask {

    /**
     * Read by every method and passed to the patch proxy, which decides whether a replacement body
     * runs instead of the code below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "";

    /**
     * Returns the LiveData at once and fills it later from the subscriber, so observers get either
     * a result or null. Null comes on an error or when neither parser produced anything.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<GetLinkTitleAndImgTaskResult> start(Context context, String linkUrl, boolean needSave) {
        ChangeQuickRedirect changeQuickRedirect = GetLinkTitleAndImgTask.changeQuickRedirect;
        Class<?>[] clsArr = {Context.class, String.class, Boolean.TYPE};
        // The boolean is boxed as a Byte of 1 or 0 to fit the proxy's Object array, while the
        // declared parameter type stays Boolean.TYPE.
        Object[] objArr = {context, linkUrl, new Byte(needSave ? (byte) 1 : (byte) 0)};
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 104331, clsArr, MutableLiveData.class);
        if (patchProxy.isSupported) {
            return (MutableLiveData) patchProxy.result;
        }
        MutableLiveData<GetLinkTitleAndImgTaskResult> data = new MutableLiveData<>();
        // Because of subscribeOn, this callable runs on the background scheduler, which keeps the
        // blocking network, repository and Glide work off the caller's thread.
        Rx2Creator.createObservable(() -> {
            ChangeQuickRedirect sc = GetLinkTitleAndImgTask.changeQuickRedirect;
            Class<?>[] sp = {String.class, Context.class, Boolean.TYPE};
            PatchProxyResult pr = PatchProxy.proxy(new Object[]{linkUrl, context, new Byte(needSave ? (byte) 1 : (byte) 0)}, this, sc, false, 104342, sp, GLResult.class);
            if (pr.isSupported) {
                return (GLResult) pr.result;
            }
            Uri parse = Uri.parse(linkUrl);
            GetLinkTitleAndImgTaskResult result = null;
            // A URL with no authority part has a null host; for example, "example.com/page" with
            // no scheme skips the repository lookup and goes straight to the generic parser.
            if (parse != null && parse.getHost() != null && (parse.getHost().endsWith(Util.decode("")) || parse.getHost().endsWith(Util.decode("")))) {
                result = parseCbgLink(linkUrl);
            }
            // This also covers a repository failure, since parseCbgLink turns any throwable into
            // null.
            if (result == null) {
                result = parseNormalLink(context, linkUrl, needSave);
            }
            // A null result becomes UNKNOWN, which the subscriber posts as null. An IOException
            // from parseNormalLink skips this line and reaches the error callback instead.
            return result == null ? new GLResult(GLProtoResult.UNKNOWN) : new GLResult(GLProtoResult.SUCCESS, result);
        }).subscribeOn(RxSchedulers.background()).subscribe(result -> {
            ChangeQuickRedirect c2 = GetLinkTitleAndImgTask.changeQuickRedirect;
            Class<?>[] p2 = {MutableLiveData.class, GLResult.class};
            if (!PatchProxy.proxy(new Object[]{data, result}, null, c2, true, 104341, p2, Void.TYPE).isSupported) {
                // postValue is needed because, with no observeOn, this callback runs on the
                // background thread that emitted the result.
                data.postValue(result.isSuccess() ? (GetLinkTitleAndImgTaskResult) result.getSpecific() : null);
            }
        }, e -> {
            ChangeQuickRedirect c2 = GetLinkTitleAndImgTask.changeQuickRedirect;
            Class<?>[] p2 = {MutableLiveData.class, Throwable.class};
            if (!PatchProxy.proxy(new Object[]{data, e}, null, c2, true, 104340, p2, Void.TYPE).isSupported) {
                // Failures also post null, so an observer waiting for a value is not left hanging.
                data.postValue(null);
                Log.e(Util.decode(""), Util.decode(""), e);
            }
        });
        return data;
    }

    /**
     * Makes a synchronous repository call. It returns null when the repository is absent, when no
     * info comes back or when the call throws, so start falls back to the generic parser. The
     * description is always empty here.
     */
    private GetLinkTitleAndImgTaskResult parseCbgLink(String linkUrl) {
        ChangeQuickRedirect changeQuickRedirect = GetLinkTitleAndImgTask.changeQuickRedirect;
        Class<?>[] clsArr = {String.class};
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{linkUrl}, this, changeQuickRedirect, false, 104332, clsArr, GetLinkTitleAndImgTaskResult.class);
        if (patchProxy.isSupported) {
            return (GetLinkTitleAndImgTaskResult) patchProxy.result;
        }
        UserFeedInfoRepo repo = RepoHelper.getUserFeedInfoRepo();
        if (repo != null) {
            try {
                CbgEquipInfo info = repo.getCbgInfoSync(linkUrl);
                if (info != null) {
                    return new GetLinkTitleAndImgTaskResult(info.assembleTitle(), info.getIcon(), "");
                }
            } catch (Throwable e) {
                Log.e(Util.decode(""), Util.decode(""), e);
                return null;
            }
        }
        return null;
    }

    /**
     * Any IOException from the connection is left to propagate, so start's error callback posts
     * null.
     */
    private GetLinkTitleAndImgTaskResult parseNormalLink(Context context, String linkUrl, boolean needSave) throws IOException {
        ChangeQuickRedirect changeQuickRedirect = GetLinkTitleAndImgTask.changeQuickRedirect;
        Class<?>[] clsArr = {Context.class, String.class, Boolean.TYPE};
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{context, linkUrl, new Byte(needSave ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104333, clsArr, GetLinkTitleAndImgTaskResult.class);
        if (patchProxy.isSupported) {
            return (GetLinkTitleAndImgTaskResult) patchProxy.result;
        } else if (context == null || TextUtils.isEmpty(linkUrl)) {
            return null;
        } else {
            // The URL goes through getConnectUrl, which may prepend a decoded prefix before Jsoup
            // connects.
            Connection conn = Jsoup.connect(getConnectUrl(linkUrl));
            conn.header(Util.decode(""), getUserAgent());
            // The 15000 ms limit bounds the connection; on a timeout, get() throws rather than
            // returning a document.
            Document doc = conn.timeout(15000).get();
            if (doc == null) {
                return null;
            }
            Elements metaElements = doc.select(Util.decode(""));
            String imgUrl;
            Iterator<Element> it = metaElements.iterator();
            // Take the first element that carries either of the two image attributes
            while (true) {
                if (!it.hasNext()) {
                    // If no matched element carries either attribute, imgUrl ends up null. The
                    // result then gets an empty image field further down.
                    imgUrl = null;
                    break;
                }
                Element element = it.next();
                // Jsoup returns an empty string for a missing attribute. The first attribute wins;
                // an element with only the second attribute set yields that second value.
                imgUrl = element.attr(Util.decode(""));
                String imgSrc = element.attr(Util.decode(""));
                if (TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(imgSrc)) {
                    continue;
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = imgSrc;
                }
                break;
            }
            // Falls back to the link text itself when the page has no title or an empty one.
            String title = linkUrl;
            if (!TextUtils.isEmpty(doc.title())) {
                title = doc.title();
            }
            Elements desElements = doc.select(Util.decode(""));
            String des = "";
            // Only the first matched element is read. With no match, des stays an empty string
            // rather than null.
            if (desElements != null && desElements.size() > 0) {
                des = desElements.get(0).attr(Util.decode(""));
            }
            // Without an image there is nothing to save, so needSave is ignored in this case.
            if (TextUtils.isEmpty(imgUrl)) {
                return new GetLinkTitleAndImgTaskResult(title, "", des);
            }
            if (!needSave) {
                return new GetLinkTitleAndImgTaskResult(title, imgUrl, des);
            }
            // The application context is given to Glide so the download is not tied to the
            // lifecycle of an Activity passed in by the caller.
            Context appContext = context.getApplicationContext();
            // savePicture returns either the target path or null, and that value goes in the third
            // constructor position.
            return new GetLinkTitleAndImgTaskResult(title, imgUrl, savePicture(appContext, imgUrl, getCacheLinkImgFilePath(appContext, imgUrl)), des);
        }
    }

    /**
     * Joins three parts with a decoded separator: a decoded token, a decoded prefix plus the app
     * version name, and the payment SDK's user agent. A null version name is concatenated as the
     * text "null".
     */
    private String getUserAgent() {
        ChangeQuickRedirect changeQuickRedirect = GetLinkTitleAndImgTask.changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104335, new Class[0], String.class);
        if (patchProxy.isSupported) {
            return (String) patchProxy.result;
        }
        List<String> uaList = new ArrayList<>();
        uaList.add(Util.decode(""));
        uaList.add(Util.decode("") + getAppVersionName(AppProfile.getContext()));
        uaList.add(EpayHelper.userAgentForUEPay(AppProfile.getContext()));
        return StringUtil.join(uaList, Util.decode(""));
    }

    /**
     * An empty link, or one that already starts with the decoded prefix, passes through unchanged.
     * Any other link gets the prefix prepended.
     */
    private String getConnectUrl(String linkUrl) {
        ChangeQuickRedirect changeQuickRedirect = GetLinkTitleAndImgTask.changeQuickRedirect;
        Class<?>[] clsArr = {String.class};
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{linkUrl}, this, changeQuickRedirect, false, 104334, clsArr, String.class);
        if (patchProxy.isSupported) {
            return (String) patchProxy.result;
        } else {
            return TextUtils.isEmpty(linkUrl) || linkUrl.startsWith(Util.decode("")) ? linkUrl : Util.decode("") + linkUrl;
        }
    }

    /**
     * Blocks on Glide's download future until the file is ready, so it belongs on a background
     * thread, as start arranges. It then moves Glide's file to targetPath.
     */
    public String savePicture(@NonNull Context context, @NonNull String imgUrl, @NonNull String targetPath) {
        ChangeQuickRedirect changeQuickRedirect = GetLinkTitleAndImgTask.changeQuickRedirect;
        Class<?>[] clsArr = {Context.class, String.class, String.class};
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{context, imgUrl, targetPath}, this, changeQuickRedirect, false, 104339, clsArr, String.class);
        if (patchProxy.isSupported) {
            return (String) patchProxy.result;
        }
        try {
            File resourceFile = Glide.with(context).download(imgUrl).submit().get();
            // renameTo can fail, for example when the target directory is missing or lies on
            // another filesystem. That case returns null rather than a path that does not exist.
            if (!resourceFile.renameTo(new File(targetPath))) {
                return null;
            }
            return targetPath;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads versionName from the app's own package info. It returns null only if the package
     * manager cannot find the package.
     */
    public static String getAppVersionName(Context context) {
        ChangeQuickRedirect changeQuickRedirect = GetLinkTitleAndImgTask.changeQuickRedirect;
        Class<?>[] clsArr = {Context.class};
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 104336, clsArr, String.class);
        if (patchProxy.isSupported) {
            return (String) patchProxy.result;
        }
        try {
            String packageName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a string from decoded pieces, the app version name and the Android release.
     */
    private static String getUserAgent(Context context) {
        String userAgent;
        String end = Util.decode("");
        ChangeQuickRedirect changeQuickRedirect = GetLinkTitleAndImgTask.changeQuickRedirect;
        Class<?>[] clsArr = {Context.class};
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 104337, clsArr, String.class);
        if (patchProxy.isSupported) {
            return (String) patchProxy.result;
        }
        try {
            String packageName = context.getPackageName();
            String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            userAgent = Util.decode("") + versionName + Util.decode("") + Build.VERSION.RELEASE + end;
        } catch (Exception e) {
            userAgent = Util.decode("") + Build.VERSION.RELEASE + end;
        }
        return userAgent;
    }

    /**
     * The path is the link-image directory from AppProfile's context plus the MD5 hex of the image
     * URL. The same URL therefore always maps to the same file name.
     */
    public static String getCacheLinkImgFilePath(Context context, String imgUrl) {
        ChangeQuickRedirect changeQuickRedirect = GetLinkTitleAndImgTask.changeQuickRedirect;
        Class<?>[] clsArr = {Context.class, String.class};
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{context, imgUrl}, null, changeQuickRedirect, true, 104338, clsArr, String.class);
        return patchProxy.isSupported ? (String) patchProxy.result : GodLikeTargetDirCreatorHelper.INSTANCE.getLinkImgDir(AppProfile.getContext()) + MD5.strHex(imgUrl);
    }
}
