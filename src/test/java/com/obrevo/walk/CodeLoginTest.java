/*
 * Drives the SMS-code login screens under Robolectric and checks the requests they send, read back
 * from BackendStub by path, and what the app does with each answer. quickLoginPage and askForCode
 * are shared steps. The quick-login page needs its check box ticked and a phone typed before the
 * get-code button is used, and askForCode must run before an InputCodeActivity is expected. params
 * reads only a request that is already recorded, so each test waits for that request first.
 */
package com.obrevo.walk;

import static com.obrevo.walk.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.activity.FirstLoginActivity;
import com.obrevo.walk.activity.InputCodeActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.activity.SecondLoginActivity;
import com.obrevo.walk.activity.SetLoginPasswordActivity;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.util.SPUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStub;

/** Log in by SMS code, and register a new user that way. */
public class CodeLoginTest extends AppTest {

    /**
     * Request paths that waitForRequest and BackendStub.last match on; endpoints used by a single
     * test are written inline instead.
     */
    static final String CAPTCHA = "/sxtx/webapp/index/captcha";
    static final String SEND_CODE = "/sxtx/webapp/userCenter/forward/user2/sendCode";
    static final String LOGIN_CODE = "/sxtx/webapp/userCenter/forward/user2/loginCode";

    /**
     * Returns the params object of the latest request at path. BackendStub.last gives null when
     * nothing was recorded, as the short-code test checks, so this throws unless the request was
     * awaited first.
     */
    static JSONObject params(String path) {
        return BackendStub.last(path).json().optJSONObject("params");
    }

    /** On a screen with a phone field and a get-code button: asks for a code and answers the image captcha. */
    static MaterialDialog askForCode(Activity screen, int button, String captcha) {
        // The tap first fetches the image captcha, and the dialog is taken only after that
        // request, so the latest dialog is the captcha one.
        screen.findViewById(button).performClick();
        waitForRequest(CAPTCHA);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请输入验证码"));
        ImageView image = dialog.getCustomView().findViewById(R.id.user_code_layout_iv_code);
        // The cast and the 68-pixel width fail unless the captcha answer was made into a bitmap
        // and set on the image view.
        assertEquals(68, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        ((EditText) dialog.getCustomView().findViewById(R.id.act_input_code_ve_code)).setText(captcha);
        waitForRequest(SEND_CODE);
        return dialog;
    }

    static SecondLoginActivity quickLoginPage(String phone) {
        SecondLoginActivity second = start(SecondLoginActivity.class, new Intent());
        ((CheckBox) second.findViewById(R.id.second_login_check_box)).setChecked(true);
        type(second, R.id.frag_quick_login_ect_phone, phone);
        return second;
    }

    @Test
    public void smsCodeLoginFromTheLauncherLogsIn() throws Exception {
        NewMainActivity main = laterStart(new Intent());
        LoginTest.noOneKey();
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_mine).performClick();
        FirstLoginActivity first = (FirstLoginActivity) next(main);
        first.findViewById(R.id.act_nlogin_count_down).performClick();
        SecondLoginActivity second = (SecondLoginActivity) next(first);
        // password login is offered as the manifest's APP_AUDITING says: not in the released build (false)
        Bundle meta = app().getPackageManager().getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA).metaData;
        assertTrue(meta.containsKey("APP_AUDITING"));
        // When the metadata flag is true the link must be VISIBLE, otherwise GONE, so the check
        // holds for either manifest value.
        int passwordLogin = meta.getBoolean("APP_AUDITING") ? View.VISIBLE : View.GONE;
        assertEquals(passwordLogin, second.findViewById(R.id.frag_quick_login_tv_password_login).getVisibility());
        ((CheckBox) second.findViewById(R.id.second_login_check_box)).setChecked(true);
        type(second, R.id.frag_quick_login_ect_phone, PHONE);

        MaterialDialog captcha = askForCode(second, R.id.frag_quick_login_rl_login_get_code, "2468");
        // A right captcha closes the dialog, and the request carries the phone, the typed code as
        // checkCode and the captcha value the image came with.
        assertFalse(captcha.isShowing());
        JSONObject sent = params(SEND_CODE);
        assertEquals(PHONE, sent.optString("phone"));
        assertEquals("2468", sent.optString("checkCode"));
        assertEquals("cap-2468", sent.optString("captcha"));
        assertEquals("验证码发送成功", toast());

        InputCodeActivity input = (InputCodeActivity) next(second);
        assertEquals("验证码已转发至" + PHONE, ((TextView) input.findViewById(R.id.act_input_bind_code_tv_alert_text)).getText().toString());
        type(input, R.id.act_input_code_ve_code, "123456");
        // Six digits send LOGIN_CODE without a tap; being logged in shows the answer was handled,
        // so the request and token checks follow it.
        waitFor(() -> SPUtil.isLogin(app()));

        assertEquals("123456", params(LOGIN_CODE).optString("code"));
        assertEquals("tok-10086", MyApp.token);
        // A good login records the quick login type and closes all three login screens, not only
        // the code screen.
        assertEquals(SPUtil.SP_LOGIN_TYPE_QUICK, SPUtil.getLastLoginType(app()));
        assertTrue(input.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
    }

    @Test
    public void aNewUserRegistersByCodeAndSetsALoginPassword() {
        LoginTest.auditing();
        // For this phone, after the code the app asks isRegistUser, keeps token tok-10087 and
        // opens password setup instead of returning.
        SecondLoginActivity second = quickLoginPage("13900000000");
        askForCode(second, R.id.frag_quick_login_rl_login_get_code, "2468");
        InputCodeActivity input = (InputCodeActivity) next(second);
        type(input, R.id.act_input_code_ve_code, "123456");
        waitForRequest("/sxtx/webapp/user/userCenter/forward/user/isRegistUser");

        assertEquals("tok-10087", MyApp.token);
        assertTrue(input.isFinishing());
        SetLoginPasswordActivity set = (SetLoginPasswordActivity) next(input);
        // Five characters are refused with a toast before any request; eight are accepted and sent
        // with the new user's id and token.
        type(set, R.id.act_set_login_password_cet_phone, "new12");
        set.findViewById(R.id.act_set_login_password_rl_login).performClick();
        assertEquals("请设置不少于6位的密码", toast());
        type(set, R.id.act_set_login_password_cet_phone, "new12345");
        set.findViewById(R.id.act_set_login_password_rl_login).performClick();
        waitForRequest("/sxtx/webapp/user/userCenter/forward/user2/modifyPw");

        JSONObject sent = params("/sxtx/webapp/user/userCenter/forward/user2/modifyPw");
        assertEquals("10087", sent.optString("userId"));
        assertEquals("tok-10087", sent.optString("loginToken"));
        assertEquals("new12345", sent.optString("newPassword"));
        assertTrue(set.isFinishing());
    }

    @Test
    public void theGetCodeButtonWantsElevenDigitsAndAWrongCaptchaIsRefused() {
        // Ten digits leave the get-code button disabled until PHONE is typed.
        SecondLoginActivity second = quickLoginPage("1380000000");
        assertFalse(second.findViewById(R.id.frag_quick_login_rl_login_get_code).isEnabled());
        type(second, R.id.frag_quick_login_ect_phone, PHONE);
        assertTrue(second.findViewById(R.id.frag_quick_login_rl_login_get_code).isEnabled());

        askForCode(second, R.id.frag_quick_login_rl_login_get_code, "1357");
        assertEquals("图形验证码错误", toast());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void aShortOrWrongSmsCodeDoesNotLogIn() {
        // Starts the code screen alone with the extras it reads, the phone and a source of 2.
        Intent intent = new Intent(app(), InputCodeActivity.class).putExtra("phone", PHONE).putExtra("source", 2);
        InputCodeActivity input = start(InputCodeActivity.class, intent);
        type(input, R.id.act_input_code_ve_code, "12345");
        // An already-true condition only lets pending work run once; five digits must send no
        // LOGIN_CODE request.
        waitFor(() -> true);
        assertNull(BackendStub.last(LOGIN_CODE));

        type(input, R.id.act_input_code_ve_code, "654321");
        // The failing answer to a wrong code shows the error under the field, while the user stays
        // logged out and the screen stays open.
        waitForRequest(LOGIN_CODE);
        TextView error = input.findViewById(R.id.act_input_code_tv_exception_info);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("验证码错误或已过期", error.getText().toString());
        assertFalse(SPUtil.isLogin(app()));
        assertFalse(input.isFinishing());
    }
}
