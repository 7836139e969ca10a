/*
 * Declares the share sign-in contract: detectCCShare emits a ShareAuthBean through an Observable,
 * syncShareInfo works against an Activity, and two boolean checks cover the switch state and an
 * AuthEntity's source. The nested checked exceptions give distinct failure types.
 */
package com.netease.gl.serviceaccount.ui;

import android.app.Activity;

import io.reactivex.Observable;

import com.netease.gl.serviceaccount.bean.ShareAuthBean;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;

public interface IShareAuthHelper {

    Observable<ShareAuthBean> detectCCShare();

    void syncShareInfo(Activity activity, String authAct, boolean isAutoLogin);

    boolean isCCSwitchOpen();

    boolean isShareAuthFromCC(AuthEntity authEntity);

    class AccountRepeatException extends Exception {
        /**
         * The no-argument form passes an empty message, so getMessage() yields an empty string
         * rather than null.
         */
        public AccountRepeatException() {
            this("");
        }

        public AccountRepeatException(String detailMessage) {
            super(detailMessage);
        }
    }

    class CCSwitchCloseException extends Exception {
        public CCSwitchCloseException(String detailMessage) {
            super(detailMessage);
        }
    }

    class CCShareExpireException extends Exception {
        public CCShareExpireException() {
            this("");
        }

        public CCShareExpireException(String detailMessage) {
            super(detailMessage);
        }
    }

}
