/*
 * Hosts a one-to-one customer service conversation. start builds the launch intent, fragment turns
 * its extras into a CustomerServiceMessageFragment marked as a P2P session, and the title follows
 * the contact's user info. While alive the activity is registered on the event bus. Its handlers
 * open the game role screen or web pages, adding the token from CustomerServiceMessageViewModel to
 * service links. A new launch that reaches an existing instance replaces it with a fresh one. Most
 * methods first ask PatchProxy whether a hot patch replaces them and return at once if so.
 */
package com.netease.gl.session.customerservice.activity;

import androidx.lifecycle.ViewModelProviders;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.business.common.event.GoToGameRoleActivityEvent;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceim.api.UserInfoObserver;
import com.netease.gl.serviceim.event.GotoWebEvent;
import com.netease.gl.servicenet.GLServers;
import com.netease.gl.servicewallet.sdks.Sdks;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.gl.session.base.viewmodel.MessageViewModel;
import com.netease.gl.session.customerservice.event.GotoZQEvent;
import com.netease.gl.session.customerservice.fragment.CustomerServiceMessageFragment;
import com.netease.gl.session.customerservice.viewmodel.CustomerServiceMessageViewModel;
import com.netease.gl.session.customerservice.widget.GLCSSessionCustomization;
import com.netease.xcrash.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CustomerServiceMessageActivity extends BaseMessageActivity {
    public static final String EXTRA_SEND_HELLO = "extra_send_hello";
    public static ChangeQuickRedirect changeQuickRedirect;
    private UserInfoObserver uinfoObserver;
    private MessageViewModel mMessageViewModel;
    private CustomerServiceMessageViewModel csMessageViewModel;
    /**
     * Set true in onResume and false in onStop, so it stays true while the activity is paused but
     * still visible.
     */
    private boolean isResume = false;

    // 注册/注销观察者
    private void registerObservers(boolean register) {
        if (PatchProxy.proxy(new Object[]{new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 128811, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The observer is created once and reused, so the unregister branch removes the same
        // instance that was registered; the second argument of registerObserver picks adding
        // (true) or removing (false).
        if (register) {
            if (uinfoObserver == null) {
                uinfoObserver = new UserInfoObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onUserInfoChanged(List<String> accounts) {
                        // Only changes whose account list includes this conversation's sessionId
                        // refresh the title.
                        if (!PatchProxy.proxy(new Object[]{accounts}, this, changeQuickRedirect, false, 128820, new Class[]{List.class}, void.class).isSupported
                                && accounts.contains(sessionId)) {
                            requestBuddyInfo();
                        }
                    }
                };
            }

            NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, true);
            EventbusUtil.register(this);
        } else {
            if (uinfoObserver != null) {
                NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, false);
            }
            // Any exception from the event bus is swallowed so the rest of onDestroy is not
            // interrupted.
            try {
                EventbusUtil.unregister(this);
            } catch (Exception ignore) {
            }
        }
    }

    private void requestBuddyInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128807, new Class[0], void.class).isSupported) {
            return;
        }
        // Title is the P2P display name for sessionId, so it changes whenever the observer above
        // calls back.
        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
    }

    public static void start(Context context, String contactId, boolean sendHello) {
        if (PatchProxy.proxy(new Object[]{context, contactId, new Byte(sendHello ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 128803, new Class[]{Context.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Passes no customization or anchor, so the full start falls back to a new
        // GLCSSessionCustomization.
        start(context, contactId, null, null, sendHello);
    }

    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, boolean sendHello) {
        if (PatchProxy.proxy(new Object[]{context, contactId, customization, anchor, new Byte(sendHello ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 128804, new Class[]{Context.class, String.class, SessionCustomization.class, IMMessage.class, boolean.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // The send-hello flag, contact id and customization always go into the extras; the anchor
        // message is added only when given, so readers must handle its absence.
        intent.putExtra(Util.d(""), sendHello);
        intent.putExtra(Util.d(""), contactId);
        if (customization == null) {
            customization = new GLCSSessionCustomization(context);
        }
        intent.putExtra(Util.d(""), customization);
        if (anchor != null) {
            intent.putExtra(Util.d(""), anchor);
        }
        intent.setClass(context, CustomerServiceMessageActivity.class);
        // CLEAR_TOP with SINGLE_TOP makes Android hand the intent to an existing instance on top
        // through onNewIntent instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public CustomerServiceMessageFragment fragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128812, new Class[0], CustomerServiceMessageFragment.class);
        if (result.isSupported) {
            return (CustomerServiceMessageFragment) result.result;
        }
        // Returns null when the activity was started without extras. Otherwise those extras, with
        // the P2P session type added, become the fragment's arguments, so everything start put in
        // the intent reaches the fragment.
        Bundle arguments = getIntent().getExtras();
        if (arguments == null) return null;
        arguments.putSerializable(Util.d(""), SessionTypeEnum.P2P);
        CustomerServiceMessageFragment fragment = new CustomerServiceMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    public boolean needNavigateIcon() {
        return false;
    }

    @Override
    public boolean needAudioPermission() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    public boolean isWithSubTitle() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before registerObservers subscribes to the event bus, because the event handlers
        // read csMessageViewModel and an event arriving first would hit null.
        csMessageViewModel = ViewModelProviders.of(this).get(CustomerServiceMessageViewModel.class);
        // Sets the title at once rather than waiting for a user info change.
        requestBuddyInfo();
        registerObservers(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both the user info observer and the event bus subscription added in onCreate.
        registerObservers(false);
    }

    @Subscribe
    public void onEvent(GoToGameRoleActivityEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 128813, new Class[]{GoToGameRoleActivityEvent.class}, void.class).isSupported) {
            return;
        }
        // Opens the game role screen for the event's app key, passing this class's simple name
        // along.
        Sdks.getServiceAccountSdk().ui().startGameRoleActivityWithAppKey(this, event.appKey, CustomerServiceMessageActivity.class.getSimpleName());
    }

    @Subscribe
    @SuppressLint("CheckResult")
    public void onEvent(GotoWebEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 128815, new Class[]{GotoWebEvent.class}, void.class).isSupported) {
            return;
        }
        // Empty or null links are ignored.
        if (!TextUtils.isEmpty(event.link)) {
            String link = event.link;
            // A link that fails the first pattern is rebuilt as an address under
            // GLServers.getDsGmsdkPrefix(). An extra string is inserted only when event.link does
            // not start with a given prefix.
            if (!link.matches(Util.d(""))) {
                link = Util.d("") + GLServers.getDsGmsdkPrefix() + (event.link.startsWith(Util.d("")) ? "" : Util.d("")) + event.link;
            }
            // Only links matching the prefix pattern get the getGmSdkToken value appended, and the
            // joining string depends on whether the link already contains a given string. Other
            // links open unchanged in the last branch, without the token.
            if (link.matches(Util.d("") + GLServers.getDsGmsdkPrefix() + Util.d(""))) {
                if (link.contains(Util.d(""))) {
                    link += Util.d("") + csMessageViewModel.getGmSdkToken();
                } else {
                    link += Util.d("") + csMessageViewModel.getGmSdkToken();
                }
                // This test uses the original event.link, not the rebuilt one. On a match, the
                // page opens only after the app info for getAppKey arrives on the main thread,
                // titled with the service record string and the app name.
                if (event.link.startsWith(Util.d(""))) {
                    // Copied into a new local because the lambda can capture only an effectively
                    // final variable, and link was reassigned above.
                    String finalLink = link;
                    // The returned Disposable is not kept, hence the CheckResult suppression;
                    // nothing opens if the app info call never emits.
                    ImSdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(csMessageViewModel.getAppKey()).compose(Rx2Schedulers.observableIoToMain()).subscribe(appInfoEntity -> {
                        String mOppenApiCallBackTitle = appInfoEntity.getAppName();
                        String recordTitle = ContextProvider.getGlobalContext().getString(R.string.main_customer_service_message_activity_service_record);
                        ImSdks.serviceH5.webLaunchUtil().launch(CustomerServiceMessageActivity.this, finalLink, recordTitle, mOppenApiCallBackTitle, true, false);
                    });
                } else {
                    ImSdks.serviceH5.webLaunchUtil().launch(CustomerServiceMessageActivity.this, link, "", null, true, false);

                }
            } else {
                ImSdks.serviceH5.webLaunchUtil().launch(CustomerServiceMessageActivity.this, link, "", null, true, false);
            }
        }
    }

    @Subscribe
    @SuppressLint("CheckResult")
    public void onEvent(GotoZQEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 128814, new Class[]{GotoZQEvent.class}, void.class).isSupported) {
            return;
        }
        // Nothing happens when sid is empty. The format string under GLServers.getDsGmsdkPrefix()
        // is filled with sid and then the token, so its placeholders must take those two values in
        // that order.
        if (!TextUtils.isEmpty(event.sid)) {
            String path = String.format(Util.d("") + GLServers.getDsGmsdkPrefix() + Util.d(""), event.sid, csMessageViewModel.getGmSdkToken());
            // extraParams is appended after a fixed joining string only when present.
            if (!TextUtils.isEmpty(event.extraParams)) {
                path += Util.d("") + event.extraParams;
            }
            String finalPath = path;
            // As in the web handler, the page opens once the app info arrives, titled with the app
            // name.
            ImSdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(csMessageViewModel.getAppKey()).compose(Rx2Schedulers.observableIoToMain()).subscribe(appInfoEntity -> {
                ImSdks.serviceH5.webLaunchUtil().launch(CustomerServiceMessageActivity.this, finalPath, "", appInfoEntity.getAppName(), true, false);
            });
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 128806, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        // This instance finishes and a new one starts with the incoming intent, so fragment builds
        // from the new contact's extras in a fresh activity instead of reusing the live
        // conversation.
        super.onNewIntent(intent);
        if (!isFinishing()) {
            finish();
        }
        try {
            intent.setClass(this, CustomerServiceMessageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128809, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        isResume = true;
    }
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128810, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
        isResume = false;
    }
}
