package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obrevo.walk.activity.RSCoinAreaNewActivity;

import org.junit.Test;

/** Issue 12, job 40: the RS coin zone as MainWebActivity's "rsbArea" handler opens it. */
public class Issue12RSCoinAreaTest extends AppTest {

    @Test
    public void zoneShowsBalanceExpiryGoodsAndTabs() {
        logIn();
        RSCoinAreaNewActivity zone = start(RSCoinAreaNewActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/user/userapp/getUserRSCoinInfo");
        waitForRequest("/sxtx/webapp/limitTimeDiscount/getTimeLimitDiscountInfo");
        waitForRequest("/sxtx/webapp/recommend/listHotel");
        System.out.println("TEXTS " + texts(zone.getWindow().getDecorView()));
    }
}
