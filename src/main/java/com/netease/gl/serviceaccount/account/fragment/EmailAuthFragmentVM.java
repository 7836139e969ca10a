/*
 * Base for email-and-password sign-in fragments. It binds the email and password views into two
 * LiveData fields, decides whether sign-in may be enabled, and starts sign-in with the typed
 * values. onViewCreated sets the initial DISABLE state, observes that state to update the UI, and
 * registers both fields through addSource. It also forwards every account or password change to
 * the abstract onAccountChanged and onPasswordChanged hooks. It reads the shared auth view model's
 * account once to check for an existing account, and fireAuth logs the click before passing the
 * current account and password to auth.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.RegexUtils;
import com.netease.gl.service.base.widget.binding.GLTextWatchBinding;
import com.netease.gl.serviceaccount.account.view.AccountAutoCompleteTextView;
import com.netease.gl.serviceaccount.account.view.AutoCompleteTextViewAdapter;
import com.netease.gl.serviceaccount.account.view.GLEmailTextWatchBinding;
import com.netease.gl.serviceaccount.helper.LoginLogHelper;
import com.netease.xcrash.Util;

public abstract class EmailAuthFragmentVM extends AuthFragmentVM {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the email text from the view given to bindAccount; it starts with no value, so
     * getValue returns null until a value is set.
     */
    private final MutableLiveData<String> accountLiveData = new MutableLiveData<>();
    /**
     * Holds the password text from the view given to bindPassword; like the account field, it
     * reads null until a value is set.
     */
    private final MutableLiveData<String> passwordLiveData = new MutableLiveData<>();

    public final void bindAccount(AccountAutoCompleteTextView email) {
        if (PatchProxy.proxy(new Object[]{email}, this, changeQuickRedirect, false, 95635, new Class[]{AccountAutoCompleteTextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view's adapter is cast to AutoCompleteTextViewAdapter, so a view carrying any other
        // non-null adapter type makes this cast throw ClassCastException.
        email.addTextChangedListener(new GLEmailTextWatchBinding(accountLiveData, email,
                (AutoCompleteTextViewAdapter) email.getAdapter()));
    }

    public final void bindPassword(TextView password) {
        if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 95636, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        password.addTextChangedListener(new GLTextWatchBinding(passwordLiveData));
    }

    @Override
    public void fireAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logs the login click with two decoded constant labels, null for the third value, the
        // current account, and the page id of the hosting activity.
        LoginLogHelper.getInstance().logClickLogin(Util.d("zg==\n"), Util.d("zg==\n"),
                null, accountLiveData.getValue(), PageUtils.findPageId(getActivity()));
        // Account and password may be null if nothing has been typed; the false flag goes
        // unchanged to the parent's auth.
        auth(accountLiveData.getValue(), passwordLiveData.getValue(), false);
    }

    public abstract void onAccountChanged(String account);

    @Override
    public AuthFragmentVM.AuthUiState onAuthInputChanged() {
        AuthFragmentVM.AuthUiState authUiState;
        boolean canAuth = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95634, new Class[0], AuthFragmentVM.AuthUiState.class);
        if (proxyResult.isSupported) {
            return (AuthFragmentVM.AuthUiState) proxyResult.result;
        }
        // Both fields must be non-empty (TextUtils.isEmpty treats null as empty) and the account
        // must pass RegexUtils.isUrsAccount. For example, a matching account with an empty
        // password gives hasInput false and DISABLE, and two filled fields whose account fails the
        // check also give DISABLE.
        boolean hasInput = !TextUtils.isEmpty(accountLiveData.getValue()) && !TextUtils.isEmpty(passwordLiveData.getValue());
        // Evaluated even when input is missing, so isUrsAccount can receive null.
        boolean isUrsAccount = RegexUtils.isUrsAccount(accountLiveData.getValue());
        if (hasInput && isUrsAccount) {
            canAuth = true;
        }
        if (canAuth) {
            authUiState = AuthFragmentVM.AuthUiState.ENABLED;
        } else {
            authUiState = AuthFragmentVM.AuthUiState.DISABLE;
        }
        return authUiState;
    }

    public abstract void onPasswordChanged(String password);

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 95632, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        // Set before the observer is attached, so the first value the observer sees is DISABLE and
        // sign-in starts out disabled.
        authUiStateLiveData.setValue(AuthFragmentVM.AuthUiState.DISABLE);
        authUiStateLiveData.observe(this, new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onChanged(@Nullable AuthFragmentVM.AuthUiState uiState) {
                        if (PatchProxy.proxy(new Object[]{uiState}, this, changeQuickRedirect, false, 95637, new Class[]{AuthFragmentVM.AuthUiState.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        updateAuthUiState(uiState);
                    }

                    @Override
                    public void onChanged(@Nullable Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95638, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onChanged((AuthFragmentVM.AuthUiState) obj);
                    }
                }
        );
        // Both input fields are handed to the parent's addSource.
        addSource(accountLiveData);
        addSource(passwordLiveData);
        // Neither field starts with a value, so these observers first fire when the bound views
        // set text, and each change is passed to the subclass hook.
        accountLiveData.observe(this, new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95640, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onChanged((String) obj);
                    }

                    public void onChanged(@Nullable String s) {
                        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 95639, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onAccountChanged(s);
                    }
                }
        );
        passwordLiveData.observe(this, new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95642, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onChanged((String) obj);
                    }

                    public void onChanged(@Nullable String s) {
                        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 95641, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onPasswordChanged(s);
                    }
                }
        );
        // Reads the shared auth view model's account to check whether an account already exists.
        authViewModel.getAccount().observe(this, new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95644, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onChanged((String) obj);
                    }

                    public void onChanged(@Nullable String s) {
                        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 95643, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The observer removes itself on its first delivery, so only the first
                        // value is checked; a null first value ends the observation with no check,
                        // and later values are ignored.
                        authViewModel.getAccount().removeObserver(this);
                        if (s != null) {
                            checkHasAccount(s);
                        }
                    }
                }
        );
    }
}
