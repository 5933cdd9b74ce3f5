/*
 * Checks the RS business coupon records screen against the backend stub. openRecords starts the
 * screen and waits until its list requests are answered. The first test reads the balance and both
 * record lists, then opens a trade detail. The second opens an issue detail and a refund detail
 * whose lookup fails. The third switches the stub to return no records and checks both empty
 * messages. Row taps go through RecordRows, and each detail screen is picked up with next.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obrevo.walk.activity.RsqBusinessActivity;
import com.obrevo.walk.activity.RsqBusinessDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendStub;

/** RS business coupon records, opened as MainWebActivity's "rsbusiness" handler opens them. */
public class RSBusinessTest extends AppTest {

    /**
     * Logged request paths are matched with equals, so these strings must match what the screens
     * send, character for character.
     */
    private static final String LIST = "/sxtx/mobile/rsCoin/findRsCoinBusiList";
    private static final String DETAIL = "/sxtx/mobile/rsCoin//getRsCoinBusiDetail";

    /**
     * The count check holds until three list requests have been logged. The waitForRequest after
     * it then reads the last one, so the assertions see the screen after every list answer, not
     * just the first.
     */
    private static RsqBusinessActivity openRecords() {
        RsqBusinessActivity records = start(RsqBusinessActivity.class, new Intent());
        waitFor(() -> BackendStub.requests().stream().filter(r -> r.path.equals(LIST)).count() >= 3);
        waitForRequest(LIST);
        return records;
    }

    @Test
    public void recordsShowBalanceTradesIssuesAndDetail() throws Exception {
        logIn();
        RsqBusinessActivity records = openRecords();

        assertEquals("860.00", text(records, R.id.act_rsq_business_tv_amount));
        List<String> shown = texts(records.getWindow().getDecorView());
        // The list of shown texts is the failure message, so a miss prints everything that was on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("酒店消费", "-140.00", "2026-12-10 09:00:00", "退款返还")));
        assertTrue(shown.containsAll(List.of("悦榕庄·三亚", "+1000.00", "2027-12-01")));

        // The row is found by its type text and tapped on its RecyclerView item, which starts the
        // detail screen that next returns.
        RecordRows.tapRow(records.getWindow().getDecorView(), "酒店消费");
        RsqBusinessDetailActivity trade = (RsqBusinessDetailActivity) next(records);
        // The detail request carries the record id and type, and type "1" marks a trade record.
        JSONObject asked = waitForRequest(DETAIL).json().getJSONObject("params");
        assertEquals("B2001", asked.getString("id"));
        assertEquals("1", asked.getString("type"));
        assertEquals("酒店消费", text(trade, R.id.act_rsbusiness_detail_tv_type_name));
        assertEquals("-140.00", text(trade, R.id.act_rsbusiness_detail_tv_amount));
        assertEquals("B2001", text(trade, R.id.act_rsbusiness_detail_tv_order));
        assertEquals("悦榕庄·三亚", text(trade, R.id.act_rsbusiness_detail_tv_merchant));
    }

    @Test
    public void issueRecordDetailShowsExpiryAndRefundErrorShowsRetry() throws Exception {
        logIn();
        RsqBusinessActivity records = openRecords();
        RecordRows.tapRow(records.getWindow().getDecorView(), "+1000.00");
        RsqBusinessDetailActivity issue = (RsqBusinessDetailActivity) next(records);
        // Type "2" marks an issue record. For it, the order line becomes the expiry date under the
        // label 有效期至.
        assertEquals("2", waitForRequest(DETAIL).json().getJSONObject("params").getString("type"));
        assertEquals("发放记录", text(issue, R.id.act_rsbusiness_detail_tv_type_name));
        assertEquals("有效期至", text(issue, R.id.act_rsbusiness_detail_tv_order_label));
        assertEquals("2027-12-01", text(issue, R.id.act_rsbusiness_detail_tv_order));

        RecordRows.tapRow(records.getWindow().getDecorView(), "退款返还");
        RsqBusinessDetailActivity refund = (RsqBusinessDetailActivity) next(records);
        // The earlier type "2" detail request is still in the log, so a plain waitForRequest could
        // return it. The wait holds until the latest detail request has type "3".
        waitFor(() -> "3".equals(BackendStub.last(DETAIL).json().optJSONObject("params").optString("type")));
        waitForRequest(DETAIL);
        assertEquals("B2002", BackendStub.last(DETAIL).json().getJSONObject("params").getString("id"));
        // The stub answers this refund lookup with an error, so its message appears as a toast and
        // the detail screen offers a retry.
        assertTrue(texts(ShadowToast.getLatestToast().getView()).toString().contains("记录不存在"));
        assertTrue(texts(refund.getWindow().getDecorView()).contains("加载失败，点击重试"));
    }

    @Test
    public void noRecordsShowEmptyMessages() {
        // Setting this before the screen opens makes both list requests come back empty.
        BackendStub.setState("business", "none");
        logIn();
        RsqBusinessActivity records = openRecords();
        List<String> shown = texts(records.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("亲，您还没有任何的消费明细哦~"));
        assertTrue(shown.contains("亲，您还没有任何的发放记录哦~"));
        assertFalse(shown.contains("酒店消费"));
    }
}
