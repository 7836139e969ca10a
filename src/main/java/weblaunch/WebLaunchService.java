package weblaunch;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.netease.gl.serviceh5.webview.IWebViewExtProvider;

/**
 * The ways a web page is opened, one entry point each, as com.netease.gl.serviceh5.util.WebLauncher
 * implements them.
 */
public interface WebLaunchService {

    void launch(Context context, String url);

    void launchWithTitleAction(Context context, String url, String name, String titleAction);

    void launchFromFragmentForResult(Fragment fragment, String url, int requestCode);

    void launchFromFragment(Fragment fragment, Context context, String url, String name);

    void launchWithPrivilegeCenter(Context context, String url, String name, boolean setTitleOnReceivedTitle,
                                   boolean supportGesture, boolean supportShare, boolean isPrivilegeCenter);

    void launchWithDivider(Context context, String url, boolean needDivider);

    void launchWithBgColor(Context context, String url, int bgColor);

    boolean launchForFloatRestore(Context context, String entryId, String url, String name);

    void launchWithTheme(Context context, String url, String name, String themeShare, boolean setTitleOnReceivedTitle);

    void launchWithTitle(Context context, String url, String name, boolean setTitleOnReceivedTitle);

    void launchForResultWithShare(Activity activity, String url, boolean hasShare, int requestCode);

    void launchTransparent(Context context, String url);

    void launchWithOrientation(Context context, String url, boolean isOrientation);

    void launchWithName(Context context, String url, String name);

    void launchDirect(Context context, String url, String name);

    void launchWithExtProvider(Context context, String url, String name, IWebViewExtProvider uaProvider);

    void launchCustomerService(Context context, String openScene, boolean launchByBan);

    void launchForAuth(Context context, String url, boolean finishWhenAuth);

    void launchWithGesture(Context context, String url, String name, boolean setTitleOnReceivedTitle,
                           boolean supportGesture, boolean supportShare);

    void launchWithSubTitle(Context context, String url, String name, String subTitle,
                            boolean setTitleOnReceivedTitle, boolean hasShare);

    void launchWelfareCenter(Context context, String url, String name, boolean setTitleOnReceivedTitle,
                             boolean supportGesture, boolean supportShare, int bgColor, boolean needDivider);

    void launchWithShare(Context context, String url, boolean hasShare);

    void launchForResult(Activity activity, String url, int requestCode);
}
