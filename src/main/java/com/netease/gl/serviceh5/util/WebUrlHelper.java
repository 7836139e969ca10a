/*
 * Classifies web URLs by host and builds the confirmation dialogs shown around them.
 * isWhiteListUrl accepts hosts from a built-in domain list or a server-configured list, and
 * isRestrictedUrl checks a second configured list. The dialog factories wire their buttons to
 * click tracking, dismissal and a WebComponentLaunchUtil launch. getQueryParam and isDsRoomUrl
 * combine a query test and two patterns to recognise one kind of room page URL.
 */
package com.netease.gl.serviceh5.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import tracking.ViewClickTracker;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebUrlHelper implements CommonHelper {

    /**
     * Built-in domains; each matches itself and any subdomain through hostMatches.
     */
    private final List<String> whiteListHost;

    /**
     * Searched with find inside isDsRoomUrl, and only when from_origin equals cc_live_list.
     */
    private static final String REGEX = "(https|http)://((live.vendor.example)|(dev.live.vendor.example))/ds/*";

    /**
     * Must match the whole URL: optional prefixes, then a /ds/ path of digits and an optional
     * query, so a path /ds/123?x=1 matches while /ds/abc does not.
     */
    private static final String REGEX_1 = "(http(s)?://)(h5\\.)?(dev\\.)?live\\.vendor\\.example/ds/\\d+(?:\\?.+)?";

    private static WebUrlHelper sInstance = null;

    public static WebUrlHelper getInstance() {
        if (sInstance == null) {
            synchronized (WebUrlHelper.class) {
                if (sInstance == null) {
                    sInstance = new WebUrlHelper();
                }
            }
        }
        return sInstance;
    }

    private WebUrlHelper() {
        String[] whiteHostArray = new String[]{"app.vendor.example", "live.vendor.example", "trade.vendor.example", "news-portal.example", "trade-games.example"};
        whiteListHost = Arrays.asList(whiteHostArray);
    }

    @Override
    public boolean isWhiteListUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null && uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }

        if (uri != null && uri.getHost() != null) {
            for (String tmp : whiteListHost) {
                if (hostMatches(uri.getHost(), tmp)) {
                    return true;
                }
            }

            // 添加服务端配置，如果服务端有配置，且当前域命中任意一个则放行
            AppConfigEntity appConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppContextHolder.getContext(), 51);
            // Built-in domains are checked first; the configured list is read only when none of
            // them match, and empty entries between commas are skipped.
            if (appConfigEntity != null && appConfigEntity.getValue() != null) {
                String[] hosts = appConfigEntity.getValue().split(",");
                if (hosts != null) {
                    for (int i = 0; i < hosts.length; i++) {
                        String host = hosts[i];
                        if (!TextUtils.isEmpty(host) && hostMatches(uri.getHost(), host)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Uses only the configured list; an entry matches any host whose text ends with it, whether or
     * not a dot comes before it.
     */
    @Override
    public boolean isRestrictedUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null && uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }

        if (uri != null && uri.getHost() != null) {
            // 服务端配置的域名，当前域命中任意一个则返回 true
            AppConfigEntity appConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppContextHolder.getContext(), 52);
            if (appConfigEntity != null && appConfigEntity.getValue() != null) {
                String[] hosts = appConfigEntity.getValue().split(",");
                if (hosts != null) {
                    for (int i = 0; i < hosts.length; i++) {
                        String host = hosts[i];
                        if (!TextUtils.isEmpty(host) && uri.getHost().endsWith(host)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * The URL is shown as tappable single-line content whose tap is only tracked; the single
     * button tracks the click and dismisses.
     */
    @Override
    public CommonDialog createBlackListDialog(Context context, String url) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(AppContextHolder.getContext().getString(R.string.compmkey_config_dialog_for_black_list_title));

        dialog.setContentAction(url, R.color.link_color, v -> trackViewClick(v));

        dialog.setContentSingLine();

        dialog.setSingleAction(AppContextHolder.getContext().getString(R.string.dialog__ok), R.color.textColorPrimary, v -> dismissOnClick(dialog, v));

        return dialog;
    }

    /**
     * Cannot be cancelled by an outside touch; the right button tracks, dismisses and reopens the
     * URL through WebComponentLaunchUtil.launch(context, url).
     */
    @Override
    public IUnKnownUrlDialog createStillOpenDialog(Context context, String url) {
        UnknownUrlDialog dialog = new UnknownUrlDialog(context, url);
        dialog.setContent(url);
        dialog.setRightAction(AppContextHolder.getContext().getString(R.string.compmkey_config_dialog_for_still_open), v -> dismissAndOpenUrlOnClick(dialog, context, url, v));

        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Same dialog, but outside touch keeps its default; setTitle is a string passed on as the
     * title, and its emptiness is passed as the following flag.
     */
    public IUnKnownUrlDialog createOpenDialog(Context context, String url, String setTitle) {
        UnknownUrlDialog dialog = new UnknownUrlDialog(context, url);
        dialog.setContent(url);
        dialog.setRightAction(AppContextHolder.getContext().getString(R.string.compmkey_config_dialog_for_still_open), v -> dismissAndOpenOnClick(dialog, context, url, setTitle, v));

        return dialog;
    }

    /**
     * The handler's parameter order differs from this method's (themeShare before setTitle,
     * supportTheme before supportShare), and the lambda maps between them, so keep both in step
     * when editing.
     */
    public IUnKnownUrlDialog createOpenWithOptionsDialog(Context context, String url, String title, String subTitle, boolean setTitle, String themeShare, boolean supportShare, boolean supportTheme) {
        UnknownUrlDialog dialog = new UnknownUrlDialog(context, url);
        dialog.setContent(url);
        dialog.setRightAction(AppContextHolder.getContext().getString(R.string.compmkey_config_dialog_for_still_open),
                v -> dismissAndOpenWithOptionsOnClick(dialog, context, url, title, subTitle, themeShare, setTitle, supportTheme, supportShare, v));

        return dialog;
    }

    /**
     * A host equal to the domain, or ending with a dot followed by it, matches; a leading dot on
     * the domain is not doubled, and a host that only shares trailing characters without the dot
     * does not match.
     */
    private static boolean hostMatches(String host, String domain) {
        if (host.equals(domain)) {
            return true;
        }
        return host.endsWith(domain.startsWith(".") ? domain : "." + domain);
    }

    private static void trackViewClick(View v) {
        ViewClickTracker.trackViewOnClick(v);
    }

    private static void dismissOnClick(CommonDialog commonDialog, View v) {
        ViewClickTracker.trackViewOnClick(v);
        commonDialog.dismiss();
    }

    private static void dismissAndOpenOnClick(UnknownUrlDialog dialog, Context context, String url, String setTitle, View v) {
        ViewClickTracker.trackViewOnClick(v);
        dialog.dismiss();

        WebComponentLaunchUtil.launch(context, url, setTitle, TextUtils.isEmpty(setTitle), true, true, true);
    }

    private static void dismissAndOpenWithOptionsOnClick(UnknownUrlDialog dialog, Context context, String url, String title, String subTitle,
                                                         String themeShare, boolean setTitle, boolean supportTheme, boolean supportShare, View v) {
        ViewClickTracker.trackViewOnClick(v);
        dialog.dismiss();

        WebComponentLaunchUtil.launch(context, url, title, subTitle, themeShare, setTitle, supportTheme, supportShare, true);
    }

    private static void dismissAndOpenUrlOnClick(UnknownUrlDialog dialog, Context context, String url, View v) {
        ViewClickTracker.trackViewOnClick(v);
        dialog.dismiss();

        WebComponentLaunchUtil.launch(context, url);
    }

    /**
     * Splits the text after the first ? on &, takes each key as the text before its first =, and
     * returns the raw, undecoded rest; for a=1&b=x=y and name b it returns x=y. Pieces without =
     * never match, and null means not found.
     */
    public String getQueryParam(String url, String name) {
        String queryStr = url.substring(url.indexOf('?') + 1);
        if (!TextUtils.isEmpty(queryStr) && !TextUtils.isEmpty(name)) {
            String[] queryParams = queryStr.split("&");
            if (queryParams != null) {
                for (String queryParam : queryParams) {
                    int tIndex = queryParam.indexOf('=');
                    String key = "";
                    if (tIndex != -1) {
                        key = queryParam.substring(0, tIndex);
                    }
                    if (key.equals(name)) {
                        int equalIndex = queryParam.indexOf('=');
                        return queryParam.substring(equalIndex + 1);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true either when from_origin is cc_live_list and REGEX is found anywhere in the URL,
     * or when the whole URL matches REGEX_1.
     */
    public boolean isDsRoomUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Pattern pattern = Pattern.compile(REGEX);
        Matcher domainMatcher = pattern.matcher(url);
        String fromOrigin = getQueryParam(url, "from_origin");
        // from_origin is tested before find is called, so the first pattern is only searched when
        // the parameter is present.
        if (!TextUtils.isEmpty(fromOrigin) && domainMatcher.find() && TextUtils.equals(fromOrigin, "cc_live_list")) {
            return true;
        }

        Pattern pattern1 = Pattern.compile(REGEX_1);
        Matcher domainMatcher1 = pattern1.matcher(url);
        return domainMatcher1.matches();

    }

}
