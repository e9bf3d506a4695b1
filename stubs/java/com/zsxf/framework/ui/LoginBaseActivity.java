package com.zsxf.framework.ui;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the maker's sign-in screen: it closes at once with RESULT_CANCELED and no data, so no token comes back. */
public class LoginBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
