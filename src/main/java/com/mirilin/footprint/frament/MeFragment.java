/*
 * Me page built from the stored login state. showUser fills the name and VIP lines from
 * ResponseUtils when the view is made and again on every resume. A guest's tap on the name starts
 * the login screen through the hosting activity. After a login, the flag set in login makes the
 * next resume fetch the user info again and redraw once it arrives.
 */
package com.mirilin.footprint.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mirilin.footprint.R;
import com.mirilin.footprint.currentActivity.RechangeActivity;
import com.mirilin.footprint.utils.LoginUtils;
import com.mirilin.footprint.utils.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

/**
 * Me page: the user's name (or the login entry for a guest) and the VIP state / VIP entry.
 */
public class MeFragment extends Fragment {

    private TextView meName;
    private TextView meVip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        initView(view);
        initListen();
        return view;
    }

    private void initView(View view) {
        meName = view.findViewById(R.id.me_name);
        meVip = view.findViewById(R.id.me_vip);
        // Runs here so both lines are filled before first display; onResume runs it again to pick
        // up changes made on other screens.
        showUser();
    }

    private void initListen() {
        meName.setOnClickListener(v -> {
            if (!ResponseUtils.isLogin()) {
                login();
            }
        });
        meVip.setOnClickListener(v -> startActivity(new Intent(getActivity(), RechangeActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
        // The flag is cleared before the request so later resumes do not fetch again while one is
        // pending. Checking isLogin as well means a flag set while still logged out is kept until
        // a login exists.
        if (ResponseUtils.isUserDataUpdate() && ResponseUtils.isLogin()) {
            ResponseUtils.clearUserDataUpdate();
            // The method reference redraws both lines with the fresh user data once the fetch
            // completes.
            LoginUtils.getUserInfo(this::showUser);
        }
    }

    private void showUser() {
        // Guards calls that arrive before onCreateView has found the views.
        if (meName == null) {
            return;
        }
        if (ResponseUtils.isLogin()) {
            String name = ResponseUtils.getUserName();
            meName.setText(StringUtils.isEmpty(name) ? "已登录" : name);
        } else {
            meName.setText("登录/注册");
        }
        if (ResponseUtils.isVipUser()) {
            meVip.setText(String.format("会员到期时间还剩%s天", ResponseUtils.getExpiresDateDays()));
        } else {
            meVip.setText("开通会员");
        }
    }

    /**
     * Started from the activity so that MainActivity.onActivityResult receives the token (1638).
     */
    private void login() {
        // Returns quietly when the fragment is detached, since both building the intent and
        // starting it need the activity.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), LoginBaseActivity.class);
        intent.putExtra("myAppId", "footprint");
        intent.putExtra("requestCode", 1638);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "huawei"));
        intent.putExtra("appVersion", "3.0.0");
        intent.putExtra("platform", "android");
        // MainActivity's load of the user ends after this page has resumed, so the page marks its own reload.
        ResponseUtils.updateLogin();
        getActivity().startActivityForResult(intent, 1638);
    }
}
