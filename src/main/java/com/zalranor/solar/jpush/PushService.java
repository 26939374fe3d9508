/*
 * Extends JPush's JCommonService without adding or overriding anything, so all behavior is
 * inherited.
 */
package com.zalranor.solar.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
