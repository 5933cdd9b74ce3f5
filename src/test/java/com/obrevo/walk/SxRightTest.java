/*
 * Checks the SX right records screen against the backend stub. openRights waits for both list
 * requests and the amount request before the assertions run. The first test reads the amount,
 * alert and both record lists, opens and closes the rules page, then opens a spending detail. The
 * second turns off the alert through the sxq state and opens an issue detail. The third empties
 * both lists. Detail screens are reached by tapping a row through RecordRows and fetched with
 * next.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.obrevo.walk.activity.SxRightActivity;
import com.obrevo.walk.activity.SxRightDetailActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import stub.backend.BackendStub;

/** SX right records, opened as MainWebActivity's "rsRight" handler opens them. */
public class SxRightTest extends AppTest {

    private static final String LIST = "/sxtx/webapp/user/userapp/listRightsRecord";
    private static final String DETAIL = "/sxtx/webapp/user/userapp/getSXRightsDetail";

    private static SxRightActivity openRights() {
        SxRightActivity rights = start(SxRightActivity.class, new Intent());
        // The count check holds until two list requests have been logged. The waitForRequest after
        // it reads the later one, so both lists are filled before anything is checked.
        waitFor(() -> BackendStub.requests().stream().filter(r -> r.path.equals(LIST)).count() >= 2);
        waitForRequest(LIST);
        waitForRequest("/sxtx/webapp/user/userapp/getToRightsAmount");
        return rights;
    }

    @Test
    public void rightsShowAmountRulesRecordsAndDetail() throws Exception {
        logIn();
        SxRightActivity rights = openRights();

        assertEquals("199.00", text(rights, R.id.act_main_rsright_tv_amount));
        // With the stub's default sxq state the alert banner is shown. Setting it to "ok" hides
        // it.
        assertEquals(View.VISIBLE, rights.findViewById(R.id.act_main_rsright_mtv_alert).getVisibility());
        List<String> shown = texts(rights.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("酒店消费", "-99.00", "2026-12-12", "订单退款")));
        // Issue records show the issue date and also the expiry date, here 2027-12-01.
        assertTrue(shown.containsAll(List.of("会员发放", "+199.00", "2026-12-01", "2027-12-01")));

        // The information area opens an overlay whose web view loads the rules page. The wait
        // holds until that web view exists.
        rights.findViewById(R.id.act_main_rsright_ll_information).performClick();
        waitFor(() -> rights.findViewById(R.id.frag_rs_right_webview) != null);
        assertEquals(View.VISIBLE, rights.findViewById(R.id.act_main_rsright_rl_background).getVisibility());
        WebView rules = rights.findViewById(R.id.frag_rs_right_webview);
        assertEquals("https://agreement-h5.example/rules.html", shadowOf(rules).getLastLoadedUrl());
        rights.findViewById(R.id.frag_rs_right_iv_back).performClick();
        // The back tap's hiding work is posted to the main looper, so an empty wait lets it run
        // before the overlay is checked.
        waitFor(() -> true);
        assertEquals(View.GONE, rights.findViewById(R.id.act_main_rsright_rl_background).getVisibility());

        RecordRows.tapRow(rights.getWindow().getDecorView(), "酒店消费");
        SxRightDetailActivity detail = (SxRightDetailActivity) next(rights);
        JSONObject asked = waitForRequest(DETAIL).json().getJSONObject("params");
        assertEquals("R2001", asked.getString("id"));
        // Type "1" marks a spending record in the detail request.
        assertEquals("1", asked.getString("type"));
        assertEquals("酒店消费", text(detail, R.id.act_rsright_detail_tv_type_name));
        assertEquals("-99.00", text(detail, R.id.act_rsright_detail_tv_amount));
        // The detail shows the full time, while the list row shows only the date.
        assertEquals("2026-12-12 18:30:00", text(detail, R.id.act_rsright_detail_tv_date));
        assertEquals("R2001", text(detail, R.id.act_rsright_detail_tv_order));
        assertEquals("杭州西溪度假酒店", text(detail, R.id.act_rsright_detail_tv_merchant));
    }

    @Test
    public void issuedRightShowsExpiryDateAndAddedAmount() throws Exception {
        BackendStub.setState("sxq", "ok");
        logIn();
        SxRightActivity rights = openRights();
        assertEquals(View.GONE, rights.findViewById(R.id.act_main_rsright_mtv_alert).getVisibility());

        RecordRows.tapRow(rights.getWindow().getDecorView(), "会员发放");
        SxRightDetailActivity detail = (SxRightDetailActivity) next(rights);
        JSONObject asked = waitForRequest(DETAIL).json().getJSONObject("params");
        assertEquals("R1001", asked.getString("id"));
        // Type "2" marks an issued record. The order line then shows the expiry date under 有效期至.
        assertEquals("2", asked.getString("type"));
        assertEquals("发放记录", text(detail, R.id.act_rsright_detail_tv_type_name));
        assertEquals("+199.00", text(detail, R.id.act_rsright_detail_tv_amount));
        assertEquals("有效期至", text(detail, R.id.act_rsright_detail_tv_order_label));
        assertEquals("2027-12-01", text(detail, R.id.act_rsright_detail_tv_order));
        assertEquals("2026-12-01 08:00:00", text(detail, R.id.act_rsright_detail_tv_date));
    }

    @Test
    public void noRecordsShowEmptyMessages() {
        // Both list answers come back empty, so each list shows its own message.
        BackendStub.setState("rights", "none");
        logIn();
        SxRightActivity rights = openRights();
        List<String> shown = texts(rights.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("亲,您还没有任何的支出记录哦~"));
        assertTrue(shown.contains("亲,您还没有任何的收入记录哦~"));
        assertFalse(shown.contains("酒店消费"));
    }
}
