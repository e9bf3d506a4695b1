/*
 * Opens a titled web page whose address comes from the app server. onCreate sets the title and
 * back control and prepares the WebView, then sends the config request for the given keyword and
 * loads the first returned value. Nothing loads when the keyword is missing or empty, the request
 * fails, or the answer carries no usable value, so the page stays blank.
 */
package com.mirilin.footprint.currentActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.mirilin.footprint.R;
import com.mirilin.footprint.utils.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * A policy page: the title from the extra "title", the page whose address the app server gives
 * for the config key in the extra "keyword".
 */
public class CommentActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initView();
        initData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    private void initData() {
        String keyword = getIntent().getStringExtra("keyword");
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("footprint");
            reqConfig.setKeyword(keyword);
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.0.1");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String dataStr = ResponseBaseUtils.getRealResponse(response);
                    // The answer can arrive after the user has left, and isFinishing stops a load
                    // into a page that is closing.
                    if (ResponseUtils.isSuccess(dataStr) && !isFinishing()) {
                        ConfigBean bean = new Gson().fromJson(dataStr, ConfigBean.class);
                        // Only the first config entry is used, and only if its value is non-empty;
                        // for example, an answer with two entries loads the first entry's value as
                        // the URL.
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0
                                && !StringUtils.isEmpty(bean.getData().get(0).getConfigValue())) {
                            webView.loadUrl(bean.getData().get(0).getConfigValue());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown so that its resources are
        // released along with the page.
        webView.destroy();
        super.onDestroy();
    }
}
