package com.netease.gl.service.nertc.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.gl.service.nertc.databinding.MergeVoiceRoomCardBinding;
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;

/**
 * A voice room's card in room lists and the recommend alert: the first speakers' names (up to the
 * max speaker count) above the room's name. A search key in the name can be set in bold.
 */
public class VoiceRoomCardView extends FrameLayout {

    private final MergeVoiceRoomCardBinding binding;
    private final TextView mRoomName;
    private int mMaxSpeakerCount = Integer.MAX_VALUE;

    public VoiceRoomCardView(Context context) {
        this(context, null);
    }

    public VoiceRoomCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = MergeVoiceRoomCardBinding.inflate(LayoutInflater.from(context), this, true);
        mRoomName = new TextView(context);
        binding.layoutRoomInfo.addView(mRoomName);
    }

    public MergeVoiceRoomCardBinding getBinding() {
        return binding;
    }

    public void setMaxSpeakerCount(int count) {
        mMaxSpeakerCount = count;
    }

    public void setData(@Nullable VoiceRoomCardData data) {
        binding.layoutAvatar.removeAllViews();
        mRoomName.setText(data == null || data.voiceRoomInfo == null ? null : data.voiceRoomInfo.channelName);
        if (data == null || data.roomMembers == null) return;
        int shown = 0;
        for (VoiceRoomMember member : data.roomMembers) {
            if (member == null || shown >= mMaxSpeakerCount) continue;
            TextView speaker = new TextView(getContext());
            speaker.setText(member.getNick());
            speaker.setPadding(0, 0, 16, 0);
            binding.layoutAvatar.addView(speaker);
            shown++;
        }
    }

    public void setKeyWordHighLight(@Nullable String text, @Nullable String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            mRoomName.setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        int from = 0;
        int index;
        while ((index = text.indexOf(keyword, from)) >= 0) {
            span.setSpan(new StyleSpan(Typeface.BOLD), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + keyword.length();
        }
        mRoomName.setText(span);
    }
}
