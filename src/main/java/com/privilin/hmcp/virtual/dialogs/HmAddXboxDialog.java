/*
 * A dialog of gamepad controls. A tap maps the view id to a label, a code, a keyType and a size.
 * In more-key mode the tap appends an entry to keyList, capped at three. Otherwise it builds a
 * complete HmVirtualViewBean centred at (0.5, 0.5) with scale 1, passes it to the AddListener and
 * closes the dialog. Unlike the keyboard dialog, it builds the bean itself instead of calling
 * createNoKeyBean. The direction pad and both sticks are refused in more-key mode.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privilin.hmcp.R;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.ArrayList;
import java.util.List;

public class HmAddXboxDialog extends HmBaseAddDialog {
    private final String TAG = getClass().getSimpleName();
    public HmAddXboxDialog(@NonNull Context context, boolean isMoreKeyMode, AddListener mListener) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        this.mListener = mListener;
        keyList = new ArrayList<>();
        this.isMoreKeyMode = isMoreKeyMode;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hm_dialog_add_xbox, null, false);
        setContentView(view);
        TextView viewById = view.findViewById(R.id.tvBack);
        // Tapping the back label closes the dialog without calling the listener.
        viewById.setText(" < 返回");
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (isMoreKeyMode) {
            view.findViewById(R.id.llMoreBtn).setVisibility(View.VISIBLE);
        }
        initMoreViews(view);
        // The dialog's own findViewById works here only because setContentView has already run.
        // All controls share clickListener.
        findViewById(R.id.imgDirection).setOnClickListener(clickListener);
        findViewById(R.id.imgRRocker).setOnClickListener(clickListener);
        findViewById(R.id.imgLRocker).setOnClickListener(clickListener);
        findViewById(R.id.imgA).setOnClickListener(clickListener);
        findViewById(R.id.imgB).setOnClickListener(clickListener);
        findViewById(R.id.imgX).setOnClickListener(clickListener);
        findViewById(R.id.imgY).setOnClickListener(clickListener);
        findViewById(R.id.imgLT).setOnClickListener(clickListener);
        findViewById(R.id.imgRT).setOnClickListener(clickListener);
        findViewById(R.id.imgLS).setOnClickListener(clickListener);
        findViewById(R.id.imgLB).setOnClickListener(clickListener);
        findViewById(R.id.imgRB).setOnClickListener(clickListener);
        findViewById(R.id.imgRS).setOnClickListener(clickListener);
        findViewById(R.id.imgSelect).setOnClickListener(clickListener);
        findViewById(R.id.imgStart).setOnClickListener(clickListener);
    }


    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Defaults: keyType 0, which the buttons keep, size 240, and code 0. Buttons override
            // the size to 108 and the left stick to 380, while the direction pad and right stick
            // keep 240.
            int keyType = 0;
            int scale = 240, code = 0;
            String key = "";
            if (v.getId() == R.id.imgDirection) {
                // The direction pad and both sticks cannot be part of a combination, so in
                // more-key mode they show a toast and leave keyList unchanged.
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                key = "Direction";
                code = 0x0001;
                keyType = 3;
            } else if (v.getId() == R.id.imgRRocker) {
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                key = "RRocker";
                code = 0x0001;
                keyType = 5;
            } else if (v.getId() == R.id.imgLRocker) {
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                key = "LRocker";
                code = 0x0001;
                keyType = 4;
                scale = 380;
            } else if (v.getId() == R.id.imgA) {
                // Buttons keep keyType 0 and each sets its own code and size 108.
                key = "A";
                code = 0x1000;
                scale = 108;
            } else if (v.getId() == R.id.imgB) {
                key = "B";
                code = 0x2000;
                scale = 108;
            } else if (v.getId() == R.id.imgX) {
                key = "X";
                code = 0x4000;
                scale = 108;
            } else if (v.getId() == R.id.imgY) {
                key = "Y";
                code = 0x8000;
                scale = 108;
            } else if (v.getId() == R.id.imgLT) {
                key = "LT";
                code = 0x0401;
                scale = 108;
            } else if (v.getId() == R.id.imgRT) {
                key = "RT";
                code = 0x0402;
                scale = 108;
            } else if (v.getId() == R.id.imgLB) {
                key = "LB";
                code = 0x0100;
                scale = 108;
            } else if (v.getId() == R.id.imgRB) {
                key = "RB";
                code = 0x0200;
                scale = 108;
            } else if (v.getId() == R.id.imgLS) {
                key = "LS";
                code = 0x0040;
                scale = 108;
            } else if (v.getId() == R.id.imgRS) {
                key = "RS";
                code = 0x0080;
                scale = 108;
            } else if (v.getId() == R.id.imgStart) {
                key = "START";
                code = 0x0010;
                scale = 108;
            } else if (v.getId() == R.id.imgSelect) {
                key = "SELECT";
                code = 0x0020;
                scale = 108;
            }
            // An unmatched view id leaves key empty, so nothing is added.
            if (!TextUtils.isEmpty(key)) {
                createViewBean(key, code, keyType, scale, scale);
            }
        }
    };

    /**
     * In more-key mode a full list has its third entry replaced: [A, B, X] plus Y gives [A, B, Y].
     * In normal mode with no listener, the tap does nothing.
     */
    private void createViewBean(String key, int code, int keyType, int scale, int scale1) {
        if (isMoreKeyMode) {
            if (keyList.size() >= 3) {
                keyList.remove(2);
            }
            keyList.add(new HmVirtualViewBean.KeysDTO(key, code));
            refreshMoreKeyUI();
        } else if (mListener != null) {
            HmVirtualViewBean privilinVirtualViewBean = new HmVirtualViewBean();
            // Width and height both come from the size passed in, so the left stick is 380 by 380
            // and a button is 108 by 108.
            privilinVirtualViewBean.setScale(1);
            HmVirtualViewBean.PositionDTO positionDTO = new HmVirtualViewBean.PositionDTO();
            positionDTO.setW(scale);
            positionDTO.setH(scale1);
            positionDTO.setX(0.5d);
            positionDTO.setY(0.5d);
            privilinVirtualViewBean.setPosition(positionDTO);
            List<HmVirtualViewBean.KeysDTO> keysDTOS = new ArrayList<>();
            HmVirtualViewBean.KeysDTO keysDTO = new HmVirtualViewBean.KeysDTO();
            // For the direction pad, the passed key "Direction" and code 0x0001 are not used. Four
            // fixed entries replace them.
            if (keyType == 3) {//四个方向需要写成一个组合键
                keysDTO.setKey("UP");
                keysDTO.setCode(0x01);
                keysDTOS.add(keysDTO);
                // A fresh KeysDTO is needed for each direction. Reusing one object would fill the
                // list with four references to a single entry that ends up as RIGHT.
                keysDTO = new HmVirtualViewBean.KeysDTO();
                keysDTO.setKey("DOWN");
                keysDTO.setCode(0x02);
                keysDTOS.add(keysDTO);
                keysDTO = new HmVirtualViewBean.KeysDTO();
                keysDTO.setKey("LEFT");
                keysDTO.setCode(0x04);
                keysDTOS.add(keysDTO);
                keysDTO = new HmVirtualViewBean.KeysDTO();
                keysDTO.setKey("RIGHT");
                keysDTO.setCode(0x08);
                keysDTOS.add(keysDTO);
            } else {
                keysDTO.setKey(key);
                keysDTO.setCode(code);
                keysDTOS.add(keysDTO);
            }
            privilinVirtualViewBean.setKeys(keysDTOS);
            privilinVirtualViewBean.setKeyType(keyType);
            mListener.onAdd(privilinVirtualViewBean);
            // Closes the dialog only after the listener has received the bean.
            dismiss();
        }
    }
}
