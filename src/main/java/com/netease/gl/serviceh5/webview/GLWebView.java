/*
 * Sets up a web view for H5 pages and controls how its touch gestures are shared with parent
 * views. init applies default settings, adds an EpayHelper user-agent to the existing one,
 * installs page and chrome clients that share one WebViewCallback, a JavaScript interface, the
 * bridge handlers, download and long-press listeners, and a touch/scroll extension. The engine
 * sends touch and scroll calls to IX5WebViewClientExtension, which forwards them to a
 * CallbackClient that runs the view's super_ methods. Both inner classes write the outer isScrollX
 * and isScrollY flags, which decide when parents may intercept a drag and what canScrollVertically
 * reports. Most methods first ask PatchProxy whether a hot patch supplies the result, and return
 * that result when isSupported is true.
 */
package com.netease.gl.serviceh5.webview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceh5.callback.WebViewCallback;
import com.netease.gl.serviceh5.js.RegisterHandlerHelper;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.webview.listener.WebDownloadListener;
import com.netease.gl.serviceh5.webview.listener.WebViewLongClickListener;
import com.netease.jsbridge.CallBackFunction;
import com.netease.jsbridge.DefaultHandler;
import com.netease.xcrash.Util;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebViewCallbackClient;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.internal.StringUtil;

public class GLWebView extends GlWebViewBase {
    private static final String TAG = "GLWebView";
    /**
     * Hot-patch hook passed to every PatchProxy.proxy call in this class; while no patch is
     * installed, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in init, so this and the chrome client below stay null until init runs, and their
     * getters return null before then.
     */
    private GLWebViewClient mWebViewClient;
    private GLWebChromeClient mWebChromeClient;
    /**
     * Created lazily by the first registerCommonHandlers call and reused after that; the
     * long-press listener is given this value in init.
     */
    private RegisterHandlerHelper mRegisterHandlerHelper;
    /**
     * Hold the clampedX and clampedY values from the latest overscroll, meaning the page hit an
     * edge on that axis; a single-finger ACTION_DOWN resets both to false.
     */
    private boolean isScrollX, isScrollY;
    /**
     * Optional listener, called from CallbackClient.onScrollChanged after the view has handled the
     * scroll itself.
     */
    private OnScrollChangedCallback mOnScrollChangedCallback;

    /** Told of each scroll of the page: the new left and top, then the old ones. */
    public interface OnScrollChangedCallback {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    public GLWebView(Context context) {
        super(context);
    }

    public GLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(direction)}, this, changeQuickRedirect, false, 112695, new Class[]{int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        final boolean original = super.canScrollVertically(direction);
        // When the content itself can still scroll, this returns true. Otherwise it returns true
        // only until an overscroll has clamped Y. For example, a page already at its top reports
        // true at the start of a drag, then false once onOverScrolled sets isScrollY, so a parent
        // can take over the gesture.
        return !original ? !isScrollY : true;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null turns the
     * callback off.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }

    public GLWebChromeClient getGLWebChromeClient() {
        return mWebChromeClient;
    }

    public GLWebViewClient getGLWebViewClient() {
        return mWebViewClient;
    }

    /**
     * Returns the concrete helper. It is null until registerCommonHandlers has run.
     */
    public RegisterHandlerHelper getRegisterHandlerHelper_2() {
        return mRegisterHandlerHelper;
    }

    @Override
    public IRegisterHandlerHelper getRegisterHandlerHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112699, new Class[0], IRegisterHandlerHelper.class);
        if (result.isSupported) {
            return (IRegisterHandlerHelper) result.result;
        }
        // Without a patch, this returns the same object as getRegisterHandlerHelper_2, typed as
        // the interface.
        return getRegisterHandlerHelper_2();
    }

    /**
     * 初始化
     *
     * @param fragment 宿主持有的H5页面所属fragment
     */
    public void init(Activity activity, @Nullable Fragment fragment, String loadUrl, WebViewCallback callback, IWebViewUaProvider provider) {
        if (PatchProxy.proxy(new Object[]{activity, fragment, loadUrl, callback, provider}, this, changeQuickRedirect, false, 112693, new Class[]{Activity.class, Fragment.class, String.class, WebViewCallback.class, IWebViewUaProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        //初始配置
        X5WebUtils.setDefaultWebViewSetting(this, provider);
        // The user-agent is changed only when settings exist; the engine's current string comes
        // first and the EpayHelper string is appended after it.
        if (getSettings() != null) {
            final List<String> userAgentArray = new ArrayList<>();
            userAgentArray.add(getSettings().getUserAgentString());
            userAgentArray.add(EpayHelper.userAgentForUEPay(AppProfile.getContext()));
            getSettings().setUserAgentString(StringUtil.join(userAgentArray, Util.decode("")));
        }

        //设置webViewClient
        mWebViewClient = new GLWebViewClient(activity, fragment, loadUrl);
        mWebViewClient.setWebViewCallback(callback);
        setWebViewClientProxy(mWebViewClient);

        //设置chromeClient
        mWebChromeClient = new GLWebChromeClient(activity, fragment, this);
        mWebChromeClient.setWebViewCallback(callback);
        this.setWebChromeClient(mWebChromeClient);

        // Exposes a GLCustomInterface bound to this view to page scripts under the name given by
        // the decoded string.
        this.addJavascriptInterface(new GLCustomInterface(this), Util.decode(""));
        // This must run before the long-press listener is built on the next lines, because that
        // listener is given mRegisterHandlerHelper, which this call creates.
        registerCommonHandlers(activity, fragment, loadUrl);
        this.setDownloadListener(new WebDownloadListener(activity, this));
        this.setOnLongClickListener(new WebViewLongClickListener(this, mRegisterHandlerHelper));
        // Installs the touch and scroll handling last, once the clients are in place.
        this.setWebViewClientExtension();
        //透明背景
        this.setBackgroundColor(0);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Only logs after the base class has handled the attach.
        Log.d(Util.decode(""), Util.decode(""));
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Only logs after the base class has handled the detach; the clients and helper created in
        // init are kept.
        Log.d(Util.decode(""), Util.decode(""));
    }

    @Override
    public IRegisterHandlerHelper registerCommonHandlers(@Nullable Activity activity, @Nullable Fragment fragment, @Nullable String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, fragment, url}, this, changeQuickRedirect, false, 112694, new Class[]{Activity.class, Fragment.class, String.class}, IRegisterHandlerHelper.class);
        if (result.isSupported) {
            return (IRegisterHandlerHelper) result.result;
        }
        // Each call replaces the bridge's default handler with a new one. Unless patched, it hands
        // every message to DefaultHandler's own handler.
        this.setDefaultHandler(new DefaultHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handler(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 112700, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.handler(data, function);
            }
        });
        // The helper is built only once, with the first activity and url. Later calls keep it even
        // if they pass a different url, but still pass the new activity and fragment to
        // registerCommonHandlers.
        if (mRegisterHandlerHelper == null) {
            mRegisterHandlerHelper = new RegisterHandlerHelper(this, activity, url);
        }
        // Returns whatever the helper reports after registering its common handlers.
        return mRegisterHandlerHelper.registerCommonHandlers(activity, fragment);
    }

    public void setWebViewClientExtension() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A single CallbackClient is used as both the callback client and the target of the
        // extension. Events from either route therefore reach the same direction state and the
        // same outer scroll flags.
        CallbackClient callbackClient = new CallbackClient();
        setWebViewCallbackClient(callbackClient);
        ProxyWebViewClientExtension client = new IX5WebViewClientExtension(callbackClient);
        setWebViewClientExtension(client);
    }

    /**
     * Decides, for each touch event, whether parent views may intercept the gesture, based on how
     * many fingers are down, the main direction of the drag and whether the page has hit an edge.
     * It then hands each call to the web view's matching super_ method.
     */
    public class CallbackClient implements WebViewCallbackClient {
        public static ChangeQuickRedirect changeQuickRedirect;
        private float lastDownX = 0f;
        private float lastDownY = 0f;
        private int direction = 0;// 移动的方向 0 未确定 1 x轴 -1 y轴

        @Override
        public void computeScroll(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 112703, new Class[]{View.class}, Void.TYPE).isSupported) {
                // Without a patch, scroll computation is left entirely to the view's
                // super_computeScroll.
                GLWebView.this.super_computeScroll();
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event, view}, this, changeQuickRedirect, false, 112706, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
            // Dispatch is not changed here; the decisions about sharing touches with parents are
            // made in onTouchEvent.
            return result.isSupported ? ((Boolean) result.result).booleanValue() : GLWebView.this.super_dispatchTouchEvent(event);
        }

        /**
         * Does nothing, so invalidation calls routed to this client have no effect here.
         */
        @Override
        public void invalidate() {
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event, view}, this, changeQuickRedirect, false, 112707, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : GLWebView.this.super_onInterceptTouchEvent(event);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            if (PatchProxy.proxy(new Object[]{new Integer(scrollX), new Integer(scrollY), new Byte(clampedX ? (byte) 1 : (byte) 0), new Byte(clampedY ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, 112704, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Records whether the page hit its horizontal or vertical edge. onTouchEvent and
            // canScrollVertically read these flags to let parents take over.
            isScrollX = clampedX;
            isScrollY = clampedY;
            GLWebView.this.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public void onScrollChanged(int left, int top, int oldLeft, int oldTop, View view) {
            if (!PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top), new Integer(oldLeft), new Integer(oldTop), view}, this, changeQuickRedirect, false, 112705, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                // The view handles the scroll first; the external listener is then told the same
                // four values, if one is set.
                GLWebView.this.super_onScrollChanged(left, top, oldLeft, oldTop);
                if (mOnScrollChangedCallback != null) {
                    mOnScrollChangedCallback.onScrollChanged(left, top, oldLeft, oldTop);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event, view}, this, changeQuickRedirect, false, 112701, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // getAction() still contains the pointer index, so second-finger down and up events
            // are not ACTION_DOWN or ACTION_MOVE and go to the default branch.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // A new single-finger gesture clears the edge flags and the chosen direction
                    // and records the start point in screen coordinates, so later moves are
                    // measured from here.
                    if (event.getPointerCount() == 1) {
                        isScrollX = false;
                        isScrollY = false;
                        lastDownX = event.getRawX();
                        lastDownY = event.getRawY();
                        direction = 0;
                        requestDisallowInterceptTouchEvent(false);
                    } else {
                        // With more than one pointer on down, parents are still allowed to
                        // intercept, and the gesture state is left unchanged.
                        requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (event.getPointerCount() == 1) {
                        final float dx = Math.abs(event.getRawX() - lastDownX);
                        final float dy = Math.abs(event.getRawY() - lastDownY);
                        if (direction == 0) {
                            // Float.compare gives 1 when horizontal travel is larger and -1 when
                            // vertical is larger. For example, dx=12 and dy=3 gives 1 (x axis). If
                            // dx equals dy it gives 0, so the direction stays undecided and is
                            // checked again on the next move.
                            direction = Float.compare(dx, dy);
                        }

                        // For a horizontal drag, parents are kept out until the page clamps on X;
                        // after that, requestDisallowInterceptTouchEvent(false) lets a parent take
                        // the swipe. Vertical or still-undecided drags always let parents
                        // intercept.
                        if (direction > 0) {
                            //x轴滚动
                            requestDisallowInterceptTouchEvent(!isScrollX);
                        } else {
                            //y轴滚动
                            requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        // A move with two or more fingers, such as a pinch, blocks parents from
                        // intercepting, so the web view keeps the whole gesture.
                        requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                }
                default:
                    // Up, cancel and other actions with one pointer let parents intercept again;
                    // with more pointers they keep parents out.
                    if (event.getPointerCount() == 1) {
                        requestDisallowInterceptTouchEvent(false);
                    } else {
                        requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            // The intercept requests only affect parent views; the event itself always goes on to
            // the view's super_onTouchEvent.
            return GLWebView.this.super_onTouchEvent(event);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY), new Integer(scrollX), new Integer(scrollY), new Integer(scrollRangeX), new Integer(scrollRangeY), new Integer(maxOverScrollX), new Integer(maxOverScrollY), new Byte(isTouchEvent ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, 112702, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class}, Boolean.TYPE);
            // Without a patch, overscroll is handled by the view's super_overScrollBy; the clamp
            // results come back through onOverScrolled.
            return result.isSupported ? ((Boolean) result.result).booleanValue() : GLWebView.this.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

    }

    /**
     * The extension given to the engine. Each call is forwarded to the wrapped callback client
     * unless a patch handles it. onResponseReceived goes to the parent class instead, and
     * onOverScrolled also writes the outer flags itself.
     */
    public class IX5WebViewClientExtension extends ProxyWebViewClientExtension {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WebViewCallbackClient mCallbackClient;

        public IX5WebViewClientExtension(WebViewCallbackClient callbackClient) {
            // The client is stored as given; every forwarding method uses it without a null check.
            mCallbackClient = callbackClient;
        }

        @Override
        public void computeScroll(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 112714, new Class[]{View.class}, Void.TYPE).isSupported) {
                mCallbackClient.computeScroll(view);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event, view}, this, changeQuickRedirect, false, 112710, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : mCallbackClient.dispatchTouchEvent(event, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event, view}, this, changeQuickRedirect, false, 112709, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : mCallbackClient.onInterceptTouchEvent(event, view);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            if (PatchProxy.proxy(new Object[]{new Integer(scrollX), new Integer(scrollY), new Byte(clampedX ? (byte) 1 : (byte) 0), new Byte(clampedY ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, 112713, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The flags are set before forwarding, so they are correct even if the wrapped client
            // does not set them; the CallbackClient here writes the same values again.
            isScrollX = clampedX;
            isScrollY = clampedY;
            mCallbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        }

        @Override
        public void onResponseReceived(WebResourceRequest request, WebResourceResponse response, int code) {
            if (!PatchProxy.proxy(new Object[]{request, response, new Integer(code)}, this, changeQuickRedirect, false, 112715, new Class[]{WebResourceRequest.class, WebResourceResponse.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // Response handling is left to ProxyWebViewClientExtension and does not go through
                // the callback client.
                super.onResponseReceived(request, response, code);
            }
        }

        @Override
        public void onScrollChanged(int left, int top, int oldLeft, int oldTop, View view) {
            if (!PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top), new Integer(oldLeft), new Integer(oldTop), view}, this, changeQuickRedirect, false, 112712, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                mCallbackClient.onScrollChanged(left, top, oldLeft, oldTop, view);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event, view}, this, changeQuickRedirect, false, 112708, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
            // Touch events go to the shared CallbackClient, where the intercept logic and
            // direction tracking are applied.
            return result.isSupported ? ((Boolean) result.result).booleanValue() : mCallbackClient.onTouchEvent(event, view);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY), new Integer(scrollX), new Integer(scrollY), new Integer(scrollRangeX), new Integer(scrollRangeY), new Integer(maxOverScrollX), new Integer(maxOverScrollY), new Byte(isTouchEvent ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, 112711, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class}, Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : mCallbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }

    }
}
