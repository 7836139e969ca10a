/*
 * Centered dialog that lists text options in a vertical container and reports the one that is
 * tapped. Callers add entries with addOption, may reset them with clear, and then call one of the
 * show overloads. Each overload stores either a LiveData or a callback before the dialog is
 * displayed. Tapping an option passes its text to whichever receivers are set and dismisses the
 * dialog. optionCount links addOption, showInterval and clear: it decides where dividers go and is
 * reset together with the container.
 */
package com.netease.gl.service.base.widget;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.DialogOptionBinding;

import tracking.ViewClickTracker;

/**
 * Dialog加多选框
 */
public class DialogOption extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    //选中选项后写入的LiveData
    private MutableLiveData<String> optionRet;
    //选中选项后的点击回调
    private onClick mOnClick;
    //已添加的选项数
    private int optionCount;
    /**
     * 18dp, used as the left, top and bottom padding of every option; the right side gets none.
     */
    private int padding = ScreenUtil.dip2px(18f);

    private DialogOptionBinding mBinding;
    /**
     * One LayoutParams instance, full width and wrap height, is shared by every option view.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    public DialogOption(Context context) {
        super(context, R.style.GlDialog);
        // The layout is inflated and installed in the constructor, so mBinding exists and
        // addOption can be called before show.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_option, null, false);
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setWindowAnimations(R.style.bottomDialogStyle);
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
    }

    /**
     * The argument is the text that was passed to addOption for the tapped entry.
     */
    public interface onClick {
        void onClick(String view);
    }

    //选中结果通过LiveData返回
    public void show(MutableLiveData<String> optionData) {
        if (PatchProxy.proxy(new Object[]{optionData}, this, changeQuickRedirect, false, 92566, new Class[]{MutableLiveData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Neither overload clears the other receiver, so after both have been called on one dialog
        // a tap reaches both the LiveData and the callback.
        optionRet = optionData;
        showInterval();
    }

    //选中结果通过点击回调返回
    public void show(onClick click) {
        if (PatchProxy.proxy(new Object[]{click}, this, changeQuickRedirect, false, 92567, new Class[]{onClick.class}, Void.TYPE).isSupported) {
            return;
        }
        mOnClick = click;
        showInterval();
    }

    private void showInterval() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With exactly one option, a 0dp-high divider view is added after it; with zero or several
        // options nothing extra is added. This happens on every call made while optionCount is 1.
        if (optionCount == 1) {
            View divider = new FrameLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, DisplayUtil.dip2px(getContext(), 0f));
            divider.setLayoutParams(layoutParams);
            divider.setBackground(getContext().getResources().getDrawable(R.drawable.ic_follow_divider));
            mBinding.llContainer.addView(divider);
        }
        // Calls the base show directly. The inherited no-argument show() skips this method, so the
        // divider step does not run on that path.
        super.show();
    }

    public void addOption(String option) {
        if (PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 92569, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A 1dp divider comes before every option except the first, so three options give option,
        // divider, option, divider, option.
        if (optionCount > 0) mBinding.llContainer.addView(getDivider());
        optionCount++;
        AppCompatTextView optionView = new AppCompatTextView(getContext());
        optionView.setText(option);
        optionView.setTextColor(SkinUtils.getColor(getContext(), R.color.textColorPrimary));
        optionView.setTextSize(16);
        optionView.setLayoutParams(mLayoutParams);
        optionView.setPadding(padding, padding, 0, padding);
        mBinding.llContainer.addView(optionView);
        // The listener captures option, so each view reports its own text.
        optionView.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 92572, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // setValue updates the LiveData at once and must run on the main thread, which is
                // where click listeners run.
                if (optionRet != null) {
                    optionRet.setValue(option);
                }
                if (mOnClick != null) {
                    mOnClick.onClick(option);
                }
                // Dismiss runs after both receivers, whether or not either one was set.
                dismiss();
            }
        });
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes the option views and all dividers. Resetting the count means the next addOption
        // starts without a leading divider.
        optionCount = 0;
        mBinding.llContainer.removeAllViews();
    }

    /**
     * Builds a new view on each call, because one view cannot be added to two parents. It is full
     * width and 1dp tall, with the follow-divider drawable as its background.
     */
    public View getDivider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92571, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View divider = new FrameLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, DisplayUtil.dip2px(getContext(), 1f));
        divider.setLayoutParams(layoutParams);
        divider.setBackground(getContext().getResources().getDrawable(R.drawable.ic_follow_divider));
        return divider;
    }
}
