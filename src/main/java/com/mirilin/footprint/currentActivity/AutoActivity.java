/*
 * Shows the terms page from its layout under a fixed title; the back control only finishes this
 * activity, returning to whichever screen started it.
 */
package com.mirilin.footprint.currentActivity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirilin.footprint.R;

/**
 * The auto-renewal service terms.
 */
public class AutoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto);
        ((TextView) findViewById(R.id.title)).setText("自动续费服务协议");
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
