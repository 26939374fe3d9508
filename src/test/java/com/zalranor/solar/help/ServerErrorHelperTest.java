/*
 * Checks the static rules of ServerErrorHelper. A known error code maps to its message text. The
 * permission and device-deleted checks depend on the HTTP status together with the code.
 * checkIsShowToastByCode returns false for the arguments X, Y, X.
 */
package com.zalranor.solar.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerErrorHelperTest {

    @Test
    public void codesBecomeTheirTextsAndPermissionRulesHold() {
        assertEquals("Server error: Db exception.", ServerErrorHelper.parseServerErrorCode(null, "DB_EXCEPTION"));
        // The lookup is case-sensitive, so the lower-case code falls back to the generic retry
        // text.
        assertEquals("Request failed. Please try again later.", ServerErrorHelper.parseServerErrorCode(null, "db_exception"));
        assertFalse(ServerErrorHelper.checkIsHasOperationPermission(412, "AU_NO_READ_PERMISSION"));
        assertTrue(ServerErrorHelper.checkIsHasOperationPermission(500, "AU_NO_OPERATION_PERMISSION"));
        assertFalse(ServerErrorHelper.checkIsShowToastByCode("X", "Y", "X"));
        assertTrue(ServerErrorHelper.checkDeviceIsDeleted(412, "DEVICE_NOT_FOUND"));
    }
}
