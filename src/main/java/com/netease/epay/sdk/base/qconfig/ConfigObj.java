package com.netease.epay.sdk.base.qconfig;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.db.DataSupport;
import com.netease.epay.sdk.base.db.anno.ColumnField;
import com.netease.epay.sdk.base.db.anno.PrimaryKey;
import com.netease.epay.sdk.base.db.anno.TableName;

/**
 * One config entry: its key, its value and the value's hash, as query_config.data answers them
 * and as they are stored.
 */
@TableName(ConfigObj.TABLE_NAME)
public class ConfigObj extends DataSupport {
    public static final String TABLE_NAME = "ConfigObj";

    @SerializedName("configKey")
    @PrimaryKey("configKey")
    public String key;
    @SerializedName("configValue")
    @ColumnField("configValue")
    public String val;
    @SerializedName("configValueHash")
    @ColumnField("configValueHash")
    public String hash;

    public ConfigObj() {
    }

    public ConfigObj(String key, String val, String hash) {
        this.key = key;
        this.val = val;
        this.hash = hash;
    }
}
