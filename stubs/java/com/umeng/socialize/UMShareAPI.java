package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Umeng's share SDK entry UMShareAPI: no share SDK is here, so results it is handed are ignored. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
