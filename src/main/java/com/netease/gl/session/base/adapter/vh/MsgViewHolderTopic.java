/*
 * Renders a topic share card inside a chat message and opens the topic page when it is tapped.
 * bindContentView reads the TopicAttachment of the current message through getTopicAttachment and
 * picks one of three avatars: the remote icon, the first character of the topic name shown as
 * text, or a default drawable. It then fills the title and introduction. onItemClick logs the
 * topic id and name as a JSON string through ChatShareCardLogHelper before handing the name to the
 * session listener. The views bound there are looked up in inflateContentView, which has to run
 * first.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.netease.gl.business.common.utils.ChatShareCardLogHelper;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgViewHolderTopic extends MsgViewHolderBase {

    private MsgThumbImageView imageView;
    private TextView titleTv;
    private TextView contentTv;
    private TextView tvMessageDefault;

    @Keep
    public MsgViewHolderTopic(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // inflateContentView looks up the same four ids whichever of the two layouts is chosen
        // here.
        return isVersion2() ? R.layout.nim_message_item_topic_v2 : R.layout.nim_message_item_topic;
    }

    @Override
    public void inflateContentView() {
        imageView = (MsgThumbImageView) findViewById(R.id.iv_message);
        titleTv = (TextView) findViewById(R.id.tv_message_title);
        contentTv = (TextView) findViewById(R.id.tv_message_content);
        tvMessageDefault = (TextView) findViewById(R.id.tv_message_default);
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_item_right_2_selector;
    }

    @Override
    public void bindContentView() {
        TopicAttachment topicAttachment = getTopicAttachment();
        // The instanceof test is also false for null, so nothing is bound when the message carries
        // no attachment.
        if (topicAttachment instanceof TopicAttachment) {
            if (!TextUtils.isEmpty(topicAttachment.getIcon())) {
                imageView.setVisibility(View.VISIBLE);
                imageView.loadAsUrl(topicAttachment.getIcon(),
                        R.drawable.nim_message_item_round_bg,
                        R.drawable.ic_topic_default,
                        R.drawable.placeholder_pic_rectangle);
                // INVISIBLE rather than GONE keeps the text avatar's space in the layout while the
                // image is shown.
                tvMessageDefault.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(topicAttachment.getTopicName()) && !StringUtil.isEmoji(topicAttachment.getTopicName().charAt(0))) {
                imageView.setVisibility(View.GONE);
                tvMessageDefault.setText(topicAttachment.getTopicName().substring(0,1));
                tvMessageDefault.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // Reached when there is no icon and the name is empty or starts with an emoji; a
                // name "Travel" with no icon would instead show "T" in the text avatar.
                imageView.loadAsResource(R.drawable.ic_topic_default, R.drawable.nim_message_item_round_bg);
                tvMessageDefault.setVisibility(View.INVISIBLE);
            }
            titleTv.setText(Util.d("") + topicAttachment.getTopicName() + Util.d(""));
            contentTv.setText(topicAttachment.getIntroduction() );
        }
    }

    @Override
    public void onItemClick() {
        TopicAttachment topicAttachment = getTopicAttachment();
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the exception is only printed, and whatever was added so far is still
            // logged and the topic page still opens.
            jsonObject.put(Util.d(""), topicAttachment.getId());
            jsonObject.put(Util.d(""), topicAttachment.getTopicName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatShareCardLogHelper.getInstance().log(Util.d(""), jsonObject.toString());
        // Navigation uses only the topic name, not the id.
        NimUIKitImpl.getSessionListener().onTopicPage(context, topicAttachment.getTopicName());

    }

    public TopicAttachment getTopicAttachment() {
        // Unchecked cast: an attachment of another type throws ClassCastException, while null is
        // passed through as null.
        return (TopicAttachment) message.getAttachment();
    }
}
