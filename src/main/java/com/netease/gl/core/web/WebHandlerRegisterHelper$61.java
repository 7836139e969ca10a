/*
 * Handles a web bridge request that adds a calendar entry from page-supplied JSON, and answers the
 * page through a CallBackFunction with a serialized Result<String>. handle parses and validates
 * the request. If the permission check already passes, it calls addCalendar at once; otherwise it
 * first obtains a FragmentActivity, asks for the permissions, and enters addCalendar from the
 * listener. addCalendar checks the times, runs createCalendarEvent inside an observable, and
 * reports through onCalendarAdded or onCalendarAddFailed. The one piece of state shared between
 * calls is mAddScheduleDisposable, which holds the latest started add.
 */
package com.netease.gl.core.web;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.helper.SignInReminderUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddCalendar;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

public class WebHandlerRegisterHelper$61 extends GlBridgeHandlerWrapper {
    /**
     * Every method first passes its arguments to PatchProxy.proxy with this field. When the
     * returned result is marked supported, the method body is skipped, and createCalendarEvent
     * returns the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Subscription of the most recent add. addCalendar disposes a live one before assigning a new
     * one, so this field never holds more than one pending add.
     */
    private Disposable mAddScheduleDisposable;
    final WebHandlerRegisterHelper owner;

    WebHandlerRegisterHelper$61(WebHandlerRegisterHelper helper, String name) {
        super(name);
        owner = helper;
    }

    /**
     * Expects data to parse into a Request whose data is a RequestAddCalendar. Each path either
     * answers function directly or passes it on to addCalendar or the permission flow.
     */
    @Override
    public void handle(@NonNull final X5JsWebView x5JsWebView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull final CallBackFunction function) {
        if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71521, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
            return;
        }
        // The type token tells X5WebUtils which payload type to build, which is why request.data
        // can be cast to RequestAddCalendar below.
        final Request request = X5WebUtils.string2Request(data, RequestAddCalendar.REQUEST_TYPE_TOKEN);
        // A parse failure and a missing payload both end with the same 40021 error and no calendar
        // work.
        if (request == null || request.data == null) {
            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
            }));
            return;
        }
        // Both permission names are checked together. The same array is later handed to the
        // permission request, so the checked and requested sets match.
        final String[] perms = {Util.d(""), Util.d("")};
        if (GLPermissionUtils.check(activity, perms)) {
            addCalendar(activity, (RequestAddCalendar) request.data, function);
        } else {
            // Without the permissions, the permission manager needs a FragmentActivity, which
            // tryRunUseGLActivity supplies to the lambda. The lambda reuses the already parsed
            // request rather than parsing data again.
            GLActivityBridgeHelper.tryRunUseGLActivity(activity, function, x5JsWebView,
                    fragmentActivity -> requestCalendarPermission(activity, request, function, perms, fragmentActivity));
        }
    }

    /**
     * Does nothing, not even a callback, when the proxy handles the call or calendar is null.
     */
    final void addCalendar(@NonNull final Activity activity, final RequestAddCalendar calendar, final CallBackFunction function) {
        if (!PatchProxy.proxy(new Object[]{activity, calendar, function}, this, changeQuickRedirect, false, 71522, new Class[]{Activity.class, RequestAddCalendar.class, CallBackFunction.class}, Void.TYPE).isSupported && calendar != null) {
            // Disposing a still-running earlier add means that earlier request's callback receives
            // no result from it.
            if (!(this.mAddScheduleDisposable == null || this.mAddScheduleDisposable.isDisposed())) {
                this.mAddScheduleDisposable.dispose();
            }
            // A time of 0 from parseTime bypasses the range checks: with startTime 0 the first
            // condition is false and the second is true.
            long startTime = SignInReminderUtils.parseTime(calendar.start);
            long endTime = SignInReminderUtils.parseTime(calendar.end);
            long endDateTime = SignInReminderUtils.parseTime(calendar.endRepeat);
            // A start after the end or after the repeat end is rejected
            if (startTime != 0 && startTime > endTime) {
                // Example: start 300 and end 200 land here, whatever the repeat end is.
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                }));
            } else if (startTime == 0 || startTime <= endDateTime) {
                // Example: start 100, end 200 and repeat end 150 pass both checks and reach here.
                // The event is created inside the observable; its Boolean goes to onCalendarAdded,
                // and any thrown error goes to onCalendarAddFailed.
                this.mAddScheduleDisposable = Rx2Creator.createObservable(() -> createCalendarEvent(activity, calendar))
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(added -> onCalendarAdded(function, added),
                                throwable -> onCalendarAddFailed(function, throwable));
                // The subscription is also added to the wrapper's composite disposable, besides
                // being kept in mAddScheduleDisposable for the next call.
                getCompositeDisposable().add(this.mAddScheduleDisposable);
            } else {
                // Example: start 100, end 200 and repeat end 50 pass the first check but fail the
                // second.
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                }));
            }
        }
    }

    /**
     * Runs as the observable's work. It calls delete with calendar.id before adding, and the
     * Boolean returned by SignInReminderUtils.addCalendar becomes the emitted value.
     */
    private static Boolean createCalendarEvent(Activity activity, RequestAddCalendar calendar) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{activity, calendar}, null, changeQuickRedirect, true, 71525, new Class[]{Activity.class, RequestAddCalendar.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        SignInReminderUtils.delete(activity, calendar.id);
        return SignInReminderUtils.addCalendar(activity, calendar);
    }

    /**
     * A true result answers with Result.SUCCESS(), and false answers with the 40021 error.
     */
    private void onCalendarAdded(CallBackFunction function, Boolean result) throws Exception {
        if (!PatchProxy.proxy(new Object[]{function, result}, this, changeQuickRedirect, false, 71524, new Class[]{CallBackFunction.class, Boolean.class}, Void.TYPE).isSupported) {
            if (result) {
                // Each anonymous TypeToken subclass captures Result<String> at runtime, so
                // result2String can serialize with the full generic type.
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            } else {
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                }));
            }
        }
    }

    /**
     * Prints the stack trace, then sends the throwable's message as the error text under code
     * 40021.
     */
    private void onCalendarAddFailed(CallBackFunction function, Throwable throwable) throws Exception {
        if (!PatchProxy.proxy(new Object[]{function, throwable}, this, changeQuickRedirect, false, 71523, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
            throwable.printStackTrace();
            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, throwable.getMessage()), new TypeToken<Result<String>>() {
            }));
        }
    }

    /**
     * Requests the given permissions through the FragmentActivity's permission manager. Only
     * listener event 3 leads to addCalendar with the request's payload; any other event value
     * calls nothing here.
     */
    private void requestCalendarPermission(final Activity activity, final Request request, final CallBackFunction function, String[] permissions, FragmentActivity fragmentActivity) {
        if (!PatchProxy.proxy(new Object[]{activity, request, function, permissions, fragmentActivity}, this, changeQuickRedirect, false, 71526, new Class[]{Activity.class, Request.class, CallBackFunction.class, String[].class, FragmentActivity.class}, Void.TYPE).isSupported) {
            GLPermissionManager.get().inject(fragmentActivity).request(new GLPermissionManager.GLPermissionListener() {
                public void onEventInUI(int event) {
                    if (event == 3) {
                        addCalendar(activity, (RequestAddCalendar) request.data, function);
                    }
                }
            }, new PermissionConfig.Builder().addPermission(permissions).build());
        }
    }
}
