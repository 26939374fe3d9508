/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.basecomponent.activity;

import androidx.appcompat.app.AppCompatActivity;

public class AbstractActivity extends AppCompatActivity {

    public void onBackKey() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackKey();
    }
}
