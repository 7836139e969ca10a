/*
 * Decides how the H5 layer treats a URL and builds the confirmation dialogs for it. A lazily
 * created singleton answers URL questions: whether a link fits the isCCLiveListUrl patterns, and
 * whether its host falls in a blacklist (remote config entry 52) or a whitelist (a fixed host list
 * plus config entry 51). The create methods return a dialog for the verdict; on the unknown-URL
 * dialogs the confirm button dismisses and then launches a web page, while the blacklist dialog's
 * button only dismisses. Every method except isHostInDomain first offers the call to the Robust
 * patch proxy and returns the patch's result when it reports the call as supported.
 */
package com.netease.gl.serviceh5.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigDialogHelper implements IConfigDialogHelper {
    private static final String REGEX = ("");
    private static final String REGEX_1 = ("");
    // Robust hot-patch redirect; when a patch handles a call, its result is used instead
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ConfigDialogHelper sInstance;

    /**
     * Hosts built from encoded strings; isInWhiteList checks each one through isHostInDomain
     * before reading any remote config.
     */
    private final List<String> whiteListHost = Arrays.asList(
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d("")
    );

    private ConfigDialogHelper() {

    }

    /**
     * The instance is created on first use; the second null test inside the class lock stops two
     * threads that both saw null from each building their own instance.
     */
    public static ConfigDialogHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 112387,
                new Class[0], ConfigDialogHelper.class);
        if (result.isSupported) {
            return (ConfigDialogHelper) result.result;
        }
        if (sInstance == null) {
            synchronized (ConfigDialogHelper.class) {
                if (sInstance == null) {
                    sInstance = new ConfigDialogHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean isCCLiveListUrl(String mUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mUrl}, this, changeQuickRedirect, false, 112388,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An empty or null URL returns false at once, without compiling either pattern.
        if (!TextUtils.isEmpty(mUrl)) {
            Pattern fp1 = Pattern.compile(Util.d(""));
            Matcher matcherp1 = fp1.matcher(mUrl);
            String cc = getUrlParam(mUrl, Util.d(""));
            // The first rule needs all three conditions: the parameter exists, its value equals an
            // encoded constant, and the first pattern is found anywhere in the URL (find). The
            // parameter test runs first, so find only runs when the parameter is present.
            if (!TextUtils.isEmpty(cc) && matcherp1.find() && TextUtils.equals(cc, Util.d(""))) {
                return true;
            } else {
                // Fallback rule: the second pattern must match the whole URL (matches, not find),
                // so a partial hit here gives false.
                Pattern fp2 = Pattern.compile(Util.d(""));
                Matcher matcherp2 = fp2.matcher(mUrl);
                if (matcherp2.matches()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isInBlackList(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 112389,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A scheme-less input such as "host/path" parses with no host, so an encoded prefix is
        // added and the text reparsed so that getHost can return a value.
        Uri uri = Uri.parse(url);
        if (uri != null && uri.getScheme() == null) {
            uri = Uri.parse(Util.d("") + url);
        }

        if (uri != null && uri.getHost() != null) {
            AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 52);
            if (configEntity != null && configEntity.getValue() != null) {
                // Config entry 52 holds hosts joined by an encoded separator; empty pieces are
                // skipped, and a missing entry or value means nothing is blacklisted.
                String[] hosts = configEntity.getValue().split(Util.d(""));
                if (hosts != null) {
                    for (int i = 0; i < hosts.length; i++) {
                        if (!TextUtils.isEmpty(hosts[i])) {
                            // This is a plain suffix test with no dot boundary: the entry "b.com"
                            // matches host "a.b.com" and also "ab.com".
                            if (uri.getHost().endsWith(hosts[i])) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isInWhiteList(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 112390,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same scheme repair as isInBlackList, so scheme-less input is judged by its host.
        Uri uri = Uri.parse(url);
        if (uri != null && uri.getScheme() == null) {
            uri = Uri.parse(Util.d("") + url);
        }

        if (uri != null && uri.getHost() != null) {

            // The fixed list wins first; config entry 51 is read only when none of those hosts
            // matches.
            for (String host : whiteListHost) {
                if (isHostInDomain(uri.getHost(), host)) {
                    return true;
                }
            }

            AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 51);
            if (configEntity != null && configEntity.getValue() != null) {
                String[] hosts = configEntity.getValue().split(Util.d(""));
                if (hosts != null) {
                    for (int i = 0; i < hosts.length; i++) {
                        if (!TextUtils.isEmpty(hosts[i])) {
                            if (isHostInDomain(uri.getHost(), hosts[i])) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A leading dot means subdomains only; otherwise the domain itself or a dot-bounded subdomain.
     * Example: ".b.com" matches "a.b.com" but not "b.com"; "b.com" matches "b.com" and "a.b.com"
     * but not "ab.com". An empty host or domain gives false.
     */
    private static boolean isHostInDomain(String host, String domain) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) {
            return false;
        }
        if (domain.startsWith(".")) {
            return host.endsWith(domain);
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    @Override
    public CommonDialog createBlackListDialog(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 112392,
                new Class[]{Context.class, String.class}, CommonDialog.class);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(AppProfile.getContext().getString(R.string.compmkey_config_dialog_for_black_list_title));
        // The URL is shown in link colour on a single line; tapping it only records the click.
        dialog.setContentAction(url, R.color.link_color, (View v) -> ViewClickTracker.track(v));
        dialog.setContentSingLine();
        dialog.setSingleAction(AppProfile.getContext().getString(R.string.dialog__ok), R.color.textColorPrimary, (View v) -> {
            ViewClickTracker.track(v);
            // A patch can take over the button; the dialog is dismissed only when no patch reports
            // the click as handled.
            if (!PatchProxy.proxy(new Object[]{dialog, v}, null, changeQuickRedirect, true, 112401,
                    new Class[]{CommonDialog.class, View.class}, void.class).isSupported) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    @Override
    public IUnKnownUrlDialog createCommonUrlDialog(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 112393,
                new Class[]{Context.class, String.class}, IUnKnownUrlDialog.class);
        if (result.isSupported) {
            return (IUnKnownUrlDialog) result.result;
        }
        // The right-hand "still open" button dismisses the dialog first and then opens the URL
        // through WebLaunchUtil.
        UnknownUrlDialog dialog = new UnknownUrlDialog(context, url);
        dialog.setContent(url);
        dialog.setRightAction(AppProfile.getContext().getString(R.string.compmkey_config_dialog_for_still_open), (View v) -> {
            ViewClickTracker.track(v);
            if (!PatchProxy.proxy(new Object[]{dialog, context, url, v}, null, changeQuickRedirect, true, 112400,
                    new Class[]{UnknownUrlDialog.class, Context.class, String.class, View.class}, void.class).isSupported) {
                dialog.dismiss();
                WebLaunchUtil.getInstance().launch(context, url);
            }
        });
        return dialog;
    }

    @Override
    public IUnKnownUrlDialog createCommonUrlDialog(Context context, String url,
                                                   String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, title}, this, changeQuickRedirect, false, 112395,
                new Class[]{Context.class, String.class, String.class}, IUnKnownUrlDialog.class);
        if (result.isSupported) {
            return (IUnKnownUrlDialog) result.result;
        }
        UnknownUrlDialog dialog = new UnknownUrlDialog(context, url);
        dialog.setContent(url);
        dialog.setRightAction(AppProfile.getContext().getString(R.string.compmkey_config_dialog_for_still_open), (View v) -> {
            ViewClickTracker.track(v);
            if (!PatchProxy.proxy(new Object[]{dialog, context, url, title, v}, null, changeQuickRedirect, true, 112398,
                    new Class[]{UnknownUrlDialog.class, Context.class, String.class, String.class, View.class},
                    void.class).isSupported) {
                dialog.dismiss();
                // The fourth argument is TextUtils.isEmpty(title), so it is true only when no
                // title was given.
                WebComponentLaunchUtil.launch(context, url, title, TextUtils.isEmpty(title), true,
                        true, true);
            }
        });
        return dialog;
    }

    @Override
    public IUnKnownUrlDialog createCommonUrlDialog(Context context, final String url,
                                                   final String title, final String showRemote,
                                                   final boolean showNWV, final String webLoadType,
                                                   final boolean turnScreen,
                                                   final boolean showNWVRefresh) {
        // The boolean options are boxed as Byte 1 or 0 in the argument array while the type array
        // lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, title, showRemote,
                        new Byte(showNWV ? (byte) 1 : (byte) 0), webLoadType, new Byte(turnScreen ? (byte) 1 : (byte) 0),
                        new Byte(showNWVRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112396,
                new Class[]{Context.class, String.class, String.class, String.class, boolean.class, String.class,
                        boolean.class, boolean.class}, IUnKnownUrlDialog.class);
        if (result.isSupported) {
            return (IUnKnownUrlDialog) result.result;
        }
        UnknownUrlDialog dialog = new UnknownUrlDialog(context, url);
        dialog.setContent(url);
        dialog.setRightAction(AppProfile.getContext().getString(R.string.compmkey_config_dialog_for_still_open), (View v) -> {
            ViewClickTracker.track(v);
            if (!PatchProxy.proxy(new Object[]{dialog, context, url, title, showRemote, webLoadType,
                            new Byte(showNWV ? (byte) 1 : (byte) 0), new Byte(showNWVRefresh ? (byte) 1 : (byte) 0),
                            new Byte(turnScreen ? (byte) 1 : (byte) 0), v}, null, changeQuickRedirect, true, 112397,
                    new Class[]{UnknownUrlDialog.class, Context.class, String.class, String.class, String.class,
                            String.class, boolean.class, boolean.class, boolean.class, View.class},
                    void.class).isSupported) {
                dialog.dismiss();
                // Every option given to this method is passed on, so the launched page gets the
                // same title, remote, load-type, screen and refresh settings.
                WebComponentLaunchUtil.launch(context, url, title, showRemote, webLoadType,
                        showNWV, showNWVRefresh, turnScreen, true);
            }
        });
        return dialog;
    }

    @Override
    public IUnKnownUrlDialog createUnInterceptUrlDialog(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 112394,
                new Class[]{Context.class, String.class}, IUnKnownUrlDialog.class);
        if (result.isSupported) {
            return (IUnKnownUrlDialog) result.result;
        }
        UnknownUrlDialog dialog = new UnknownUrlDialog(context, url);
        dialog.setContent(url);
        dialog.setRightAction(AppProfile.getContext().getString(R.string.compmkey_config_dialog_for_still_open), (View v) -> {
            ViewClickTracker.track(v);
            if (!PatchProxy.proxy(new Object[]{dialog, context, url, v}, null, changeQuickRedirect, true, 112399,
                    new Class[]{UnknownUrlDialog.class, Context.class, String.class, View.class}, void.class).isSupported) {
                dialog.dismiss();
                WebComponentLaunchUtil.launch(context, url);
            }
        });
        // Unlike the other dialogs, tapping outside does not close this one, so the user must
        // choose an action.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    @Override
    public String getUrlParam(String url_, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url_, key}, this, changeQuickRedirect, false, 112391,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Everything after the first '?' is scanned: "a?x=1" gives "x=1". With no '?', indexOf
        // returns -1, plus one is 0, so the whole string is scanned.
        String st = url_.substring(url_.indexOf('?') + 1);
        if (!TextUtils.isEmpty(st) && !TextUtils.isEmpty(key)) {
            // Pieces come from splitting on an encoded separator; a piece without '=' is skipped.
            for (String s : st.split(Util.d(""))) {
                int i = s.indexOf('=');
                if (i != -1) {
                    String unescapeKey = s.substring(0, i);
                    if (unescapeKey.equals(key)) {
                        // The first piece whose key equals the requested one wins, and everything
                        // after its first '=' is returned undecoded: "x=1=2" gives "1=2". Returns
                        // null when nothing matches or the key is empty.
                        return s.substring(s.indexOf('=') + 1);
                    }
                }
            }
        }
        return null;
    }
}
