package com.netease.gl.serviceh5.handler;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.netease.gl.serviceh5.webview.IWebViewExtProvider;

/**
 * 网页启动方式，将不同的启动方式都抽象出来， 定义在接口之中。
 */
public interface IWebLaunchUtil {

    /**
     * 启动网页
     *
     * @param context   context
     * @param url       url
     */
    void launch(Context context, String url);

    /**
     * 启动网页
     *  @param context   context
     * @param url       url
     * @param requestCode code
     */
    void launch(Context context, String url, int requestCode);

    /**
     * 启动网页
     * @param context   context
     * @param url       url
     * @param host       host
     * @param isBlock   是否支持拦截
     */
    void launch(Context context, String url, String host, String name, boolean isBlock);

    /**
     * 启动网页
     * @param context   context
     * @param url       url
     * @param host       host
     * @param isBlock   是否支持拦截
     * @param isWebOnly 支持的协议
     */
    void launch(Context context, String url, String host, String name, boolean isBlock, boolean isWebOnly);

    /**
     * 启动web网页,透明Activity
     * @param context   context
     * @param url       url
     */
    void launchTransparent(Context context, String url);

    /**
     * 启动网页
     *
     * @param context context
     * @param url     url
     * @param title   title
     */
    void launch(Context context, String url, String title);


    /**
     * 直接启动网页
     *
     * @param context context
     * @param url     url
     * @param title   title
     */
    void launchDirect(Context context, String url, String title);

    void launchDirect(Context context, String url, String title, boolean appInfo, boolean shareIcon, boolean blockUrl, int tabType, boolean showTitle);

    void launchWithTitleAction(Context context, String url, String title, String action);

    /**
     * 新的带参数方法
     *
     * @param context               context
     * @param url                   url
     * @param title                 title
     * @param isAddInfo             isAddInfo
     */
    void launch(Context context, String url,
                String title, boolean isAddInfo);

    /**
     * 新的带参数方法
     *
     * @param context
     * @param url
     * @param title
     * @param isAddInfo
     * @param isUseTransparentTheme
     * @param showStatusbarIcon
     */
    void launch(Context context, String url,
                String title, boolean isAddInfo, boolean isUseTransparentTheme, boolean showStatusbarIcon);
    /**
     *
     * @param fragment
     * @param context
     * @param url
     * @param title
     */
    void launch(Fragment fragment, Context context, String url, String title);

    /**
     * 新的带参数方法
     *
     * @param context               context
     * @param url                   url
     * @param title                 title
     * @param isAddInfo             isAddInfo
     * @param isUseTransparentTheme isUseTransparentTheme
     * @param isHideCloseByFinish   true:表示不管是不是一级页面都直接显示关闭按钮，并为关闭事件
     */
    void launch(Context context, String url, String title,
            boolean isAddInfo, boolean isUseTransparentTheme, boolean isHideCloseByFinish,
            boolean showStatusbarIcon);

    /**
     * 启动web网页
     * @param context context
     * @param url url 新连接地址
     * @param isShowPointerNow false 表示跳转后显示指针， true表示直接显示指针
     */
    void launch(Context context, String url, boolean isShowPointerNow);

    /**
     * 启动客户中心
     *
     * @param context context
     */
    void launchKeFu(Context context);

    /**
     * 启动网页,会带上客户端参数
     * @param context context
     * @param url url
     * @param isShowOption  true:右上角显示分享 false：不显示分享icon
     */
    void launchOptionsShare(Context context,String url,boolean isShowOption);

    /**
     * @param activity
     * @param url
     * @param requestCode 授权的请求码
     */
    void launchOAuth(Activity activity, String url, int requestCode);

    /**
     * @param fragment
     * @param url
     * @param requestCode 授权的请求码
     */
    void launchOAuth(Fragment fragment, String url, int requestCode);

    /**
     * @param activity
     * @param url
     * @param requestCode 授权的请求码
     */
    void launchOAuth(Activity activity, String url, boolean isXHR,int requestCode);

    /**
     * 启动有指定关闭流程的网页
     * @param context context
     * @param url url
     * @param finishWhenAuth finishWhenAuth
     */
    void launchFinishWhenAuth(Context context, String url, boolean finishWhenAuth);

    /**
     * 启动客户中心网页
     * @param context context
     * @param url url
     */
    void launchKeFu(Context context, String url, boolean isShowPointerNow);

    /**
     * 获取Activity
     * @param host
     * @return
     */
    Class<?> getActivityClass(String host);

    /**
     * 启动网页，可传入IWebViewExtProvider
     * @param context
     * @param url
     * @param title
     * @param webViewExtProvider
     */
    void launch(Context context, String url,
            String title, IWebViewExtProvider webViewExtProvider);
}
