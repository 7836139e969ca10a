package com.netease.gl.serviceim.business.customerservice.interfaces;

import android.content.Context;
import android.text.SpannableString;
import com.netease.gl.serviceim.business.customerservice.model.CSLinkButtonsBean;
import com.netease.gl.serviceim.business.customerservice.model.GMAnswer;
import java.util.ArrayList;

/**
 * Implemented by GMAnswerParser.
 */
public interface IGMAnswerParser {

    ArrayList<CSLinkButtonsBean> parseLinkBtn(GMAnswer item);

    SpannableString processCSA(Context context, String source);

    SpannableString processSpirit(Context context, String source);

    String[] splitMsg(String msg);
}
