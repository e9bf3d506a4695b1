/*
 * Runs a membership purchase screen: a header with the user's name, avatar and remaining member
 * days, a horizontal row of products fetched from the server, and a price bar with two payment
 * options. Choosing a product, either on first load or by a tap, sets currentPosition, refreshes
 * the price text and picks the payment option. A signType of 1 hides the WXPayUtil button,
 * switches payType to 2 and shows the auto-renew notice. Confirming calls toPay, which starts
 * LoginBaseActivity under code 2457 when not logged in. Otherwise it requests an order and passes
 * it to a web page, WXPayUtil or AlipayUtils. onActivityResult handles codes 2457 and 2184 by
 * reloading user info, which then reloads the "cube" counters into SPUtils.
 */
package com.mirilin.footprint.currentActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.socialize.UMShareAPI;
import com.mirilin.footprint.R;
import com.mirilin.footprint.adapter.RechageProductDataAdapter;
import com.mirilin.footprint.utils.ResponseUtils;
import com.mirilin.footprint.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespReqUserFuctionBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.SuccOrderUtils;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestUserFuction;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Handles its own clicks for the back icon, both payment buttons and the confirm button; the other
 * links get anonymous listeners in initView.
 */
public class RechangeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "RechangeActivity";

    /**
     * Both are set to this in onCreate; context builds the XPopup dialogs and mActivity is the
     * source of the PayWebBaseActivity intent.
     */
    private Context context;
    private Activity mActivity;

    /**
     * Created in onCreate before initView, so every later callback that shows an error or a
     * success can rely on it.
     */
    private PromptDialog promptDialog;

    private ImageView ivBack;

    private ImageView my_user_head;
    private TextView rechage_user_name;
    private TextView rechage_vip_desc;

    private RecyclerView rechageRecView;
    private RechageProductDataAdapter rechageAdapter;

    /**
     * Starts as an empty list handed to the adapter and is replaced by the server list on a
     * successful load; currentPosition indexes into it.
     */
    private List<RechageBean> rechageList = new ArrayList<>();

    private FrameLayout rechage_wxpay_btn;
    private FrameLayout rechage_alipay_btn;

    private ImageView rechage_wxpay_img;
    private ImageView rechage_alipay_img;

    private TextView pay_confirm_btn;

    private TextView pay_price;
    private TextView pay_discount;

    /**
     * Hidden in initView and then passed to SuccOrderUtils together with an order query.
     */
    private ViewFlipper flipper;

    /**
     * Index of the selected product. It stays 0 until a tap, so the first loaded product is the
     * default selection; taps outside the list bounds never change it.
     */
    private int currentPosition = 0;

    private String userNameString = "开通会员服务";
    private String vipDescString = "专享服务 会员特权";
    /**
     * The %s is filled with the day count string returned by ResponseUtils.getExpiresDateDays.
     */
    private String vipDaysString = "会员到期时间还剩%s天";

    /**
     * A value of 1 selects the WXPayUtil or web page path in toPay and 2 selects AlipayUtils. Any
     * other value matches neither branch, so no payment starts.
     */
    private int payType = 1;

    /**
     * Consent checkbox; toPay checks it only when the selected product has signType 1.
     */
    private AppCompatCheckBox box;

    /**
     * Container for the auto-renew notice; visible only while a signType 1 product is selected.
     */
    private LinearLayout autos;

    private TextView renewalDescription;

    /**
     * The %s receives Double.valueOf(singleAmount): "19.9" prints as 19.9 and "20" prints as 20.0.
     */
    private String renewal = "体验结束后%s元/月，自动续期可随时取消确认购买后，将向您的支付宝账户收款。购买连续包月项目，将自动续订，您的当前账户会在到期前24小时内扣费。在此之前，您可以在系统支付宝 我的>设置>支付设置>免密支付/自动扣款>找到对应的APP里进行退订。";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView, since every findViewById there depends on this
        // layout.
        setContentView(R.layout.activity_rechange);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);

        context = this;
        mActivity = this;

        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000, false);

        // Views are wired and the network requests are started first; WXPayUtil is registered
        // afterwards, before any payment can be confirmed.
        initView();
        WXPayUtil.registerApp(this);
    }

    //创建视图
    private void initView() {

        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        // Pads the top bar by the status bar height, because the status bar was made transparent
        // in onCreate.
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);

        rechage_user_name = findViewById(R.id.rechage_user_name);
        rechage_vip_desc = findViewById(R.id.rechage_vip_desc);

        // Defaults shown until getUserInfo replies; a member later gets the day count in place of
        // vipDescString.
        rechage_user_name.setText(userNameString);
        rechage_vip_desc.setText(vipDescString);

        my_user_head = findViewById(R.id.my_user_head);

        // When logged in, the header is filled asynchronously by getUserInfo. clearUserDataUpdate
        // runs as soon as that request has been sent, not when it answers.
        if (ResponseUtils.isLogin()) {
            getUserInfo();
            ResponseUtils.clearUserDataUpdate();
        } else {
            // Logged out: the name slot becomes a login prompt and the avatar is a local
            // placeholder.
            rechage_user_name.setText("登录/注册");
            Glide.with(this).load(R.drawable.default_img).fitCenter().into(my_user_head);
        }

        rechageRecView = findViewById(R.id.rechage_rec_view);
        // One span with horizontal orientation gives a single row that scrolls sideways.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rechageAdapter = new RechageProductDataAdapter(this, rechageList);
        // Asynchronous; on success its callback sets the price text and the payment option for the
        // product at currentPosition.
        getProductDataList();
        rechageRecView.setLayoutManager(layoutManager);
        rechageRecView.setAdapter(rechageAdapter);

        // The branching below repeats the one in getProductDataList's onResponse, so a change to
        // one must be mirrored in the other.
        rechageAdapter.setOnItemClickListener((position) -> {
            try {
                // Positions outside the list are ignored; currentPosition is stored before pricing
                // so that toPay later reads the same product.
                if (position >= 0 && position < rechageList.size()) {
                    currentPosition = position;
                    updatePriceDesc(rechageList.get(currentPosition));
                    RechageBean bean = rechageList.get(currentPosition);
                    // A null signType counts as a normal one-off product. With signType 1 the
                    // WXPayUtil option is hidden, and payType moves to 2 only when ALI_INIT_FLAG
                    // is set; otherwise it keeps its previous value.
                    if (bean.getSignType() != null && bean.getSignType() == 1) {
                        rechage_wxpay_btn.setVisibility(View.GONE);
                        rechage_wxpay_img.setImageResource(R.drawable.unchecked);
                        if (InitPayConfig.ALI_INIT_FLAG) {
                            payType = 2;
                            rechage_alipay_btn.setVisibility(View.VISIBLE);
                            rechage_alipay_img.setImageResource(R.drawable.select);
                        }
                        renewalDescription.setText(String.format(renewal, Double.valueOf(bean.getSingleAmount())));
                        autos.setVisibility(View.VISIBLE);
                    } else {
                        // payType returns to 1 only if one of the two WX flags is set. Otherwise
                        // payType and both images stay as they were, and the visibility of the
                        // Alipay button is never touched in this branch.
                        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                            rechage_wxpay_btn.setVisibility(View.VISIBLE);
                            rechage_wxpay_img.setImageResource(R.drawable.select);
                            payType = 1;
                            rechage_alipay_img.setImageResource(R.drawable.unchecked);
                        }
                        autos.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // These fields are assigned after the item listener is registered; the listener reads them
        // only when a tap arrives.
        rechage_wxpay_btn = findViewById(R.id.rechage_wxpay_btn);
        rechage_alipay_btn = findViewById(R.id.rechage_alipay_btn);
        rechage_wxpay_img = findViewById(R.id.rechage_wxpay_img);
        rechage_alipay_img = findViewById(R.id.rechage_alipay_img);
        pay_confirm_btn = findViewById(R.id.pay_confirm_btn);
        pay_price = findViewById(R.id.pay_price);
        pay_discount = findViewById(R.id.pay_discount);

        rechage_wxpay_btn.setOnClickListener(this);
        rechage_alipay_btn.setOnClickListener(this);
        pay_confirm_btn.setOnClickListener(this);

        flipper = findViewById(R.id.flipper);
        flipper.setVisibility(View.GONE);

        // Page 1 with 20 rows, sent as strings, to SuccOrderUtils together with the flipper.
        ReqOrderBean reqOrderBean = new ReqOrderBean();
        reqOrderBean.setAppId("footprint");
        reqOrderBean.setPageIndex("1");
        reqOrderBean.setPageSize("20");

        SuccOrderUtils.getSuccOrderList(reqOrderBean, RechangeActivity.this, flipper);

        box = findViewById(R.id.box);

        autos = findViewById(R.id.autos);

        renewalDescription = findViewById(R.id.renewalDescription);


        // Both legal links open CommentActivity; the "keyword" extra tells it which configured URL
        // to load.
        findViewById(R.id.ll_zc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RechangeActivity.this, CommentActivity.class)
                .putExtra("title", "隐私政策")
                .putExtra("keyword", "app.privacy.url"));
            }
        });

        findViewById(R.id.ll_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RechangeActivity.this, CommentActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("keyword", "app.protocol.url"));
            }
        });

        // Opens AutoActivity, which is separate from the auto-renew notice text.
        findViewById(R.id.to_auto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RechangeActivity.this, AutoActivity.class));
            }
        });

    }

    /**
     * Payment buttons redraw their images first and then store payType; confirm passes the stored
     * payType to toPay.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.rechage_wxpay_btn:
                updatePayBtnCss(1);
                payType = 1;
                break;
            case R.id.rechage_alipay_btn:
                updatePayBtnCss(2);
                payType = 2;
                break;
            case R.id.pay_confirm_btn:
                toPay(payType);
                break;
        }
    }

    /**
     * Mirrors the back icon, so both ways out finish through supportFinishAfterTransition.
     */
    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    /**
     * Only swaps the two check images; the caller sets payType. Any type other than 2 draws the
     * WXPayUtil option as selected.
     */
    private void updatePayBtnCss(int type) {
        Integer select = R.drawable.select;
        Integer unselect = R.drawable.unchecked;

        if (type == 1) {
            Glide.with(this).load(select).into(rechage_wxpay_img);
            Glide.with(this).load(unselect).into(rechage_alipay_img);
        } else if (type == 2) {
            Glide.with(this).load(select).into(rechage_alipay_img);
            Glide.with(this).load(unselect).into(rechage_wxpay_img);
        } else {
            // 默认是微信
            Glide.with(this).load(select).into(rechage_wxpay_img);
            Glide.with(this).load(unselect).into(rechage_alipay_img);
        }
    }

    /**
     * Requests the product list with useType "0". On a network error it only logs, leaving
     * rechageList empty; toPay then fails inside its try and shows its generic failure message.
     */
    public void getProductDataList() {

        try {
            ReqRechageBean reqRechageBean = new ReqRechageBean();
            reqRechageBean.setUseType("0");
            reqRechageBean.setAppId("footprint");
            RequestGetProductInfo.getData(reqRechageBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    Log.d(TAG, "h返回:" + response);
                    // The reply is first unwrapped by ResponseBaseUtils, then checked by
                    // ResponseUtils.isSuccess before Gson parses it.
                    String respString = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(respString)) {
                        RespRechageBean rechageBean = new Gson().fromJson(respString, RespRechageBean.class);

                        // A null or empty data list changes nothing, so the list and the price
                        // text stay empty.
                        if (rechageBean.getData() != null && rechageBean.getData().size() > 0) {
                            // The field now refers to the server list, and the adapter receives
                            // the same data next, so both show the same items that currentPosition
                            // indexes into.
                            rechageList = rechageBean.getData();

                            RechageBean bean = rechageList.get(0);

                            // Prices come from element 0 while the payment choice below uses
                            // currentPosition; after this single load both are 0.
                            updatePriceDesc(bean);

                            rechageAdapter.updateData(rechageBean.getData());

                            RechageBean currentBean = rechageList.get(currentPosition);
                            if (currentBean.getSignType() != null && currentBean.getSignType() == 1) { // 连续包月渲染自动续期内容
                                rechage_wxpay_btn.setVisibility(View.GONE);
                                rechage_wxpay_img.setImageResource(R.drawable.unchecked);
                                if (InitPayConfig.ALI_INIT_FLAG) {
                                    payType = 2;
                                    rechage_alipay_btn.setVisibility(View.VISIBLE);
                                    rechage_alipay_img.setImageResource(R.drawable.select);
                                }
                                renewalDescription.setText(String.format(renewal, Double.valueOf(currentBean.getSingleAmount())));
                                autos.setVisibility(View.VISIBLE);
                            } else {
                                if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                                    rechage_wxpay_btn.setVisibility(View.VISIBLE);
                                    rechage_wxpay_img.setImageResource(R.drawable.select);
                                    payType = 1;
                                    rechage_alipay_img.setImageResource(R.drawable.unchecked);
                                }
                                autos.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            });
        } catch (Exception e) {
            Log.e(TAG, "h返回:" + e);
        }
    }

    /**
     * Shows the sale price and the rounded difference to the list price.
     */
    private void updatePriceDesc(RechageBean bean) {
        pay_price.setText("¥" + bean.getSalePrice());// 当前支付金额

        // Worked example: price 30 and salePrice 19.9 give 10.1 at scale 2. doubleValue drops the
        // trailing zero, so the label reads "已优惠 ¥10.1".
        double amount = new BigDecimal(bean.getPrice()).subtract(new BigDecimal(bean.getSalePrice())).setScale(2, RoundingMode.HALF_UP).doubleValue();

        pay_discount.setText("已优惠 ¥" + amount);// 优惠
    }

    /**
     * The parameter payType shadows the field, so the order uses the choice current at the moment
     * of the tap.
     */
    private void toPay(int payType) {
        try {
            // Read before the login check. With an empty list this get throws, and the outer catch
            // shows the retry error.
            RechageBean rechageBean = rechageList.get(currentPosition);
            // The consent check comes before the login check, so an unticked box on a subscription
            // product blocks even the login prompt.
            if (rechageBean.getSignType() != null && rechageBean.getSignType() == 1) {
                if (!box.isChecked()) {
                    Toast.makeText(this, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (ResponseUtils.isLogin()) {
                if (rechageList == null || rechageList.size() == 0) {
                    promptDialog.showError("获取不到支付产品");
                }

                // The order carries product id, token, channel (falling back to "Umeng" when none
                // is stored) and a fixed app code.
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    ReqOrderBean reqOrderBean = new ReqOrderBean();
                    reqOrderBean.setPayType(payType);
                    reqOrderBean.setProductId(rechageBean.getProductId());
                    reqOrderBean.setToken(ResponseUtils.getUserToken());
                    reqOrderBean.setAppId("footprint");
                    reqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
                    reqOrderBean.setAppCode("3.0.0");

                    RequestGetOrderInfo.getData(reqOrderBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e(TAG, "getPrepayId error=====" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            String realResponse = ResponseBaseUtils.getRealResponse(response);
                            Log.d(TAG, "getPrepayId success=====" + realResponse);

                            // The reply is parsed twice: first as RespCommon to check that code is
                            // "0", then as RespOrderBean for the payment fields.
                            if (EmptyUtils.isNotEmpty(realResponse)) {
                                RespCommon baseBean = new Gson().fromJson(realResponse, RespCommon.class);
                                if (baseBean != null && "0".equals(baseBean.getCode())) {
                                    RespOrderBean orderBean = new Gson().fromJson(realResponse, RespOrderBean.class);
                                    int currentPayType = payType;
                                    if (currentPayType == 1) { //微信支付
                                        // A non-blank mwebUrl means web payment:
                                        // PayWebBaseActivity opens under code 2184, which
                                        // onActivityResult matches. Otherwise WXPayUtil takes the
                                        // order and the product.
                                        if (!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                            Intent intent = new Intent(mActivity, PayWebBaseActivity.class);
                                            intent.putExtra("appId", "footprint");
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url", orderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain", orderBean.getData().getPayDomain());
                                            intent.putExtra("requestCode", 2184);
                                            intent.putExtra("resultKey", "resultKey");
                                            RechangeActivity.this.startActivityForResult(intent, 2184);
                                        } else {
                                            WXPayUtil.startPay(orderBean, rechageBean);
                                        }
                                    } else if (currentPayType == 2) { //支付宝支付
                                        // The listener outlives this request. On success it
                                        // reports the prepayid through notifyOrder and calls
                                        // updateLogin; both dialogs have empty handlers and only
                                        // dismiss.
                                        AlipayUtils alipayUtils = new AlipayUtils(RechangeActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object o) {
                                                promptDialog.showSuccess("支付成功");
                                                AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                                new XPopup.Builder(context)
                                                        .asConfirm("提示", "支付成功", "",
                                                                "确定", new OnConfirmListener() {
                                                                    @Override
                                                                    public void onConfirm() {

                                                                    }
                                                                }, new OnCancelListener() {
                                                                    @Override
                                                                    public void onCancel() {

                                                                    }
                                                                }, false)
                                                        .show();
                                            }

                                            @Override
                                            public void error(Object o) {
                                                promptDialog.showError("支付失败");
                                                new XPopup.Builder(context)
                                                        .asConfirm("提示", "支付失败", "",
                                                                "确定", new OnConfirmListener() {
                                                                    @Override
                                                                    public void onConfirm() {

                                                                    }
                                                                }, new OnCancelListener() {
                                                                    @Override
                                                                    public void onCancel() {

                                                                    }
                                                                }, false)
                                                        .show();
                                            }
                                        });
                                        alipayUtils.startPay(orderBean, rechageBean);
                                    }
                                } else {
                                    // A non-"0" code shows the server's msg text; a null parse
                                    // result would reach this line as well.
                                    promptDialog.showError(baseBean.getMsg());
                                }
                            } else {
                                promptDialog.showError("支付异常");
                            }
                        }
                    });
                }
            } else {
                // Not logged in: the order is not sent and the login screen opens instead, so the
                // user has to confirm again afterwards.
                authLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Request code 2457 must match onActivityResult, and "resultKey" names the extra in which the
     * token comes back. The channel falls back to "huawei" here.
     */
    public void authLogin() {
        Intent intent = new Intent(RechangeActivity.this, LoginBaseActivity.class);
        intent.putExtra("myAppId", "footprint");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");

        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "huawei"));
        intent.putExtra("appVersion", "3.0.0");
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 2457);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI before this screen checks its own request codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // The token is stored before getUserInfo runs, because getUserInfo checks isLogin and
        // sends that token.
        if (requestCode == 2457 && data != null) {
            try {
                String resultValue = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(resultValue)) {
                    ResponseUtils.setUserToken(resultValue);
                    getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Return from the web payment page: the user info is reloaded so the header can show new
        // member days; a null data intent skips the refresh.
        if (requestCode == 2184 && data != null) { //WEB支付回调
            try {
                getUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //获取用户信息
    private void getUserInfo() {
        // Does nothing when logged out. Any network error calls loginOut, so a failed request also
        // clears the session.
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setToken(ResponseUtils.getUserToken());
                reqUser.setAppId("footprint");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d(TAG, "getUserInfo resp:" + response);
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespUserInfoBean userInfoBean = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = userInfoBean.getData();
                            // The header and the stored profile fields are updated together from
                            // the same reply.
                            rechage_user_name.setText(userInfo.getUserName());

                            ResponseUtils.setUserName(userInfo.getUserName());
                            ResponseUtils.setUserAvatar(userInfo.getAvatar());
                            ResponseUtils.setUserType(userInfo.getUserType());

                            ResponseUtils.setExpiresDate(userInfo.getEndDate());

                            // An empty avatar URL falls back to the local placeholder image.
                            if (StringUtils.isEmpty(userInfo.getAvatar())) {
                                Glide.with(RechangeActivity.this).load(R.drawable.default_img).fitCenter().into(my_user_head);
                            } else {
                                Glide.with(RechangeActivity.this).load(userInfo.getAvatar()).fitCenter().into(my_user_head);
                            }

                            // Only userType "1" shows remaining days; every other value shows the
                            // default tagline.
                            if ("1".equals(userInfo.getUserType())) { // 会员
                                String days = ResponseUtils.getExpiresDateDays();
                                rechage_vip_desc.setText(String.format(vipDaysString, days));
                            } else {
                                rechage_vip_desc.setText(vipDescString);
                            }
                            // Chained here, so the "cube" counters refresh only after a successful
                            // user info reply.
                            getCubeData();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the "cube" function for the current token and saves the remaining count and the
     * function id to SPUtils.
     */
    private void getCubeData() {
        try {
            ReqUserFuction reqUserFuction = new ReqUserFuction();
            reqUserFuction.setAppId("footprint");
            reqUserFuction.setToken(ResponseUtils.getUserToken());
            reqUserFuction.setProductCode("cube");
            RequestUserFuction.getUserFunction(reqUserFuction, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    String respString = ResponseBaseUtils.getRealResponse(response);
                    long cube = 0;
                    long functionId = 0;
                    // On a non-success reply both values stay 0 and still overwrite whatever was
                    // stored before.
                    if (ResponseUtils.isSuccess(respString)) {
                        RespReqUserFuctionBean bean = new Gson().fromJson(respString, RespReqUserFuctionBean.class);
                        // Remaining uses are maxNum minus useNum, for example 10 minus 3 gives 7;
                        // the counters are stored as longs.
                        cube = bean.getData().getMaxNum() - bean.getData().getUseNum();
                        functionId = bean.getData().getId();
                    }
                    Log.d("eeeeeeeee", "  cube：" + cube + " ");
                    SPUtils.getInstance().put("cube", cube);
                    SPUtils.getInstance().put("funcId", functionId);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
