package com.netease.epay.sdk.card;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.controller.CashierStandInController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the pay SDK's add/verify card controller ("card"), part of the cashier service
 * that is not rebuilt here. It binds no card: a started flow ends at once as failed, and an
 * outcome handed to it by a card screen goes on to the caller unchanged. It holds the state that
 * the card screens read and set.
 */
public class AddOrVerifyCardController extends CashierStandInController {

    public int type;
    public String scene;
    public String bankStyleId;
    public String livenessId;
    public boolean isFaceSuccess;
    public Card reSignCard;
    public Card recommendReSignCard;

    public AddOrVerifyCardController(JSONObject data, ControllerCallback callback) {
        super(data, callback, "card");
    }

    /**
     * The common body of the card requests: the SDK's biz type.
     */
    public static JsonBuilder getJsonForCard() {
        return new JsonBuilder().addBizType();
    }

    public static JSONObject getJsonObjForCard() {
        return getJsonForCard().build();
    }

    /**
     * The stand-in runs no card flow without real-name identity.
     */
    public static boolean isNotIdentityScene() {
        return false;
    }

    /**
     * The stand-in has no bank the flow is limited to.
     */
    public static String getLimitBankId() {
        return null;
    }

    /**
     * The stand-in adds no biz type of its own to the tracked attributes.
     */
    public static void appendAppBizType(Map<String, String> attrs) {
    }
}
