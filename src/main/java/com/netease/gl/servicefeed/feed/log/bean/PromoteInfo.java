/*
 * Flat Gson bean of promotion fields, each mapped to the JSON key in its SerializedName, or to its
 * own field name where none is given. Only the general_id, general_name and general_type trio is
 * set by the constructor; everything else is filled by Gson or assigned directly.
 */
package com.netease.gl.servicefeed.feed.log.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoteInfo
{
    @SerializedName("general_id")
    public String id;
    @SerializedName("general_name")
    public String name;
    @SerializedName("general_type")
    public String type;
    @SerializedName("single_id")
    public String singleId;
    @SerializedName("single_name")
    public String singleName;
    @SerializedName("single_type")
    public String singleType;
    @SerializedName("single_text")
    public String singleText;
    @SerializedName("single_value")
    public String singleValue;
    @SerializedName("general_value")
    public String generalValue;
    @SerializedName("general_value_name")
    public String generalValueName;
    @SerializedName("single_url")
    public String singleUrl;
    @SerializedName("single_status")
    public String singleStatus;
    @SerializedName("single_sort")
    public String singleSort;
    @SerializedName("is_sandbox")
    public String isSandbox;
    @SerializedName("is_game_app")
    public String isGameApp;
    @SerializedName("topic_type")
    public String topicType;
    @SerializedName("rank_type")
    public String rankType;
    /**
     * The only primitive field: when rank_num is absent from the JSON it stays 0, while the String
     * fields stay null.
     */
    @SerializedName("rank_num")
    public int rankNum;
    @SerializedName("sort")
    public String sort;
    @SerializedName("card_exp_type")
    public String cardExpType;
    /**
     * Kept as a raw JsonObject tree, so its inner keys are not bound to fields here.
     */
    @SerializedName("vip_info")
    public JsonObject vipInfo;
    @SerializedName("community_id")
    public String communityId;
    @SerializedName("display_type")
    public String displayType;
    @SerializedName("act_info")
    public String act_info;
    @SerializedName("clk_position")
    public String clkPosition;
    /**
     * With no SerializedName, Gson uses the field name itself as the JSON key, here and for the
     * unannotated fields below, e.g. gang_status.
     */
    public String status;
    public String gang_status;
    public String gang_role;
    @SerializedName("clk_type")
    public String clkType;

    public String exploration_type;

    public String bubble_status;
    public String bubble_type;

    @SerializedName("single_content")
    public String single_content;

    public String is_display_record;
    public String expose_status;
    public String download_status;
    public String task_status;

    /**
     * Expose only matters to a Gson built with excludeFieldsWithoutExposeAnnotation; such an
     * instance would keep bd_ids and drop every other field here.
     */
    @Expose
    @SerializedName("bd_ids")
    public String bdIds;

    public PromoteInfo(String id,String name,String type)
    {
        this.id=id;
        this.name=name;
        this.type=type;
    }
}
