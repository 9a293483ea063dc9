/*
 * Shows the buyer's cart as a web page in a WebView and lets that page's scripts call back into
 * the app. The page URL is built once in onCreateView from Constant.BUY_CART_LIST and the stored
 * userId. initView opens a progress dialog that is closed when the page finishes, when a
 * navigation starts, or when the load fails; a failed load also swaps the WebView for the empty
 * view. JSHook is exposed to scripts as "android" and turns calls into app actions: commit opens
 * PaySelectActivity, jumpToWebv opens ShopWebActivity, jumpCart posts a sticky EventBus event, and
 * fenxiang opens a share popup backed by ShareSDK.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.buyer.PaySelectActivity;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车页面
 */
public class CartWebFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null until then and again after unbind.
     */
    @BindView(R.id.fragment2_webview)
    WebView webview;

    /**
     * Hidden at first and shown in place of the WebView only after onReceivedError.
     */
    private View emptyView;
    private String url;
    /**
     * Created on the first share request and reused for later ones, so its buttons keep pointing
     * at the same JSHook.
     */
    private PopupWindow popupWindow;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_classfy, container, false);
        // Binding must come before initView, which reads webview straight away.
        unbinder = ButterKnife.bind(this, view);
        emptyView = view.findViewById(R.id.fragment2_empty);

        String userId = SPUtils.getInstance().getString("userId");

        // The userId is appended as-is with no encoding; if getString returns null, the URL ends
        // in the text "null".
        url = Constant.BUY_CART_LIST + userId;

        initView();
        return view;
    }

    private void initView() {
        // Every WebViewClient callback below ends this dialog, so it stays up only until the first
        // navigation, finish or error.
        DialogUtils.showProgressDlg(getActivity(), "加载中...");
        WebSettings setting = webview.getSettings();

        setting.setJavaScriptEnabled(true);// 支持js
        // Only methods marked @JavascriptInterface are reachable from page script, for example
        // window.android.commit(...), and they run on the WebView's bridge thread rather than the
        // UI thread.
        webview.addJavascriptInterface(new JSHook(getActivity()), "android");

        // Always fetches the cart from the network, so the page never shows stale contents from an
        // earlier visit.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        setting.setAllowFileAccess(true);// 可用file协议
        setting.setAppCacheEnabled(true);
        setting.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        setting.setDatabaseEnabled(true);   //开启 database storage API 功能

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Together with overview mode, this scales the page to fit the screen width.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.setWebViewClient(new WebViewClient() {

            // Both overloads return the default result, so the WebView still loads the link
            // itself; the dialog is only closed here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DialogUtils.stopProgressDlg();
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                DialogUtils.stopProgressDlg();
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                DialogUtils.stopProgressDlg();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Uses the fragment's webview field, which is the same view as the webView
                // parameter.
                webview.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                DialogUtils.stopProgressDlg();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        webview.loadUrl(url);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind 会把 webview 置空，需先销毁
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
        // This nulls webview through the binding, which is why the destroy step above must come
        // first; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * 供网页 JS 调用的接口
     */
    public class JSHook implements View.OnClickListener {
        /**
         * The activity passed in from initView; jumpToWebv uses it to build its intent.
         */
        private Context mContext;
        private String goodsId;
        /**
         * orderId and allMoney keep the values from the last commit call.
         */
        private String orderId;
        private String allMoney;

        public JSHook(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void back() {

        }

        /**
         * 提交订单
         */
        @JavascriptInterface
        public void commit(String params) {
            // Called from page script on the bridge thread with a query-style string.
            selectPayType(params);
        }

        /**
         * 点击提交订单跳转支付界面
         */
        private void selectPayType(String parameterstr) {
            // Example: "order_id=12&zongjia=30" gives {order_id=12, zongjia=30}. A part with no
            // "=" maps to "", a value is cut at its second "=", a repeated key keeps its last
            // value, and nothing is URL-decoded. A null argument throws NullPointerException.
            String[] parameters = parameterstr.split("&");
            Map<String, String> map = new HashMap<>();
            for (String parameter : parameters) {
                String[] pair = parameter.split("=");
                map.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
            // A missing key gives null, which is passed on as a null extra.
            orderId = map.get("order_id");
            allMoney = map.get("zongjia");

            Intent intent = new Intent(getActivity(), PaySelectActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("allMoney", allMoney);
            // The same order id is also sent under "all_order".
            intent.putExtra("all_order",orderId );
            getActivity().startActivity(intent);
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void fenxiang(String goodsId) {
            Log.e("share", "goodsId: " + goodsId);
            this.goodsId = goodsId;
            // A PopupWindow must be shown from the UI thread, but this method runs on the script
            // bridge thread, so the display is posted back.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPopupWindow();
                }
            });
        }

        /**
         * 跳转到  待发货页面
         */
        @JavascriptInterface
        public void jumpToWebv(String money) {
            Log.e("TAG", "jumpToWebv: " + money);
            String userId = SPUtils.getInstance().getString("userId");
            Intent daifahuoOrder = new Intent(mContext, ShopWebActivity.class);
            // Opens an order list built from SINGLERORDERBUYER, the userId and a fixed
            // composite_status; the money argument is only logged.
            daifahuoOrder.putExtra("url", Constant.SINGLERORDERBUYER + userId + "&" + "composite_status=101");
            // The extra key is spelled "tittle".
            daifahuoOrder.putExtra("tittle", "待发货");
            startActivity(daifahuoOrder);
        }

        /**
         * 跳转到购物车
         */
        @JavascriptInterface
        public void jumpCart() {
            // Posted sticky so that a subscriber registering after this call still receives the
            // event.
            EventBus.getDefault().postSticky(new EventInfo(33));
        }

        /**
         * Runs on the UI thread by way of fenxiang.
         */
        private void showPopupWindow() {
            // The popup is built only once: it spans the full display width and is 160dp tall. All
            // five buttons send clicks to this JSHook's onClick.
            if (popupWindow == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                WindowManager wm = (WindowManager) getActivity()
                        .getSystemService(Context.WINDOW_SERVICE);
                View v = inflater.inflate(R.layout.popupwindow_share_view, null);
                v.findViewById(R.id.tv_wx).setOnClickListener(this);
                v.findViewById(R.id.tv_frients).setOnClickListener(this);
                v.findViewById(R.id.tv_sina).setOnClickListener(this);
                v.findViewById(R.id.tv_message).setOnClickListener(this);
                v.findViewById(R.id.tv_cancel_share).setOnClickListener(this);
                popupWindow = new PopupWindow(v, wm.getDefaultDisplay()
                        .getWidth(), dip2px(getActivity(), 160));
            }
            // Focusable and outside-touchable with a non-null background, so a tap outside the
            // popup or a back press dismisses it. These settings are applied again on every call.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setAnimationStyle(R.style.popup_window_animation);
            // Anchored at the bottom of the activity's lv_main view, so that id must exist in the
            // hosting activity's layout.
            popupWindow.showAtLocation((View) getActivity().findViewById(R.id.lv_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        /**
         * 根据手机的分辨率从dip的单位转为px
         */
        public int dip2px(Context context, float dpValue) {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel: 160dp at density 2.0 gives
            // 320.5, which becomes 320, and at density 1.5 gives 240.5, which becomes 240.
            return (int) (dpValue * scale + 0.5f);
        }

        @Override
        public void onClick(View v) {
            // Each platform button shares and then closes the popup, cancel only closes it, and
            // any other id does nothing.
            switch (v.getId()) {
                case R.id.tv_message: //短信分享
                    showShare(ShortMessage.NAME);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_cancel_share://取消分享
                    popupWindow.dismiss();
                    break;
                case R.id.tv_wx: //微信
                    showShare(Wechat.NAME);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_frients: //微信圈
                    showShare(WechatMoments.NAME);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_sina: //微博
                    showShare(SinaWeibo.NAME);
                    popupWindow.dismiss();
                    break;
            }
        }

        private void showShare(String shareName) {
            // Every platform gets the same fixed link under BASE_URL with the same title.
            String url = Constant.BASE_URL + "/xiazai/down.html";
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("田园市集");
            // Only short message and Weibo carry the link inside the text; the other platforms get
            // it only through setUrl with the webpage share type.
            if (ShortMessage.NAME.equals(shareName) || SinaWeibo.NAME.equals(shareName)) {
                sp.setText("田园市集\n分享的商品地址！" + url);
            } else {
                sp.setText("田园市集\n分享的商品地址！");
            }
            sp.setUrl(url);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform platform = ShareSDK.getPlatform(shareName);
            platform.share(sp);
        }
    }
}
