package com.netease.gl.session.base.adapter.vh;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.netease.gl.ImSdks;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk;
import com.netease.gl.serviceim.business.feed.attach.TextWithEndingLinkAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The link at the end of an assistant's text opens the page its action names. */
@RunWith(RobolectricTestRunner.class)
public class MsgViewHolderTextWithEndingLinkTest {

    @Test
    public void gameCenterLinkOpensTheGameCenter() {
        List<String> calls = new ArrayList<>();
        ImSdks.Companion.setServiceGameCenterSdk((ServiceGameCenterSdk) Proxy.newProxyInstance(
                ServiceGameCenterSdk.class.getClassLoader(), new Class[]{ServiceGameCenterSdk.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }));
        TextWithEndingLinkAttachment attachment = new TextWithEndingLinkAttachment();
        attachment.setText("Download failed. ");
        attachment.setLinkText("Retry");
        attachment.setLinkAction(TextWithEndingLinkAttachment.LINK_ACTION_GAME_CENTER);

        Context context = RuntimeEnvironment.getApplication();
        MsgViewHolderTextWithEndingLink holder = new MsgViewHolderTextWithEndingLink(null);
        holder.context = context;
        holder.bodyTextView = new TextView(context);
        holder.message = (IMMessage) Proxy.newProxyInstance(IMMessage.class.getClassLoader(), new Class[]{IMMessage.class},
                (p, m, a) -> "getAttachment".equals(m.getName()) ? attachment : null);
        holder.handleText();

        Spanned text = (Spanned) holder.bodyTextView.getText();
        assertEquals("Download failed. Retry", text.toString());
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals("Retry", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(holder.bodyTextView);
        assertEquals(Collections.singletonList("startGameCenterActivity"), calls);
    }
}
