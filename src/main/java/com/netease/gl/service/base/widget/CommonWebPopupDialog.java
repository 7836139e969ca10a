/*
 * Bottom-anchored popup that shows a title, subtitle, button, tip and optional image, all taken
 * from one RequestShowPopup, and then records how the user closed it. The three constructors only
 * fill popupData. A plain message or a RequestShowGuidePopup supplies just the subtitle, and the
 * other texts and the image URL from app config are filled in here. onCreate inflates the layout,
 * binds each text through setTextViewText, loads the image, and wires the close icon and the
 * button. After dismissal, a caller reads isConfirm and isOutsideCancel to tell which way the
 * dialog was left.
 */
package com.netease.gl.service.base.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.DecodeFormat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.DialogCommonPopupBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowGuidePopup;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowPopup;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class CommonWebPopupDialog extends SafeAppCompatDialog {
    /**
     * Robust patch hook. Each PatchProxy.proxy call below first offers the method to an installed
     * patch, and when the result is supported the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private DialogCommonPopupBinding mBinding;
    /**
     * Set to true only by the button handler. That handler does not touch outsideCancel, so
     * closing with the button leaves both flags true.
     */
    private boolean confirm = false;//用户点击确定按钮
    /**
     * Starts true and is cleared only by the close icon, so a back press or an outside tap leaves
     * it true with confirm false.
     */
    private boolean outsideCancel = true;//被关闭

    /**
     * Single source for every view bound in onCreate. It may be null if the RequestShowPopup
     * constructor is given null, and then no text or image is bound.
     */
    private RequestShowPopup popupData;

    public static String KEFU_URL = "https://kefu.example/a19/v1/?wvFullScreen=true&cachebust=1";
    public static String KEFU_DEV_URL = "https://kefu.dev.example/a19/v1/?wvFullScreen=true&cachebust=1";

    /**
     * The message becomes the subtitle. The remaining fields get the same defaults as the guide
     * constructor, including 180 as the image height that onCreate converts with
     * ScreenUtil.dip2px.
     */
    public CommonWebPopupDialog(Context context, String msg) {
        super(context, R.style.GlDialog);
        popupData = new RequestShowPopup();
        popupData.subTitle = msg;
        popupData.title = Util.d("");
        popupData.buttonText = Util.d("");
        popupData.tip = Util.d("");
        popupData.imgUrl = getImageUrl();
        popupData.imgHeight = 180;
    }

    /**
     * Keeps the caller's object itself, so changes made to it before onCreate runs still appear in
     * the dialog.
     */
    public CommonWebPopupDialog(Context context, RequestShowPopup data) {
        super(context, R.style.GlDialog);
        popupData = data;
    }

    /**
     * Only subTitle is read from the guide request. Its other fields are ignored and replaced by
     * the same defaults as the message constructor.
     */
    public CommonWebPopupDialog(Context context, RequestShowGuidePopup data) {
        super(context, R.style.GlDialog);
        popupData = new RequestShowPopup();
        popupData.subTitle = data.subTitle;
        popupData.title = Util.d("");
        popupData.buttonText = Util.d("");
        popupData.tip = Util.d("");
        popupData.imgUrl = getImageUrl();
        popupData.imgHeight = 180;
    }

    //从配置中读取弹窗图片地址，未配置时使用默认值
    private String getImageUrl(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92558, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String imgUrl;
        // Looks up config entry 114 through the shared service config SDK. A missing entry or an
        // empty value falls back to the built-in default.
        AppConfigEntity config = Sdks.serviceConfigSdk.configManager().getConfigEntity(getContext(), 114);
        if (config != null && !TextUtils.isEmpty(config.value)) {
            imgUrl = config.value;
        } else {
            imgUrl = Util.d("");
        }
        return imgUrl;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public boolean isOutsideCancel() {
        return outsideCancel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 92557, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The binding is inflated before super.onCreate and installed on the window afterwards. If
        // getWindow returns null the content view is never set, but the bindings below still run.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_common_popup, null, false);
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.bottomDialogStyle);
            window.setContentView(mBinding.getRoot());
            // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height makes a full-width
            // sheet at the screen bottom, sized by its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if(popupData != null) {
            setTextViewText(mBinding.tvTitle, popupData.title);
            setTextViewText(mBinding.tvSubTitle, popupData.subTitle);
            setTextViewText(mBinding.tvButton, popupData.buttonText);
            setTextViewText(mBinding.tvTips, popupData.tip);
            // An empty or null URL hides the image view, so neither image loading nor the height
            // change happens.
            if (TextUtils.isEmpty(popupData.imgUrl)) {
                mBinding.ivImg.setVisibility(View.GONE);
            } else {
                // URLs ending in the suffix from Util.d take a separate loader path: a memory
                // option with SizeType.Nop, no loading or error placeholder, and ARGB_8888
                // decoding. Every other URL uses the loader's default displayImage.
                if(!TextUtils.isEmpty(popupData.imgUrl) && popupData.imgUrl.endsWith(Util.d(""))){
                    GLImageLoader.build(mBinding.ivImg.getContext()).options()
                            .setMemoryOption(Util.d(""), NosURLStrategy.SizeType.Nop)
                            .setLoadingPlaceHolder(null)
                            .setErrorPlaceHolder(null)
                            .setFormat(DecodeFormat.PREFER_ARGB_8888)
                            .load(popupData.imgUrl).into(mBinding.ivImg);
                }else{
                    GLImageLoader.build(mBinding.ivImg.getContext()).displayImage(popupData.imgUrl).into(mBinding.ivImg);
                }
                /*设置图片高度 */
                RelativeLayout.LayoutParams lp;
                // The cast requires the parent of ivImg in dialog_common_popup to be a
                // RelativeLayout; any other parent type throws ClassCastException here.
                lp = (RelativeLayout.LayoutParams) mBinding.ivImg.getLayoutParams();
                // imgHeight is treated as dp and converted to pixels, for example the
                // constructors' default of 180.
                lp.height = ScreenUtil.dip2px(popupData.imgHeight);
                mBinding.ivImg.setLayoutParams(lp);

            }
        }

        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // The click is tracked before the patch check, so tracking happens even when a
                // patch takes over the handler.
                ViewClickTracker.trackClick(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 92560, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Clearing outsideCancel marks an explicit close, which separates it from a
                    // back press or an outside tap.
                    outsideCancel = false;
                    dismiss();
                }
            }
        });

        mBinding.tvButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 92561, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // confirm is set before dismiss, so any dismiss listener already sees it as
                    // true.
                    confirm = true;
                    dismiss();
                }
            }
        });
    }

    /**
     * Null or empty text hides the view with GONE instead of leaving blank space, and a null
     * TextView is ignored. Non-empty text is set and the view keeps whatever visibility it already
     * had.
     */
    public void setTextViewText(TextView textView, String text) {
        if (PatchProxy.proxy(new Object[]{textView, text}, this, changeQuickRedirect, false, 92559, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }
}
