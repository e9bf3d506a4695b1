package com.zsxf.framework.ui;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the maker's web (H5) pay page: it closes at once with RESULT_CANCELED and no data, so nothing is paid. */
public class PayWebBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
