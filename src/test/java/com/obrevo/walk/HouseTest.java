/*
 * Robolectric tests that drive the house screens against BackendStub: binding a house through
 * community and block pickers and document uploads, the real-name gate before adding a house,
 * managing a bound house, and the trusteeship change. Each test logs in and starts an activity
 * with the extras its caller would pass. It taps views through tap or tapRow and follows each
 * started screen with next. It then waits for stub requests before checking request bodies,
 * toasts, broadcasts and visibilities. Every test relies on the @Before hook running first, so
 * that ButterKnife-bound views accept the first tap of the test.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.obrevo.walk.activity.IntoTheRealEstateActivity;
import com.obrevo.walk.activity.IntoTheRealEstateDetailActivity;
import com.obrevo.walk.activity.MyPropertyActivity;
import com.obrevo.walk.activity.ProjectActivity;
import com.obrevo.walk.activity.ProjectDetailsActivity;
import com.obrevo.walk.activity.ProjectSecondActivity;
import com.obrevo.walk.activity.ProjectThirdActivity;
import com.obrevo.walk.activity.ProjectUpdateDetailsActivity;
import com.obrevo.walk.activity.TrusteeshipChangeFirstActivity;
import com.obrevo.walk.activity.TrusteeshipChangeSecondActivity;
import com.obrevo.walk.activity.UnitActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stub.backend.BackendStub;

/** Binding, managing and entrusting a house. */
@Config(shadows = AccountTest.NumericOnlyInetAddressUtils.class)
public class HouseTest extends AppTest {

    /**
     * ButterKnife's click debouncer re-enables clicks through a message on the main looper; Robolectric
     * drops queued messages between tests, which would leave every later click ignored.
     */
    @Before
    public void enableButterKnifeClicks() {
        // The field is static and so outlives a single test; forcing it to true through reflection
        // lets the first tap of every test through.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static String shown(Activity activity) {
        // texts returns the labels under the decor view as a list, and its toString joins them
        // into one string, so a contains check finds any shown label whichever view holds it.
        return texts(activity.getWindow().getDecorView()).toString();
    }

    /** Taps the clickable child of the list row at the position, as a user taps a row. */
    /** Taps a view bound by ButterKnife and lets its debouncer re-enable clicks, as the main loop does between taps. */
    private static void tap(Activity activity, int id) {
        // performClick alone leaves the debouncer closed until the main loop runs; waitFor with a
        // condition that is already true gives it that run, so the next tap is not dropped.
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static void tapRow(Activity activity, int childId, int position) {
        RecyclerView list = activity.findViewById(R.id.recycle_view_project);
        // RecyclerView binds a holder only after layout, so the row and its clickable child are
        // polled for first; clicking at once could hit a null holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
    }

    // House binding: the owner picks community and building on the add-house screen; name and ID come from the real-name check.
    @Test
    public void bindingAHouseWalksCommunityAndBuilding() {
        logIn();
        MyPropertyActivity property = start(MyPropertyActivity.class, new Intent());
        // The add-house tap does nothing until the real-name answer is handled (see
        // addingAHouseNeedsRealName), so the test waits for that request before tapping.
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFaceV2");
        tap(property, R.id.tv_into_the_real_estate);
        IntoTheRealEstateActivity into = (IntoTheRealEstateActivity) next(property);
        waitForRequest("/sxtx/mobile/user/queryUserSSO");
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFaceV2");
        // Name, ID number and phone arrive prefilled from the SSO user query and the real-name
        // check, with nothing typed.
        assertEquals("张三", ((TextView) into.findViewById(R.id.et_house_name)).getText().toString());
        assertEquals("110101199001011234", ((TextView) into.findViewById(R.id.et_card_no)).getText().toString());
        assertEquals(PHONE, ((TextView) into.findViewById(R.id.et_house_tel)).getText().toString());

        // Submitting, or opening the house-number picker, before a community is chosen only shows
        // a toast, and the toasts differ for the two cases.
        tap(into, R.id.tv_update_housemsg);
        assertEquals("请选择小区", AccountTest.toast());
        tap(into, R.id.ll_house_number);
        assertEquals("请先选择小区", AccountTest.toast());

        tap(into, R.id.ll_check_project);
        ProjectActivity project = (ProjectActivity) next(into);
        waitForRequest("/mifan/communities/queryAllCommunities");
        assertTrue(shown(project).contains("椰林湾"));
        // The clickable child of the row at adapter position 1, not the row itself, takes the tap,
        // and that row holds the community checked below.
        tapRow(project, R.id.ll_type_report_item, 1);
        // The choice goes back as a broadcast, so the most recent broadcast intent is read for its
        // projectName extra.
        Intent chosen = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
        assertEquals("椰林湾", chosen.getStringExtra("projectName"));
        // Picking a community leads back to an IntoTheRealEstateActivity, now showing the
        // community in tv_project_value.
        IntoTheRealEstateActivity withCommunity = (IntoTheRealEstateActivity) next(project);
        assertEquals("椰林湾", ((TextView) withCommunity.findViewById(R.id.tv_project_value)).getText().toString());

        tap(withCommunity, R.id.ll_house_number);
        ProjectSecondActivity blocks = (ProjectSecondActivity) next(withCommunity);
        waitForRequest("/mifan/houses/queryHouseCasCade");
        // The regex keeps only the letters after type= in the query; for example
        // "communityId=1&type=block&x=2" becomes "block", showing the first cascade level is
        // requested.
        assertEquals("block", BackendStub.last("/mifan/houses/queryHouseCasCade").query.replaceAll(".*type=([a-z]+).*", "$1"));
        ListView blockList = blocks.findViewById(R.id.lv_view_project);
        // The block list fills asynchronously; three entries are what the stub returns, and
        // clicking the first must start the third-level picker.
        waitFor(() -> blockList.getAdapter() != null && blockList.getAdapter().getCount() == 3);
        shadowOf(blockList).performItemClick(0);
        assertEquals(ProjectThirdActivity.class.getName(), shadowOf(blocks).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Pairs of image view and delete icon for the 13 document pages in upload order; a slot's
     * delete icon turns visible once its upload finishes. Indexes 0 to 7 are on the first tab and
     * 8 to 12 are the contract pages.
     */
    private static final int[][] DOCUMENT_SLOTS = {
            {R.id.iv_id_card, R.id.iv_card_front_img_del}, {R.id.iv_card_back, R.id.iv_card_back_img_del},
            {R.id.iv_cover, R.id.iv_cover_img_del}, {R.id.iv_back_cover, R.id.iv_back_cover_img_del},
            {R.id.iv_Agency_number, R.id.iv_Agency_number_img_del}, {R.id.iv_house_msg, R.id.iv_house_msg_img_del},
            {R.id.iv_house_fangji, R.id.iv_house_fangji_img_del}, {R.id.iv_house_fangji_futu, R.id.iv_house_fangji_futu_img_del},
            {R.id.iv_the_contract_covers, R.id.iv_the_contract_covers_img_del}, {R.id.iv_the_contract_back, R.id.iv_the_contract_back_img_del},
            {R.id.iv_the_contract_house_msg, R.id.iv_the_contract_house_msg_img_del},
            {R.id.iv_the_contract_house_username, R.id.iv_the_contract_house_username_img_del},
            {R.id.iv_the_contract_house_sign_and_seal, R.id.iv_the_contract_house_sign_and_seal_img_del}};

    /** Picks a photo for the slot as the album would return it and waits for its upload. */
    private static void uploadPhoto(Activity activity, int image, int delete) throws Exception {
        tap(activity, image);
        // The tap starts the album for a result; handing the same intent back to receiveResult
        // lets the activity match its request code.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(app().getCacheDir(), "page-" + image + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 80 by 50 PNG in the cache directory gives the upload a real file with a nonempty
            // body; the view id in the file name keeps slots from sharing a file.
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The delete icon shows only after the upload answer is handled, so the next slot is never
        // started while this one is still pending.
        waitFor(() -> activity.findViewById(delete).getVisibility() == View.VISIBLE);
    }

    // House binding, last step: the owner uploads every page of ID, deed and contract, then applies (opened as the add-house screen opens it).
    @Test
    public void houseDocumentsAreUploadedThenTheApplicationIsSent() throws Exception {
        logIn();
        // Camera and storage permissions are granted up front so that a slot tap can start the
        // picker.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The extras mirror what the add-house screen passes; houseId, communityId, room and
        // ownerIdNo come back in the apply body checked below.
        Intent fromAddHouse = new Intent().putExtra("projectNameId", "2").putExtra("projectName", "椰林湾").putExtra("block", "1栋")
                .putExtra("unit", "1单元").putExtra("room", "102").putExtra("isnewflag", "1").putExtra("userId", "10086")
                .putExtra("communityId", "1002").putExtra("ownerMobile", PHONE).putExtra("ownerName", "张三")
                .putExtra("ownerIdNo", "110101199001011234").putExtra("houseId", "2002").putExtra("applyType", "1").putExtra("ownerId", "4002");
        IntoTheRealEstateDetailActivity detail = start(IntoTheRealEstateDetailActivity.class, fromAddHouse);
        tap(detail, R.id.tv_commit);
        // Committing with no photos stops at the first missing page, the ID portrait side, and
        // sends nothing.
        assertEquals("请上传身份证人像面", AccountTest.toast());

        for (int i = 0; i < DOCUMENT_SLOTS.length; i++) {
            // Contract pages from index 8 on are behind the contract tab, which must be opened
            // before their image views can be tapped.
            if (i == 8) {
                tap(detail, R.id.tv_contract);
            }
            uploadPhoto(detail, DOCUMENT_SLOTS[i][0], DOCUMENT_SLOTS[i][1]);
        }
        // One PUT upload per slot: 13 slots give 13 PUT requests.
        assertEquals(13, BackendStub.requests().stream().filter(r -> "PUT".equals(r.method)).count());
        tap(detail, R.id.tv_commit);
        waitForRequest("/mifan/houseOwner/apply");
        JSONObject sent = BackendStub.last("/mifan/houseOwner/apply").json();
        // houseId and communityId were strings in the intent ("2002", "1002") and are read back
        // from the body with getLong as numbers.
        assertEquals(2002, sent.getLong("houseId"));
        assertEquals(1002, sent.getLong("communityId"));
        assertEquals("102", sent.getString("roomNo"));
        assertEquals("110101199001011234", sent.getString("idNum"));
        // The upload address of the last slot, the sign-and-seal page, is what the body carries as
        // picSealSign.
        assertTrue(sent.getString("picSealSign").startsWith("https://sampleimg.oss.example/jiesuanimg/user/"));
        assertEquals("提交成功，请等待审核", AccountTest.toast());
        assertTrue(detail.isFinishing());
    }

    // House binding rule: a user without real name is asked to authenticate before adding a house.
    @Test
    public void addingAHouseNeedsRealName() {
        logIn();
        // Set before the screen starts, so the first real-name query already answers with this
        // state.
        BackendStub.setState("realName", "13");
        MyPropertyActivity property = start(MyPropertyActivity.class, new Intent());
        // a tap before the real-name answer has been handled does nothing
        property.findViewById(R.id.tv_into_the_real_estate).performClick();
        assertNull(shadowOf(property).getNextStartedActivity());
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFaceV2");
        tap(property, R.id.tv_into_the_real_estate);
        // Once the answer is handled, the tap still opens no screen; a dialog shows instead,
        // asking the user to authenticate.
        assertNull(shadowOf(property).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Builds the extras My Property passes for a bound house; only auditStatus and active vary
     * between tests, and the fixed values reappear in the shown details and in requests.
     */
    private static Intent boundHouse(String auditStatus, String active) {
        return new Intent().putExtra("communityId", "1001").putExtra("houseId", "2001").putExtra("houseWechatId", "3001")
                .putExtra("ownerId", "1001").putExtra("block", "1栋").putExtra("unit", "1单元").putExtra("room", "101")
                .putExtra("auditStatus", auditStatus).putExtra("communityName", "西溪花园").putExtra("auditTime", "2026-11-01")
                .putExtra("mobile", PHONE).putExtra("idNo", "110101199001011234").putExtra("active", active)
                .putExtra("ownerName", "张三").putExtra("projectName", "西溪花园").putExtra("id", "1001").putExtra("applyType", "0");
    }

    // Bound house: a bound house (opened with what My Property passes) is made default, then unbound.
    @Test
    public void managingABoundHouseSetsDefaultAndUnbinds() {
        logIn();
        ProjectDetailsActivity details = start(ProjectDetailsActivity.class, boundHouse("1", "1"));
        // The details mask personal data: the name keeps only its last character, the phone its
        // first three and last four digits, the ID number its first three and last three.
        String shown = shown(details);
        assertTrue(shown, shown.contains("西溪花园"));
        assertTrue(shown.contains("1栋-1单元-101"));
        assertTrue(shown.contains("*三"));
        assertTrue(shown.contains("138****0000"));
        assertTrue(shown.contains("110***********234"));
        assertTrue(shown.contains("2026-11-01"));
        // With active "1" the default switch is shown; theDefaultHouseHasNoDefaultSwitch covers
        // active "0".
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_iv_default).getVisibility());

        tap(details, R.id.iv_default);
        waitForRequest("/mifan/houses/setDefaultBindHouse");
        // The default request names the house by houseWechatId, 3001 from the extras, not by
        // houseId.
        assertTrue(BackendStub.last("/mifan/houses/setDefaultBindHouse").query.contains("houseWechatId=3001"));
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        // After setting the default, a broadcast whose IsRefrash extra holds its own key tells
        // other screens to reload.
        assertEquals("IsRefrash", broadcasts.get(broadcasts.size() - 1).getStringExtra("IsRefrash"));

        tap(details, R.id.tv_update_bind);
        // Editing the binding opens the update screen, which shows the same community.
        Activity modify = next(details);
        assertEquals(ProjectUpdateDetailsActivity.class, modify.getClass());
        assertTrue(shown(modify).contains("西溪花园"));

        tap(details, R.id.tv_update_unbind);
        // Unbinding asks for confirmation first; after tv_ok the stub records the unbound
        // houseWechatId and the details screen closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitForRequest("/mifan/houses/unBindHouse");
        assertEquals("3001", BackendStub.state("houseUnbound"));
        assertTrue(details.isFinishing());
    }

    // Bound house rule: the default house of an approved binding has no default switch.
    @Test
    public void theDefaultHouseHasNoDefaultSwitch() {
        logIn();
        ProjectDetailsActivity details = start(ProjectDetailsActivity.class, boundHouse("1", "0"));
        // With active "0" the whole default row is gone, not just disabled.
        assertEquals(View.GONE, details.findViewById(R.id.ll_iv_default).getVisibility());
    }

    // Trusteeship change: the trusteeship change asks for the policy, then uploads the ID photo to the OSS host.
    @Test
    public void trusteeshipChangeUploadsTheIdPhoto() throws Exception {
        logIn();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UnitActivity unit = start(UnitActivity.class, new Intent());
        tap(unit, R.id.tv_tuoguan_first);
        TrusteeshipChangeFirstActivity first = (TrusteeshipChangeFirstActivity) next(unit);
        tap(first, R.id.tv_commit_msg);
        TrusteeshipChangeSecondActivity second = (TrusteeshipChangeSecondActivity) next(first);

        tap(second, R.id.tv_commit_msg);
        // Committing before the policy box is ticked only shows a toast asking for it.
        assertEquals("请阅读并勾选《民宿委托政策》", AccountTest.toast());

        tap(second, R.id.iv_id_card);
        // The same album round trip as uploadPhoto, done by hand for the single ID slot of this
        // screen.
        Intent pick = shadowOf(second).getNextStartedActivityForResult().intent;
        File photo = new File(app().getCacheDir(), "id-front.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> second.findViewById(R.id.iv_card_front_img_del).getVisibility() == View.VISIBLE);
        // An upload token is fetched from the backend before the file goes out.
        assertNotNull(BackendStub.last("/aliOss/getTokenAPP"));
        BackendStub.Request put = BackendStub.requests().stream().filter(r -> "PUT".equals(r.method)).findFirst().get();
        // The PUT goes straight to the storage host, not to the app backend, with the object under
        // the user folder and a nonempty body.
        assertEquals("sampleimg.oss-cn-beijing.aliyuncs.com", put.host);
        assertTrue(put.path.startsWith("/jiesuanimg/user/"));
        assertTrue(put.body.length() > 0);

        // Deleting hides the delete icon again, which empties the slot.
        tap(second, R.id.iv_card_front_img_del);
        assertEquals(View.GONE, second.findViewById(R.id.iv_card_front_img_del).getVisibility());
    }
}
