// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha), which no public registry serves
// under the name the code uses: the callbacks of a captcha check, as the app's code implements them.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String message);

    void onError(int code, String message);

    void onClose(Captcha.CloseType closeType);
}
