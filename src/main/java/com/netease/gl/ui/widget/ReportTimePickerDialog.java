/*
 * Bottom-sheet dialog for picking one of eight report-time options from a wheel. mData holds the
 * labels shown, and mValues holds the raw values in the same positions. onCreate inflates the
 * layout, pins the window to the bottom at 280dp high, then initView fills the wheel and
 * preselects the entry whose value equals the constructor's initial value. Done passes the label
 * and value at the wheel's current index to the Callback and dismisses. Cancel or a touch outside
 * only dismisses.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.gl.R;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView;
import com.netease.xcrash.Util;

import java.util.Arrays;

public class ReportTimePickerDialog extends SafeAppCompatDialog {
    private Context mContext;
    private Callback mCallback;

    private View mRootView;
    private WheelDecreaseView mWheelDecreaseView;
    private TextView mTvCancel;
    private TextView mTvDone;

    /**
     * mData and mValues must stay the same length and order, because the done handler reads both
     * arrays with one wheel index.
     */
    private String[] mData = {Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d("")};
    private String[] mValues = {Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d("")};
    private String mDefValue;

    public ReportTimePickerDialog(@NonNull Context context, String initValue) {
        super(context, R.style.GlDialog);
        mContext = context;
        mDefValue = initValue;
    }

    private void initView() {
        mWheelDecreaseView = mRootView.findViewById(R.id.wheel_view);
        mTvCancel = mRootView.findViewById(R.id.tv_cancel);
        mTvDone = mRootView.findViewById(R.id.tv_done);

        mWheelDecreaseView.setEntries(mData);
        // indexOf compares with equals. For example, an initial value equal to mValues[2] selects
        // the third label. A null or unknown value gives -1, and the wheel keeps its own default
        // position.
        int i = Arrays.asList(mValues).indexOf(mDefValue);
        if (i >= 0) {
            mWheelDecreaseView.setCurrentIndex(i);
        }

        mTvCancel.setOnClickListener(view -> dismiss());

        mTvDone.setOnClickListener(v -> {
            if (mCallback != null) {
                int index = mWheelDecreaseView.getCurrentIndex();
                // A negative index skips the callback, but the dialog is still dismissed below.
                if (index >= 0) {
                    mCallback.onCall(mData[index], mValues[index]);
                }
            }
            dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_report_time_picker, null, false);
        setContentView(mRootView);

        Window window = getWindow();
        // The height is given in dp and converted to pixels, so the sheet is 280dp tall on any
        // screen density.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 280));
        }

        setCanceledOnTouchOutside(true);
        // initView must run after setContentView, because it looks up its views inside mRootView.
        initView();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {

        /**
         * dialog dismiss
         *
         * @param data     需要展示的内容
         * @param absValue 携带的原始数值
         */
        void onCall(String data, String absValue);
    }
}
