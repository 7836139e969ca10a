package com.netease.gl.servicemedia.imagepicker;

import android.view.View;

/**
 * 媒体处理中的提示弹窗：图标、文字与底部按钮。
 */
public interface IMediaDealingDialog {

    void hideButton();

    void setMsg(String msg);

    void setIcon(int resId);

    void setBtnOnclickListener(View.OnClickListener listener);
}
