/*
 * Handles a page's request, made through the JS bridge, to share a card into a chat. handle parses
 * the request data into a RequestShareChatCard and builds an FeCardShareAttachment from its fields
 * plus the web view's current URL. It then maps targetType to a chatroom, P2P or team session and
 * sends the card through sendChatRoomMessage or sendMessage. When the environment SDK is enabled,
 * the message content is first reviewed asynchronously and the card is sent only if the review
 * passes. Results go back to the page as a Result serialized to a string through the page's
 * CallBackFunction.
 */
package com.netease.gl.core.web;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.business.common.utils.ChatEnvSdkHelper;
import com.netease.gl.business.common.utils.MessageSessionHelper;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.sdk.environment.ResultContent;
import com.netease.gl.service.sdk.environment.ReviewCallBack;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShareChatCard;
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.session.base.utils.FailWithBlackListHelper;
import com.netease.gl.session.base.utils.NimRepoHelper;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class WebHandlerRegisterHelper$65 extends GlBridgeHandlerWrapper {
	
	WebHandlerRegisterHelper$65(WebHandlerRegisterHelper webHandlerRegisterHelper,String string){
		super(string);
		this.helper=webHandlerRegisterHelper;
	}

	final WebHandlerRegisterHelper helper;

	
/**
 * Every method here, including those of the anonymous callbacks, first calls PatchProxy.proxy with
 * its arguments, this field and a method number. If the returned object reports isSupported, the
 * call has been handled there and the method returns before its own body runs.
 */
public static ChangeQuickRedirect changeQuickRedirect;
/**
 * Sends a card into a chatroom named by serverId and target. The message is prepared first, then
 * the square id for serverId is looked up and passed with the message to the chatroom service. The
 * RequestCallback turns every outcome into a Result string for the page.
 */
void sendChatRoomMessage(@NonNull final Activity activity, final IMMessage iMMessage, final SessionTypeEnum sessionTypeEnum, String serverId, String target, final CallBackFunction callBackFunction) {
    if (PatchProxy.proxy(new Object[]{activity, iMMessage, sessionTypeEnum, serverId, target, callBackFunction}, this, changeQuickRedirect, false, 71543, new Class[]{Activity.class, IMMessage.class, SessionTypeEnum.class, String.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
		return;
	}
    // Both appends run before the send call, so the message they are given is the one the IM
    // service then receives.
    NimRepoHelper.appendPushConfig(iMMessage);
    MessageSessionHelper.appendSendMessage(iMMessage, sessionTypeEnum.getValue());
    String squareIdByServerId = ChatRoomManager.INSTANCE.getSquareIdByServerId(serverId);
    Sdks.getServiceImSdk().chatRoomService().sendChatRoomMessage(iMMessage, false, serverId, target, squareIdByServerId, new RequestCallback<Long>() {
    	
		public static ChangeQuickRedirect changeQuickRedirect;
		// A thrown exception is reported as a bare Result.ERROR(), with no code or text.
		public void onException(Throwable e) {
	        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 71564, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
				return;
			}
	        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
	        }));
        }

		public void onFailed(int code) {
			if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 71563, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}
	        // The failure code and the message go to FailWithBlackListHelper before the page is
	        // answered, whatever the answer turns out to be.
	        new FailWithBlackListHelper(activity, null).sendFailWithBlackList(code, iMMessage);
	        Map<String, Object> localExtension = iMMessage.getLocalExtension();
	        // The page gets the code with text only when the local extension holds a non-empty
	        // String under the looked-up key. For example, code 7 with a stored "x" gives
	        // Result.ERROR(7, "x"). A missing map, a missing key or an empty string gives a bare
	        // Result.ERROR().
	        if (localExtension != null && localExtension.get(Util.d("")) != null) {
	            Object value = localExtension.get(Util.d(""));
	            // A stored value that is not a String ends the method here, with no callback to
	            // the page.
	            if (!(value instanceof String)) {
					return;
				}
	            String errorMessage = (String) value;
	            if (!TextUtils.isEmpty(errorMessage)) {
	                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(code, errorMessage), new TypeToken<Result<String>>() {
	                }));
	                return;
				}
				callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
	            }));
			} else {
				callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
	            }));
			}
        }

		// The Long the service returns is not forwarded; the page only sees Result.SUCCESS().
		public void onSuccess(Long result) {
	        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71562, new Class[]{Long.class}, Void.TYPE).isSupported) {
				return;
			}
	        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
	        }));
        }
    });
}

/**
 * Sends a P2P or team card through msgService().sendGodLikeMessage, passing an empty string and
 * two false flags. Its callback follows the same rules as sendChatRoomMessage's, except that
 * onSuccess receives Void.
 */
void sendMessage(@NonNull final Activity activity, final IMMessage iMMessage, final SessionTypeEnum sessionTypeEnum, final CallBackFunction callBackFunction) {
    if (PatchProxy.proxy(new Object[]{activity, iMMessage, sessionTypeEnum, callBackFunction}, this, changeQuickRedirect, false, 71542, new Class[]{Activity.class, IMMessage.class, SessionTypeEnum.class, CallBackFunction.class}, Void.TYPE).isSupported) {
		return;
	}
    NimRepoHelper.appendPushConfig(iMMessage);
    MessageSessionHelper.appendSendMessage(iMMessage, sessionTypeEnum.getValue());
    Sdks.getServiceImSdk().msgService().sendGodLikeMessage(iMMessage, false, "", false, new RequestCallback<Void>() {
    	
		public static ChangeQuickRedirect changeQuickRedirect;
		public void onException(Throwable e) {
			if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 71560, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
				return;
			}
	        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
	        }));
        }

        public void onFailed(int code) {
			if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 71559, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}
	        // Same failure handling as the chatroom send: the blacklist helper runs first. The
	        // page then gets the code plus the stored text only if that text is a non-empty
	        // String.
	        new FailWithBlackListHelper(activity, null).sendFailWithBlackList(code, iMMessage);
	        Map<String, Object> localExtension = iMMessage.getLocalExtension();
	        if (localExtension != null && localExtension.get(Util.d("")) != null) {
	            Object value = localExtension.get(Util.d(""));
	            if (!(value instanceof String)) {
					return;
				}
	            String errorMessage = (String) value;
	            if (!TextUtils.isEmpty(errorMessage)) {
	                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(code, errorMessage), new TypeToken<Result<String>>() {
	                }));
	                return;
				}
				callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
	            }));
			} else {
				callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
	            }));
			}
        }

		public void onSuccess(Void result) {
	        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71558, new Class[]{Void.class}, Void.TYPE).isSupported) {
				return;
			}
	        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
	        }));
        }
    });
}

/**
 * Bridge entry point. data is parsed with RequestShareChatCard.REQUEST_TYPE_TOKEN, and
 * callBackFunction is carried into whichever send path runs, so the page's answer may arrive later
 * from an async callback.
 */
@Override
public void handle(@NonNull final X5JsWebView x5JsWebView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull final CallBackFunction callBackFunction) {
    if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71541, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
		return;
	}
    // Every path inside this block returns. The error at the end of the method is therefore sent
    // only when the user is not logged in.
    if (RepoHelper.isLogined()) {
        Request request = X5WebUtils.string2Request(data, RequestShareChatCard.REQUEST_TYPE_TOKEN);
        // A request that fails to parse, or one with no data, ends here with no callback.
        if (request != null && request.data != null) {
            RequestShareChatCard requestShareChatCard = (RequestShareChatCard) request.data;
            // Besides the request's display fields, the card records x5JsWebView.getUrl(), the
            // page that asked for the share.
            FeCardShareAttachment feCardShareAttachment = new FeCardShareAttachment(requestShareChatCard.link, requestShareChatCard.imgUrl, requestShareChatCard.title, requestShareChatCard.titleLabel, requestShareChatCard.desc, requestShareChatCard.labels, requestShareChatCard.leftBar, requestShareChatCard.rightBar, x5JsWebView.getUrl());
            String targetType = requestShareChatCard.targetType;
            int typeIndex = -1;
            // The hash code selects a candidate case and equals confirms it, because different
            // strings can share a hash code. A confirmed match sets typeIndex to 0, 1 or 2; any
            // other string leaves it at -1.
            switch (targetType.hashCode()) {
                case -1585344885:
                    if (targetType.equals(Util.d(""))) {
                        typeIndex = 0;
                        break;
                    }
                    break;
                case -902265784:
                    if (targetType.equals(Util.d(""))) {
                        typeIndex = 1;
                        break;
                    }
                    break;
                case 98629247:
                    if (targetType.equals(Util.d(""))) {
                        typeIndex = 2;
                        break;
                    }
                    break;
            }
            final SessionTypeEnum sessionType;
            // typeIndex 0 gives Chatroom, 1 gives P2P and 2 gives Team. The default, reached for
            // -1, gives None, which the branches below drop without a reply.
            switch (typeIndex) {
                case 0:
                    sessionType = SessionTypeEnum.Chatroom;
                    break;
                case 1:
                    sessionType = SessionTypeEnum.P2P;
                    break;
                case 2:
                    sessionType = SessionTypeEnum.Team;
                    break;
                default:
                    sessionType = SessionTypeEnum.None;
                    break;
            }
            final String target = requestShareChatCard.target;
            if (sessionType == SessionTypeEnum.P2P || sessionType == SessionTypeEnum.Team) {
                // For P2P and team the request's target is used directly as the session id of the
                // custom message.
                final IMMessage message = CustomMessageBuilder.createCustomMessage(target, sessionType, feCardShareAttachment);
                // With the environment SDK disabled, the card is sent at once with no review.
                if (!ChatEnvSdkHelper.INSTANCE.isEnvSdkEnable()) {
                    sendMessage(activity, message, sessionType, callBackFunction);
                    return;
                } else {
                    // the card is only sent after the content review passes
                    Disposable disposable = Sdks.getServiceEnvironmentSdk().reviewWordsAsync(message.getContent(), Util.d(""), Util.d(""), 0, PageUtils.findPageId(activity), new ReviewCallBack.DefaultCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        // A passed review sends the same message object that was reviewed, with
                        // the original session type and callback.
                        public void onCheckPass(ResultContent resultContent) {
							if (PatchProxy.proxy(new Object[]{resultContent}, this, changeQuickRedirect, false, 71546, new Class[]{ResultContent.class}, Void.TYPE).isSupported) {
								return;
							}
							sendMessage(activity, message, sessionType, callBackFunction);
                        }

                        // A failed review sends nothing and answers with a bare Result.ERROR(). It
                        // is posted through runOnUiThread, so the page's callback runs on the UI
                        // thread.
                        public void onCheckUnPassed(ResultContent resultContent) {
                            if (PatchProxy.proxy(new Object[]{resultContent}, this, changeQuickRedirect, false, 71547, new Class[]{ResultContent.class}, Void.TYPE).isSupported) {
								return;
							}
							activity.runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71548, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                    }));
                                }
                            });
                        }
                    });
                    // The review's Disposable is added to getCompositeDisposable() instead of
                    // being kept in a local variable.
                    getCompositeDisposable().add(disposable);
                    return;
                }
            } else if (sessionType == SessionTypeEnum.Chatroom) {
                // For chatrooms the message's session id comes from
                // ChatRoomManager.getSessionId(serverId, target). serverId and target are still
                // passed on separately, because sendChatRoomMessage needs them for the send itself
                // and for the square id lookup.
                final String serverId = requestShareChatCard.serverId;
                final IMMessage message = CustomMessageBuilder.createCustomMessage(ChatRoomManager.INSTANCE.getSessionId(serverId, target), sessionType, feCardShareAttachment);
                if (!ChatEnvSdkHelper.INSTANCE.isEnvSdkEnable()) {
                    sendChatRoomMessage(activity, message, sessionType, serverId, target, callBackFunction);
                    return;
                } else {
                    // the card is only sent after the content review passes
                    Disposable disposable = Sdks.getServiceEnvironmentSdk().reviewWordsAsync(message.getContent(), Util.d(""), Util.d(""), 0, PageUtils.findPageId(activity), new ReviewCallBack.DefaultCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        public void onCheckPass(ResultContent resultContent) {
                            if (PatchProxy.proxy(new Object[]{resultContent}, this, changeQuickRedirect, false, 71550, new Class[]{ResultContent.class}, Void.TYPE).isSupported) {
								return;
							}
							// Same as the P2P and team pass case, but the send goes through
							// sendChatRoomMessage with serverId and target.
							sendChatRoomMessage(activity, message, sessionType, serverId, target, callBackFunction);
                        }

                        public void onCheckUnPassed(ResultContent resultContent) {
                            if (PatchProxy.proxy(new Object[]{resultContent}, this, changeQuickRedirect, false, 71551, new Class[]{ResultContent.class}, Void.TYPE).isSupported) {
								return;
							}
							// The rejection is answered on the UI thread, as in the P2P and team
							// branch.
							activity.runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71552, new Class[0], Void.TYPE).isSupported) {
										return;
									}
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                    }));
                                }
                            });
                        }
                    });
                    getCompositeDisposable().add(disposable);
                    return;
                }
            } else {
                // Session type None: no message is built and no callback is made.
                return;
            }
        } else {
            return;
        }
    }
    // Reached only when RepoHelper.isLogined() is false. The page receives an error with code
    // 40022 and a looked-up message text.
    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
    }));
}
}
