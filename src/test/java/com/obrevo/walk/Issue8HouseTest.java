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

import com.obrevo.walk.activity.IntoTheRealEstateActivity;
import com.obrevo.walk.activity.MyPropertyActivity;
import com.obrevo.walk.activity.ProjectActivity;
import com.obrevo.walk.activity.ProjectDetailsActivity;
import com.obrevo.walk.activity.ProjectSecondActivity;
import com.obrevo.walk.activity.ProjectThirdActivity;
import com.obrevo.walk.activity.TrusteeshipChangeFirstActivity;
import com.obrevo.walk.activity.TrusteeshipChangeSecondActivity;
import com.obrevo.walk.activity.UnitActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stub.backend.BackendStub;

/** Issue 8: binding, managing and entrusting a house. */
@Config(shadows = Issue8AccountTest.NumericOnlyInetAddressUtils.class)
public class Issue8HouseTest extends AppTest {

    private static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView()).toString();
    }

    /** Taps the clickable child of the list row at the position, as a user taps a row. */
    private static void tapRow(Activity activity, int childId, int position) {
        RecyclerView list = activity.findViewById(R.id.recycle_view_project);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
    }

    // Job 20: the owner picks community and building on the add-house screen; name and ID come from the real-name check.
    @Test
    public void bindingAHouseWalksCommunityAndBuilding() {
        logIn();
        MyPropertyActivity property = start(MyPropertyActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFaceV2");
        property.findViewById(R.id.tv_into_the_real_estate).performClick();
        IntoTheRealEstateActivity into = (IntoTheRealEstateActivity) next(property);
        waitForRequest("/sxtx/mobile/user/queryUserSSO");
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFaceV2");
        assertEquals("张三", ((TextView) into.findViewById(R.id.et_house_name)).getText().toString());
        assertEquals("110101199001011234", ((TextView) into.findViewById(R.id.et_card_no)).getText().toString());
        assertEquals(PHONE, ((TextView) into.findViewById(R.id.et_house_tel)).getText().toString());

        into.findViewById(R.id.tv_update_housemsg).performClick();
        assertEquals("请选择小区", Issue8AccountTest.toast());
        into.findViewById(R.id.ll_house_number).performClick();
        assertEquals("请先选择小区", Issue8AccountTest.toast());

        into.findViewById(R.id.ll_check_project).performClick();
        ProjectActivity project = (ProjectActivity) next(into);
        waitForRequest("/mifan/communities/queryAllCommunities");
        assertTrue(shown(project).contains("椰林湾"));
        tapRow(project, R.id.ll_type_report_item, 1);
        Intent chosen = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
        assertEquals("椰林湾", chosen.getStringExtra("projectName"));
        IntoTheRealEstateActivity withCommunity = (IntoTheRealEstateActivity) next(project);
        assertEquals("椰林湾", ((TextView) withCommunity.findViewById(R.id.tv_project_value)).getText().toString());

        withCommunity.findViewById(R.id.ll_house_number).performClick();
        ProjectSecondActivity blocks = (ProjectSecondActivity) next(withCommunity);
        waitForRequest("/mifan/houses/queryHouseCasCade");
        assertEquals("block", BackendStub.last("/mifan/houses/queryHouseCasCade").query.replaceAll(".*type=([a-z]+).*", "$1"));
        ListView blockList = blocks.findViewById(R.id.lv_view_project);
        waitFor(() -> blockList.getAdapter() != null && blockList.getAdapter().getCount() == 3);
        shadowOf(blockList).performItemClick(0);
        assertEquals(ProjectThirdActivity.class.getName(), shadowOf(blocks).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 20 rule: a user without real name is asked to authenticate before adding a house.
    @Test
    public void addingAHouseNeedsRealName() {
        logIn();
        BackendStub.setState("realName", "13");
        MyPropertyActivity property = start(MyPropertyActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFaceV2");
        property.findViewById(R.id.tv_into_the_real_estate).performClick();
        assertNull(shadowOf(property).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Intent boundHouse(String auditStatus, String active) {
        return new Intent().putExtra("communityId", "1001").putExtra("houseId", "2001").putExtra("houseWechatId", "3001")
                .putExtra("ownerId", "1001").putExtra("block", "1栋").putExtra("unit", "1单元").putExtra("room", "101")
                .putExtra("auditStatus", auditStatus).putExtra("communityName", "西溪花园").putExtra("auditTime", "2026-11-01")
                .putExtra("mobile", PHONE).putExtra("idNo", "110101199001011234").putExtra("active", active)
                .putExtra("ownerName", "张三").putExtra("projectName", "西溪花园").putExtra("id", "1001").putExtra("applyType", "0");
    }

    // Job 21: a bound house (opened with what My Property passes) is made default, then unbound.
    @Test
    public void managingABoundHouseSetsDefaultAndUnbinds() {
        logIn();
        ProjectDetailsActivity details = start(ProjectDetailsActivity.class, boundHouse("1", "1"));
        String shown = shown(details);
        assertTrue(shown, shown.contains("西溪花园"));
        assertTrue(shown.contains("1栋-1单元-101"));
        assertTrue(shown.contains("*三"));
        assertTrue(shown.contains("138****0000"));
        assertTrue(shown.contains("110***********234"));
        assertTrue(shown.contains("2026-11-01"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_iv_default).getVisibility());

        details.findViewById(R.id.iv_default).performClick();
        waitForRequest("/mifan/houses/setDefaultBindHouse");
        assertTrue(BackendStub.last("/mifan/houses/setDefaultBindHouse").query.contains("houseWechatId=3001"));
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        assertEquals("IsRefrash", broadcasts.get(broadcasts.size() - 1).getStringExtra("IsRefrash"));

        details.findViewById(R.id.tv_update_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitForRequest("/mifan/houses/unBindHouse");
        assertEquals("3001", BackendStub.state("houseUnbound"));
        assertTrue(details.isFinishing());
    }

    // Job 21 rule: the default house of an approved binding has no default switch.
    @Test
    public void theDefaultHouseHasNoDefaultSwitch() {
        logIn();
        ProjectDetailsActivity details = start(ProjectDetailsActivity.class, boundHouse("1", "0"));
        assertEquals(View.GONE, details.findViewById(R.id.ll_iv_default).getVisibility());
    }

    // Job 22: the trusteeship change asks for the policy, then uploads the ID photo to the OSS host.
    @Test
    public void trusteeshipChangeUploadsTheIdPhoto() throws Exception {
        logIn();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UnitActivity unit = start(UnitActivity.class, new Intent());
        unit.findViewById(R.id.tv_tuoguan_first).performClick();
        TrusteeshipChangeFirstActivity first = (TrusteeshipChangeFirstActivity) next(unit);
        first.findViewById(R.id.tv_commit_msg).performClick();
        TrusteeshipChangeSecondActivity second = (TrusteeshipChangeSecondActivity) next(first);

        second.findViewById(R.id.tv_commit_msg).performClick();
        assertEquals("请阅读并勾选《民宿委托政策》", Issue8AccountTest.toast());

        second.findViewById(R.id.iv_id_card).performClick();
        Intent pick = shadowOf(second).getNextStartedActivityForResult().intent;
        File photo = new File(app().getCacheDir(), "id-front.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> second.findViewById(R.id.iv_card_front_img_del).getVisibility() == View.VISIBLE);
        assertNotNull(BackendStub.last("/aliOss/getTokenAPP"));
        BackendStub.Request put = BackendStub.requests().stream().filter(r -> "PUT".equals(r.method)).findFirst().get();
        assertEquals("sampleimg.oss-cn-beijing.aliyuncs.com", put.host);
        assertTrue(put.path.startsWith("/jiesuanimg/user/"));
        assertTrue(put.body.length() > 0);

        second.findViewById(R.id.iv_card_front_img_del).performClick();
        assertEquals(View.GONE, second.findViewById(R.id.iv_card_front_img_del).getVisibility());
    }
}
