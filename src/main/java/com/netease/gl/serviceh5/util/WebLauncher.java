/*
 * Starts in-app web pages from a context, fragment or activity. Most launch methods first offer
 * the URL to UrlRouter and stop if it handles it. Otherwise they build an Intent for the class
 * from getWebActivityClass, pass the URL through WebComponentLaunchUtil.hookUrl, set extras for
 * the page, and start it through startWebIntent or startActivityForResult. launchTransparent,
 * launchDirect and launchWelfareCenter skip the router, and launchCustomerService builds its own
 * URL; the extra key strings must stay in step with the receiving activity.
 */
package com.netease.gl.serviceh5.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.ui.GlTransparentWebActivity;
import com.netease.gl.serviceh5.ui.NormalWebActivity;
import com.netease.gl.serviceh5.webview.IWebViewExtProvider;
import com.netease.gl.servicenet.Sdks;
import com.netease.gl.serviceutils.MD5Util;

import weblaunch.WebLaunchService;

public class WebLauncher implements WebLaunchService {
    /**
     * Lazily created in getInstance; the class keeps no other state, so every method depends only
     * on its arguments.
     */
    private static WebLauncher Instance;
    private static final String TAG = "WebLaunchUtil";

    private WebLauncher() {

    }

    /**
     * Most launches that are not for a result finish here, so the new-task flag and the custom
     * animation apply to them; launchCustomerService starts its intent itself.
     */
    private void startWebIntent(Context contex, Intent intent) {
        if (!(contex instanceof Activity)) {
            // 非 Activity 上下文强制新任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With new_title_bar true the intent starts with the switch_top_in and activity_no_anim
        // animation pair in its options bundle; otherwise the default transition plays.
        if (intent != null && intent.getBooleanExtra("new_title_bar", false)) {
            // 如果是新标题栏 使用 自定义动画
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(contex, R.anim.switch_top_in, R.anim.activity_no_anim);
            contex.startActivity(intent, options.toBundle());
        } else {
            contex.startActivity(intent);
        }
    }

    public static WebLauncher getInstance() {
        if (Instance == null) {
            synchronized (WebLauncher.class) {
                if (Instance == null) {
                    Instance = new WebLauncher();
                }
            }
        }
        return Instance;
    }


    /**
     * Shared by launch, launchWithName, launchWithExtProvider and launchWithBgColor. A bgColor of
     * 0 means none, so the bg_color extra is left out, while the provider is stored as an extra
     * even when null.
     */
    private void launchActivity(Context context, String url, String name, int bgColor, IWebViewExtProvider uaProvider) {
        // If the router handles the URL, no activity is started and nothing after this check runs;
        // every routed method below follows the same rule.
        if (UrlRouter.getInstance().handleUrl(context, url, name)) {
            return;
        }
        Intent intent = new Intent(context, getWebActivityClass(url));

        // hookUrl is given the intent as well as the URL and returns the URL to load, which is
        // what goes into the url extra.
        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);
        intent.putExtra("name", name);

        if (TextUtils.isEmpty(name)) {
            // 没有设置标题，接收 h5 页面标题
            intent.putExtra("setTitleOnReceivedTitle", true);
        }
        if (bgColor != 0) {
            intent.putExtra("bg_color", bgColor);
        }
        intent.putExtra("key_ua_ext_provider", uaProvider);

        startWebIntent(context, intent);
    }

    /**
     * 启动 NormalWebActivity
     */
    @Override
    public void launch(Context context, String url) {
        // Goes through launchWithName and launchWithExtProvider to launchActivity with an empty
        // name, so setTitleOnReceivedTitle is set and no colour extra is added.
        launchWithName(context, url, "");
    }

    /**
     * 启动 NormalWebActivity
     */

    @Override
    public void launchWithTitleAction(Context context, String url, String name, String titleAction) {
        // The router is given an empty name even though a name is passed; the name only reaches
        // the intent.
        if (UrlRouter.getInstance().handleUrl(context, url, "")) {
            return;
        }
        Intent intent = new Intent(context, getWebActivityClass(url));

        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);

        intent.putExtra("name", name);
        // A null or empty name sets setTitleOnReceivedTitle, the same test as TextUtils.isEmpty
        // elsewhere in this class.
        if ((name == null) || "".equals(name)) {
            //没有设置标题，接收h5页面标题
            intent.putExtra("setTitleOnReceivedTitle", true);
        }

        intent.putExtra("title_action", titleAction);
        startWebIntent(context, intent);
    }


    @Override
    public void launchFromFragmentForResult(Fragment fragment, String url, int requestCode) {
        // The router gets fragment.getActivity(), which is null for a detached fragment, while the
        // intent uses requireContext(), which throws in that state; the result is delivered to the
        // fragment's onActivityResult.
        if (UrlRouter.getInstance().handleUrl(fragment.getActivity(), url, "")) {
            return;
        }
        Intent intent = new Intent(fragment.requireContext(), getWebActivityClass(url));

        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);

        intent.putExtra("name", "");
        //没有设置标题，接收h5页面标题
        intent.putExtra("setTitleOnReceivedTitle", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动一个 NormalWebActivity
     */
    @Override
    public void launchFromFragment(Fragment fragment, Context context, String url, String name) {
        // Routed through handleUrlInFragment with the fragment itself, unlike the context-based
        // router checks elsewhere.
        if (UrlRouter.getInstance().handleUrlInFragment(fragment, context, url, name)) {
            return;
        }
        Intent intent = new Intent(context, getWebActivityClass(url));

        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);

        intent.putExtra("name", name);
        if ((name == null) || "".equals(name)) {
            //没有设置标题，接收h5页面标题
            intent.putExtra("setTitleOnReceivedTitle", true);
        }
        startWebIntent(context, intent);
    }

    /**
     * 启动一个 NormalWebActivity，可标记为特权中心
     */

    @Override
    public void launchWithPrivilegeCenter(Context context, String url, String name, boolean setTitleOnReceivedTitle, boolean supportGesture, boolean supportShare, boolean isPrivilegeCenter) {
        // The router call takes supportShare before supportGesture and receives no
        // isPrivilegeCenter, so that flag only affects the activity started here.
        if (UrlRouter.getInstance().handleUrlWithOptions(context, url, name, "", setTitleOnReceivedTitle, "", supportShare, supportGesture)) {
            return;
        }
        Intent intent = new Intent(context, getWebActivityClass(url));
        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);
        intent.putExtra("name", name);
        // setTitleOnReceivedTitle comes from the caller here instead of being derived from an
        // empty name.
        intent.putExtra("setTitleOnReceivedTitle", setTitleOnReceivedTitle);
        intent.putExtra("support_gesture", supportGesture);

        intent.putExtra("support_share", supportShare);
        intent.putExtra("is_privilege_center", isPrivilegeCenter);

        startWebIntent(context, intent);
    }

    /**
     * 启动 NormalWebActivity
     */
    @Override
    public void launchWithDivider(Context context, String url, boolean needDivider) {
        // The router gets an empty name, matching the empty name extra set below.
        if (UrlRouter.getInstance().handleUrl(context, url, "")) {
            return;
        }
        Intent intent = new Intent(context, getWebActivityClass(url));

        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);

        intent.putExtra("name", "");
        // 没有设置标题，接收 h5 页面标题
        intent.putExtra("setTitleOnReceivedTitle", true);
        // Stored under NEED_DIVIDER, the same key launchWelfareCenter uses.
        intent.putExtra("NEED_DIVIDER", needDivider);
        startWebIntent(context, intent);
    }

    /**
     * 启动一个 NormalWebActivity
     */
    @Override
    public void launchWithBgColor(Context context, String url, int bgColor) {
        // Empty name, so the title is taken from the page; a bgColor of 0 adds no colour extra.
        launchActivity(context, url, "", bgColor, null);
    }

    /**
     * 【通用浮窗框架】启动浮窗还原 WebView
     *
     * @param context 上下文
     * @param entryId 入口 ID，用于关联浮窗收起和还原
     * @param url     WebView 加载的 URL
     * @param name    WebView 标题
     * @return true=已启动 WebActivity, false=参数为空或已由 UrlRouter 处理
     * @note 通过 Intent extra float_restore_entry_id 标记入口 ID。
     */
    @Override
    public boolean launchForFloatRestore(Context context, String entryId, String url, String name) {
        // 防御：entryId 或 url 为空时打印日志并不启动
        if (TextUtils.isEmpty(entryId) || TextUtils.isEmpty(url)) {
            Logger.warn(TAG, "launchForFloatRestore: entryId/url 为空，不启动(entryId=" + entryId + ", url=" + url + ")");
            return false;
        }

        // 统一走与普通 WebView 相同的 URL 路由逻辑：
        // - 如果是应用内可处理的路由，交给 UrlRouter 统一处理
        // - 只有当普通 WebView 正常打开的 URL 才通过 WebActivity 承载
        if (UrlRouter.getInstance().handleUrl(context, url, name)) {
            return false;
        }

        // From here the steps mirror launchActivity, apart from the float_restore_entry_id extra
        // that ties this page to its entry.
        Intent intent = new Intent(context, getWebActivityClass(url));
        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);
        intent.putExtra("name", name);

        if (TextUtils.isEmpty(name)) {
            // 没有设置标题，接收 h5 页面标题
            intent.putExtra("setTitleOnReceivedTitle", true);
        }

        // 【浮窗框架】关键 extra：用于浮窗收起/还原
        intent.putExtra("float_restore_entry_id", entryId);

        // 这里不闪屏：Activity 切换时不播放进入/退出动画
        startWebIntent(context, intent);
        // overridePendingTransition must follow startActivity to replace its transition; with a
        // non-Activity context it cannot be called and the default animation plays.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }

        Logger.info(TAG, "launchForFloatRestore: entryId=" + entryId + ", url=" + url);
        return true;
    }

    /**
     * 启动一个带主题的 NormalWebActivity
     */
    @Override
    public void launchWithTheme(Context context, String url, String name, String themeShare, boolean setTitleOnReceivedTitle) {
        // Share and gesture are passed to the router as true, but the intent built here sets
        // neither support_share nor support_gesture.
        if (UrlRouter.getInstance().handleUrlWithOptions(context, url, name, themeShare, setTitleOnReceivedTitle, "", true, true)) {
            return;
        }
        Intent intent = new Intent(context, getWebActivityClass(url));
        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);

        intent.putExtra("name", name);
        intent.putExtra("theme", themeShare);
        intent.putExtra("setTitleOnReceivedTitle", setTitleOnReceivedTitle);

        startWebIntent(context, intent);
    }

    /**
     * 启动一个 NormalWebActivity
     */
    @Override
    public void launchWithTitle(Context context, String url, String name, boolean setTitleOnReceivedTitle) {
        // Same router options as launchWithTheme with an empty theme; the started page gets only
        // the name and the title flag.
        if (UrlRouter.getInstance().handleUrlWithOptions(context, url, name, "", setTitleOnReceivedTitle, "", true, true)) {
            return;
        }
        Intent intent = new Intent(context, getWebActivityClass(url));
        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);

        intent.putExtra("name", name);
        intent.putExtra("setTitleOnReceivedTitle", setTitleOnReceivedTitle);

        startWebIntent(context, intent);
    }

    /**
     * 启动一个 NormalWebActivity
     */
    @Override
    public void launchForResultWithShare(Activity activity, String url, boolean hasShare, int requestCode) {
        // Started for a result, so it bypasses startWebIntent and gets neither the new-task flag
        // nor the custom animation.
        if (UrlRouter.getInstance().handleUrl(activity, url, "")) {
            return;
        }

        Intent intent = new Intent(activity, getWebActivityClass(url));

        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);

        intent.putExtra("name", "");
        //没有设置标题，接收h5页面标题
        intent.putExtra("setTitleOnReceivedTitle", true);
        intent.putExtra("support_share", hasShare);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动一个 GlTransparentWebActivity
     */
    @Override
    public void launchTransparent(Context context, String url) {
        // Skips UrlRouter and getWebActivityClass, always opening GlTransparentWebActivity with
        // only the url extra.
        Intent intent = new Intent(context, GlTransparentWebActivity.class);

        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);

        startWebIntent(context, intent);
    }

    /**
     * 启动一个 (支持横竖屏切换) NormalWebActivity
     */

    @Override
    public void launchWithOrientation(Context context, String url, boolean isOrientation) {
        // The router gets an empty name; the page takes its title from the page and receives the
        // wvOrientation flag.
        if (UrlRouter.getInstance().handleUrl(context, url, "")) {
            return;
        }
        Intent intent = new Intent(context, getWebActivityClass(url));

        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);

        intent.putExtra("name", "");
        //没有设置标题，接收h5页面标题
        intent.putExtra("setTitleOnReceivedTitle", true);
        intent.putExtra("wvOrientation", isOrientation);

        startWebIntent(context, intent);
    }

    /**
     * 启动一个 NormalWebActivity
     */

    @Override
    public void launchWithName(Context context, String url, String name) {
        launchWithExtProvider(context, url, name, null);
    }

    /**
     * 不经过 UrlRouter，直接启动 NormalWebActivity
     */

    @Override
    public void launchDirect(Context context, String url, String name) {
        // No router check, so even a URL the router would claim opens in the web activity.
        Intent intent = new Intent(context, getWebActivityClass(url));
        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);
        intent.putExtra("name", name);
        if (TextUtils.isEmpty(name)) {
            intent.putExtra("setTitleOnReceivedTitle", true);
        }
        startWebIntent(context, intent);
    }

    /**
     * 启动一个 NormalWebActivity
     */
    @Override
    public void launchWithExtProvider(Context context, String url, String name, IWebViewExtProvider uaProvider) {
        launchActivity(context, url, name, 0, uaProvider);
    }

    /**
     * 启动人工客服
     */
    @Override
    public void launchCustomerService(Context context, String openScene, boolean launchByBan) {
        // A null context, or a ban launch without openScene, starts nothing.
        if (context == null) {
            return;
        }

        if (launchByBan && openScene == null) {
            return;
        }

        String url;
        // The test build selects the dev support URL, every other build the production one.
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            url = "https://support.dev.app.vendor.example/a19/v1/ticket-login";
        } else {
            url = "https://support.app.vendor.example/a19/v1/ticket-login";
        }

        // The router sees the base URL, before any ban parameters are appended.
        if (UrlRouter.getInstance().handleUrl(context, url, "")) {
            return;
        }

        // If building the ban URL throws, the base URL is kept and still opened; non-ban launches
        // ignore openScene entirely.
        try {
            if (launchByBan) {
                // openScene goes through MD5Util.getMD5Str first. appendQueryParameter
                // then percent-encodes both values.
                url = Uri.parse(url).buildUpon().appendQueryParameter("godlikeAccountStatus", "forbid")
                        .appendQueryParameter("godlikeAccountId", MD5Util.getMD5Str(openScene))
                        .build()
                        .toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, getWebActivityClass(url));

        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);
        intent.putExtra("name", "");
        intent.putExtra("setTitleOnReceivedTitle", true);
        // Sharing is always off for this page.
        intent.putExtra("support_share", false);
        // Started without startWebIntent, so FLAG_ACTIVITY_NEW_TASK is added here for a
        // non-Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 启动一个 NormalWebActivity
     */

    @Override
    public void launchForAuth(Context context, String url, boolean finishWhenAuth) {
        // No name extra is set, so the page title comes from the page; finishWhenAuth is passed
        // through unchanged.
        if (UrlRouter.getInstance().handleUrl(context, url, "")) {
            return;
        }
        Intent intent = new Intent(context, getWebActivityClass(url));
        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);
        intent.putExtra("setTitleOnReceivedTitle", true);
        intent.putExtra("finishWhenAuth", finishWhenAuth);

        startWebIntent(context, intent);
    }

    /**
     * 启动 NormalWebActivity
     */

    @Override
    public void launchWithGesture(Context context, String url, String name, boolean setTitleOnReceivedTitle, boolean supportGesture, boolean supportShare) {
        // As in launchWithPrivilegeCenter, supportShare precedes supportGesture in the router
        // call.
        if (UrlRouter.getInstance().handleUrlWithOptions(context, url, name, "", setTitleOnReceivedTitle, "", supportShare, supportGesture)) {
            return;
        }
        Intent intent = new Intent(context, getWebActivityClass(url));
        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);
        intent.putExtra("name", name);
        intent.putExtra("setTitleOnReceivedTitle", setTitleOnReceivedTitle);
        intent.putExtra("support_gesture", supportGesture);

        intent.putExtra("support_share", supportShare);

        startWebIntent(context, intent);
    }

    /**
     * 启动一个带副标题、可设置分享的 NormalWebActivity
     */

    @Override
    public void launchWithSubTitle(Context context, String url, String name, String subTitle, boolean setTitleOnReceivedTitle, boolean hasShare) {
        // hasShare and a fixed true fill the last two router slots, the ones launchWithGesture
        // uses for supportShare and supportGesture.
        if (UrlRouter.getInstance().handleUrlWithOptions(context, url, name, "", setTitleOnReceivedTitle, subTitle, hasShare, true)) {
            return;
        }
        Intent intent = new Intent(context, getWebActivityClass(url));
        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);
        intent.putExtra("name", name);
        intent.putExtra("subTitle", subTitle);
        intent.putExtra("setTitleOnReceivedTitle", setTitleOnReceivedTitle);
        intent.putExtra("support_share", hasShare);

        startWebIntent(context, intent);
    }

    /**
     * 福利中心入口的 NormalWebActivity
     */
    @Override
    public void launchWelfareCenter(Context context, String url, String name, boolean setTitleOnReceivedTitle, boolean supportGesture, boolean supportShare, int bgColor, boolean needDivider) {
        // No router check, and bg_color is always stored, including 0, unlike launchActivity which
        // omits a zero colour; is_welfare_center is always true.
        Intent intent = new Intent(context, getWebActivityClass(url));
        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);
        intent.putExtra("name", name);
        intent.putExtra("setTitleOnReceivedTitle", setTitleOnReceivedTitle);
        intent.putExtra("support_gesture", supportGesture);
        intent.putExtra("support_share", supportShare);
        intent.putExtra("bg_color", bgColor);
        intent.putExtra("NEED_DIVIDER", needDivider);
        intent.putExtra("is_welfare_center", true);

        startWebIntent(context, intent);
    }

    /**
     * 启动一个可设置分享的 NormalWebActivity
     */
    @Override
    public void launchWithShare(Context context, String url, boolean hasShare) {
        // No name extra; the title comes from the page.
        if (UrlRouter.getInstance().handleUrl(context, url, "")) {
            return;
        }

        Intent intent = new Intent(context, getWebActivityClass(url));

        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);
        intent.putExtra("setTitleOnReceivedTitle", true);
        intent.putExtra("support_share", hasShare);

        startWebIntent(context, intent);
    }

    /**
     * 启动一个 NormalWebActivity
     */

    @Override
    public void launchForResult(Activity activity, String url, int requestCode) {
        // Like launchForResultWithShare without the share flag; the result returns to the calling
        // activity's onActivityResult.
        if (UrlRouter.getInstance().handleUrl(activity, url, "")) {
            return;
        }
        Intent intent = new Intent(activity, getWebActivityClass(url));
        String targetUrl = WebComponentLaunchUtil.hookUrl(intent, url);
        intent.putExtra("url", targetUrl);
        intent.putExtra("name", "");
        intent.putExtra("setTitleOnReceivedTitle", true);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Ignores url and always returns NormalWebActivity; every launch path except launchTransparent
     * takes its target from here, so changing it redirects them all.
     */
    public Class getWebActivityClass(String url) {
        return NormalWebActivity.class;
    }

}
