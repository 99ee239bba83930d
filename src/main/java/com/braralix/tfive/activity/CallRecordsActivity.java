/*
 * Title-only screen: onCreate sets the shared title layout and text, nothing else.
 */
package com.braralix.tfive.activity;

import android.os.Bundle;

public class CallRecordsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("通话记录");
    }
}
