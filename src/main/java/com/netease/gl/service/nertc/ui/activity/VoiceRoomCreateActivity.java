package com.netease.gl.service.nertc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.exception.DialogException;
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult;
import com.netease.gl.service.nertc.proto.CreateVoiceRoomProto;
import com.netease.gl.service.nertc.ui.viewmodel.NeRtcViewModel;
import com.netease.gl.service.nertc.ui.viewmodel.VoiceRoomCreateViewModel;
import com.netease.gl.service.nertc.ui.widget.VoiceRoomSelectThemeWidget;
import com.netease.gl.service.nertc.ui.widget.VoiceRoomTitleWidget;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.xcrash.Util;

/**
 * Creates a voice room in a game square: the room's name (the default name when left empty) and its
 * theme, then the room screen of the new room.
 */
public class VoiceRoomCreateActivity extends GLActivity {

    private static final String SQUARE_ID = "square_id";

    private String mSquareId;
    private NeRtcViewModel mViewModel;
    private VoiceRoomTitleWidget mTitle;
    private VoiceRoomSelectThemeWidget mTheme;
    private VoiceRoomInfo mCreatedRoom;
    private VoiceRoomMember mOwner;

    public static void start(Context context, @Nullable String squareId) {
        Intent intent = new Intent(context, VoiceRoomCreateActivity.class);
        intent.putExtra(SQUARE_ID, squareId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSquareId = getIntent().getStringExtra(SQUARE_ID);
        mViewModel = getViewModel(NeRtcViewModel.class);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        mTitle = new VoiceRoomTitleWidget(this, null);
        mTitle.getEditText().setHint(mViewModel.getDefaultRoomName());
        root.addView(mTitle);
        mTheme = new VoiceRoomSelectThemeWidget(this, null);
        root.addView(mTheme);
        TextView create = new TextView(this);
        create.setText(R.string.nertc_create_room);
        create.setPadding(0, 36, 0, 36);
        create.setOnClickListener(v -> createRoom());
        root.addView(create);
        setContentView(root);
        addDispose(getViewModel(VoiceRoomCreateViewModel.class).getData()
                .compose(Rx2Schedulers.flowableIoToMain())
                .subscribe(data -> mTheme.setTheme(data != null && data.isHasTheme() ? data.getTheme() : null),
                        e -> mTheme.setTheme(null)));
    }

    private void createRoom() {
        CharSequence input = mTitle.getEditText().getText();
        String name = TextUtils.isEmpty(input) ? mViewModel.getDefaultRoomName() : input.toString();
        String theme = TextUtils.isEmpty(mTheme.getSelectedTheme()) ? mViewModel.getDefaultTheme() : mTheme.getSelectedTheme();
        DialogMaker.showLoadingDialog(this);
        mViewModel.createRoom(name, Util.d(""), mSquareId, theme, this, new EmptyBehaviorResult(), builder -> {
            builder.onGetData(proto -> {
                if (proto instanceof CreateVoiceRoomProto) {
                    mOwner = ((CreateVoiceRoomProto) proto).getOwner();
                    mCreatedRoom = ((CreateVoiceRoomProto) proto).getRoom();
                }
                return null;
            });
            builder.onFail(e -> {
                DialogMaker.dismissProgressDialog();
                if (!(e instanceof DialogException)) {
                    ToastUtil.showToast(this, e.getMessage());
                }
                return null;
            });
            builder.onSuccess(entity -> {
                DialogMaker.dismissProgressDialog();
                if (mCreatedRoom != null && mOwner != null) {
                    VoiceRoomActivity.startForCreate(this, mCreatedRoom, mOwner);
                }
                finish();
                return null;
            });
            builder.onCancel(() -> {
                DialogMaker.dismissProgressDialog();
                return null;
            });
            return null;
        });
    }
}
