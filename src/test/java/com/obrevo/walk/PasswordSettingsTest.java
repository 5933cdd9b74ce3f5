/*
 * Exercises the password reset screens, settings, about, privacy settings and log out against the
 * backend stub. Screens are started with start and next from AppTest and typed into with
 * LoginTest.type. The requests they send are read back with CodeLoginTest.params. Wrong input
 * fails in two ways: local checks disable the reset button or send nothing, or the stub refuses a
 * wrong code with a toast while the screen stays open.
 */
package com.obrevo.walk;

import static com.obrevo.walk.CodeLoginTest.params;
import static com.obrevo.walk.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obrevo.walk.activity.AboutActivity;
import com.obrevo.walk.activity.FirstLoginActivity;
import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.activity.PrivacySettingActivity;
import com.obrevo.walk.activity.ResetLoginPasswordActivity;
import com.obrevo.walk.activity.ResetPayPasswordActivity;
import com.obrevo.walk.activity.SecondLoginActivity;
import com.obrevo.walk.activity.SettingActivity;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.fragment.NewHomeCenterFragment;
import com.obrevo.walk.util.SPUtil;

import org.json.JSONObject;
import org.junit.Test;

import stub.backend.BackendStub;

/** Reset the login and pay passwords; settings, about, privacy settings and log out. */
public class PasswordSettingsTest extends AppTest {

    /**
     * Request paths read back with params and BackendStub.last.
     */
    static final String SEND_SMS = "/sxtx/mobile/login/sendCodeSSO";
    static final String RESET_LOGIN = "/sxtx/mobile/login/updateLoginPwdByCodeSSO";
    static final String RESET_PAY = "/sxtx/mobile/user/updatePayPwdByCodeSSO";

    /** The settings screen as a logged-in user opens it from the Mine tab. */
    static SettingActivity settings(NewMainActivity main) {
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_mine).performClick();
        // The Mine tab's fragment appears after the tap, so the test waits for the settings icon
        // before clicking it.
        waitFor(() -> main.findViewById(R.id.frag_new_my_iv_setting) != null);
        main.findViewById(R.id.frag_new_my_iv_setting).performClick();
        return (SettingActivity) next(main);
    }

    @Test
    public void aForgottenLoginPasswordIsResetByCodeAndTheNewOneLogsIn() {
        // Starts from the password login page that LoginTest.passwordPage opens. That page stays
        // open under the reset screen and is used again at the end.
        SecondLoginActivity second = LoginTest.passwordPage();
        second.findViewById(R.id.frag_password_login_tv_forget_password).performClick();
        ResetLoginPasswordActivity reset = (ResetLoginPasswordActivity) next(second);
        type(reset, R.id.act_reset_phone_cet_phone, PHONE);
        // The phone field shows the number grouped 3-4-4 with spaces, while the code request
        // carries it without them.
        assertEquals("138 0000 0000", ((TextView) reset.findViewById(R.id.act_reset_phone_cet_phone)).getText().toString());
        reset.findViewById(R.id.act_reset_phone_cdbv_send).performClick();
        waitForRequest(SEND_SMS);
        assertEquals(PHONE, params(SEND_SMS).optString("phone"));
        // The stub accepts the code request, and the screen toasts the success message.
        assertEquals("验证码发送成功", toast());

        type(reset, R.id.act_reset_phone_cet_code, "123456");
        type(reset, R.id.act_reset_phone_cet_password, "newpass9");
        // With a full phone, a code and a password entered, the reset button is enabled.
        assertTrue(reset.findViewById(R.id.act_reset_phone_tv_reset).isEnabled());
        reset.findViewById(R.id.act_reset_phone_tv_reset).performClick();
        // The reset screen finishes once the stub accepts the reset, and only then are the sent
        // params read.
        waitFor(reset::isFinishing);
        JSONObject sent = params(RESET_LOGIN);
        assertEquals(PHONE, sent.optString("phone"));
        assertEquals("123456", sent.optString("code"));
        assertEquals("newpass9", sent.optString("password"));

        // Logging in with the new password on the still-open login page shows that the stub holds
        // the new password.
        type(second, R.id.frag_password_login_ect_phone, PHONE);
        type(second, R.id.frag_password_login_pet_password, "newpass9");
        ((CheckBox) second.findViewById(R.id.second_login_check_box)).setChecked(true);
        second.findViewById(R.id.frag_password_login_rl_login).performClick();
        waitFor(() -> SPUtil.isLogin(app()));
    }

    @Test
    public void resettingTheLoginPasswordWantsAFullPhoneAndTheRightCode() {
        ResetLoginPasswordActivity reset = start(ResetLoginPasswordActivity.class, new Intent());
        type(reset, R.id.act_reset_phone_cet_code, "123456");
        type(reset, R.id.act_reset_phone_cet_password, "newpass9");
        // Ten digits are not a full number, so the send and reset buttons both stay disabled even
        // with a code and password filled in.
        type(reset, R.id.act_reset_phone_cet_phone, "1380000000");
        assertFalse(reset.findViewById(R.id.act_reset_phone_cdbv_send).isEnabled());
        assertFalse(reset.findViewById(R.id.act_reset_phone_tv_reset).isEnabled());

        type(reset, R.id.act_reset_phone_cet_phone, PHONE);
        // The stub rejects 654321. The request is sent, but the screen stays open with the stub's
        // error toast.
        type(reset, R.id.act_reset_phone_cet_code, "654321");
        reset.findViewById(R.id.act_reset_phone_tv_reset).performClick();
        waitForRequest(RESET_LOGIN);
        assertEquals("验证码错误或已过期", toast());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void settingsShowAboutAndPrivacyAndLogOutShowsTheLoginScreen() {
        logIn();
        NewMainActivity main = laterStart(new Intent());
        SettingActivity setting = settings(main);
        // The user is logged in, so the log-out row is shown.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.act_setting_ll_logout).getVisibility());

        setting.findViewById(R.id.act_setting_rl_about_walk).performClick();
        AboutActivity about = (AboutActivity) next(setting);
        // The about screen shows the version name with a V prefix.
        assertEquals("当前版本 V2.0.0", ((TextView) about.findViewById(R.id.act_about_tv_current_version)).getText().toString());
        TextView check = about.findViewById(R.id.act_about_tv_check_version);
        check.performClick();
        // The check button's text is empty until the version check answers.
        waitFor(() -> check.getText().length() > 0);
        assertEquals("已是最新版本", check.getText().toString());
        // Once the app is up to date, the button is disabled so it cannot check again.
        assertFalse(check.isEnabled());

        setting.findViewById(R.id.act_setting_rl_reset_set).performClick();
        PrivacySettingActivity privacy = (PrivacySettingActivity) next(setting);
        // Account cancellation is a web page, so the tap starts the web screen with its url.
        privacy.findViewById(R.id.act_setting_rl_logoutoff).performClick();
        Intent cancel = shadowOf(privacy).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals("https://app.example/newapp/account-cancel?comeFrom=app", cancel.getStringExtra("url"));

        // Log out starts the first login screen, clears the login flag and the token, and finishes
        // settings.
        setting.findViewById(R.id.act_setting_tv_logout).performClick();
        assertEquals(FirstLoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPUtil.isLogin(app()));
        assertNull(MyApp.token);
        assertTrue(setting.isFinishing());
        // After one round of waiting, the launcher underneath shows its home fragment again.
        waitFor(() -> true);
        boolean homeShown = false;
        // Any visible NewHomeCenterFragment among the main screen's fragments counts.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            homeShown |= f instanceof NewHomeCenterFragment && f.isVisible();
        }
        assertTrue(homeShown);
    }

    @Test
    public void loggedOutSettingsHideLogOutAndSendThePayPasswordToLogin() {
        // No one has logged in here, so the log-out row is hidden and the pay-password row leads
        // to login instead of the reset screen.
        SettingActivity setting = start(SettingActivity.class, new Intent());
        assertEquals(View.GONE, setting.findViewById(R.id.act_setting_ll_logout).getVisibility());
        setting.findViewById(R.id.act_setting_rl_reset_pay_password).performClick();
        assertEquals(FirstLoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutOffersTheDownloadWhenANewVersionIsOut() {
        // The stub's newVersion state makes the check report a new version.
        BackendStub.setState("newVersion", "1");
        AboutActivity about = start(AboutActivity.class, new Intent());
        TextView check = about.findViewById(R.id.act_about_tv_check_version);
        check.performClick();
        waitFor(() -> check.getText().length() > 0);
        assertEquals("发现新版本，点击下载", check.getText().toString());
        // The same text, now offering the download, starts a VIEW intent on the download url.
        check.performClick();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/app/?update=true", download.getDataString());
    }

    @Test
    public void aboutSaysWhenTheCheckFails() {
        // A failing check shows its message and hides the progress bar.
        BackendStub.setState("versionCheck", "fail");
        AboutActivity about = start(AboutActivity.class, new Intent());
        TextView check = about.findViewById(R.id.act_about_tv_check_version);
        check.performClick();
        waitFor(() -> check.getText().length() > 0);
        assertEquals("检查更新失败，请稍后重试", check.getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.act_about_pb_progress).getVisibility());
    }

    @Test
    public void thePayPasswordIsResetByCode() {
        logIn();
        NewMainActivity main = laterStart(new Intent());
        SettingActivity setting = settings(main);
        setting.findViewById(R.id.act_setting_rl_reset_pay_password).performClick();
        ResetPayPasswordActivity reset = (ResetPayPasswordActivity) next(setting);
        // The pay reset screen shows the logged-in user's phone, so no phone is typed.
        assertEquals(PHONE, ((TextView) reset.findViewById(R.id.act_reset_pay_password_tv_phone)).getText().toString());

        reset.findViewById(R.id.act_reset_pay_password_cdbv_send).performClick();
        waitForRequest(SEND_SMS);
        assertEquals(PHONE, params(SEND_SMS).optString("phone"));
        assertEquals("验证码发送成功", toast());
        pause();
        type(reset, R.id.act_reset_pay_password_cet_code, "123456");
        type(reset, R.id.act_reset_pay_password_cet_password, "135790");
        reset.findViewById(R.id.act_reset_pay_password_tv_reset).performClick();
        waitFor(reset::isFinishing);

        JSONObject sent = params(RESET_PAY);
        assertEquals(PHONE, sent.optString("phone"));
        assertEquals("123456", sent.optString("code"));
        assertEquals("135790", sent.optString("password"));
        assertEquals("密码重置成功", toast());
    }

    @Test
    public void thePayPasswordMustBeSixDigitsAndTheCodeRight() {
        logIn();
        ResetPayPasswordActivity reset = start(ResetPayPasswordActivity.class, new Intent());
        type(reset, R.id.act_reset_pay_password_cet_code, "123456");
        // A five-digit password and one with a letter are both refused on the device with the same
        // toast.
        for (String password : new String[]{"13579", "13579a"}) {
            type(reset, R.id.act_reset_pay_password_cet_password, password);
            reset.findViewById(R.id.act_reset_pay_password_tv_reset).performClick();
            assertEquals("支付密码只能为6位纯数字", toast());
        }
        // No pay reset request was sent for either bad password.
        waitFor(() -> true);
        assertNull(BackendStub.last(RESET_PAY));

        type(reset, R.id.act_reset_pay_password_cet_password, "135790");
        // With a valid six-digit password, the wrong code reaches the stub, which refuses it.
        type(reset, R.id.act_reset_pay_password_cet_code, "654321");
        reset.findViewById(R.id.act_reset_pay_password_tv_reset).performClick();
        waitForRequest(RESET_PAY);
        assertEquals("验证码错误或已过期", toast());
        assertFalse(reset.isFinishing());
    }
}
