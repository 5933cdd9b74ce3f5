/*
 * Robolectric tests of login from the main screen's tabs. One path is the carrier one-key login,
 * whose usability SPUtil stores after the carrier init. The other is the password login, whose
 * link shows in the store-review build that auditing switches on through manifest meta-data.
 * Helpers force the one-key path off, fill inputs and open the password page. Tests check the
 * request params sent to BackendStub, the session fields MyApp holds, the login type SPUtil
 * records, and which screens close or open afterwards.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.activity.FirstLoginActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.activity.SecondLoginActivity;
import com.obrevo.walk.activity.TransparentActivity;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.fragment.MemberCenterFragment;
import com.obrevo.walk.util.SPUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStub;

/** Carrier one-key login and password login. */
public class LoginTest extends AppTest {

    /** Marks the installed app as the store-review build (manifest meta-data APP_AUDITING). */
    static void auditing() {
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // The package info may carry no meta-data bundle; putBoolean on null would fail, so one is
        // created first.
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putBoolean("APP_AUDITING", true);
    }

    /** The carrier one-key service is not usable on this device: its init answered other than 1022. */
    static void noOneKey() {
        waitFor(() -> true);
        // waitFor lets queued main-loop work finish first, so the 1023 written here is the last
        // value stored.
        SPUtil.saveIsCanUseOnkeyLogin(app(), 1023);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void oneKeyLoginLogsInWithTheCarrierToken() {
        NewMainActivity main = laterStart(new Intent());
        // One-key login can only start once the carrier init has marked it usable.
        waitFor(() -> SPUtil.isCanUseOnkeyLogin(app()));
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_mine).performClick();
        FirstLoginActivity first = (FirstLoginActivity) next(main);

        // With one-key usable, the login button logs in directly with the carrier token, without
        // opening another screen.
        first.findViewById(R.id.act_nlogin_count_down).performClick();
        waitFor(() -> SPUtil.isLogin(app()));

        // The request wraps its fields in params, and the carrier token sits under sdkParams.
        JSONObject sent = BackendStub.last("/sxtx/webapp/userCenter/forward/user2/loginLocalPhoneV2").json().optJSONObject("params");
        assertEquals("A3-stub-carrier-token-0001", sent.optJSONObject("sdkParams").optString("token"));
        // The session token comes from the backend's answer, and the login type is saved so a
        // later login screen can default to it.
        assertEquals("tok-10086", MyApp.token);
        assertEquals(SPUtil.SP_LOGIN_TYPE_ONE_KEY, SPUtil.getLastLoginType(app()));
        assertTrue(first.isFinishing());
    }

    @Test
    public void withoutOneKeyTheLoginButtonOpensOtherLogin() {
        NewMainActivity main = laterStart(new Intent());
        noOneKey();
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_mine).performClick();
        FirstLoginActivity first = (FirstLoginActivity) next(main);
        first.findViewById(R.id.act_nlogin_count_down).performClick();
        assertEquals(SecondLoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Without one-key, the button opens the other-login screen and sends no one-key request;
        // the other-login link goes to the same screen.
        assertNull(BackendStub.last("/sxtx/webapp/userCenter/forward/user2/loginLocalPhoneV2"));
        first.findViewById(R.id.act_nlogin_tv_other_login).performClick();
        assertEquals(SecondLoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    /** Started by ConfigUtils' listener when the carrier auth page's button is tapped unticked; the stand-in draws no such page. */
    @Test
    public void theAgreementPageOfOneKeyLoginShowsTheProtocolAndCloses() {
        // The SIM operator is set before start() so it is present when the page is created.
        shadowOf(app().getSystemService(TelephonyManager.class)).setSimOperator("46000");
        TransparentActivity page = start(TransparentActivity.class, new Intent());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请阅读并勾选 示例旅行用户协议 和 隐私协议 及 中国移动认证服务协议"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Agreeing in the dialog only closes the page; nothing is logged in.
        assertTrue(page.isFinishing());
    }

    @Test
    public void passwordLoginStoresTheLoginAndOpensTheTabThatAskedForIt() {
        // Must run before the screens start, since the password link is shown only in the
        // store-review build (checked visible below).
        auditing();
        NewMainActivity main = laterStart(new Intent());
        noOneKey();
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_member).performClick();
        FirstLoginActivity first = (FirstLoginActivity) next(main);
        first.findViewById(R.id.act_nlogin_count_down).performClick();
        SecondLoginActivity second = (SecondLoginActivity) next(first);

        ((CheckBox) second.findViewById(R.id.second_login_check_box)).setChecked(true);
        assertEquals(View.VISIBLE, second.findViewById(R.id.frag_quick_login_tv_password_login).getVisibility());
        second.findViewById(R.id.frag_quick_login_tv_password_login).performClick();
        // The password inputs belong to a page that loads after the link is clicked, so they are
        // polled for.
        waitFor(() -> second.findViewById(R.id.frag_password_login_pet_password) != null);
        type(second, R.id.frag_password_login_ect_phone, PHONE);
        type(second, R.id.frag_password_login_pet_password, PASSWORD);
        assertTrue(second.findViewById(R.id.frag_password_login_rl_login).isEnabled());
        second.findViewById(R.id.frag_password_login_rl_login).performClick();
        waitFor(() -> SPUtil.isLogin(app()));

        JSONObject sent = BackendStub.last("/sxtx/webapp/userCenter/forward/user2/loginPw").json().optJSONObject("params");
        assertEquals(PHONE, sent.optString("phone"));
        assertEquals(PASSWORD, sent.optString("password"));
        assertEquals("10086", MyApp.userId);
        assertEquals("tok-10086", MyApp.token);
        assertEquals(PHONE, MyApp.phone);
        assertEquals(SPUtil.SP_LOGIN_TYPE_PASSWORD, SPUtil.getLastLoginType(app()));
        // Both login screens close, and the member tab that asked for login is the one left
        // visible.
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
        // A condition that is already true lets the fragment switch run before visibility is read.
        waitFor(() -> true);
        boolean memberShown = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            memberShown |= f instanceof MemberCenterFragment && f.isVisible();
        }
        assertTrue(memberShown);
    }

    /** The password page of the login screen, reached as a user does in the store-review build. */
    static SecondLoginActivity passwordPage() {
        // Enables the password link; the activity is started directly rather than from a tab.
        auditing();
        SecondLoginActivity second = start(SecondLoginActivity.class, new Intent());
        second.findViewById(R.id.frag_quick_login_tv_password_login).performClick();
        waitFor(() -> second.findViewById(R.id.frag_password_login_pet_password) != null);
        return second;
    }

    @Test
    public void passwordLoginChecksTheInputTheAgreementAndTheBackendAnswer() {
        SecondLoginActivity second = passwordPage();
        // A 10-digit phone keeps login disabled even with a valid password, a 5-character password
        // does the same with a valid phone, and the 8-character wrong123 enables it.
        type(second, R.id.frag_password_login_ect_phone, "1380000000");
        type(second, R.id.frag_password_login_pet_password, PASSWORD);
        assertFalse(second.findViewById(R.id.frag_password_login_rl_login).isEnabled());
        type(second, R.id.frag_password_login_ect_phone, PHONE);
        type(second, R.id.frag_password_login_pet_password, "abc12");
        assertFalse(second.findViewById(R.id.frag_password_login_rl_login).isEnabled());

        type(second, R.id.frag_password_login_pet_password, "wrong123");
        // The agreement box is unticked here, so the tap shows the protocol dialog and sends
        // nothing; agreeing ticks the box and sends the request.
        second.findViewById(R.id.frag_password_login_rl_login).performClick();
        MaterialDialog protocol = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        assertNull(BackendStub.last("/sxtx/webapp/userCenter/forward/user2/loginPw"));
        protocol.getActionButton(DialogAction.POSITIVE).performClick();
        waitForRequest("/sxtx/webapp/userCenter/forward/user2/loginPw");

        assertTrue(((CheckBox) second.findViewById(R.id.second_login_check_box)).isChecked());
        // The backend refuses the password: a toast shows, no login is stored and the screen stays
        // open.
        assertEquals("密码错误，请重新输入", toast());
        assertFalse(SPUtil.isLogin(app()));
        assertFalse(second.isFinishing());

        type(second, R.id.frag_password_login_ect_phone, "13600000000");
        second.findViewById(R.id.frag_password_login_rl_login).performClick();
        // Another phone number gets a different backend answer shown as a dialog; comparing
        // against the protocol dialog keeps the old one from passing the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != protocol && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tel).performClick();
        // The tel view of that dialog starts a dial intent whose data is a tel: URI.
        assertEquals("tel:400-000-0000", shadowOf(second).getNextStartedActivity().getDataString());
        assertFalse(SPUtil.isLogin(app()));
    }
}
