/*
 * Fills the caller's route map with three activity routes in the "main" group, one put per route,
 * so each entry links a path key to metadata naming the activity class to open.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalranor.solar.MainActivity;
import com.zalranor.solar.loggerconfig.ConfigActivity;
import com.zalranor.solar.loggerconfig.SmartBleLinkConfigFinalActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path is the key lower-cased, and a repeated key would replace the earlier entry.
    // The null argument means no parameter types are declared, and -1 and Integer.MIN_VALUE fill
    // the priority and extra slots.
    atlas.put("/com/draradex/rrgf/activity/ConfigActivity", RouteMeta.build(RouteType.ACTIVITY, ConfigActivity.class, "/com/draradex/rrgf/activity/configactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/com/draradex/rrgf/activity/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/com/draradex/rrgf/activity/mainactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/com/draradex/rrgf/activity/SmartBleLinkConfigFinalActivity", RouteMeta.build(RouteType.ACTIVITY, SmartBleLinkConfigFinalActivity.class, "/com/draradex/rrgf/activity/smartblelinkconfigfinalactivity", "main", null, -1, Integer.MIN_VALUE));
  }
}
