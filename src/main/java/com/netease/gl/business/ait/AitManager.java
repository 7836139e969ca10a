/*
 * Tracks @-mentions typed into a text field. As a TextWatcher it records each edit's start, length
 * and direction, then forwards inserts and deletes to an AitContactsModel that keeps mention
 * positions in step with the text. Inserting a specific string opens TeamAitSelectActivity for a
 * result, and onActivityResult reads the picked member or whole-team choice and inserts the
 * mention through the AitTextChangeListener. While the manager edits text itself, ignoreTextChange
 * is set so the resulting watcher callbacks update only curPos. beforeTextChanged and
 * onTextChanged must run before afterTextChanged, which reads the fields they set.
 */
package com.netease.gl.business.ait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.netease.gl.business.ait.activity.TeamAitSelectActivity;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.service.base.util.UISpecialHelper;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * @功能帮助类：监听输入框文本变化并维护@成员信息
 */

public class AitManager implements TextWatcher {

    /**
     * Request code passed to startActivityForResult in onInputAt; onActivityResult returns null
     * for any other code.
     */
    public final static int REQUEST_CODE = 16;

    /**
     * Team id sent as an extra to the selection activity; stays empty when the one-argument
     * constructor is used.
     */
    protected String tid = "";

    public static final String AIT_ALL_MEMBER = "ait_all_member";

    protected AitTextChangeListener listener;

    protected AitContactsModel aitContactsModel;

    protected Context context;

    /**
     * Cursor offset after the last watched edit; inserts without an explicit cursor use it, and
     * onActivityResult treats curPos - 1 as the position of the typed trigger.
     */
    protected int curPos; // 当前位置

    /**
     * While true, afterTextChanged still updates curPos but skips model updates, so edits pushed
     * through the listener are not applied to the model twice.
     */
    protected boolean ignoreTextChange = false; // 不响应onTextChange回调标记

    /**
     * Receives the statType of each inserted mention: 2 for one member, 3 for the whole team.
     */
    protected Consumer<Integer> onInsertAitMemberCallback;

    public AitManager(Context context){
        this.context = context;
        initAitContactsModel();
    }

    public AitManager(Context context, String tid){
        this(context);
        this.tid = tid;
    }

    public void initAitContactsModel(){
        aitContactsModel = new AitContactsModel();
    }

    public Class<? extends AitContactsModel> getModelClass() {
        return AitContactsModel.class;
    }

    public boolean hasMentionAllChatRoomMember() {
        return aitContactsModel.hasMentionAll();
    }

    public List<String> getAitTeamMember(){
        return aitContactsModel.getAitTeamMember();
    }

    public List<AitDetail> getAllAitDetail() {
        return aitContactsModel.getAllAitDetail();
    }

    public boolean aitAll(){
        return aitContactsModel.aitAll();
    }

    public String getAitUserType() {
        return aitContactsModel.getAitUserType();
    }

    /**
     * Swaps in the given model only when both arguments are non-null; the Editable is checked but
     * not otherwise used.
     */
    void updateAitContactsModel(AitContactsModel model, Editable controller) {
        if (model != null && controller != null) {
            aitContactsModel = model;
        }
    }

    /**
     * Clears mention state and the cursor; when finishing, the context is dropped, after which
     * afterTextChanged no longer opens the selection screen.
     */
    public void reset(boolean finishing) {
        aitContactsModel.reset();
        ignoreTextChange = false;
        curPos = 0;
        if (finishing) {
            context = null;
        }
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 输入@
     */
    public void onInputAt() {
        // 唤出@成员界面
        Intent intent = new Intent(context, TeamAitSelectActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a selection activity already on top of the task instead
        // of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(Util.d(""),tid);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 设置@跳转@选择界面返回后的内容
     */
    public Pair<Integer, String> onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        Pair<Integer, String> result = null;
        // Only accepted results are handled; a missing type extra defaults to -1, which matches
        // neither branch, so the result stays null.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            int statType = data.getIntExtra(Util.d(""), -1);
            String insertInput = Util.d("");
            String extra = Util.d("");
            // 3: @全体成员
            if (statType == 3) {
                AllTeamMember aitAllTeamMember = (AllTeamMember) data.getSerializableExtra(extra);

                // Calls the CharSequence overload of onTextDelete with curPos - 1, e.g. curPos 5
                // passes 4; that overload does nothing unless the listener overrides it, and it is
                // skipped at position 0.
                if (curPos > 0) {
                    listener.onTextDelete(insertInput, curPos - 1);
                }

                // Inserts the localized all-members label at curPos with needMove true, passing
                // along the chosen member list and user type.
                insertAitAllMember(AppProfile.getContext().getString(R.string.serviceuikit_ait_manager_all_members), curPos, true, aitAllTeamMember.getTeamMemberList(), aitAllTeamMember.getAitUserType());

                result = new Pair<>(3, null);
            } else {
                // 2: @单个成员
                if (statType == 2) {
                    TeamMember member = (TeamMember) data.getSerializableExtra(extra);
                    String uid = member.getAccount();
                    String name = AitManager.getAitTeamMemberName(member);

                    result = new Pair<>(2, uid);

                    if (curPos > 0) {
                        listener.onTextDelete(insertInput, curPos - 1);
                    }
                    insertAitMemberInner(uid, name, statType, curPos, true, true);
                }
            }
        }

        // A Pair comes back only for a handled selection; canceled or unknown-type results with
        // this code still return null.
        if (requestCode == REQUEST_CODE) {
            return result;
        }
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Counts an edit as a delete when more characters are removed than added, e.g. replacing 3
        // characters with 1.
        delete = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 记录变化的起始位置、长度
        editTextStart = start;
        editTextCount = count;
        editTextBefore = before;
    }


    /**
     * Edit state captured by the watcher callbacks and consumed in afterTextChanged.
     */
    private boolean delete;
    private int editTextStart;
    private int editTextCount;
    private int editTextBefore;

    @Override
    public void afterTextChanged(Editable s) {
        // For deletes, passes the removed length (before); for inserts, the added length (count).
        afterTextChanged(s, editTextStart, delete ? editTextBefore : editTextCount, delete);
    }


    private void afterTextChanged(Editable s, int start, int count, boolean delete) {
        // 记录最新光标位置
        curPos = delete ? start : start + count;
        if (ignoreTextChange) {
            return;
        }

        if (delete) { // 删除
            onDelete(start, count);
        } else { // 插入
            if (count <= 0) {
                // 非增加
                return;
            }

            // Skips when the reported range runs past the current text.
            if (s.length() < start + count) {
                // 异常情况
                return;
            }

            // 获取插入的字符序列
            CharSequence insert = s.subSequence(start, start + count);
            if (insert == null) {
                return;
            }

            // 检测是否需要唤出成员选择界面
            if (insert.toString().equals(Util.d("")) && context != null) {
                onInputAt();
            }
            aitContactsModel.onInsertText(start, insert.toString());
        }
    }

    /**
     * 删除操作
     */
    public void onDelete(int start, int count) {
        // pos is the end of the removed range in the old text, e.g. start 6 and count 1 give pos
        // 7.
        int pos = start + count;

        // 删除一段@
        if (deleteSegment(pos, count)) {
            return;
        }

        // 删除普通字符
        aitContactsModel.onDeleteText(pos, count);
    }

    /**
     * 插入@ somebody
     */
    public void insertAitMember(String account, String nick) {
        insertAitMember(account, nick, curPos);
    }

    /**
     * 插入@ somebody
     */

    public void insertAitMember(String account, String nick, int cursor) {
        insertAitMemberInner(account, nick, 2, cursor, true, true);
    }

    /**
     * 插入@ somebody
     */
    public void insertAitMember(String account, String nick, boolean visible) {
        insertAitMemberInner(account, nick, 2, curPos, true, visible);
    }


    /**
     * Appends a suffix string to nick and, when needMove, prepends a prefix string; the colored
     * result goes to the listener at cursor with watcher handling suppressed, then the model
     * records the text even if no listener is set.
     */
    public void insertAitMemberInner(String account, String nick,
                                      int statType, int cursor, boolean needMove, boolean visible) {

        // 预先插入改变字体颜色的内容
        nick += Util.d("");

        String insertString;
        if (needMove) {
            insertString = Util.d("") + nick;
        } else {
            insertString = nick;
        }

        if (listener != null) {
            ignoreTextChange = true;
            // The type argument does not change the color; every mention gets the same span.
            CharSequence sequence = setAitColor(statType, insertString);
            listener.onTextAdd(sequence, cursor, sequence.length(), visible);
            ignoreTextChange = false;
        }

        aitContactsModel.onInsertText(cursor, insertString);
        // With needMove the mention is registered one character before cursor, e.g. cursor 5 gives
        // start 4; otherwise at cursor itself.
        int removeLen = 1;
        if (!needMove) {
            removeLen = 0;
        }

        aitContactsModel.addAitMember(account, nick, statType, cursor - removeLen);

        if (onInsertAitMemberCallback != null) {
            onInsertAitMemberCallback.accept(statType);
        }
    }

    /**
     * 插入@所有人
     */
    private void insertAitAllMember(String nickStr, int cursor, boolean needMove, List<TeamMember> teamMembeList, String aitUserType) {
        // Builds the all-members text the same way as insertAitMemberInner, but passes it to the
        // listener without a color span.
        nickStr += Util.d("");
        String insertString;
        if (needMove) {
            insertString = Util.d("") + nickStr;
        } else {
            insertString = nickStr;
        }

        if (listener != null) {
            ignoreTextChange = true;
            listener.onTextAdd(insertString, cursor, insertString.length(), true);
            ignoreTextChange = false;
        }

        aitContactsModel.onInsertText(cursor, insertString);

        int moveLen = 1;
        if (!needMove) {
            moveLen = 0;
        }

        // Members, the all-members entry and the user type are recorded only for a non-empty list;
        // a null or empty list leaves just the inserted text in the model.
        if (teamMembeList != null && teamMembeList.size() > 0) {
            for (TeamMember teamMember: teamMembeList) {
                // Each member is added with type 2 at the same start offset as the all-members
                // entry.
                aitContactsModel.addAitAllMember(teamMember.getAccount(), getAitTeamMemberName(teamMember), 2, cursor - moveLen);
            }

            String account = Util.d("");
            aitContactsModel.addAitMember(account, AppProfile.getContext().getString(R.string.serviceuikit_ait_manager_all_members1), 3, cursor - moveLen);

            aitContactsModel.setAitUserType(aitUserType);
        }

        if (onInsertAitMemberCallback != null) {
            onInsertAitMemberCallback.accept(3);
        }
    }

    /**
     * Uses the team nickname when non-empty, otherwise looks up the user name by account; a null
     * member yields "".
     */
    public static String getAitTeamMemberName(TeamMember m) {
        return m == null ? "" : TextUtils.isEmpty(m.getTeamNick()) ? UserInfoHelper.getUserName(m.getAccount()) : m.getTeamNick();
    }

    public CharSequence setAitColor(int type, String text) {
        SpannableString ss = new SpannableString(text);
        int color = UISpecialHelper.getColor(context, R.color.nim_chatroom_ait_robot);
        ss.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 删除一段@
     *
     * @param pos   被删除内容的结束位置
     * @param count 删除的长度
     */
    private boolean deleteSegment(int pos, int count) {
        // 只支持删除一个字符
        if (count != 1) {
            return false;
        }

        // 获取被删除的@段
        AitBlock.AitSegment seg = aitContactsModel.findAitSegmentByEndPos(pos);
        if (seg != null) {
            // Length runs from the mention start to the deletion end, e.g. start 3 and pos 9 give
            // 6.
            int length = pos - seg.getStart();

            // 这段内容删掉
            if (listener != null) {
                // 不响应这次onTextChange
                ignoreTextChange = true;
                // The watcher callbacks caused by this removal must not reach onDelete again, so
                // handling is suppressed around it.
                listener.onTextDelete(seg.getStart(), length);
                ignoreTextChange = false;
            }
            // The model drops the whole mention span ending at pos, not just the single deleted
            // character.
            aitContactsModel.onDeleteText(pos, length);
            return true;
        }
        return false;
    }

    public void setCurPos(int pos) {
        curPos = pos;
    }

    public void setOnInsertAitMemberCallback(Consumer<Integer> onInsertAitMemberCallback) {
        this.onInsertAitMemberCallback = onInsertAitMemberCallback;
    }
}
