/*
 * Builds and sends the app's HTTP requests. Each static method fills a fresh HashMap<String,
 * Object> with request fields, picks one of the absolute endpoint URLs declared above it, and
 * hands the map, the caller's XCallBack and an integer mark to HttpCenter.getInstance() through
 * post, get or postNoParams. The endpoint URLs are made at class initialization by joining a host
 * prefix to a path constant; the public page URLs are plain strings for web pages; the code and
 * type constants are values callers compare against. No state is kept here, but several methods
 * read MyApp.userId, MyApp.phone, MyApp.token, the SPUtil login flag or the JPush registration ID
 * when they run, so those must be set before such a request is made. Every method returns void and
 * leaves any response to the XCallBack it passes on.
 */
package com.obrevo.walk.http;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.valravel.updatelibrary.util.VersionInfoUtil;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.util.DisplayUtils;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class DataInterface {

    /**
     * Request marks. Each method passes exactly one of these ints to HttpCenter along with its
     * callback. The values are not in declaration order, and some marks are declared further down
     * among the codes and URLs: change_update_user_info_mark is 242, youzhan_auth_phone_mark is
     * 245, and the map-query marks are 3 and 4. A new mark therefore has to be checked against
     * every int in the class, not just against this block.
     */
    public static final int request_user_login_by_password_mark = 10;
    public static final int request_user_sms_login_mark = 11;
    public static final int request_send_sms_code_mark = 12;
    public static final int request_third_login_mark = 13;
    public static final int request_third_register_mark = 14;
    public static final int request_user_register_mark = 15;
    public static final int request_sms_code_modify_login_password_mark = 16;
    public static final int request_user_reset_pay_password_mark = 80;
    public static final int request_check_version_mark = 32;
    public static final int request_get_app_json_mark = 105;
    public static final int request_swipe_code_info_mark = 114;
    public static final int request_pay_mi_home_order_mark = 117;
    public static final int request_new_get_code_mark = 120;
    public static final int request_new_three_register_login_mark = 121;
    public static final int request_new_three_login_mark = 122;
    public static final int request_new_one_key_login_mark = 123;
    public static final int request_new_quick_login_mark = 124;
    public static final int request_new_v2_one_key_login_mark = 166;
    public static final int request_new_password_login_mark = 125;
    public static final int request_get_binded_three_mark = 126;
    public static final int request_delete_three_id_mark = 127;
    public static final int request_set_password_mark = 128;
    public static final int request_is_set_login_password_mark = 129;
    public static final int request_new_three_bind_mark = 130;
    public static final int request_new_home_community_and_quick_function_mark = 131;
    public static final int request_is_authentication_mark = 131;
    public static final int request_is_authentication_house_mark = 236;
    public static final int request_is_authentication_commit_change_house_mark = 239;
    public static final int request_get_key_to_see_mark = 132;
    public static final int request_new_home_hotel_mall_tour_recommend_mark = 132;
    public static final int checck_phone_idcardno_house_mark = 240;
    public static final int request_is_authentication_house_list_mark = 237;
    public static final int request_is_authentication_house_unbind_mark = 238;
    public static final int request_one_key_switch_house_banner_mark = 133;
    public static final int request_one_key_switch_house_hot_hotel_mark = 134;
    public static final int request_new_home_main_and_recommend_mark = 135;
    public static final int request_get_region_list_mark = 136;
    public static final int request_more_recommend_mark = 137;
    public static final int request_get_city_hotel_mark = 138;
    public static final int request_get_holiday_hotel_mark = 139;
    public static final int request_get_scenic_hotel_mark = 140;
    public static final int request_get_one_key_travel_order_mark = 141;
    public static final int request_get_one_key_travel_recommend_mark = 142;
    public static final int request_get_one_key_house_city_list_mark = 143;
    public static final int request_get_one_key_house_type_list_mark = 144;
    public static final int request_get_destination_beautiful_hotel_list_mark = 145;
    public static final int request_get_destination_hot_hotel_list_mark = 146;
    public static final int request_get_destination_hotel_type_list_mark = 147;
    public static final int request_get_destination_mall_list_mark = 148;
    public static final int request_get_destination_tour_list_mark = 149;
    public static final int request_get_destination_scenic_list_mark = 150;
    public static final int request_get_one_key_switch_house_hot_go_mark = 151;
    public static final int request_get_member_rights_mark = 152;
    public static final int request_get_member_grow_value_mark = 153;
    public static final int request_hotel_member_discount_mark = 154;
    public static final int request_get_member_center_info_mark = 155;
    public static final int request_get_my_task_mark = 156;
    public static final int request_get_sign_and_task_info_mark = 157;
    public static final int request_sign_mark = 158;
    public static final int request_is_level_change_mark = 159;
    public static final int request_get_rs_business_record_mark = 160;
    public static final int request_share_content_success_mark = 161;
    public static final int request_get_advisement_url_mark = 162;
    public static final int request_get_expire_info_mark = 163;
    public static final int request_get_under_way_order_info_mark = 164;
    public static final int request_update_advisement_count_mark = 165;
    public static final int request_home_one_key_travel_red_point_mark = 167;
    public static final int request_one_key_travel_recommend_activity_mark = 168;
    public static final int request_one_key_travel_recommend_mall_travel_lease_mark = 169;
    public static final int request_one_key_travel_ticket_mark = 170;
    public static final int request_one_key_travel_list_mark = 171;
    public static final int request_one_key_travel_community_info_list_mark = 172;
    public static final int request_get_hotel_home_advertisement_mark= 173;
    public static final int request_get_lease_list_mark= 174;
    public static final int request_get_code_send_verify_code_mark= 175;
    public static final int request_get_home_float_ad_mark= 176;
    public static final int request_check_is_owner_mark= 177;
    public static final int request_check_has_asset_mark= 178;
    public static final int request_get_tour_search_result_mark= 179;
    public static final int request_get_sx_right_info_mark=180;
    public static final int request_get_home_broadcast_info_mark=181;
    public static final int request_get_broadcast_follow_list_info_mark=182;
    public static final int request_recommend_broadcasting_notice_info_mark=183;
    public static final int request_follow_broadcast_mark=184;
    public static final int request_recommend_playback_info_mark=185;
    public static final int request_report_live_pv_mark=186;
    public static final int request_has_follow_broadcast_mark=187;
    public static final int request_list_hotel_detail_mark=188;
    public static final int request_city_hotel_list_mark=189;
    public static final int request_get_hotel_right_info_mark=190;
    public static final int request_get_activity_info_mark=191;
    public static final int request_search_activity_info_mark=192;
    public static final int request_get_activity_city_mark=193;
    public static final int request_get_activity_theme_mark=194;
    public static final int request_get_activity_banner_mark=195;
    public static final int request_search_recommend_activity_info_mark=196;
    public static final int request_get_my_activity_info_mark=197;
    public static final int request_get_my_activity_detail_info_mark=198;
    public static final int request_commit_my_activity_detail_evaluate_info_mark=199;
    public static final int request_cancel_activity_mark=200;
    public static final int request_get_sx_right_detail_mark=201;
    public static final int request_get_rsq_business_detail_mark=202;
    public static final int request_get_map_url_mark=203;
    public static final int request_get_oversea_destination_list_mark = 204;
    public static final int request_get_home_tab_info_mark = 205;
    public static final int request_get_holiday_home_banner_info_mark = 206;
    public static final int request_get_holiday_home_default_hotel_mark = 207;
    public static final int request_get_holiday_home_hotel_by_location_mark = 208;
    public static final int request_get_home_recommend_info_mark = 209;
    public static final int request_get_sojourn_home_banner_info_mark = 210;
    public static final int request_get_holiday_recommend_more_mark = 211;
    public static final int request_get_everyone_watching_more_mark = 212;
    public static final int request_get_everyone_watching_more_play_mark = 214;
    public static final int request_get_everyone_watching_more_tour_mark = 215;
    public static final int request_get_property_user_and_community_info_mark = 216;
    public static final int request_get_property_bind_house_info_mark = 217;
    public static final int request_get_property_house_keeper_info_mark = 218;
    public static final int request_get_get_community_news_notice_mark = 219;
    public static final int request_get_member_center_data_mark = 220;
    public static final int request_get_member_task_mark = 221;
    public static final int request_get_member_right_data_mark = 222;
    public static final int request_get_night_value_record_mark = 223;
    public static final int request_get_grow_value_record_mark = 224;
    public static final int request_get_mine_member_info_mark = 225;
    public static final int request_do_forward_task_mark = 226;
    public static final int request_get_room_night_record_detail_mark = 227;
    public static final int request_get_value_record_detail_mark = 228;
    public static final int request_get_s_member_card_mark = 229;
    public static final int request_get_s_member_tab_mark = 230;
    public static final int request_update_pop_info_mark = 231;
    public static final int request_get_activity_project_mark = 233;
    public static final int request_get_activity_project_house_mark = 234;
    public static final int request_new_update_phonemsg_mark = 241;
    public static final int request_is_modify_rscoin_password_mark = 118;
    public static final int request_get_market_recommend_list_mark = 111;
    public static final int request_get_home_rscoin_over_date_mark = 112;
    public static final int request_get_rs_finite_indefinite_period_mark = 72;
    public static final int request_get_limited_time_special_goods_mark = 73;
    public static final int request_get_rscurrency_use_records_list_mark = 71;
    public static final int request_get_special_product_hotel_mark = 74;
    public static final int request_get_special_product_travel_mark = 75;
    public static final int request_get_special_product_preference_mark = 76;
    public static final int request_get_product_mall_list_mark = 20;
    public static final int request_get_product_tour_list_mark = 21;
    public static final int request_get_product_scenic_list_mark = 22;
    public static final int request_get_product_hotel_list_mark = 6;
    public static final int request_get_home_elements_mark = 7;
    public static final int request_get_home_discount_card_mark = 8;
    public static final int request_get_hotel_main_product_mark = 28;
    public static final int request_get_hotel_main_hotel_search_category_mark = 29;
    public static final int request_get_hotel_main_banner_mark = 30;
    public static final int request_get_hotel_main_city_list_mark = 31;
    public static final int request_get_china_destination_mark = 99;
    public static final int request_get_china_destination_list_mark = 9;
    public static final int request_get_home_banner_mark = 2;
    public static final int request_get_oversea_destination_mark = 100;
    public static final int request_notice_image_change_mark = 79;
    public static final int request_user_auth_mark = 82;
    public static final int request_get_mine_info_mark = 25;
    public static final int request_coupon1_get_confirm_mark = 26;
    public static final int request_coupon2_get_confirm_mark = 27;
    public static final int request_get_rs_right_info_mark = 101;
    public static final int request_get_rs_right_in_list_mark = 102;
    public static final int request_get_rs_right_out_list_mark = 103;
    public static final int request_get_swipe_friend_mark = 104;
    public static final int request_get_user_unread_message_mark = 23;
    public static final int request_upload_banner_click_event_mark = 107;
    public static final int request_rscoin_use_record_mark = 108;
    public static final int request_rscoin_use_record_detail_mark = 109;
    public static final int request_rscoin_detail_mark = 110;
    public static final int request_is_modify_rsright_password_mark = 119;
    public static final int request_get_user_info_mark = 78;

    /**
     * Mark for getAllCity. The two marks for the map-site queries, 3 and 4, sit further down
     * beside the URL they share, because those two requests differ only in their mark.
     */
    public static final int channel_query_city_info_mark = 5;

    /**
     * Response codes and type values for callers to compare against. Several names share one
     * value; for example CODE_NEW_TYPE_PHONE, CODE_TYPE_PHONE, TYPE_LOGIN and TYPE_NEW_ONE_KEY are
     * all 2. Java rejects duplicate case labels, so a switch statement cannot list two of these
     * names as separate cases.
     */
    public static final int BUSINESS_TYPE_BROADCASTING = 1;
    public static final int BUSINESS_TYPE_BROADCAST_MAIN = 2;
    public static final int CODE_ERROR = 6004;
    public static final int CODE_LOGIN_OVER_TIME = 50001;
    public static final int CODE_MALL_SUCCESS = 0;
    public static final int CODE_NEW_TYPE_PHONE = 2;
    public static final int CODE_NEW_TYPE_SMS = 1;
    public static final int CODE_NO_NEED_VERIFY = 8272;
    public static final int CODE_PROPERTY_CODE_SUCCESS = 0;
    public static final int CODE_SUCCESS = 10000;
    public static final int CODE_THREE_ID_HAD_BINDED = 103;
    public static final int CODE_TYPE_PHONE = 2;
    public static final int CODE_TYPE_SMS = 1;
    public static final int CODE_UNBIND_PHONE = 700;
    public static final int CODE_USER_SUCCESS = 0;
    public static final int TYPE_CHANGE_PHONE = 5;
    public static final int TYPE_FIND_LOGIN_PASSWORD = 3;
    public static final int TYPE_FIND_PAY_PASSWORD = 4;
    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_NEW_CHANGE_PHONE = 5;
    public static final int TYPE_NEW_CODE = 1;
    public static final int TYPE_NEW_FIND_LOGIN_PASSWORD = 3;
    public static final int TYPE_NEW_FIND_PAY_PASSWORD = 4;
    public static final int TYPE_NEW_ONE_KEY = 2;
    public static final int TYPE_NEW_QUICK_LOGIN = 2;
    public static final int TYPE_NEW_REGISTER = 1;
    public static final int TYPE_NEW_TOKEN = 3;
    public static final int TYPE_REGISTER = 1;
    /**
     * These marks follow the same rule as the block at the top of the class.
     * getUpdatePhoneUserInfo sends change_update_user_info_mark, isCertificate sends
     * request_baidu_certifiacte_mark, and userModifyPhone sends request_change_phone_mark.
     */
    public static final int change_update_user_info_mark = 242;
    public static final int request_baidu_certifiacte_mark = 113;
    public static final int request_change_phone_mark = 81;
    public static final int request_get_destination_detail_banner_mark = 83;
    public static final int request_get_destination_detail_service_mark = 84;
    public static final int request_get_destination_detail_travel_product_list_mark = 85;
    public static final int request_get_destination_detail_hotel_product_list_mark = 86;
    public static final int request_get_has_new_income_mark = 204;
    public static final int request_get_have_assets_mark = 77;
    public static final int request_get_recommend_findtravelRecommend_list_mark = 246;
    public static final int request_get_tour_list_product_list_mark = 97;
    public static final int request_get_tour_main_product_list_mark = 87;
    public static final int request_get_tour_main_banner_mark = 88;
    public static final int request_get_tour_main_vogue_list_mark = 89;
    public static final int request_get_tour_main_destination_list_mark = 90;
    public static final int request_get_tour_main_coupon_mark = 94;
    public static final int request_get_tour_search_condition_mark = 98;
    public static final int request_mi_home_pre_pay_mark = 116;
    public static final int request_send_sms_code_updatephone_mark = 244;
    public static final int request_swipe_pay_info_mark = 115;
    public static final int request_update_push_id_mark = 33;
    public static final int upadate_setdefault_info_mark = 243;
    public static final int youzhan_auth_phone_mark = 245;

    /**
     * Built once during class initialization, so the random UUID is drawn a single time. Every
     * read of MY_ASSETS_URL in the same process returns the same string, and a new UUID appears
     * only when the process starts again and the class is loaded again.
     */
    public static final String MY_ASSETS_URL = "https://portal.example/webapp-h5/#/asset/"+
            UUID.randomUUID()+"?comeFrom=app";
    /**
     * Page URLs for web content. Each one is a complete, fixed string, and most end with the same
     * comeFrom query parameter. Some pairs hold identical text, such as MALL_URL and
     * MALL_RSCOIN_URL, and LOOK_HOUSE and BEAUTIFUL_COMMUNITY_URL.
     */
    public static final String MALL_URL = "https://shop.example/#/?comeFrom=app";
    public static final String MALL_RSCOIN_URL = "https://shop.example/#/?comeFrom=app";
    public static final String MALL_HOME_URL = "https://shop.example/#/rsblist?comeFrom=app";
    public static final String MALL_ORDER_URL = "https://shop.example/#/order?noBottom=true&comeFrom=app";
    public static final String BEAUTIFUL_COMMUNITY_URL = "http://community-web.example/sx-template/#/area?comeFrom=app";
    public static final String HOME_MAIN_CARD_ZONE_MORE_URL = "https://portal.example/webapp-h5/#/cardZone?type=0&comeFrom=app";
    public static final String CARD_ORDER_URL = "https://portal.example/newapp/order-list?orderType=card&comeFrom=app";
    public static final String TRAVEL_ORDER_URL = "https://portal.example/newapp/order-list?orderType=travel&comeFrom=app";
    public static final String HOTEL_ORDER_URL = "https://portal.example/newapp/order-list?orderType=hotel&comeFrom=app";
    public static final String MORE_ORDER_URL = "https://portal.example/newapp/order-type?comeFrom=app";
    public static final String COUPON_URL = "https://portal.example/webapp-h5/#/myCardZone?type=0&comeFrom=app";
    public static final String LOOK_HOUSE = "http://community-web.example/sx-template/#/area?comeFrom=app";
    /**
     * System.currentTimeMillis() is read only while the class initializes. MY_HOUSE keeps that
     * first timestamp for the rest of the process and does not get a fresh one each time it is
     * used.
     */
    public static final String MY_HOUSE = "https://portal.example/webapp-h5/#/asset/middle/"+System.currentTimeMillis()+"?comeFrom=app";
    public static final String MY_NO_ASSETS_URL = "https://portal.example/webapp-h5/#/noasset?comeFrom=app";
    public static final String SCENIC_HOME_URL = "https://sights.example/ticket/#/?fromNative=yes";
    public static final String MY_AGREEMENT = "https://pages.example/sx-template/#/contract-list?comeFrom=app";
    public static final String PROPERTY_AGREEMENT = "https://pages.example/sx-template/#/contract-list?comeFrom=app";
    public static final String PROPERTY_REPAIR= "https://property-web.example/#/onlineHouseKeeper/doorToRepair?comeFrom=app";
    public static final String REPORT_AREA= "https://property-web.example/#/onlineHouseKeeper/publicAreaRepair?comeFrom=app";
    public static final String PROPERTY_NEWS= "https://property-web.example/#/noticeList?comeFrom=app";
    public static final String PROPERTY_COMPLAINT= "https://property-web.example/#/feedback?comeFrom=app&type=3";
    public static final String PROPERTY_LIKE= "https://property-web.example/#/feedback?comeFrom=app&type=7";
    public static final String PROPERTY_SUGGEST= "https://property-web.example/#/feedback?comeFrom=app&type=8";
    public static final String ONLINE_FEE= "https://property-web.example/#/lifePayment/list?comeFrom=app";
    /**
     * Same text pattern as MY_HOUSE, but evaluated in a separate initializer. Its embedded
     * timestamp is fixed at class load just like MY_HOUSE's, and the two values can differ by the
     * time that passes between the two initializers.
     */
    public static final String PROPERTY_ASSET = "https://portal.example/webapp-h5/#/asset/middle/"+System.currentTimeMillis()+"?comeFrom=app";
    public static final String MEMBER_RULE = "https://portal.example/newapp/member-ship?comeFrom=app";
    public static final String MEMBER_RIGHT_SHARE = "https://portal.example/newapp/vip-share-rights?comeFrom=app";
    public static final String PERFECT_BACK_HOME = "https://portal.example/newapp/sx-serve-order-list?orderType=sxServe&comeFrom=app";
    public static final String BACK_HOME = "https://property-web.example/#/sxServe/sxServeIndex?comeFrom=app";
    public static final String COMPLAINT_SERVICE = "https://pages.example/sx-template/#/complaint?comeFrom=app";
    public static final String INCOME_SERVICE = "https://pages.example/sx-template/#/income?comeFrom=app";
    public static final String DEPOSIT_SERVICE = "https://pages.example/sx-template/#/my-profit?comeFrom=app";
    public static final String PLANE_TICKET = "https://portal.example/newapp/air-ticket-index?comeFrom=app";
    public static final String EASY_TRAVEL = "https://pages.example/sx-template/#/easy-travel?comeFrom=app";
    public static final String ONE_KEY_JOIN = "https://pages.example/sx-template/#/join-team?comeFrom=app";
    public static final String ONE_KEY_ADD_US = "https://pages.example/sx-template/#/join-team?from=singlemessage&comeFrom=app";
    public static final String ONE_KEY_TRIM = "https://pages.example/sx-template/#/renovation?comeFrom=app";
    public static final String REVERVATION_KEEPER = "https://portal.example/webapp-h5/#/asset/housekeeper/reservation/?comeFrom=app";
    public static final String QUESTION_AND_ANSWER_URL = "https://portal.example/webapp-h5/#/usualQuestion?comeFrom=app";
    public static final String MY_NEWS_URL = "https://portal.example/webapp-h5/#/messageCenter?comeFrom=app";
    public static final String MY_CONTACTS_URL = "https://portal.example/newapp/link-user-list?comeFrom=app";
    public static final String MY_EMPLOYEE_EXCLUSIVE = "https://portal.example/newapp/employee-list?comeFrom=app";
    public static final String UNSUBSCRIBE = "https://portal.example/newapp/account-cancel?comeFrom=app";
    public static final String MY_ADDRESS = "https://shop.example/#/address?comeFrom=app";
    public static final String MEMBER_METHOD = "https://portal.example/webapp-h5/#/member/method?comeFrom=app";
    public static final String MEMBER_INTRODUCE = "https://portal.example/webapp-h5/#/member/introduct?comeFrom=app";
    public static final String MY_INVOICE= "https://portal.example/newapp/bill-title?comeFrom=app";
    /**
     * The timestamp inside EXCHANGE_GIFT is also fixed at class load. Repeated uses in one process
     * therefore produce the identical URL.
     */
    public static final String EXCHANGE_GIFT = "https://portal.example/webapp-h5/#/couponExchange/"+System.currentTimeMillis()+"?comeFrom=app";
    public static final String MINE_COLLECTION_URL = "https://portal.example/newapp/collect-list?comeFrom=app";
    public static final String FRIEND_PAY_URL = "https://portal.example/webapp-h5/#/rsbPayHelp?comeFrom=app";
    /**
     * Ends with an empty communityId parameter, so a caller has to append the id to get a complete
     * query. SOJOURN_RECOMMEND has the same shape and differs only in its type value.
     */
    public static final String COMMUNITY_RECOMMEND = "https://portal.example/newapp/community-recommend?comeFrom=app&type=1&communityId=";
    public static final String SOJOURN_RECOMMEND = "https://portal.example/newapp/community-recommend?comeFrom=app&type=2&communityId=";
    public static final String COUPONS_URL = "https://portal.example/webapp-h5/#/myCardZone?type=1&comeFrom=app";
    public static final String MEMBER_GROW_RULE = "https://portal.example/newapp/growth-value-rule?comeFrom=app";
    public static final String MEMBER_NIGHT_RULE = "https://portal.example/newapp/night-growth-rule?comeFrom=app";

    /**
     * Points at weather.html inside the application's packaged assets directory. The page is read
     * from the installed package, not fetched from a server.
     */
    public static final String HTML_WEATHER = "file:///android_asset/weather.html";
    /**
     * Endpoint pairs: a path constant and an absolute URL formed by putting a host in front of it.
     * Java runs static initializers in textual order and rejects a simple-name forward reference,
     * so each path must be declared above the URL that uses it.
     */
    private static String  channel_query_city_info = "/mifan/vicinity/getCities";
    protected static final String request_query_city_info = "https://property-api.example"+channel_query_city_info;
    /**
     * The password-login URL used by userNormalLogin; the SMS-login URL just below is used by
     * userSMSLogin.
     */
    private static String  channel_user_login_by_password = "/sxtx/mobile/login/loginByPwdSSO";
    protected static final String request_user_login_by_password = "https://backend.example"+channel_user_login_by_password;
    private static String  channel_user_sms_login = "/sxtx/mobile/login/loginSSO";
    protected static final String request_user_sms_login = "https://backend.example"+channel_user_sms_login;
    /**
     * channel_send_sms_code is public and not final, but request_send_sms_code copies its value
     * when the class loads. Assigning a new path to it later therefore leaves the URL that
     * sendSMSCode posts to unchanged.
     */
    public static String channel_send_sms_code = "/sxtx/mobile/login/sendCodeSSO";
    private static final String channel_change_phone="/sxtx/mobile/user/changPhoneSSO";
    protected static final String request_change_phone = "https://backend.example"+ channel_change_phone;
    private static final String  channel_update_pop_info = "/sxtx/webapp/user/member/updatePopupInfo";
    protected static final String request_update_pop_info = "https://backend.example"+channel_update_pop_info;
    protected static final String  request_send_sms_code= "https://backend.example"+channel_send_sms_code;
    private static String channel_third_login = "/sxtx/mobile/login/checkThreeSSO";
    /**
     * Unlike most URL fields here, request_third_login is not final. thirdLogin reads it on every
     * call and posts to whatever value the field holds at that moment.
     */
    protected static String  request_third_login = "https://backend.example"+channel_third_login;
    /**
     * This list is served from a different host than most endpoints, and getProductMallList
     * fetches it with GET instead of POST.
     */
    public static String channel_get_product_mall_list = "/sxMarketApp/productForRecommend/listPage";
    protected static final String  request_get_product_mall_list= "https://shop.example"+channel_get_product_mall_list;
    public static String channel_get_product_tour_list = "/sxtx/webapp/recommend/travel";
    protected static final String  request_get_product_tour_list= "https://backend.example"+channel_get_product_tour_list;
    private static final String channel_get_destination_detail_travel_product_list = "/sxtx/mobile/productTravel/list";
    protected static final String  request_get_destination_detail_travel_product_list= "https://backend.example"+channel_get_destination_detail_travel_product_list;
    private static final String channel_get_destination_detail_hotel_product_list = "/sxtx/mobile/house/list";
    protected static final String  request_get_destination_detail_hotel_product_list= "https://backend.example"+channel_get_destination_detail_hotel_product_list;
    private static final String channel_get_destination_detail_banner = "/sxtx/mobile/city/getBanner";
    protected static final String  request_get_destination_detail_banner= "https://backend.example"+channel_get_destination_detail_banner;
    private static final String channel_get_destination_detail_service = "/sxtx/mobile/travel/home/btnValidateMobileTerminal";
    protected static final String  request_get_destination_detail_service= "https://backend.example"+channel_get_destination_detail_service;
    private static final String channel_get_tour_search_condition = "/sxtx/mobile/category/listByType";
    protected static final String  request_get_tour_search_condition= "https://backend.example"+channel_get_tour_search_condition;
    public static String channel_get_product_scenic_list = "/sxtx/webapp/qunar/ticket/sight/page";
    protected static final String  request_get_product_scenic_list= "https://backend.example"+channel_get_product_scenic_list;
    public static String channel_get_special_product_hotel_list = "/sxtx/webapp/recommend/listHotel";
    protected static final String  request_get_special_product_hotel= "https://backend.example"+channel_get_special_product_hotel_list;
    public static String channel_get_special_product_travel_list = "/sxtx/webapp/recommend/travel";
    protected static final String  request_get_special_product_travel= "https://backend.example"+channel_get_special_product_travel_list;
    /**
     * The preference list comes from the same host as the mall list and is also fetched with GET,
     * by getRSSpecialProductPreferenceList.
     */
    public static String channel_get_special_product_preference_list = "/sxMarketApp/productForRSB/listPage";
    protected static final String  request_get_special_product_preference= "https://shop.example"+channel_get_special_product_preference_list;
    public static String channel_user_unread_message = "/sxtx/webapp/user/message/userUnreadMessage";
    protected static final String  request_get_user_unread_message= "https://backend.example"+channel_user_unread_message;
    public static String channel_get_mine_info = "/sxtx/webapp/user/userapp/mineInfo";
    protected static final String  request_get_mine_info= "https://backend.example"+channel_get_mine_info;
    public static String channel_coupon1_get_confirm = "/sxtx/webapp/user/discount/receiveCoupon";
    protected static final String  request_coupon1_get_confirm= "https://backend.example"+channel_coupon1_get_confirm;
    /**
     * Both coupon-confirm URLs resolve to the same path, so coupon1GetConfirm and
     * coupon2GetConfirm send identical requests apart from their marks.
     */
    public static String channel_coupon2_get_confirm = "/sxtx/webapp/user/discount/receiveCoupon";
    protected static final String  request_coupon2_get_confirm= "https://backend.example"+channel_coupon2_get_confirm;
    public static String channel_get_hotel_main_product_list = "/sxtx/webapp/recommend/listHotel";
    protected static final String  request_get_hotel_main_product= "https://backend.example"+channel_get_hotel_main_product_list;
    public static String channel_get_hotel_main_hotel_search_category = "/sxtx/webapp/house/listSearchCategory";
    protected static final String  request_get_hotel_main_hotel_search_category= "https://backend.example"+channel_get_hotel_main_hotel_search_category;
    public static String channel_get_have_assets = "/sxtx/mobile/user/assetInfo/index";
    protected static final String  request_get_have_assets = "https://backend.example"+channel_get_have_assets;
    /**
     * The domestic and overseas destination URLs share one path; the type field set by the calling
     * method is the only thing that separates the two queries.
     */
    private static final String channel_get_china_destination = "/sxtx/mobile/city/listDestination";
    protected static final String  request_get_china_destination = "https://backend.example"+channel_get_china_destination;
    private static final String channel_get_oversea_destination = "/sxtx/mobile/city/listDestination";
    protected static final String  request_get_oversea_destination = "https://backend.example"+channel_get_oversea_destination;
    /**
     * The paged destination overloads use this path, not the listDestination path above, even
     * though they share method names with the unpaged overloads.
     */
    private static final String channel_get_china_destination_list = "/sxtx/webapp/city/listCities";
    protected static final String  request_get_china_destination_list = "https://backend.example"+channel_get_china_destination_list;
    private static final String channel_get_oversea_destination_list = "/sxtx/webapp/city/listCities";
    protected static final String  request_get_oversea_destination_list = "https://backend.example"+channel_get_oversea_destination_list;
    /**
     * The version check goes to its own host rather than the one most endpoints share.
     * checkVersion is the only caller.
     */
    private static String channel_check_version =  "/sxtx/webapp/version/check";
    protected final static String request_check_version ="https://updates.example"+channel_check_version;
    /**
     * The listByLocation path is reused by many banner and advertisement URLs below; the methods
     * tell them apart by the location value they send.
     */
    private static final String channel_get_home_banner = "/sxtx/webapp/index/listByLocation";
    protected static final String  request_get_home_banner = "https://backend.example"+channel_get_home_banner;
    private static final String channel_get_tour_main_banner = "/sxtx/webapp/index/listByLocation";
    protected static final String  request_get_tour_main_banner = "https://backend.example"+channel_get_tour_main_banner;
    /**
     * The discount-position path is shared by getHomeDiscountCard and getCouponInfo, which differ
     * in location and mark.
     */
    private static final String channel_get_home_discount_card = "/sxtx/webapp/index/loadDiscountPosition";
    protected static final String  request_get_home_discount_card = "https://backend.example"+channel_get_home_discount_card;
    private static String channel_update_push_id = "/sxtx/mobile/message/updatePushId";
    protected static final String request_update_push_id = "https://backend.example"+channel_update_push_id;
    private static String channel_get_user_info = "/sxtx/mobile/user/queryUserSSO" ;
    protected static final String request_get_user_info = "https://backend.example"+channel_get_user_info;
    private static String channel_notice_image_change = "/aliOss/callBack" ;
    protected final static String request_notice_image_change = "https://accounts.example"+channel_notice_image_change;
    /**
     * Realname check on a separate host; isCertificate posts only a phone number to it.
     */
    private static String channel_baidu_certifiacte = "/isRealName" ;
    protected static final String request_baidu_certifiacte = "https://verify.example"+channel_baidu_certifiacte;
    private static final String channel_user_auth = "/sxtx/mobile/user/authSSO" ;
    protected final static String request_user_auth = "https://backend.example"+channel_user_auth;
    private static final String channel_get_rscurrency_use_records_list = "/sxtx/webapp/user/userapp/listRSCoinRecord";
    protected final static String request_get_rscurrency_use_records_list = "https://backend.example"+channel_get_rscurrency_use_records_list;
    private static final String channel_get_rs_finite_indefinite_period = "/sxtx/webapp/user/userapp/getUserRSCoinInfo";
    protected final static String request_get_rs_finite_indefinite_period = "https://backend.example"+channel_get_rs_finite_indefinite_period;
    private static final String channel_get_limited_time_special_goods = "/sxtx/webapp/limitTimeDiscount/getTimeLimitDiscountInfo";
    protected final static String request_get_limited_time_special_goods = "https://backend.example"+channel_get_limited_time_special_goods;
    private static final String channel_get_home_elements = "/sxtx/webapp/index/getHomeElements";
    protected final static String request_get_home_elements = "https://backend.example"+channel_get_home_elements;
    private static final String channel_get_product_hotel_list = "/sxtx/webapp/recommend/listHotel";
    protected final static String request_get_product_hotel_list = "https://backend.example"+channel_get_product_hotel_list;
    private static String channel_swipe_code_info = "/sxtx/mobile/qrCode/getQRCode";
    protected final static String request_swipe_code_info = "https://backend.example"+channel_swipe_code_info;
    public static String channel_mi_home_pre_pay ="/sxtx/mobile/pay/prePayOrder";
    protected final static String request_mi_home_pre_pay = "https://backend.example"+channel_mi_home_pre_pay;
    /**
     * Payment for orders goes to a gateway on its own host. payMiHomeOrder is the caller.
     */
    private static final String channel_pay_mi_home_order ="/cashier/gateway";
    protected final static String request_pay_mi_home_order = "https://pay.example"+channel_pay_mi_home_order;
    /**
     * The RS coin and RS right password checks share this path and host. Their URL fields are
     * private, so only isModifyRSCoinPassword and isModifyRSRightPassword can reach them.
     */
    public static String channel_is_modify_rscoin_password ="/passwordCheck";
    private final static String request_is_modify_rscoin_password = "https://accounts.example"+ channel_is_modify_rscoin_password;
    public static String channel_is_modify_rsright_password ="/passwordCheck";
    private final static String request_is_modify_rsright_password = "https://accounts.example"+ channel_is_modify_rsright_password;
    /**
     * The user2 login family, which includes code sending, third-party, one-key, quick and
     * password login, is kept in private URL fields, so these calls are only possible through the
     * methods further down.
     */
    public static String channel_new_get_code = "/sxtx/webapp/userCenter/forward/user2/sendCode";
    private final static String request_new_get_code = "https://backend.example"+ channel_new_get_code;
    public static String channel_new_three_register_login = "/sxtx/webapp/userCenter/forward/user2/threeRegisteLogin";
    private final static String request_new_three_register_login = "https://backend.example"+ channel_new_three_register_login;
    public static String channel_new_three_login = "/sxtx/webapp/userCenter/forward/user2/loginThree";
    private final static String request_new_three_login = "https://backend.example"+ channel_new_three_login;
    public static String channel_new_one_key_login = "/sxtx/webapp/userCenter/forward/user2/loginLocalPhone";
    private final static String request_new_one_key_login = "https://backend.example"+ channel_new_one_key_login;
    public static String channel_new_quick_login = "/sxtx/webapp/userCenter/forward/user2/loginCode";
    private final static String request_new_quick_login = "https://backend.example"+ channel_new_quick_login;
    public static String channel_new_updatemsg_phone = "/mifan/houseOwner/changePhone";
    private final static String request_new_updatemsg_phone = "https://property-api.example"+ channel_new_updatemsg_phone;
    /**
     * The path constant and the URL are both private to this class. getUpdatePhoneUserInfo uses
     * the URL with GET.
     */
    private static String change_updatet_user_info = "/sxtx/webapp/user/realName/getHouseOwnerApplyByUserId";
    protected static final String request_change_update_user_info = "https://backend.example"+change_updatet_user_info;
    /**
     * Sets the default bound house on the property host; setUpdateDefaultHouse calls it with GET
     * and a numeric id.
     */
    private static String updatet_set_default_info = "/mifan/houses/setDefaultBindHouse";
    protected static final String request_update_set_default_user_info = "https://property-api.example"+updatet_set_default_info;
    /**
     * The text is identical to channel_send_sms_code, so sendSMSUpdatePhoneCode reaches the same
     * path as sendSMSCode but sends extra captcha fields and its own mark.
     */
    public static String channel_send_sms_updatephone_code = "/sxtx/mobile/login/sendCodeSSO";
    protected static final String request_send_sms_updatephone_code= "https://backend.example"+channel_send_sms_updatephone_code;

    private static String youzhan_auth_phone = "/sxtx/webapp/user/youzan/importUser";
    protected static final String request_youzhan_auth_phone = "https://backend.example"+youzhan_auth_phone;
    public static String channel_get_recommend_findtravelRecommend_list = "/sxtx/webapp/recommend/findTravelRecommendList";
    protected static final String  request_get_recommend_findtravelRecommend_list= "https://backend.example"+channel_get_recommend_findtravelRecommend_list;

    public static String channel_new_password_login = "/sxtx/webapp/userCenter/forward/user2/loginPw";
    private final static String request_new_password_login = "https://backend.example"+ channel_new_password_login;
    public static String channel_new_get_binded_three = "/sxtx/webapp/user/userCenter/forward/user2/queryThree";
    private final static String request_get_binded_three = "https://backend.example"+ channel_new_get_binded_three;
    public static String channel_delete_three_id = "/sxtx/webapp/user/userCenter/forward/user2/delThreeId";
    private final static String request_delete_three_id = "https://backend.example"+ channel_delete_three_id;
    public static String channel_set_password = "/sxtx/webapp/user/userCenter/forward/user2/modifyPw";
    private final static String request_set_password = "https://backend.example"+ channel_set_password;
    public static String channel_is_set_login_password = "/sxtx/webapp/user/userCenter/forward/user/isRegistUser";
    private final static String request_is_set_login_password = "https://backend.example"+ channel_is_set_login_password;
    /**
     * Binding a third-party account posts to the same path as newThreeRegisterLogin. Only the mark
     * distinguishes the two requests.
     */
    public static String channel_new_three_bind = "/sxtx/webapp/user/userCenter/forward/user2/threeRegisteLogin";
    private final static String request_three_bind = "https://backend.example"+ channel_new_three_bind;

    public static String channel_new_home_community_and_quick_function ="/sxtx/webapp/index/getButtonAndCommunity";
    private final static String request_new_home_community_and_quick_function = "https://backend.example"+ channel_new_home_community_and_quick_function;
    public static String channel_new_home_hotel_mall_tour_recommend ="/sxtx/webapp/index/productRecommend";
    private final static String request_new_home_hotel_mall_tour_recommend = "https://backend.example"+ channel_new_home_hotel_mall_tour_recommend;
    /**
     * Another use of the listByLocation path, here for the one-key house-switch banner with
     * location 7.
     */
    public static String channel_one_key_switch_house_banner ="/sxtx/webapp/index/listByLocation";
    private final static String request_one_key_switch_house_banner = "https://backend.example"+ channel_one_key_switch_house_banner;
    public static String channel_one_key_switch_house_hot_hotel ="/sxtx/webapp/user/member/getBestSellHouse";
    private final static String request_one_key_switch_house_hot_hotel = "https://backend.example"+ channel_one_key_switch_house_hot_hotel;
    public static String channel_new_home_main_and_recommend ="/sxtx/webapp/index/mainButton";
    private final static String request_new_home_main_and_recommend = "https://backend.example"+ channel_new_home_main_and_recommend;
    public static String channel_get_region_list ="/sxtx/webapp/regionProject/getRegionList";
    private final static String request_get_region_list = "https://backend.example"+ channel_get_region_list;
    public static String channel_more_recommend ="/sxtx/webapp/index/recommendMore";
    private final static String request_more_recommend = "https://backend.example"+ channel_more_recommend;
    public static String channel_new_v2_one_key_login = "/sxtx/webapp/userCenter/forward/user2/loginLocalPhoneV2";
    private final static String request_new_v2_one_key_login = "https://backend.example"+ channel_new_v2_one_key_login;
    public static String channel_home_one_key_travel_red_point = "/sxtx/webapp/user/userapp/getStartUpLabelCount";
    private final static String request_home_one_key_travel_red_point = "https://backend.example"+ channel_home_one_key_travel_red_point;

    /**
     * The city, holiday and scenic hotel URLs all use the listHotel path that several other hotel
     * lists also use. The methods below tell these requests apart by position, houseTypeSpecial
     * and their marks.
     */
    public static String channel_get_city_hotel = "/sxtx/webapp/recommend/listHotel";
    protected static final String  request_get_city_hotel= "https://backend.example"+channel_get_city_hotel;
    public static String channel_get_holiday_hotel = "/sxtx/webapp/recommend/listHotel";
    protected static final String  request_get_holiday_hotel= "https://backend.example"+channel_get_holiday_hotel;
    public static String channel_get_scenic_hotel = "/sxtx/webapp/recommend/listHotel";
    protected static final String  request_get_scenic_hotel= "https://backend.example"+channel_get_scenic_hotel;
    public static String channel_get_one_key_travel_order = "/sxtx/webapp/user/hotelAccompany/detail";
    protected static final String  request_get_one_key_travel_order= "https://backend.example"+channel_get_one_key_travel_order;
    public static String channel_get_one_key_travel_recommend = "/sxtx/webapp/user/hotelAccompany/recommendDetail";
    protected static final String  request_get_one_key_travel_recommend= "https://backend.example"+channel_get_one_key_travel_recommend;
    public static String channel_get_one_key_house_city_list = "/sxtx/webapp/regionProject/getRegionCityDic";
    protected static final String  request_get_one_key_house_city_list= "https://backend.example"+channel_get_one_key_house_city_list;
    public static String channel_get_one_key_house_type_list = "/sxtx/webapp/changeHouse/getCityHouse";
    protected static final String  request_get_one_key_house_type_list= "https://backend.example"+channel_get_one_key_house_type_list;
    public static String channel_get_destination_beautiful_hotel_list = "/sxtx/webapp/changeHouse/getCityHouseRecommend";
    protected static final String  request_get_destination_beautiful_hotel_list= "https://backend.example"+channel_get_destination_beautiful_hotel_list;
    public static String channel_get_destination_hot_hotel_list = "/sxtx/webapp/changeHouse/getCityHouseHot";
    protected static final String  request_get_destination_hot_hotel_list= "https://backend.example"+channel_get_destination_hot_hotel_list;
    public static String channel_get_destination_hotel_type_list = "/sxtx/webapp/changeHotel/getCityHotelProduct";
    protected static final String  request_get_destination_hotel_type_list= "https://backend.example"+channel_get_destination_hotel_type_list;
    public static String channel_get_destination_mall_list = "/sxtx/webapp/changeHouse/getMallBestSell";
    protected static final String  request_get_destination_mall_list= "https://backend.example"+channel_get_destination_mall_list;
    public static String channel_get_destination_tour_list = "/sxtx/webapp/changeHouse/getCityTravel";
    protected static final String  request_get_destination_tour_list= "https://backend.example"+channel_get_destination_tour_list;
    public static String channel_get_destination_scenic_list = "/sxtx/webapp/changeHouse/getCitySight";
    protected static final String  request_get_destination_scenic_list= "https://backend.example"+channel_get_destination_scenic_list;
    public static String channel_get_one_key_switch_house_hot_go = "/sxtx/webapp/changeHouse/getBanner";
    protected static final String  request_get_one_key_switch_house_hot_go= "https://backend.example"+channel_get_one_key_switch_house_hot_go;
    public static String channel_get_member_rights = "/sxtx/webapp/rights/listMyRights";
    protected static final String  request_get_member_rights= "https://backend.example"+channel_get_member_rights;
    public static String channel_get_member_grow_value = "/sxtx/webapp/user/member/growthRecord";
    protected static final String  request_get_member_grow_value= "https://backend.example"+channel_get_member_grow_value;
    public static String channel_get_hotel_member_discount = "/sxtx/webapp/user/member/getMemberInfo4Hotel";
    protected static final String  request_hotel_member_discount= "https://backend.example"+channel_get_hotel_member_discount;
    public static String channel_get_member_center_info = "/sxtx/webapp/user/member/findMemberCenter";
    protected static final String  request_get_member_center_info= "https://backend.example"+channel_get_member_center_info;
    public static String channel_get_my_task = "/sxtx/webapp/user/member/listMyTasks";
    protected static final String  request_get_my_task= "https://backend.example"+channel_get_my_task;
    public static String channel_get_sign_and_task_info = "/sxtx/webapp/user/memberSign/pageInfo";
    protected static final String  request_get_sign_and_task_info= "https://backend.example"+channel_get_sign_and_task_info;
    public static String channel_sign = "/sxtx/webapp/user/memberSign/sign";
    protected static final String  request_sign= "https://backend.example"+channel_sign;
    public static String channel_is_level_change = "/sxtx/webapp/user/member/isPromote";
    protected static final String  request_is_level_change= "https://backend.example"+channel_is_level_change;
    public static String channel_get_rs_business_record = "/sxtx/mobile/rsCoin/findRsCoinBusiList";
    protected static final String  request_get_rs_business_record= "https://backend.example"+channel_get_rs_business_record;
    public static String channel_share_content_success = "/sxtx/webapp/user/member/dailyShare";
    protected static final String  request_share_content_success= "https://backend.example"+channel_share_content_success;

    /**
     * Start-page advertisement endpoints: getAdvertisementUrl fetches the page and
     * updateAdvertisementCount reports it without a callback.
     */
    public static String channel_get_advisement_url = "/sxtx/webapp/index/getStartupPage";
    protected static final String  request_get_advisement_url= "https://backend.example"+channel_get_advisement_url;
    public static String channel_get_expire_info = "/sxtx/webapp/user/userapp/getExpireFlag";
    protected static final String  request_get_expire_info= "https://backend.example"+channel_get_expire_info;
    public static String channel_get_under_way_order_info = "/sxtx/webapp/user/userapp/getUnderWayOrder";
    protected static final String  request_get_under_way_order_info= "https://backend.example"+channel_get_under_way_order_info;
    public static String channel_update_advisement_count = "/sxtx/webapp/index/updateStartupPageCount";
    protected static final String  request_update_advisement_count= "https://backend.example"+channel_update_advisement_count;
    public static final int TYPE_UNDER_WAY_ORDER_INFO_ALL=-1;
    public static final int TYPE_UNDER_WAY_ORDER_INFO_HOTEL=1;
    public static final int TYPE_UNDER_WAY_ORDER_INFO_TRAVEL=2;
    public static final int TYPE_UNDER_WAY_ORDER_INFO_HOTEL_REC=15;
    public static String channel_one_key_travel_recommend_activity = "/sxtx/webapp/hotelAccompany/accompanyRecommendActivityList";
    private final static String request_one_key_travel_recommend_activity = "https://backend.example"+ channel_one_key_travel_recommend_activity;
    public static String channel_one_key_travel_recommend_mall_travel_lease = "/sxtx/webapp/hotelAccompany/product";
    private final static String request_one_key_travel_recommend_mall_travel_lease = "https://backend.example"+ channel_one_key_travel_recommend_mall_travel_lease;
    public static String channel_one_key_travel_ticket = "/sxtx/webapp/hotelAccompany/ticketProduct";
    private final static String request_one_key_travel_ticket = "https://backend.example"+ channel_one_key_travel_ticket;
    public static String channel_one_key_travel_list = "/sxtx/webapp/user/hotelAccompany/journeyList";
    private final static String request_one_key_travel_list = "https://backend.example"+ channel_one_key_travel_list;
    public static String channel_one_key_travel_community_info_list = "/sxtx/webapp/hotelAccompany/accompanyNewsList";
    private final static String request_one_key_travel_community_info_list = "https://backend.example"+ channel_one_key_travel_community_info_list;

    /**
     * Hotel main banner, hotel home advertisement and home floating ad all reuse listByLocation;
     * they differ only in the location each method sends.
     */
    private static final String channel_get_hotel_main_banner = "/sxtx/webapp/index/listByLocation";
    protected static final String  request_get_hotel_main_banner = "https://backend.example"+channel_get_hotel_main_banner;
    private static final String channel_get_hotel_home_advertisement = "/sxtx/webapp/index/listByLocation";
    protected static final String  request_get_hotel_home_advertisement = "https://backend.example"+channel_get_hotel_home_advertisement;
    private static final String channel_get_lease_list = "/sxtx/webapp/hotelAccompany/accompanyLeaseList";
    protected static final String  request_get_lease_list = "https://backend.example"+channel_get_lease_list;
    private static final String channel_get_code_send_verify_code = "/sxtx/webapp/index/captcha";
    protected static final String  request_get_code_send_verify_code = "https://backend.example"+channel_get_code_send_verify_code;
    private static final String channel_get_home_float_ad = "/sxtx/webapp/index/listByLocation";
    protected static final String  request_get_home_float_ad = "https://backend.example"+channel_get_home_float_ad;
    private static final String channel_get_hotel_right_info = "/sxtx/webapp/user/hotelRights/getDetailByHotel";
    protected static final String  request_get_hotel_right_info = "https://backend.example"+channel_get_hotel_right_info;
    /**
     * Ownership check on the property host, sent by checkIsOwner with the current user id and
     * phone.
     */
    private static final String channel_check_is_owner = "/mifan/sxtx/checkIsOwner";
    protected static final String  request_check_is_owner = "https://property-api.example"+channel_check_is_owner;
    private static final String channel_check_has_asset = "/sxtx/webapp/user/member/hasAsset";
    protected static final String  request_check_has_asset = "https://backend.example"+channel_check_has_asset;
    /**
     * The two face-check endpoints, isCheckFace and isCheckFaceV2, receive the same payType field
     * from checkAuthentication and checkAuthenticationHouse.
     */
    private static final String channel_is_authentication = "/sxtx/webapp/user/realName/realNameV3/isCheckFace";
    private final static String request_is_authentication = "https://backend.example"+ channel_is_authentication;
    private static final String channel_is_authentication_house = "/sxtx/webapp/user/realName/realNameV3/isCheckFaceV2";
    private final static String request_is_authentication_house = "https://backend.example"+ channel_is_authentication_house;
    private static final String channel_is_authentication_commit_change_house = "/mifan/houseOwner/apply";
    private final static String request_is_authentication_commit_change = "https://property-api.example"+ channel_is_authentication_commit_change_house;
    private static final String checck_phone_idcardno_house = "/mifan/houseOwner/checkPhoneIdNo";
    private final static String request_is_checck_phone_idcardno_house = "https://property-api.example"+ checck_phone_idcardno_house;
    private static final String channel_get_tour_search_result = "/sxtx/mobile/productTravel/list";
    protected static final String request_get_tour_search_result = "https://backend.example"+ channel_get_tour_search_result;
    private static final String channel_get_sx_right_info = "/sxtx/webapp/user/userapp/getToRightsAmount";
    protected static final String  request_get_sx_right_info= "https://backend.example"+channel_get_sx_right_info;
    private static final String channel_get_home_broadcast_info = "/sxtx/webapp/index/getRecommendLive";
    protected static final String request_get_home_broadcast_info = "https://backend.example" + channel_get_home_broadcast_info;
    private static final String channel_get_broadcast_follow_list_info = "/sxtx/webapp/live/listAttention";
    protected static final String request_broadcast_get_follow_list_info = "https://backend.example" + channel_get_broadcast_follow_list_info;
    private static final String channel_get_recommend_broadcasting_notice_info = "/sxtx/webapp/live/listLive";
    protected static final String request_recommend_broadcasting_notice_info = "https://backend.example" + channel_get_recommend_broadcasting_notice_info;
    private static final String channel_follow_broadcast = "/sxtx/webapp/user/live/follow";
    protected static final String request_follow_broadcast = "https://backend.example" + channel_follow_broadcast;
    private static final String channel_recommend_playback_info = "/sxtx/webapp/live/list";
    protected static final String request_recommend_playback_info = "https://backend.example" + channel_recommend_playback_info;
    private static final String channel_report_live_pv = "/sxtx/webapp/live/reportPv";
    protected static final String request_report_live_pv = "https://backend.example" + channel_report_live_pv;
    private static final String channel_has_follow_broadcast = "/sxtx/webapp/live/hasAttention";
    protected static final String request_has_follow_broadcast = "https://backend.example" + channel_has_follow_broadcast;
    private static final String channel_list_hotel_detail = "/sxtx/webapp/user/hotelRights/listHotel";
    protected static final String request_list_hotel_detail = "https://backend.example" + channel_list_hotel_detail;
    private static final String channel_city_hotel_list = "/sxtx/webapp/user/hotelRights/listHotelDetail";
    protected static final String request_city_hotel_list = "https://backend.example" + channel_city_hotel_list;
    /**
     * This pair is written the other way round: the URL is a complete literal and does not read
     * channel_is_authentication_house_list. Editing only the path constant would not change where
     * checkAuthenticationHouseList sends its request.
     */
    private static final String request_is_authentication_house_list = "https://property-api.example/mifan/houses/getBindHouses";
    private static final String channel_is_authentication_house_list = "/mifan/houses/getBindHouses";
    /**
     * As with the bind-house list, the unbind URL is a full literal, independent of the path
     * constant declared after it.
     */
    private static final String request_is_authentication_house_unbind = "https://property-api.example/mifan/houses/unBindHouse";
    private static final String channel_is_authentication_house_unbind = "/mifan/houses/unBindHouse";
    /**
     * The main activity list, the activity search and the recommended-activity search all point at
     * getMainPageActivity; they differ in the fields sent and in their marks.
     */
    private static final String channel_get_activity_info = "/sxtx/webapp/signupActivity/getMainPageActivity";
    protected static final String request_get_activity_info = "https://backend.example" + channel_get_activity_info;
    private static final String channel_search_activity_info = "/sxtx/webapp/signupActivity/getMainPageActivity";
    protected static final String request_search_activity_info = "https://backend.example" + channel_search_activity_info;
    private static final String channel_get_activity_city = "/sxtx/webapp/signupActivity/getAllCity";
    protected static final String request_get_activity_city = "https://backend.example" + channel_get_activity_city;
    private static final String channel_get_activity_theme = "/sxtx/webapp/signupActivity/getAllTheme";
    protected static final String request_get_activity_theme = "https://backend.example" + channel_get_activity_theme;
    private static final String channel_get_activity_banner = "/sxtx/webapp/index/listByLocation";
    protected static final String request_get_activity_banner = "https://backend.example" + channel_get_activity_banner;
    private static final String channel_search_recommend_activity_info = "/sxtx/webapp/signupActivity/getMainPageActivity";
    protected static final String request_search_recommend_activity_info = "https://backend.example" + channel_search_recommend_activity_info;
    private static final String channel_get_my_activity_info = "/sxtx/webapp/user/signupActivity/order/listActivity";
    protected static final String request_get_my_activity_info = "https://backend.example" + channel_get_my_activity_info;
    private static final String channel_get_my_activity_detail_info = "/sxtx/webapp/user/signupActivity/order/getOrderActivityDetail";
    protected static final String request_get_my_activity_detail_info = "https://backend.example" + channel_get_my_activity_detail_info;
    private static final String channel_commit_my_activity_detail_evaluate_info = "/sxtx/webapp/user/signupActivity/evaluation/commitEvaluation";
    protected static final String request_commit_my_activity_detail_evaluate_info = "https://backend.example" + channel_commit_my_activity_detail_evaluate_info;
    private static final String channel_cancel_activity = "/sxtx/mobile/order/common/orderCancelNew";
    protected static final String request_cancel_activity = "https://backend.example" + channel_cancel_activity;
    private static final String channel_get_sx_right_detail = "/sxtx/webapp/user/userapp/getSXRightsDetail";
    protected static final String request_get_sx_right_detail = "https://backend.example" + channel_get_sx_right_detail;
    private static final String channel_get_rsq_business_detail = "/sxtx/mobile/rsCoin//getRsCoinBusiDetail";
    protected static final String request_get_rsq_business_detail = "https://backend.example" + channel_get_rsq_business_detail;
    /**
     * Map-site listing shared by getAroundBasinesses and getCityBasinesses, whose only difference
     * is the mark.
     */
    private static final String channel_get_maps_info = "/mifan/vicinity/listSite";
    protected static final String request_query_maps_order_info = "https://property-api.example" + channel_get_maps_info;
    private static final String channel_get_key_to_see = "/sxtx/webapp/changeHouse/getKeyToSeeUrl";
    private final static String request_get_key_to_see = "https://backend.example"+ channel_get_key_to_see;
    private static final String channel_get_map_url = "/sxtx/webapp/changeHouse/getMapUrl";
    protected static final String request_get_map_url = "https://backend.example" + channel_get_map_url;
    /**
     * Marks for the two map-site queries that share request_query_maps_order_info.
     * getCityBasinesses sends 4 and getAroundBasinesses sends 3, and apart from the mark their
     * requests are identical.
     */
    public static final int channel_query_maps_city_info_mark=4;

    public static final int channel_query_maps_info_mark=3;

    private static final String channel_do_forward_task = "/sxtx/webapp/user/member/forwardTaskForExp";
    protected static final String request_do_forward_task = "https://backend.example" + channel_do_forward_task;
    /**
     * Community list and house cascade on the property host. The getActivityProject family fetches
     * both with GET.
     */
    private static final String channel_get_activity_project = "/mifan/communities/queryAllCommunities";
    protected static final String request_get_activity_peoject = "https://property-api.example" + channel_get_activity_project;
    private static final String channel_get_activity_project_house = "/mifan/houses/queryHouseCasCade";
    protected static final String request_get_activity_house_peoject = "https://property-api.example" + channel_get_activity_project_house;
    /**
     * A static JSON file on a separate host, fetched with GET by getAppJson and no parameters.
     */
    private static final String channel_get_app_json = "/sdk/app.json";
    protected static final String request_get_app_json = "https://static.example" + channel_get_app_json;
    private static final String channel_get_community_news_notice = "/mifan/communityNotice/queryRecentCommunityNotice";
    protected static final String request_get_community_news_notice = "https://property-api.example" + channel_get_community_news_notice;
    /**
     * The three everyone-watching URLs and the holiday recommend-more URL all use the
     * recommend/list path and are told apart by columnOneId, columnTwoId and their marks.
     */
    private static final String channel_get_everyone_watching_more = "/sxtx/webapp/recommend/list";
    protected static final String request_get_everyone_watching_more = "https://backend.example" + channel_get_everyone_watching_more;
    private static final String channel_get_everyone_watching_more_play = "/sxtx/webapp/recommend/list";
    protected static final String request_get_everyone_watching_more_play = "https://backend.example" + channel_get_everyone_watching_more_play;
    private static final String channel_get_everyone_watching_more_tour = "/sxtx/webapp/recommend/list";
    protected static final String request_get_everyone_watching_more_tour = "https://backend.example" + channel_get_everyone_watching_more_tour;
    private static final String channel_get_grow_value_record = "/sxtx/webapp/user/member/queryExpRecord";
    protected static final String request_get_grow_value_record = "https://backend.example" + channel_get_grow_value_record;
    private static final String channel_get_has_new_income = "/sxtx/webapp/user/assetIncome/hasNewIncome";
    protected static final String request_get_has_new_income = "https://backend.example" + channel_get_has_new_income;
    private static final String channel_get_holiday_home_banner_info = "/sxtx/webapp/recommend/homePageBanner";
    protected static final String request_get_holiday_home_banner_info = "https://backend.example" + channel_get_holiday_home_banner_info;
    private static final String channel_get_holiday_home_default_hotel = "/sxtx/webapp/recommend/getDefaultHotel";
    protected static final String request_get_holiday_home_default_hotel = "https://backend.example" + channel_get_holiday_home_default_hotel;
    private static final String channel_get_holiday_home_hotel_by_location = "/sxtx/webapp/recommend/getHotelDetailByLocation";
    protected static final String request_get_holiday_home_hotel_by_location = "https://backend.example" + channel_get_holiday_home_hotel_by_location;
    private static final String channel_get_holiday_recommend_more = "/sxtx/webapp/recommend/list";
    protected static final String request_get_holiday_recommend_more = "https://backend.example" + channel_get_holiday_recommend_more;
    private static final String channel_get_home_recommend_info = "/sxtx/webapp/recommend/homeColumnData";
    protected static final String request_get_home_recommend_info = "https://backend.example" + channel_get_home_recommend_info;
    private static final String channel_get_home_rscoin_over_date = "/sxtx/webapp/user/rscoin/querySoonToExpireRSBFixedNode";
    protected static final String request_get_home_rscoin_over_date = "https://backend.example" + channel_get_home_rscoin_over_date;
    private static final String channel_get_home_tab_info = "/sxtx/webapp/recommend/columnOne";
    protected static final String request_get_home_tab_info = "https://backend.example" + channel_get_home_tab_info;
    private static final String channel_get_hotel_main_city_list = "/sxtx/webapp/house/listCity";
    protected static final String request_get_hotel_main_city_list = "https://backend.example" + channel_get_hotel_main_city_list;
    private static final String channel_get_market_recommend_list = "/sxtx/webapp/user/rscoin/getMarketRecommendList";
    protected static final String request_get_market_recommend_list = "https://backend.example" + channel_get_market_recommend_list;
    private static final String channel_get_member_center_data = "/sxtx/webapp/user/member/queryMemberHomePageInfo";
    protected static final String request_get_member_center_data = "https://backend.example" + channel_get_member_center_data;
    private static final String channel_get_member_right_data = "/sxtx/webapp/user/member/queryMemberRightsList";
    protected static final String request_get_member_right_data = "https://backend.example" + channel_get_member_right_data;
    private static final String channel_get_member_task = "/sxtx/webapp/user/memberSign/queryMission";
    protected static final String request_get_member_task = "https://backend.example" + channel_get_member_task;
    private static final String channel_get_mine_member_info = "/sxtx/webapp/user/member/queryExpSummary";
    protected static final String request_get_mine_member_info = "https://backend.example" + channel_get_mine_member_info;
    private static final String channel_get_night_value_record = "/sxtx/webapp/user/member/queryRoomNightRecord";
    protected static final String request_get_night_value_record = "https://backend.example" + channel_get_night_value_record;
    /**
     * Property-side house, keeper and community lookups. Two of these, the housekeeper and
     * community notice queries, are sent with postNoParams rather than post.
     */
    private static final String channel_get_property_bind_house_info = "/mifan/houses/getBindTagListForPay";
    protected static final String request_get_property_bind_house_info = "https://property-api.example" + channel_get_property_bind_house_info;
    private static final String channel_get_property_house_keeper_info = "/miApp/perfectHomeOrder/queryHouseKeeper";
    protected static final String request_get_property_house_keeper_info = "https://property-api.example" + channel_get_property_house_keeper_info;
    private static final String channel_get_property_user_and_community_info = "/mifan/getInfoByUidAndMobile";
    protected static final String request_get_property_user_and_community_info = "https://property-api.example" + channel_get_property_user_and_community_info;
    private static final String channel_get_room_night_record_detail = "/sxtx/webapp/user/member/queryRoomNightRecordDetail";
    protected static final String request_get_room_night_record_detail = "https://backend.example" + channel_get_room_night_record_detail;
    /**
     * The incoming and outgoing rights records share listRightsRecord; the transType field set in
     * each method is what separates them.
     */
    private static final String channel_get_rs_right_in_list = "/sxtx/webapp/user/userapp/listRightsRecord";
    protected static final String request_get_rs_right_in_list = "https://backend.example" + channel_get_rs_right_in_list;
    private static final String channel_get_rs_right_info = "/sxtx/webapp/user/userapp/getToRightsAmount";
    protected static final String request_get_rs_right_info = "https://backend.example" + channel_get_rs_right_info;
    private static final String channel_get_rs_right_out_list = "/sxtx/webapp/user/userapp/listRightsRecord";
    protected static final String request_get_rs_right_out_list = "https://backend.example" + channel_get_rs_right_out_list;
    /**
     * The S-member card and tab share one path; getSMemberTab pins the page to 1.
     */
    private static final String channel_get_s_member_card = "/sxtx/webapp/user/member/querySMemberInfo";
    protected static final String request_get_s_member_card = "https://backend.example" + channel_get_s_member_card;
    private static final String channel_get_s_member_tab = "/sxtx/webapp/user/member/querySMemberInfo";
    protected static final String request_get_s_member_tab = "https://backend.example" + channel_get_s_member_tab;
    private static final String channel_get_sojourn_home_banner_info = "/sxtx/webapp/recommend/homePageBanner";
    protected static final String request_get_sojourn_home_banner_info = "https://backend.example" + channel_get_sojourn_home_banner_info;
    private static final String channel_get_swipe_friend = "/sxtx/mobile/scanOrder/addOrder";
    protected static final String request_get_swipe_friend = "https://backend.example" + channel_get_swipe_friend;
    /**
     * Travel product lists for the tour list, tour main and tour search pages all use
     * productTravel/list, with different page sizes and filters.
     */
    private static final String channel_get_tour_list_product_list = "/sxtx/mobile/productTravel/list";
    protected static final String request_tour_list_product_list = "https://backend.example" + channel_get_tour_list_product_list;
    private static final String channel_get_tour_main_coupon = "/sxtx/webapp/index/loadDiscountPosition";
    protected static final String request_get_tour_main_coupon = "https://backend.example" + channel_get_tour_main_coupon;
    private static final String channel_get_tour_main_destination_list = "/sxtx/mobile/travelDestination/findAll";
    protected static final String request_get_tour_main_destination_list = "https://backend.example" + channel_get_tour_main_destination_list;
    private static final String channel_get_tour_main_product_list = "/sxtx/mobile/productTravel/list";
    protected static final String request_get_tour_main_product_list = "https://backend.example" + channel_get_tour_main_product_list;
    private static final String channel_get_tour_main_vogue_list = "/sxtx/mobile/popularTravelProducts/list";
    protected static final String request_get_tour_main_vogue_list = "https://backend.example" + channel_get_tour_main_vogue_list;
    private static final String channel_get_value_record_detail = "/sxtx/webapp/user/member/queryRecordDetail";
    protected static final String request_get_value_record_detail = "https://backend.example" + channel_get_value_record_detail;
    private static final String channel_rscoin_detail = "/sxtx/webapp/user/rscoin/queryRSBDetail";
    protected static final String request_rscoin_detail = "https://backend.example" + channel_rscoin_detail;
    private static final String channel_rscoin_use_record = "/sxtx/webapp/user/rscoin/queryRSBAllList";
    protected static final String request_rscoin_use_record = "https://backend.example" + channel_rscoin_use_record;
    private static final String channel_rscoin_use_record_detail = "/sxtx/webapp/user/rscoin/queryRSBTIDetail";
    protected static final String request_rscoin_use_record_detail = "https://backend.example" + channel_rscoin_use_record_detail;
    public static final String channel_sms_code_modify_login_password = "/sxtx/mobile/login/updateLoginPwdByCodeSSO";
    protected static final String request_sms_code_modify_login_password = "https://backend.example" + channel_sms_code_modify_login_password;
    private static final String channel_swipe_pay_info = "/sxtx/mobile/pay/rsCodePrePay";
    protected static final String request_swipe_pay_info = "https://backend.example" + channel_swipe_pay_info;
    private static final String channel_third_register = "/sxtx/mobile/login/loginByThreeSSO";
    protected static final String request_third_register = "https://backend.example" + channel_third_register;
    private static final String channel_upload_banner_click_event = "/sxtx/webapp/index/updateBannerCount";
    protected static final String request_upload_banner_click_event = "https://backend.example" + channel_upload_banner_click_event;
    private static final String channel_user_register = "/sxtx/mobile/login/registerSSO";
    protected static final String request_user_register = "https://backend.example" + channel_user_register;
    private static final String channel_user_reset_pay_password = "/sxtx/mobile/user/updatePayPwdByCodeSSO";
    protected static final String request_user_reset_pay_password = "https://backend.example" + channel_user_reset_pay_password;

    /**
     * Posts location 1 to the shared listByLocation path. getHotelMainBanner (2),
     * getTourMainBanner (0), getOneKeySwitchHouseBanner (7), getHotelHomeAdvertisement (10),
     * getFloatAd (11) and getActivityBanner (14) reach the same path and differ only in that
     * number and their mark.
     */
    public static void getBanner(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", 1);
        HttpCenter.getInstance().post(request_get_home_banner, map, xCallBack, request_get_home_banner_mark);

    }

    /**
     * Posts an empty parameter map, so the request has no fields set here; the reply is tagged
     * with mark 7.
     */
    public static void getHomeElements(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_home_elements, map, xCallBack, request_get_home_elements_mark);

    }

    /**
     * Sends the city to the map-site endpoint with mark 3. getCityBasinesses sends the identical
     * map to the identical URL with mark 4, so the mark is the only difference between the two
     * requests.
     */
    public static void getAroundBasinesses(HttpCenter.XCallBack xCallBack,String city) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("city", city);
        HttpCenter.getInstance().post(request_query_maps_order_info, map, xCallBack, channel_query_maps_info_mark);

    }
    /**
     * Fetches the city list from the property host with an empty map and mark 5.
     */
    public static void getAllCity(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_query_city_info, map, xCallBack, channel_query_city_info_mark);

    }
    /**
     * Same city field and URL as getAroundBasinesses, tagged with
     * channel_query_maps_city_info_mark (4).
     */
    public static void getCityBasinesses(HttpCenter.XCallBack xCallBack,String city) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("city", city);
        HttpCenter.getInstance().post(request_query_maps_order_info, map, xCallBack, channel_query_maps_city_info_mark);

    }

    /**
     * Posts location 1 to the discount-position path; getCouponInfo uses the same path with
     * location 0 and its own mark.
     */
    public static void getHomeDiscountCard(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", 1);
        HttpCenter.getInstance().post(request_get_home_discount_card, map, xCallBack, request_get_home_discount_card_mark);

    }

    /**
     * Claims the coupon with the given id. coupon2GetConfirm posts the same field to the same
     * path, and the two calls differ only in their marks, 26 and 27.
     */
    public static void coupon1GetConfirm(HttpCenter.XCallBack xCallBack, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpCenter.getInstance().post(request_coupon1_get_confirm, map, xCallBack, request_coupon1_get_confirm_mark);

    }

    public static void coupon2GetConfirm(HttpCenter.XCallBack xCallBack, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpCenter.getInstance().post(request_coupon2_get_confirm, map, xCallBack, request_coupon2_get_confirm_mark);

    }

    /**
     * Uses GET rather than POST, with this endpoint's paging names: pageNumber for the page and
     * limit for the size. limit is the String "10" while sortType is the int 4, and the map keeps
     * each value's Java type exactly as given.
     */
    public static void getProductMallList(HttpCenter.XCallBack xCallBack, int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("limit", "10");
        map.put("sortType", 4);
        HttpCenter.getInstance().get(request_get_product_mall_list, map, xCallBack, request_get_product_mall_list_mark);

    }

    /**
     * Pages with pageNum and pageSize, where pageSize is the String "10".
     * getRSspecialProductTravelList posts to the same path with an int pageSize and an extra
     * isRSCoinPay of 0.
     */
    public static void getProductTourList(HttpCenter.XCallBack xCallBack, int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNumber);
        map.put("pageSize", "10");
        HttpCenter.getInstance().post(request_get_product_tour_list, map, xCallBack, request_get_product_tour_list_mark);

    }

    /**
     * This endpoint takes size rather than pageSize for the page length, again as the String "10".
     */
    public static void getProductScenicList(HttpCenter.XCallBack xCallBack, int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNumber);
        map.put("size", "10");
        HttpCenter.getInstance().post(request_get_product_scenic_list, map, xCallBack, request_get_product_scenic_list_mark);

    }


    /**
     * Sends fixed filters: six items per page under pageSize, the page under pageN, empty strings
     * for proDay, order and proTheme, and city as the String "2". The same listHotel path serves
     * the hotel main, special and switch-house lists, which send other field sets.
     */
    public static void getProductHotelList(HttpCenter.XCallBack xCallBack,int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 6);
        map.put("pageN", pageNumber);
        map.put("proDay", "");
        map.put("order", "");
        map.put("proTheme", "");
        map.put("city", "2");
        HttpCenter.getInstance().post(request_get_product_hotel_list, map, xCallBack, request_get_product_hotel_list_mark);

    }

    /**
     * Paged city list that sends type 0; getOverseaDestinationList sends type 1 with the same
     * field names. The unpaged overload with this name posts to a different path, listDestination,
     * so the number of arguments decides which endpoint is called.
     */
    public static void getChinaDestinationList(HttpCenter.XCallBack xCallBack, int page, int rows) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("pageNum", page);
        map.put("pageSize", rows);
        HttpCenter.getInstance().post(request_get_china_destination_list, map, xCallBack, request_get_china_destination_list_mark);
    }

    /**
     * Mirror of the paged domestic call with type 1. page and rows go out as pageNum and pageSize.
     */
    public static void getOverseaDestinationList(HttpCenter.XCallBack xCallBack, int page, int rows) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("pageNum", page);
        map.put("pageSize", rows);
        HttpCenter.getInstance().post(request_get_oversea_destination_list, map, xCallBack, request_get_oversea_destination_list_mark);
    }

    /**
     * The destination id goes out under id here, while getDestinationDetailService sends the same
     * value under cityId, so callers cannot swap the field names between the two.
     */
    public static void getDestinationDetailBanner(HttpCenter.XCallBack xCallBack, String destinationId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", destinationId);
        HttpCenter.getInstance().post(request_get_destination_detail_banner, map, xCallBack, request_get_destination_detail_banner_mark);

    }

    /**
     * Sends the destination id under cityId to the mobile-terminal button validation path.
     */
    public static void getDestinationDetailService(HttpCenter.XCallBack xCallBack, String destinationId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", destinationId);
        HttpCenter.getInstance().post(request_get_destination_detail_service, map, xCallBack, request_get_destination_detail_service_mark);

    }

    /**
     * Builds a price filter as a JSON array of two single-key objects, {"min":-1} followed by
     * {"max":-1}. It adds a fixed pageSize of 10 and proTheme 0, and sends the destination under
     * cityId.
     */
    public static void getDestinationDetailTravelProductList(HttpCenter.XCallBack xCallBack, String destinationId, int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares the checked JSONException, which is why each put is wrapped.
        // With a literal key and an int value the put is not expected to fail; if it did, the
        // object would stay empty and still be added to the array.
        try {
            jsonObject.put("min", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObjectMax = new JSONObject();
        try {
            jsonObjectMax.put("max", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array order is fixed: index 0 holds the min object and index 1 holds the max object.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jsonObject);
        jsonArray.put(jsonObjectMax);
        map.put("price",jsonArray);
        map.put("pageSize", 10);
        map.put("pageNum", pageNumber);
        map.put("cityId", destinationId);
        map.put("proTheme", 0);
        HttpCenter.getInstance().post(request_get_destination_detail_travel_product_list, map, xCallBack, request_get_destination_detail_travel_product_list_mark);

    }

    /**
     * Sends the destination under city, with pageSize 10 and pageNum; the reply is tagged with
     * mark 86.
     */
    public static void getDestinationDetailHotelProductList(HttpCenter.XCallBack xCallBack, String destinationId, int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("city", destinationId);
        map.put("pageSize", 10);
        map.put("pageNum", pageNumber);
        HttpCenter.getInstance().post(request_get_destination_detail_hotel_product_list, map, xCallBack, request_get_destination_detail_hotel_product_list_mark);


    }


    /**
     * Empty map to the SSO user query, tagged with mark 78.
     */
    public static void getUserInfo(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_user_info, map, xCallBack, request_get_user_info_mark);

    }

    /**
     * Uses GET with the user id as its only field. Its mark, change_update_user_info_mark (242),
     * is declared among the codes rather than with the other marks.
     */
    public static void getUpdatePhoneUserInfo(HttpCenter.XCallBack xCallBack,String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpCenter.getInstance().get(request_change_update_user_info, map, xCallBack, change_update_user_info_mark);

    }

    /**
     * Reports a new head icon. The parameter named key is sent as phone and name is sent as
     * userId, so callers must pass the phone first. noticeImageChangeHouse has an identical body,
     * URL and mark.
     */
    public static void noticeImageChange(HttpCenter.XCallBack xCallBack, String key, String name, String headIcon) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", key);
        map.put("userId", name);
        map.put("headIcon",headIcon);
        HttpCenter.getInstance().post(request_notice_image_change, map, xCallBack, request_notice_image_change_mark);

    }


    /**
     * Identical to noticeImageChange in URL, fields and mark. Replies from the two methods cannot
     * be told apart by their mark.
     */
    public static void noticeImageChangeHouse(HttpCenter.XCallBack xCallBack, String key, String name, String headIcon) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", key);
        map.put("userId", name);
        map.put("headIcon",headIcon);
        HttpCenter.getInstance().post(request_notice_image_change, map, xCallBack, request_notice_image_change_mark);

    }

    /**
     * Posts idCard, phone and realName in the same order as the parameters to the SSO auth path,
     * tagged with mark 82.
     */
    public static void userCertificateUser(HttpCenter.XCallBack xCallBack, String idCard, String phone, String realName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("idCard", idCard);
        map.put("phone", phone);
        map.put("realName", realName);
        HttpCenter.getInstance().post(request_user_auth, map, xCallBack, request_user_auth_mark);

    }


    /**
     * Sends only when SPUtil reports a logged-in session for the x.app() context. Otherwise it
     * returns without contacting the server and never passes the callback on, so a logged-out
     * caller gets no reply.
     */
    public static void getUnReadMessageNum(HttpCenter.XCallBack xCallBack) {
        if (SPUtil.isLogin(x.app())) {
            HashMap<String, Object> map = new HashMap<>();
            HttpCenter.getInstance().post(request_get_user_unread_message, map, xCallBack, request_get_user_unread_message_mark);

        }
    }

    /**
     * Empty map to the mine-info path, mark 25.
     */
    public static void getMineInfo(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_mine_info, map, xCallBack, request_get_mine_info_mark);

    }

    /**
     * Password login over the SSO path. The phone number arrives as userName, and the JPush
     * registration ID is read at call time and sent as pushId along with the credentials.
     */
    public static void userNormalLogin(HttpCenter.XCallBack xCallBack, String userName, String pwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", userName);
        map.put("password", pwd);
        map.put("pushId", JPushInterface.getRegistrationID(x.app()));
        HttpCenter.getInstance().post(request_user_login_by_password, map, xCallBack, request_user_login_by_password_mark);

    }

    /**
     * Same shape as userNormalLogin, with the SMS code sent under code instead of password, to the
     * SMS login path.
     */
    public static void userSMSLogin(HttpCenter.XCallBack xCallBack, String userName, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", userName);
        map.put("code", code);
        map.put("pushId", JPushInterface.getRegistrationID(x.app()));
        HttpCenter.getInstance().post(request_user_sms_login, map, xCallBack, request_user_sms_login_mark);

    }

    /**
     * Forwards phone, type and codeType unchanged, without checking them. The URL is
     * request_send_sms_code, built once from channel_send_sms_code.
     */
    public static void sendSMSCode(HttpCenter.XCallBack xCallBack, String phone,int type,int codeType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        map.put("codeType", codeType);

        HttpCenter.getInstance().post(request_send_sms_code, map, xCallBack, request_send_sms_code_mark);

    }

    /**
     * Same path text as sendSMSCode, but it also sends captcha and checkCode, taken from check and
     * checkValue, and uses its own mark 244.
     */
    public static void sendSMSUpdatePhoneCode(HttpCenter.XCallBack xCallBack, String phone, int type, int codeType,String check,String checkValue) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        map.put("codeType", codeType);
        map.put("captcha", check);
        map.put("checkCode", checkValue);

        HttpCenter.getInstance().post(request_send_sms_updatephone_code, map, xCallBack, request_send_sms_code_updatephone_mark);

    }

    /**
     * Third-party identity check. key is sent as resourceId and headIcon as portrait, together
     * with the name and the push id read at call time.
     */
    public static void thirdLogin(HttpCenter.XCallBack xCallBack, String key, String name, String headIcon) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceId", key);
        map.put("name", name);
        map.put("portrait",headIcon);
        map.put("pushId", JPushInterface.getRegistrationID(x.app()));
        HttpCenter.getInstance().post(request_third_login, map, xCallBack, request_third_login_mark);

    }

    /**
     * Extends the thirdLogin fields with phone and SMS code. It posts to the loginByThree path,
     * which is different from the checkThree path that thirdLogin uses.
     */
    public static void thirdRegister(HttpCenter.XCallBack xCallBack, String key, String name, String headIcon, String phone, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceId", key);
        map.put("name", name);
        map.put("portrait",headIcon);
        map.put("phone", phone);
        map.put("code", code);
        map.put("pushId", JPushInterface.getRegistrationID(x.app()));

        HttpCenter.getInstance().post(request_third_register, map, xCallBack, request_third_register_mark);

    }

    /**
     * Registers with phone, SMS code and password, using mark 15.
     */
    public static void userRegister(HttpCenter.XCallBack xCallBack, String phone, String code, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        HttpCenter.getInstance().post(request_user_register, map, xCallBack, request_user_register_mark);

    }
    /**
     * Resets the login password with an SMS code. The request carries phone, code and password
     * under those names.
     */
    public static void modifyLoginPasswordByCode(HttpCenter.XCallBack xCallBack, String phone,String phoneCode, String code, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        HttpCenter.getInstance().post(request_sms_code_modify_login_password, map, xCallBack, request_sms_code_modify_login_password_mark);

    }
    /**
     * The argument order here is phone, password, code, unlike userRegister, which takes code
     * before password. A caller that mixes the two up sends the code as the password.
     */
    public static void userResetPayPassword(HttpCenter.XCallBack xCallBack, String phone, String password, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", code);
        HttpCenter.getInstance().post(request_user_reset_pay_password, map, xCallBack, request_user_reset_pay_password_mark);

    }
    /**
     * Changes the phone on the SSO path using the new phone and the SMS code.
     */
    public static void userModifyPhone(HttpCenter.XCallBack xCallBack, String phone,String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        HttpCenter.getInstance().post(request_change_phone, map, xCallBack, request_change_phone_mark);

    }

    /**
     * Fetches RS coin info with an empty map. The method name differs from its mark,
     * request_get_rs_finite_indefinite_period_mark (72).
     */
    public static void getRSAreaModule(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_rs_finite_indefinite_period, map, xCallBack, request_get_rs_finite_indefinite_period_mark);

    }


    /**
     * Empty map to the limited-time discount path, mark 73.
     */
    public static void getLimitedTimeSpecialGoods(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_limited_time_special_goods, map, xCallBack, request_get_limited_time_special_goods_mark);

    }

    /**
     * Empty map to the asset info path, mark 77.
     */
    public static void getHaveAssets(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_have_assets, map, xCallBack, request_get_have_assets_mark);

    }

    /**
     * The caller's type String is sent as transType; page and pageSize go out as ints.
     */
    public static void getRSUseRecordsList(HttpCenter.XCallBack xCallBack, String type, int page, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("transType", type);
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        HttpCenter.getInstance().post(request_get_rscurrency_use_records_list, map, xCallBack, request_get_rscurrency_use_records_list_mark);

    }

    /**
     * Posts to the shared listHotel path with pageN, position 1 and pageSize 10.
     * getHotelMainProductList sends position 0 to that same path.
     */
    public static void getRSSpecialProductHotelList(HttpCenter.XCallBack xCallBack, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageN", page);
        map.put("position", 1);
        map.put("pageSize", 10);
        HttpCenter.getInstance().post(request_get_special_product_hotel, map, xCallBack, request_get_special_product_hotel_mark);

    }

    /**
     * Uses the same path as getProductTourList with an int pageSize of 10 and a fixed isRSCoinPay
     * of 0.
     */
    public static void getRSspecialProductTravelList(HttpCenter.XCallBack xCallBack, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", 10);
        map.put("isRSCoinPay", 0);
        HttpCenter.getInstance().post(request_get_special_product_travel, map, xCallBack, request_get_special_product_travel_mark);

    }
    /**
     * Uses GET like getProductMallList and the same pageNumber/limit paging names, but here limit
     * is the int 10 and sortType is 1.
     */
    public static void getRSSpecialProductPreferenceList(HttpCenter.XCallBack xCallBack, int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sortType", 1);
        map.put("limit", 10);
        map.put("pageNumber", pageNumber);
        HttpCenter.getInstance().get(request_get_special_product_preference, map, xCallBack, request_get_special_product_preference_mark);

    }

    /**
     * Prices arrive as decimal strings. Each is parsed with Double.parseDouble, multiplied by 100
     * and passed to StringUtil.formatProgress, and the result is what gets sent. For a startPrice
     * of "12.5" the value handed to formatProgress is 1250.0. An empty or non-numeric price throws
     * NumberFormatException outside any try, so no request is sent and the exception reaches the
     * caller.
     */
    public static void getHotelMainProductList(HttpCenter.XCallBack xCallBack, int page, String checkCondition, String startPrice, String endPrice, List<String> facility, String startDate, String endDate, String hotelCityName,String hotelCityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageN", page);
        map.put("pageSize", 6);
        map.put("position", 0);
        map.put("sortType", checkCondition);
        // Null defaults are applied before parsing because Double.parseDouble(null) throws
        // NullPointerException. Here both bounds default to "0", so a null endPrice becomes 0.0.
        startPrice = startPrice == null ? "0" : startPrice;
        endPrice = endPrice == null ? "0" : endPrice;
        startPrice = StringUtil.formatProgress(Double.parseDouble(startPrice)*100);
        endPrice = StringUtil.formatProgress(Double.parseDouble(endPrice)*100);
        map.put("priceStart", startPrice);
        map.put("priceEnd", endPrice);
        // A null facility list makes size() throw inside this try. The catch prints the trace and
        // the request still goes out, just without houseTypeList.
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < facility.size(); i++) {
                jsonArray.put(facility.get(i));
            }
            map.put("houseTypeList", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dates, city id and city name are put into the map as given, including null values.
        map.put("dateStart", startDate);
        map.put("dateEnd", endDate);
        map.put("cityId", hotelCityId);
        map.put("cityName", hotelCityName);
        HttpCenter.getInstance().post(request_get_hotel_main_product, map, xCallBack, request_get_hotel_main_product_mark);

    }
    /**
     * Same endpoint, mark and field set as getHotelMainProductList. The differences are position 1
     * instead of 0, and a null endPrice defaulting to "1000", so the upper bound handed to
     * formatProgress becomes 100000.0.
     */
    public static void getHotelListProductList(HttpCenter.XCallBack xCallBack, int page, String checkCondition, String startPrice, String endPrice, List<String> facility, String startDate, String endDate, String hotelCityName,String hotelCityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageN", page);
        map.put("pageSize", 6);
        map.put("position", 1);
        map.put("sortType", checkCondition);
        startPrice = startPrice == null ? "0" : startPrice;
        endPrice = endPrice == null ? "1000" : endPrice;
        startPrice = StringUtil.formatProgress(Double.parseDouble(startPrice)*100);
        endPrice = StringUtil.formatProgress(Double.parseDouble(endPrice)*100);
        map.put("priceStart", startPrice);
        map.put("priceEnd", endPrice);
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < facility.size(); i++) {
                jsonArray.put(facility.get(i));
            }
            map.put("houseTypeList", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("dateStart", startDate);
        map.put("dateEnd", endDate);
        map.put("cityId", hotelCityId);
        map.put("cityName", hotelCityName);
        HttpCenter.getInstance().post(request_get_hotel_main_product, map, xCallBack, request_get_hotel_main_product_mark);

    }

    /**
     * Empty map to the hotel search-category path, mark 29.
     */
    public static void getHotelMainHotelSearchCategory(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_hotel_main_hotel_search_category, map, xCallBack, request_get_hotel_main_hotel_search_category_mark);

    }
    /**
     * Sends location 2 to the shared listByLocation path, mark 30.
     */
    public static void getHotelMainBanner(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", 2);
        HttpCenter.getInstance().post(request_get_hotel_main_banner, map, xCallBack, request_get_hotel_main_banner_mark);

    }
    /**
     * Empty map to the hotel city list, mark 31.
     */
    public static void getHotelMainCityList(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_hotel_main_city_list, map, xCallBack, request_get_hotel_main_city_list_mark);

    }


    /**
     * Posts the tour filters as given, with pageSize 10 and an empty cityId. The argument named
     * price is sent as sourceId and sort as order. getTourListProductList and getTourSearchResult
     * use the same path and differ in pageSize (6 and 7), in cityId and in searchWord.
     */
    public static void getTourMainProductList(HttpCenter.XCallBack xCallBack, int page, String day, String style, String price, String sort) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("pageNum", page);
        map.put("cityId", "");
        map.put("travelDays", day);
        map.put("travelTypes", style);
        map.put("sourceId", price);
        map.put("order", sort);
        HttpCenter.getInstance().post(request_get_tour_main_product_list, map, xCallBack, request_get_tour_main_product_list_mark);

    }

    /**
     * Sends location 0 to the shared listByLocation path, mark 88.
     */
    public static void getTourMainBanner(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", 0);
        HttpCenter.getInstance().post(request_get_tour_main_banner, map, xCallBack, request_get_tour_main_banner_mark);

    }
    /**
     * Sends location 0 to the popular travel products path, mark 89.
     */
    public static void getVogueProductList(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", 0);
        HttpCenter.getInstance().post(request_get_tour_main_vogue_list, map, xCallBack, request_get_tour_main_vogue_list_mark);

    }

    /**
     * Always sends the fixed travelDestinationId 4; the caller cannot change it.
     */
    public static void getTourMainDestinationList(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("travelDestinationId", 4);
        HttpCenter.getInstance().post(request_get_tour_main_destination_list, map, xCallBack, request_get_tour_main_destination_list_mark);

    }
    /**
     * Sends location 0 to the discount-position path that getHomeDiscountCard calls with location
     * 1.
     */
    public static void getCouponInfo(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", 0);
        HttpCenter.getInstance().post(request_get_tour_main_coupon, map, xCallBack, request_get_tour_main_coupon_mark);

    }

    /**
     * Like getTourMainProductList, but pageSize is 6 and cityId comes from the caller instead of
     * being empty.
     */
    public static void getTourListProductList(HttpCenter.XCallBack xCallBack, int page, String day, String style, String price, String sort,String cityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 6);
        map.put("pageNum", page);
        map.put("cityId", cityId);
        map.put("travelDays", day);
        map.put("travelTypes", style);
        map.put("sourceId", price);
        map.put("order", sort);
        HttpCenter.getInstance().post(request_tour_list_product_list, map, xCallBack, request_get_tour_list_product_list_mark);

    }

    /**
     * Empty map to the category listByType path, mark 98.
     */
    public static void getTourSearchCondition(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_tour_search_condition, map, xCallBack, request_get_tour_search_condition_mark);

    }


    /**
     * Unpaged overload: posts type 0 to the listDestination path. The paged overload with the same
     * name posts to listCities, so choosing the overload also chooses the endpoint.
     */
    public static void getChinaDestinationList(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        HttpCenter.getInstance().post(request_get_china_destination, map, xCallBack, request_get_china_destination_mark);

    }
    /**
     * Unpaged overseas counterpart with type 1, also sent to listDestination.
     */
    public static void getOverseaDestinationList(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        HttpCenter.getInstance().post(request_get_oversea_destination, map, xCallBack, request_get_oversea_destination_mark);

    }

    /**
     * Sends the installed version code from VersionInfoUtil for the x.app() context, along with
     * the fixed appType "android", to the version-check URL.
     */
    public static void checkVersion(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        map.put("versionNum", VersionInfoUtil.getVersionCode(x.app()));
        map.put("appType","android");
        HttpCenter.getInstance().post(request_check_version, map, xCallBack, request_check_version_mark);
    }

    /**
     * Does nothing when MyApp.userId is null: no request is sent and the callback is never passed
     * on. Otherwise it pairs the current JPush registration ID with userId and phone. MyApp.phone
     * is not checked and may go out as null.
     */
    public static void updatePushId(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        if(MyApp.userId != null){
            map.put("userId",MyApp.userId);
            map.put("pushId",JPushInterface.getRegistrationID(x.app()));
            map.put("phone",MyApp.phone);
            HttpCenter.getInstance().post(request_update_push_id,map,xCallBack, request_update_push_id_mark);
        }
    }

    /**
     * Shares the getToRightsAmount path with getSXRightInfo. Both send an empty map and differ
     * only in their marks, 101 and 180.
     */
    public static void getRSRightInfo(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_rs_right_info, map, xCallBack, request_get_rs_right_info_mark);
    }

    /**
     * Incoming and outgoing records share one path. transType "2" here and "1" in
     * getRSRightOutList is the only field that differs, and both send pageSize as the String "10".
     */
    public static void getRSRightInList(HttpCenter.XCallBack xCallBack,int page){
        HashMap<String,Object> map = new HashMap<>();
        map.put("transType","2");
        map.put("pageSize","10");
        map.put("pageNum",page);
        HttpCenter.getInstance().post(request_get_rs_right_in_list,map,xCallBack, request_get_rs_right_in_list_mark);
    }

    /**
     * Outgoing counterpart of getRSRightInList, with transType "1".
     */
    public static void getRSRightOutList(HttpCenter.XCallBack xCallBack,int page){
        HashMap<String,Object> map = new HashMap<>();
        map.put("transType","1");
        map.put("pageSize","10");
        map.put("pageNum",page);
        HttpCenter.getInstance().post(request_get_rs_right_out_list,map,xCallBack, request_get_rs_right_out_list_mark);
    }

    /**
     * desc is sent as bizTypeId and price as amount. price is a boxed Long, so a null value goes
     * into the map as null.
     */
    public static void getSwipeFriendPayParams(HttpCenter.XCallBack xCallBack, Long price, String desc){
        HashMap<String,Object> map = new HashMap<>();
        map.put("bizTypeId",desc);
        map.put("amount",price);
        HttpCenter.getInstance().post(request_get_swipe_friend,map,xCallBack, request_get_swipe_friend_mark);
    }

    /**
     * GET of the static app.json with an empty parameter map.
     */
    public static void getAppJson(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().get(request_get_app_json,map,xCallBack, request_get_app_json_mark);
    }

    /**
     * Reports a banner click by sending the banner id under bannerId.
     */
    public static void uploadBannerClickEvent(HttpCenter.XCallBack xCallBack,String id){
        HashMap<String,Object> map = new HashMap<>();
        map.put("bannerId",id);
        HttpCenter.getInstance().post(request_upload_banner_click_event,map,xCallBack, request_upload_banner_click_event_mark);
    }

    /**
     * Pages with page and rows, with rows fixed at 10. This is yet another paging style in this
     * class, besides pageNum/pageSize, pageN, pageNumber/limit and page/size.
     */
    public static void getRSCoinUseRecord(HttpCenter.XCallBack xCallBack,int page){
        HashMap<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("rows",10);
        HttpCenter.getInstance().post(request_rscoin_use_record,map,xCallBack, request_rscoin_use_record_mark);
    }
    /**
     * transType is sent as status and amount as typeName, so the second and third arguments end up
     * under those names.
     */
    public static void getRSCoinUseRecordDetail(HttpCenter.XCallBack xCallBack, String orderId, int transType,String amount){
        HashMap<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("status",transType);
        map.put("typeName",amount);
        HttpCenter.getInstance().post(request_rscoin_use_record_detail,map,xCallBack, request_rscoin_use_record_detail_mark);
    }
    /**
     * Empty map to the RS coin detail path, mark 110.
     */
    public static void getRSCoinDetail(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_rscoin_detail,map,xCallBack, request_rscoin_detail_mark);
    }

    /**
     * totalRsCoin goes out as totalAmount and totalAlreadyExpireRsCoin as soonToExpireAmount, both
     * as the caller's strings.
     */
    public static void getMallRecommendList(HttpCenter.XCallBack xCallBack,String totalRsCoin,String totalAlreadyExpireRsCoin){
        HashMap<String,Object> map = new HashMap<>();
        map.put("totalAmount",totalRsCoin);
        map.put("soonToExpireAmount",totalAlreadyExpireRsCoin);
        HttpCenter.getInstance().post(request_get_market_recommend_list,map,xCallBack, request_get_market_recommend_list_mark);
    }

    /**
     * Empty map to the soon-to-expire path, mark 112.
     */
    public static void getHomeRSCoinOverDateAlert(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_home_rscoin_over_date,map,xCallBack, request_get_home_rscoin_over_date_mark);
    }

    /**
     * The argument named name is sent as phone to the realname check host.
     */
    public static void isCertificate(HttpCenter.XCallBack xCallBack,String name){
        HashMap<String,Object> map = new HashMap<>();

        map.put("phone",name);

        HttpCenter.getInstance().post(request_baidu_certifiacte,map,xCallBack, request_baidu_certifiacte_mark);

    }
    /**
     * Both the map fill and the post sit inside a try that catches Exception. A runtime failure
     * during dispatch is printed and swallowed, and the caller sees no error.
     */
    public static void getSwipeCodeInfo(HttpCenter.XCallBack xCallBack,String code){
        HashMap<String,Object> map = new HashMap<>();
        try {

            map.put("qrCodeTypeId", code);
            HttpCenter.getInstance().post(request_swipe_code_info,map,xCallBack, request_swipe_code_info_mark);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds MyApp.userId, read at call time, together with the amount, the fixed int channelId
     * 1001, the payment password and the QR code type.
     */
    public static void getScanPayParams(HttpCenter.XCallBack xCallBack, Long price, String pwd, String code) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("userId", MyApp.userId);
        map.put("amount", price);
        map.put("channelId", 1001);
        map.put("password", pwd);
        map.put("qrCodeTypeId", code);
        HttpCenter.getInstance().post(request_swipe_pay_info, map, xCallBack, request_swipe_pay_info_mark);
    }

    /**
     * Here channelId is the String "1001", not the int that the login and code calls use.
     * moduleType is forwarded from the caller's type argument.
     */
    public static void miHomePrePay(HttpCenter.XCallBack xCallBack, String orderNumber,String type) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("orderNo", orderNumber);
        map.put("channelId", "1001");
        map.put("moduleType", type);
        HttpCenter.getInstance().post(request_mi_home_pre_pay, map, xCallBack, request_mi_home_pre_pay_mark);
    }

    /**
     * Sends the order JSONObject under data, the signature from sing under sign, payType fixed at
     * "0", and the password, to the cashier gateway.
     */
    public static void payMiHomeOrder(HttpCenter.XCallBack xCallBack, JSONObject jsonObject, String sing,String pwd) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("data", jsonObject);
        map.put("sign", sing);
        map.put("payType", "0");
        map.put("password", pwd);
        HttpCenter.getInstance().post(request_pay_mi_home_order, map, xCallBack, request_pay_mi_home_order_mark);
    }
    /**
     * The RS coin check and isModifyRSRightPassword post the same phone field to URLs with
     * identical text. Only the marks, 118 and 119, differ.
     */
    public static void isModifyRSCoinPassword(HttpCenter.XCallBack xCallBack,String phoneNum) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        HttpCenter.getInstance().post(request_is_modify_rscoin_password, map, xCallBack, request_is_modify_rscoin_password_mark);
    }

    /**
     * Right-password counterpart of isModifyRSCoinPassword, with mark 119.
     */
    public static void isModifyRSRightPassword(HttpCenter.XCallBack xCallBack,String phoneNum) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        HttpCenter.getInstance().post(request_is_modify_rsright_password, map, xCallBack, request_is_modify_rsright_password_mark);
    }

    /**
     * codeType goes out as channelType next to the fixed channelId 1001. templateId, checkCode and
     * captcha are forwarded as given.
     */
    public static void newGetCode(HttpCenter.XCallBack xCallBack, String phone, int codeType, int templateId, String checkCode,String captcha) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("channelId", 1001);
        map.put("channelType", codeType);
        map.put("templateId", templateId);
        map.put("checkCode", checkCode);
        map.put("captcha", captcha);
        HttpCenter.getInstance().post(request_new_get_code, map, xCallBack, request_new_get_code_mark);
    }

    /**
     * The argument named portrait is sent as threeType, next to threeId, the int channelId 1001
     * and the push id.
     */
    public static void newThreeLogin(HttpCenter.XCallBack xCallBack, String resourceId, String portrait) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", 1001);
        map.put("threeId", resourceId);
        map.put("threeType",portrait);
        map.put("pushId", JPushInterface.getRegistrationID(x.app()));
        HttpCenter.getInstance().post(request_new_three_login, map, xCallBack, request_new_three_login_mark);
    }

    /**
     * requestIp is always the empty string. The body matches newBindThree field for field, and
     * both post to the threeRegisteLogin path; only the mark, 121 versus 130, differs.
     */
    public static void newThreeRegisterLogin(HttpCenter.XCallBack xCallBack, String phone, String threeId, String threeType, int type, String code, JSONObject sdkParams, String nickName, String img, String userId, String loginToken) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", 1001);
        map.put("requestIp", "");
        map.put("threeId", threeId);
        map.put("threeType",threeType);
        map.put("type", type);
        map.put("phone", phone);
        map.put("code", code);
        map.put("sdkParams", sdkParams);
        map.put("userId", userId);
        map.put("loginToken", loginToken);
        map.put("nickName", nickName);
        map.put("img", img);
        map.put("pushId", JPushInterface.getRegistrationID(x.app()));
        HttpCenter.getInstance().post(request_new_three_register_login, map, xCallBack, request_new_three_register_login_mark);
    }


    /**
     * The JSONObject named checkCode is sent as sdkParams. newV2OneKeyLogin sends the same fields
     * to the V2 path with mark 166.
     */
    public static void newOneKeyLogin(HttpCenter.XCallBack xCallBack, JSONObject checkCode, String threeId, String threeType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", 1001);
        map.put("sdkParams",checkCode);
        map.put("threeId", threeId);
        map.put("threeType",threeType);
        map.put("pushId", JPushInterface.getRegistrationID(x.app()));
        HttpCenter.getInstance().post(request_new_one_key_login, map, xCallBack, request_new_one_key_login_mark);
    }

    /**
     * Code login with phone, code, the int channelId 1001 and the push id read at call time.
     */
    public static void newQuickLogin(HttpCenter.XCallBack xCallBack, String phone, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("channelId", 1001);
        map.put("code",code);
        map.put("pushId", JPushInterface.getRegistrationID(x.app()));
        HttpCenter.getInstance().post(request_new_quick_login, map, xCallBack, request_new_quick_login_mark);
    }

    /**
     * GET on the property host that sends the new phone under newPhone together with the user id.
     */
    public static void newUpdatePhone(HttpCenter.XCallBack xCallBack, String phone,String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("newPhone", phone);
        map.put("userId", userId);
        HttpCenter.getInstance().get(request_new_updatemsg_phone, map, xCallBack, request_new_update_phonemsg_mark);
    }

    /**
     * houseWechatId is parsed with Long.parseLong before anything is sent. Null, empty or
     * non-numeric text throws NumberFormatException to the caller and no request goes out; for
     * "1024" the map holds the Long 1024.
     */
    public static void setUpdateDefaultHouse(HttpCenter.XCallBack xCallBack,String houseWechatId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("houseWechatId", Long.parseLong(houseWechatId));
        HttpCenter.getInstance().get(request_update_set_default_user_info, map, xCallBack,upadate_setdefault_info_mark );
    }


    /**
     * Empty map to the import-user path, tagged with youzhan_auth_phone_mark (245).
     */
    public static void youZhanAuthPhone(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_youzhan_auth_phone, map, xCallBack, youzhan_auth_phone_mark);
    }

    /**
     * The argument named code carries the password and is sent as password.
     */
    public static void newPasswordLogin(HttpCenter.XCallBack xCallBack, String phone, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("channelId", 1001);
        map.put("password",code);
        map.put("pushId", JPushInterface.getRegistrationID(x.app()));
        HttpCenter.getInstance().post(request_new_password_login, map, xCallBack, request_new_password_login_mark);
    }


    /**
     * Sends the user id and the login token as userId and loginToken to query the bound
     * third-party accounts.
     */
    public static void newGetBindedThree(HttpCenter.XCallBack xCallBack, String userId, String token) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId );
        map.put("loginToken", token);
        HttpCenter.getInstance().post(request_get_binded_three, map, xCallBack, request_get_binded_three_mark);
    }
    /**
     * Sends threeId, the threeType from type, userId, loginToken and channelId, here as the String
     * "1001".
     */
    public static void deleteThreeId(HttpCenter.XCallBack xCallBack,String userId,String token,String threeId,String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("threeId", threeId );
        map.put("threeType", type);
        map.put("userId", userId);
        map.put("loginToken", token);
        map.put("channelId", "1001");
        HttpCenter.getInstance().post(request_delete_three_id, map, xCallBack, request_delete_three_id_mark);
    }

    /**
     * The first argument, old, is sent as type. newPwd and pwd go out as newPassword and
     * oldPassword, and code is forwarded as given.
     */
    public static void setPassword(HttpCenter.XCallBack xCallBack,String old,String userId,String phone,String token,String newPwd,String pwd,String code) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("type",old);
        map.put("userId",userId);
        map.put("phone",phone);
        map.put("loginToken",token);
        map.put("newPassword",newPwd);
        map.put("oldPassword",pwd);
        map.put("code",code);
        HttpCenter.getInstance().post(request_set_password,map,xCallBack,request_set_password_mark);
    }

    /**
     * Sends the phone twice, as phone and as checkPhone, together with the user id.
     */
    public static void isSetPassword(HttpCenter.XCallBack xCallBack,String id,String phone) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("userId",id);
        map.put("phone",phone);
        map.put("checkPhone",phone);
        HttpCenter.getInstance().post(request_is_set_login_password,map,xCallBack,request_is_set_login_password_mark);
    }



    /**
     * Identical body to newThreeRegisterLogin, posted to the same path text through
     * request_three_bind, tagged with mark 130.
     */
    public static void newBindThree(HttpCenter.XCallBack xCallBack, String phone, String threeId, String threeType, int type,
                                    String code, JSONObject sdkParams, String nickName, String img, String userId, String loginToken) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", 1001);
        map.put("requestIp", "");
        map.put("threeId", threeId);
        map.put("threeType",threeType);
        map.put("type", type);
        map.put("phone", phone);
        map.put("code", code);
        map.put("sdkParams", sdkParams);
        map.put("userId", userId);
        map.put("loginToken", loginToken);
        map.put("nickName", nickName);
        map.put("img", img);
        map.put("pushId", JPushInterface.getRegistrationID(x.app()));
        HttpCenter.getInstance().post(request_three_bind, map, xCallBack, request_new_three_bind_mark);
    }


    /**
     * Empty map to the button-and-community path, mark 131.
     */
    public static void getBeautifulCommunityQuickFunction(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_new_home_community_and_quick_function, map, xCallBack, request_new_home_community_and_quick_function_mark);
    }
    /**
     * Empty map to the product recommend path, mark 132.
     */
    public static void getHotelMallTourRecommend(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_new_home_hotel_mall_tour_recommend, map, xCallBack, request_new_home_hotel_mall_tour_recommend_mark);
    }

    /**
     * Sends location 7 to the shared listByLocation path.
     */
    public static void getOneKeySwitchHouseBanner(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", 7);
        HttpCenter.getInstance().post(request_one_key_switch_house_banner, map, xCallBack, request_one_key_switch_house_banner_mark);
    }

    /**
     * Same listHotel URL and mark as getHotelMainProductList with position 0. Null price bounds
     * default to "0" and "1000", as in getHotelListProductList, so a null maxPrice yields 100000.0
     * for formatProgress. It also adds rsRightsFlag 1 and sends the parameter named android as
     * hotelName.
     */
    public static void getSwitchHouseProductList(HttpCenter.XCallBack xCallBack, int i, String condition, String minPrice,
                                                 String maxPrice, List<String> listCondition, String startTime, String endTime, String cityName, String cityId,String android) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageN", i);
        map.put("pageSize", 6);
        map.put("position", 0);
        map.put("sortType", condition);
        minPrice = minPrice == null ? "0" : minPrice;
        maxPrice = maxPrice == null ? "1000" : maxPrice;
        minPrice = StringUtil.formatProgress(Double.parseDouble(minPrice)*100);
        maxPrice = StringUtil.formatProgress(Double.parseDouble(maxPrice)*100);
        map.put("priceStart", minPrice);
        map.put("priceEnd", maxPrice);
        // A null listCondition is caught the same way as in the hotel main list: the trace is
        // printed and houseTypeList is left out.
        try {
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < listCondition.size(); j++) {
                jsonArray.put(listCondition.get(j));
            }
            map.put("houseTypeList", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("dateStart", startTime);
        map.put("dateEnd", endTime);
        map.put("cityId", cityId);
        map.put("cityName", cityName);
        map.put("rsRightsFlag", 1);
        map.put("hotelName", android);
        HttpCenter.getInstance().post(request_get_hotel_main_product, map, xCallBack, request_get_hotel_main_product_mark);
    }

    /**
     * Empty map to the best-sell house path, mark 134.
     */
    public static void getOneKeySwitchHouseHotHotel(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_one_key_switch_house_hot_hotel, map, xCallBack, request_one_key_switch_house_hot_hotel_mark);
    }

    /**
     * Sends a fixed limit of 10 to the main button path.
     */
    public static void getMainAndRecommend(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("limit",10);
        HttpCenter.getInstance().post(request_new_home_main_and_recommend, map, xCallBack, request_new_home_main_and_recommend_mark);
    }

    /**
     * Sends a fixed size of 6 to the region list path.
     */
    public static void getRegionList(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("size", 6);
        HttpCenter.getInstance().post(request_get_region_list, map, xCallBack, request_get_region_list_mark);
    }
    /**
     * Empty map to the recommend-more path, mark 137.
     */
    public static void getMoreRecommend(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_more_recommend, map, xCallBack, request_more_recommend_mark);
    }

    /**
     * Always asks for page 1 with six items and sends no prices or dates. houseTypeSpecial is 1
     * here, 2 in the holiday variant and 3 in the scenic variant, each posted to the listHotel
     * path with its own mark.
     */
    public static void getSwitchHouseCityHotelList(HttpCenter.XCallBack xCallBack, List<String> listCondition, String cityName, String cityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageN", 1);
        map.put("pageSize", 6);
        map.put("position", 0);

        // A null listCondition throws inside this try and is only printed, so the request still
        // goes out without houseTypeList.
        try {
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < listCondition.size(); j++) {
                jsonArray.put(listCondition.get(j));
            }
            map.put("houseTypeList", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("cityId", cityId);
        map.put("cityName", cityName);
        map.put("rsRightsFlag", 1);
        map.put("houseTypeSpecial", 1);
        HttpCenter.getInstance().post(request_get_city_hotel, map, xCallBack, request_get_city_hotel_mark);
    }

    /**
     * Holiday variant: houseTypeSpecial 2, mark 139, otherwise the same fields as the city
     * variant.
     */
    public static void getSwitchHouseHolidayHotelList(HttpCenter.XCallBack xCallBack, List<String> listCondition,
                                                      String cityName, String cityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageN", 1);
        map.put("pageSize", 6);
        map.put("position", 0);

        try {
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < listCondition.size(); j++) {
                jsonArray.put(listCondition.get(j));
            }
            map.put("houseTypeList", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("cityId", cityId);
        map.put("cityName", cityName);
        map.put("rsRightsFlag", 1);
        map.put("houseTypeSpecial", 2);
        HttpCenter.getInstance().post(request_get_holiday_hotel, map, xCallBack, request_get_holiday_hotel_mark);
    }

    /**
     * Scenic variant: houseTypeSpecial 3, mark 140.
     */
    public static void getSwitchHouseScenicHotelList(HttpCenter.XCallBack xCallBack, List<String> listCondition, String cityName, String cityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageN", 1);
        map.put("pageSize", 6);
        map.put("position", 0);

        try {
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < listCondition.size(); j++) {
                jsonArray.put(listCondition.get(j));
            }
            map.put("houseTypeList", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("cityId", cityId);
        map.put("cityName", cityName);
        map.put("rsRightsFlag", 1);
        map.put("houseTypeSpecial", 3);
        HttpCenter.getInstance().post(request_get_scenic_hotel, map, xCallBack, request_get_scenic_hotel_mark);
    }


    /**
     * Empty map to the hotelAccompany detail path, mark 141.
     */
    public static void getOneKeyTravelOrder(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_one_key_travel_order, map, xCallBack, request_get_one_key_travel_order_mark);
    }
    /**
     * Empty map to the recommendDetail path, mark 142.
     */
    public static void getOneKeyTravelRecommend(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_one_key_travel_recommend, map, xCallBack, request_get_one_key_travel_recommend_mark);
    }

    /**
     * Empty map to the region city dictionary, mark 143.
     */
    public static void getOneKeyHouseCityList(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_one_key_house_city_list, map, xCallBack, request_get_one_key_house_city_list_mark);
    }
    /**
     * Sends the city with isRsRights fixed at the int 0, pageSize as the String "4" and
     * houseTypeSpecial 1.
     */
    public static void getOneKeyHouseTypeList(HttpCenter.XCallBack xCallBack,String cityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("isRsRights", 0);
        map.put("pageSize", "4");
        map.put("houseTypeSpecial", 1);
        HttpCenter.getInstance().post(request_get_one_key_house_type_list, map, xCallBack, request_get_one_key_house_type_list_mark);
    }

    /**
     * type is sent as isRsRights as a String, whereas getOneKeyHouseTypeList sends that field as
     * an int.
     */
    public static void getDestinationBeautifulHotelList(HttpCenter.XCallBack xCallBack,String cityId,String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("isRsRights", type);
        HttpCenter.getInstance().post(request_get_destination_beautiful_hotel_list, map, xCallBack, request_get_destination_beautiful_hotel_list_mark);
    }
    /**
     * Same cityId and isRsRights fields as the beautiful-hotel list, posted to the hot-house path.
     */
    public static void getDestinationHotHotelList(HttpCenter.XCallBack xCallBack,String cityId,String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("isRsRights", type);
        HttpCenter.getInstance().post(request_get_destination_hot_hotel_list, map, xCallBack, request_get_destination_hot_hotel_list_mark);
    }
    /**
     * Asks for page 1 of 3 items for one hotel, with state "0" and the dates as given.
     */
    public static void getDestinationHotelTypeList(HttpCenter.XCallBack xCallBack,String hotelId,String startTime,String endTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("hotelId", hotelId);
        map.put("dateEnd", endTime);
        map.put("dateStart", startTime);
        map.put("pageN", 1);
        map.put("pageSize", 3);
        map.put("state", "0");
        HttpCenter.getInstance().post(request_get_destination_hotel_type_list, map, xCallBack, request_get_destination_hotel_type_list_mark);
    }
    /**
     * Requests mall best-sellers by sending only pageSize 3.
     */
    public static void getDestinationMallList(HttpCenter.XCallBack xCallBack,int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 3);
        HttpCenter.getInstance().post(request_get_destination_mall_list, map, xCallBack, request_get_destination_mall_list_mark);
    }
    /**
     * The tour list is keyed by cityId with pageSize 3.
     */
    public static void getDestinationTourList(HttpCenter.XCallBack xCallBack, String cityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 3);
        map.put("cityId", cityId);
        HttpCenter.getInstance().post(request_get_destination_tour_list, map, xCallBack, request_get_destination_tour_list_mark);
    }

    /**
     * Unlike the tour list, the scenic list is keyed by cityName, with pageSize 3.
     */
    public static void getDestinationScenicList(HttpCenter.XCallBack xCallBack, String cityName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 3);
        map.put("cityName", cityName);
        HttpCenter.getInstance().post(request_get_destination_scenic_list, map, xCallBack, request_get_destination_scenic_list_mark);
    }

    /**
     * Empty map to the changeHouse banner path, mark 151.
     */
    public static void getHotGoData(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_one_key_switch_house_hot_go, map, xCallBack, request_get_one_key_switch_house_hot_go_mark);
    }

    /**
     * Reads MyApp.userId and MyApp.token at call time and puts either one in as null if it has not
     * been set.
     */
    public static void getMemberRights(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", MyApp.userId);
        map.put("token", MyApp.token);
        HttpCenter.getInstance().post(request_get_member_rights, map, xCallBack, request_get_member_rights_mark);
    }

    /**
     * Pages growth records with page and size, size fixed at 10.
     */
    public static void getMemberGrowValue(HttpCenter.XCallBack xCallBack, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        HttpCenter.getInstance().post(request_get_member_grow_value, map, xCallBack, request_get_member_grow_value_mark);
    }


    /**
     * Empty map to the hotel member info path, mark 154.
     */
    public static void getMemberAndDiscount(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_hotel_member_discount, map, xCallBack, request_hotel_member_discount_mark);
    }

    /**
     * Empty map to the member center path, mark 155.
     */
    public static void getMemberCenterInfo(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_member_center_info, map, xCallBack, request_get_member_center_info_mark);
    }

    public static void getMyTask(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_my_task, map, xCallBack, request_get_my_task_mark);
    }

    /**
     * Empty map to the sign page info path, mark 157.
     */
    public static void getSignAndTaskInfo(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_sign_and_task_info, map, xCallBack, request_get_sign_and_task_info_mark);
    }

    /**
     * Posts an empty map to the sign path. Each call sends a new request, because this method has
     * no guard against repeated calls.
     */
    public static void sign(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_sign, map, xCallBack, request_sign_mark);
    }


    /**
     * Pages business records with page and size 10, and sends type as doType.
     */
    public static void getRSBusinessRecord(HttpCenter.XCallBack xCallBack,int page,int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        map.put("doType", type);
        HttpCenter.getInstance().post(request_get_rs_business_record, map, xCallBack, request_get_rs_business_record_mark);
    }

    /**
     * The caller's type string is sent as themeName to the daily share path.
     */
    public static void shareContentSuccess(HttpCenter.XCallBack xCallBack,String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("themeName", type);
        HttpCenter.getInstance().post(request_share_content_success, map, xCallBack, request_share_content_success_mark);
    }

    /**
     * Needs an Activity because DisplayUtils.getResolutionRatio is given it; whatever that returns
     * is sent as resolutionRatio.
     */
    public static void getAdvertisementUrl(HttpCenter.XCallBack xCallBack,Activity activity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resolutionRatio", DisplayUtils.getResolutionRatio(activity));
        HttpCenter.getInstance().post(request_get_advisement_url, map, xCallBack, request_get_advisement_url_mark);
    }

    /**
     * Sends MyApp.userId, read at call time and possibly null, to the expire-flag path.
     */
    public static void getExpireInfo(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", MyApp.userId);
        HttpCenter.getInstance().post(request_get_expire_info, map, xCallBack, request_get_expire_info_mark);
    }

    /**
     * Sends only MyApp.userId to the under-way order path; no order type field is added here.
     */
    public static void getUnderWayOrderInfo(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", MyApp.userId);
        HttpCenter.getInstance().post(request_get_under_way_order_info, map, xCallBack, request_get_under_way_order_info_mark);
    }

    public static void getTravelRecommendList(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_recommend_findtravelRecommend_list, map, xCallBack, request_get_recommend_findtravelRecommend_list_mark);
    }



    /**
     * Takes no callback and hands null to HttpCenter in its place, so the caller gets no signal of
     * success or failure.
     */
    public static void updateAdvertisementCount(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("startupPageId", id);
        HttpCenter.getInstance().post(request_update_advisement_count, map, null, request_update_advisement_count_mark);
    }

    /**
     * Same fields as newOneKeyLogin, sent to the loginLocalPhoneV2 path with mark 166.
     */
    public static void newV2OneKeyLogin(HttpCenter.XCallBack xCallBack, JSONObject params, String threeId, String threeType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", 1001);
        map.put("sdkParams",params);
        map.put("threeId", threeId);
        map.put("threeType",threeType);
        map.put("pushId", JPushInterface.getRegistrationID(x.app()));
        HttpCenter.getInstance().post(request_new_v2_one_key_login, map, xCallBack, request_new_v2_one_key_login_mark);
    }

    /**
     * Empty map to the start-up label count path, mark 167.
     */
    public static void getHomeOneKeyTravelAlert(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_home_one_key_travel_red_point, map, xCallBack, request_home_one_key_travel_red_point_mark);
    }


    /**
     * Sends the hotel id and limit, with limit taken as a String from the caller.
     */
    public static void getOneKeyTravelRecommendActivity(HttpCenter.XCallBack xCallBack,String hotelId,String limit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("hotelId", hotelId);
        map.put("limit", limit);
        HttpCenter.getInstance().post(request_one_key_travel_recommend_activity, map, xCallBack, request_one_key_travel_recommend_activity_mark);
    }
    /**
     * Sends only the hotel id to the hotelAccompany product path.
     */
    public static void getOneKeyTravelMallTravelLease(HttpCenter.XCallBack xCallBack,String hotelId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("hotelId", hotelId);
        HttpCenter.getInstance().post(request_one_key_travel_recommend_mall_travel_lease, map, xCallBack, request_one_key_travel_recommend_mall_travel_lease_mark);
    }
    /**
     * Sends the city name with a fixed int limit of 3.
     */
    public static void getOneKeyTravelTicket(HttpCenter.XCallBack xCallBack,String cityName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityName", cityName);
        map.put("limit", 3);
        HttpCenter.getInstance().post(request_one_key_travel_ticket, map, xCallBack, request_one_key_travel_ticket_mark);
    }
    /**
     * Sends the int type to the journey list path.
     */
    public static void getOneKeyTravelList(HttpCenter.XCallBack xCallBack, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpCenter.getInstance().post(request_one_key_travel_list, map, xCallBack, request_one_key_travel_list_mark);
    }

    public static void getOneKeyTravelCommunityInfoList(HttpCenter.XCallBack xCallBack,String cityName,String limit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("hotelId", cityName);
        map.put("limit", limit);
        HttpCenter.getInstance().post(request_one_key_travel_community_info_list, map, xCallBack, request_one_key_travel_community_info_list_mark);
    }

    /**
     * Sends location 10 to the shared listByLocation path.
     */
    public static void getHotelHomeAdvertisement(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", 10);
        HttpCenter.getInstance().post(request_get_hotel_home_advertisement, map, xCallBack, request_get_hotel_home_advertisement_mark);
    }

    /**
     * The argument resId is sent as hotelId.
     */
    public static void getLeaseList(HttpCenter.XCallBack xCallBack, String resId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("hotelId", resId);
        HttpCenter.getInstance().post(request_get_lease_list, map, xCallBack, request_get_lease_list_mark);
    }

    /**
     * Empty map to the captcha path, mark 175.
     */
    public static void getCodeSendVerifyCode(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_code_send_verify_code, map, xCallBack, request_get_code_send_verify_code_mark);
    }
    /**
     * Sends location 11 to the shared listByLocation path.
     */
    public static void getFloatAd(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", 11);
        HttpCenter.getInstance().post(request_get_home_float_ad, map, xCallBack, request_get_home_float_ad_mark);
    }
    /**
     * userId and mobile come from MyApp at call time and are sent to the property host.
     */
    public static void checkIsOwner(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", MyApp.userId);
        map.put("mobile", MyApp.phone);
        HttpCenter.getInstance().post(request_check_is_owner, map, xCallBack, request_check_is_owner_mark);
    }
    /**
     * Empty map to the hasAsset path, mark 178.
     */
    public static void checkHasAsset(HttpCenter.XCallBack xCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_check_has_asset, map, xCallBack,request_check_has_asset_mark);
    }

    /**
     * Like getTourMainProductList, but with pageSize 7, an empty cityId and the search text under
     * searchWord.
     */
    public static void getTourSearchResult(HttpCenter.XCallBack xCallBack, int page, String day, String style, String price, String sort, String searchResult) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 7);
        map.put("pageNum", page);
        map.put("cityId", "");
        map.put("travelDays", day);
        map.put("travelTypes", style);
        map.put("sourceId", price);
        map.put("order", sort);
        map.put("searchWord",searchResult);
        HttpCenter.getInstance().post(request_get_tour_search_result, map, xCallBack,request_get_tour_search_result_mark);
    }

    /**
     * Shares its URL text with getRSRightInfo; only the mark, 180, differs.
     */
    public static void getSXRightInfo(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_sx_right_info, map, xCallBack,request_get_sx_right_info_mark);
    }

    /**
     * Empty map to the recommended live path, mark 181.
     */
    public static void getHomeBroadcastInfo(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_home_broadcast_info, map, xCallBack,request_get_home_broadcast_info_mark);
    }
    /**
     * Empty map to the attention list path, mark 182.
     */
    public static void getBroadcastFollowInfoList(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_broadcast_get_follow_list_info, map, xCallBack,request_get_broadcast_follow_list_info_mark);
    }
    public static void getRecommendBroadcastingNoticeInfo(HttpCenter.XCallBack xCallBack, String id, String type) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("type", id);
        map.put("relationId", type);
        HttpCenter.getInstance().post(request_recommend_broadcasting_notice_info, map, xCallBack,request_recommend_broadcasting_notice_info_mark);
    }

    /**
     * Sends the live id as liveId and the follow string as given.
     */
    public static void followBroadcast(HttpCenter.XCallBack xCallBack, String id, String follow) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("liveId", id);
        map.put("follow", follow);
        HttpCenter.getInstance().post(request_follow_broadcast, map, xCallBack,request_follow_broadcast_mark);
    }

    /**
     * Pages with pageNumber and pageSize, where pageSize is the String "10".
     */
    public static void getRecommendPlaybackInfo(HttpCenter.XCallBack xCallBack, int page) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageNumber", page);
        map.put("pageSize", "10");
        HttpCenter.getInstance().post(request_recommend_playback_info, map, xCallBack,request_recommend_playback_info_mark);
    }

    /**
     * Like updateAdvertisementCount, it takes no callback and passes null. It sends the id as
     * businessId and the int type as businessType.
     */
    public static void reportPV(String id, int type) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("businessId", id);
        map.put("businessType", type);
        HttpCenter.getInstance().post(request_report_live_pv, map, null,request_report_live_pv_mark);
    }
    /**
     * Empty map to the hasAttention path, mark 187.
     */
    public static void hasFollowBroadcast(HttpCenter.XCallBack xCallBack) {
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_has_follow_broadcast, map, xCallBack,request_has_follow_broadcast_mark);
    }

    /**
     * The argument named type is sent as cityId.
     */
    public static void getHotelList(HttpCenter.XCallBack xCallBack, String type) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("cityId", type);
        HttpCenter.getInstance().post(request_list_hotel_detail, map, xCallBack,request_list_hotel_detail_mark);
    }

    /**
     * The argument named type is sent as hotelId, to the listHotelDetail path.
     */
    public static void getCityAndHotelInfo(HttpCenter.XCallBack xCallBack,String type){
        HashMap<String,Object> map = new HashMap<>();
        map.put("hotelId", type);
        HttpCenter.getInstance().post(request_city_hotel_list, map, xCallBack,request_city_hotel_list_mark);
    }

    /**
     * The argument named type is sent as hotelId, to the hotel rights detail path.
     */
    public static void getHotelRightInfo(HttpCenter.XCallBack xCallBack,String type){
        HashMap<String,Object> map = new HashMap<>();
        map.put("hotelId", type);
        HttpCenter.getInstance().post(request_get_hotel_right_info, map, xCallBack,request_get_hotel_right_info_mark);
    }

    /**
     * isFollow is sent as free and the theme JSONArray as themeIds, with pageSize the String "10".
     * searchActivityInfo and searchRecommendActivityInfo reach the same path but send searchWord
     * instead of these filters.
     */
    public static void getActivityInfo(HttpCenter.XCallBack xCallBack, String type, JSONArray theme,String isFollow, int page){
        HashMap<String,Object> map = new HashMap<>();
        map.put("cityId", type);
        map.put("free", isFollow);
        map.put("themeIds",theme);
        map.put("pageNumber",page);
        map.put("pageSize","10");
        HttpCenter.getInstance().post(request_get_activity_info, map, xCallBack,request_get_activity_info_mark);
    }

    /**
     * Sends search text and page to the main-page activity path, mark 192.
     */
    public static void searchActivityInfo(HttpCenter.XCallBack xCallBack, String type, int page){
        HashMap<String,Object> map = new HashMap<>();
        map.put("searchWord", type);
        map.put("pageNumber",page);
        map.put("pageSize","10");
        HttpCenter.getInstance().post(request_search_activity_info, map, xCallBack,request_search_activity_info_mark);
    }

    /**
     * Empty map to the activity city list, mark 193.
     */
    public static void getActivityCity(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_activity_city, map, xCallBack,request_get_activity_city_mark);
    }

    /**
     * GET of the community list with an empty map.
     */
    public static void getActivityProject(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().get(request_get_activity_peoject, map, xCallBack,request_get_activity_project_mark);
    }

    /**
     * First step of a cascade that shares one URL and one mark with getActivityProjectUnit and
     * getActivityProjectRom. Here block and unit are sent as empty strings.
     */
    public static void getActivityProjectHouse(HttpCenter.XCallBack xCallBack,String communityId,String queryType){
        HashMap<String,Object> map = new HashMap<>();
        map.put("type", queryType);
        map.put("communityId", communityId);
        map.put("block", "");
        map.put("unit", "");
        HttpCenter.getInstance().get(request_get_activity_house_peoject, map, xCallBack,request_get_activity_project_house_mark);
    }

    /**
     * Second step: block comes from the caller and unit stays an empty string.
     */
    public static void getActivityProjectUnit(HttpCenter.XCallBack xCallBack,String communityId,String block,String queryType){
        HashMap<String,Object> map = new HashMap<>();
        map.put("type", queryType);
        map.put("communityId", communityId);
        map.put("block", block);
        map.put("unit", "");
        HttpCenter.getInstance().get(request_get_activity_house_peoject, map, xCallBack,request_get_activity_project_house_mark);
    }

    /**
     * Last step: community, block and unit all come from the caller. All three steps share mark
     * 234, so a reply carries no mark that shows which step it answers.
     */
    public static void getActivityProjectRom(HttpCenter.XCallBack xCallBack,String communityId,String block,String unit,String queryType){
        HashMap<String,Object> map = new HashMap<>();
        map.put("type", queryType);
        map.put("communityId", communityId);
        map.put("block", block);
        map.put("unit", unit);
        HttpCenter.getInstance().get(request_get_activity_house_peoject, map, xCallBack,request_get_activity_project_house_mark);
    }


    /**
     * Empty map to the activity theme list, mark 194.
     */
    public static void getActivityTheme(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_activity_theme, map, xCallBack,request_get_activity_theme_mark);
    }

    /**
     * Sends location 14 to the shared listByLocation path.
     */
    public static void getActivityBanner(HttpCenter.XCallBack xCallBack){
        HashMap<String,Object> map = new HashMap<>();
        map.put("location", 14);
        HttpCenter.getInstance().post(request_get_activity_banner, map, xCallBack,request_get_activity_banner_mark);
    }

    /**
     * Same fields and path as searchActivityInfo, but tagged with mark 196.
     */
    public static void searchRecommendActivityInfo(HttpCenter.XCallBack xCallBack, String type, int page) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("searchWord", type);
        map.put("pageNumber",page);
        map.put("pageSize","10");
        HttpCenter.getInstance().post(request_search_recommend_activity_info, map, xCallBack,request_search_recommend_activity_info_mark);
    }

    /**
     * Pages the user's activity orders with pageNumber and pageSize "10".
     */
    public static void getMyActivityInfo(HttpCenter.XCallBack xCallBack, int pageNumber) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageNumber",pageNumber);
        map.put("pageSize","10");
        HttpCenter.getInstance().post(request_get_my_activity_info, map, xCallBack,request_get_my_activity_info_mark);
    }

    /**
     * Sends the order number as orderNo.
     */
    public static void getMyActivityDetailInfo(HttpCenter.XCallBack xCallBack, String orderNumber) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("orderNo",orderNumber);
        HttpCenter.getInstance().post(request_get_my_activity_detail_info, map, xCallBack,request_get_my_activity_detail_info_mark);
    }

    /**
     * orderNumber goes out as activityId, star as an int and str as evaluation.
     */
    public static void commitActivityDetailEvaluate(HttpCenter.XCallBack xCallBack, String orderNumber,int star, String str) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("activityId",orderNumber);
        map.put("star",star);
        map.put("evaluation",str);
        HttpCenter.getInstance().post(request_commit_my_activity_detail_evaluate_info, map, xCallBack,request_commit_my_activity_detail_evaluate_info_mark);
    }

    /**
     * The argument bean is sent as refundDesc along with the order number.
     */
    public static void cancelActivity(HttpCenter.XCallBack xCallBack, String orderNumber,String bean) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("orderNo",orderNumber);
        map.put("refundDesc",bean);
        HttpCenter.getInstance().post(request_cancel_activity, map, xCallBack,request_cancel_activity_mark);
    }

    /**
     * Sends id and type to the SX rights detail path.
     */
    public static void getSXRightDetail(HttpCenter.XCallBack xCallBack, String orderId, String status) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",orderId);
        map.put("type",status);
        HttpCenter.getInstance().post(request_get_sx_right_detail, map, xCallBack,request_get_sx_right_detail_mark);
    }


    /**
     * Same id and type fields as getSXRightDetail, sent to the RS coin business detail path.
     */
    public static void getRSQBusinessDetail(HttpCenter.XCallBack xCallBack, String orderId, String status) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",orderId);
        map.put("type",status);
        HttpCenter.getInstance().post(request_get_rsq_business_detail, map, xCallBack,request_get_rsq_business_detail_mark);
    }

    /**
     * Sends the id as cityId to the map URL path.
     */
    public static void getMapUrl(HttpCenter.XCallBack xCallBack, String id) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("cityId",id);
        HttpCenter.getInstance().post(request_get_map_url, map, xCallBack,request_get_map_url_mark);
    }

    /**
     * Empty map to the new-income path. Its mark shares the value 204 with
     * request_get_oversea_destination_list_mark.
     */
    public static void getHasNewIncome(HttpCenter.XCallBack xCallBack) {
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_has_new_income, map, xCallBack,request_get_has_new_income_mark);
    }

    /**
     * Empty map to the columnOne path, mark 205.
     */
    public static void getHomeTabInfo(HttpCenter.XCallBack xCallBack) {
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_home_tab_info, map, xCallBack,request_get_home_tab_info_mark);
    }

    /**
     * Despite its name, sends columnOneId to the homePageBanner path. getSojournHomeBanner sends
     * the same field to identical path text with its own mark.
     */
    public static void getHomeBanner(HttpCenter.XCallBack xCallBack, String id) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("columnOneId",id);
        HttpCenter.getInstance().post(request_get_holiday_home_banner_info, map, xCallBack,request_get_holiday_home_banner_info_mark);
    }

    /**
     * Empty map to the default hotel path, mark 207.
     */
    public static void getHolidayHomeDefaultHotel(HttpCenter.XCallBack xCallBack) {
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_holiday_home_default_hotel, map, xCallBack,request_get_holiday_home_default_hotel_mark);
    }

    /**
     * Sends lng and lat as doubles, in that order.
     */
    public static void getHolidayHomeHotelByLocation(HttpCenter.XCallBack xCallBack, double lng, double lat) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("lng",lng);
        map.put("lat",lat);
        HttpCenter.getInstance().post(request_get_holiday_home_hotel_by_location, map, xCallBack,request_get_holiday_home_hotel_by_location_mark);
    }

    /**
     * Sends columnOneId to the home column data path.
     */
    public static void getHomeRecommendInfo(HttpCenter.XCallBack xCallBack, String id) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("columnOneId",id);
        HttpCenter.getInstance().post(request_get_home_recommend_info, map, xCallBack,request_get_home_recommend_info_mark);
    }

    /**
     * Sojourn counterpart of getHomeBanner, with mark 210.
     */
    public static void getSojournHomeBanner(HttpCenter.XCallBack xCallBack, String id) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("columnOneId",id);
        HttpCenter.getInstance().post(request_get_sojourn_home_banner_info, map, xCallBack,request_get_sojourn_home_banner_info_mark);
    }

    /**
     * firstId goes out as columnOneId and secondId as columnTwoId, with pageSize "10".
     * getEveryoneWatchingMore sends the same fields to the same path text with mark 212.
     */
    public static void getHolidayRecommendMore(HttpCenter.XCallBack xCallBack, String firstId,String secondId, int page) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageNum",page);
        map.put("pageSize","10");
        map.put("columnTwoId",secondId);
        map.put("columnOneId",firstId);
        HttpCenter.getInstance().post(request_get_holiday_recommend_more, map, xCallBack,request_get_holiday_recommend_more_mark);
    }

    /**
     * Same fields as getHolidayRecommendMore, sent with mark 212.
     */
    public static void getEveryoneWatchingMore(HttpCenter.XCallBack xCallBack, String firstId,String secondId, int page) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageNum",page);
        map.put("pageSize","10");
        map.put("columnTwoId",secondId);
        map.put("columnOneId",firstId);
        HttpCenter.getInstance().post(request_get_everyone_watching_more, map, xCallBack,request_get_everyone_watching_more_mark);
    }

    /**
     * GET that sends MyApp.userId and MyApp.phone, read at call time, as userId and mobile.
     */
    public static void getPropertyUserCommunityInfo(HttpCenter.XCallBack xCallBack) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("userId", MyApp.userId);
        map.put("mobile", MyApp.phone);
        HttpCenter.getInstance().get(request_get_property_user_and_community_info, map, xCallBack,request_get_property_user_and_community_info_mark);
    }

    /**
     * The argument communityId is sent as accountId, and type is the literal "accountId".
     */
    public static void getPropertyBindHouseInfo(HttpCenter.XCallBack xCallBack, String communityId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("accountId", communityId);
        map.put("type","accountId");
        HttpCenter.getInstance().get(request_get_property_bind_house_info, map, xCallBack,request_get_property_bind_house_info_mark);
    }

    /**
     * Sends the house id through postNoParams rather than post.
     */
    public static void getPropertyHouseKeeperInfo(HttpCenter.XCallBack xCallBack, String houseId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("houseId", houseId);
        HttpCenter.getInstance().postNoParams(request_get_property_house_keeper_info, map, xCallBack,request_get_property_house_keeper_info_mark);
    }

    /**
     * Sends cityId to the key-to-see path.
     */
    public static void getKeyToSeeInfo(HttpCenter.XCallBack xCallBack, String cityId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("cityId", cityId);
        HttpCenter.getInstance().post(request_get_key_to_see, map, xCallBack,request_get_key_to_see_mark);
    }

    /**
     * Sends couId as communityId through postNoParams.
     */
    public static void getCommunityNewsNotice(HttpCenter.XCallBack xCallBack, String couId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("communityId", couId);
        HttpCenter.getInstance().postNoParams(request_get_community_news_notice, map, xCallBack,request_get_get_community_news_notice_mark);
    }

    /**
     * Empty map to the member home page info path, mark 220.
     */
    public static void getMemberCenterData(HttpCenter.XCallBack xCallBack) {
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_member_center_data, map, xCallBack,request_get_member_center_data_mark);
    }

    public static void getMemberTask(HttpCenter.XCallBack xCallBack) {
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_member_task, map, xCallBack,request_get_member_task_mark);
    }

    public static void getMemberRightData(HttpCenter.XCallBack xCallBack) {
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_member_right_data, map, xCallBack,request_get_member_right_data_mark);
    }

    /**
     * Pages room-night records with page and size 10.
     */
    public static void getMemberNightValueRecord(HttpCenter.XCallBack xCallBack, int page) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        HttpCenter.getInstance().post(request_get_night_value_record, map, xCallBack,request_get_night_value_record_mark);
    }

    /**
     * Pages growth records with size 10 and a start date string.
     */
    public static void getMemberGrowValueRecord(HttpCenter.XCallBack xCallBack, int page, String start) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        map.put("startDate", start);
        HttpCenter.getInstance().post(request_get_grow_value_record, map, xCallBack,request_get_grow_value_record_mark);
    }

    public static void getMineMemberInfo(HttpCenter.XCallBack xCallBack) {
        HashMap<String,Object> map = new HashMap<>();
        HttpCenter.getInstance().post(request_get_mine_member_info, map, xCallBack,request_get_mine_member_info_mark);
    }

    /**
     * Sends the id as informationId to the forward task path.
     */
    public static void doForwardTask(HttpCenter.XCallBack xCallBack,String id) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("informationId", id);
        HttpCenter.getInstance().post(request_do_forward_task, map, xCallBack,request_do_forward_task_mark);
    }

    /**
     * Sends the order number as orderNo to the room-night detail path.
     */
    public static void getNightValueDetail(HttpCenter.XCallBack xCallBack,String orderNumber) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("orderNo", orderNumber);
        HttpCenter.getInstance().post(request_get_room_night_record_detail, map, xCallBack,request_get_room_night_record_detail_mark);
    }

    /**
     * Sends the same payType field as checkAuthenticationHouse, but to the isCheckFace path with
     * mark 131.
     */
    public static void checkAuthentication(HttpCenter.XCallBack xCallBack,String payType) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("payType", payType);
        HttpCenter.getInstance().post(request_is_authentication, map, xCallBack,request_is_authentication_mark);
    }

    /**
     * Sends payType to the V2 face-check path with mark 236.
     */
    public static void checkAuthenticationHouse(HttpCenter.XCallBack xCallBack,String payType) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("payType", payType);
        HttpCenter.getInstance().post(request_is_authentication_house, map, xCallBack,request_is_authentication_house_mark);
    }

    /**
     * growName goes out as type and growValue as the int exp, next to the id.
     */
    public static void getValueRecordDetail(HttpCenter.XCallBack xCallBack,String orderNumber,int growValue,String growName) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", orderNumber);
        map.put("type", growName);
        map.put("exp", growValue);
        HttpCenter.getInstance().post(request_get_value_record_detail, map, xCallBack,request_get_value_record_detail_mark);
    }

    /**
     * Pages the S-member card query with page and size 10.
     */
    public static void getSMemberCard(HttpCenter.XCallBack xCallBack, int page) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        HttpCenter.getInstance().post(request_get_s_member_card, map, xCallBack,request_get_s_member_card_mark);
    }

    /**
     * The same path as getSMemberCard, pinned to page 1 with size 10 and tagged with mark 230.
     */
    public static void getSMemberTab(HttpCenter.XCallBack xCallBack) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("size", 10);
        HttpCenter.getInstance().post(request_get_s_member_tab, map, xCallBack,request_get_s_member_tab_mark);
    }

    /**
     * Sends the int type as memberInfoType.
     */
    public static void updatePopInfo(HttpCenter.XCallBack xCallBack,int type) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("memberInfoType", type);
        HttpCenter.getInstance().post(request_update_pop_info, map, xCallBack,request_update_pop_info_mark);
    }

    /**
     * GET to the literal bind-houses URL. accountId and realNameFlag go out as ints, and idNo is
     * sent as realIdNo.
     */
    public static void checkAuthenticationHouseList(HttpCenter.XCallBack xCallBack,int accountId,int realNameFlag,String realName,String idNo) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("realNameFlag", realNameFlag);
        map.put("realName", realName);
        map.put("realIdNo", idNo);
        HttpCenter.getInstance().get(request_is_authentication_house_list, map, xCallBack,request_is_authentication_house_list_mark);
    }

    /**
     * houseId is sent as houseWechatId and accountId as ownerId, by GET.
     */
    public static void checkAuthenticationUnbind(HttpCenter.XCallBack xCallBack,int houseId,int accountId) {

        HashMap<String,Object> map = new HashMap<>();
        map.put("houseWechatId",houseId);
        map.put("ownerId",accountId);

        HttpCenter.getInstance().get(request_is_authentication_house_unbind, map, xCallBack,request_is_authentication_house_unbind_mark);
    }


    /**
     * Copies an owner application from a JSONObject into a typed map and sends it with
     * postNoParams. optString returns "" for absent keys, so houseId, userId, realnameFlag,
     * applyType and communityId, plus ownerId when applyType is not "1", must be present and
     * numeric. Otherwise parsing throws NumberFormatException and nothing is sent. Text fields are
     * copied as they are, and absent ones become empty strings.
     */
    public static void UpdateHouseIamg(HttpCenter.XCallBack xCallBack, JSONObject jsonObject){
        HashMap<String,Object> map = new HashMap<>();

        // For applyType "1", neither id nor ownerId is sent. For any other text, ownerId is
        // required and id is added only when it is non-empty; for example, applyType "2" with id
        // "" and ownerId "7" sends ownerId 7 and no id.
        if(!jsonObject.optString("applyType").equals("1")){
            String id = jsonObject.optString("id");
            if(!id.isEmpty()){
                map.put("id", id);
            }

            map.put("ownerId", Long.parseLong(jsonObject.optString("ownerId")));
        }
        map.put("houseId", Long.parseLong(jsonObject.optString("houseId")));
        map.put("userId", Long.parseLong(jsonObject.optString("userId")));
        // realnameFlag is sent as an int parsed from its text.
        map.put("realnameFlag", Integer.parseInt(jsonObject.optString("realnameFlag")));
        map.put("appName", jsonObject.optString("appName"));
        map.put("appPhone", jsonObject.optString("appPhone"));
        map.put("appIdNum", jsonObject.optString("appIdNum"));
        map.put("name", jsonObject.optString("name"));
        map.put("phone", jsonObject.optString("phone"));
        map.put("idNum", jsonObject.optString("idNum"));
        // applyType was compared as text above and is parsed here. "01" therefore takes the branch
        // that needs ownerId, yet is sent as 1.
        map.put("applyType", Integer.parseInt(jsonObject.optString("applyType")));
        map.put("communityName", jsonObject.optString("communityName"));
        map.put("communityId", Long.parseLong(jsonObject.optString("communityId")));
        map.put("buildNo", jsonObject.optString("buildNo"));
        map.put("unitNo", jsonObject.optString("unitNo"));
        map.put("roomNo", jsonObject.optString("roomNo"));
        map.put("picCardPositive", jsonObject.optString("picCardPositive"));
        map.put("picCardBack", jsonObject.optString("picCardBack"));
        map.put("picCertificateCover", jsonObject.optString("picCertificateCover"));
        map.put("picCertificateBackCover", jsonObject.optString("picCertificateBackCover"));
        map.put("picSealNum", jsonObject.optString("picSealNum"));
        map.put("picHouseInfo", jsonObject.optString("picHouseInfo"));
        map.put("picHousePostscript", jsonObject.optString("picHousePostscript"));
        map.put("picHouseDrawings", jsonObject.optString("picHouseDrawings"));
        map.put("picContractCover", jsonObject.optString("picContractCover"));
        map.put("picContractBackCover", jsonObject.optString("picContractBackCover"));
        map.put("picHouseInfoPermit", jsonObject.optString("picHouseInfoPermit"));
        map.put("picHouseOwner", jsonObject.optString("picHouseOwner"));
        map.put("picSealSign", jsonObject.optString("picSealSign"));
        // The fully built map goes to the property host's apply path through postNoParams.
        HttpCenter.getInstance().postNoParams(request_is_authentication_commit_change, map, xCallBack,request_is_authentication_commit_change_house_mark);

    }


    /**
     * GET to the phone and id number check. The Long id is sent as communityId, houseWechatId as
     * houseId and idCardNo as idNo.
     */
    public static void getPhoneIdCardNoState(HttpCenter.XCallBack xCallBack, Long id,String phone,String idCardNo,String houseWechatId,String name) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("communityId",id);
        map.put("phone",phone);
        map.put("idNo",idCardNo);
        map.put("houseId",houseWechatId);
        map.put("name",name);
        HttpCenter.getInstance().get(request_is_checck_phone_idcardno_house, map, xCallBack,checck_phone_idcardno_house_mark);
    }
}
