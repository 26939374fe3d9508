/*
 * Builds navigation choices for the map apps that are installed and launches driving directions in
 * one of them. Types 1 to 4 key both the display name and the package name. Each entity and each
 * intent builder checks again with AppUtil.isAvailable that the package is installed, and yields
 * null when it is not. startNavigate picks the builder by the entity's type, adds
 * FLAG_ACTIVITY_NEW_TASK and starts the intent, ignoring a missing activity. isLocationEnabled
 * separately reports whether GPS or network location is on.
 */
package com.zalranor.solar.help;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import com.zalranor.solar.MainApplication;
import com.zalranor.solar.R;
import com.zalranor.solar.bean.NavigationEntity;
import com.zalranor.solar.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

// Map types: 1 = Baidu, 2 = AMap (Gaode), 3 = Google, 4 = Tencent (QQ)
public class NavigationHelper {

    /**
     * Sent as the referer parameter of Tencent map route URIs.
     */
    public static final String QQ_MAP_KEY = "YOUR_QQ_MAP_KEY";


    /**
     * A null context falls back to the application context. Types outside 1 to 4 give "--".
     */
    public static String parseMapTypeNameByType(Context context, int type) {
        if (context == null) {
            context = MainApplication.getAppContext();
        }
        switch (type) {
            case 1: {
                return context.getResources().getString(R.string.map_type_text1);
            }
            case 2: {
                return context.getResources().getString(R.string.map_type_text2);
            }
            case 3: {
                return context.getResources().getString(R.string.map_type_text3);
            }
            case 4: {
                return context.getResources().getString(R.string.map_type_text4);
            }
            default: {
                return "--";
            }
        }
    }

    /**
     * Package names used both for the installed check and to pin each intent to its app. Unknown
     * types give an empty string.
     */
    public static String parseAppIdByType(int type) {
        switch (type) {
            case 1: {
                return "com.baidu.BaiduMap";
            }
            case 2: {
                return "com.autonavi.minimap";
            }
            case 3: {
                return "com.google.android.apps.maps";
            }
            case 4: {
                return "com.tencent.map";
            }
            default: {
                return "";
            }
        }
    }


    /**
     * Lists only installed apps among types 1 to 3. Tencent (type 4) is never offered here, even
     * though startNavigate can launch it.
     */
    public static List<NavigationEntity> formatNavigationList(Context context) {
        List<NavigationEntity> navigationEntityList = new ArrayList<NavigationEntity>();
        if (AppUtil.isAvailable(context, parseAppIdByType(1))) {
            navigationEntityList.add(new NavigationEntity(1, parseMapTypeNameByType(context, 1)));
        }
        if (AppUtil.isAvailable(context, parseAppIdByType(2))) {
            navigationEntityList.add(new NavigationEntity(2, parseMapTypeNameByType(context, 2)));
        }
        if (AppUtil.isAvailable(context, parseAppIdByType(3))) {
            navigationEntityList.add(new NavigationEntity(3, parseMapTypeNameByType(context, 3)));
        }
        return navigationEntityList;
    }

    /**
     * Always returns three slots, one per type 1 to 3, with null where that app is not installed.
     * Callers must skip the null entries.
     */
    public static List<NavigationEntity> formatNavigationList(Context context, String startAddr, double startLat, double startLon, String endAddr, double endLat, double endLon) {
        List<NavigationEntity> navigationEntityList = new ArrayList<NavigationEntity>();
        navigationEntityList.add(formatNavigationEntity(context, 1, startAddr, startLat, startLon, endAddr, endLat, endLon));
        navigationEntityList.add(formatNavigationEntity(context, 2, startAddr, startLat, startLon, endAddr, endLat, endLon));
        navigationEntityList.add(formatNavigationEntity(context, 3, startAddr, startLat, startLon, endAddr, endLat, endLon));
        return navigationEntityList;
    }


    /**
     * The installed check uses the application context, while the map name and app name come from
     * the given context.
     */
    public static NavigationEntity formatNavigationEntity(Context context, int type, String startAddr, double startLat, double startLon, String endAddr, double endLat, double endLon) {
        if (context == null) {
            context = MainApplication.getAppContext();
        }
        boolean isInstalled = AppUtil.isAvailable(MainApplication.getAppContext(), parseAppIdByType(type));
        if (isInstalled) {
            return new NavigationEntity(type, parseMapTypeNameByType(context, type), startLat, startLon, startAddr, endLat, endLon, endAddr, context.getResources().getString(R.string.app_name));
        } else {
            return null;
        }
    }

    /**
     * A null entity or an unknown type leaves intent null, and nothing starts. Each builder also
     * returns null if its app was removed after the list was built.
     */
    public static void startNavigate(Context context, NavigationEntity navigationEntity) {
        if (navigationEntity == null) {
            return;
        }
        Intent intent = null;
        switch (navigationEntity.getType()) {
            case 1: {
                intent = parseIntent4Baidu(navigationEntity);
            }
            break;
            case 2: {
                intent = parseIntent4AMap(navigationEntity);
            }
            break;
            case 3: {
                intent = parseIntent4Google(navigationEntity);
            }
            break;
            case 4: {
                intent = parseIntent4QQ(navigationEntity);
            }
            break;
        }
        if (context == null) {
            context = MainApplication.getAppContext();
        }
        if (intent != null) {
            try {
                // NEW_TASK is needed because context may be the application context, which is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // An ActivityNotFoundException is swallowed, so a failed launch gives no feedback.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {

            }

        }
    }

    public static Intent parseIntent4Baidu(NavigationEntity navigationEntity) {
        if (navigationEntity == null) {
            return null;
        }
        Intent intent = null;
        if (AppUtil.isAvailable(MainApplication.getAppContext(), parseAppIdByType(1))) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage(parseAppIdByType(1));
            // Addresses are URI-encoded, but coordinates are appended as plain Java double text.
            // For example, 31.2 and 121.5 give "latlng:31.2,121.5". The start address is also sent
            // as the region, coord_type=gcj02 marks both points as GCJ-02, and src is the
            // unencoded app name.
            intent.setData(Uri.parse("baidumap://map/direction?" +
                    "region=" + Uri.encode(navigationEntity.getStartAddr()) +
                    "&origin=latlng:" + navigationEntity.getStartLat() + "," + navigationEntity.getStartLon() + "|name:" + Uri.encode(navigationEntity.getStartAddr()) +
                    "&destination=latlng:" + navigationEntity.getEndLat() + "," + navigationEntity.getEndLon() + "|name:" + Uri.encode(navigationEntity.getEndAddr()) +
                    "&src=" + navigationEntity.getAppName() +
                    "&mode=driving" +
                    "&coord_type=gcj02"));
        }
        return intent;
    }

    public static Intent parseIntent4AMap(NavigationEntity navigationEntity) {
        if (navigationEntity == null) {
            return null;
        }
        Intent intent = null;
        if (AppUtil.isAvailable(MainApplication.getAppContext(), parseAppIdByType(2))) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage(parseAppIdByType(2));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Start and end go in as slat/slon and dlat/dlon with encoded names, and the sid and
            // did fields are left empty.
            intent.setData(Uri.parse("amapuri://route/plan/?" +
                    "sid=&slat=" + navigationEntity.getStartLat() + "&slon=" + navigationEntity.getStartLon() + "&sname=" + Uri.encode(navigationEntity.getStartAddr()) +
                    "&did=&dlat=" + navigationEntity.getEndLat() + "&dlon=" + navigationEntity.getEndLon() + "&dname=" + Uri.encode(navigationEntity.getEndAddr()) +
                    "&dev=0&t=0"));
        }
        return intent;
    }

    public static Intent parseIntent4Google(NavigationEntity navigationEntity) {
        if (navigationEntity == null) {
            return null;
        }
        Intent intent = null;
        if (AppUtil.isAvailable(MainApplication.getAppContext(), parseAppIdByType(3))) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage(parseAppIdByType(3));
            // Only the destination is sent, and mode=d asks for driving directions.
            intent.setData(Uri.parse("google.navigation:q=" + navigationEntity.getEndLat() + "," + navigationEntity.getEndLon() + "&mode=d"));
        }
        return intent;
    }

    public static Intent parseIntent4QQ(NavigationEntity navigationEntity) {
        if (navigationEntity == null) {
            return null;
        }
        Intent intent = null;
        if (AppUtil.isAvailable(MainApplication.getAppContext(), parseAppIdByType(4))) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage(parseAppIdByType(4));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Start and end are sent as encoded names plus lat,lon pairs, with QQ_MAP_KEY as the
            // referer.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&" +
                    "from=" + Uri.encode(navigationEntity.getStartAddr()) + "&fromcoord=" + navigationEntity.getStartLat() + "," + navigationEntity.getStartLon() +
                    "&to=" + Uri.encode(navigationEntity.getEndAddr()) + "&tocoord=" + navigationEntity.getEndLat() + "," + navigationEntity.getEndLon() +
                    "&referer=" + QQ_MAP_KEY));// referer=qq地图申请的API KEY
        }
        return intent;
    }


    /**
     * True when either the GPS provider or the network provider is enabled. False for a null
     * activity or when no LocationManager is returned.
     */
    public static boolean isLocationEnabled(Activity activity) {
        if (activity != null) {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                return gpsEnable || networkEnable;
            }
        }
        return false;
    }

}
