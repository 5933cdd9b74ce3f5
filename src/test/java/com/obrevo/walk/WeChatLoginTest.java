package com.obrevo.walk;

import static com.obrevo.walk.CodeLoginTest.askForCode;
import static com.obrevo.walk.CodeLoginTest.params;
import static com.obrevo.walk.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.activity.FirstLoginActivity;
import com.obrevo.walk.activity.InputCodeActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.activity.RelatedPhoneNoNumActivity;
import com.obrevo.walk.activity.SecondLoginActivity;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.util.SPUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStub;

/** Log in with WeChat, binding a phone number the first time. */
public class WeChatLoginTest extends AppTest {

    static final String LOGIN_THREE = "/sxtx/webapp/userCenter/forward/user2/loginThree";
    static final String REGISTER_THREE = "/sxtx/webapp/userCenter/forward/user2/threeRegisteLogin";
    /** The WeChat profile the UMeng stand-in answers with (stubs/sdk/umeng.properties). */
    static final String WX_UID = "oStubWxUnionId0001";

    static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    /** The login screen as the Mine tab opens it, with WeChat on the phone and the agreement ticked. */
    static FirstLoginActivity loginScreen(boolean oneKey) {
        NewMainActivity main = laterStart(new Intent());
        if (!oneKey) {
            LoginTest.noOneKey();
        }
        installWeChat();
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_mine).performClick();
        FirstLoginActivity first = (FirstLoginActivity) next(main);
        ((CheckBox) first.findViewById(R.id.act_nlogin_check_box)).setChecked(true);
        return first;
    }

    @Test
    public void firstWeChatLoginBindsAPhoneByCodeAndTheNextGoesStraightIn() {
        FirstLoginActivity first = loginScreen(false);
        first.findViewById(R.id.act_nlogin_rl_weixin_login).performClick();
        waitForRequest(LOGIN_THREE);
        assertEquals(WX_UID, params(LOGIN_THREE).optString("threeId"));
        assertEquals("wx", params(LOGIN_THREE).optString("threeType"));
        assertFalse(SPUtil.isLogin(app()));

        RelatedPhoneNoNumActivity related = (RelatedPhoneNoNumActivity) next(first);
        type(related, R.id.act_related_phone_with_num_cet_phone, PHONE);
        assertTrue(related.findViewById(R.id.act_nlogin_rl_get_code).isEnabled());
        askForCode(related, R.id.act_nlogin_rl_get_code, "2468");
        assertEquals(PHONE, params("/sxtx/webapp/userCenter/forward/user2/sendCode").optString("phone"));
        InputCodeActivity input = (InputCodeActivity) next(related);
        type(input, R.id.act_input_code_ve_code, "123456");
        waitFor(() -> SPUtil.isLogin(app()));

        JSONObject sent = params(REGISTER_THREE);
        assertEquals(PHONE, sent.optString("phone"));
        assertEquals("123456", sent.optString("code"));
        assertEquals(WX_UID, sent.optString("threeId"));
        assertEquals("wx", sent.optString("threeType"));
        assertEquals("Stub WeChat User", sent.optString("nickName"));
        assertEquals("tok-10086", MyApp.token);
        assertEquals(SPUtil.SP_LOGIN_TYPE_WEIXIN, SPUtil.getLastLoginType(app()));
        assertTrue(input.isFinishing() && related.isFinishing() && first.isFinishing());

        SPUtil.clearloginInfo(app());
        FirstLoginActivity again = start(FirstLoginActivity.class, new Intent());
        ((CheckBox) again.findViewById(R.id.act_nlogin_check_box)).setChecked(true);
        again.findViewById(R.id.act_nlogin_rl_weixin_login).performClick();
        waitFor(() -> SPUtil.isLogin(app()));
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void withOneKeyLoginTheWeChatAccountIsBoundToThisPhone() {
        FirstLoginActivity first = loginScreen(true);
        first.findViewById(R.id.act_nlogin_rl_weixin_login).performClick();
        waitFor(() -> SPUtil.isLogin(app()));

        JSONObject sent = params("/sxtx/webapp/userCenter/forward/user2/loginLocalPhoneV2");
        assertEquals(WX_UID, sent.optString("threeId"));
        assertEquals("wx", sent.optString("threeType"));
        assertEquals("A3-stub-carrier-token-0001", sent.optJSONObject("sdkParams").optString("token"));
        assertEquals(WX_UID, BackendStub.state("wxThreeId"));
        assertTrue(first.isFinishing());
    }

    @Test
    public void weChatLoginNeedsWeChatAndTheAgreement() {
        laterStart(new Intent());
        FirstLoginActivity first = start(FirstLoginActivity.class, new Intent());
        ((CheckBox) first.findViewById(R.id.act_nlogin_check_box)).setChecked(true);
        first.findViewById(R.id.act_nlogin_rl_weixin_login).performClick();
        waitFor(() -> true);
        assertEquals("请先安装微信", toast());
        assertNull(BackendStub.last(LOGIN_THREE));

        installWeChat();
        ((CheckBox) first.findViewById(R.id.act_nlogin_check_box)).setChecked(false);
        first.findViewById(R.id.act_nlogin_rl_weixin_login).performClick();
        MaterialDialog protocol = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        waitFor(() -> true);
        assertNull(BackendStub.last(LOGIN_THREE));
        protocol.getActionButton(DialogAction.POSITIVE).performClick();
        waitForRequest(LOGIN_THREE);
        assertTrue(((CheckBox) first.findViewById(R.id.act_nlogin_check_box)).isChecked());
    }

    @Test
    public void bindingChecksThePhoneTheCodeAndAPhoneBoundElsewhere() {
        Intent intent = new Intent(app(), RelatedPhoneNoNumActivity.class).putExtra("resourceId", WX_UID).putExtra("threeType", "wx");
        RelatedPhoneNoNumActivity related = start(RelatedPhoneNoNumActivity.class, intent);
        type(related, R.id.act_related_phone_with_num_cet_phone, "1380000000");
        assertFalse(related.findViewById(R.id.act_nlogin_rl_get_code).isEnabled());

        Intent code = new Intent(app(), InputCodeActivity.class).putExtra("phone", PHONE).putExtra("source", 1)
                .putExtra("resourceId", WX_UID).putExtra("threeType", "wx");
        InputCodeActivity input = start(InputCodeActivity.class, code);
        type(input, R.id.act_input_code_ve_code, "654321");
        waitForRequest(REGISTER_THREE);
        TextView error = input.findViewById(R.id.act_input_code_tv_exception_info);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("验证码错误或已过期", error.getText().toString());

        InputCodeActivity bound = start(InputCodeActivity.class, code.putExtra("phone", "13700000000"));
        type(bound, R.id.act_input_code_ve_code, "123456");
        waitForRequest(REGISTER_THREE);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("手机号 13700000000 已经被绑定关联，请使用其他手机号码关联绑定"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(bound.isFinishing());
        assertFalse(SPUtil.isLogin(app()));
    }

    @Test
    public void theWeChatLoginPageShowsTheLastUserAndLogsInABoundWeChat() {
        SPUtil.saveLoginInfo(app(), "{\"errcode\":10000,\"data\":{\"userId\":\"10086\",\"token\":\"old\",\"phone\":\"13800000000\"}}");
        SPUtil.clearloginInfo(app());
        BackendStub.setState("wxThreeId", WX_UID);
        laterStart(new Intent());
        installWeChat();
        SecondLoginActivity second = start(SecondLoginActivity.class, new Intent().putExtra(SecondLoginActivity.LOGIN_TYPE, 2));
        assertEquals("138****0000", ((TextView) second.findViewById(R.id.frag_three_login_tv_phone)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.second_login_ll_three_login).getVisibility());

        second.findViewById(R.id.frag_three_login_rl_weixin_login).performClick();
        waitFor(() -> SPUtil.isLogin(app()));
        assertEquals("tok-10086", MyApp.token);
        assertEquals(SPUtil.SP_LOGIN_TYPE_WEIXIN, SPUtil.getLastLoginType(app()));
        assertTrue(second.isFinishing());
    }
}
