/*
 * Abstract AuthFragmentVM subclass for one-key sign-in screens. It drives the auth button through
 * authUiStateLiveData, opens legal, policy and help pages in the H5 web launcher, tests a phone
 * number against stored mobile accounts, colours a game-auth background from app config, and reads
 * whether mobile one-key login is allowed. Each method with a body first calls PatchProxy.proxy;
 * when the result isSupported, the body is skipped and the proxied result is used instead.
 * initObservers must run before UI state changes can reach the view. The phone checks read the
 * repository held by authViewModel and give false when either is missing.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.constant.UserAgreementUrls;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import java.util.Iterator;

import org.json.JSONObject;

public abstract class OneKeyAuthFragmentVM extends AuthFragmentVM {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OneKeyAuthFragmentVM() {
    }

    public void initObservers() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95982, new Class[0], Void.TYPE).isSupported) {
            // Seeding DISABLE before observing means the observer's first delivery disables the
            // button until something else sets a new state.
            this.authUiStateLiveData.setValue(AuthFragmentVM.AuthUiState.DISABLE);
            this.authUiStateLiveData.observe(this, new Observer<AuthFragmentVM.AuthUiState>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable AuthFragmentVM.AuthUiState authUiState) {
                    if (!PatchProxy.proxy(new Object[]{authUiState}, this, changeQuickRedirect, false, 95991, new Class[]{AuthFragmentVM.AuthUiState.class}, Void.TYPE).isSupported) {
                        // Every state change, the seeded one included, is pushed to the view
                        // through updateAuthUiState.
                        OneKeyAuthFragmentVM.this.updateAuthUiState(authUiState);
                    }
                }
            });
        }
    }

    /**
     * Always reports ENABLED without inspecting any input.
     */
    public AuthFragmentVM.AuthUiState onAuthInputChanged() {
        return AuthUiState.ENABLED;
    }

    public void fireAuth() {
    }

    /**
     * The three agreement methods differ only in the URL and the title string; each launches the
     * page from the current activity.
     */
    public void privacy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95985, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(this.getActivity(), UserAgreementUrls.getUserLegalUrl(), this.getString(R.string.user_legal));
        }
    }

    public void gameAuthPolicy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95986, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(this.getActivity(), Util.d(""), this.getString(R.string.gl_game_auth_login_policy));
        }
    }

    public void userAgent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95984, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(this.getActivity(), UserAgreementUrls.getUserAgreementUrl(), this.getString(R.string.user_agreement));
        }
    }

    public void hasProblem() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95983, new Class[0], Void.TYPE).isSupported) {
            StringBuilder builder = new StringBuilder();
            builder.append(Util.d(""));
            // The middle segment is appended only in test builds, so other builds get the outer
            // two parts joined directly.
            builder.append(Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? Util.d("") : "");
            builder.append(Util.d(""));
            String url = builder.toString();
            // Unlike the agreement pages, this launch passes a flag instead of a title string.
            Sdks.serviceH5Sdk.webLaunchUtil().launch(this.getActivity(), url, false);
        }
    }

    public void checkHasAccount(String account) {
    }

    /**
     * Returns true when any stored auth entry is a mobile account matching phone in length 11,
     * first three and last four characters; e.g. phone 13812345678 matches a stored 138****5678
     * but not 139****5678.
     */
    public boolean checkPhoneIsLogined(String phone) {
        boolean notFound = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 95988, new Class[]{String.class}, Boolean.TYPE);
        if (!result.isSupported) {
            boolean found = notFound;
            if (this.authViewModel != null) {
                found = notFound;
                if (this.authViewModel.getAuthRepo() != null) {
                    Iterator<AuthEntity> iterator = this.authViewModel.getAuthRepo().getAllAuthSync().iterator();

                    // Stored mobile accounts are masked, so only the first 3 and last 4 digits are compared
                    AuthEntity entity;
                    // Skips null entries, non-mobile entries and non-matching accounts; running
                    // out of entries returns false.
                    do {
                        found = notFound;
                        if (!iterator.hasNext()) {
                            return found;
                        }

                        entity = iterator.next();
                    } while(entity == null || entity.getAuthType() != AuthType.Mobile.getRaw() || entity.getAccount() == null || entity.getAccount().length() != phone.length() || phone.length() != 11 || !entity.getAccount().startsWith(phone.substring(0, 3)) || !entity.getAccount().endsWith(phone.substring(7, 11)));

                    // Reached only when the loop exits on a matching entity.
                    found = true;
                }
            }

            return found;
        } else {
            return (Boolean) result.result;
        }
    }

    /**
     * Applies the same length, prefix and suffix test as checkPhoneIsLogined, but only to the
     * entity the repository reports as logged in, so a stored account that is not the active one
     * gives false.
     */
    public boolean checkPhoneIsLogining(String phone) {
        boolean notFound = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 95987, new Class[]{String.class}, Boolean.TYPE);
        if (!result.isSupported) {
            boolean found = notFound;
            if (this.authViewModel != null) {
                found = notFound;
                if (this.authViewModel.getAuthRepo() != null) {
                    AuthEntity loggedInEntity = this.authViewModel.getAuthRepo().getLoggedInEntity();
                    found = notFound;
                    if (loggedInEntity != null) {
                        found = notFound;
                        if (loggedInEntity.getAuthType() == AuthType.Mobile.getRaw()) {
                            found = notFound;
                            if (loggedInEntity.getAccount() != null) {
                                found = notFound;
                                if (loggedInEntity.getAccount().length() == phone.length()) {
                                    found = notFound;
                                    if (phone.length() == 11) {
                                        found = notFound;
                                        if (loggedInEntity.getAccount().startsWith(phone.substring(0, 3))) {
                                            found = notFound;
                                            if (loggedInEntity.getAccount().endsWith(phone.substring(7, 11))) {
                                                found = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return found;
        } else {
            return (Boolean) result.result;
        }
    }

    public void setGameAuthBg(AppConfigEntity appConfigEntity, View view) {
        if (!PatchProxy.proxy(new Object[]{appConfigEntity, view}, this, changeQuickRedirect, false, 95990, new Class[]{AppConfigEntity.class, View.class}, Void.TYPE).isSupported) {
            if (appConfigEntity != null) {
                try {
                    // The ext string must be a JSON object holding the colour key; bad JSON, a
                    // missing key or a failed colour parse throws and is caught below, leaving the
                    // view's background as it was.
                    String color = (new JSONObject(appConfigEntity.getExtString())).getString(Util.d(""));
                    if (!TextUtils.isEmpty(color)) {
                        GradientDrawable drawable = new GradientDrawable();
                        // Shape 0 is GradientDrawable.RECTANGLE; with the 25dp corner radius the
                        // background becomes a rounded rectangle.
                        drawable.setShape(0);
                        drawable.setCornerRadius(DisplayUtil.dip2px(AppProfile.getContext(), 25.0F));
                        drawable.setColor(StringColorExtKt.parseToColor(color));
                        view.setBackground(drawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Reads config entry 59 and returns true if either of two keys carries the enabled value; a
     * missing config or empty content gives false.
     */
    public boolean allowMobileOneKey() {
        boolean allowed = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95989, new Class[0], Boolean.TYPE);
        if (!result.isSupported) {
            AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 59);
            if (configEntity != null && !TextUtils.isEmpty(configEntity.content)) {
                // The config content is a list of key=value entries
                String[] items = configEntity.content.split(Util.d(""));
                if (items != null) {
                    boolean secondAllowed = false;
                    boolean firstAllowed = false;
                    for (int i = 0; i < items.length; i++) {
                        String item = items[i];
                        String enabledValue = Util.d("");
                        if (item != null && item.startsWith(Util.d(""))) {
                            // 61 is the char code of '=', so the text after the first '=' is
                            // compared; with no '=', indexOf gives -1 and the whole item is
                            // compared. A later entry with the same key overrides an earlier one,
                            // and an item matching the first prefix never reaches the second
                            // branch.
                            firstAllowed = TextUtils.equals(enabledValue, item.substring(item.indexOf(61) + 1));
                        } else if (item != null && item.startsWith(Util.d(""))) {
                            secondAllowed = TextUtils.equals(enabledValue, item.substring(item.indexOf(61) + 1));
                        }
                    }
                    // Non-short-circuit OR of two booleans, same result as ||; e.g. first false
                    // and second true gives true.
                    allowed = secondAllowed | firstAllowed;
                }
            }
        } else {
            allowed = (Boolean) result.result;
        }

        return allowed;
    }
}
