package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrevo.walk.activity.HotelMainActivity;
import com.obrevo.walk.activity.HotelMainCityListActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.util.SPUtil;
import com.pridevio.hotelcalendar.activity.PeroidSelectedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stub.backend.BackendStub;

/** Issue 9: the home tab's holiday and sojourn columns, my trips and a trip's detail. */
public class Issue9HomeTest extends AppTest {

    private static NewMainActivity laterStart() {
        SPUtil.savePrivacyFlag(app());
        SPUtil.saveLoadFlag(app());
        return start(NewMainActivity.class, new Intent());
    }

    /** The first shown view under root whose text (its first line) is the given one. */
    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().split("\n")[0])) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void holidayHomeShowsNearbyHotelAndPicksDatesAndCity() {
        logIn();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(109.5);
        here.setLatitude(18.2);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        NewMainActivity main = laterStart();

        JSONObject near = waitForRequest("/sxtx/webapp/recommend/getHotelDetailByLocation").json().optJSONObject("params");
        System.out.println("NEAR " + near);
        waitForRequest("/sxtx/webapp/user/member/getMemberInfo4Hotel");
        assertNotNull(SPUtil.getMemberAndDiscount(main));
        assertEquals("悦榕庄·三亚", text(main, R.id.frag_holiday_home_top_tv_hotel));
        assertEquals("三亚", text(main, R.id.frag_holiday_home_top_tv_city));

        // dates: tomorrow to three days later
        main.findViewById(R.id.frag_holiday_home_top_ll_in).performClick();
        Activity picker = next(main);
        assertEquals(PeroidSelectedActivity.class, picker.getClass());
        Calendar in = Calendar.getInstance();
        in.add(Calendar.DATE, 1);
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DATE, 2);
        find(picker.getWindow().getDecorView(), String.valueOf(in.get(Calendar.DAY_OF_MONTH))).performClick();
        find(picker.getWindow().getDecorView(), String.valueOf(out.get(Calendar.DAY_OF_MONTH))).performClick();
        waitFor(() -> picker.isFinishing());
        SimpleDateFormat md = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        assertEquals(md.format(in.getTime()), text(main, R.id.frag_holiday_home_top_tv_in_date));
        assertEquals(md.format(out.getTime()), text(main, R.id.frag_holiday_home_top_tv_out_date));
        assertEquals("共 2 晚", text(main, R.id.frag_holiday_home_top_tv_interval));

        // city: the list, then that city's hotels with the chosen dates
        main.findViewById(R.id.frag_holiday_home_top_tv_city).performClick();
        Activity cities = next(main);
        assertEquals(HotelMainCityListActivity.class, cities.getClass());
        waitForRequest("/sxtx/webapp/house/listCity");
        find(cities.getWindow().getDecorView(), "杭州").performClick();
        Intent hotels = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelMainActivity.class.getName(), hotels.getComponent().getClassName());
        assertEquals("杭州", hotels.getStringExtra("cityName"));
        assertEquals("151", hotels.getStringExtra("cityId"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(in.getTime()), hotels.getStringExtra("startDate"));

        // swipe down to the recommendations
        main.findViewById(R.id.frag_holiday_home_top_down_ll_guide).performClick();
        waitFor(() -> true);
        System.out.println("BOTTOM " + texts(main.findViewById(R.id.holiday_home_bottom_ll_content_root)));
        System.out.println("ALL " + texts(main.getWindow().getDecorView()));
    }
}
