/*
 * Builds the request bodies for the payment library's server calls and sends them through the
 * shared HttpCenter instance. Each static method packs its arguments into a fresh HashMap under
 * fixed key names. It then calls HttpCenter.getInstance().post with one of the URLs below, the
 * caller's XCallBack and an integer mark constant. Calls that take needStoreKey and needStoreHash
 * use the longer post overload. No per-call state is kept: URLs and marks are fixed when the class
 * loads, several methods share one URL and differ only in body or mark, and any answer reaches the
 * caller only through the callback.
 */
package com.valravel.paylibrary.http;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Every member is static, so the class is used as a holder of endpoints and request builders
 * rather than as an object.
 */
public class DataInterface {


    public static final int CODE_SUCCESS = 10000;

    public static final int CODE_LOGIN_OVER_TIME = 50001;

    public static final int CODE_HAD_DONE_AUTHENTICATION = 12;
    public static final int CODE_NOT_DONE_AUTHENTICATION = 13;
    public static final int CODE_UNBIND_PHONE = 26000;
    public static final int CODE_DONE_NAME_ID_AUTHENTICATION = 14;

    /**
     * These are plain ints; sendSMSCode forwards its type and codeType arguments as given and
     * never checks them against these values.
     */
    public static final int CODE_TYPE_SMS = 1;
    public static final int CODE_TYPE_PHONE = 2;

    public static final int TYPE_REGISTER = 1;

    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_FIND_LOGIN_PASSWORD = 3;
    public static final int TYPE_FIND_PAY_PASSWORD = 4;
    public static final int TYPE_CHANGE_PHONE = 5;

    /**
     * 微信支付
     */
    private static final String request_wechat_pay_info = "https://pay.example/cashier/gateway";
    /**
     * The channel_ fields hold the path part of each URL. For the three checkout entries the full
     * URL is written out instead of being built from the path, so editing this string alone does
     * not move the request.
     */
    private static final String channel_wechat_pay_info = "/cashier/gateway";
    /**
     * The three checkout entries share one URL. The payType value put in the body and this mark
     * are the only things that set their requests apart.
     */
    public final static int request_wechat_pay_info_mark = 1;

    /**
     * 支付宝支付
     */
    private static final String request_alipay_pay_info = "https://pay.example/cashier/gateway";
    private static final String channel_alipay_pay_info = "/cashier/gateway";
    public final static int request_alipay_pay_info_mark = 2;

    /**
     * 次元币支付
     */
    private static final String request_pay_rscoin = "https://pay.example/cashier/gateway";
    private static final String channel_pay_rscoin = "/cashier/gateway";
    public final static int request_pay_rscoin_mark = 3;

    /**
     * 是否完成百度实名认证
     */
    public static String channel_is_baidu_certifiacte = "/isRealName";
    /**
     * Concatenated during static initialization, so the URL is fixed once the class loads.
     * Reassigning the public, non-final channel field later does not change it. The channel field
     * must stay declared above, because a simple-name forward reference to a static field in an
     * initializer does not compile.
     */
    private static final String request_is_baidu_certifiacte = "https://account.example" + channel_is_baidu_certifiacte;
    public final static int request_is_baidu_certifiacte_mark = 4;

    /**
     * 是否修改过次元支付密码
     */
    public static String channel_is_modify_pay_password = "/passwordCheck";
    /**
     * The same path is also used by the two fields built for the rights and business password
     * checks further down, all on the same host.
     */
    private static final String request_is_modify_pay_password = "https://account.example" + channel_is_modify_pay_password;
    public final static int request_is_modify_pay_password_mark = 5;

    /**
     * 百度余额查询
     */
    public static String channel_baidu_balance_single = "/baidu/queryBalance";
    /**
     * Same path as request_baidu_balance below. The two requests differ only by mark, 6 here and 8
     * there, since both methods send only the phone.
     */
    private static final String request_baidu_balance_single = "https://pay.example" + channel_baidu_balance_single;
    public final static int request_baidu_balance_single_mark = 6;

    /**
     * 是否授权完成
     */
    public static String channel_baidu_is_authorization = "/baidu/getAuthorizationCode";
    /**
     * Shares its path with request_baidu_authorization. The body's type value, "1" here and "2"
     * there, selects the step.
     */
    private static final String request_baidu_is_authorization = "https://pay.example" + channel_baidu_is_authorization;
    public final static int request_baidu_is_authorization_mark = 7;

    /**
     * 查询百度余额
     */
    public static String channel_baidu_balance = "/baidu/queryBalance";
    private static final String request_baidu_balance = "https://pay.example" + channel_baidu_balance;
    public final static int request_baidu_balance_mark = 8;

    /**
     * 百度支付
     */
    public static String channel_baidu_consume = "/cashier/gateway";
    private static final String request_baidu_consume = "https://pay.example" + channel_baidu_consume;
    public final static int request_baidu_consume_mark = 9;

    /**
     * 百度发送验证码
     */
    public static String channel_baidu_send_verify_sms = "/baidu/sendBaiduCode";
    /**
     * Shares its path with request_baidu_send_consume_sms. The type sent is "0" for this verify
     * code and "1" for the consume code.
     */
    private static final String request_baidu_send_verify_sms = "https://pay.example" + channel_baidu_send_verify_sms;
    public final static int request_baidu_send_verify_sms_mark = 10;

    /**
     * 百度验证码授权
     */
    public static String channel_baidu_authorization = "/baidu/getAuthorizationCode";
    private static final String request_baidu_authorization = "https://pay.example" + channel_baidu_authorization;
    public final static int request_baidu_authorization_mark = 11;

    /**
     * 百度支付发送短信
     */
    public static String channel_baidu_send_consume_sms = "/baidu/sendBaiduCode";
    private static final String request_baidu_send_consume_sms = "https://pay.example" + channel_baidu_send_consume_sms;
    public final static int request_baidu_send_consume_sms_mark = 12;

    /**
     * 判断是否注册用户
     */
    public static String channel_is_register_user = "/user/isRegistUser";
    private static final String request_is_register_user = "https://account.example" + channel_is_register_user;
    public final static int request_is_register_user_mark = 13;

    /**
     * 朋友付方式
     */
    public static String channel_friend_pay = "/sxtx/mobile/pay/addOrderPayAgent";
    private static final String request_friend_pay = "https://app.example" + channel_friend_pay;
    public static final int request_friend_pay_mark = 14;

    /**
     * 次元支付判断密码
     */
    public static String channel_rs_right_is_modify_pay_password = "/passwordCheck";
    private static final String request_rs_right_is_modify_pay_password = "https://account.example" + channel_rs_right_is_modify_pay_password;
    public final static int request_rs_right_is_modify_pay_password_mark = 15;

    /**
     * 重置支付密码
     */
    private static final String channel_user_reset_pay_password = "/sxtx/mobile/user/updatePayPwdByCodeSSO";
    /**
     * Protected rather than private, so this URL and request_send_sms_code are also visible to
     * subclasses and to the package.
     */
    protected static final String request_user_reset_pay_password = "https://app.example" + channel_user_reset_pay_password;
    public static final int request_user_reset_pay_password_mark = 16;

    /**
     * 朋友付方式
     */
    public static String channel_rice_friend_pay = "/miApp/payAgent/applyPayAgent";
    private static final String request_rice_friend_pay = "https://estate.example" + channel_rice_friend_pay;
    public static final int request_rice_friend_pay_mark = 17;


    /**
     * 发送验证码
     */
    public static String channel_send_sms_code = "/sxtx/mobile/login/sendCodeSSO";
    protected static final String request_send_sms_code = "https://app.example" + channel_send_sms_code;
    public static final int request_send_sms_code_mark = 17;

    /**
     * 次元支付判断密码
     */
    public static String channel_rs_business_is_modify_pay_password = "/passwordCheck";
    private static final String request_rs_business_is_modify_pay_password = "https://account.example" + channel_rs_business_is_modify_pay_password;
    public final static int request_rs_business_is_modify_pay_password_mark = 18;
    /**
     * 获取支付code
     */
    public static String channel_get_sx_right_pay_code = "/send/sxqCode";
    private static final String request_get_sx_right_pay_code = "https://pay.example" + channel_get_sx_right_pay_code;
    public final static int request_get_sx_right_pay_code_mark = 19;
    /**
     * 是否通过实名认证
     */
    private static final String channel_is_authentication = "/sxtx/webapp/user/realName/realNameV3/isCheckFace";
    private static final String request_is_authentication = "https://app.example" + channel_is_authentication;
    public static final int request_is_authentication_mark = 20;

    /**
     * phone goes in as a String, while type and codeType are autoboxed to Integer. The wallet SMS
     * methods below send their type as a String instead.
     */
    public static void sendSMSCode(HttpCenter.XCallBack xCallBack, String phone, int type, int codeType) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("type", type);
        param.put("codeType", codeType);
        HttpCenter.getInstance().post(request_send_sms_code, param, xCallBack, request_send_sms_code_mark);
    }

    /**
     * The fixed payType "1" picks this route on the shared gateway URL. data and sign are put into
     * the map as given; the JSONObject is handed to post as an object, not turned into text here.
     */
    public static void getWXPayInfo(HttpCenter.XCallBack xCallBack, JSONObject json, String sign) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("data", json);
        param.put("sign", sign);
        param.put("payType", "1");
        HttpCenter.getInstance().post(request_wechat_pay_info, param, xCallBack, request_wechat_pay_info_mark);
    }

    /**
     * Same body shape and URL as getWXPayInfo; only payType "2" and the mark differ.
     */
    public static void getAliPayInfo(HttpCenter.XCallBack xCallBack, JSONObject json, String sign) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("data", json);
        param.put("sign", sign);
        param.put("payType", "2");
        HttpCenter.getInstance().post(request_alipay_pay_info, param, xCallBack, request_alipay_pay_info_mark);
    }

    /**
     * Unlike the two calls above, payType comes from the caller, and the body also carries
     * password and sxqCode. HashMap accepts null, so a null argument is passed on as a null value
     * rather than failing here.
     */
    public static void payRscoins(HttpCenter.XCallBack xCallBack, JSONObject data, String sign, String password, String payType, String sxqCode) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("data", data);
        param.put("sign", sign);
        param.put("payType", payType);
        param.put("password", password);
        param.put("sxqCode", sxqCode);
        HttpCenter.getInstance().post(request_pay_rscoin, param, xCallBack, request_pay_rscoin_mark);
    }

    /**
     * Posts to the gateway path on the pay host, with verifyCode in the place that password and
     * sxqCode take in payRscoins.
     */
    public static void baiduConsume(HttpCenter.XCallBack xCallBack, JSONObject data, String sign, String verifyCode, String payType) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("data", data);
        param.put("sign", sign);
        param.put("payType", payType);
        param.put("verifyCode", verifyCode);
        HttpCenter.getInstance().post(request_baidu_consume, param, xCallBack, request_baidu_consume_mark);
    }

    /**
     * Sends only the phone to the account host; this body shape is repeated by several status
     * checks below.
     */
    public static void isCertificate(HttpCenter.XCallBack xCallBack, String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        HttpCenter.getInstance().post(request_is_baidu_certifiacte, param, xCallBack, request_is_baidu_certifiacte_mark);
    }

    /**
     * Same body as isRSRightModifyPayPassword and isRSBusinessModifyPayPassword, and the same URL.
     * Only the mark tells the three replies apart.
     */
    public static void isRSCoinModifyPayPassword(HttpCenter.XCallBack xCallBack, String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        HttpCenter.getInstance().post(request_is_modify_pay_password, param, xCallBack, request_is_modify_pay_password_mark);
    }

    public static void queryBaiduBalanceSingle(HttpCenter.XCallBack xCallBack, String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        HttpCenter.getInstance().post(request_baidu_balance_single, param, xCallBack, request_baidu_balance_single_mark);
    }

    /**
     * The status check and the authorization step share one URL. Here type is "1" and no
     * verifyCode is sent.
     */
    public static void isAuthorization(HttpCenter.XCallBack xCallBack, String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("type", "1");
        HttpCenter.getInstance().post(request_baidu_is_authorization, param, xCallBack, request_baidu_is_authorization_mark);
    }

    /**
     * Identical URL and body to queryBaiduBalanceSingle; the mark is the only difference.
     */
    public static void queryBaiduBalance(HttpCenter.XCallBack xCallBack, String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        HttpCenter.getInstance().post(request_baidu_balance, param, xCallBack, request_baidu_balance_mark);
    }

    /**
     * type "0" asks for the verify code used later by authorization. sendBaiduConsumeSMS sends "1"
     * on the same URL.
     */
    public static void sendBaiduVerifySMS(HttpCenter.XCallBack xCallBack, String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("type", "0");
        HttpCenter.getInstance().post(request_baidu_send_verify_sms, param, xCallBack, request_baidu_send_verify_sms_mark);
    }

    /**
     * Second step of the flow: type "2" plus the verifyCode the user received after
     * sendBaiduVerifySMS.
     */
    public static void authorization(HttpCenter.XCallBack xCallBack, String phone, String verifyCode) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("type", "2");
        param.put("verifyCode", verifyCode);
        HttpCenter.getInstance().post(request_baidu_authorization, param, xCallBack, request_baidu_authorization_mark);
    }

    /**
     * type "1" on the shared send-code URL. The code that arrives is what baiduConsume later sends
     * as verifyCode.
     */
    public static void sendBaiduConsumeSMS(HttpCenter.XCallBack xCallBack, String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("type", "1");
        HttpCenter.getInstance().post(request_baidu_send_consume_sms, param, xCallBack, request_baidu_send_consume_sms_mark);
    }

    /**
     * checkPhone is the number being looked up, and the caller's own phone is sent as well. userId
     * is always put in as an empty string, so the key is present but carries no value.
     */
    public static void isRegisterUser(HttpCenter.XCallBack xCallBack, String phone, String checkPhone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("checkPhone", checkPhone);
        param.put("userId", "");
        param.put("phone", phone);
        HttpCenter.getInstance().post(request_is_register_user, param, xCallBack, request_is_register_user_mark);
    }

    /**
     * 朋友付方式
     */
    public static void walkFriendPay(HttpCenter.XCallBack xCallBack, String orderNo, String agentPhone, String needStoreKey, String needStoreHash) {
        // The body holds only orderNo and agentPhone. needStoreKey and needStoreHash are passed to
        // the six-argument post overload in key-then-hash order, before the mark.
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("agentPhone", agentPhone);
        HttpCenter.getInstance().post(request_friend_pay, param, xCallBack, needStoreKey, needStoreHash, request_friend_pay_mark);
    }

    /**
     * 朋友付方式
     */
    public static void riceFriendPay(HttpCenter.XCallBack xCallBack, String orderNo, String agentPhone, String needStoreKey, String needStoreHash) {
        // Same body and overload as walkFriendPay, but sent to a different host and path.
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("agentPhone", agentPhone);
        HttpCenter.getInstance().post(request_rice_friend_pay, param, xCallBack, needStoreKey, needStoreHash, request_rice_friend_pay_mark);
    }

    /**
     * Body and URL match isRSCoinModifyPayPassword; only mark 15 differs.
     */
    public static void isRSRightModifyPayPassword(HttpCenter.XCallBack xCallBack, String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        HttpCenter.getInstance().post(request_rs_right_is_modify_pay_password, param, xCallBack, request_rs_right_is_modify_pay_password_mark);
    }

    /**
     * phone, password and the received code go into one body. The store key and hash are passed on
     * to post in the same order as the friend-pay calls.
     */
    public static void userResetPayPassword(HttpCenter.XCallBack xCallBack, String phone, String password, String code, String needStoreKey, String needStoreHash) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("password", password);
        param.put("code", code);
        HttpCenter.getInstance().post(request_user_reset_pay_password, param, xCallBack, needStoreKey, needStoreHash, request_user_reset_pay_password_mark);
    }

    /**
     * Third caller of the shared password-check URL, told apart by mark 18.
     */
    public static void isRSBusinessModifyPayPassword(HttpCenter.XCallBack xCallBack, String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        HttpCenter.getInstance().post(request_rs_business_is_modify_pay_password, param, xCallBack, request_rs_business_is_modify_pay_password_mark);
    }

    /**
     * The int useIntegration is sent under the key "type" as a boxed Integer. userId and password
     * go in unchanged.
     */
    public static void getSXRightPayCode(HttpCenter.XCallBack xCallBack, String userId, String password, int useIntegration) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("password", password);
        param.put("type", useIntegration);
        HttpCenter.getInstance().post(request_get_sx_right_pay_code, param, xCallBack, request_get_sx_right_pay_code_mark);
    }

    /**
     * Takes needStoreHash before needStoreKey, the reverse of the other store-aware methods, yet
     * hands them to post as key then hash. Callers must follow this signature's order or the two
     * values swap.
     */
    public static void isAuthentication(String needStoreHash, String needStoreKey, HttpCenter.XCallBack xCallBack, String payType) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("payType", payType);
        // payType is the only body field; unlike the other store-aware calls, no phone or order
        // number is sent.
        HttpCenter.getInstance().post(request_is_authentication, param, xCallBack, needStoreKey, needStoreHash, request_is_authentication_mark);
    }
}
