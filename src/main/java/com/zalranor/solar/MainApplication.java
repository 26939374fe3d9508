/*
 * Application entry point that sets the app language, starts the React Native, routing,
 * activity-result and logging libraries, and exposes a static application context for other code.
 * onCreate stores appContext first and records the system language into LAN_DEFAULT. It then
 * applies the saved LAN choice through setApplicationLanguage, and attachBaseContext and
 * onConfigurationChanged reapply that same saved choice so resources keep it. Push and crash
 * reporting stay off until initThirdSDK is called later, and that call relies on appContext
 * already being set.
 */
package com.zalranor.solar;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDexApplication;

import cl.json.ShareApplication;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.soloader.SoLoader;
import com.draradex.basecomponent.constant.SharedPreKey;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.basecomponent.util.SupportLanguageHelper;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.zalranor.solar.help.CrashReportHelper;
import com.zalranor.solar.help.LanguageHelper;
import com.zalranor.solar.jpush.rn.JPushPackage;
import com.zalranor.solar.module.common.CommonPackage;
import com.zalranor.solar.module.lifecycle.LifecyclePackage;
import com.zalranor.solar.module.navigation.NavigationPackage;
import com.zalranor.solar.module.rnCharts.ChartsModulePackage;
import com.zalranor.solar.module.wifilog.WifiLogPackage;
import com.zalranor.solar.newarchitecture.MainApplicationReactNativeHost;
import com.zalranor.solar.util.MeasureUtil;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import rx_activity_result.RxActivityResult;

public class MainApplication extends MultiDexApplication implements ShareApplication,ReactApplication {

  /**
   * Set once in onCreate; getAppContext returns null and initThirdSDK passes null to the SDKs if
   * they run before that.
   */
  private static Context appContext;

  private final ReactNativeHost mReactNativeHost =
      new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
          return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
          // Starts from the autolinked package list and appends the six app-local packages, so
          // their native modules are registered alongside the library ones.
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();
          packages.add(new ChartsModulePackage());
          packages.add(new NavigationPackage());
          packages.add(new LifecyclePackage());
          packages.add(new WifiLogPackage());
          packages.add(new JPushPackage());
          packages.add(new CommonPackage());
          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          // Name of the JS entry module the host loads as the bundle root.
          return "index";
        }
      };

  private final ReactNativeHost mNewArchitectureNativeHost =
      new MainApplicationReactNativeHost(this);

  @Override
  public void onCreate() {
    super.onCreate();
    // Must come first, because setApplicationLanguage and the static helpers read appContext.
    appContext = getApplicationContext();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      LocaleList locales = LocaleList.getDefault();
      if (!locales.isEmpty()) {
        if (locales.get(0) != null) {
          // Stored on every start below API N is skipped, so on N and above LAN_DEFAULT follows
          // the current first system locale, while older devices keep whatever was stored before.
          int defaultLanguageType = LanguageHelper.formatLanguageTypeByLocale(locales.get(0).getLanguage());
          SharedPrefUtil.putInt(appContext, SharedPreKey.LAN_DEFAULT, defaultLanguageType);
        }
      }
    }
    // The saved choice defaults to 0, meaning follow the system language, when LAN was never
    // written.
    setApplicationLanguage(SharedPrefUtil.getInt(appContext, SharedPreKey.LAN, 0));
    // Set before SoLoader and the React host start, so the bridge runs without TurboModules.
    ReactFeatureFlags.useTurboModules = false;
    SoLoader.init(this, /* native exopackage */ false);
    // initializeFlipper does nothing, but its argument is still evaluated, so the React instance
    // manager is created at this point.
    initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
    //初始化组件化路由
    ARouter.init(this);
    RxActivityResult.register(this);
    //初始化打印日志模块
    Logger.init("queminye")
            .methodCount(2);
    // Held false at startup; initJPush switches it to true just before JPushInterface.init.
    JCollectionAuth.setAuth(this,false);
    setMaxAspect();
  }

  public String getProcessName(Context context) {
    // Finds the running process entry whose pid equals this process's pid; returns null when
    // context is null or no entry matches.
    if (context == null) return null;
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
    for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
      if (processInfo.pid == android.os.Process.myPid()) {
        return processInfo.processName;
      }
    }
    return null;
  }

  /**
   * 初始化第三方SDK
   */
  public static void initThirdSDK() {
    // Uses the static appContext, so call only after onCreate has run.
    CrashReportHelper.init(appContext);
    initJPush();
  }

  public static void initJPush() {
    JCollectionAuth.setAuth(getAppContext(), true);
    JPushInterface.setDebugMode(false);
    JPushInterface.init(getAppContext());
  }


  public void setApplicationLanguage(int language) {
    Resources resources = appContext.getApplicationContext().getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    Configuration config = resources.getConfiguration();
    Locale locale = Locale.getDefault();
    // 0 means follow the system language
    if (language == LanguageUtil.LAN_FOLLOW_SYSTEM) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // On N and above the preferred language comes from LanguageUtil instead of the JVM
        // default.
        locale = LanguageUtil.getSystemPreferredLanguage(appContext);
      } else {
        locale = Locale.getDefault();
      }
    } else {
      // Any other value is mapped to a Locale by LanguageUtil.
      locale = LanguageUtil.parseLocaleByLangConstant(language);
    }
    // Both the field and setLocale are written, so code reading either one sees the new locale.
    config.locale = locale;
    config.setLocale(locale);
    // On N and above the default locale list and the JVM default are replaced too, so later
    // Locale.getDefault() calls return the chosen locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      LocaleList localeList = new LocaleList(locale);
      LocaleList.setDefault(localeList);
      config.setLocales(localeList);
      appContext.getApplicationContext().createConfigurationContext(config);
      Locale.setDefault(locale);
    }

    // Pushes the changed configuration into the application's Resources.
    resources.updateConfiguration(config, metrics);
  }

  public static void refreshAppContext() {
    // Throws NullPointerException if called before onCreate has set appContext.
    appContext = appContext.getApplicationContext();
  }

  private void setMaxAspect() {
    double width = MeasureUtil.getScreenWidth(getApplicationContext());
    double height = MeasureUtil.getScreenHeight(getApplicationContext());

    double aspectRatio = 2.4;

    if (width != 0) {
      BigDecimal widthDecimal = BigDecimal.valueOf(width);
      BigDecimal heightDecimal = BigDecimal.valueOf(height);
      // Height over width, rounded up to one decimal: 1080x2340 gives 2.1666…, which becomes 2.2.
      // A zero width keeps the 2.4 default.
      aspectRatio = heightDecimal.divide(widthDecimal, 1, BigDecimal.ROUND_UP).doubleValue();
    }

    String aspect = String.valueOf(aspectRatio);
    if (TextUtils.isEmpty(aspect)) {
      return;
    }
    try {
      ApplicationInfo ai = getApplicationInfo();
      if (ai != null) {
        // When the cached ApplicationInfo has no metadata bundle, it is reloaded with
        // GET_META_DATA, and a new Bundle is used if the manifest still has none.
        if (ai.metaData == null) {
          ai.metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        }
        if (ai.metaData == null) {
          ai.metaData = new Bundle();
        }
        // Written as a string into this ApplicationInfo's metadata under android.max_aspect.
        ai.metaData.putString("android.max_aspect", aspect);
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void attachBaseContext(Context base) {
    // The supported-language list is registered before the base context is wrapped; preferences
    // are read from base because appContext is not set until onCreate.
    SupportLanguageHelper.getInstance().setSupportLanguageTypeList(LanguageHelper.formatSupportLanguageTypeList());
    super.attachBaseContext(LanguageUtil.attachBaseContext(base,SharedPrefUtil.getInt(base,SharedPreKey.LAN,0)));
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    // Reapplies the saved language after the system delivers a new configuration, so the app's
    // chosen locale is kept.
    setApplicationLanguage(SharedPrefUtil.getInt(appContext,SharedPreKey.LAN,0));
  }

  @SuppressLint({"WrongConstant", "UnspecifiedRegisterReceiverFlag"})
  @Override
  public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    Intent intent;
    // On Android 14 and above with a target of 14 or above, receivers registered through this
    // two-argument form get RECEIVER_EXPORTED explicitly; older platforms or targets use the plain
    // call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        intent = super.registerReceiver(receiver, filter, RECEIVER_EXPORTED);
    } else {
        intent = super.registerReceiver(receiver, filter);
    }
    return intent;
  }

  public static Context getAppContext(){
    return appContext;
  }

  @Override
  public String getFileProviderAuthority() {
      // Authority for the sharing library's file provider; it must match the provider declared in
      // the manifest.
      return "com.hienergy.solar.provider";
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
      // Returns the host built above, whose package list includes the app modules and whose
      // developer support is off.
      return mReactNativeHost;
  }

  /**
   * Flipper is not loaded in this build; kept as a no-op.
   */
  private static void initializeFlipper(
      Context context, ReactInstanceManager reactInstanceManager) {
  }
}
