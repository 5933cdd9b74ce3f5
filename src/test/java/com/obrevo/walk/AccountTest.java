/*
 * Robolectric tests that drive the account screens against BackendStub. BackendStub.setState
 * prepares the backend case a test needs before the screen opens. Each test clicks views and waits
 * for the requests it expects, then checks both the params sent and what the screen shows. The
 * helpers read the UI: toast() and dialogText() return the latest toast or dialog text, withText
 * finds a view by its exact text, and params returns the params object of the last request to a
 * path. Tests that need a logged-in user call logIn, or openPersonInfo, which also waits for the
 * page's first requests.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.youth.banner.Banner;
import com.obrevo.walk.activity.AccountBindActivity;
import com.obrevo.walk.activity.InputCodeNewActivity;
import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.ModifyPhoneActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.activity.NewMyRscoinActivity;
import com.obrevo.walk.activity.PersonInfoActivity;
import com.obrevo.walk.activity.SettingActivity;
import com.obrevo.walk.util.SPUtil;
import com.welvarex.activity.NewAuthenticationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;

import stub.backend.BackendStub;

/** Person info, phone, account binding, real-name check and the Mine page. */
@Config(shadows = AccountTest.NumericOnlyInetAddressUtils.class)
public class AccountTest extends AppTest {

    /**
     * Robolectric's shadow resolves any name to decide whether a host is a numeric address, so every
     * host in the hosts file counts as an IP and the OSS client refuses its https endpoint. This one
     * parses literals only, as the platform does.
     */
    @Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
    public static class NumericOnlyInetAddressUtils {
        /**
         * Replaces the shadowed method. Only text made of digits and dots, or text containing a
         * colon as IPv6 does, is parsed; any other text returns null, so it is treated as a host
         * name.
         */
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            if (!address.matches("[0-9.]+") && !address.contains(":")) {
                return null;
            }
            // Any exception getByName throws is also reported as not numeric, by returning null.
            try {
                return InetAddress.getByName(address);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Returns the text of the latest toast. A toast with a custom view gives the strings texts()
     * collects from that view, joined with no separator; a plain toast gives its text; no toast
     * gives null.
     */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() != null ? String.join("", texts(toast.getView())) : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Joins with |, so a test can look for one string among the latest dialog's texts. A dialog
     * must have been shown before this is called.
     */
    static String dialogText() {
        return String.join("|", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /**
     * Depth-first search in child order. It returns the first TextView, including subclasses such
     * as Button, whose text equals text exactly, or null if there is none.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads params from the JSON body of the last request recorded for path. That request must
     * have been made, or this throws.
     */
    static JSONObject params(String path) throws Exception {
        return BackendStub.last(path).json().getJSONObject("params");
    }

    /**
     * Opens Person info for a logged-in user and waits for the two requests the page sends when it
     * starts, so a test begins from a loaded page.
     */
    private static PersonInfoActivity openPersonInfo() {
        logIn();
        PersonInfoActivity info = start(PersonInfoActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFace");
        waitForRequest("/sxtx/webapp/user/realName/getHouseOwnerApplyByUserId");
        return info;
    }

    // Mine page: the Mine tab of the main screen.
    @Test
    public void mineTabShowsProfileMemberCardOrdersAndOpensItsLinks() {
        logIn();
        // Two ongoing orders, so the order banner holds two pages.
        BackendStub.setState("underWayOrders", "2");
        NewMainActivity main = laterStart(new Intent());
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_mine).performClick();
        waitForRequest("/sxtx/webapp/user/member/queryExpSummary");
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFaceV2");
        waitForRequest("/sxtx/webapp/user/userapp/getUnderWayOrder");
        // Every request the Mine tab sends when it opens must have been recorded at least once;
        // the path serves as the assertion message.
        for (String path : new String[]{"/sxtx/webapp/user/userapp/mineInfo", "/sxtx/webapp/user/member/queryExpSummary",
                "/sxtx/webapp/user/message/userUnreadMessage", "/sxtx/webapp/user/userapp/getUnderWayOrder",
                "/sxtx/webapp/user/userapp/getExpireFlag", "/sxtx/webapp/user/assetIncome/hasNewIncome",
                "/sxtx/webapp/rights/listMyRights", "/sxtx/webapp/user/member/hasAsset", "/mifan/sxtx/checkIsOwner", "/mifan/getInfoByUidAndMobile"}) {
            assertNotNull(path, BackendStub.last(path));
        }
        List<String> shown = texts(main.findViewById(R.id.act_new_main_bottom_navigation_ll_mine).getRootView());
        assertTrue(shown.toString(), shown.contains("张三"));
        assertTrue(shown.contains("更多权益"));
        assertTrue(shown.contains("酒店订单"));
        Banner orders = main.findViewById(R.id.frag_new_my_content_tv_my_order_banner);
        assertEquals(2, orders.getRealCount());
        assertTrue(shown.contains("悦榕庄·三亚"));
        // Moves the banner on one page without animation; waitFor allows for the second order's
        // title to be bound.
        orders.setCurrentItem(orders.getCurrentItem() + 1, false);
        waitFor(() -> texts(orders).contains("丽江古城三日游"));

        main.findViewById(R.id.frag_new_my_content_ll_my_order_more).performClick();
        // getNextStartedActivity removes the intent it returns, so each click below is checked
        // against the activity that click started.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("order-type"));

        main.findViewById(R.id.frag_new_my_iv_information).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("messageCenter"));
        main.findViewById(R.id.frag_new_my_iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.frag_new_my_iv_image_view).performClick();
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ((RecyclerView) main.findViewById(R.id.frag_new_my_content_rv_my_wallet)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(NewMyRscoinActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // Person info: a new avatar is compressed, uploaded to OSS and announced; the address row opens the shop page.
    @Test
    public void personInfoUploadsTheNewAvatarThroughOssAndAnnouncesIt() throws Exception {
        // Grants the permissions the avatar flow may ask for, before the page opens.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonInfoActivity info = openPersonInfo();
        List<String> shown = texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("张三"));
        assertTrue(shown.contains("138****0000"));
        assertTrue(shown.contains("已认证"));

        info.findViewById(R.id.act_person_info_iv_head_image).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 64x64 PNG in the cache folder is the picked image; it goes back to the page as a file
        // uri in the picker's result.
        File picked = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The OSS callback request ends the upload; once it is seen, the token request and the PUT
        // are checked.
        waitForRequest("/aliOss/callBack");
        assertNotNull(BackendStub.last("/aliOss/getTokenAPP"));
        // Keeps the last PUT among all recorded requests, which is the object upload.
        BackendStub.Request put = null;
        for (BackendStub.Request r : BackendStub.requests()) {
            if ("PUT".equals(r.method)) {
                put = r;
            }
        }
        assertNotNull(put);
        assertEquals("exampleimg.oss-cn-beijing.aliyuncs.com", put.host);
        assertTrue(put.path.startsWith("/jiesuanimg/user/"));
        assertFalse(put.body.isEmpty());
        // The callback's headIcon must equal the object key, that is, the PUT path without its
        // leading slash.
        assertEquals(put.path.substring(1), params("/aliOss/callBack").getString("headIcon"));
        // The saved login info's portrait has changed by the time the upload finishes.
        assertEquals("https://static.example/img/sample.png", SPUtil.getLoginInfo(info).getData().getPortrait());

        info.findViewById(R.id.act_person_info_rl_address).performClick();
        assertEquals("https://market.example/#/address?comeFrom=app", shadowOf(info).getNextStartedActivity().getStringExtra("url"));
    }

    // Person info rules: an authenticated user is told to call service; a pending owner application blocks the phone change.
    @Test
    public void personInfoGuardsRealNameAndPhoneChange() {
        // Set before the page loads, so the owner application the page reads is pending.
        BackendStub.setState("ownerApplyPending", "1");
        PersonInfoActivity info = openPersonInfo();
        info.findViewById(R.id.act_person_info_rl_certification).performClick();
        assertTrue(dialogText().contains("您已完成实名认证，如需修改请联系客服"));
        info.findViewById(R.id.act_person_info_rl_modify_phone).performClick();
        // The phone row starts no screen, and a dialog is left showing.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // Person info rule: an expired login (backend errcode 50001) logs the user out and leaves the page.
    @Test
    public void personInfoLogsOutWhenTheLoginExpired() {
        logIn();
        // Set after logIn, so only the requests made later get the expired-login reply.
        BackendStub.setState("sessionExpired", "1");
        PersonInfoActivity info = start(PersonInfoActivity.class, new Intent());
        // The user info request is sent when the page starts; its reply clears the login and
        // finishes the page.
        waitForRequest("/sxtx/mobile/user/queryUserSSO");
        assertFalse(SPUtil.isLogin(info));
        assertTrue(info.isFinishing());
    }

    // Person info and real-name check rules: a user without real name is sent to authentication with what the check returned.
    @Test
    public void personInfoSendsAnUnauthenticatedUserToRealNameCheck() {
        // realName 13 leaves the user unauthenticated, and the same 13 reaches the authentication
        // screen as its src extra.
        BackendStub.setState("realName", "13");
        PersonInfoActivity info = openPersonInfo();
        assertTrue(texts(info.getWindow().getDecorView()).contains("未认证"));
        info.findViewById(R.id.act_person_info_rl_certification).performClick();
        // Started for a result, so authentication can report back to Person info.
        Intent auth = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(NewAuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(13, auth.getIntExtra("src", -1));
        assertEquals("张三", auth.getStringExtra("userName"));
    }

    // Phone change: the new phone number gets a captcha, an SMS code, and the change logs the user out.
    @Test
    public void changingThePhoneSendsCodeChangesItAndLogsOut() throws Exception {
        PersonInfoActivity info = openPersonInfo();
        info.findViewById(R.id.act_person_info_rl_modify_phone).performClick();
        ModifyPhoneActivity modify = (ModifyPhoneActivity) next(info);
        assertEquals(PHONE, modify.getIntent().getStringExtra("UpdatePhoneNo"));
        EditText newPhone = modify.findViewById(R.id.act_modify_phone_cet_new_phone_value);
        // Seven digits fail the phone check on the device: a toast appears and no captcha request
        // is sent.
        newPhone.setText("1390000");
        modify.findViewById(R.id.act_modify_phone_btn_confirm_commit).performClick();
        assertEquals("请输入正确手机号", toast());
        assertNull(BackendStub.last("/sxtx/webapp/index/captcha"));

        newPhone.setText("13900000000");
        modify.findViewById(R.id.act_modify_phone_btn_confirm_commit).performClick();
        waitForRequest("/sxtx/webapp/index/captcha");
        // The captcha dialog opens after the captcha request. Typing the code alone sends the SMS
        // request, with no confirm click.
        MaterialDialog captcha = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) captcha.getCustomView().findViewById(R.id.act_input_code_ve_code)).setText("2468");
        waitForRequest("/sxtx/mobile/login/sendCodeSSO");
        JSONObject sms = params("/sxtx/mobile/login/sendCodeSSO");
        assertEquals("13900000000", sms.getString("phone"));
        // The typed captcha 2468 reaches the SMS request as cap-2468.
        assertEquals("cap-2468", sms.getString("captcha"));

        InputCodeNewActivity code = (InputCodeNewActivity) next(modify);
        assertTrue(texts(code.getWindow().getDecorView()).contains("验证码已转发至13900000000"));
        ((EditText) code.findViewById(R.id.act_input_code_ve_code)).setText("654321");
        // The first code, 654321, gets the number-already-bound reply: a dialog shows and the user
        // stays logged in.
        waitForRequest("/sxtx/mobile/user/changPhoneSSO");
        assertTrue(dialogText().contains("手机号已存在相关用户账号，无法进行绑定"));
        assertTrue(SPUtil.isLogin(code));

        ((EditText) code.findViewById(R.id.act_input_code_ve_code)).setText("123456");
        // The second code, 123456, succeeds: the change is also sent to the house owner request,
        // both screens finish and the user is logged out.
        waitForRequest("/mifan/houseOwner/changePhone");
        assertEquals("13900000000", params("/sxtx/mobile/user/changPhoneSSO").getString("phone"));
        assertEquals("修改成功", toast());
        assertTrue(code.isFinishing());
        assertTrue(modify.isFinishing());
        assertFalse(SPUtil.isLogin(code));
    }

    // Account binding: bind WeChat through the authorisation, then unbind it.
    @Test
    public void bindingAndUnbindingWeChat() throws Exception {
        // Installing a package named com.tencent.mm makes WeChat count as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
        SPUtil.savePrivacyFlag(app());
        app().init4Privacy();
        PersonInfoActivity info = openPersonInfo();
        info.findViewById(R.id.act_person_info_rl_bind).performClick();
        AccountBindActivity bind = (AccountBindActivity) next(info);
        waitForRequest("/sxtx/webapp/user/userCenter/forward/user2/queryThree");
        TextView state = bind.findViewById(R.id.act_account_bind_tv_wx_state);
        assertEquals("未绑定", state.getText().toString());
        assertEquals("138****0000", ((TextView) bind.findViewById(R.id.act_account_bind_tv_phone)).getText().toString());

        bind.findViewById(R.id.act_account_bind_rl_wx).performClick();
        waitForRequest("/sxtx/webapp/user/userCenter/forward/user2/threeRegisteLogin");
        // After binding, the page queries the bound accounts again; a second queryThree request
        // shows that the reload happened.
        waitFor(() -> BackendStub.requests().stream().filter(r -> r.path.endsWith("/queryThree")).count() == 2);
        waitFor(() -> "已绑定".equals(state.getText().toString()));
        // The threeId sent is the union id that the authorisation returned.
        assertEquals("oStubWxUnionId0001", params("/sxtx/webapp/user/userCenter/forward/user2/threeRegisteLogin").getString("threeId"));
        assertEquals("绑定成功", toast());

        // Clicking the bound row opens the unbind sheet, a DialogFragment found by its tag;
        // waitFor gives its view time to be created.
        bind.findViewById(R.id.act_account_bind_rl_wx).performClick();
        waitFor(() -> sheet(bind) != null && sheet(bind).getView() != null);
        withText(sheet(bind).getView(), "解除绑定").performClick();
        waitForRequest("/sxtx/webapp/user/userCenter/forward/user2/delThreeId");
        waitFor(() -> "未绑定".equals(state.getText().toString()));
        assertEquals("解绑成功", toast());
    }

    /**
     * Null until the sheet has been added under that tag.
     */
    private static DialogFragment sheet(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AccountUnbindDialog");
    }

    // Account binding rule: without WeChat installed nothing is sent.
    @Test
    public void bindingWeChatNeedsTheApp() {
        // WeChat is not installed in this test, so the row click only shows a toast and no bind
        // request is made.
        logIn();
        AccountBindActivity bind = start(AccountBindActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/user/userCenter/forward/user2/queryThree");
        bind.findViewById(R.id.act_account_bind_rl_wx).performClick();
        assertEquals("请先安装微信", toast());
        assertNull(BackendStub.last("/sxtx/webapp/user/userCenter/forward/user2/threeRegisteLogin"));
    }

    /**
     * Kept so the real-name test can hand the authentication result back to the Person info screen
     * that started it.
     */
    private PersonInfoActivity info;

    /**
     * Reaches authentication the way a user does, through the certification row of Person info, as
     * an unauthenticated user with camera permission.
     */
    private NewAuthenticationActivity openAuthentication() {
        logIn();
        BackendStub.setState("realName", "13");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        info = start(PersonInfoActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFace");
        info.findViewById(R.id.act_person_info_rl_certification).performClick();
        return (NewAuthenticationActivity) next(info);
    }

    // Real-name check from the Person info row: name and ID number go to the ID check, the face check's frames
    // (stand-in answer: stubs/sdk/liveness.properties) to the backend's check, the success page shows and the
    // result goes back to Person info.
    @Test
    public void realNameCheckFromPersonInfoSendsIdAndFaceFramesAndSucceeds() throws Exception {
        NewAuthenticationActivity auth = openAuthentication();
        EditText name = auth.findViewById(R.id.act_new_authentication_cet_auth_info_name);
        EditText idNum = auth.findViewById(R.id.act_new_authentication_cet_auth_info_id_num);
        // The form opens pre-filled with the name and ID number.
        assertEquals("张三", name.getText().toString());
        assertEquals("110101199001011234", idNum.getText().toString());
        View liveness = auth.findViewById(R.id.act_new_authentication_btn_auth_info_liveness);
        assertTrue(liveness.isEnabled());

        forgetTaps();
        liveness.performClick();
        // One click runs the whole chain: the ID check request, the face check, and then the
        // backend face check request.
        waitForRequest("/sxtx/mobile/user/authSSO");
        JSONObject sent = params("/sxtx/mobile/user/authSSO");
        assertEquals("110101199001011234", sent.getString("idCard"));
        assertEquals("张三", sent.getString("realName"));
        assertEquals(PHONE, sent.getString("phone"));
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/checkFace");
        JSONObject face = params("/sxtx/webapp/user/realName/realNameV3/checkFace");
        assertEquals("张三", face.getString("name"));
        assertEquals("110101199001011234", face.getString("idNum"));
        // Each of the three frames sent must decode to the bytes of stubs/sdk/face.jpg. The MIME
        // decoder skips line breaks in the Base64 text.
        byte[] frame = Files.readAllBytes(Paths.get("stubs/sdk/face.jpg"));
        for (String key : new String[]{"faceFile1", "faceFile2", "faceFile3"}) {
            assertArrayEquals(frame, Base64.getMimeDecoder().decode(face.getString(key)));
        }
        waitFor(() -> auth.findViewById(R.id.act_new_authentication_rl_auth_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, auth.findViewById(R.id.act_new_authentication_rl_auth_info).getVisibility());

        // Counts the user info requests made so far, so the refresh after the result shows up as a
        // higher count.
        long userInfoRequests = BackendStub.requests().stream().filter(r -> r.path.endsWith("/queryUserSSO")).count();
        auth.findViewById(R.id.act_authentication_btn_auth_success_back).performClick();
        assertTrue(auth.isFinishing());
        // The activity sets REQUEST_AUTH as its result code, together with an intent carrying
        // authenticationSuccess.
        assertEquals(NewAuthenticationActivity.REQUEST_AUTH, shadowOf(auth).getResultCode());
        assertEquals("success", shadowOf(auth).getResultIntent().getStringExtra("authenticationSuccess"));
        // The result is passed to Person info by hand, through its shadow, to trigger its refresh.
        shadowOf(info).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        waitFor(() -> BackendStub.requests().stream().filter(r -> r.path.endsWith("/queryUserSSO")).count() > userInfoRequests);
    }

    // Real-name check rules: the ID number must have 18 characters, the name two; a refused ID check is shown;
    // a failed face check shows its reason and sends nothing to the backend's check.
    @Test
    public void realNameCheckRules() {
        NewAuthenticationActivity auth = openAuthentication();
        EditText idNum = auth.findViewById(R.id.act_new_authentication_cet_auth_info_id_num);
        View liveness = auth.findViewById(R.id.act_new_authentication_btn_auth_info_liveness);
        // 17 characters keep the liveness button disabled, and so does an 18-character ID with a
        // one-character name.
        idNum.setText("11010119900101123");
        assertFalse(liveness.isEnabled());
        idNum.setText("110101199001011234");
        ((EditText) auth.findViewById(R.id.act_new_authentication_cet_auth_info_name)).setText("张");
        assertFalse(liveness.isEnabled());
        ((EditText) auth.findViewById(R.id.act_new_authentication_cet_auth_info_name)).setText("张三");
        // This ID passes the length rule but the backend refuses it; the refusal shows in a dialog
        // and the form stays visible.
        idNum.setText("11010119900101999X");
        forgetTaps();
        liveness.performClick();
        waitForRequest("/sxtx/mobile/user/authSSO");
        assertTrue(dialogText().contains("身份证号与姓名不一致"));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.act_new_authentication_rl_auth_info).getVisibility());

        idNum.setText("110101199001011234");
        // Setting liveness.result to 1008 makes the face check fail here. finally clears it even
        // if the wait fails, so later tests run without it.
        System.setProperty("liveness.result", "1008");
        try {
            forgetTaps();
            liveness.performClick();
            waitFor(() -> auth.findViewById(R.id.act_new_authentication_ll_auth_fail).getVisibility() == View.VISIBLE);
        } finally {
            System.clearProperty("liveness.result");
        }
        assertEquals("人脸检测失败，请保持面部在圆圈的中央", text(auth, R.id.act_new_authentication_tv_auth_fail_reason));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.act_new_authentication_ll_property_alert).getVisibility());
        assertNull(BackendStub.last("/sxtx/webapp/user/realName/realNameV3/checkFace"));
    }
}
