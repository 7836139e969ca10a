/*
 * Shows a live-room list by asking the CC room SDK proxy to add a web view into a container for a
 * URL, either given directly or taken from an AppConfigEntity's value. Loading is deferred:
 * initPlugin acts once, when the fragment is both resumed and user-visible, and first initialises
 * the plugin before init reads the arguments. Clicking a room in the web view logs the click, then
 * passes a big-scenes check before the room opens. A handler-driven tick loop animates a progress
 * bar; CustomWebViewClient starts it on page start and completes it on page finish.
 */
package com.netease.gl.servicecc.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cc.R;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.servicecc.CCLiveMananger;
import com.netease.gl.servicecc.Sdks;
import com.netease.gl.servicecc.log.CCLiveLogHelper;
import com.netease.gl.servicecc.ui.log.CCCommunityInnerParam;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

public class CCLiveListFragment extends GLFragment {

    public static final String CC_LIVE_LIST_URL = "cc_live_list_url";


    public static final String CC_LIVE_LIST_CONFIG = "cc_live_list_config";


    /**
     * Set once initPlugin starts the plugin and never reset, so later resume and visibility
     * callbacks do nothing.
     */
    private boolean mInitialized;
    private String mUrl;
    private AppConfigEntity mCurrentConfig;


    /**
     * Fragment whose URL comes from the config's value; init gives that value precedence over any
     * string argument.
     */
    public static CCLiveListFragment instance(AppConfigEntity config) {
        Bundle data = new Bundle();
        data.putParcelable(Util.d(""), config);
        CCLiveListFragment instance = new CCLiveListFragment();
        instance.setArguments(data);
        return instance;
    }

    public static CCLiveListFragment instance(String url) {
        Bundle data = new Bundle();
        data.putString(Util.d(""), url);
        CCLiveListFragment instance = new CCLiveListFragment();
        instance.setArguments(data);
        return instance;
    }

    private ViewGroup mWebViewContainer;
    private PostHandler mPostHandler; //处理进度条消息

    private ProgressBar mProgressBar;
    /**
     * Counts progress steps; each UPDATE_PROGRESS message adds one, and page start or the delayed
     * hide resets it to zero.
     */
    private int progress;
    /**
     * When true, a tick that is already queued returns without advancing or rescheduling, which
     * ends the loop.
     */
    private boolean stopProgress = false;

    /**
     * Kept apart from mPostHandler and used for the delayed hide after a page finishes, so
     * clearing mPostHandler in onDestroy does not cancel it.
     */
    private final Handler handler = new Handler();

    /**
     * 监听log
     *
     * @return Page or Module 必须关联的pageInfo
     */
    @Override
    public PageViewInfo buildPageInfo() {
        PageViewInfo info;
        // Circle id and name come from a static config held by CCLiveLogHelper; the parent name
        // comes from this fragment's own config, or is empty while mCurrentConfig is null.
        AppConfigEntity sCircleConfigInCCList = CCLiveLogHelper.sCircleConfigInCCList;
        if (sCircleConfigInCCList != null) {
            String supername = mCurrentConfig != null ? mCurrentConfig.name : "";
            info = new PageViewInfo(new CCCommunityInnerParam(Util.d(""), sCircleConfigInCCList.id, sCircleConfigInCCList.name, supername, ""));
        } else {
            info = new PageViewInfo(new CCCommunityInnerParam(Util.d(""), "", "", "", ""));
        }
        return info;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cc_live_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    private void initView(View view) {
        mProgressBar = view.findViewById(R.id.load_progress);
        mWebViewContainer = view.findViewById(R.id.cc_live_list_webview_container);

        // One tick advances the bar by one and schedules the next tick with a delay that grows
        // with progress: ticks up to 399 wait 1 ms (about 0.4 s in all), 400 to 799 wait 30 ms
        // (about 12 s), 800 to 899 wait 60 ms (about 6 s), so the bar slows as it nears the end.
        mPostHandler = new PostHandler(new Runnable() {
            @Override
            public void run() {
                if (stopProgress) {
                    return;
                }

                mProgressBar.setProgress(++progress);

                if (progress < 400) {

                    //执行续期
                    updateProgress(1);
                } else if (progress < 800) {
                    //执行续期
                    updateProgress(30);
                } else if (progress < 900) {
                    //执行续期
                    updateProgress(60);
                } else {
                    // Reaching 900 ends the loop short of full; only onPageFinished sets the bar
                    // to PROGRESS_MAX.
                    stopProgress();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and visibility can arrive in either order, so both callbacks try initPlugin,
        // which proceeds only once both hold.
        initPlugin();
    }

    private void initArgument() {
        Bundle arguments = getArguments();
        // A null parcelable or an empty string leaves the matching field unchanged.
        if (arguments.getParcelable(Util.d("")) != null) {
            mCurrentConfig = arguments.getParcelable(Util.d(""));
        }

        if (!TextUtils.isEmpty(arguments.getString(Util.d("")))) {
            mUrl = arguments.getString(Util.d(""));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        initPlugin();
    }

    private void initPlugin() {
        if (mInitialized) {
            return;
        }
        if (this.isResumed() && this.getUserVisibleHint()) {
            mInitialized = true;
            // mInitialized is set before the plugin setup runs, so init is queued at most once and
            // a setup that never calls back is not retried.
            CCLiveMananger.getInstance().initCCLivePlugin(getContext(), () -> init());
        }
    }

    private void init() {
        initArgument();
        if (mCurrentConfig != null) {
            mUrl = mCurrentConfig.getValue();
        }
        // Without a URL the web view is never added, and because mInitialized stays true it is not
        // attempted again.
        if (!TextUtils.isEmpty(mUrl)) {
        } else {
            return;
        }
        if (CCLiveMananger.getInstance().getCCRoomSdkProxy() != null) {
            // The click callback is moved to the UI thread before logging and opening the room,
            // and ignored if the fragment has no activity.
            CCLiveMananger.getInstance().getCCRoomSdkProxy().addCCWebView(mWebViewContainer, mUrl, (roomId, channelId, roomType) -> {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        CCLiveLogHelper.logCCLiveListClk(PageUtils.findPageId(CCLiveListFragment.this), Integer.toString(channelId), Integer.toString(roomId));
                        // The room opens only when the big-scenes check reports it may continue; a
                        // cancel does nothing.
                        Sdks.serviceRuntime.bigScenesManager().checkBigScenes(getContext(), Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
                            @Override
                            public void hasCancel() {

                            }

                            @Override
                            public void hasDisposeOtherScenesAndContinue(boolean hasDisposeOtherScenes) {
                                // Ids are passed as decimal strings, e.g. roomId 123 becomes
                                // "123".
                                CCLiveMananger.getInstance().viewRoomWithRoomType(getContext(), ""+roomId, ""+channelId, roomType, Util.d(""));
                            }
                        });
                    });
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPostHandler != null) {
            // A null token clears every pending tick and clear message, so no tick touches the bar
            // after destruction.
            mPostHandler.removeCallbacksAndMessages(null);
        }

    }


    /**
     * 重置数据，并且启动增加额度定时任务
     */
    public void updateProgress() {
        stopProgress = false;
        updateProgress(0L);
    }

    /**
     * 定时更新进度条，毫秒级别
     *
     * @param time
     */
    public void updateProgress(long time) {
        // Clears the stop flag so the queued tick runs; time is the delay in milliseconds before
        // that tick.
        stopProgress = false;
        mPostHandler.sendEmptyMessageDelayed(0, time);
    }

    /***
     * 停止进度条
     */
    public void stopProgress() {
        // Sets the flag so ticks already queued return, then asks the handler to drop remaining
        // UPDATE_PROGRESS messages.
        stopProgress = true;
        mPostHandler.sendEmptyMessage(1);
    }

    public static class PostHandler extends Handler {

        /**
         * 更新进度条
         */
        private static final int UPDATE_PROGRESS = 0;
        /***
         * 清理数据
         */
        private static final int CLEAR_PROGRESS = 1;

        private Runnable mRunnable;

        /**
         * The no-argument Handler binds to the constructing thread's looper, here the main thread
         * via onViewCreated.
         */
        public PostHandler(Runnable runnable) {
            this.mRunnable = runnable;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 0 runs one tick and code 1 removes pending ticks; any other code is ignored.
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    if (mRunnable != null) {
                        mRunnable.run();
                    }
                    break;
                case CLEAR_PROGRESS:
                    removeMessages(UPDATE_PROGRESS);
                    break;
            }
        }
    }

    /**
     * Full-scale value set when a page finishes; the tick loop itself stops at 900.
     */
    private static final int PROGRESS_MAX = 1000;

    public class CustomWebViewClient extends WebViewClient {
        /**
         * Cleared on page start and checked on finish; when set, finish skips completing the bar.
         */
        private boolean isError;

        CustomWebViewClient() {}

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isError = false;
            mProgressBar.setVisibility(View.VISIBLE);
            if (getActivity() != null)
                getActivity().setProgress(0);
            // Restarting at zero and queueing an immediate tick begins a fresh loop for each page
            // load.
            progress = 0;
            updateProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isError) {
                isError = false;
                return;
            }
            mProgressBar.setProgress(PROGRESS_MAX);
            stopProgress();
            // After a 250 ms pause the full bar is hidden and reset to zero so the next load
            // starts empty.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                    progress = 0;
                }
            }, 250);
        }
    }
}
