/*
 * Checks the RS coin screens against the backend stub. These cover the balance screen with its
 * split into two balances, and the expiry alert and recommend request built from the same figures.
 * They also cover the B coin sources, the use records with a record's detail, an expired record
 * started directly, the alert staying closed once closed, and the empty views when the stub has no
 * coins or records. Unlike the member tests, this class extends AppTest, so screens are started
 * with start and next.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.activity.BRSCoinDetailActivity;
import com.obrevo.walk.activity.NewMyRscoinActivity;
import com.obrevo.walk.activity.RsqActivity;
import com.obrevo.walk.activity.RsqDetailActivity;
import com.obrevo.walk.util.SPUtil;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import stub.backend.BackendStub;

/** My RS coins, opened as MainWebActivity's "rongBean" handler opens it, with records and detail. */
public class MyRSCoinTest extends AppTest {

    /**
     * Request paths that are waited for with waitForRequest and read back with BackendStub.last.
     */
    private static final String DETAIL = "/sxtx/webapp/user/rscoin/queryRSBDetail";
    private static final String RECORDS = "/sxtx/webapp/user/rscoin/queryRSBAllList";
    private static final String RECORD = "/sxtx/webapp/user/rscoin/queryRSBTIDetail";

    /**
     * The balance screen is read only after its queryRSBDetail request, which fills the balances.
     */
    private static NewMyRscoinActivity openCoins() {
        NewMyRscoinActivity coins = start(NewMyRscoinActivity.class, new Intent());
        waitForRequest(DETAIL);
        return coins;
    }

    @Test
    public void coinsShowBalanceExpiryRecordsAndDetail() throws Exception {
        logIn();
        NewMyRscoinActivity coins = openCoins();
        // The recommend list request carries the balance: its params echo the total and the
        // expiring amount shown.
        JSONObject sent = waitForRequest("/sxtx/webapp/user/rscoin/getMarketRecommendList").json().getJSONObject("params");

        String rs = coins.getString(R.string.rs_money);
        // The total of 599.00 is the sum of the two balances, 300.00 plus 299.00.
        assertEquals("599.00", text(coins, R.id.act_new_my_rscoin_tv_rscoin_balance));
        assertEquals("300.00", text(coins, R.id.act_new_my_rscoin_tv_a_rscoin_balance));
        assertEquals("299.00", text(coins, R.id.act_new_my_rscoin_tv_b_rscoin_balance));
        // rs_money is read from the app's strings, so the expected text follows whatever the
        // resource holds.
        assertEquals("截止到2026-12-20，您有199.00" + rs + "即将到期", text(coins, R.id.act_new_my_rscoin_mtv_rscoin_over_date));
        assertEquals("599.00", sent.getString("totalAmount"));
        assertEquals("199.00", sent.getString("soonToExpireAmount"));
        List<String> shown = texts(coins.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("三亚度假双人套餐"));
        assertTrue(shown.contains("订酒店"));
        coins.findViewById(R.id.act_new_my_rscoin_iv_use_protocol).performClick();
        // Reading the protocol page's intent here takes it off the queue before the B coin tap.
        assertEquals("https://docs.example/rs_explain.html", shadowOf(coins).getNextStartedActivity().getStringExtra("url"));

        coins.findViewById(R.id.act_new_my_rscoin_ll_b_rscoin).performClick();
        BRSCoinDetailActivity sources = (BRSCoinDetailActivity) next(coins);
        List<String> sourceTexts = texts(sources.getWindow().getDecorView());
        assertTrue(sourceTexts.toString(), sourceTexts.containsAll(List.of("599.00", "199.00", "2026-12-20", "100.00", "2027-06-30")));
        RecyclerView sourceList = sources.findViewById(R.id.act_brscoin_detail_rv_list);
        // Only the source at position 1 shows the expiry mark; position 2 keeps it hidden.
        assertEquals(View.VISIBLE, sourceList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_brscoin_source_iv_over_date).getVisibility());
        assertEquals(View.GONE, sourceList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_brscoin_source_iv_over_date).getVisibility());

        coins.findViewById(R.id.act_new_my_rscoin_detail_use_record).performClick();
        RsqActivity records = (RsqActivity) next(coins);
        // The records screen asks for page 1 first.
        assertEquals(1, waitForRequest(RECORDS).json().getJSONObject("params").getInt("page"));
        List<String> recordTexts = texts(records.getWindow().getDecorView());
        // The remaining total of 400.00 is 599.00 less the 199.00 spent.
        assertTrue(recordTexts.toString(), recordTexts.containsAll(List.of("2026-12", "悦榕庄·三亚", "-199.00", "剩余总额：400.00", "2026-11", "过期")));

        // The row is picked by the text it shows, not by its position.
        RecordRows.tapRow(records.getWindow().getDecorView(), "悦榕庄·三亚");
        RsqDetailActivity detail = (RsqDetailActivity) next(records);
        JSONObject asked = waitForRequest(RECORD).json().getJSONObject("params");
        // The detail request carries the tapped record's orderId and status.
        assertEquals("1001", asked.getString("orderId"));
        assertEquals(1, asked.getInt("status"));
        assertEquals("悦榕庄·三亚", text(detail, R.id.act_rscoin_use_record_detail_tv_type_name));
        assertEquals("-199.00", text(detail, R.id.act_rscoin_use_record_detail_tv_amount));
        assertEquals("1001", text(detail, R.id.act_rscoin_use_record_detail_tv_order_no));
        assertEquals("交易商户", text(detail, R.id.act_rscoin_use_record_detail_tv_merchant_label));
        // The 199.00 spent splits into 100.00 and 99.00 across the two kinds of coin.
        assertEquals(rs + "：100.00", text(detail, R.id.act_rscoin_use_record_detail_tv_a_amount));
        assertEquals(rs + "：99.00", text(detail, R.id.act_rscoin_use_record_detail_tv_b_amount));
    }

    @Test
    public void expiredRecordShowsOnlyItsExpiryDate() {
        logIn();
        // Started directly with orderId, status and typeName extras, so no records list is
        // involved.
        Intent intent = new Intent().putExtra("orderId", "1003").putExtra("status", 21).putExtra("typeName", "过期");
        RsqDetailActivity detail = start(RsqDetailActivity.class, intent);
        waitForRequest(RECORD);

        assertEquals("过期日期：2026-11-30", text(detail, R.id.act_rscoin_use_record_detail_tv_over_date_alert));
        // For this record the detail section and the split amounts stay hidden; only the expiry
        // date and the amount show.
        assertEquals(View.GONE, detail.findViewById(R.id.act_rscoin_use_record_detail_ll_detail).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.act_rscoin_use_record_detail_tv_a_amount).getVisibility());
        assertEquals("-50.00", text(detail, R.id.act_rscoin_use_record_detail_tv_amount));
    }

    @Test
    public void closedExpiryAlertStaysClosed() {
        logIn();
        NewMyRscoinActivity coins = openCoins();
        coins.findViewById(R.id.act_new_my_rscoin_ll_close_alert).performClick();
        // Closing the alert saves a flag through SPUtil, which a newly started screen reads.
        assertTrue(SPUtil.isRSCoinNoMoreAlert(coins));

        // A second balance screen, started fresh, keeps the alert hidden while still showing the
        // balance.
        NewMyRscoinActivity again = openCoins();
        assertEquals(View.GONE, again.findViewById(R.id.act_new_my_rscoin_rl_over_date_alert).getVisibility());
        assertEquals("599.00", text(again, R.id.act_new_my_rscoin_tv_rscoin_balance));
    }

    @Test
    public void noCoinsAndNoRecordsShowEmptyViews() {
        // Both states are set before logging in and opening, so the first requests already get
        // empty answers.
        BackendStub.setState("rsb", "none");
        BackendStub.setState("records", "none");
        logIn();
        NewMyRscoinActivity coins = openCoins();
        assertEquals(View.VISIBLE, coins.findViewById(R.id.act_new_my_rscoin_rl_no_record).getVisibility());
        assertEquals(View.GONE, coins.findViewById(R.id.act_new_my_rscoin_detail_use_record).getVisibility());
        // With no coins, the recommend list is never requested.
        assertNull(BackendStub.last("/sxtx/webapp/user/rscoin/getMarketRecommendList"));

        RsqActivity records = start(RsqActivity.class, new Intent());
        waitForRequest(RECORDS);
        assertEquals(View.VISIBLE, records.findViewById(R.id.act_rscoin_use_record_rl_no_record).getVisibility());
        assertFalse(texts(records.getWindow().getDecorView()).contains("悦榕庄·三亚"));
    }
}
