package com.netease.gl.serviceaccount.repo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.lifecycle.TransformationsEx;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLUserDBCache;
import com.netease.gl.service.base.db.UserDatabase;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceaccount.account.activity.PhoneVerifyActivity;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.db.AuthDataBase;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.db.entity.SimpleGodUser;
import com.netease.gl.serviceaccount.helper.AuthHelper;
import com.netease.gl.serviceaccount.helper.OneKeyLoginHelper;
import com.netease.gl.serviceaccount.helper.PhoneLoginHelper;
import com.netease.gl.serviceaccount.helper.PreAuthAccountHelper;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.AuthResultImp;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.GameAuth;
import com.netease.gl.serviceaccount.model.ThirdAuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.serviceaccount.proto.AutoBindRolesProto;
import com.netease.gl.serviceaccount.proto.ExchangeGodTicketByGameProto;
import com.netease.gl.serviceaccount.proto.ExchangeGodTicketByUrsProto;
import com.netease.gl.serviceaccount.proto.GetGodUserByUrsTokenProto;
import com.netease.gl.serviceaccount.proto.LoginByUrsTokenProto;
import com.netease.gl.serviceaccount.proto.UserInitProto;
import com.netease.gl.serviceaccount.proto.auth.AbsAuth;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceaccount.proto.auth.GLAuthStateImp;
import com.netease.gl.serviceaccount.proto.urs.ChangeTicketForTokenProto;
import com.netease.gl.serviceaccount.proto.urs.ChangeTokenForTicketProto;
import com.netease.gl.serviceaccount.proto.urs.GetTokenByShareToken;
import com.netease.gl.serviceaccount.proto.urs.GetUrsPhoneProto;
import com.netease.gl.serviceaccount.proto.urs.SendUrsSmsProto;
import com.netease.gl.serviceaccount.proto.urs.VerifyAndRegisterDeviceProto;
import com.netease.gl.serviceaccount.third.ThirdAuthManager;
import com.netease.gl.serviceaccount.urs.URSImp;
import com.netease.gl.serviceaccount.util.Devices;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.NgpushStartProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;


import io.reactivex.disposables.Disposable;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;

@NeteaseJ2CProtect
public class AuthRepoImp implements AuthRepo {
	private static final String TAG = "AuthRepoImp";
	private final Context context;
	/**
	 * Holds the account rows; every lookup and write in this class goes through its userAuthDao,
	 * apart from the raw statement in updateLoginState.
	 */
	private AuthDataBase mDataBase;
	/**
	 * Published auth state; only notifySetAuthValue writes it, and getAuthed and getUrsId read the
	 * GLAuth inside it, so it is independent of currentAuth.
	 */
	private final MediatorLiveData<GLAuthState> expAuthState = new MediatorLiveData<>();
	/**
	 * Receives the server message when an automatic login is rejected with a token-clearing code;
	 * setAuthInvalid also writes it directly.
	 */
	private final MutableLiveData<String> authInvalid = new MutableLiveData<>();
	private final GLProtoExecutor protoExecutor;
	private final GLExecutors executors;
	private final LoginCallBack loginCallBack;
	private MutableLiveData<List<AuthEntity>> authListExposed = new MutableLiveData<>();
	/**
	 * Change signal for the stored account list; the posted value differs by source (a GLAuth
	 * after login or offline fallback, the delete Runnable after deleteAuth), so observers should
	 * treat any emission only as a reason to reload.
	 */
	private MutableLiveData<Object> accountListChanged = new MutableLiveData<>();
	private static final String DEFAULT_REISSUE_MSG = "\u68c0\u6d4b\u5230\u60a8\u7684\u767b\u5f55\u624b\u673a\u53f7\u4e3a\u8fd0\u8425\u5546\u4e8c\u6b21\u653e\u53f7\uff0c\u8bf7\u6309\u6307\u793a\u64cd\u4f5c\uff0c\u6211\u4eec\u5c06\u4e3a\u60a8\u4fdd\u5b58\u5c5e\u4e8e\u60a8\u7684\u8d26\u53f7\u4fe1\u606f";
	/**
	 * Set once a login check has finished or been claimed for this session; needRefreshAuth clears
	 * it and checkNeedRefresh uses it to run the history login at most once per reset.
	 */
	private boolean hasVerifyAuth = false;
	/**
	 * URS token from the last successful URS step in authWithURS1, returned as is by
	 * getCurAuthUrsToken.
	 */
	private String curAuthUrsToken;
	/**
	 * Cached logged-in row: loaded lazily by getLoggedInEntity, replaced by updateAuth after a
	 * login, emptied by updateLoginState; isLogined only tests it for null.
	 */
	private AuthEntity currentAuth;

	/**
	 * Only stores the collaborators; no database or network work starts until init is called.
	 */
	public AuthRepoImp(Context context, AuthDataBase dataBase,
										 GLProtoExecutor protoExecutor, GLExecutors executors,
										 @NonNull LoginCallBack loginCallBack) {
		this.context = context;
		mDataBase = dataBase;
		this.protoExecutor = protoExecutor;
		this.executors = executors;
		this.loginCallBack = loginCallBack;
	}

	/**
	 * Continues a URS result into the GL login. The returned LiveData first gets
	 * AuthResultImp.start() and then one final value: a null URSAuth gives an ursAuth failure with
	 * code and sub-code -1, a failed Authed gives its own code, sub-code and message, and a
	 * successful one caches the URS token and relays the result of a manual glAuth carrying
	 * pThirdAuthType.
	 */
	private LiveData<AuthResult> authWithURS1(final URSAuth.Auth pAuth, final LiveData<URSAuth> pUrsAuthed, final boolean pNeedLogin, final ThirdAuthType pThirdAuthType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pAuth, pUrsAuthed, new Byte(pNeedLogin ? (byte)1 : (byte)0), pThirdAuthType}, this, changeQuickRedirect, false, 97341, new Class[]{URSAuth.Auth.class, LiveData.class, Boolean.TYPE, ThirdAuthType.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MediatorLiveData<AuthResult> exposed = new MediatorLiveData();
			// postValue hands the value to the main thread later, so a result posted before that
			// delivery replaces start() rather than following it.
			exposed.postValue(AuthResultImp.start());
			// observeForever is used because the repository has no lifecycle owner, which means
			// the observer has to remove itself; each of the three branches below does so after
			// its single outcome.
			pUrsAuthed.observeForever(new Observer<URSAuth>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void onChanged(@Nullable final URSAuth urs) {
					if (!PatchProxy.proxy(new Object[]{urs}, this, changeQuickRedirect, false, 97465, new Class[]{URSAuth.class}, Void.TYPE).isSupported) {
						if (urs == null) {
							exposed.postValue(AuthResultImp.ursAuth(pAuth, -1, -1, null));
							pUrsAuthed.removeObserver(this);
						} else {
							URSAuth.Authed authed = (URSAuth.Authed) urs.getAuthed();
							if (!authed.isSuccess()) {
								exposed.postValue(AuthResultImp.ursAuth(pAuth, authed.getCode(), authed.getSubCode(), authed.getErrorMsg()));
								pUrsAuthed.removeObserver(this);
							} else {
								// Cached before the GL login starts, so getCurAuthUrsToken
								// reflects this URS login even when the GL step later fails.
								AuthRepoImp.this.curAuthUrsToken = authed.getToken();
								LiveData<GLResult<GLAuth>> glAuthed = AuthRepoImp.this.glAuth(urs, pNeedLogin, false, false, pThirdAuthType);
								glAuthed.observeForever(new Observer<GLResult<GLAuth>>() {
									public static ChangeQuickRedirect changeQuickRedirect;

									public void onChanged(@Nullable GLResult<GLAuth> glResult) {
										if (!PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 97467, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
											exposed.postValue(AuthResultImp.glAuth(glResult.getResult()));
											glAuthed.removeObserver(this);
										}
									}
								});
								// Detached right after the GL login is started so a later URS
								// emission cannot launch a second login.
								pUrsAuthed.removeObserver(this);
							}
						}
					}
				}
			});
			return exposed;
		}
	}

	/**
	 * Interactive path: a new URSImp drives the URS login from the activity, then authWithURS1
	 * continues with no third-party type.
	 */
	private LiveData<AuthResult> authWithURS(Activity activity, final URSAuth.Auth pAuth, boolean pNeedLogin) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, pAuth, new Byte(pNeedLogin ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 97339, new Class[]{Activity.class, URSAuth.Auth.class, Boolean.TYPE}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			LiveData<URSAuth> ursAuthed = this.ursAuth(activity, pAuth);
			return this.authWithURS1(pAuth, ursAuthed, pNeedLogin, null);
		}
	}

	/**
	 * Builds the ticket-to-token request and subscribes on a fresh thread; the proto takes appId
	 * and packageName before sourceProduct and ticket, an order that differs from this method's
	 * parameters.
	 */
	private Observable<ChangeTicketForTokenProto> changeTokenByTicketRx(String sourceProduct, String ticket, String appId, String packageName, String uniqueId, String uniqueIdCf) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceProduct, ticket, appId, packageName, uniqueId, uniqueIdCf}, this, changeQuickRedirect, false, 97394, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Observable.class);
		if (proxyResult.isSupported) {
			return (Observable)proxyResult.result;
		} else {
			return this.protoExecutor.rxExecute(new ChangeTicketForTokenProto(appId, packageName, sourceProduct, ticket, uniqueId, uniqueIdCf)).subscribeOn(Schedulers.newThread());
		}
	}

	/**
	 * Digests the first signing certificate of pkgName and renders the bytes through hexlify. Any
	 * failure, such as an unknown package, an empty or absent signature array, or an unsupported
	 * algorithm, is printed and null is returned, and callers send that null on in their requests.
	 */
	private String getAppSignatureMD5(Context context, String pkgName) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pkgName}, this, changeQuickRedirect, false, 97376, new Class[]{Context.class, String.class}, String.class);
		if (proxyResult.isSupported) {
			return (String)proxyResult.result;
		} else {
			String md5 = null;

			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
				Signature[] signs = pi.signatures;
				Signature sign = signs[0];
				// The algorithm name comes from Util.d; a name the platform does not support
				// throws here and ends in the catch below.
				MessageDigest md = MessageDigest.getInstance(Util.d(""));
				md.update(sign.toByteArray());
				md5 = this.hexlify(md.digest());
				md.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return md5;
		}
	}

	/**
	 * Replays a stored login. A GameAuth goes through the game overload, where pNeedLogin is
	 * ignored and a login always runs; anything else is cast to URSAuth and logged in with the
	 * given flags. Unlike the other entry points no start value is posted; the LiveData only gets
	 * the converted GLResult.
	 */
	@Override
	public LiveData<AuthResult> doAutoProto(final GLAuth auth, final boolean pNeedLogin, final boolean autoLogin) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{auth, new Byte(pNeedLogin ? (byte)1 : (byte)0), new Byte(autoLogin ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 97362, new Class[]{GLAuth.class, Boolean.TYPE, Boolean.TYPE}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MediatorLiveData<AuthResult> exposed = new MediatorLiveData();
			LiveData<GLResult<GLAuth>> glAuthed;
			AbsAuth.Auth toAuth = auth.getAuth();
			if (toAuth instanceof GameAuth) {
				glAuthed = this.glAuth((GameAuth)toAuth, autoLogin);
			} else {
				glAuthed = this.glAuth((URSAuth) auth.getAuth(), pNeedLogin, autoLogin, false, null);
			}

			// Copied to a final local so the anonymous observer can detach itself from the same
			// LiveData after its first value.
			final LiveData<GLResult<GLAuth>> glAuthedLive = glAuthed;
			glAuthed.observeForever(new Observer<GLResult<GLAuth>>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void onChanged(@Nullable GLResult<GLAuth> glResult) {
					if (!PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 97430, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
						exposed.postValue(AuthResultImp.glAuth(glResult.getResult()));
						glAuthedLive.removeObserver(this);
					}
				}
			});
			return exposed;
		}
	}

	/**
	 * Reads the GLAuth.Authed out of expAuthState; null when no state has been published or the
	 * state carries no auth.
	 */
	private GLAuth.Authed getAuthed() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97365, new Class[0], GLAuth.Authed.class);
		if (proxyResult.isSupported) {
			return (GLAuth.Authed)proxyResult.result;
		} else {
			GLAuthState state = expAuthState.getValue();
			AbsAuth glAuth = state != null ? state.getAuth() : null;
			return glAuth != null ? (GLAuth.Authed) glAuth.getAuthed() : null;
		}
	}

	/**
	 * Exchanges a share token for a URS token. If URSImp is already initialised the request is
	 * sent at once on the io scheduler; otherwise it waits for requestInitMobApp and posts null
	 * when that reports failure or null. The success and error consumers post into the same
	 * LiveData, so observers get the proto or null.
	 */
	private LiveData<GetTokenByShareToken> getTokenByShareToken(final String shareToken) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareToken}, this, changeQuickRedirect, false, 97335, new Class[]{String.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MutableLiveData<GetTokenByShareToken> exposed = new MutableLiveData();
			// Device id and resolution are read once here so the immediate and the deferred
			// request send the same values.
			final String deviceId = Devices.getUUID(this.context);
			final String resolution = Devices.getResolution(this.context);
			Consumer<GetTokenByShareToken> success = token -> {
				if (!PatchProxy.proxy(new Object[]{exposed, token}, null, changeQuickRedirect, true, 97407, new Class[]{MutableLiveData.class, GetTokenByShareToken.class}, Void.TYPE).isSupported) {
					exposed.postValue(token);
				}
			};
			Consumer<Throwable> fail = e -> {
				if (!PatchProxy.proxy(new Object[]{exposed, e}, null, changeQuickRedirect, true, 97406, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
					exposed.postValue(null);
				}
			};
			LiveData liveData;
			if (URSImp.getInstance().checkIsInit()) {
				this.protoExecutor.rxExecute(new GetTokenByShareToken(URSImp.getInstance().getAppId(), Devices.getDeviceType(), Devices.getMacAddr(AppProfile.getContext()), AppUtils.getAppVersionName(AppProfile.getContext()), resolution, shareToken, deviceId)).subscribeOn(Schedulers.io()).subscribe(success, fail);
			} else {
				liveData = URSImp.getInstance().requestInitMobApp();
				liveData.observeForever(new Observer<Boolean>() {
					public static ChangeQuickRedirect changeQuickRedirect;

					public void onChanged(Boolean initSuccess) {
						if (!PatchProxy.proxy(new Object[]{initSuccess}, this, changeQuickRedirect, false, 97453, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
							// Detached before anything else so a later init emission cannot send a
							// second request.
							liveData.removeObserver(this);
							if (initSuccess != null && initSuccess) {
								AuthRepoImp.this.protoExecutor.rxExecute(new GetTokenByShareToken(URSImp.getInstance().getAppId(), Devices.getDeviceType(), Devices.getMacAddr(AppProfile.getContext()), AppUtils.getAppVersionName(AppProfile.getContext()), resolution, shareToken, deviceId)).subscribeOn(Schedulers.io()).subscribe(success, fail);
							} else {
								exposed.postValue(null);
							}
						}
					}
				});
			}
			return exposed;
		}
	}

	/**
	 * Game-token login. The boolean is forwarded as autoLogin while pNeedLogin is fixed to true,
	 * so a game auth always goes through LoginByUrsTokenProto. Example: authWithGameToken passes
	 * false, giving a manual login that clears web cookies on success.
	 */
	private LiveData<GLResult<GLAuth>> glAuth(GameAuth pAuth, boolean pNeedLogin) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pAuth, new Byte(pNeedLogin ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 97348, new Class[]{GameAuth.class, Boolean.TYPE}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			return this.glAuth(null, pAuth, true, pNeedLogin, false, null, null, false);
		}
	}

	/**
	 * Derives isPhoneLogin for the core overload: true only for a manual login whose URS auth type
	 * is Mobile or MobilePwd. Example: autoLogin false with AuthType.Mobile gives true; the same
	 * auth with autoLogin true, or a game login with pUrsAuthed null, gives false.
	 */
	private LiveData<GLResult<GLAuth>> glAuth(URSAuth pUrsAuthed, GameAuth pGameAuthed, boolean pNeedLogin, boolean autoLogin, boolean accountDesensitized, String shareAuthSource, ThirdAuthType thirdAuthType, boolean isMkeyAuthRegisterLogin) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pUrsAuthed, pGameAuthed, new Byte(pNeedLogin ? (byte)1 : (byte)0), new Byte(autoLogin ? (byte)1 : (byte)0), new Byte(accountDesensitized ? (byte)1 : (byte)0), shareAuthSource, thirdAuthType, new Byte(isMkeyAuthRegisterLogin ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 97349, new Class[]{URSAuth.class, GameAuth.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, ThirdAuthType.class, Boolean.TYPE}, LiveData.class);
		return proxyResult.isSupported ? (LiveData)proxyResult.result : this.glAuth(pUrsAuthed, pGameAuthed, pNeedLogin, autoLogin, accountDesensitized, shareAuthSource, thirdAuthType, isMkeyAuthRegisterLogin, !autoLogin && pUrsAuthed != null && this.isPhoneAuth(pUrsAuthed));
	}

	/**
	 * Core login. With pNeedLogin it records the pre-auth, sends LoginByUrsTokenProto and handles
	 * the reply on an io thread; without it nothing is sent and an anonymous GLAuth built from the
	 * URS auth is stored. The returned LiveData gets one GLResult per attempt, except that code
	 * 5059 on a manual login first waits for a dialog and then relays a retried login.
	 */
	private LiveData<GLResult<GLAuth>> glAuth(final URSAuth pUrsAuthed, final GameAuth pGameAuthed, final boolean pNeedLogin, final boolean autoLogin, final boolean accountDesensitized, final String shareAuthSource, final ThirdAuthType thirdAuthType, final boolean isMkeyAuthRegisterLogin, final boolean isPhoneLogin) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pUrsAuthed, pGameAuthed, new Byte(pNeedLogin ? (byte)1 : (byte)0), new Byte(autoLogin ? (byte)1 : (byte)0), new Byte(accountDesensitized ? (byte)1 : (byte)0), shareAuthSource, thirdAuthType, new Byte(isMkeyAuthRegisterLogin ? (byte)1 : (byte)0), new Byte(isPhoneLogin ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 97350, new Class[]{URSAuth.class, GameAuth.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, ThirdAuthType.class, Boolean.TYPE, Boolean.TYPE}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			// Flushes pending log records before every attempt, whatever the outcome.
			Sdks.serviceLogSdk.serviceHelper().sendDBLogsForSocket();
			final MutableLiveData<GLResult<GLAuth>> exposed = new MutableLiveData();
			if (pNeedLogin) {
				// Recorded before the request, so the attempted credentials are kept even when the
				// call fails.
				PreAuthAccountHelper.INSTANCE.savePreAuth(pUrsAuthed, pGameAuthed);
				Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
				// The reply is also handled on io because onNext makes the blocking UserInitProto
				// call and database writes before it posts.
				protoExecutor.rxExecute(new LoginByUrsTokenProto(pUrsAuthed, pGameAuthed, autoLogin, isPhoneLogin)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(new io.reactivex.observers.DisposableObserver<LoginByUrsTokenProto>() {
					public static ChangeQuickRedirect changeQuickRedirect;

					/**
					 * 请求失败统一走登陆失败
					 *
					 * @param result 结果
					 */
					private void loginRequestFail(final GLProtoResult result) {
						// Falls back to the stored logged-in account: restores its current role
						// from the per-user database, reports a login with that auth and the
						// stored new-user flag to loginCallBack, signals the account list, fires a
						// network-change event with code 4 and posts the original failure
						// alongside the recent auth so callers can keep running on local data.
						if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 97418, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
							AuthEntity authEntity = getLoggedInEntity();
							GLAuth recentAuth = authEntity2GlAuth(authEntity);
							// Stays false when there is no per-user database cache for this uid,
							// so the callback then reports an existing user.
							boolean isCreateRoot = false;
							// 网络超时失败用本地数据运行
							GLUserDBCache dbCache = GLAppProfile.get().getUseDB(authEntity.getUid());
							if (dbCache != null) {
								// 这里使用数据库中保存的role
								UserDatabase database = dbCache.getUserDatabase();
								database.open(authEntity.getUid());
								// Only roles bound under nav id 1 are queried; the first one
								// returned becomes the current role, and an empty list leaves the
								// current role unchanged.
								Set<Integer> navIds = new HashSet<>();
								navIds.add(1);
								List<RoleEntity> roleEntities = database.userInfoDao().queryBindRolesSync(authEntity.getUid(), navIds);
								if (!roleEntities.isEmpty()) {
									Sdks.serviceUserSdk.currentRoleDataCache().setMyCurrentRole(roleEntities.get(0));
								}
								isCreateRoot = database.userInfoDao().queryRaw(authEntity.getUid()).isNew();
							}
							if (AuthRepoImp.this.loginCallBack != null) {
								AuthRepoImp.this.loginCallBack.onLogin(GLAuthStateImp.auth(recentAuth, null, isCreateRoot));
							}
							accountListChanged.postValue(recentAuth);
							OrderEventHelper.getInstance().toDo(new NetWorkChangeEvent(4), Util.d(""));
							exposed.postValue(new GLResult<>(result, recentAuth));
						}
					}

					@Override
					public void onComplete() {
						if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97420, new Class[0], Void.TYPE).isSupported) {
							// Only disposes; every result is posted from onNext or onError.
							dispose();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 97419, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
							// Transport error: after tracking the exception message, an automatic
							// login falls back to the stored account through loginRequestFail,
							// while a manual login just gets a -1 result with no auth.
							dispose();
							Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), e.getMessage());
							final String errorMsg = Util.d("");
							if (autoLogin) {
								loginRequestFail(new GLProtoResult(-1, errorMsg));
							} else {
								exposed.postValue(new GLResult<>(new GLProtoResult(-1, errorMsg), null));
							}
						}
					}

					@Override
					public void onNext(final LoginByUrsTokenProto proto) {
						if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 97417, new Class[]{LoginByUrsTokenProto.class}, Void.TYPE).isSupported) {
							IEventTracker tracker = Sdks.serviceLogSdk.eventTracker();
							// The server code is tracked for every reply before success or failure
							// is decided.
							int code = proto.getResult().getCode();
							tracker.trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), "" + code);
							GLAuth glAuth;
							if (proto.getResult().isSuccess()) {
								if (!autoLogin) {
									//用户手动登录成功后需要清理cookie
									X5WebUtils.clearCookies(AppProfile.getContext());
								}

								GLAuth.Authed authed = proto.getAuthed();
								// Sampled before UserInitProto so a minor-mode change caused by
								// this login can be detected after the result is posted.
								boolean minorMode = MinorHelper.isMinorMode();
								// Runs synchronously on this io thread; a failed init only
								// triggers processProtoError and the login still continues.
								UserInitProto initProto = protoExecutor.executeSynchronous(new UserInitProto(authed, proto.getUserInfo()));

								if (! initProto.getResult().isSuccess() ) {
									initProto.processProtoError();
								}
								// Role binding runs alongside the login: an unsuccessful or null
								// result maps to an empty app key, errors are swallowed, and the
								// key is handed to afterLoginAutoBindRole.
								if (initProto.isNeedAutoBindRole()) {
									protoExecutor.rxExecute(new AutoBindRolesProto(authed)).map(p -> {
										PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{p}, null, changeQuickRedirect, true, 97427, new Class[]{AutoBindRolesProto.class}, String.class);
										if (!mapResult.isSupported) {
											return (p.getResult() == null || !p.getResult().isSuccess()) ? "" : p.getAppKey();
										} else {
											return (String)mapResult.result;
										}
									}).compose(Rx2Schedulers.observableIoToMain()).subscribe(
											s -> {
												if (!PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 97426, new Class[]{String.class}, Void.TYPE).isSupported) {
													Sdks.serviceUserSdk.uInfoRepos().getUInfoRepo().afterLoginAutoBindRole(s);
												}
											},
											e ->{});
								}

								// Set before updateAuth, so code reached from the login callback
								// inside it already sees the flag for this login.
								AuthHelper.isMkeyAuthRegisterLogin = isMkeyAuthRegisterLogin;
								if (authed != null) {
									// The GL auth wraps the game auth when one was given,
									// otherwise the URS auth; a success without an authed part
									// posts a null auth.
									glAuth = GLAuth.build(pGameAuthed != null ? pGameAuthed : pUrsAuthed, authed);
								} else {
									glAuth = null;
								}

								// Stores the account and fires loginCallBack before the result is
								// posted, so observers of the returned LiveData see the stored
								// state.
								updateAuth(glAuth, proto.getUserInfo(), pNeedLogin, proto.getMainAccount(), accountDesensitized, shareAuthSource);
								if (!TextUtils.isEmpty(proto.getLogToken())) {
									Sdks.serviceIpcSdk.glProviderHelper().writeLogToken(AuthRepoImp.this.context, Util.d(""), proto.getLogToken());
								}
								// Runs the post-login binding of the platform chosen by
								// thirdAuthType, which is null on the plain URS, ticket and game
								// paths.
								ThirdAuthManager.getPlatform(thirdAuthType).bindAuthAfterGlLoginBlock(authed);
								exposed.postValue(new GLResult<>(proto.getResult(), glAuth));
								// Compared with the value sampled before UserInitProto;
								// onMinorModeChangeAfterLogin runs only when the mode changed.
								if (minorMode != MinorHelper.isMinorMode()) {
									MinorHelper.onMinorModeChangeAfterLogin();
								}
							} else {
								final int code1 = proto.getResult().getCode();
								if (autoLogin) {
									// An automatic login only drops the saved token when the
									// server itself rejected it; timeouts, non-OK HTTP replies and
									// codes outside isNeedCleanToken go to loginRequestFail and
									// keep running on local data. Example: a timeout keeps the
									// account usable offline, while a code from isNeedCleanToken
									// switches to anonymous.
									if (!proto.getResult().isNetWorkTimeOut() && !proto.getResult().isHttpNotOK() && isNeedCleanToken(code1)) {
										// Code 5050 additionally deletes the stored logged-in row
										// on the database executor; the other token-clearing codes
										// keep the row.
										if (code1 == 5050) {
											AuthEntity authEntity = getLoggedInEntity();
											if (authEntity != null) {
												deleteAuth(authEntity);
											}
										}

										// Marked as checked so checkNeedRefresh does not replay a
										// login the server just rejected.
										hasVerifyAuth = true;
										updateLoginState();
										if (AuthRepoImp.this.loginCallBack != null) {
											AuthRepoImp.this.loginCallBack.onLogin(GLAuthStateImp.anonym());
										}

										// The server message goes to getAuthInvalid observers; the
										// failure with a null auth is still posted after this
										// block.
										authInvalid.postValue(proto.getResult().getMessage());
									} else {
										loginRequestFail(proto.getResult());
										return;
									}
								} else if (code1 == 5059) {
									final String errorMsg = proto.getResult().getMessage();
									final String finalErrorMsg = TextUtils.isEmpty(errorMsg) ? Util.d("") : errorMsg;
									(new Handler(Looper.getMainLooper())).post(() -> {
										if (!PatchProxy.proxy(new Object[]{finalErrorMsg, pUrsAuthed, pGameAuthed, new Byte(pNeedLogin ? (byte)1 : (byte)0), new Byte(autoLogin ? (byte)1 : (byte)0), new Byte(accountDesensitized ? (byte)1 : (byte)0), shareAuthSource, thirdAuthType, new Byte(isMkeyAuthRegisterLogin ? (byte)1 : (byte)0), exposed, proto}, this, changeQuickRedirect, false, 97424, new Class[]{String.class, URSAuth.class, GameAuth.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, ThirdAuthType.class, Boolean.TYPE, MutableLiveData.class, LoginByUrsTokenProto.class}, Void.TYPE).isSupported) {
											Activity topActivity = BaseActivityManager.getInstance().getCurrentActivity();
											if (topActivity != null && !topActivity.isFinishing()) {
												final CommonDialog dialog = new CommonDialog(topActivity);
												dialog.setTitle(Util.d(""));
												dialog.setContent(finalErrorMsg);
												View.OnClickListener l = (view -> {
													ViewClickTracker.track(view);
													if (!PatchProxy.proxy(new Object[]{dialog, pUrsAuthed, pGameAuthed, new Byte(pNeedLogin ? (byte)1 : (byte)0), new Byte(autoLogin ? (byte)1 : (byte)0), new Byte(accountDesensitized ? (byte)1 : (byte)0), shareAuthSource, thirdAuthType, new Byte(isMkeyAuthRegisterLogin ? (byte)1 : (byte)0), exposed, view}, this, changeQuickRedirect, false, 97425, new Class[]{CommonDialog.class, URSAuth.class, GameAuth.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, ThirdAuthType.class, Boolean.TYPE, MutableLiveData.class, View.class}, Void.TYPE).isSupported) {
														dialog.dismiss();
														// The retry keeps every original argument except
														// isPhoneLogin, which is forced to false.
														final LiveData<GLResult<GLAuth>> login2Game = AuthRepoImp.this.glAuth(pUrsAuthed, pGameAuthed, pNeedLogin, autoLogin, accountDesensitized, shareAuthSource, thirdAuthType, isMkeyAuthRegisterLogin, false);
														login2Game.observeForever(new Observer<GLResult<GLAuth>>() {
															public static ChangeQuickRedirect changeQuickRedirect;

															public void onChanged(@Nullable GLResult<GLAuth> result) {
																if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 97428, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
																	exposed.postValue(result);
																	login2Game.removeObserver(this);
																}
															}
														});
													}
												});
												dialog.setSingleAction(Util.d(""), com.netease.gl.serviceaccount.R.color.textColorPrimary, l);
												// Neither back nor an outside tap closes the dialog,
												// so the flow only continues through its button.
												dialog.setCancelable(false);
												dialog.setCanceledOnTouchOutside(false);
												dialog.show();
											} else {
												exposed.postValue(new GLResult<>(proto.getResult(), null));
											}
										}
									});
									return;
								} else {
									// Code 5051 on a URS login fetches the bound phone and, when
									// one comes back, opens PhoneVerifyActivity with the account,
									// phone, URS id, token and auth type; otherwise or on error a
									// toast is shown. This runs alongside the failure posted
									// below, which does not wait for it.
									if (pUrsAuthed != null && code1 == 5051) {
										final URSAuth.Auth toAuth = (URSAuth.Auth)pUrsAuthed.getAuth();
										final URSAuth.Authed ursAuthed = (URSAuth.Authed)pUrsAuthed.getAuthed();
										AuthRepoImp.this.getUrsPhone(ursAuthed.getId(), ursAuthed.getToken(), toAuth.getAuthType().getRaw()).subscribe(phone -> {
											if (!PatchProxy.proxy(new Object[]{toAuth, ursAuthed, phone}, null, changeQuickRedirect, true, 97423, new Class[]{URSAuth.Auth.class, URSAuth.Authed.class, String.class}, Void.TYPE).isSupported) {
												if (!TextUtils.isEmpty(phone)) {
													PhoneVerifyActivity.startForResult(AppProfile.getContext(), 0, toAuth.getAccount(), phone, ursAuthed.getId(), ursAuthed.getToken(), toAuth.getAuthType().getRaw());
												} else {
													ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
												}
											}
										}, (e) -> {
											if (!PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 97422, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
												ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
											}
										});
									}
								}
								// Shared failure post for the token-clearing, 5051 and remaining
								// codes: the server result with no auth.
								exposed.postValue(new GLResult<>(proto.getResult(), null));
							}

						}
					}
				});
			} else {

				// No request is sent here: the URS auth is wrapped with no GL authed part and
				// stored through updateAuth, and a synthetic 200 result carrying it is posted.
				// glAuth2AuthEntity gives such a row the account name as uid, so updateAuth does
				// save it.
				executors.diskIO().execute(() -> {
					if (!PatchProxy.proxy(new Object[]{pUrsAuthed, new Byte(pNeedLogin ? (byte)1 : (byte)0), new Byte(accountDesensitized ? (byte)1 : (byte)0), shareAuthSource, exposed}, this, AuthRepoImp.changeQuickRedirect, false, 97405, new Class[]{URSAuth.class, Boolean.TYPE, Boolean.TYPE, String.class, MutableLiveData.class}, Void.TYPE).isSupported) {
						GLAuth anonym = GLAuth.build(pUrsAuthed, null);
						this.updateAuth(anonym, null, pNeedLogin, null, accountDesensitized, shareAuthSource);
						exposed.postValue(new GLResult<>(new GLProtoResult(200, Util.d("")), anonym));
					}
				});
			}

			return exposed;
		}
	}

	/**
	 * Forwards with no share source.
	 */
	private LiveData<GLResult<GLAuth>> glAuth(URSAuth pUrsAuthed, boolean pNeedLogin, boolean autoLogin, boolean accountDesensitized, ThirdAuthType thirdAuthType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pUrsAuthed, new Byte(pNeedLogin ? (byte)1 : (byte)0), new Byte(autoLogin ? (byte)1 : (byte)0), new Byte(accountDesensitized ? (byte)1 : (byte)0), thirdAuthType}, this, changeQuickRedirect, false, 97346, new Class[]{URSAuth.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, ThirdAuthType.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			return this.glAuth(pUrsAuthed, pNeedLogin, autoLogin, accountDesensitized, null, thirdAuthType);
		}
	}

	/**
	 * Forwards with no game auth and isMkeyAuthRegisterLogin false.
	 */
	private LiveData<GLResult<GLAuth>> glAuth(URSAuth pUrsAuthed, boolean pNeedLogin, boolean autoLogin, boolean accountDesensitized, String shareAuthSource, ThirdAuthType thirdAuthType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pUrsAuthed, new Byte(pNeedLogin ? (byte)1 : (byte)0), new Byte(autoLogin ? (byte)1 : (byte)0), new Byte(accountDesensitized ? (byte)1 : (byte)0), shareAuthSource, thirdAuthType}, this, changeQuickRedirect, false, 97347, new Class[]{URSAuth.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, ThirdAuthType.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			return this.glAuth(pUrsAuthed, null, pNeedLogin, autoLogin, accountDesensitized, shareAuthSource, thirdAuthType, false);
		}
	}

	/**
	 * Merges a GLAuth into the stored row with the same account name, or into a new row, so fields
	 * this auth lacks keep their stored values. Game auths copy type, god token and game; URS
	 * auths copy type, phone login type and URS id and token. A present GL authed part overwrites
	 * uid, profile and tokens and marks a normal account; otherwise a URS row without a uid takes
	 * the account name and is marked a role account.
	 */
	private AuthEntity glAuth2AuthEntity(GLAuth glAuth) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{glAuth}, this, changeQuickRedirect, false, 97370, new Class[]{GLAuth.class}, AuthEntity.class);
		if (proxyResult.isSupported) {
			return (AuthEntity)proxyResult.result;
		} else if (glAuth == null) {
			return null;
		} else {
			String account = glAuth.getAccount();
			AuthEntity entity = this.getAuthEntityByAccountName(account);
			if (entity == null) {
				entity = new AuthEntity();
			}

			entity.setAccount(account);
			AbsAuth.Auth auth = glAuth.getAuth();
			GLAuth.Authed authed = (GLAuth.Authed)glAuth.getAuthed();
			if (auth instanceof GameAuth) {
				GameAuth gameAuth = (GameAuth)auth;
				GameAuth.Auth gameAuthed = (GameAuth.Auth)gameAuth.getAuth();
				GameAuth.Authed auth2 = (GameAuth.Authed)gameAuth.getAuthed();
				if (gameAuthed != null) {
					entity.setAuthType(gameAuthed.getAuthType().getRaw());
				}

				if (auth2 != null) {
					entity.setGodAuthToken(auth2.getGodAuthToken());
					entity.setAuthGame(auth2.getAuthGame());
				}
			} else {
				URSAuth ursAuth = (URSAuth)glAuth.getAuth();
				URSAuth.Auth auth1 = (URSAuth.Auth)ursAuth.getAuth();
				URSAuth.Authed authed1 = (URSAuth.Authed)ursAuth.getAuthed();
				if (auth1 != null) {
					entity.setAuthType(auth1.getAuthType().getRaw());
					entity.setPhoneLoginType(PhoneLoginHelper.getPhoneLoginType(auth1.getAuthType()));
					// The phone login source type is only recorded when the GL authed part is
					// present.
					if (authed != null) {
						entity.setPhoneLoginSourceType(PhoneLoginHelper.getPhoneLoginType(auth1.getAuthType()));
					}
				}

				if (authed1 != null) {
					entity.setUrsAuhtedId(authed1.getId());
					entity.setUrsAuthedToken(authed1.getToken());
				}
			}

			if (authed != null) {
				entity.setUid(glAuth.getUid());
				entity.setIcon(authed.getIcon());
				entity.setNick(authed.getNick());
				entity.setNimAccid(authed.getNimAccid());
				entity.setNimToken(authed.getNimToken());
				entity.setSource(authed.getSource());
				entity.setAccountSource(authed.getAccountSource());
				entity.setToken(authed.getToken());
				entity.setUrsId(authed.getUrsId());
				entity.setNimAccid(authed.getNimAccid());
				entity.setRoleAccount(false);
			} else if (auth instanceof URSAuth && TextUtils.isEmpty(entity.getUid())) {
				entity.setUid(account);
				entity.setRoleAccount(true);
			}

			return entity;
		}
	}

	/**
	 * Renders bytes in lowercase hex: 255 & b[i] turns each signed byte into 0..255, and a
	 * one-digit result is preceded by the Util.d padding. Example: byte -1 becomes 255 and prints
	 * ff; byte 10 prints the single digit a, so the padding goes in front of it.
	 */
	private String hexlify(byte[] b) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 97377, new Class[]{byte[].class}, String.class);
		if (proxyResult.isSupported) {
			return (String)proxyResult.result;
		} else {
			StringBuffer sb = new StringBuffer();

			for(int i = 0; i < b.length; ++i) {
				if (Integer.toHexString(255 & b[i]).length() == 1) {
					sb.append(Util.d(""));
				}

				sb.append(Integer.toHexString(255 & b[i]));
			}

			return sb.toString();
		}
	}

	/**
	 * Starts the first login check from the stored logged-in row, which getLoggedInEntity also
	 * caches in currentAuth. With no row the state is anonymous and hasVerifyAuth is set so
	 * checkNeedRefresh will not retry; otherwise loginCallBack first gets a pre-auth state it can
	 * use at once, and the history login then runs in the background.
	 */
	private void initAuth() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97353, new Class[0], Void.TYPE).isSupported) {
			GLAuth glAuth = this.authEntity2GlAuth(this.getLoggedInEntity());
			if (glAuth == null) {
				this.hasVerifyAuth = true;
				if (this.loginCallBack != null) {
					this.loginCallBack.onLogin(GLAuthStateImp.anonym());
				}

			} else {
				if (this.loginCallBack != null) {
					this.loginCallBack.onLogin(GLAuthStateImp.preAuth(glAuth, false));
				}
				// isIgnoreError true becomes autoLogin, so a network failure falls back to local
				// data instead of ending the session.
				this.authWithHistoryAccount(glAuth, true);
			}
		}
	}

	/**
	 * True only for the Mobile and MobilePwd URS auth types; a null auth or a missing inner auth
	 * gives false.
	 */
	private boolean isPhoneAuth(URSAuth auth) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{auth}, this, changeQuickRedirect, false, 97344, new Class[]{URSAuth.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean)proxyResult.result;
		} else {
			boolean isPhone = false;
			if (auth != null && auth.getAuth() != null) {
				AuthType authType = ((URSAuth.Auth)auth.getAuth()).getAuthType();
				if (authType == AuthType.Mobile || authType == AuthType.MobilePwd) {
					isPhone = true;
				}
			}

			return isPhone;
		}
	}

	/**
	 * Ticket counterpart of getTokenByShareToken: waits for URS initialisation when needed and
	 * posts the ChangeTicketForTokenProto, or null on error or failed init. The device id is sent
	 * as both unique ids, and the app signature digest goes into the package-name slot.
	 */
	private LiveData<ChangeTicketForTokenProto> reqTicketForToken(final String source, final String ticket) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, ticket}, this, changeQuickRedirect, false, 97374, new Class[]{String.class, String.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MutableLiveData<ChangeTicketForTokenProto> exposed = new MutableLiveData();
			final String deviceId = Devices.getUUID(this.context);
			// Null when the signature cannot be read; the request is sent anyway.
			final String packageName = this.getAppSignatureMD5(this.context, this.context.getPackageName());
			Consumer<ChangeTicketForTokenProto> success = proto -> {
				if (!PatchProxy.proxy(new Object[]{exposed, proto}, null, changeQuickRedirect, true, 97404, new Class[]{MutableLiveData.class, ChangeTicketForTokenProto.class}, Void.TYPE).isSupported) {
					exposed.postValue(proto);
				}
			};
			Consumer<Throwable> fail = e -> {
				if (!PatchProxy.proxy(new Object[]{exposed, e}, null, changeQuickRedirect, true, 97403, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
					exposed.postValue(null);
				}
			};
			LiveData liveData;
			if (URSImp.getInstance().checkIsInit()) {
				this.protoExecutor.rxExecute(new ChangeTicketForTokenProto(URSImp.getInstance().getAppId(), packageName, source, ticket, deviceId, deviceId)).subscribeOn(Schedulers.io()).subscribe(success, fail);
			} else {
				liveData = URSImp.getInstance().requestInitMobApp();
				liveData.observeForever(new Observer<Boolean>() {
					public static ChangeQuickRedirect changeQuickRedirect;

					public void onChanged(Boolean initSuccess) {
						if (!PatchProxy.proxy(new Object[]{initSuccess}, this, changeQuickRedirect, false, 97436, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
							liveData.removeObserver(this);
							if (initSuccess != null && initSuccess) {
								AuthRepoImp.this.protoExecutor.rxExecute(new ChangeTicketForTokenProto(URSImp.getInstance().getAppId(), packageName, source, ticket, deviceId, deviceId)).subscribeOn(Schedulers.io()).subscribe(success, fail);
							} else {
								exposed.postValue(null);
							}
						}
					}
				});
			}

			return exposed;
		}
	}

	/**
	 * Stores a login. Rows without a uid are skipped. With pNeedLogin the session is reset, the
	 * row is flagged logged in, older rows for the same account are removed, loginCallBack gets
	 * the auth and a new-account flag, and currentAuth is replaced. In all cases the account name
	 * may then be rewritten from mainAccount before the row is saved, rows sharing mainAccount are
	 * synced and accountListChanged is signalled.
	 */
	private void updateAuth(GLAuth glAuth, UserInfo info, boolean pNeedLogin, String mainAccount, boolean accountDesensitized, String shareAuthSource) {
		if (!PatchProxy.proxy(new Object[]{glAuth, info, new Byte(pNeedLogin ? (byte)1 : (byte)0), mainAccount, new Byte(accountDesensitized ? (byte)1 : (byte)0), shareAuthSource}, this, changeQuickRedirect, false, 97366, new Class[]{GLAuth.class, UserInfo.class, Boolean.TYPE, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
			if (glAuth != null) {
				AuthEntity entity = this.glAuth2AuthEntity(glAuth);
				if (entity != null && !TextUtils.isEmpty(entity.getUid())) {
					entity.setMainAccount(mainAccount);
					entity.setUpdateTime(System.currentTimeMillis());
					boolean isCreateRoot;
					if (pNeedLogin) {
						// updateLoginState empties currentAuth here; it is set to the new row at
						// the end of this block.
						this.hasVerifyAuth = true;
						this.updateLoginState();
						entity.setLogin(true);
						// getAuthByUid is queried with the account name, not the uid; a match is
						// deleted before the merged row is saved.
						AuthEntity oldAuthEntity = this.mDataBase.userAuthDao().getAuthByUid(entity.getAccount());
						if (oldAuthEntity != null) {
							this.mDataBase.userAuthDao().deleteAccount(oldAuthEntity);
						}

						try {
							String oldAccountName = entity.getAccount();
							if (!TextUtils.isEmpty(oldAccountName)) {
								AuthEntity oldAccountEntity = this.mDataBase.userAuthDao().getAuthByAccountName(oldAccountName);
								// When no row matches the full name and it ends with the Util.d
								// suffix, the text before the first '@' (char 64) is tried, so a
								// row stored under the bare name is found too. Example: abc@
								// followed by the suffix retries with abc.
								if (oldAccountEntity == null && oldAccountName.endsWith(Util.d(""))) {
									String oldMobile = oldAccountName.substring(0, oldAccountName.indexOf(64));
									oldAccountEntity = this.mDataBase.userAuthDao().getAuthByAccountName(oldMobile);
								}

								// An older row for this name is deleted only when it belongs to a
								// different uid; a same-uid row is overwritten by the save below.
								if (oldAccountEntity != null && !oldAccountEntity.getUid().equals(entity.getUid())) {
									this.mDataBase.userAuthDao().deleteAccount(oldAccountEntity);
								}
							}
						} catch (Exception e) {
							// Lookup errors are only logged; the login continues.
							Log.w(Util.d(""), Util.d(""), e);
						}

						// Checked after the deletions above: true when no row with this account
						// name remains, reported to loginCallBack as a newly created account.
						isCreateRoot = this.getAuthEntityByAccountName(entity.getAccount()) == null;
						if (this.loginCallBack != null) {
							this.loginCallBack.onLogin(GLAuthStateImp.auth(glAuth, info, isCreateRoot));
						}

						this.currentAuth = entity;
					}

					// Desensitised logins (share token and ticket) take the account name from
					// mainAccount; for a Mobile row with an '@' after the first character only the
					// part before it is kept. Example: mainAccount abc@x becomes abc, while @x is
					// kept whole.
					if (accountDesensitized) {
						if (entity.getAuthType() == AuthType.Mobile.getRaw() && mainAccount.indexOf(64) > 0) {
							entity.setAccount(mainAccount.substring(0, mainAccount.indexOf(64)));
						} else {
							entity.setAccount(mainAccount);
						}
					}

					// Game rows take mainAccount as their account name whether or not the login
					// was desensitised.
					if (entity.isGameAuth()) {
						entity.setAccount(mainAccount);
					}

					if (entity.isRoleDel()) {
						entity.setRoleDel(false);
					}

					if (!TextUtils.isEmpty(shareAuthSource)) {
						entity.setShareAuthSource(shareAuthSource);
					}

					// Saves the merged row; syncDataBaseMainAccount then copies its URS id and
					// token onto every row sharing mainAccount.
					this.mDataBase.userAuthDao().updateAccount(entity);
					this.syncDataBaseMainAccount(entity, mainAccount);
					this.accountListChanged.postValue(glAuth);
				}
			}
		}
	}

	/**
	 * Starts an interactive URS login on a new URSImp and maps each Authed to a URSAuth paired
	 * with the request; a null Authed stays null, which authWithURS1 reports as a -1 failure.
	 */
	private LiveData<URSAuth> ursAuth(final Activity activity, final URSAuth.Auth auth) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, auth}, this, changeQuickRedirect, false, 97342, new Class[]{Activity.class, URSAuth.Auth.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			LiveData<URSAuth.Authed> authedLiveData = (new URSImp()).login(activity, auth);
			LiveData ursAuthEd1 = Transformations.map(authedLiveData, new Function<URSAuth.Authed, URSAuth>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public URSAuth apply(URSAuth.Authed authed) {
					PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{authed}, this, changeQuickRedirect, false, 97469, new Class[]{URSAuth.Authed.class}, URSAuth.class);
					if (applyResult.isSupported) {
						return (URSAuth)applyResult.result;
					} else {
						return authed != null ? URSAuth.build(auth, authed) : null;
					}
				}
			});
			return ursAuthEd1;
		}
	}

	/**
	 * Same mapping as ursAuth, but the shared URSImp instance verifies the auth without an
	 * activity.
	 */
	private LiveData<URSAuth> ursVerify(final URSAuth.Auth auth) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{auth}, this, changeQuickRedirect, false, 97343, new Class[]{URSAuth.Auth.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			LiveData<URSAuth.Authed> authedLiveData = URSImp.getInstance().verify(auth);
			LiveData ursAuthEd1 = Transformations.map(authedLiveData, new Function<URSAuth.Authed, URSAuth>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public URSAuth apply(URSAuth.Authed authed) {
					PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{authed}, this, changeQuickRedirect, false, 97415, new Class[]{URSAuth.Authed.class}, URSAuth.class);
					if (applyResult.isSupported) {
						return (URSAuth)applyResult.result;
					} else {
						return authed != null ? URSAuth.build(auth, authed) : null;
					}
				}
			});
			return ursAuthEd1;
		}
	}

	/**
	 * Verification entry: the URS step runs through ursVerify and thirdAuthType is carried into
	 * the GL login.
	 */
	private LiveData<AuthResult> verifyWithURS(URSAuth.Auth auth, boolean pNeedLogin, ThirdAuthType thirdAuthType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{auth, new Byte(pNeedLogin ? (byte)1 : (byte)0), thirdAuthType}, this, changeQuickRedirect, false, 97340, new Class[]{URSAuth.Auth.class, Boolean.TYPE, ThirdAuthType.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			LiveData<URSAuth> ursAuthed = this.ursVerify(auth);
			return this.authWithURS1(auth, ursAuthed, pNeedLogin, thirdAuthType);
		}
	}

	/**
	 * Relays the first element of the pair from URSImp.aquireWebTicket, or null when the pair is
	 * null; the observer detaches after that one value.
	 */
	@Override
	public LiveData<String> aquireWebTicket(String t1, String t2, String t3, String t4) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t1, t2, t3, t4}, this, changeQuickRedirect, false, 97368, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MutableLiveData<String> liveData = new MutableLiveData();
			final LiveData<Pair<String, String>> result = (new URSImp()).aquireWebTicket(t1, t2, t3, t4);
			result.observeForever(new Observer<Pair<String, String>>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void onChanged(Pair<String, String> pair) {
					if (!PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 97432, new Class[]{Pair.class}, Void.TYPE).isSupported) {
						result.removeObserver(this);
						if (pair != null) {
							liveData.postValue(pair.first);
						} else {
							liveData.postValue(null);
						}

					}
				}
			});
			return liveData;
		}
	}

	/**
	 * Only URS auth requests are handled; any other AbsAuth.Auth returns null instead of a
	 * LiveData, so callers must check for it.
	 */
	@Override
	public final LiveData<AuthResult> auth(Activity activity, AbsAuth.Auth pAuth, boolean pNeedLogin) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, pAuth, new Byte(pNeedLogin ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 97320, new Class[]{Activity.class, AbsAuth.Auth.class, Boolean.TYPE}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else if (pAuth instanceof URSAuth.Auth) {
			return this.authWithURS(activity, (URSAuth.Auth)pAuth, pNeedLogin);
		} else {
			return null;
		}
	}

	/**
	 * Rebuilds a GLAuth from a stored row. URS rows get a URSAuth from account and auth type, with
	 * "" as the middle argument, plus the stored URS id and token; other rows get a GameAuth from
	 * account, god token and game. Only icon, nick, NIM ids, source, token, uid and URS id are
	 * restored into the authed part.
	 */
	public GLAuth authEntity2GlAuth(AuthEntity authEntity) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 97371, new Class[]{AuthEntity.class}, GLAuth.class);
		if (proxyResult.isSupported) {
			return (GLAuth)proxyResult.result;
		} else if (authEntity == null) {
			return null;
		} else {
			AbsAuth.Auth authBuild;
			if (!authEntity.isNotUrsAccount()) {
				URSAuth.Auth ursAuth = URSAuth.Auth.build(authEntity.getAccount(),"", AuthType.getAuthType(authEntity.getAuthType()));
				URSAuth.Authed ursAuthed = URSAuth.Authed.build(authEntity.getUrsAuhtedId(), authEntity.getUrsAuthedToken());
				authBuild = URSAuth.build(ursAuth, ursAuthed);
			} else {
				GameAuth.Authed gameAuth = GameAuth.Authed.build(authEntity.getAccount(), authEntity.getGodAuthToken(), authEntity.getAuthGame());
				authBuild = GameAuth.build(gameAuth);
			}

			GLAuth.Authed authed = (new GLAuth.Authed.Builder())
					.setIcon(authEntity.getIcon())
					.setNick(authEntity.getNick())
					.setNimAccid(authEntity.getNimAccid())
					.setNimToken(authEntity.getNimToken())
					.setSource(authEntity.getSource())
					.setToken(authEntity.getToken())
					.setUid(authEntity.getUid())
					.setUrsId(authEntity.getUrsId())
					.build();
			return GLAuth.build(authBuild, authed);
		}
	}

	/**
	 * Builds a GameAuth from game, uid and token and runs it as a manual login; posts start() and
	 * then the converted result.
	 */
	@Override
	public LiveData<AuthResult> authWithGameToken(String authGame, String uid, String token) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authGame, uid, token}, this, changeQuickRedirect, false, 97338, new Class[]{String.class, String.class, String.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MediatorLiveData<AuthResult> exposed = new MediatorLiveData();
			exposed.postValue(AuthResultImp.start());
			GameAuth.Authed authed = GameAuth.Authed.build(uid, token, authGame);
			final LiveData<GLResult<GLAuth>> result = this.glAuth(GameAuth.build(authed), false);
			result.observeForever(new Observer<GLResult<GLAuth>>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void onChanged(@Nullable GLResult<GLAuth> glResult) {
					if (!PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 97463, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
						exposed.postValue(AuthResultImp.glAuth(glResult.getResult()));
						result.removeObserver(this);
					}
				}
			});
			return exposed;
		}
	}

	/**
	 * Converts the stored row with authEntity2GlAuth and delegates to the GLAuth overload.
	 */
	@Override
	public LiveData<AuthResult> authWithHistoryAccount(AuthEntity authEntity, boolean isIgnoreError) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authEntity, new Byte(isIgnoreError ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 97361, new Class[]{AuthEntity.class, Boolean.TYPE}, LiveData.class);
		return proxyResult.isSupported ? (LiveData)proxyResult.result : this.authWithHistoryAccount(this.authEntity2GlAuth(authEntity), isIgnoreError);
	}

	/**
	 * Always requests a login; isIgnoreError becomes autoLogin, which decides whether network
	 * failures fall back to local data and whether cookies are kept.
	 */
	@Override
	public LiveData<AuthResult> authWithHistoryAccount(GLAuth historyAuth, boolean isIgnoreError) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{historyAuth, new Byte(isIgnoreError ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 97360, new Class[]{GLAuth.class, Boolean.TYPE}, LiveData.class);
		return proxyResult.isSupported ? (LiveData)proxyResult.result : this.doAutoProto(historyAuth, true, isIgnoreError);
	}

	/**
	 * Trades the share token for a URS token, picks Mobile or URS auth type through
	 * URSImp.isMobileAuth on that token, and logs in desensitised so the stored name comes from
	 * mainAccount. A missing reply or result reports ticketAuth(-1, ...), a failed one its code
	 * and message. AuthHelper.isShareTokenLogin is set only when a login was requested and
	 * succeeded.
	 */
	@Override
	public LiveData<AuthResult> authWithURSShareToken(String source, final String account, final boolean pNeedLogin) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, account, new Byte(pNeedLogin ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 97336, new Class[]{String.class, String.class, Boolean.TYPE}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MediatorLiveData<AuthResult> exposed = new MediatorLiveData();
			exposed.postValue(AuthResultImp.start());
			final LiveData<GetTokenByShareToken> tokenLiveData = this.getTokenByShareToken(source);
			tokenLiveData.observeForever(new Observer<GetTokenByShareToken>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void onChanged(GetTokenByShareToken pGetTokenByShareToken) {
					if (!PatchProxy.proxy(new Object[]{pGetTokenByShareToken}, this, changeQuickRedirect, false, 97455, new Class[]{GetTokenByShareToken.class}, Void.TYPE).isSupported) {
						tokenLiveData.removeObserver(this);
						if (pGetTokenByShareToken != null && pGetTokenByShareToken.getResult() != null) {
							if (pGetTokenByShareToken.getResult() == null || pGetTokenByShareToken.getResult().isSuccess()) {
								boolean isMobileAuth = URSImp.getInstance().isMobileAuth(pGetTokenByShareToken.getToken());
								URSAuth urs = URSAuth.build(URSAuth.Auth.build(account, "", isMobileAuth ? AuthType.Mobile : AuthType.URS), URSAuth.Authed.build(URSImp.getInstance().getAppId(), pGetTokenByShareToken.getToken()));
								// The Util.d value is passed as shareAuthSource, which updateAuth
								// stores on the row.
								final LiveData<GLResult<GLAuth>> glAuth = AuthRepoImp.this.glAuth(urs, pNeedLogin, false, true, Util.d(""), null);
								glAuth.observeForever(new Observer<GLResult<GLAuth>>() {
									public static ChangeQuickRedirect changeQuickRedirect;

									public void onChanged(@Nullable GLResult<GLAuth> glResult) {
										if (!PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 97457, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
											AuthHelper.isShareTokenLogin = pNeedLogin && (glResult != null && glResult.isSuccess());
											exposed.postValue(AuthResultImp.glAuth(glResult.getResult()));
											glAuth.removeObserver(this);
										}
									}
								});
							} else {
								exposed.postValue(AuthResultImp.ticketAuth(pGetTokenByShareToken.getResult().getCode(), pGetTokenByShareToken.getResult().getMessage()));
							}
						} else {
							exposed.postValue(AuthResultImp.ticketAuth(-1, Util.d("")));
						}

					}
				}
			});
			return exposed;
		}
	}

	/**
	 * Ticket counterpart of authWithURSShareToken: the ticket is swapped for a token through
	 * reqTicketForToken, and a desensitised login is always requested, with no share source.
	 */
	@Override
	public LiveData<AuthResult> authWithURSTicket(String source, String ticket, final String account) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, ticket, account}, this, changeQuickRedirect, false, 97337, new Class[]{String.class, String.class, String.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MediatorLiveData<AuthResult> exposed = new MediatorLiveData();
			exposed.postValue(AuthResultImp.start());
			final LiveData<ChangeTicketForTokenProto> tokenLiveData = this.reqTicketForToken(source, ticket);
			tokenLiveData.observeForever(new Observer<ChangeTicketForTokenProto>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void onChanged(ChangeTicketForTokenProto pChangeTicketForTokenProto) {
					if (!PatchProxy.proxy(new Object[]{pChangeTicketForTokenProto}, this, changeQuickRedirect, false, 97459, new Class[]{ChangeTicketForTokenProto.class}, Void.TYPE).isSupported) {
						tokenLiveData.removeObserver(this);
						if (pChangeTicketForTokenProto != null && pChangeTicketForTokenProto.getResult() != null) {
							if (pChangeTicketForTokenProto.getResult() == null || pChangeTicketForTokenProto.getResult().isSuccess()) {
								boolean isMobileAuth = URSImp.getInstance().isMobileAuth(pChangeTicketForTokenProto.getToken());
								URSAuth urs = URSAuth.build(URSAuth.Auth.build(account, "", isMobileAuth ? AuthType.Mobile : AuthType.URS), URSAuth.Authed.build(URSImp.getInstance().getAppId(), pChangeTicketForTokenProto.getToken()));
								final LiveData<GLResult<GLAuth>> glAuth = AuthRepoImp.this.glAuth(urs, true, false, true, null);
								glAuth.observeForever(new Observer<GLResult<GLAuth>>() {
									public static ChangeQuickRedirect changeQuickRedirect;

									public void onChanged(@Nullable GLResult<GLAuth> glResult) {
										if (!PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 97461, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
											exposed.postValue(AuthResultImp.glAuth(glResult.getResult()));
											glAuth.removeObserver(this);
										}
									}
								});
							} else {
								exposed.postValue(AuthResultImp.ticketAuth(pChangeTicketForTokenProto.getResult().getCode(), pChangeTicketForTokenProto.getResult().getMessage()));
							}
						} else {
							exposed.postValue(AuthResultImp.ticketAuth(-1, Util.d("")));
						}

					}
				}
			});
			return exposed;
		}
	}

	/**
	 * Rx form of the ticket exchange: with URSImp initialised it starts directly; otherwise it is
	 * chained after requestInitMobAppRx and the exchange is built only when that emits true.
	 */
	public Observable<ChangeTicketForTokenProto> changeTokenByTicketStrictRx(final String sourceProduct, final String ticket, final String packageName, final String uniqueID, final String uniqueIDCf) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceProduct, ticket, packageName, uniqueID, uniqueIDCf}, this, changeQuickRedirect, false, 97393, new Class[]{String.class, String.class, String.class, String.class, String.class}, Observable.class);
		if (proxyResult.isSupported) {
			return (Observable)proxyResult.result;
		} else if (URSImp.getInstance().checkIsInit()) {
			return this.changeTokenByTicketRx(sourceProduct, ticket, URSImp.getInstance().getAppId(), packageName, uniqueID, uniqueIDCf);
		} else {
			Observable<Boolean> requestInitMob = URSImp.getInstance().requestInitMobAppRx();
			Observable<ChangeTicketForTokenProto> mayBeToken = requestInitMob.flatMap(new io.reactivex.functions.Function<Boolean, ObservableSource<ChangeTicketForTokenProto>>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public ObservableSource<ChangeTicketForTokenProto> apply(Boolean aBoolean) throws Exception {
					PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 97447, new Class[]{Boolean.class}, ObservableSource.class);
					if (applyResult.isSupported) {
						return (ObservableSource)applyResult.result;
					} else {
						return aBoolean != null && aBoolean ? AuthRepoImp.this.changeTokenByTicketRx(sourceProduct, ticket, URSImp.getInstance().getAppId(), packageName, uniqueID, uniqueIDCf) : null;
					}
				}
			});
			// subscribeOn moves both the init request and the chained exchange onto a new thread.
			return mayBeToken.subscribeOn(Schedulers.newThread());
		}
	}

	/**
	 * Probes the current login with NgpushStartProto: the logged-in authed part, or null, is set
	 * on the shared protoExecutor just before the call and reset to null in the callback, and the
	 * proto's result is posted.
	 */
	@Override
	public LiveData<GLProtoResult> checkGodlikeAuthToken() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97372, new Class[0], LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MutableLiveData<GLProtoResult> live = new MutableLiveData();
			GLAuth glAuth = this.getLoggedInAuth();
			if (glAuth != null) {
				this.protoExecutor.setAuthed((GLAuth.Authed)glAuth.getAuthed());
			} else {
				this.protoExecutor.setAuthed(null);
			}

			this.protoExecutor.execute(new NgpushStartProto(null), new GLProtoExecutor.Callback<NgpushStartProto>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void onPostExecute(NgpushStartProto pValue) {
					if (!PatchProxy.proxy(new Object[]{pValue}, this, changeQuickRedirect, false, 97434, new Class[]{NgpushStartProto.class}, Void.TYPE).isSupported) {
						// Reset before the result is posted, so the executor holds no auth once
						// observers react.
						AuthRepoImp.this.protoExecutor.setAuthed(null);
						super.onPostExecute(pValue);
						live.postValue(pValue.getResult());
					}
				}
			});
			return live;
		}
	}

	/**
	 * Synchronized so only one caller can claim hasVerifyAuth and start the history login from the
	 * cached currentAuth; later calls return null until needRefreshAuth clears the flag.
	 */
	@Override
	public LiveData<AuthResult> checkNeedRefresh() {
		synchronized(this) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97373, new Class[0], LiveData.class);
			if (proxyResult.isSupported) {
				return (LiveData)proxyResult.result;
			} else if (!this.hasVerifyAuth) {
				hasVerifyAuth = true;
				return this.authWithHistoryAccount(this.currentAuth, true);
			} else {
				return null;
			}
		}
	}

	/**
	 * Deletes on the database executor, then signals accountListChanged with the Runnable itself
	 * as the value, so observers use it only as a signal.
	 */
	@Override
	public final void deleteAuth(final AuthEntity pEntity) {
		if (!PatchProxy.proxy(new Object[]{pEntity}, this, changeQuickRedirect, false, 97322, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
			this.executors.databaseIO().execute(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void run() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97414, new Class[0], Void.TYPE).isSupported) {
						AuthRepoImp.this.mDataBase.userAuthDao().deleteAccount(pEntity);
						AuthRepoImp.this.accountListChanged.postValue(this);
					}
				}
			});
		}
	}

	/**
	 * Maps a successful reply to its ticket and any other reply to null; subscribes on io.
	 */
	@Override
	public Observable<String> exchangeGodTicketByGame(GameAuth gameAuth) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameAuth}, this, changeQuickRedirect, false, 97390, new Class[]{GameAuth.class}, Observable.class);
		if (proxyResult.isSupported) {
			return (Observable)proxyResult.result;
		} else {
			Observable<ExchangeGodTicketByGameProto> exchangeGodTicketByGameProtoObservable = protoExecutor.rxExecute(new ExchangeGodTicketByGameProto(gameAuth));
			return exchangeGodTicketByGameProtoObservable.map(p -> {
				PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{p}, null, changeQuickRedirect, true, 97396, new Class[]{ExchangeGodTicketByGameProto.class}, String.class);
				if (!mapResult.isSupported) {
					return p != null && p.getResult().isSuccess() ? p.getTicket() : null;
				} else {
					return (String)mapResult.result;
				}
			}).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Same mapping as exchangeGodTicketByGame, starting from a URS auth.
	 */
	@Override
	public Observable<String> exchangeGodTicketByUrs(URSAuth urs) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{urs}, this, changeQuickRedirect, false, 97389, new Class[]{URSAuth.class}, Observable.class);
		if (proxyResult.isSupported) {
			return (Observable)proxyResult.result;
		} else {
			Observable<ExchangeGodTicketByUrsProto> exchangeGodTicketByUrsProtoObservable = this.protoExecutor.rxExecute(new ExchangeGodTicketByUrsProto(urs));
			return exchangeGodTicketByUrsProtoObservable.map(p -> {
				PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{p}, null, changeQuickRedirect, true, 97397, new Class[]{ExchangeGodTicketByUrsProto.class}, String.class);
				if (!mapResult.isSupported) {
					return p != null && p.getResult().isSuccess() ? p.getTicket() : null;
				} else {
					return (String)mapResult.result;
				}
			}).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Two steps: the given token is first traded for a ticket, then the ticket for a token through
	 * changeTokenByTicketStrictRx with the app signature digest and the device id. The result
	 * pairs the last step's code with either the token or its message; a failed or empty first
	 * step emits its own code and message.
	 */
	@Override
	public Observable<Pair<Integer, String>> exchangeGodToken(String openId, final String sourceProduct, String appId, String token) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{openId, sourceProduct, appId, token}, this, changeQuickRedirect, false, 97392, new Class[]{String.class, String.class, String.class, String.class}, Observable.class);
		if (proxyResult.isSupported) {
			return (Observable)proxyResult.result;
		} else {
			Observable<ChangeTokenForTicketProto> mayBeToken = this.protoExecutor.rxExecute(new ChangeTokenForTicketProto(appId, Util.d(""), token));
			return mayBeToken.flatMap(new io.reactivex.functions.Function<ChangeTokenForTicketProto, ObservableSource<Pair<Integer, String>>>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public ObservableSource<Pair<Integer, String>> apply(ChangeTokenForTicketProto changeTokenForTicketProto) throws Exception {
					PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{changeTokenForTicketProto}, this, changeQuickRedirect, false, 97442, new Class[]{ChangeTokenForTicketProto.class}, ObservableSource.class);
					if (applyResult.isSupported) {
						return (ObservableSource)applyResult.result;
					} else if (changeTokenForTicketProto.getResult().isSuccess() && !TextUtils.isEmpty(changeTokenForTicketProto.getTicket())) {
						String deviceId = Devices.getUUID(AuthRepoImp.this.context);
						String packageName = AuthRepoImp.this.getAppSignatureMD5(AuthRepoImp.this.context, AuthRepoImp.this.context.getPackageName());
						return AuthRepoImp.this.changeTokenByTicketStrictRx(sourceProduct, changeTokenForTicketProto.getTicket(), packageName, deviceId, deviceId).flatMap(new io.reactivex.functions.Function<ChangeTicketForTokenProto, ObservableSource<? extends Pair<Integer, String>>>() {
							public static ChangeQuickRedirect changeQuickRedirect;

							public ObservableSource<? extends Pair<Integer, String>> apply(ChangeTicketForTokenProto changeTicketForTokenProto) throws Exception {
								PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{changeTicketForTokenProto}, this, changeQuickRedirect, false, 97444, new Class[]{ChangeTicketForTokenProto.class}, ObservableSource.class);
								if (innerResult.isSupported) {
									return (ObservableSource)innerResult.result;
								} else {
									int code = changeTicketForTokenProto.getResult().getCode();
									// The code is kept even on success, so callers get the server
									// code alongside the token.
									return changeTicketForTokenProto.getResult().isSuccess() && !TextUtils.isEmpty(changeTicketForTokenProto.getToken()) ? Observable.just(new Pair<>(Integer.valueOf(code), changeTicketForTokenProto.getToken())) : Observable.just(new Pair<>(Integer.valueOf(code), changeTicketForTokenProto.getResult().getMessage()));
								}
							}
						});
					} else {
						return Observable.just(new Pair<>(changeTokenForTicketProto.getResult().getCode(), changeTokenForTicketProto.getResult().getMessage()));
					}
				}
			});
		}
	}

	/**
	 * Requests a web ticket for safeCheckUrl through the account SDK and emits the pair's second
	 * element when it is non-empty.
	 */
	@Override
	public Observable<String> formatSafetyMobileUrl(String safeCheckUrl) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{safeCheckUrl}, this, changeQuickRedirect, false, 97388, new Class[]{String.class}, Observable.class);
		if (proxyResult.isSupported) {
			return (Observable)proxyResult.result;
		} else {
			Observable<Pair<String, String>> ticketObservable = Sdks.serviceAccountSdk.URS().aquireWebTicketObservable(Util.d(""), Sdks.serviceAccountSdk.URS().getErrorUrl(), Sdks.serviceAccountSdk.URS().get163Domain(), safeCheckUrl);
			return ticketObservable.flatMap(new io.reactivex.functions.Function<Pair<String, String>, ObservableSource<String>>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public ObservableSource<String> apply(Pair<String, String> stringStringPair) throws Exception {
					PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{stringStringPair}, this, changeQuickRedirect, false, 97440, new Class[]{Pair.class}, ObservableSource.class);
					if (applyResult.isSupported) {
						return (ObservableSource)applyResult.result;
					} else {
						return stringStringPair != null && !TextUtils.isEmpty((CharSequence) stringStringPair.second) ? Observable.just(stringStringPair.second) : null;
					}
				}
			}).compose(Rx2Schedulers.observableIoToMain());
		}
	}

	/**
	 * Runs the blocking lookup on the database executor and posts whatever
	 * getAccountByAccountNameBlock returns.
	 */
	@Override
	public LiveData<AuthEntity> getAccountByAccountName(final String account) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 97382, new Class[]{String.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MutableLiveData<AuthEntity> exposed = new MutableLiveData();
			this.executors.databaseIO().execute(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void run() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97438, new Class[0], Void.TYPE).isSupported) {
						exposed.postValue(AuthRepoImp.this.getAccountByAccountNameBlock(account));
					}
				}
			});
			return exposed;
		}
	}

	@Override
	@WorkerThread
	public AuthEntity getAccountByAccountNameBlock(String accountName) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accountName}, this, changeQuickRedirect, false, 97381, new Class[]{String.class}, AuthEntity.class);
		if (proxyResult.isSupported) {
			return (AuthEntity)proxyResult.result;
		} else {
			return this.mDataBase.userAuthDao().getAccountByAccountName(accountName);
		}
	}

	/**
	 * Posts the rows sharing mainAccount, read on the database executor.
	 */
	@Override
	public LiveData<List<AuthEntity>> getAccountByMainAccount(final String mainAccount) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mainAccount}, this, changeQuickRedirect, false, 97383, new Class[]{String.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MutableLiveData<List<AuthEntity>> exposed = new MutableLiveData();
			this.executors.databaseIO().execute(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void run() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97439, new Class[0], Void.TYPE).isSupported) {
						exposed.postValue(AuthRepoImp.this.mDataBase.userAuthDao().getAccountByMainAccount(mainAccount));
					}
				}
			});
			return exposed;
		}
	}

	/**
	 * DAO LiveData passed through TransformationsEx.getFilterLiveData before being handed out.
	 */
	@Override
	public final LiveData<List<AuthEntity>> getAccountList() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97326, new Class[0], LiveData.class);
		return proxyResult.isSupported ? (LiveData)proxyResult.result : TransformationsEx.getFilterLiveData(this.mDataBase.userAuthDao().getAllAccount());
	}

	@Override
	public LiveData<Object> getAccountListChanged() {
		return this.accountListChanged;
	}

	@Override
	@WorkerThread
	public List<AuthEntity> getAccountListSync() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97325, new Class[0], List.class);
		return proxyResult.isSupported ? (List)proxyResult.result : this.mDataBase.userAuthDao().getAllAccountSync();
	}

	@Override
	@WorkerThread
	public List<AuthEntity> getAllAuthSync() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97324, new Class[0], List.class);
		return proxyResult.isSupported ? (List)proxyResult.result : this.mDataBase.userAuthDao().getAllAuthSync();
	}

	@Override
	@WorkerThread
	public AuthEntity getAuthEntityByAccountName(String accountName) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accountName}, this, changeQuickRedirect, false, 97352, new Class[]{String.class}, AuthEntity.class);
		if (proxyResult.isSupported) {
			return (AuthEntity)proxyResult.result;
		} else {
			return this.mDataBase.userAuthDao().getAuthByAccountName(accountName);
		}
	}

	@Override
	@WorkerThread
	public final AuthEntity getAuthEntityByUid(String uid) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 97329, new Class[]{String.class}, AuthEntity.class);
		if (proxyResult.isSupported) {
			return (AuthEntity)proxyResult.result;
		} else {
			return this.mDataBase.userAuthDao().getAuthByUid(uid);
		}
	}

	@Override
	public MutableLiveData<String> getAuthInvalid() {
		return this.authInvalid;
	}

	@Override
	public final LiveData<List<AuthEntity>> getAuthList() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97323, new Class[0], LiveData.class);
		return proxyResult.isSupported ? (LiveData)proxyResult.result : TransformationsEx.getFilterLiveData(this.mDataBase.userAuthDao().getAllAuth());
	}

	@Override
	public LiveData<List<AuthEntity>> getAuthListChanged() {
		return this.authListExposed;
	}

	@Override
	public final LiveData<GLAuthState> getAuthState() {
		return this.expAuthState;
	}

	@Override
	public String getCurAuthUrsToken() {
		return this.curAuthUrsToken;
	}

	/**
	 * Goes through getLoggedInEntity, so it uses the cached currentAuth and only queries the
	 * database when the cache is empty.
	 */
	@Override
	public GLAuth getLoggedInAuth() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97354, new Class[0], GLAuth.class);
		return proxyResult.isSupported ? (GLAuth)proxyResult.result : this.authEntity2GlAuth(this.getLoggedInEntity());
	}

	/**
	 * Lazily loads the logged-in row into currentAuth; once cached it is returned without a query
	 * until updateLoginState empties it or updateAuth replaces it. A null DAO result leaves the
	 * cache empty, so the next call queries again.
	 */
	@Override
	@WorkerThread
	public AuthEntity getLoggedInEntity() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97355, new Class[0], AuthEntity.class);
		if (proxyResult.isSupported) {
			return (AuthEntity)proxyResult.result;
		} else {
			if (this.currentAuth == null) {
				this.currentAuth = this.mDataBase.userAuthDao().getLoggedInAuth();
			}

			return this.currentAuth;
		}
	}

	/**
	 * Bypasses currentAuth and reads the database every time, leaving the cache untouched.
	 */
	@Override
	@WorkerThread
	public GLAuth getLoggedInEntityAuthDB() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97357, new Class[0], GLAuth.class);
		return proxyResult.isSupported ? (GLAuth)proxyResult.result : this.authEntity2GlAuth(this.getLoggedInEntityDB());
	}

	@Override
	@WorkerThread
	public AuthEntity getLoggedInEntityDB() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97356, new Class[0], AuthEntity.class);
		return proxyResult.isSupported ? (AuthEntity)proxyResult.result : this.mDataBase.userAuthDao().getLoggedInAuth();
	}

	/**
	 * Posts getRecentAccountSync's row, read on the database executor.
	 */
	@Override
	public final LiveData<AuthEntity> getRecentAccount() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97331, new Class[0], LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MutableLiveData<AuthEntity> exposed = new MutableLiveData();
			this.executors.databaseIO().execute(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void run() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97446, new Class[0], Void.TYPE).isSupported) {
						exposed.postValue(AuthRepoImp.this.getRecentAccountSync());
					}
				}
			});
			return exposed;
		}
	}

	@Override
	@WorkerThread
	public final AuthEntity getRecentAccountSync() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97330, new Class[0], AuthEntity.class);
		return proxyResult.isSupported ? (AuthEntity)proxyResult.result : this.mDataBase.userAuthDao().getRecentAccount();
	}

	/**
	 * Converts the DAO's recent auth row; null when there is none.
	 */
	@Override
	@WorkerThread
	public GLAuth getRecentAuth() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97358, new Class[0], GLAuth.class);
		return proxyResult.isSupported ? (GLAuth)proxyResult.result : this.authEntity2GlAuth(this.mDataBase.userAuthDao().getRecentAuth());
	}

	@Override
	@WorkerThread
	public AuthEntity getRecentAuthEntity() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97359, new Class[0], AuthEntity.class);
		return proxyResult.isSupported ? (AuthEntity)proxyResult.result : this.mDataBase.userAuthDao().getRecentAuth();
	}

	@Override
	public final LiveData<List<AuthEntity>> getRoleSelectAccountList() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97327, new Class[0], LiveData.class);
		return proxyResult.isSupported ? (LiveData)proxyResult.result : TransformationsEx.getFilterLiveData(this.mDataBase.userAuthDao().getRoleSelectAllAccount());
	}

	@Override
	public final List<AuthEntity> getRoleSelectAccountListSync() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97328, new Class[0], List.class);
		return proxyResult.isSupported ? (List)proxyResult.result : this.mDataBase.userAuthDao().getRoleSelectAllAccountSync();
	}

	/**
	 * Reads from expAuthState, not from currentAuth; returns an empty string when no authed state
	 * has been published.
	 */
	@Override
	public final String getUrsId() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97318, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String)proxyResult.result;
		} else {
			GLAuth.Authed authed = this.getAuthed();
			return authed != null ? authed.getUrsId() : "";
		}
	}

	/**
	 * Emits the phone only for a successful reply; otherwise the map step returns null.
	 */
	@Override
	public Observable<String> getUrsPhone(String id, String token, int authType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, token, new Integer(authType)}, this, changeQuickRedirect, false, 97385, new Class[]{String.class, String.class, Integer.TYPE}, Observable.class);
		if (proxyResult.isSupported) {
			return (Observable)proxyResult.result;
		} else {
			Observable<GetUrsPhoneProto> phoneProtoObservable = this.protoExecutor.rxExecute(new GetUrsPhoneProto(id, token, authType));
			return phoneProtoObservable.map(p -> {
				PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{p}, null, changeQuickRedirect, true, 97400, new Class[]{GetUrsPhoneProto.class}, String.class);
				if (!mapResult.isSupported) {
					return p != null && p.getResult() != null && p.getResult().isSuccess() ? p.getPhone() : null;
				} else {
					return (String)mapResult.result;
				}
			}).compose(Rx2Schedulers.observableIoToMain());
		}
	}

	/**
	 * Public manual-login entry for URS auths with no game auth, share source or third-party type;
	 * isMkeyAuthRegisterLogin is passed through to AuthHelper on success.
	 */
	public LiveData<GLResult<GLAuth>> glAuth(URSAuth auth, boolean needLogin, boolean isMkeyAuthRegisterLogin) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{auth, new Byte(needLogin ? (byte)1 : (byte)0), new Byte(isMkeyAuthRegisterLogin ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 97345, new Class[]{URSAuth.class, Boolean.TYPE, Boolean.TYPE}, LiveData.class);
		return proxyResult.isSupported ? (LiveData)proxyResult.result : this.glAuth(auth, null, needLogin, false, false, null, null, isMkeyAuthRegisterLogin);
	}

	/**
	 * Blocking DAO read: true when at least one auth row exists, false for a null or empty list.
	 */
	@Override
	public boolean hasHistoryAccount() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97363, new Class[0], Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean)proxyResult.result;
		} else {
			boolean hasHistoryAccount = false;
			List<AuthEntity> list = this.mDataBase.userAuthDao().getAllAuthSync();
			if (list != null && list.size() > 0) {
				hasHistoryAccount = true;
			}

			return hasHistoryAccount;
		}
	}

	@Override
	public final void init() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97319, new Class[0], Void.TYPE).isSupported) {
			this.initAuth();
		}
	}

	@Override
	public boolean isHasVerifyAuth() {
		return this.hasVerifyAuth;
	}

	/**
	 * Reflects only the in-memory cache: true after a login or a getLoggedInEntity load, false
	 * after updateLoginState.
	 */
	@Override
	public boolean isLogined() {
		return this.currentAuth != null;
	}

	/**
	 * The codes that make an automatic login drop the saved token: the listed AppCode values plus
	 * 5050, which the login handler also uses to delete the stored row.
	 */
	public boolean isNeedCleanToken(int code) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 97351, new Class[]{Integer.TYPE}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean)proxyResult.result;
		} else {
			return code == AppCode.INVALID_TOKEN.getCode() || code == AppCode.INACTIVE_ACCOUNT.getCode() || code == AppCode.LOGIN_RISK.getCode() || code == AppCode.URS_INVALID.getCode() || code == AppCode.URS_FORBIDDEN.getCode() || code == AppCode.OVER_LIMIT.getCode() || code == AppCode.SDK_SIGN_FAILED.getCode() || code == AppCode.RISK_TIME.getCode() || code == 5050;
		}
	}

	/**
	 * One-key phone login: OneKeyLoginHelper supplies a URSAuth and a text. A missing pair or
	 * URSAuth reports oneKeyAuth(-1, ""), a failed Authed reports its code with that text, and a
	 * successful one goes into a GL login carrying thirdAuthType.
	 */
	@Override
	public LiveData<AuthResult> mobileOneKeyPass(final boolean pNeedLogin, final ThirdAuthType thirdAuthType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(pNeedLogin ? (byte)1 : (byte)0), thirdAuthType}, this, changeQuickRedirect, false, 97334, new Class[]{Boolean.TYPE, ThirdAuthType.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			final MediatorLiveData<AuthResult> exposed = new MediatorLiveData();
			exposed.postValue(AuthResultImp.start());
			final LiveData<Pair<URSAuth, String>> authResult = OneKeyLoginHelper.doLogin();
			authResult.observeForever(new Observer<Pair<URSAuth, String>>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void onChanged(@Nullable Pair<URSAuth, String> authPair) {
					if (!PatchProxy.proxy(new Object[]{authPair}, this, changeQuickRedirect, false, 97449, new Class[]{Pair.class}, Void.TYPE).isSupported) {
						authResult.removeObserver(this);
						if (authPair != null && authPair.first != null) {
							URSAuth urs = authPair.first;
							URSAuth.Authed authed = (URSAuth.Authed)urs.getAuthed();
							if (!authed.isSuccess()) {
								exposed.postValue(AuthResultImp.oneKeyAuth(authed.getCode(), authPair.second));
								authResult.removeObserver(this);
							} else {
								final LiveData<GLResult<GLAuth>> glAuth = AuthRepoImp.this.glAuth(urs, pNeedLogin, false, false, thirdAuthType);
								glAuth.observeForever(new Observer<GLResult<GLAuth>>() {
									public static ChangeQuickRedirect changeQuickRedirect;

									public void onChanged(@Nullable GLResult<GLAuth> glResult) {
										if (!PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 97451, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
											exposed.postValue(AuthResultImp.glAuth(glResult.getResult()));
											glAuth.removeObserver(this);
										}
									}
								});
							}
						} else {
							exposed.postValue(AuthResultImp.oneKeyAuth(-1, ""));
							authResult.removeObserver(this);
						}

					}
				}
			});
			return exposed;
		}
	}

	/**
	 * Clears the flag so the next checkNeedRefresh call replays the history login.
	 */
	@Override
	public void needRefreshAuth() {
		this.hasVerifyAuth = false;
	}

	/**
	 * The only writer of expAuthState; setValue means callers must be on the main thread.
	 */
	@Override
	public void notifySetAuthValue(GLAuthState state) {
		if (!PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 97384, new Class[]{GLAuthState.class}, Void.TYPE).isSupported) {
			this.expAuthState.setValue(state);
		}
	}

	/**
	 * Pairs the server code with the god user, which is null unless the reply succeeded, so
	 * callers can read the code either way; subscribes on io.
	 */
	@Override
	public Observable<Pair<Integer, SimpleGodUser>> queryGodUserByUrsToken(String ursId, String ursToken, int deviceType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ursId, ursToken, new Integer(deviceType)}, this, changeQuickRedirect, false, 97391, new Class[]{String.class, String.class, Integer.TYPE}, Observable.class);
		if (proxyResult.isSupported) {
			return (Observable)proxyResult.result;
		} else {
			Observable<GetGodUserByUrsTokenProto> result = this.protoExecutor.rxExecute(new GetGodUserByUrsTokenProto(ursId, ursToken, Integer.valueOf(deviceType)));
			return result.map(p -> {
				PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{p}, null, changeQuickRedirect, true, 97395, new Class[]{GetGodUserByUrsTokenProto.class}, Pair.class);
				if (!mapResult.isSupported) {
					int code = p.getResult().getCode();
					SimpleGodUser user = p.getResult().isSuccess() ? p.getGodUser() : null;
					return new Pair<>(code, user);
				} else {
					return (Pair<Integer, SimpleGodUser>)mapResult.result;
				}
			}).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Delegated to a new URSImp for each request.
	 */
	@Override
	public LiveData<AuthResult> reqSmsCode(Activity activity, String mobile) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, mobile}, this, changeQuickRedirect, false, 97367, new Class[]{Activity.class, String.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else {
			URSImp ursImp = new URSImp();
			return ursImp.reqSmsCode(activity, mobile);
		}
	}

	/**
	 * Sends ChangeTokenForTicketProto, turning the token into a ticket, and hands the ticket to
	 * callback, or "" for a null proto; errors go to onException. With no observeOn the callbacks
	 * run on the io thread, and the returned Disposable lets the caller cancel.
	 */
	@Override
	public Disposable reqTokenForTicket(String token, String uid, final RequestCallback<String> callback) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token, uid, callback}, this, changeQuickRedirect, false, 97375, new Class[]{String.class, String.class, RequestCallback.class}, Disposable.class);
		if (proxyResult.isSupported) {
			return (Disposable)proxyResult.result;
		} else {
			Observable<ChangeTokenForTicketProto> result = this.protoExecutor.rxExecute(new ChangeTokenForTicketProto(URSImp.getInstance().getAppId(), uid, token));
			return result.subscribeOn(Schedulers.io()).subscribe(proto -> {
				if (!PatchProxy.proxy(new Object[]{callback, proto}, null, changeQuickRedirect, true, 97402, new Class[]{RequestCallback.class, ChangeTokenForTicketProto.class}, Void.TYPE).isSupported) {
					if (callback != null) {
						callback.onSuccess(proto != null ? proto.getTicket() : "");
					}

				}
			}, e -> {
				if (!PatchProxy.proxy(new Object[]{callback, e}, null, changeQuickRedirect, true, 97401, new Class[]{RequestCallback.class, Throwable.class}, Void.TYPE).isSupported) {
					if (callback != null) {
						callback.onException(e);
					}

				}
			});
		}
	}

	/**
	 * Emits true on success; on a failed reply any non-empty server message is toasted and false
	 * is emitted.
	 */
	@Override
	public Observable<Boolean> sendUrsSmsOtp(String accountId, String uid, int authType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accountId, uid, new Integer(authType)}, this, changeQuickRedirect, false, 97386, new Class[]{String.class, String.class, Integer.TYPE}, Observable.class);
		if (proxyResult.isSupported) {
			return (Observable)proxyResult.result;
		} else {
			Observable<SendUrsSmsProto> result = this.protoExecutor.rxExecute(new SendUrsSmsProto(accountId, uid, authType));
			return result.map(proto -> {
				Boolean sent = Boolean.FALSE;
				PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 97399, new Class[]{SendUrsSmsProto.class}, Boolean.class);
				if (!mapResult.isSupported) {
					if (proto != null && proto.getResult() != null) {
						if (proto.getResult().isSuccess()) {
							sent = Boolean.TRUE;
						} else if (!TextUtils.isEmpty(proto.getResult().getMessage())) {
							ToastUtil.showToast(AppProfile.getContext(), proto.getResult().getMessage());
						}
					}
				} else {
					sent = (Boolean)mapResult.result;
				}

				return sent;
			}).compose(Rx2Schedulers.observableIoToMain());
		}
	}

	/**
	 * Uses setValue, so it must run on the main thread, unlike the postValue used by the login
	 * handler.
	 */
	@Override
	public void setAuthInvalid(String code) {
		if (!PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 97332, new Class[]{String.class}, Void.TYPE).isSupported) {
			this.authInvalid.setValue(code);
		}
	}

	/**
	 * For URS rows only, copies pEntity's URS id and token onto every stored row with the given
	 * mainAccount, so accounts sharing it carry the same credentials; game rows change nothing.
	 * Blocking database work.
	 */
	@Override
	public void syncDataBaseMainAccount(final AuthEntity pEntity, final String mainAccount) {
		if (!PatchProxy.proxy(new Object[]{pEntity, mainAccount}, this, changeQuickRedirect, false, 97380, new Class[]{AuthEntity.class, String.class}, Void.TYPE).isSupported) {
			if (!pEntity.isNotUrsAccount()) {
				List<AuthEntity> entityList = this.mDataBase.userAuthDao().getAccountByMainAccount(mainAccount);
				if (entityList != null && entityList.size() > 0) {
					Iterator iterator = entityList.iterator();

					while (iterator.hasNext()) {
						AuthEntity entity = (AuthEntity)iterator.next();
						entity.setUrsAuhtedId(pEntity.getUrsAuhtedId());
						entity.setUrsAuthedToken(pEntity.getUrsAuthedToken());
						this.mDataBase.userAuthDao().updateAccount(entity);
					}
				}

			}
		}
	}

	/**
	 * Syncs the rows sharing mainAccount first, then sets pEntity's own mainAccount and saves it.
	 */
	@Override
	public void syncMainAccount(AuthEntity pEntity, String mainAccount) {
		if (!PatchProxy.proxy(new Object[]{pEntity, mainAccount}, this, changeQuickRedirect, false, 97379, new Class[]{AuthEntity.class, String.class}, Void.TYPE).isSupported) {
			this.syncDataBaseMainAccount(pEntity, mainAccount);
			pEntity.setMainAccount(mainAccount);
			this.mDataBase.userAuthDao().updateAccount(pEntity);
		}
	}

	/**
	 * Logout: loginCallBack.doBeforeLogout runs before the cached login is dropped, then
	 * updateLoginState clears it and an anonymous state is reported.
	 */
	@Override
	public final void unAuth() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97321, new Class[0], Void.TYPE).isSupported) {
			if (this.loginCallBack != null) {
				this.loginCallBack.doBeforeLogout();
			}

			this.updateLoginState();
			if (this.loginCallBack != null) {
				this.loginCallBack.onLogin(GLAuthStateImp.anonym());
			}

		}
	}

	/**
	 * Null is ignored; database errors are printed and swallowed.
	 */
	@Override
	public void updateAuthEntity(AuthEntity entity) {
		if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 97378, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
			if (entity != null) {
				try {
					this.mDataBase.userAuthDao().updateAccount(entity);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Patches icon and nick of the logged-in row read from the database; null arguments keep the
	 * stored values. The cache is refreshed only when currentAuth is already set, so an empty
	 * cache stays empty.
	 */
	@Override
	public void updateHistoryAccount(String icon, String nickName) {
		if (!PatchProxy.proxy(new Object[]{icon, nickName}, this, changeQuickRedirect, false, 97369, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			AuthEntity entity = this.mDataBase.userAuthDao().getLoggedInAuth();
			if (entity != null) {
				if (icon != null) {
					entity.setIcon(icon);
				}

				if (nickName != null) {
					entity.setNick(nickName);
				}

				this.mDataBase.userAuthDao().updateAccount(entity);
				if (this.currentAuth != null) {
					this.currentAuth = entity;
				}

			}
		}
	}

	/**
	 * Empties the cached logged-in row and runs the Util.d statement on the account database; the
	 * next getLoggedInEntity reads from the database again.
	 */
	@Override
	public void updateLoginState() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97364, new Class[0], Void.TYPE).isSupported) {
			this.currentAuth = null;
			this.mDataBase.execSQL(Util.d(""));
		}
	}

	/**
	 * Only URS auth is supported; any other type returns null.
	 */
	@Override
	public LiveData<AuthResult> verify(AbsAuth.Auth pAuth, boolean pNeedLogin, ThirdAuthType thirdAuthType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pAuth, new Byte(pNeedLogin ? (byte)1 : (byte)0), thirdAuthType}, this, changeQuickRedirect, false, 97333, new Class[]{AbsAuth.Auth.class, Boolean.TYPE, ThirdAuthType.class}, LiveData.class);
		if (proxyResult.isSupported) {
			return (LiveData)proxyResult.result;
		} else if (pAuth instanceof URSAuth.Auth) {
			return this.verifyWithURS((URSAuth.Auth)pAuth, pNeedLogin, thirdAuthType);
		} else {
			return null;
		}
	}

	/**
	 * Same shape as sendUrsSmsOtp: true on success, otherwise false, with any non-empty server
	 * message toasted.
	 */
	@Override
	public Observable<Boolean> verifyAndRegisterDevice(String ursId, String ursToken, String deviceId, int deviceType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ursId, ursToken, deviceId, new Integer(deviceType)}, this, changeQuickRedirect, false, 97387, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Observable.class);
		if (proxyResult.isSupported) {
			return (Observable)proxyResult.result;
		} else {
			Observable<VerifyAndRegisterDeviceProto> result = this.protoExecutor.rxExecute(new VerifyAndRegisterDeviceProto(ursId, ursToken, deviceId, deviceType));
			return result.map(proto -> {
				Boolean verified = Boolean.FALSE;
				PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 97398, new Class[]{VerifyAndRegisterDeviceProto.class}, Boolean.class);
				if (!mapResult.isSupported) {
					if (proto != null && proto.getResult() != null) {
						if (proto.getResult().isSuccess()) {
							verified = Boolean.TRUE;
						} else if (!TextUtils.isEmpty(proto.getResult().getMessage())) {
							ToastUtil.showToast(AppProfile.getContext(), proto.getResult().getMessage());
						}
					}
				} else {
					verified = (Boolean)mapResult.result;
				}

				return verified;
			}).compose(Rx2Schedulers.observableIoToMain());
		}
	}

	/**
	 * Redirect handle read by the class-level PatchProxy.proxy calls; the anonymous classes
	 * declare their own.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
