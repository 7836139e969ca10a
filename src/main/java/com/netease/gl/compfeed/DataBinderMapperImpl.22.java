package com.netease.gl.compfeed;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds one static table, shared by every instance, that maps layout resource ids to consecutive
 * int ids. SparseIntArray is not synchronized, so all puts must finish before any other thread
 * reads the table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Public, static and non-final so it can be assigned from outside the class. The guard at the
   * top of each method reads it again on every call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Keys are layout resource ids, and values are the small ints assigned below. SparseIntArray
   * keeps its keys sorted, so the order of the puts does not affect lookups. The 955 is only an
   * initial capacity and not a limit, because the array grows past it. get(key) on a layout that
   * was never put returns 0, and every value written in this method is at least 501.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(955);

  /*
   * Fills the layout-id lookup table with the entries 501 to 955, mapping layout
   * resource ids to their generated integer ids.
   */
  private static void internalPopulateLayoutIdLookup1() {
    // Robust hot-patch hook: a patched implementation replaces this body
    if(PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,14110, new Class[0],void.class).isSupported)
      return;
    // Each layout's value is its position in this list, counting from 501. Adding, removing or
    // moving one line shifts the value of every later entry by one. The 455 puts below take i from
    // 501 to 955 and leave it at 956, which is never used. Execution reaches this line only when
    // the patch guard does not return, so an early return adds none of these entries.
    int i = 501;
    // First entry, value 501. The list is in ASCII order of layout name, with underscore sorting
    // before letters. A new layout put at its sorted place renumbers everything after it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_followed_circle, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_followed_column, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_action_for_play_essential_v2_top_holder,i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_best_complete_record, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_component_gang, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_feed, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_friend_greeting, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_strategy, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_task_footer, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_task_reward, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_chat_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_chat_team, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_chat_team_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_double, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_double_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_link_1, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_link_2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_link_2_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_long_text, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_quad, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_team_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_team_item_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_text_container, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_text_container_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_text_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_text_item_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_tool, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_tool_container, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_tool_container_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_tool_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_tool_item_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wiki_tool_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gang_news_float, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gang_to_do_float, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_reward_dialog_point_mall, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_reward_dialog_reward, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gl_challenge_empty, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gl_challenge_normal, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gl_challenge_special, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gl_challenge_title, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gl_draw_menu, i++);
    // Value 542. The gl_ entries sort between gift_ and group_ because 'l' comes before 'r'.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gl_drawer_ai_template, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gl_drawer_circle_game, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_administrator, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_brief_admin, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_list, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_manager_title, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guess_search, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guess_search_game, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_page_occupation, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_honor_dialog_icon_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_board_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_circle_group_ad, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_recommend_circle_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_recommend_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_topic_in_search, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_topic_in_search_child_view, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_topic_view, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_words_search_v4, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_html_action, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_item_search_filter_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_l22_set_target_select, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_followed_list, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_watched_list, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mass_battle_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_living_room_anim, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_rank_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_schedule_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_schedule_info, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_schedule_name, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_schedule_name_2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_subject_action, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_merge_red_packet_milestone, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_four_image_holder, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_painted_egg_barrage, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_play_essential_v2_welfare_reward_float, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plaza_score_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_creator, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_feed_picture_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_feed_vote_option, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_feed_vote_view, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_generate_image_main, i++);
    // Value 583. The layout name is spelled thunbail, and it must be written that way to match the
    // generated resource field.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_generate_image_thunbail, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_u5_map_tip_holder, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_posted_topic_in_search, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_posted_topic_in_search_child_view, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_avatar, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_god_friend_search, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_group_block, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_hot_enter_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_hot_topic_search, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_user_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_carousel_content, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_acquisition_activation, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_acquisition_activation_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_chatroom_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_chatroom_item_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_feed_block, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_feed_block_normal, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_game_new_version_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_game_new_version_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_header_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_new_game, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_new_game_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_square_u5_chatroom, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_book_welfare_reward_normal, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_redpacket_user, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_team, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_board_page_v3, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_child_comment, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_feed_comment, i++);
    // The item_search_ group starts here with value 613, which is 112 places after 501.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_ai_stream_output, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_ai_stream_output_proxy, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_ask_ai, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_ask_ai_v4, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_card_composite, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_card_composite_v4, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_card_video, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_composite_game_rec, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_composite_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_composite_jingling_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_composite_multi_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_composite_operations_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_composite_operations_card_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_composite_survey_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_composite_talent_card_v4, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_cbg, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_link, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_long_text_and_vcomic, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_repost, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_rich, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_text, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_video, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_vote, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_filter_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_group_chat_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history_v4, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot_chat_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot_square, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot_tips_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot_topic, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot_topic_single_v4, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot_topic_v4, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_item_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_live_card_composite, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_no_more_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recomment_item_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recomment_title_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_top1_card_composite, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_topic, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_u5_map, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_u5_map_history, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_u5_map_sub, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_user, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_skin_match_schedule_info, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sleep_task_reward, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sleep_task_reward_small, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_user, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_solo_card, i++);
    // The item_square_ group starts here with value 662.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_acquisition_activation, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_activity, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_chatroom_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_chatroom_title, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_component_gang, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_dual_metrics, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_egg_party_map_block, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_egg_party_map_normal, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_feed_block, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_feed_block_normal, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_game_new_version, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_header_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_hot_board_card_text_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_hot_board_card_text_new_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_metrics, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_new_game, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_point_mall_check_in, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_point_mall_header, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_point_mall_task, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_point_mall_task_sub, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_pre_build_gang, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_pre_build_gang_pre_join, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_pre_build_gang_pre_join_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_pre_build_gang_subscribe, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_pre_build_gang_subscribe_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_pre_build_gang_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_role_other_bind, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_role_select, i++);
    // Value 690. The baord spelling in the name sorts before board, so this entry stays ahead of
    // item_square_score_board_card.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_score_baord_feed_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_score_board_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_u5_chatroom, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_vip_currency, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticky_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_strategy_feed_long_text, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sync_created_work, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_center_reward, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_continue_sign_in_reward, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_continue_sign_in_reward_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_drink_cup, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theater_last_watched_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_hot_search, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_hot_search_game, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_video_list, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_related_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_video_feed, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_u5_map_block_loading, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_u5_map_comment_header, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_u5_map_comment_list, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_u5_map_creator_card_data, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_u5_map_ratings, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_u5_map_ratings_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_u5_map_sub_comment, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_u5_party_map, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_u5_party_map_list, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_u5_you_may_like_end_tips, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_media, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_column, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_comic, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_red_packet_task, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_welfare_guide, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_widget_horizontal, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_widget_vertical, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_area_reward_float, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_area_reward_normal, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_area_reward_video, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_area_video_duration_task_single, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_long_reward, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_next, i++);
    // Value 730. The name starts with iteml, not item_, and sorts after every item_ entry because
    // 'l' comes after '_' in ASCII.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iteml_video_widget_normal, i++);
    // The layout_ group starts here with value 731, directly after the last item-prefixed entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_image_option_panel, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_image_option_panel_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_sign_in_7panel, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comic_search_guess, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comic_search_history, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comic_search_hot, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_audio_dialog, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comp_bn_game_share, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_creation_comment_dialog, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_card_user, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_detail_bottom_action_new_dark, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_detail_bottom_action_new_light, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_score_rank_view, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gl_challenge_special, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_rank_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_viewer_bottom_control, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_match_schedule_header, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_match_subject_header_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_match_zone_header, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_match_zone_header_skin, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_medal_divider_vh, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pk_head, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prompt_input_view, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recent_team_rank, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_score_board_tag, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_score_comment_dialog_header, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_score_comment_header, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_score_detail_header_rating_stars, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_score_excellent_comment_pop_rating_stars, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_score_rating_stars, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_score_share_watermark, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_score_share_watermark_for_jssdk, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scroll_up_task_entry, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_scroll_hint_view_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_square_view_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_u5_map_view_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_view_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_view_group_v4, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_send_rating_dialog_header, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_square_score_detail_header, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_square_score_feed_footer, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_entry_guide_view, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_reward_progress_tip, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_u5_map_rating_stars, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_hearthstone_card_pack, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_not_interest_toast, i++);
    // Value 777. match_ sorts after every layout_ entry and before media_.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_subject_parent_header_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_subject_schedules_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_page_widget_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_page_widget_layout_v2, i++);
    // The merge_ group starts here with value 781. It runs through merge_view_red_packet_result,
    // which has value 816.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_circle_header_game_info, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_common_circles_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_family_rank_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_feed_card_image_corner, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_feed_card_image_corner_repost, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_feed_detail_ranking_info, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_feed_staggered_info_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_feed_staggered_info_layout_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_game_circle_header_circle_info, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_game_circle_header_countdown, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_group_page_header_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_incentive_task_container, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_match_schedule_info, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_medal_family_rank, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_medal_fans_rank, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_medal_group_rank, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_medal_hogwarts_houses_rank, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_medal_home_square_medal, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_medal_rank_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_medal_square_info, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_media_page_bottom_actions, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_media_page_bottom_actions_landscape, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_media_page_bottom_actions_small, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_media_page_bottom_actions_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_media_page_game_recommond_bar, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_redbook_sidebar_entry, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_redbook_sidebar_game_status, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_search_feed_repost_long_text, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_search_feed_repost_pictures, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_search_feed_repost_video, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_task_countdown_bubble, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_task_mini_progress_view, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_task_view_left_container, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_u5_map_detail_header_info, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_view_red_packet_come, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_view_red_packet_result, i++);
    // The pop_ entries start here with value 817. popup_ sorts after them because '_' comes before
    // 'u'.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_filter_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_order_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_score_comment_filter, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_score_feed_order, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_sign_in_new_user_tip, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_sign_in_tip, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_u5_map_challenge_top_tip, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_welfare_and_tools_tip, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_circle_home, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_circle_sign_in_reward_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_feed_draw_detail_info_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_u5_map_sort, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_feed_include_custom_title, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_feed_title_select_role_userinfo, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.red_book_welfare_common_body_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_ad_banner, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_ad_banner_v4, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_card_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_medal_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_comment_with_filter, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_item_post_feed_vote_option, i++);
    // Value 838. The video_ entries here come before view_ because 'd' sorts before 'w'.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_red_packet_dialog, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_square_home_widget_type_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_square_server_widget_type_layout, i++);
    // The view_ group starts here with value 841. It is the largest group in this method and runs
    // through value 915.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cbg_equip_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_circle_component_banner, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_circle_component_incentive_guide, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_circle_top_item_view, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_circle_top_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_more_loading, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comp_achievements_data, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comp_achievements_game_instance, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comp_achievements_pvp, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comp_achievements_pvx, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comp_achievements_recommend, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comp_achievements_tips, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_drawer_game_info, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_drink_cup_list, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dual_column_game_action, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dual_column_game_action_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dual_score_board_bg, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_feed_detail_u5_map_info, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_circle_progress, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_install_alert, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_task_banner, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_hearthstone_feed_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_immerse_feed_image_tab_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_new_user_guide_task, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_task_bubble, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_task_bubble_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_task_entry, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_task_entry_circling, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_task_entry_circling_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_task_entry_normal, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_task_entry_normal_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_task_entry_static, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_task_entry_static_v2, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_task_entry_v3, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_followed_list, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lucky_bag_alert, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lucky_bag_float, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_component_guide, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_milestone_task_entry, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_painted_egg_barrage, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_play_essential_v2_signin, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_play_essential_v2_tool, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_plaza_hot_score_card_bg, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_creator, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_delete_picture_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_feed_item_widget, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_feed_option, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_opinion_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_select_product_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_select_square_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_buy_for_feed_advertising_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_comment_inner_item_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recommend_reason, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_red_book_role_switch_float, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_red_pack_entrance, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_score_comment_more_loading, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_compose_item, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_filter_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_game_rec, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_strategy_filter_new, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task_center_entry, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task_drink_entry, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task_flatbread_entry, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task_sleep_entry, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_topic_post_entrance, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_u5_detail_media, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_u5_map_detail_image, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_u5_map_detail_video, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_u5_map_detail_video_cover, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_cbg, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_column_entry, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_global_loading, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_next, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_social_action, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_act_entrace_view, i++);
    // Value 916. It is the only voice_ entry, sitting between the view_ and welfare_ groups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_chat_msg_friend_room_view, i++);
    // The welfare_area_ entries start here with value 917 and end at value 924.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_area_bind_role_body_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_area_flatbread_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_area_header_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_area_month_body_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_area_video_body_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_area_vip_currency_body_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_area_vip_month_body_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_area_week_body_layout, i++);
    // The widget_ group starts here with value 925. It closes the list, so appending a layout
    // whose name sorts after widget_ renumbers nothing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_authentication_chat_group_entrance_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_circle_feed_cps_view, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_circle_header_role_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_circle_server_header_role_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_comic_search_view_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_comment_achievement_header, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_feed_post_redbook_mode_status, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_feed_post_status_v2_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_feed_post_top_status, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_kol_seller_window_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_match_schedule_list_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_medal_own_info_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_medal_user_info_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_player_option_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_post_feed_input, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_red_book_cps_view_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_red_book_siderbar_cps_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_red_packet_milestone, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_search_filter_box_layout, i++);
    // Value 944. The scorll spelling in the name is the one the resource field uses, and it sorts
    // just before widget_search_square_view_group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_search_scorll_hint_view_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_search_square_view_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_search_u5_map_filter_box_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_search_u5_map_view_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_search_view_group, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_search_view_group_v4, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_square_home_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_theater_last_comic_layout, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_theater_search_bar, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_u5_map_creator_card, i++);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_u5_party_config, i++);
    // Last entry, value 955, which equals 501 + 455 - 1 and matches the upper bound named above
    // the method. A duplicate key passed to put overwrites the earlier value, so a layout listed
    // twice would keep only its later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_u5_party_map_rank_list, i++);
  }
}
