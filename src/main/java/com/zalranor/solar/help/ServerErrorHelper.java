/*
 * Turns error codes sent by the server into display text taken from string resources, and answers
 * a few yes/no questions about an error response. parseServerErrorCode picks a resource for a
 * known code through one large switch. It falls back to a single generic resource string when the
 * code is null or not recognized. The other static methods take the HTTP status and the same error
 * code. One decides whether a toast should appear, given codes to suppress, and the others test
 * status 412 (and 403 for permissions) against specific codes. No state is kept between calls, so
 * the methods can be called in any order.
 */
package com.zalranor.solar.help;

import android.content.Context;
import android.text.TextUtils;

import com.zalranor.solar.MainApplication;
import com.zalranor.solar.R;

/**
 * Holds only static methods and no fields, so nothing has to be created or set up before use.
 */
public class ServerErrorHelper {
    /**
     * Maps a server error code to a resource string by exact, case-sensitive match in the switch.
     * For example, "DB_EXCEPTION" yields abshttpresponselistener_10, while "db_exception" or an
     * unlisted code yields the generic abshttpresponselistener_1. The whole string must match, so
     * a code with extra spaces around it also falls to the generic text.
     */
    public static String parseServerErrorCode(Context context, String errorCode) {
        // A null context is replaced by the application context from MainApplication, so strings
        // can be resolved without a caller-supplied context. Only the local parameter is
        // reassigned.
        if (context == null) {
            context = MainApplication.getAppContext();
        }
        // The generic text is read first and stays the result for null and unmatched codes.
        // Matched cases overwrite it, so every path returns a value read through getString.
        String info = context.getString(R.string.abshttpresponselistener_1);
        // Needed before the switch, because switching on a null String throws NullPointerException
        // in Java. A null code therefore has to return the generic text here.
        if (errorCode == null) {
            return info;
        }
        // Cases mix upper-case constants with a few lower-case ones such as
        // "sorry_for_server_exception" and "solarman_token_invalid". Each must be matched exactly
        // as written, so a new case needs the code spelled exactly as the server sends it.
        switch (errorCode) {
            case "sorry_for_server_exception":
                info = context.getString(R.string.abshttpresponselistener_6);
                break;
            case "DB_EXCEPTION":
                info = context.getString(R.string.abshttpresponselistener_10);
                break;
            case "GATEWAY_CAN_NOT_BE_AUTO_DISCOVERY":
                info = context.getString(R.string.abshttpresponselistener_5);
                break;
            case "RESULT_IS_NULL":
                info = context.getString(R.string.abshttpresponselistener_9);
                break;
            case "AUTH_INVALID_CAPTCHA":
                info = context.getString(R.string.abshttpresponselistener_32);
                break;
            case "CAPTCHA_TOO_FREQUENTLY":
                info = context.getString(R.string.abshttpresponselistener_31);
                break;
            case "CAPTCHA_EXPIRE":
                info = context.getString(R.string.abshttpresponselistener_18);
                break;
            case "ORG_NAME_DUPLICATE":
                info = context.getString(R.string.abshttpresponselistener_33);
                break;
            case "PHONE_NUMBER_ALREADY_REGISTED":
                info = context.getString(R.string.abshttpresponselistener_35);
                break;
            case "USERNAME_ALREADY_REGISTED":
                info = context.getString(R.string.abshttpresponselistener_28);
                break;
            case "AUTH_INVALID_USERNAME_OR_PASSWORD":
                info = context.getString(R.string.abshttpresponselistener_2);
                break;
            case "solarman_token_invalid":
                info = context.getString(R.string.abshttpresponselistener_3);
                break;
            case "DEVICE_NOT_FOUND":
                info = context.getString(R.string.abshttpresponselistener_149);
                break;
            case "DEVICE_HAS_EXISTED":
                info = context.getString(R.string.abshttpresponselistener_4);
                break;
            case "DEVICE_EXISTED":
                info = context.getString(R.string.abshttpresponselistener_34);
                break;
            case "EXCEL_CONTENT_FORMAT_INCORRECT":
                info = context.getString(R.string.abshttpresponselistener_119);
                break;
            case "COLLECTOR_FORBIDDEN_MOVE":
                info = context.getString(R.string.abshttpresponselistener_44);
                break;
            case "USERNAME_FORMAT_ERROR":
                info = context.getString(R.string.abshttpresponselistener_37);
                break;
            case "EMAIL_FORMAT_ERROR":
                info = context.getString(R.string.abshttpresponselistener_36);
                break;
            case "LAYOUT_CANNOT_INTEGER":
                info = context.getString(R.string.abshttpresponselistener_124);
                break;
            case "AU_NO_OPERATION_PERMISSION":
                info = context.getString(R.string.abshttpresponselistener_15);
                break;
            case "ACC_DATA_NOT_VISIBLE":
                info = context.getString(R.string.abshttpresponselistener_24);
                break;
            case "ACTION_NOT_EXIST":
                info = context.getString(R.string.abshttpresponselistener_61);
                break;
            case "PARAM_ERROR":
                info = context.getString(R.string.abshttpresponselistener_7);
                break;
            case "PRESET_ROLE_NOT_ALLOW_DELETE":
                info = context.getString(R.string.abshttpresponselistener_56);
                break;
            case "ADMIN_DEFAULT_NOT_ALLOW_UPDATE":
                info = context.getString(R.string.abshttpresponselistener_54);
                break;
            case "ADMIN_ROLE_NOT_ALLOW_DELETE":
                info = context.getString(R.string.abshttpresponselistener_55);
                break;
            case "USER_NOT_EXIST_IN_ORGANIZATION":
                info = context.getString(R.string.abshttpresponselistener_49);
                break;
            case "SUPER_ADMIN_NOT_ALLOW_DELETE":
                info = context.getString(R.string.abshttpresponselistener_51);
                break;
            case "NOT_EXIST":
                info = context.getString(R.string.abshttpresponselistener_65);
                break;
            case "USER_NOT_IN_ANY_ROLE":
                info = context.getString(R.string.abshttpresponselistener_59);
                break;
            case "LINK_PERMISSION_NOT_EXIST":
                info = context.getString(R.string.abshttpresponselistener_63);
                break;
            case "ROLE_EXIST_IN_COMPANY":
                info = context.getString(R.string.abshttpresponselistener_60);
                break;
            case "FUCNTION_CODE_HAD_EXIST":
                info = context.getString(R.string.abshttpresponselistener_62);
                break;
            case "GROUP_MOVE_DOWN_NOT_ALLOWED":
                info = context.getString(R.string.abshttpresponselistener_45);
                break;
            case "OLD_PASSWORD_WRONG":
                info = context.getString(R.string.abshttpresponselistener_16);
                break;
            case "TAG_NAME_DUPLICATE":
                info = context.getString(R.string.abshttpresponselistener_39);
                break;
            case "TAG_COUNT_EXCEED":
                info = context.getString(R.string.abshttpresponselistener_40);
                break;
            case "ADD_ENTITY_REL_TO_SELF_NOT_ALLOWED":
                info = context.getString(R.string.abshttpresponselistener_41);
                break;
            case "REPLATE_GATEWAY_TYPE_INCONSISTENT":
                info = context.getString(R.string.abshttpresponselistener_42);
                break;
            case "GROUP_MOVE_NOT_ALLOWED":
                info = context.getString(R.string.abshttpresponselistener_52);
                break;
            case "COMPANY_ID_IS_NULL":
                info = context.getString(R.string.abshttpresponselistener_53);
                break;
            case "TOP_GROUP_NOT_ALLOW_DELETE":
                info = context.getString(R.string.abshttpresponselistener_46);
                break;
            case "TOP_GROUP_MUST_BE_UNIQUE":
                info = context.getString(R.string.abshttpresponselistener_47);
                break;
            case "GROUP_LEVEL_EXCEED":
                info = context.getString(R.string.abshttpresponselistener_48);
                break;
            case "ROLE_OR_FUNCTION_NOT_ALLOW_SELECTED":
                info = context.getString(R.string.abshttpresponselistener_50);
                break;
            case "USER_HAD_IN_ROLE":
                info = context.getString(R.string.abshttpresponselistener_58);
                break;
            case "ROLE_HAD_USER_NOT_ALLOW_DELETE":
                info = context.getString(R.string.abshttpresponselistener_57);
                break;
            case "PARAM_IS_NULL":
                info = context.getString(R.string.abshttpresponselistener_8);
                break;
            case "DEVICE_SN_CODE_CAN_NOT_EMPTY":
                info = context.getString(R.string.abshttpresponselistener_14);
                break;
            case "ACCOUNT_NOT_NULL":
                info = context.getString(R.string.abshttpresponselistener_11);
                break;
            case "ACC_SCOPE_NOT_VALID":
                info = context.getString(R.string.abshttpresponselistener_23);
                break;
            // PARAMETER_ERROR is a separate key from PARAM_ERROR above and returns a different
            // resource, _43 versus _7. MA_PARAM_ERROR (_102) and OR_PARAM_ERROR (_72) are separate
            // keys too, since the switch does no prefix or partial matching.
            case "PARAMETER_ERROR":
                info = context.getString(R.string.abshttpresponselistener_43);
                break;
            case "AU_INVALID_ANNOTATION":
                info = context.getString(R.string.abshttpresponselistener_21);
                break;
            case "AU_NO_READ_PERMISSION":
                info = context.getString(R.string.abshttpresponselistener_20);
                break;
            case "AU_NO_OUT_OPERATION_PERMISSION":
                info = context.getString(R.string.abshttpresponselistener_27);
                break;
            case "AU_PERMISSION_CHECK_PARAM_ERROR":
                info = context.getString(R.string.abshttpresponselistener_22);
                break;
            case "SN_ALREADY_EXISTS":
                info = context.getString(R.string.abshttpresponselistener_134);
                break;
            // The only case that draws from the commonsubscriber resource group instead of
            // abshttpresponselistener. Resource ids are independent of the switch, so any string
            // resource may be returned from a case.
            case "OVER_MAXIMUM_LIMITS":
                info = context.getString(R.string.commonsubscriber_9);
                break;
            case "SN_MAX_LIMIT":
                info = context.getString(R.string.abshttpresponselistener_118);
                break;
            case "SN_INVALID":
                info = context.getString(R.string.abshttpresponselistener_126);
                break;
            // Shares abshttpresponselistener_135 with the "MA_SN_NOT_EXIST" case further down.
            // Both codes show the same text, and editing that one resource changes both.
            case "NO_DEVICE_EXISTS":
                info = context.getString(R.string.abshttpresponselistener_135);
                break;
            case "SN_REPEAT":
                info = context.getString(R.string.abshttpresponselistener_125);
                break;
            case "GROUP_INDEX_OR_GROUP_NUMBER_IS_NULL":
                info = context.getString(R.string.abshttpresponselistener_122);
                break;
            case "GROUP_INDEX_GROUP_NUMBER_NOT_CONTINUOUS":
                info = context.getString(R.string.abshttpresponselistener_127);
                break;
            case "GROUP_INDEX_GROUP_NUMBER_REPEAT":
                info = context.getString(R.string.abshttpresponselistener_123);
                break;
            case "X_Y_REPEAT":
                info = context.getString(R.string.abshttpresponselistener_121);
                break;
            case "MA_EXCEL_NO_DATA":
                info = context.getString(R.string.abshttpresponselistener_110);
                break;
            case "MA_EXCEL_MICROINVERTER_NOT_ALLOW_NULL":
                info = context.getString(R.string.abshttpresponselistener_140);
                break;
            case "MA_EXCEL_SN_NOT_ALLOW_NULL":
                info = context.getString(R.string.abshttpresponselistener_111);
                break;
            case "MA_EXCEL_SN_NOT_ALLOW_FORMAT":
                info = context.getString(R.string.abshttpresponselistener_141);
                break;
            case "MA_EXCEL_FILED_OVER_MAX_SIZE":
                info = context.getString(R.string.abshttpresponselistener_112);
                break;
            case "OTHER_COMPANY_DATA_NOT_ALLOW_CHANGE":
                info = context.getString(R.string.abshttpresponselistener_113);
                break;
            case "SYNC_DATA_NOT_ALLOW_CHANGE":
                info = context.getString(R.string.abshttpresponselistener_114);
                break;
            case "OR_AIR_MAX_SIZE_ERROR":
                info = context.getString(R.string.abshttpresponselistener_115);
                break;
            case "OR_FIRMWARE_PACKAGE_HAVE_NOT_SYNC":
                info = context.getString(R.string.abshttpresponselistener_117);
                break;
            case "X_Y_CANNOT_NULL":
                info = context.getString(R.string.abshttpresponselistener_120);
                break;
            case "MA_SN_NOT_EXIST":
                info = context.getString(R.string.abshttpresponselistener_135);
                break;
            case "OR_PRODUCT_NOT_BELONG_TO_COMPANY":
                info = context.getString(R.string.abshttpresponselistener_147);
                break;
            case "OR_CUSTOM_ORDER_LENGTH_OVER_MAX":
                info = context.getString(R.string.abshttpresponselistener_132);
                break;
            case "OR_CUSTOM_ORDER_IS_NULL":
                info = context.getString(R.string.abshttpresponselistener_89);
                break;
            case "OR_FILE_NAME_OVER_MAX_LENGTH_ERROR":
                info = context.getString(R.string.abshttpresponselistener_128);
                break;
            case "OR_FILE_NAME_ILLEGAL_CHARACTER_ERROR":
                info = context.getString(R.string.abshttpresponselistener_129);
                break;
            case "OR_OPERATION_TYPE_ERROR":
                info = context.getString(R.string.abshttpresponselistener_96);
                break;
            case "OR_CALL_THRIFT_ERROR":
                info = context.getString(R.string.abshttpresponselistener_78);
                break;
            case "OR_FILE_EMPTY_ERROR":
                info = context.getString(R.string.abshttpresponselistener_74);
                break;
            case "MSG_UPGRADE_NOT_SUPPORT":
                info = context.getString(R.string.abshttpresponselistener_131);
                break;
            case "OR_CONFIG_NOT_SUPPORT_UPGRADE":
                info = context.getString(R.string.abshttpresponselistener_130);
                break;
            case "OR_CONTROL_OR_UPGRADE_NOT_SUPPORT_ERROR":
                info = context.getString(R.string.abshttpresponselistener_81);
                break;
            case "OR_TRANSFER_DATA_NOT_SUPPORT_UPGRADE":
                info = context.getString(R.string.abshttpresponselistener_92);
                break;
            case "OR_CHECK_FIRMWARE_PACKAGE_SYNC_ERROR":
                info = context.getString(R.string.abshttpresponselistener_116);
                break;
            case "OR_SOLARMAN_NOT_ALLOWED_TRANSFER":
                info = context.getString(R.string.abshttpresponselistener_148);
                break;
            case "OR_NOT_SUPPORT":
                info = context.getString(R.string.abshttpresponselistener_90);
                break;
            case "MA_FILE_UPLOAD_ERROR":
                info = context.getString(R.string.abshttpresponselistener_106);
                break;
            case "MA_FILE_EMPTY_ERROR":
                info = context.getString(R.string.abshttpresponselistener_105);
                break;
            case "MA_FILE_OVER_MAX_SIZE_ERROR":
                info = context.getString(R.string.abshttpresponselistener_108);
                break;
            case "MA_FILE_TYPE_ERROR":
                info = context.getString(R.string.abshttpresponselistener_107);
                break;
            case "MA_PARAM_ERROR":
                info = context.getString(R.string.abshttpresponselistener_102);
                break;
            case "MA_PARAM_PAGEINDEX_MIN_ERROR":
                info = context.getString(R.string.abshttpresponselistener_103);
                break;
            case "MA_PARAM_PAGESIZE_OVER_MAX_ERROR":
                info = context.getString(R.string.abshttpresponselistener_104);
                break;
            case "MA_SYSTEM_ERROR":
                info = context.getString(R.string.abshttpresponselistener_101);
                break;
            case "MA_ILLEGAL_OPERATION_ERROR":
                info = context.getString(R.string.abshttpresponselistener_98);
                break;
            case "MA_CONFIG_INFO_NOT_ALLOW_INSERT":
                info = context.getString(R.string.abshttpresponselistener_109);
                break;
            case "MA_SYNC_DATA_NOT_ALLOW_DELETE":
                info = context.getString(R.string.abshttpresponselistener_100);
                break;
            case "MA_SYNC_DATA_NOT_ALLOW_UPDATE":
                info = context.getString(R.string.abshttpresponselistener_99);
                break;
            case "OR_THERE_ARE_ORDER_BEING_SENT":
                info = context.getString(R.string.abshttpresponselistener_97);
                break;
            case "OR_PARAM_ERROR":
                info = context.getString(R.string.abshttpresponselistener_72);
                break;
            case "OR_PARAM_PAGESIZE_OVER_MAX_ERROR":
                info = context.getString(R.string.abshttpresponselistener_95);
                break;
            case "OR_PARAM_PAGEINDEX_MIN_ERROR":
                info = context.getString(R.string.abshttpresponselistener_94);
                break;
            case "OR_FIRMWARE_OVER_MAX_SIZE_ERROR":
                info = context.getString(R.string.abshttpresponselistener_75);
                break;
            case "OR_FIRMWARE_VERSION_ERROR":
                info = context.getString(R.string.abshttpresponselistener_73);
                break;
            case "OR_ILLEGAL_OPERATION_ERROR":
                info = context.getString(R.string.abshttpresponselistener_71);
                break;
            case "OR_GET_HOYMILES_DEVICE_RELATION_ERROR":
                info = context.getString(R.string.abshttpresponselistener_139);
                break;
            case "OR_HOYMILES_DEVICE_RELATION_NOT_EXIST":
                info = context.getString(R.string.abshttpresponselistener_138);
                break;
            case "OR_GET_GATEWAY_VERSION_ERROR":
                info = context.getString(R.string.abshttpresponselistener_79);
                break;
            case "OR_DEVICE_ADDRESS_NOT_EXIST_ERROR":
                info = context.getString(R.string.abshttpresponselistener_80);
                break;
            case "OR_FILE_CONVERT_TYPE_ERROR":
                info = context.getString(R.string.abshttpresponselistener_87);
                break;
            case "OR_FILE_CONVERT_GROWATT_ERROR":
                info = context.getString(R.string.abshttpresponselistener_86);
                break;
            case "OR_FILE_CONVERT_SINENG_ERROR":
                info = context.getString(R.string.abshttpresponselistener_77);
                break;
            case "OR_FILE_OVER_MAX_SIZE_ERROR":
                info = context.getString(R.string.abshttpresponselistener_76);
                break;
            case "OR_FILE_RENAME_ERROR":
                info = context.getString(R.string.abshttpresponselistener_88);
                break;
            case "OR_WRITE_GPRS1_CONFIG_FILE_ERROR":
                info = context.getString(R.string.abshttpresponselistener_91);
                break;
            case "ORDER_RESPONSE_DATA_VERIFY_ERROR":
                info = context.getString(R.string.abshttpresponselistener_69);
                break;
            case "ORDER_RESPONSE_DATA_LEN_ERROR":
                info = context.getString(R.string.abshttpresponselistener_68);
                break;
            case "FILE_CRC32_ERROR":
                info = context.getString(R.string.abshttpresponselistener_70);
                break;
            case "FIRMWARE_VERSION_EXIST":
                info = context.getString(R.string.abshttpresponselistener_143);
                break;
            case "NETWORK_DEVICE_INACTIVATED":
                info = context.getString(R.string.abshttpresponselistener_144);
                break;
            case "DEVICE_TYPE_NOT_MATCH":
                info = context.getString(R.string.abshttpresponselistener_136);
                break;
            case "NETWORK_NOT_SUPPORT":
                info = context.getString(R.string.abshttpresponselistener_145);
                break;
            case "resource_not_exist_or_deleted":
                info = context.getString(R.string.abshttpresponselistener_137);
                break;
            case "DUPLICATION_DATA_SOURCES":
                info = context.getString(R.string.abshttpresponselistener_64);
                break;
            case "COMPANY_CONFIG_EXIST":
                info = context.getString(R.string.abshttpresponselistener_67);
                break;
            case "CODE_GROUP_EXIST":
                info = context.getString(R.string.abshttpresponselistener_66);
                break;
            case "ROLE_NUMBER_OVER_MAX":
                info = context.getString(R.string.abshttpresponselistener_85);
                break;
            case "PERMISSION_TYPE_ERROR":
                info = context.getString(R.string.abshttpresponselistener_84);
                break;
            case "FILE_TYPE_ERROR":
                info = context.getString(R.string.abshttpresponselistener_83);
                break;
            // Matched against a whole sentence, including its spaces and capitalization, unlike
            // the constant-style codes around it.
            case "Cannot convert access token to JSON":
                info = context.getString(R.string.abshttpresponselistener_82);
                break;
            case "PARAM_ERROR_NO_INPUT_VALUE":
                info = context.getString(R.string.abshttpresponselistener_25);
                break;
            case "FIRMWARE_PATH_IS_NULL":
                info = context.getString(R.string.abshttpresponselistener_93);
                break;
            case "EMAIL_ALREADY_REGISTED":
                info = context.getString(R.string.abshttpresponselistener_29);
                break;
            case "MA_EXCEL_TOO_MANY_DATA":
                info = context.getString(R.string.abshttpresponselistener_142);
                break;
            case "CAPTCHA_WRONG":
                info = context.getString(R.string.abshttpresponselistener_30);
                break;
            case "MA_EXCEL_MICROINVERTER_REPEAT":
                info = context.getString(R.string.abshttpresponselistener_146);
                break;
            // Unknown codes return the generic text set before the switch. This return and the
            // break-then-return below give the same result for their paths, so a code can be added
            // as a case without touching the fallback.
            default:
                return info;
        }
        // Reached only by matched cases after their break, carrying the resource chosen inside the
        // switch.
        return info;
    }

    /**
     * Returns false only when errorCode is non-empty and equals one of codeArrays, so the listed
     * codes suppress the toast; every other input gives true. Example: ("SN_REPEAT", "SN_REPEAT",
     * "X_Y_REPEAT") gives false, and ("SN_REPEAT", "X_Y_REPEAT") gives true. A null or empty
     * errorCode gives true whatever the list holds.
     */
    public static boolean checkIsShowToastByCode(String errorCode, String... codeArrays) {
        // Calling with no varargs passes an empty array, and an explicit null array is also
        // accepted; both skip the loop and return true. The isEmpty test keeps the equals call
        // below from running on a null code.
        if (!TextUtils.isEmpty(errorCode) && codeArrays != null && codeArrays.length > 0) {
            for (String code : codeArrays) {
                // errorCode is the receiver of equals, so a null element inside codeArrays
                // compares unequal instead of throwing. The comparison is exact and
                // case-sensitive.
                if (errorCode.equals(code)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns false when the response shows missing permission, and true otherwise. A 403 means
     * denial whatever the code, while a 412 means denial only with one of three AU_ codes.
     * Example: (403, null) gives false, and (412, "AU_NO_READ_PERMISSION") gives false. (412,
     * "AU_PERMISSION_CHECK_PARAM_ERROR") gives true because that code is not checked. (500,
     * "AU_NO_OPERATION_PERMISSION") gives true, since only 403 and 412 are examined.
     */
    public static boolean checkIsHasOperationPermission(int statusCode, String errorCode) {
        if (statusCode == 403) {
            return false;
        } else if (statusCode != 412 || TextUtils.isEmpty(errorCode)) {
            return true;
        } else {
            // These three codes are the only ones tested. Each also has its own case in
            // parseServerErrorCode (abshttpresponselistener_15, _20 and _27), so the same response
            // can be turned into text.
            if (errorCode.equals("AU_NO_OPERATION_PERMISSION") || errorCode.equals("AU_NO_READ_PERMISSION") || errorCode.equals("AU_NO_OUT_OPERATION_PERMISSION")) {
                return false;
            }
            return true;
        }
    }

    /**
     * True only when the status is 412 and the code is exactly "DEVICE_NOT_FOUND". Both (404,
     * "DEVICE_NOT_FOUND") and (412, "device_not_found") give false. The same code has its own
     * message, abshttpresponselistener_149, in parseServerErrorCode.
     */
    public static boolean checkDeviceIsDeleted(int statusCode, String errorCode) {
        // The conditions short-circuit left to right. The isEmpty test comes before equals, so a
        // null code returns false instead of throwing.
        if (statusCode != 412 || TextUtils.isEmpty(errorCode) || !errorCode.equals("DEVICE_NOT_FOUND")) {
            return false;
        }
        return true;
    }

    /**
     * Same 412-plus-code test as checkDeviceIsDeleted, keyed on "STATION_NEED_AUTH". That code has
     * no case in parseServerErrorCode, so turning it into text gives the generic
     * abshttpresponselistener_1 message.
     */
    public static boolean checkPlantIsCanAutoAssociate(int statusCode, String errorCode) {
        // Example: (412, "STATION_NEED_AUTH") reaches the return true below. (200,
        // "STATION_NEED_AUTH"), (412, "") and (412, null) all return false here.
        if (statusCode != 412 || TextUtils.isEmpty(errorCode) || !errorCode.equals("STATION_NEED_AUTH")) {
            return false;
        }
        return true;
    }
}
