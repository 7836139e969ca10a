/*
 * Shows a loading dialog that can delay its own appearance and picks a payment-style or generic
 * spinner from the API URL. It also starts two main-thread timers. One reports through
 * ExceptionUtil.uploadSentry when loading outlives a configured per-URL time. The other removes
 * the fragment after a fallback time so a stuck loading cannot block the screen. Settings arrive
 * as arguments from newInstance, onCreate must run before onCreateView because it creates the
 * handler the timers post to, and onDestroy cancels both timers. The update and reset methods
 * switch the same view between four loading styles.
 */
package com.netease.epay.sdk.base.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.DemoteCfgData;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.view.ProgressWheelView;
import com.netease.epay.sdk.base0.R;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;

import java.util.HashMap;
import java.util.Map;

public class LoadingFragment extends SdkFragment {
    // 延迟显示loading的行为日志action
    private static final String LOADING_DEDAY_ACTION = "LoadingDelayAction";
    /**
     * Reporting timer, kept so onDestroy can cancel it.
     */
    private Runnable timeoutRunnable;
    /**
     * Fallback removal timer, kept so onDestroy can cancel it.
     */
    private Runnable removeFragmentRunnable;
    private Handler handler;
    private String sdkApiUrl;
    /**
     * Set in onDestroy so the delayed show runnable posted on the root view does not touch views
     * or log after teardown.
     */
    private boolean isDestroyed = false;

    /**
     * The report timer needs config, a gray commonConfig, a delay map and a non-empty URL; the
     * removal timer is set up regardless of these.
     */
    private void checkLoadingDelay() {
        // 判断是否需要上报loading超时未消失
        if (BaseData.sCfgData != null && DemoteCfgData.isGray(BaseData.sCfgData.commonConfig)
                && BaseData.sCfgData.commonConfig.checkLoadingDelayConfig != null && !TextUtils.isEmpty(sdkApiUrl)) {
            Map<String, Long> map = BaseData.sCfgData.commonConfig.checkLoadingDelayConfig;
            long delayMillis = 0L;
            // 优先获取当前sdkApiUrl对应的超时时间
            if (map.containsKey(sdkApiUrl)) {
                delayMillis = map.get(sdkApiUrl);
            } else if (map.containsKey("*")) {
                delayMillis = map.get("*");
            }

            // Zero or negative values disable the report.
            if (delayMillis > 0) {
                timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> additionMap = new HashMap<>(1);
                        additionMap.put("sdkApiUrl", sdkApiUrl);
                        ExceptionUtil.uploadSentry("EP01GB", "loading超时显示未消失!", additionMap);
                    }
                };
                handler.postDelayed(timeoutRunnable, delayMillis);
            }
        }

        // 超时后自动移除Fragment兜底，防止loading未消失导致用户无法点击
        long delayMillis = getDismissLoadingDelayMillis();
        LogUtil.i("LoadingFragment #dismissLoadingDelayMillis: " + delayMillis);
        if (delayMillis > 0) {
            removeFragmentRunnable = new Runnable() {
                @Override
                public void run() {
                    LogUtil.i("LoadingFragment #checkLoadingDelay removeFragment: %s", LoadingFragment.this);
                    removeFragment();
                }
            };
            handler.postDelayed(removeFragmentRunnable, delayMillis);
        }
    }

    /**
     * Gray config uses its configured value, and a value of 0 or less turns removal off; otherwise
     * removal happens after 60000 ms.
     */
    private long getDismissLoadingDelayMillis() {
        boolean inProperty = BaseData.sCfgData != null && DemoteCfgData.isGray(BaseData.sCfgData.commonConfig);
        if (inProperty) {
            return BaseData.sCfgData.commonConfig.dismissLoadingDelayMillis;
        } else {
            return 60000L;
        }
    }

    /**
     * Only these two endpoints get the dotting (payment) style; null or any other URL gets the
     * spinner.
     */
    private boolean isPaying(String apiUrl) {
        if ("pay.htm".equals(apiUrl) || "base_verify.htm".equals(apiUrl)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * No URL and no delay: shown at once with the spinner, and no report timer is armed.
     */
    public static LoadingFragment newInstance(){
        return newInstance(null, 0);
    }

    /**
     * Values go into arguments and are read back in onCreateView.
     */
    public static LoadingFragment newInstance(String apiUrl, long delay){
        LogUtil.i("LoadingFragment #newInstance url=%s, delay=%s", apiUrl, delay);
        LoadingFragment loadingFragment = new LoadingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sdk_api_url", apiUrl);
        bundle.putLong("sdk_loading_delay", delay);
        loadingFragment.setArguments(bundle);
        return loadingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A main-looper handler makes both timers run on the UI thread.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.epaysdk_BlackDialog);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sdkApiUrl = getArguments().getString("sdk_api_url");
        long delay = getArguments().getLong("sdk_loading_delay");
        View root = inflater.inflate(R.layout.epaysdk_actv_progress, null);
        final RelativeLayout rlLoading = root.findViewById(R.id.rl_loading);
        ProgressWheelView loadingView = root.findViewById(R.id.pwv);
        LinearLayout dlvLoadingView = root.findViewById(R.id.ll_dlv_loading);
        if (isPaying(sdkApiUrl)) {
            loadingView.setVisibility(View.GONE);
            dlvLoadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            dlvLoadingView.setVisibility(View.GONE);
        }

        // The delay applies only with a URL; e.g. delay 500 makes the container INVISIBLE (keeping
        // its space) and logs "hide", then after 500 ms makes it VISIBLE and logs "show".
        if (!TextUtils.isEmpty(sdkApiUrl)) {
            if (delay > 0) {
                if (rlLoading != null) {
                    rlLoading.setVisibility(View.INVISIBLE);
                    recordDelayAction(sdkApiUrl, false);
                }
                // Posted on the root view, not on the handler, so onDestroy does not remove it;
                // the isDestroyed check guards it instead.
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rlLoading != null && !isDestroyed) {
                            rlLoading.setVisibility(View.VISIBLE);
                            recordDelayAction(sdkApiUrl, true);
                        }
                    }
                }, delay);
            }
        }

        // Any failure while arming timers is reported with code EP01GC and swallowed so the view
        // is still returned.
        try {
            checkLoadingDelay();
        } catch (Throwable e) {
            ExceptionUtil.handleException(e, "EP01GC");
        }
        return root;
    }

    /**
     * Logs a LoadingDelayAction event whose description is "show" or "hide", telling when delayed
     * loading became visible.
     */
    private void recordDelayAction(String url, boolean isShow) {
        LogUtil.d(LoadingFragment.class.getSimpleName(), "recordDelayAction url=" + url + ", isShow=" + isShow);
        SWBuilder builder = new SWBuilder();
        builder.action(LOADING_DEDAY_ACTION).errorCode("FC0012").actionURL(url).errorDes(isShow ? "show" : "hide");
        builder.setLevel(1);
        PacManHelper.eat(builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        LogUtil.i("LoadingFragment #onDestroy: " + this);
        // Cancels both pending timers so neither reports nor removes after the fragment is gone.
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(removeFragmentRunnable);
        }
    }

    /**
     * Each style switch runs only while the view exists, the fragment is attached and the activity
     * is not finishing; otherwise it does nothing.
     */
    public void resetToPayDotting(){
        View view = getView();
        if (view != null && isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            view.findViewById(R.id.pwv).setVisibility(View.GONE);
            view.findViewById(R.id.ll_dlv_loading).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_load_3).setVisibility(View.GONE);
            view.findViewById(R.id.ll_load_toast).setVisibility(View.GONE);
        }
    }


    /**
     * Removes through a transaction with commitAllowingStateLoss so the fallback still works after
     * the activity has saved its state.
     */
    private void removeFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Added with no container under the tag "LoadingFragment", so it appears as a dialog,
     * committed allowing state loss.
     */
    public void show(FragmentActivity activity) {
        if (activity != null && activity.getSupportFragmentManager() != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(this, getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Appends the URL and delay so the removal and destroy log messages identify which loading
     * they refer to.
     */
    @Override
    public String toString() {
        Bundle bundle = getArguments();
        String description = super.toString();
        if (bundle != null) {
            return description + "=>{" + bundle.getString("sdk_api_url") + " " + bundle.getLong("sdk_loading_delay") + "}";
        } else {
            return description;
        }
    }

    /**
     * Text progress style: hides the spinner, dots and toast views and shows the message in the
     * third loading view.
     */
    public void updateStyleProgress(String msg) {
        View view = getView();
        if (view != null && isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            view.findViewById(R.id.pwv).setVisibility(View.GONE);
            view.findViewById(R.id.ll_dlv_loading).setVisibility(View.GONE);
            view.findViewById(R.id.ll_load_toast).setVisibility(View.GONE);
            View load3 = view.findViewById(R.id.ll_load_3);
            load3.setVisibility(View.VISIBLE);
            ((TextView) load3.findViewById(R.id.tv_loading_3)).setText(msg);
        }
    }

    /**
     * Toast style: hides the other three loading views and shows the message in the toast view.
     */
    public void updateToastStyle(String msg) {
        View view = getView();
        if (view != null && isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            view.findViewById(R.id.pwv).setVisibility(View.GONE);
            view.findViewById(R.id.ll_dlv_loading).setVisibility(View.GONE);
            view.findViewById(R.id.ll_load_3).setVisibility(View.GONE);
            view.findViewById(R.id.ll_load_toast).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_loading_toast)).setText(msg);
        }
    }
}
