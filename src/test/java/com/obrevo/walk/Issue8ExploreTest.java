package com.obrevo.walk;

import android.content.Intent;

import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;

import stub.backend.BackendStub;

public class Issue8ExploreTest extends AppTest {
    static void dump() {
        for (BackendStub.Request r : BackendStub.requests()) {
            boolean has = Files.isRegularFile(BackendStub.DATA.resolve(r.host).resolve(r.path.substring(1) + ".json"));
            System.out.println("REQ " + (has ? "ok  " : "MISS ") + r.method + " " + r.host + r.path + " " + r.query + " " + (r.body.length() > 300 ? r.body.substring(0, 300) : r.body));
        }
    }

    @Test
    public void mine() {
        logIn();
        SPUtil.savePrivacyFlag(app());
        SPUtil.saveLoadFlag(app());
        ShadowLog.stream = System.out;
        NewMainActivity main = start(NewMainActivity.class, new Intent());
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_mine).performClick();
        try { waitForRequest("/mifan/houses/getBindHouses"); } catch (Throwable t) { System.out.println("TIMEOUT"); }
        ShadowLog.stream = null;
        dump();
    }
}
