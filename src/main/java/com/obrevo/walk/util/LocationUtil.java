/*
 * Delivers one device location through an ICallBack, using LocationManager with the application
 * context from xUtils. It first returns a cached last-known fix, trying the network provider
 * before GPS, and only when neither has one asks the first enabled provider for a single live
 * update on the main looper. Errors and cached results reach the callback synchronously on the
 * calling thread; a live update arrives later on the main thread.
 */
package com.obrevo.walk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import org.xutils.x;

/**
 * 系统定位，取一次经纬度
 */
public class LocationUtil {

    public static void getLocation(final ICallBack<Location> callBack) {
        Context context = x.app();
        // Either fine or coarse permission is enough; the request fails only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callBack.onError(new Exception("no permission"));
            return;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String provider = null;
            for (String p : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (lm.isProviderEnabled(p)) {
                    Location last = lm.getLastKnownLocation(p);
                    if (last != null) {
                        callBack.onSuccess(last);
                        return;
                    }
                    // Remembers the first enabled provider, network before GPS, for the live
                    // request in case no cached fix turns up.
                    if (provider == null) {
                        provider = p;
                    }
                }
            }
            // Both providers disabled is reported as an error at once rather than waiting.
            if (provider == null) {
                callBack.onError(new Exception("location disabled"));
                return;
            }
            // requestSingleUpdate removes the listener after the first fix, so onSuccess is called
            // at most once from here.
            lm.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callBack.onSuccess(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            callBack.onError(new Exception("no permission"));
        } catch (Exception e) {
            callBack.onError(e);
        }
    }
}
