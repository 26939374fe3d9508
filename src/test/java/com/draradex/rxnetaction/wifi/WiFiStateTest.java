/*
 * Checks that WiFiState keeps its current and previous Wi-Fi state through a Parcel round trip. It
 * also checks that toString names both states by their WifiManager constant names, previous first.
 */
package com.draradex.rxnetaction.wifi;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.wifi.WifiManager;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WiFiStateTest {

    @Test
    public void survivesAParcelAndNamesBothStates() {
        // The constructor takes the current state first and the previous one second, as the getter
        // checks below show.
        WiFiState state = new WiFiState(WifiManager.WIFI_STATE_ENABLED, WifiManager.WIFI_STATE_ENABLING);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; resetting it to 0 lets the CREATOR read from the
        // start.
        parcel.setDataPosition(0);

        WiFiState copy = WiFiState.CREATOR.createFromParcel(parcel);

        assertEquals(WifiManager.WIFI_STATE_ENABLED, copy.getNowState());
        assertEquals(WifiManager.WIFI_STATE_ENABLING, copy.getPreState());
        assertEquals("WiFiState{preState=WIFI_STATE_ENABLING, nowState=WIFI_STATE_ENABLED}", copy.toString());
        parcel.recycle();
    }
}
