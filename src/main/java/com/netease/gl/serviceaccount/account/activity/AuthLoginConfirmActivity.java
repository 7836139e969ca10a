/*
 * Shows a confirmation page on which the logged-in account can grant a game's sign-in request,
 * then reports the outcome back to the game through a deep-link intent. onCreate reads the game id
 * and access token from the launch intent, wires the toolbar, authorize and switch-account
 * buttons, and loads the game's icon and name once the game-center config emits its first value.
 * The account shown and used for authorisation comes from mAuthEntity, which onAuth fills and
 * onUnAuth clears, and the authorize button does nothing while it is null. Each path out of the
 * page reports success or failure to the game through notifyGameAuthResult.
 */
package com.netease.gl.serviceaccount.account.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.intent.AccountManagerIntentBuilder;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.ActivityAuthConfirmBinding;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import tracking.ClickTracker;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Extends GLActivity, whose onAuth and onUnAuth callbacks drive the account state held here.
 */
public class AuthLoginConfirmActivity extends GLActivity {
    private static final String ACCESS_TOKEN = "";
    private static final String FROM = "";

    // Hot-patch hook checked at the start of every method
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Data-binding holder for activity_auth_confirm, set in onCreate before any view is touched.
     */
    private ActivityAuthConfirmBinding mBinding;
    private String mGameId;
    private String mAccessToken;
    /**
     * Subscription for the game-info lookup started in initData, disposed in onDestroy so its
     * callbacks cannot update views of a destroyed page.
     */
    private Disposable mDisposable;
    /**
     * Logged-in account. It is null until updateUserInfo finds one and again after onUnAuth, and
     * while it is null the authorize button returns without sending a request.
     */
    private AuthEntity mAuthEntity;

    /**
     * Starts this page for a game, putting the game id and the from value into intent extras whose
     * keys come from Util.decode.
     */
    public static void start(Context context, String gameId, String from) {
        if (PatchProxy.proxy(new Object[]{context, gameId, from}, null, changeQuickRedirect, true, 95283, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }

        Intent intent = new Intent(context, AuthLoginConfirmActivity.class);
        intent.putExtra(Util.decode(""), gameId);
        intent.putExtra(Util.decode(""), from);
        // SINGLE_TOP with CLEAR_TOP reuses an instance already in the task and clears the
        // activities above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 95284, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_auth_confirm);
        // parseIntent must run before initData, which returns early when mGameId is empty.
        parseIntent();
        initViews();
        initData();
    }

    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95287, new Class[0], void.class).isSupported) {
            return;
        }

        super.onAuth();
        // Runs after the base class handling and refreshes both the shown account and mAuthEntity
        // from the auth repository.
        updateUserInfo();
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95288, new Class[0], void.class).isSupported) {
            return;
        }

        super.onUnAuth();
        // Dropping the entity disables the authorize button until onAuth reloads an account, while
        // the views keep showing the old nick, account and avatar.
        mAuthEntity = null;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95295, new Class[0], PageViewInfo.class);
        if (redirect.isSupported) {
            return (PageViewInfo) redirect.result;
        }

        // Page-view info with no extra parameters, labelled by a decoded string.
        return new PageViewInfo(new NullParams(Util.decode("")));
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95289, new Class[0], void.class).isSupported) {
            return;
        }

        //toolbar返回
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95298, new Class[]{View.class}, void.class).isSupported) {
                return;
            }

            // Leaving by the toolbar logs an event and tells the game that authorisation failed
            // before closing, the same result onBackPressed sends.
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""));
            notifyGameAuthResult(false);
            finish();
        });

        //立即授权
        mBinding.ursAuth.setOnClickListener(v -> {
            ClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95297, new Class[]{View.class}, void.class).isSupported) {
                return;
            }

            // Both the token from the launch intent and a logged-in account are needed. Without
            // either, the tap is ignored silently and no dialog is shown.
            if (TextUtils.isEmpty(mAccessToken) || null == mAuthEntity) {
                return;
            }

            // The loading dialog is dismissed in each of the three callbacks below, whichever one
            // the request ends in.
            DialogMaker.showLoadingDialog(AuthLoginConfirmActivity.this);
            // Sends the game's access token together with the account's stored URS token so the
            // server can check them.
            RepoHelper.getUInfoRepo().checkAccessToken(mAccessToken, mAuthEntity.getUrsAuthedToken(), new RequestCallback<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String s) {
                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 95301, new Class[]{String.class}, void.class).isSupported) {
                        return;
                    }

                    // On success the game is told true, a result event with value 1 is logged, and
                    // the page closes.
                    DialogMaker.dismissProgressDialog();
                    //返回结果
                    notifyGameAuthResult(true);
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                            Util.decode(""), String.valueOf(1));


                    //关闭当前页面
                    AuthLoginConfirmActivity.this.finish();
                }

                @Override
                public void onFailed(int code) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 95302, new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }

                    DialogMaker.dismissProgressDialog();

                    // Codes that processCode handles show their own toast and are not reported to
                    // the game. All other codes report false. In both cases the page is not
                    // finished, so the user can retry or switch account.
                    boolean processed = processCode(code);
                    if (!processed) {
                        notifyGameAuthResult(false);
                    }

                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                            Util.decode(""), String.valueOf(0));
                }

                @Override
                public void onException(Throwable t) {
                    // A thrown error always reports false to the game, but unlike success the page
                    // stays open.
                    if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 95303, new Class[]{Throwable.class}, void.class).isSupported) {
                        return;
                    }

                    DialogMaker.dismissProgressDialog();
                    notifyGameAuthResult(false);
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                            Util.decode(""), String.valueOf(0));
                }
            });
        });

        //选择其他账号
        mBinding.tvSelectOtherAccount.setOnClickListener(v -> {
            ClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95296, new Class[]{View.class}, void.class).isSupported) {
                return;
            }

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""));
            // Opens the account manager and passes this page class as the one to return to.
            Sdks.serviceAccountSdk.ui().startAccountManager(AccountManagerIntentBuilder.with(AuthLoginConfirmActivity.this).setReturnOriginPageClass(AuthLoginConfirmActivity.class));

        });

    }

    /**
     * Loads the icon and name of the game whose id came in the launch intent, but first waits for
     * the game-center config LiveData to emit.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95291, new Class[0], void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(mGameId)) {
            return;
        }

        // Observing with this activity as lifecycle owner stops delivery once the page is
        // destroyed.
        LiveData<Boolean> liveData = Sdks.serviceConfigSdk.configState().getGameCenterInitLd();
        liveData.observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 95305, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }

                // Removing the observer on the first emission means the list is fetched once,
                // whatever Boolean value arrives.
                liveData.removeObserver(this);
                // The list is read on the database IO scheduler and the result is delivered on the
                // main thread, where the views are updated.
                mDisposable = RepoHelper.getHomeRepo().getGameCenterList().map(new Function<List<GameInfoEntity>, GameInfoEntity>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public GameInfoEntity apply(List<GameInfoEntity> gameInfoEntities) throws Exception {
                        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{gameInfoEntities}, this, changeQuickRedirect, false, 95311, new Class[]{List.class}, GameInfoEntity.class);
                        if (redirect.isSupported) {
                            return (GameInfoEntity) redirect.result;
                        }

                        // Returns the first non-null entry whose mpay game id equals mGameId.
                        // mGameId cannot be null here because initData returned early when it was
                        // empty.
                        if (gameInfoEntities != null) {
                            for (GameInfoEntity gei : gameInfoEntities) {
                                if (gei != null && mGameId.equals(gei.getMpayGameId())) {
                                    return gei;
                                }
                            }
                        }
                        // RxJava 2 does not let map emit null, so when nothing matches, the stream
                        // ends in the error consumer below instead of in accept.
                        return null;
                    }
                }).subscribeOn(GLAppProfile.get().getExecutors().databaseIOScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GameInfoEntity>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void accept(GameInfoEntity gameInfoEntity) throws Exception {
                                if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 95307, new Class[]{GameInfoEntity.class}, void.class).isSupported) {
                                    return;
                                }

                                if (null == gameInfoEntity) {
                                    return;
                                }

                                // The icon is drawn rounded, with the default head drawable as
                                // placeholder while it loads.
                                GLImageLoader.build(AuthLoginConfirmActivity.this)
                                        .displayRoundImage(gameInfoEntity.getIcon(), 6, false)
                                        .setPlaceHolder(R.drawable.avatar_default_head)
                                        .into(mBinding.ivGame);

                                // An empty name hides the label rather than showing blank text.
                                if (TextUtils.isEmpty(gameInfoEntity.getName())) {
                                    mBinding.tvGame.setVisibility(View.GONE);
                                } else {
                                    mBinding.tvGame.setText(gameInfoEntity.getName());
                                    mBinding.tvGame.setVisibility(View.VISIBLE);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 95309, new Class[]{Throwable.class}, void.class).isSupported) {
                                    return;
                                }

                                // On any lookup error, including no matching game, the game icon
                                // falls back to the default head drawable and the name label stays
                                // as laid out.
                                mBinding.ivGame.setImageResource(R.drawable.avatar_default_head);
                            }
                        });
            }
        });

    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95285, new Class[0], void.class).isSupported) {
            return;
        }

        // Reads the game id and access token. Either may be null when the extra is absent, which
        // initData and the authorize button both treat as empty.
        mGameId = getIntent().getStringExtra(Util.decode(""));
        mAccessToken = getIntent().getStringExtra(Util.decode(""));
    }

    private boolean processCode(int code) {
      PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 95290, new Class[]{int.class}, boolean.class);
      if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
      }

      // Returns true only for the listed codes. For example, 824, 825 and 836 all show
      // auth_login_confirm_urs_invalid; 423 shows auth_login_confirm_urs_forzen and returns true;
      // 500 hits default and returns false, so onFailed reports failure to the game.
      boolean processed = false;
        switch (code) {
            case 824:
            case 825:
            case 836:
                ToastUtil.showToast(this, R.string.auth_login_confirm_urs_invalid);
                processed = true;
                break;
            case 422:
            case 423:
            case 602:
                ToastUtil.showToast(this, R.string.auth_login_confirm_urs_forzen);
                processed = true;
                break;
            case 837:
                ToastUtil.showToast(this, R.string.auth_login_confirm_urs_forbid);
                processed = true;
                break;
            default:
                break;
        }

        return processed;
    }

    //通知游戏是否授权成功
    private void notifyGameAuthResult(boolean success) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95293, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        // Any exception, such as no activity handling the link, is swallowed, so the caller still
        // finishes or stays open as planned.
        try {
            // The deep link is formatted from a decoded pattern with the game id and the boolean
            // result, for example true after a successful check.
            String deeplink = String.format(Util.decode(""), mGameId, success);
            Intent intent = new Intent(Util.decode(""), Uri.parse(deeplink));
            // NEW_TASK lets the intent leave this page's task to reach whatever activity handles
            // that link.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95292, new Class[0], void.class).isSupported) {
            return;
        }

        super.onDestroy();
        // Stops the game lookup if it is still running, so no late result reaches the views.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 用户信息
     */
    private void updateUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95294, new Class[0], void.class).isSupported) {
            return;
        }

        // Reads the logged-in entity. When there is none, the views keep their layout defaults and
        // the authorize button stays inactive.
        mAuthEntity = RepoHelper.getAuthRepo().getLoggedInEntity();
        if (null == mAuthEntity) {
            return;
        }

        GLImageLoader.build(this).displayAvatar(mAuthEntity.getIcon()).into(mBinding.ivHead);
        mBinding.tvNick.setText(mAuthEntity.getNick());
        mBinding.tvAccount.setText(mAuthEntity.getAccount());
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95286, new Class[0], void.class).isSupported) {
            return;
        }

        // The result is sent after super.onBackPressed, so the game is notified even as the page
        // closes.
        super.onBackPressed();
        notifyGameAuthResult(false);
    }

}
