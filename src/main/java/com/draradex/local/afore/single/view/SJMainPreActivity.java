/*
 * Shows a password screen, checks the entered password against two resource sets and opens
 * SJMainActivity with the page type that the result selects. onCreate wires the views, reads the
 * "device" extra and sets the password field to masked. Tapping btnInto hides the keyboard and
 * runs checkAuthority, which queries ResourceConsts once with
 * ResourceModel.getResourceFileName(true) and once with false. Any match starts SJMainActivity
 * with the device, the trimmed password and the page type; no match shows a toast. Each time the
 * screen resumes, the shared preference "local_device_sn" is reset to an empty string.
 */
package com.draradex.local.afore.single.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.local.afore.single.R;
import com.draradex.local.afore.single.base.model.bean.item.BaseItem;
import com.draradex.local.afore.single.constant.ResourceConsts;
import com.draradex.local.afore.single.model.ResourceModel;

import java.util.List;

public class SJMainPreActivity extends AbstractActivity implements View.OnClickListener {

    private EditText etPassword;
    private ImageView ivChange;
    /**
     * Read once in onCreate and passed unchanged to SJMainActivity; it stays null if the launching
     * intent has no "device" extra.
     */
    private String device;
    /**
     * True means the password is masked; ivChange flips it, and updateEditTextInputType turns it
     * into the icon and the input type.
     */
    private boolean isShowCipherText = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_sj_main_pre_activity);
        etPassword = (EditText) findViewById(R.id.etPassword);
        ivChange = (ImageView) findViewById(R.id.ivChange);
        ivChange.setOnClickListener(this);
        findViewById(R.id.btnInto).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        getIntentData();
        // Both views are already looked up at this point, which updateEditTextInputType needs
        // because it dereferences ivChange and etPassword.
        isShowCipherText = true;
        updateEditTextInputType();

    }

    private void getIntentData() {
        device = getIntent().getStringExtra("device");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs when the user comes back from SJMainActivity, so the key is cleared every
        // time this screen is shown again.
        SharedPrefUtil.putString(mAppContext, "local_device_sn", "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivChange) {
            isShowCipherText = isShowCipherText ? false : true;
            updateEditTextInputType();
        } else if (v.getId() == R.id.btnInto) {
            // The keyboard is hidden before the check so the toast or the next screen is not
            // covered by it.
            hideKeyboardAnyWay(mAppContext, getCurrentFocus());
            checkAuthority();
        } else if (v.getId() == R.id.btnCancel) {
            finish();
        }

    }

    //电子眼按钮的点击状态处理
    private void updateEditTextInputType() {
        ivChange.setImageResource(isShowCipherText ? R.drawable.local_btn_pwd_invisible : R.drawable.local_btn_pwd_visible);
        // A text class with the password variation masks the characters, and the visible-password
        // variation shows them.
        etPassword.setInputType(isShowCipherText ? InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    //判断输入的密码对应的权限
    private void checkAuthority() {
        // Because of the trim, a password made only of spaces counts as empty, and SJMainActivity
        // never gets leading or trailing spaces.
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.local_password_5));
        } else {
            List<BaseItem> realData = ResourceConsts.getResource4CheckAuthority(mPActivity, ResourceModel.getResourceFileName(true), password);
            // Stays null unless a lookup returns items; for example, both lookups non-empty gives
            // BOTH, only the second gives ONLY_PARAM, and neither gives null and the toast below.
            SJMainActivity.PageType pageType = null;
            if (realData != null && !realData.isEmpty()) {
                pageType = SJMainActivity.PageType.ONLY_REAL;
            }

            List<BaseItem> paramData = ResourceConsts.getResource4CheckAuthority(mPActivity, ResourceModel.getResourceFileName(false), password);
            if (paramData != null && !paramData.isEmpty()) {
                if (pageType == null) {
                    pageType = SJMainActivity.PageType.ONLY_PARAM;
                } else {
                    pageType = SJMainActivity.PageType.BOTH;
                }
            }

            if (pageType == null) {
                ToastUtil.showShort(mPActivity, getResources().getString(R.string.local_password_6));
            } else {
                toMain(password, pageType);
            }

        }

    }


    /**
     * This activity is not finished here, so pressing back in SJMainActivity returns to this
     * screen, and onResume clears the preference again.
     */
    private void toMain(String password, SJMainActivity.PageType pageType) {
        Intent intent = new Intent(this, SJMainActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("password", password);
        intent.putExtra("pageType", pageType);
        startActivity(intent);
    }


    /**
     * 关闭软键盘
     */
    private void hideKeyboardAnyWay(Context mContext, View view) {
        // getCurrentFocus can return null when no view has focus; in that case the keyboard is
        // left as it is.
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
