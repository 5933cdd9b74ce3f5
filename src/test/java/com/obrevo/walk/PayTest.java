/*
 * Drives the app's cashier and pay screens under Robolectric, starting each flow the way the H5
 * page does. A bridge message is injected into the main WebView's JavaScript interface, and the
 * activity it starts is built from the captured intent. Taps, keypad digits and scanned codes then
 * move the flow along, while the assertions read the requests the backend stub received.
 * toPayOrder records each page, intent and cashier so resultToPage can later feed the cashier's
 * result back to its page and read the JavaScript the page evaluated. Shared static state (the
 * screens' last-tap times and the cashier list) is reset before each test, and advance must move
 * the looper clock before delayed screens and keyboards appear.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obrevo.walk.activity.BaseActivity;
import com.obrevo.walk.activity.CommonBaseActivity;
import com.obrevo.walk.activity.ErweiPayConfirmActivity;
import com.obrevo.walk.activity.ErweiPayResultActivity;
import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.SwipePayTypeActivity;
import com.obrevo.walk.activity.ZXingActivity;
import com.valravel.paylibrary.activity.PayTypeListActivity;
import com.valravel.paylibrary.activity.SettingPasswordActivity;
import com.valravel.paylibrary.friend.FriendPayActivity;
import com.valravel.paylibrary.friend.FriendPayResultActivity;
import com.valravel.paylibrary.keybroad.KeyPanelLayout;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.PayUtils;
import com.welvarex.activity.NewAuthenticationActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import stub.backend.BackendStub;

/** The cashier and every way to pay, started from the H5 page's bridge calls. */
public class PayTest extends AppTest {

    /** SHA-256 of the test user's pay password 123456, as the app sends it. */
    private static final String PAY_PASSWORD = "8D991QNG8MIPL1M56S5Q54593QC212NGGQ5W8R2P98RAC6GA32A4MS453SNH2L46";
    /**
     * Deliberately left without its closing brace: toPayOrder appends extra fields and then the
     * brace, and with org.json's lenient parsing a repeated key takes the later value, so a test
     * can override rsPrice or isAliPay by appending them again.
     */
    private static final String ORDER = "{decRsCount:'0',decRsCountPay:'199.00',orderSum:'199.00',rsPrice:'500.00',"
            + "isRSCoinPay:0,isWeixinPay:0,isAliPay:0,isFriendPay:0,orderNo:'9001'";

    /** The tests tap faster than a person: the screens' double-tap guards would drop the taps. */
    @Before
    public void forgetLastTaps() throws Exception {
        // Only these three classes are searched, and only fields they declare themselves; a guard
        // field held by any other class would keep its last value.
        for (Class<?> type : new Class<?>[]{PayTypeListActivity.class, BaseActivity.class, CommonBaseActivity.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Matches long fields whose lowercased name contains "clicktime", so mixed-case
                // names such as lastClickTime are caught too.
                if (field.getType() == long.class && field.getName().toLowerCase().contains("clicktime")) {
                    field.setAccessible(true);
                    // Passing null as the target means every matched field must be static; an
                    // instance field with such a name would make setLong throw.
                    field.setLong(null, 0);
                }
            }
        }
    }

    /** A logged-in H5 page of the app, loaded, as WebUtils.jumpUrl opens it. */
    private static MainWebActivity web() {
        // The page must be opened after logIn, since the bridge handlers below send the logged-in
        // user's phone and ids to the backend.
        logIn();
        MainWebActivity web = Robolectric.buildActivity(MainWebActivity.class,
                new Intent().putExtra("url", "https://app.example/order.html")).setup().windowFocusChanged(true).get();
        WebView view = web.findViewById(R.id.web_main);
        // Reporting the page as finished by hand stands in for the real load, which the shadow
        // WebView never performs.
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://app.example/order.html");
        return web;
    }

    /** What the page does: WebViewJavascriptBridge.callHandler(name, data). */
    private static void callHandler(MainWebActivity web, String name, Object data) throws Exception {
        WebView view = web.findViewById(R.id.web_main);
        // The bridge object is the one the activity registered under "WVJBInterface"; the test
        // calls it by reflection because its class is not visible here.
        Object bridge = shadowOf(view).getJavascriptInterface("WVJBInterface");
        Method notice = bridge.getClass().getMethod("notice", String.class);
        // getMethod only finds public methods, but invoke can still fail if the bridge's class
        // itself is not public, which setAccessible avoids.
        notice.setAccessible(true);
        // The message has the same shape the page's bridge script posts: the handler name plus its
        // data, serialized to one JSON string.
        notice.invoke(bridge, new JSONObject().put("handlerName", name).put("data", data).toString());
        // The condition is always true, so this adds no wait on a state; it only hands control to
        // waitFor once so the handler's queued work can run.
        waitFor(() -> true);
    }

    /** The page's "toPayOrder" call with the given order fields; returns the cashier it opens. */
    private static PayTypeListActivity toPayOrder(MainWebActivity web, String orderData) throws Exception {
        // payVO carries three parts: data (order id and phone), a sign that the gateway request
        // must echo, and orderData with the amounts and pay flags that decide which rows the
        // cashier offers.
        JSONObject order = new JSONObject().put("from", "1").put("payVO", new JSONObject()
                .put("data", new JSONObject().put("orderId", "9001").put("phone", PHONE))
                .put("sign", "SIGN-9001")
                .put("orderData", new JSONObject(ORDER + orderData + "}")));
        callHandler(web, "toPayOrder", order);
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        // The page starts the cashier for a result with request code 100; resultToPage replays the
        // result against this same intent.
        assertEquals(100, started.requestCode);
        PayTypeListActivity cashier = Robolectric.buildActivity(PayTypeListActivity.class, started.intent).setup().get();
        // Each entry is {page, start intent, cashier}, so resultToPage can find the page and
        // request for a given cashier.
        cashiers.add(new Object[]{web, started.intent, cashier});
        return cashier;
    }

    /** Page, request and cashier of each "toPayOrder" call of the running test. */
    private static final List<Object[]> cashiers = new java.util.ArrayList<>();

    /**
     * Static because the static helpers use it; clearing it before each test keeps cashiers from
     * an earlier test from matching by accident.
     */
    @Before
    public void forgetCashiers() {
        cashiers.clear();
    }

    /** Hands the cashier's result back to the page, as the system does; returns what the page was told. */
    private static String resultToPage(PayTypeListActivity cashier) {
        // Compares by identity, so only the exact cashier instance returned by toPayOrder in this
        // test is found.
        for (Object[] c : cashiers) {
            if (c[2] == cashier) {
                MainWebActivity web = (MainWebActivity) c[0];
                // Replays what the system does when a started-for-result activity finishes: the
                // cashier's result code and intent go back to the page under the original request.
                shadowOf(web).receiveResult((Intent) c[1], shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
                waitFor(() -> true);
                // The page answers a pay result by evaluating JavaScript, and the tests check that
                // script for payResult, the pay channel and the code.
                return shadowOf((WebView) web.findViewById(R.id.web_main)).getLastEvaluatedJavascript();
            }
        }
        // Reached only when the cashier was not opened through toPayOrder in the running test.
        throw new AssertionError();
    }

    /** Runs the main looper with its clock moving, for delayed steps and animations. */
    private static void advance(long ms) {
        // Steps in 100 ms slices so work posted during one slice with a short delay still runs
        // inside the window; a value that is not a multiple of 100 rounds up, so advance(250)
        // moves 300 ms, and zero or less moves nothing.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Waits for the newest popup window to exist and be showing, and returns it; the pay and code
     * keyboards are both popups.
     */
    private static PopupWindow keyboard() {
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Taps the digits on the keypad of the showing pay keyboard. */
    private static PopupWindow type(String digits) {
        PopupWindow keyboard = keyboard();
        // The keypad is searched for by type because it sits somewhere inside the popup's content
        // view.
        View panel = find(keyboard.getContentView(), KeyPanelLayout.class);
        for (char c : digits.toCharArray()) {
            // Each key is found by a tag equal to its digit, so a character with no such key gives
            // null and the click throws.
            panel.findViewWithTag(String.valueOf(c)).performClick();
        }
        return keyboard;
    }

    /**
     * Depth-first search that returns the root itself if it matches, else the first matching
     * descendant in child order, or null when none matches.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads every text on the activity's window, so labels of rows that are gone from the view
     * tree do not appear.
     */
    private static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String toast() {
        // Throws if no toast has been shown, since the latest toast is then null; the texts of its
        // view are joined with no separator.
        return String.join("", texts(ShadowToast.getLatestToast().getView()));
    }

    /**
     * Walks all dialogs shown so far and keeps the last MaterialDialog still showing, so a
     * dismissed earlier dialog is never returned; null when none is showing.
     */
    private static MaterialDialog dialog() {
        MaterialDialog last = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) {
                last = (MaterialDialog) dialog;
            }
        }
        return last;
    }

    private static JSONObject sent(String path) {
        // Returns the request's "params" object, or null if the request has none.
        return waitForRequest(path).json().optJSONObject("params");
    }

    @Test
    public void cashierPaysByWeChatThroughTheGateway() throws Exception {
        MainWebActivity web = web();
        PayTypeListActivity cashier = toPayOrder(web, "");
        // A default order has all four isXxxPay flags at 0 and a balance of 500, so the coin,
        // WeChat, Alipay and friend rows all appear.
        assertTrue(shown(cashier).containsAll(java.util.Arrays.asList("剑心通", "可用剑心通：500.00 个", "微信支付", "支付宝支付", "好友帮兑")));

        cashier.findViewById(R.id.act_buy_rscoin_rl_wx_pay).performClick();
        // Choosing an outside channel puts the order's 199.00 on the pay button's line.
        assertTrue(shown(cashier).contains("¥ 199.00"));
        // payType "1" in the gateway request is the WeChat choice, and the order's sign and
        // orderId are passed through unchanged.
        cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();

        JSONObject gateway = sent("/cashier/gateway");
        assertEquals("1", gateway.getString("payType"));
        assertEquals("SIGN-9001", gateway.getString("sign"));
        assertEquals("9001", gateway.getJSONObject("data").getString("orderId"));
        // No WeChat app on this device: the pay fails and the page hears so.
        waitFor(cashier::isFinishing);
        assertEquals("支付失败", toast());
        String js = resultToPage(cashier);
        // Code "2" is the failure code the page is given; the escaped quotes come from the result
        // JSON being embedded as a string in the script.
        assertTrue(js, js.contains("payResult") && js.contains("\\\"code\\\":\\\"2\\\""));

        // The second confirm tap comes within the double-tap guard of the first, so the guard
        // times are cleared again before it.
        forgetLastTaps();
        PayTypeListActivity again = toPayOrder(web, "");
        again.findViewById(R.id.act_buy_rscoin_rl_ali_pay).performClick();
        again.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();
        // payType "2" is the Alipay choice.
        assertEquals("2", sent("/cashier/gateway").getString("payType"));
        // No Alipay app either: the Alipay SDK answers that the pay failed.
        waitFor(again::isFinishing);
        assertEquals("支付失败", toast());
    }

    @Test
    public void cashierAsksForRealNameAndPayPassword() throws Exception {
        MainWebActivity web = web();
        // With the stub's realName state "13", the real-name check answers that the user must
        // verify, so the cashier shows the verification dialog.
        BackendStub.setState("realName", "13");
        PayTypeListActivity cashier = toPayOrder(web, "");
        cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();
        // "rd" is the payType the real-name check carries for a coin pay, the default choice of
        // this order.
        assertEquals("rd", sent("/sxtx/webapp/user/realName/realNameV3/isCheckFace").getString("payType"));
        assertTrue(texts(dialog().getView()).contains("为了您的账户安全，请完成实名认证"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent auth = shadowOf(cashier).getNextStartedActivity();
        assertEquals(NewAuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        // The code the check returned is forwarded to the verification screen as its "src" extra.
        assertEquals(13, auth.getIntExtra("src", 0));

        // Switches the stub to a verified user whose pay password is not set, so the same confirm
        // tap now reaches the password check.
        BackendStub.setState("realName", "12");
        BackendStub.setState("payPasswordSet", "0");
        forgetLastTaps();
        cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();
        assertEquals(PHONE, sent("/passwordCheck").getString("phone"));
        assertTrue(texts(dialog().getView()).contains("您尚未设置支付密码，现在去设置？"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Accepting the dialog opens the screen that sets the pay password.
        SettingPasswordActivity set = (SettingPasswordActivity) next(cashier);
        set.findViewById(R.id.act_setting_password_ctv_send).performClick();
        assertEquals(PHONE, sent("/sxtx/mobile/login/sendCodeSSO").getString("phone"));
        ((EditText) set.findViewById(R.id.act_setting_password_et_code)).setText("123456");
        ((EditText) set.findViewById(R.id.act_setting_password_et_password)).setText("123456");
        ((EditText) set.findViewById(R.id.act_setting_password_et_password_again)).setText("654321");
        set.findViewById(R.id.act_setting_password_tv_confirm).performClick();
        // Mismatched entries are rejected on the screen before any update request is sent.
        assertEquals("两次输入的密码不一致", toast().trim());
        ((EditText) set.findViewById(R.id.act_setting_password_et_password_again)).setText("123456");
        set.findViewById(R.id.act_setting_password_tv_confirm).performClick();
        waitForRequest("/sxtx/mobile/user/updatePayPwdByCodeSSO");
        assertTrue(set.isFinishing());
        // The stub records the new password, which shows the update request reached it with the
        // right fields.
        assertEquals("1", BackendStub.state("payPasswordSet"));
    }

    @Test
    public void cashierOffersOnlyWhatTheBalanceCovers() throws Exception {
        MainWebActivity web = web();
        // The coin balance of 100.00 does not cover the 199.00 order, so the coin row is disabled;
        // isAliPay 1 removes the Alipay row, and WeChat becomes the checked choice.
        PayTypeListActivity cashier = toPayOrder(web, ",rsPrice:'100.00',isAliPay:1");
        assertFalse(cashier.findViewById(R.id.act_buy_rscoin_rl_rs_pay).isEnabled());
        assertFalse(shown(cashier).contains("支付宝支付"));
        assertTrue(((android.widget.CheckBox) cashier.findViewById(R.id.act_pay_type_list_cb_wx_pay)).isChecked());

        // an order without a coin balance (rsPrice null) offers no coin either
        forgetLastTaps();
        // A null rsPrice disables the coin row the same way a short balance does.
        assertFalse(toPayOrder(web, ",rsPrice:null").findViewById(R.id.act_buy_rscoin_rl_rs_pay).isEnabled());

        forgetLastTaps();
        // A payVO with only data, and no sign or orderData, still opens the cashier, which then
        // closes itself with the "missing pay parameters" toast.
        callHandler(web, "toPayOrder", new JSONObject().put("from", "1").put("payVO", new JSONObject().put("data", new JSONObject().put("orderId", "1"))));
        PayTypeListActivity broken = Robolectric.buildActivity(PayTypeListActivity.class, shadowOf(web).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(broken.isFinishing());
        assertEquals("缺少支付参数", toast());
    }

    /** No screen offers Baidu (the cashier never selects type 3): it starts from PayUtils.pay alone. */
    @Test
    public void baiduPayWithSmsCode() throws Exception {
        PayTypeListActivity cashier = toPayOrder(web(), "");
        // A one-element array lets the anonymous callback store the outcome for the assertion at
        // the end.
        String[] outcome = new String[1];
        // Type "3" selects Baidu; the JSON has the same data, sign and phone fields as the
        // cashier's payVO.
        PayUtils.getInstance(cashier).pay("3", new JSONObject().put("phone", PHONE).put("sign", "SIGN-9001")
                .put("data", new JSONObject().put("orderId", "9001")).toString(), new PayResultCallBack() {
            @Override
            public void paySuccess(Object result) {
                outcome[0] = "paid";
            }

            @Override
            public void payFail(Object result) {
                outcome[0] = String.valueOf(result);
            }

            @Override
            public void payCancel() {
                outcome[0] = "cancelled";
            }
        });
        // The Baidu flow opens its own screen and first asks the backend for an authorization
        // code.
        Activity baidu = next(cashier);
        assertEquals("1", sent("/baidu/getAuthorizationCode").getString("type"));
        // The code keyboard appears only after a delay, so the clock is moved before looking for
        // it.
        advance(600);
        assertTrue(texts(keyboard().getContentView()).contains("百度支付验证"));
        assertEquals("1", sent("/baidu/sendBaiduCode").getString("type"));
        type("123456");
        JSONObject gateway = sent("/cashier/gateway");
        assertEquals("3", gateway.getString("payType"));
        // The six digits typed on the keypad are sent as verifyCode with payType "3", with no
        // confirm tap needed once six digits are in.
        assertEquals("123456", gateway.getString("verifyCode"));
        // The success screen finishes itself after a delay, and only then does the callback report
        // success.
        advance(3000);
        assertTrue(baidu.isFinishing());
        assertEquals("paid", outcome[0]);
    }

    @Test
    public void payWithRsCoinOnTheKeypad() throws Exception {
        PayTypeListActivity cashier = toPayOrder(web(), "");
        // With no row tapped the default order pays by coin, so confirming goes to the password
        // check.
        cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();
        waitForRequest("/passwordCheck");
        Activity pay = next(cashier);
        advance(600);
        assertTrue(texts(keyboard().getContentView()).contains("请输入支付密码"));
        type("123456");
        // The password is sent only after a short delay once the sixth digit is typed.
        advance(1200);
        JSONObject gateway = sent("/cashier/gateway");
        assertEquals(PAY_PASSWORD, gateway.getString("password"));
        // payType "0" is the coin pay, and the password is sent as the hash held in PAY_PASSWORD.
        assertEquals("0", gateway.getString("payType"));
        assertEquals("SIGN-9001", gateway.getString("sign"));
        advance(3000);
        assertTrue(pay.isFinishing());
        // On success both the pay screen and the cashier close, and the page is told code "0" for
        // the rscoin_pay channel.
        assertTrue(cashier.isFinishing());
        String js = resultToPage(cashier);
        assertTrue(js, js.contains("payResult") && js.contains("rscoin_pay") && js.contains("\\\"code\\\":\\\"0\\\""));
    }

    @Test
    public void businessCouponSkipsTheRealNameCheck() throws Exception {
        // isRSCoinPay 1 with isRSCoinBusiPay 0 and a business balance of 300.00 makes the business
        // coin the offered choice instead of the plain coin.
        PayTypeListActivity cashier = toPayOrder(web(), ",isRSCoinPay:1,isRSCoinBusiPay:0,rsCoinBusiBalance:'300.00'");
        assertTrue(shown(cashier).contains("可用剑心通（商务）：300.00 个"));
        assertTrue(shown(cashier).contains("好友帮兑"));
        cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();
        waitForRequest("/passwordCheck");
        // The business coin goes straight to the password check, so no real-name request was ever
        // made.
        assertEquals(null, BackendStub.last("/sxtx/webapp/user/realName/realNameV3/isCheckFace"));
        Activity pay = next(cashier);
        advance(600);
        type("123456");
        advance(1200);
        // payType "14" marks the business coin pay, and the page is told rsCoinBusiness_pay.
        assertEquals("14", sent("/cashier/gateway").getString("payType"));
        advance(3000);
        assertTrue(pay.isFinishing());
        assertTrue(resultToPage(cashier).contains("rsCoinBusiness_pay"));
    }

    @Test
    public void rsCoinWrongPasswordOffersRetry() throws Exception {
        PayTypeListActivity cashier = toPayOrder(web(), "");
        cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();
        waitForRequest("/passwordCheck");
        Activity pay = next(cashier);
        advance(600);
        // A wrong password still reaches the gateway, which rejects it.
        type("111111");
        advance(1200);
        waitForRequest("/cashier/gateway");
        assertTrue(pay.isFinishing());
        // The pay screen closes but the cashier stays open with a retry dialog, so the user can
        // pay again without going back to the page.
        assertFalse(cashier.isFinishing());
        assertTrue(texts(dialog().getView()).contains("支付密码错误，请重新输入"));
        assertEquals("重试", dialog().getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    /**
     * Appended to ORDER: isRsRightsPay 0 with a rights balance of 800 against a 199 sum offers the
     * rights pay; lineDownPay true is the case with no online fee to pay.
     */
    private static final String RIGHTS = ",isRsRightsPay:0,rsRightsBalance:'800',rsRightsSum:'199',rsRightsPriceSum:'199.00',"
            + "rsRightsServiceFeeSum:'0',lineDownPay:true";

    @Test
    public void payWithSxRightAndDynamicCode() throws Exception {
        PayTypeListActivity cashier = toPayOrder(web(), RIGHTS);
        assertTrue(shown(cashier).contains("可用散修权：800"));
        cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();
        // Rights pays run the real-name check with payType "sxq" rather than "rd".
        assertEquals("sxq", sent("/sxtx/webapp/user/realName/realNameV3/isCheckFace").getString("payType"));
        waitForRequest("/passwordCheck");
        Activity pay = next(cashier);
        assertTrue(texts(keyboard().getContentView()).contains("请输入支付密码（同剑心通）"));
        // The rights pay is two steps: the pay password first, then an SMS code on a second
        // keyboard.
        PopupWindow passwordKeyboard = type("123456");
        // The hashed password and the user id go to the code request, so a wrong password is
        // caught here, before any gateway call.
        JSONObject code = sent("/send/sxqCode");
        assertEquals(PAY_PASSWORD, code.getString("password"));
        assertEquals("10086", code.getString("userId"));
        // The code keyboard replaces the password one; waiting for a different popup keeps
        // keyboard() from returning the old one.
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != passwordKeyboard);
        List<String> codeKeyboard = texts(keyboard().getContentView());
        assertTrue(codeKeyboard.toString(), codeKeyboard.contains("请输入散修权支付验证码")
                && codeKeyboard.toString().contains("短信验证码已发送至"));

        type("654321");
        waitForRequest("/cashier/gateway");
        // A wrong code is answered with a toast and the pay screen stays open for a new try on the
        // same keyboard.
        assertTrue(toast().contains("动态验证码错误"));
        assertFalse(pay.isFinishing());

        type("123456");
        // The failed attempt already posted to the gateway, so the wait is on the latest request
        // carrying the new code rather than on any gateway request.
        waitFor(() -> "123456".equals(BackendStub.last("/cashier/gateway").json().optJSONObject("params").optString("sxqCode")));
        JSONObject gateway = sent("/cashier/gateway");
        // payType "99" is the rights pay, sent with the hashed password as well as the code.
        assertEquals("99", gateway.getString("payType"));
        assertEquals(PAY_PASSWORD, gateway.getString("password"));
        advance(3000);
        assertTrue(pay.isFinishing());
        String js = resultToPage(cashier);
        assertTrue(js, js.contains("sxRight_pay") && js.contains("\\\"code\\\":\\\"0\\\""));
    }

    @Test
    public void sxRightWithAnOnlineFeeStaysTheRightsPaymentWhenTheFeeChannelIsPicked() throws Exception {
        // lineDownPay false adds an online fee, and tapping the WeChat row picks its channel; the
        // check still goes out with payType "sxq", so the pay stays a rights pay.
        PayTypeListActivity cashier = toPayOrder(web(), RIGHTS.replace("lineDownPay:true", "lineDownPay:false"));
        cashier.findViewById(R.id.act_buy_rscoin_rl_rs_pay).performClick();
        cashier.findViewById(R.id.act_buy_rscoin_rl_wx_pay).performClick();
        cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();
        assertEquals("sxq", sent("/sxtx/webapp/user/realName/realNameV3/isCheckFace").getString("payType"));
    }

    @Test
    public void sxRightWrongPasswordGetsNoCode() throws Exception {
        PayTypeListActivity cashier = toPayOrder(web(), RIGHTS);
        cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();
        waitForRequest("/passwordCheck");
        Activity pay = next(cashier);
        type("111111");
        // The password is only checked by the code request, which rejects it, so the pay screen
        // closes with the retry dialog and no gateway call follows.
        waitForRequest("/send/sxqCode");
        waitFor(pay::isFinishing);
        assertTrue(texts(dialog().getView()).contains("支付密码错误，请重新输入"));
        assertEquals(null, BackendStub.last("/cashier/gateway"));
    }

    @Test
    public void askAFriendToPay() throws Exception {
        MainWebActivity web = web();
        PayTypeListActivity cashier = toPayOrder(web, "");
        // Choosing the friend row makes confirm open the friend screen instead of a pay.
        cashier.findViewById(R.id.act_pay_type_list_rl_friend_pay).performClick();
        cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();
        FriendPayActivity friend = (FriendPayActivity) next(cashier);
        assertTrue(shown(friend).contains("199.00"));
        ((EditText) friend.findViewById(R.id.act_friend_pay_et_phone)).setText("13700000000");
        friend.findViewById(R.id.act_friend_pay_tv_send_friend_pay).performClick();
        // The friend's number is first checked for registration, then sent as agentPhone with the
        // order's number from ORDER.
        assertEquals("13700000000", sent("/user/isRegistUser").getString("checkPhone"));
        JSONObject agent = sent("/sxtx/mobile/pay/addOrderPayAgent");
        assertEquals("13700000000", agent.getString("agentPhone"));
        assertEquals("9001", agent.getString("orderNo"));
        waitFor(friend::isFinishing);
        Intent result = shadowOf(friend).getNextStartedActivity();
        assertEquals(FriendPayResultActivity.class.getName(), result.getComponent().getClassName());
        // The url the result screen gets comes from the stub's answer, not from the order.
        assertEquals("https://www.friendpay.example/pay?orderNo=8001", result.getStringExtra("url"));
        assertTrue(cashier.isFinishing());
        resultToPage(cashier);
        // Once the page hears the cashier's result after a friend request, the page closes too.
        assertTrue(web.isFinishing());
    }

    @Test
    public void friendMustBeAnotherRegisteredUser() throws Exception {
        PayTypeListActivity cashier = toPayOrder(web(), "");
        cashier.findViewById(R.id.act_pay_type_list_rl_friend_pay).performClick();
        cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay).performClick();
        FriendPayActivity friend = (FriendPayActivity) next(cashier);
        EditText phone = friend.findViewById(R.id.act_friend_pay_et_phone);
        // A number that is too short is rejected with a toast before any request.
        phone.setText("1380000");
        friend.findViewById(R.id.act_friend_pay_tv_send_friend_pay).performClick();
        assertEquals("手机号码不正确", toast().trim());
        // The user's own phone is refused, since a user cannot ask themselves.
        phone.setText(PHONE);
        friend.findViewById(R.id.act_friend_pay_tv_send_friend_pay).performClick();
        assertEquals("自己不能帮兑自己", toast().trim());
        phone.setText("13900000000");
        friend.findViewById(R.id.act_friend_pay_tv_send_friend_pay).performClick();
        waitForRequest("/user/isRegistUser");
        // An unregistered number is answered after the registration check, and no agent request
        // follows.
        assertEquals("13900000000 用户未注册", toast().trim());
        assertEquals(null, BackendStub.last("/sxtx/mobile/pay/addOrderPayAgent"));
        assertFalse(friend.isFinishing());
    }

    /** The page's "scanToPay" call with the camera allowed; returns the scanner it opens. */
    private static ZXingActivity openScanner(MainWebActivity web) throws Exception {
        // The camera is granted before the call so the scanner opens with no permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        callHandler(web, "scanToPay", new JSONObject());
        ZXingActivity scanner = (ZXingActivity) next(web);
        // A short clock move lets the scanner's delayed start run.
        advance(300);
        return scanner;
    }

    /** The page's "scanToPay" call, the camera allowed, and the scanner reading the given code. */
    private static ZXingActivity scan(MainWebActivity web, String code) throws Exception {
        ZXingActivity scanner = openScanner(web);
        ((ZXingView) scanner.findViewById(R.id.act_zxing_view)).onScanResult(code);
        waitFor(() -> true);
        return scanner;
    }

    @Test
    public void scanAMerchantCodeAndPayWithRsCoin() throws Exception {
        ZXingActivity scanner = scan(web(), "M1001");
        assertTrue(scanner.isFinishing());
        SwipePayTypeActivity types = (SwipePayTypeActivity) next(scanner);
        // The scanned text goes to the backend as qrCodeTypeId, and the answer decides which rows
        // the type screen shows: here the coin consume rows, without the rights row.
        assertEquals("M1001", sent("/sxtx/mobile/qrCode/getQRCode").getString("qrCodeTypeId"));
        assertEquals(View.VISIBLE, types.findViewById(R.id.act_swipe_pay_type_rl_rs_consume).getVisibility());
        assertEquals(View.GONE, types.findViewById(R.id.act_swipe_pay_type_rl_rs_right).getVisibility());
        assertTrue(shown(types).containsAll(java.util.Arrays.asList("剑心通", "剑心通（商务）")));
        types.findViewById(R.id.act_swipe_pay_type_rl_rs_consume).performClick();

        ErweiPayConfirmActivity confirm = (ErweiPayConfirmActivity) next(types);
        waitForRequest("/sxtx/mobile/qrCode/getQRCode");
        assertTrue(shown(confirm).contains("西溪度假酒店前台"));
        EditText amount = confirm.findViewById(R.id.edit_erwei_pay);
        // "1." with its 1 deleted leaves a bare point, which is no amount
        amount.setText("1.");
        // Deleting the 1 from "1." leaves only the point, which the screen must reject as no
        // amount.
        amount.getText().delete(0, 1);
        forgetLastTaps();
        confirm.findViewById(R.id.act_erwei_bt_pay_confirm_pay).performClick();
        assertEquals("请输入正确的金额", toast().trim());
        assertEquals(null, BackendStub.last("/sxtx/webapp/user/realName/realNameV3/isCheckFace"));
        amount.setText("199");
        forgetLastTaps();
        confirm.findViewById(R.id.act_erwei_bt_pay_confirm_pay).performClick();
        assertEquals("rd", sent("/sxtx/webapp/user/realName/realNameV3/isCheckFace").getString("payType"));
        waitForRequest("/passwordCheck");
        JSONObject prePay = sent("/sxtx/mobile/pay/rsCodePrePay");
        // The amount is sent in hundredths: 199 entered becomes 19900.
        assertEquals(19900, prePay.getLong("amount"));
        // The pre-pay uses the qrCodeTypeId from the backend's answer, not the scanned text.
        assertEquals("q-1001", prePay.getString("qrCodeTypeId"));

        Activity pay = next(confirm);
        advance(600);
        type("123456");
        advance(1200);
        JSONObject gateway = sent("/cashier/gateway");
        // payType "6" is the scanned-code coin pay, and its sign comes from the stub, not from any
        // order.
        assertEquals("6", gateway.getString("payType"));
        assertEquals(PAY_PASSWORD, gateway.getString("password"));
        assertEquals("STUBSIGN", gateway.getString("sign"));
        advance(3000);
        assertTrue(pay.isFinishing());
        ErweiPayResultActivity result = (ErweiPayResultActivity) next(confirm);
        List<String> shown = shown(result);
        assertTrue(shown.toString(), shown.contains("西溪度假酒店前台") && shown.toString().contains("199.00"));
    }

    @Test
    public void payResultHidesAnExpiringBalanceThatIsNoNumber() {
        // the extras the confirm screen puts after a coin pay, with the answer's "s" not a number
        ErweiPayResultActivity result = start(ErweiPayResultActivity.class, new Intent().putExtra("swipeType", "1")
                .putExtra("orderNo", "9001").putExtra("sum", "199.00").putExtra("realPaid", "199.00")
                .putExtra("seller", "西溪度假酒店前台").putExtra("R", "0").putExtra("S", "--"));
        // A value that is no number must not crash the screen: it stays open and only that section
        // is hidden.
        assertFalse(result.isFinishing());
        assertEquals(View.GONE, result.findViewById(R.id.act_erwei_ll_six_month_expired_rscoin).getVisibility());
    }

    @Test
    public void codesThatCannotBePaid() throws Exception {
        MainWebActivity web = web();
        ZXingActivity scanner = scan(web, "X404");
        SwipePayTypeActivity types = (SwipePayTypeActivity) next(scanner);
        waitForRequest("/sxtx/mobile/qrCode/getQRCode");
        // A code the backend has no pay method for leaves the type screen showing only that
        // message.
        assertTrue(shown(types).contains("未找到匹配二维码的支付方式"));

        forgetLastTaps();
        types = (SwipePayTypeActivity) next(scan(web, "R2002"));
        waitForRequest("/sxtx/mobile/qrCode/getQRCode");
        // This code offers only the rights row, next to the title.
        assertEquals(java.util.Arrays.asList("选择支付方式", "散修权"), shown(types));
        types.findViewById(R.id.act_swipe_pay_type_rl_rs_right).performClick();
        assertTrue(texts(dialog().getView()).contains("您的盛行权状态异常，建议您选择其它支付方式进行支付"));
        // Tapping the row shows the abnormal-status dialog and starts nothing.
        assertEquals(null, shadowOf(types).getNextStartedActivity());

        forgetLastTaps();
        scanner = scan(web, "not a code");
        // Text the backend cannot resolve as a code gets a retry toast and opens no screen.
        assertEquals("二维码错误，请重试", toast().trim());
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());

        Intent payRsConsume = new Intent(app(), ErweiPayConfirmActivity.class).putExtra("result", "M1001").putExtra("swipeType", "1");
        ErweiPayConfirmActivity confirm = start(ErweiPayConfirmActivity.class, payRsConsume);
        waitForRequest("/sxtx/mobile/qrCode/getQRCode");
        confirm.findViewById(R.id.act_erwei_bt_pay_confirm_pay).performClick();
        // Confirming with the amount left empty asks for an amount.
        assertEquals("请输入消费金额", toast().trim());
    }

    /** The user taps "choose a picture" on the scanner and picks a PNG file of the matrix in the album. */
    private static void pickPicture(ZXingActivity scanner, BitMatrix matrix) throws Exception {
        // Each matrix cell becomes one pixel: a set cell is black (0) and a clear cell white, so
        // the picture is the code at one pixel per module.
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File picture = File.createTempFile("picked", ".png");
        // The temp file is removed when the test JVM exits.
        picture.deleteOnExit();
        ImageIO.write(image, "png", picture);
        // The album pick needs storage permission, granted before the tap so no prompt appears.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scanner.findViewById(R.id.act_zxing_choice_qrcode).performClick();
        Intent album = shadowOf(scanner).getNextStartedActivity();
        // Returns the file as the album's answer, the way a picked picture comes back in the
        // result's data.
        shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> true);
    }

    @Test
    public void scanningAPictureOfAMerchantCodeOrOfNoCode() throws Exception {
        MainWebActivity web = web();
        ZXingActivity scanner = openScanner(web);
        // A 240 by 240 QR code holding the merchant text used by the live-scan test leads to the
        // same type screen.
        pickPicture(scanner, new QRCodeWriter().encode("M1001", BarcodeFormat.QR_CODE, 240, 240));
        assertTrue(scanner.isFinishing());
        SwipePayTypeActivity types = (SwipePayTypeActivity) next(scanner);
        assertEquals("M1001", types.getIntent().getStringExtra("result"));
        assertEquals("M1001", sent("/sxtx/mobile/qrCode/getQRCode").getString("qrCodeTypeId"));

        forgetLastTaps();
        scanner = openScanner(web);
        // An all-white square holds no code, so decoding fails and the scanner stays open with the
        // failure dialog.
        pickPicture(scanner, new BitMatrix(240));
        assertTrue(texts(dialog().getView()).contains("您选择的二维码图片拍摄距离过大、清晰度不足，或非正面拍摄，请检查后重新拍摄识别！"));
        assertFalse(scanner.isFinishing());
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void scanAnOrderCodeAndPayWithPassword() throws Exception {
        // A JSON code with an orderNo is read as an order to pay, not a merchant code.
        ZXingActivity scanner = scan(web(), "{\"orderNo\":\"9002\",\"moduleType\":\"1\",\"seller\":\"米家物业\"}");
        Activity order = next(scanner);
        // The order is fetched by its number, and the answer fills the title, number, amount and
        // seller shown.
        assertEquals("9002", sent("/sxtx/mobile/pay/prePayOrder").getString("orderNo"));
        List<String> shown = shown(order);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("米家物业费", "9002", "299.00", "米家物业")));
        order.findViewById(R.id.act_scan_confirm_order_btn_confirm).performClick();
        android.app.Dialog security = ShadowDialog.getLatestDialog();
        assertTrue(texts(security.getWindow().getDecorView()).contains("请输入支付密码"));
        ((EditText) find(security.getWindow().getDecorView(), EditText.class)).setText("123456");
        JSONObject gateway = sent("/cashier/gateway");
        assertEquals(PAY_PASSWORD, gateway.getString("password"));
        assertEquals("9002", gateway.getJSONObject("data").getString("orderNo"));
        waitFor(order::isFinishing);
        // After the pay the order screen closes and opens a result screen showing the order title
        // and amount.
        Activity result = next(order);
        assertTrue(shown(result).containsAll(java.util.Arrays.asList("米家物业费", "299.00")));
    }
}
