/*
 * Opens when a push notification is tapped. It checks the incoming deep link and JPush payload,
 * hands the parsed link to MainActivity, reports the open back to JPush, then closes itself.
 * onCreate runs only handleSchemaOpenClick. Both it and handleOpenClick read the same Intent data
 * URI and JMessageExtra extra, and take a message id and a type byte from the payload JSON.
 * handleOpenClick also reads the title, content and extras, and passes the extras through
 * handleExtras into PushExtrasCommonBean.
 */
package com.zalranor.solar.jpush;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.zalranor.solar.MainActivity;
import com.zalranor.solar.util.DeepLinkSchema;

import org.json.JSONException;
import org.json.JSONObject;

public class PushClickActivity extends AppCompatActivity {

    /**
     * Keys read from the notification payload JSON, except KEY_JMESSAGE_EXTRA and
     * KEY_IS_JPUSH_CHANNEL, which are read from the Intent extras.
     */
    public static final String KEY_TITLE             = "n_title";
    public static final String KEY_CONTENT           = "n_content";
    public static final String KEY_EXTRAS            = "n_extras";
    public static final String KEY_JMESSAGE_EXTRA    = "JMessageExtra";
    public static final String KEY_MSGID             = "msg_id";
    public static final String KEY_IS_JPUSH_CHANNEL  = "is_jpush_channel";

    /**
     * JSON key whose integer value is cast to a byte, then passed to reportNotificationOpened and
     * getPushSDKName.
     */
    private static final String KEY_WHICH_PUSH_SDK        = "rom_type";
    private static final String TAG = "jiguang";

    /**
     * Checked only as a plain prefix of the data URI text, so any URI that begins with these
     * characters passes.
     */
    private final String SCHEMA = "bussinesspro";
    private final String HOST = "com.draradex.solarman";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "PushClickActivity onCreate");
        // A blank view is shown because the activity finishes right after handling the click.
        setContentView(new View(this));
        handleSchemaOpenClick();
    }

    /**
     * Handles a notification opened through a "bussinesspro" deep link:
     * forwards the parsed schema to MainActivity and reports the click.
     */
    private void handleSchemaOpenClick(){
        Uri uri = getIntent().getData();
        Bundle bundle = getIntent().getExtras();
        String msgContent = bundle != null ? bundle.getString(KEY_JMESSAGE_EXTRA) : null;
        Log.e(TAG, " ++ params ++ " + uri);

        // A URI, the expected prefix and a non-empty payload are all required; without any one of
        // them the activity closes without starting MainActivity or reporting.
        if (uri == null || !uri.toString().startsWith(SCHEMA) || TextUtils.isEmpty(msgContent)) {
            Log.e(TAG, "invalid params");
            finish();
            return;
        }
        try {
            JSONObject contentObj =  new JSONObject(msgContent);
            String msgId = contentObj.optString(KEY_MSGID);
            // optInt returns 0 when the key is absent, so such a payload reports type 0.
            byte richpushType = (byte)contentObj.optInt(KEY_WHICH_PUSH_SDK);
            DeepLinkSchema deepLinkSchema = DeepLinkSchema.parse(uri.toString());
            Log.e(TAG, "schema: ");

            // Started before the report, so if JSON or schema parsing throws above, neither
            // navigation nor reporting happens.
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra("push_schema",deepLinkSchema);
            startActivity(intent);

            JPushInterface.reportNotificationOpened(this, msgId, richpushType, msgContent);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Runs on success and after any caught exception, so the activity never stays open
            // once this method returns.
            finish();
        }
    }

    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");

        Uri uri = getIntent().getData();
        Bundle bundle = getIntent().getExtras();
        // The data URI text itself is parsed as JSON below; the extras are read only when it is
        // missing or empty.
        String msgContent = uri != null ? uri.toString() : null;
        boolean isFromJpushChannel = false;
        // Fall back to the JPush extra when no data URI was delivered
        if (TextUtils.isEmpty(msgContent) && bundle != null) {
            msgContent = bundle.getString(KEY_JMESSAGE_EXTRA);
            // Set only on the fallback path, so a click that arrives as a data URI counts as not
            // from the JPush channel and is reported once its JSON parses.
            isFromJpushChannel = bundle.getBoolean(KEY_IS_JPUSH_CHANNEL, false);
        }

        Log.w(TAG, "msg content is " + msgContent);
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }
        try {
            JSONObject contentObj = new JSONObject(msgContent);
            String msgId = contentObj.optString(KEY_MSGID);
            byte richpushType = (byte)contentObj.optInt(KEY_WHICH_PUSH_SDK);

            String title = contentObj.optString(KEY_TITLE);
            String content = contentObj.optString(KEY_CONTENT);
            String extrasData = contentObj.optString(KEY_EXTRAS);

            StringBuilder sb = new StringBuilder();
            sb.append("isFromJpushChannel:").append(isFromJpushChannel).append("\n");
            sb.append("msgId:").append(msgId).append("\n");
            sb.append("title:").append(title).append("\n");
            sb.append("content:").append(content).append("\n");
            sb.append("extras:").append(extrasData).append("\n");
            sb.append("push sdk:").append(getPushSDKName(richpushType)).append("\n");

            if(!TextUtils.isEmpty(extrasData)) {
                handleExtras(extrasData);
            } else {
                Log.w(TAG, "push no extra datas");
            }
            // Skips the report for clicks flagged as coming through the JPush channel.
            if (!isFromJpushChannel) {
                JPushInterface.reportNotificationOpened(this, msgId, richpushType, msgContent);
            }
        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }
    }

    /**
     * Maps the extras JSON onto PushExtrasCommonBean with fastjson, then checks that its schema
     * parses as a DeepLinkSchema. The inner catch keeps a bad schema from being logged as an
     * extras failure.
     */
    private void handleExtras(String extrasStr){
        try {
            PushExtrasCommonBean extrasCommonBean = com.alibaba.fastjson.JSONObject.parseObject(extrasStr,PushExtrasCommonBean.class);
            if (extrasCommonBean!=null&&!TextUtils.isEmpty(extrasCommonBean.getSchema())){
                try{
                    DeepLinkSchema.parse(extrasCommonBean.getSchema());
                }catch (Exception e){
                    Log.e(TAG, "Failed parse Schema");
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            Log.e(TAG, "failed to parse Extras Data -> "+extrasStr);
            e.printStackTrace();
        }
    }

    /**
     * Turns the type byte into a label for the log text. Values with no case, such as 0 or 7, keep
     * the default "jpush".
     */
    private String getPushSDKName(byte richpushType) {
        String name = "jpush";
        switch (richpushType){
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 6:
                name = "asus";
                break;
            case 8:
                name = "fcm";
                break;
        }
        return name;
    }
}
