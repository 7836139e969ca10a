/*
 * Holds the candidate topics for a Glog post and tracks which single topic has been picked. A
 * selection is made by index or by text through setSelectedTopic, read back by getSelectedTopic,
 * and optionally wrapped in a flag string by getSelectedTopicWithFlag. autoSelectFirstTopic and a
 * GlogConfigEntity travel along with the topics. Only autoSelectFirstTopic, topics and
 * glogConfigEntity go into a parcel.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.serviceconfig.config.GlogConfigEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Glog的话题
 */
public class FeedGlog implements Serializable, Parcelable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Initialized here, so every constructor, the Parcel one included, starts with nothing
     * selected; setSelectedTopic keeps the list to at most one entry.
     */
    private List<String> selectedTopics = new ArrayList<String>();
    /**
     * Candidate topics, which stay null until setTopics or the Parcel constructor fills them.
     */
    private List<String> topics;
    private boolean autoSelectFirstTopic; // 是否自动选中第一个话题

    public FeedGlog(boolean autoSelectFirstTopic) {
        this.autoSelectFirstTopic = autoSelectFirstTopic;
    }

    /**
     * Reads in writeToParcel's order: the flag, the topic list, then the config entity.
     * selectedTopics is not in the parcel, so a restored object starts unselected.
     */
    public FeedGlog(Parcel in) {
        autoSelectFirstTopic = in.readInt() == 1;
        topics = in.createStringArrayList();
        glogConfigEntity = in.readParcelable(GlogConfigEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104582, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        dest.writeInt(autoSelectFirstTopic ? 1 : 0);
        // A null topic list is written so that createStringArrayList returns null on the reading
        // side.
        dest.writeStringList(topics);
        dest.writeParcelable(glogConfigEntity, flags);
    }


    public static final Creator<FeedGlog> CREATOR = new Creator() {
        public ChangeQuickRedirect changeQuickRedirect;

        public FeedGlog createFromParcelTyped(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 104583, new Class[]{Parcel.class}, FeedGlog.class);
            return result.isSupported ? (FeedGlog) result.result : new FeedGlog(in);
        }

        public FeedGlog[] newArrayTyped(int size) {
            return new FeedGlog[size];
        }

        public Object createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 104585, new Class[]{Parcel.class}, Object.class);
            return result.isSupported ? result.result : createFromParcelTyped(in);
        }

        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 104584, new Class[]{Integer.TYPE}, Object[].class);
            return result.isSupported ? (Object[]) result.result : newArrayTyped(size);
        }
    };

    @Nullable
    public String getSelectedTopic() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104580, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        boolean selected = isSelected();
        String result = "";
        // Without a patch the result is never null: it is the empty string when nothing is
        // selected, otherwise the first and only selected topic.
        if (selected && CollectionUtil.isNoEmpty(selectedTopics)) {
            result = selectedTopics.get(0);
        }
        return result;
    }

    public String getSelectedTopicWithFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104579, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String selectedTopic = getSelectedTopic();
        // Only a non-empty topic is wrapped, with the same Util.d string before and after it; an
        // empty result stays empty.
        if (!TextUtils.isEmpty(selectedTopic)) {
            String flag = Util.d("3w==\n");
            selectedTopic = flag + selectedTopic + flag;
        }
        return selectedTopic;
    }

    @Nullable
    public String getTopicString(int index, boolean useForPresetTopic) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), new Byte(useForPresetTopic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104581, new Class[]{Integer.TYPE, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 如果话题集合为空，topic传空字符串
        if (topics == null || topics.size() == 0 || index < 0 || index >= topics.size()) {
            return "";
        }
        String topic = this.topics.get(index);
        // A null or empty stored entry also gives the empty string.
        if (TextUtils.isEmpty(topic)) {
            return "";
        }
        // The preset form wraps the topic in the same flag as getSelectedTopicWithFlag.
        // setSelectedTopic(int) stores the unwrapped form.
        if (useForPresetTopic) {
            String flag = Util.d("3w==\n");
            return flag + topic + flag;
        }
        return topic;
    }

    public void clearSelectedTopic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104576, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        if (selectedTopics != null) {
            selectedTopics.clear();
        }
    }

    public void setSelectedTopic(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 104577, new Class[]{Integer.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Because the topic is passed unwrapped and empty topics are ignored, an invalid index
        // leaves the current selection unchanged.
        setSelectedTopic(getTopicString(index, false));
    }

    public void setSelectedTopic(String topic) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 104578, new Class[]{String.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // A null or empty topic does not deselect; only clearSelectedTopic does.
        if (!TextUtils.isEmpty(topic)) {
            if (selectedTopics == null) {
                selectedTopics = new ArrayList<>();
            }
            // Clearing before adding replaces any earlier choice, which keeps exactly one entry.
            selectedTopics.clear();
            selectedTopics.add(topic);
        }
    }

    public List<String> getTopics() {
        return topics;
    }

    public boolean isSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104575, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True once setSelectedTopic has stored a non-empty topic, until clearSelectedTopic runs.
        return selectedTopics != null && selectedTopics.size() > 0;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public boolean isAutoSelectFirstTopic() {
        return autoSelectFirstTopic;
    }

    public void setAutoSelectFirstTopic(boolean autoSelectFirstTopic) {
        this.autoSelectFirstTopic = autoSelectFirstTopic;
    }

    /**
     * Written to the parcel after topics and read back in that same position.
     */
    private GlogConfigEntity glogConfigEntity;

    public GlogConfigEntity getGlogConfigEntity() {
        return glogConfigEntity;
    }

    public void setGlogConfigEntity(GlogConfigEntity glogConfigEntity) {
        this.glogConfigEntity = glogConfigEntity;
    }
}
