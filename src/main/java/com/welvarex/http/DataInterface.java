/*
 * Builds request bodies for the identity-check endpoints and posts them through the HttpCenter
 * singleton. Each method fills a HashMap of form fields. It then passes the endpoint, a numeric
 * mark, the user id, the access token and the callback to post, so the callback can tell responses
 * apart by mark.
 */
package com.welvarex.http;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
/**
 * Api定义的接口类
 */
public class DataInterface {
    private static final String request_do_authentication = "https://backend.example/sxtx/webapp/user/realName/realNameV3/checkFace";
    private static final String channel_do_authentication = "/sxtx/webapp/user/realName/realNameV3/checkFace";

    protected static final String request_auth_user_id_card = "https://backend.example/sxtx/mobile/user/authSSO";
    private static final String channel_auth_user_id_card = "/sxtx/mobile/user/authSSO";

    /**
     * Marks identify which request a response belongs to: 1 for the face check and 2 for the ID
     * card check.
     */
    public static final int request_do_authentication_mark = 1;
    public static final int request_auth_user_id_card_mark = 2;
    public static final int CODE_SUCCESS = 10000;

    public static final int CODE_AUTHENTICATION_EXCEPTION = 2001;
    public static final int CODE_AUTHENTICATION_FAIL = 2002;
    public static final int CODE_AUTHENTICATION_SUCCESS = 2003;

    public static void doAuthentication(String access_token, String user_id, String user_name, String user_card_id,
                                        String user_address, String user_gender, String user_native, String image,
                                        String image0, String image1, String image2,
                                        HttpCenter.XCallBack xCallBack) {

        // Keys are the server's field names; image is sent as idFile, and image0 to image2 are
        // sent as faceFile1 to faceFile3, in that order.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", user_name);
        params.put("idNum", user_card_id);
        params.put("idAddress", user_address);
        params.put("sex", user_gender);
        params.put("nation", user_native);
        params.put("idFile", image);
        params.put("faceFile1", image0);
        params.put("faceFile2", image1);
        params.put("faceFile3", image2);

        HttpCenter.getInstance().post(request_do_authentication, params, request_do_authentication_mark, user_id,
                access_token, xCallBack);
    }

    public static void doNewAuthentication(String access_token, String user_id, String user_name, String user_card_id,
                                        String image0, String image1, String image2,
                                        HttpCenter.XCallBack xCallBack) {

        // Same endpoint and mark as doAuthentication but without address, sex, nation and idFile,
        // so the callback cannot tell the two apart by mark.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", user_name);
        params.put("idNum", user_card_id);
        params.put("faceFile1", image0);
        params.put("faceFile2", image1);
        params.put("faceFile3", image2);

        HttpCenter.getInstance().post(request_do_authentication, params, request_do_authentication_mark, user_id,
                access_token, xCallBack);
    }

    /**
     * The callback comes before the ID card, phone and name arguments here, unlike in the other
     * methods.
     */
    public static void authUserIDCardInfo(String access_token, String user_id,
                                          HttpCenter.XCallBack xCallBack,
                                          String id_card, String phone,
                                          String realName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("idCard", id_card);
        params.put("phone", phone);
        params.put("realName", realName);

        // request_auth_user_id_card is protected rather than private, so it is the one URL
        // readable by subclasses and classes in this package.
        HttpCenter.getInstance().post(request_auth_user_id_card, params, request_auth_user_id_card_mark, user_id,
                access_token, xCallBack);
    }
}
