/*
 * Shows the shop's home page in a WebView and lets that page start a share. onCreateView builds
 * the page url from the stored shop id and user id. initView then shows a progress dialog,
 * configures the WebView, registers a JSHook and loads the url. When the page calls fenxiang with
 * a goods id, JSHook keeps the id and shows a bottom share popup on the UI thread. That popup's
 * buttons pass a fixed download-page link to ShareSDK for the chosen platform, and onDestroyView
 * destroys the WebView before unbinding.
 */
package com.zenmerel.pastoralfair.fragment.shop;

import android.content.Context;
import android.graphics.Color;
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
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;

/**
 * 商铺首页
 */
public class ShopHomeFragment extends Fragment {

    @BindView(R.id.shop_fragment1_webview)
    WebView webview;
    /**
     * Kept so that onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;
    /**
     * Shown in place of the WebView after a load error; it is looked up with findViewById rather
     * than through ButterKnife.
     */
    private View emptyView;
    private String url;
    /**
     * Created on the first share request and reused afterwards, so its content view and click
     * listeners are set up only once.
     */
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        emptyView = view.findViewById(R.id.shop_fragment1_empty);
        String shopId = SPUtils.getInstance().getString("userShopId");
        String userId = SPUtils.getInstance().getString("userId");
        // The constant is followed directly by the shop id and then a user_id query parameter,
        // e.g. shop 7 and user 9 end in 7&user_id=9.
        url = Constant.INDEXSELLER_Mj + shopId + "&user_id=" + userId;

        initView();
        return view;
    }

    private void initView() {
        // This dialog is closed by whichever of shouldOverrideUrlLoading, onPageFinished or
        // onReceivedError fires first.
        DialogUtils.showProgressDlg(getActivity(), "加载中...");

        // Besides these settings, JSHook is exposed to page scripts under the name "android", so
        // the page reaches its @JavascriptInterface methods as android.fenxiang(id) and
        // android.back().
        WebSettings setting = webview.getSettings();

        //允许WebView使用JS
        setting.setJavaScriptEnabled(true);
        //js添加支持
        webview.addJavascriptInterface(new JSHook(getActivity()), "android");
        //不使用缓存
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //是否允许WebView访问文件数据
        setting.setAllowFileAccess(true);
        //是否支持缓存
        setting.setAppCacheEnabled(true);
        //设置开启DOM存储
        setting.setDomStorageEnabled(true);
        //开启数据库
        setting.setDatabaseEnabled(true);
        //设置屏幕自适应
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持viewport并按屏幕宽度缩放
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);


        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            // Both overloads close the dialog and return the default result. Older Android
            // versions call the String variant and newer ones call the request variant.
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
                /**
                 * 页面加载完成
                 */
                super.onPageFinished(webView, url);
                DialogUtils.stopProgressDlg();
            }

            // Any reported load error hides the page and shows the empty view. Nothing here
            // reloads the page, so the empty view stays until the fragment's view is recreated.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                webview.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                DialogUtils.stopProgressDlg();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        webview.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The WebView is destroyed before unbind because the binding's unbind sets the field to
        // null; in the other order there would be nothing left here to destroy.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
        unbinder.unbind();
    }

    /**
     * js交互类
     */
    public class JSHook implements View.OnClickListener {
        private Context mContext;
        /**
         * Written by fenxiang and read by onClick, so each share uses the id from the most recent
         * fenxiang call. JSHook is also the click listener for every button in the share popup.
         */
        private String goodsId;

        public JSHook(Context context) {
            this.mContext = context;
        }

        /**
         * Page scripts call this on a WebView background thread, which is why the popup is posted
         * to the UI thread.
         */
        @JavascriptInterface
        public void fenxiang(String goodsId) {
            Log.e("share", "goodsId: " + goodsId);
            this.goodsId = goodsId;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPopupWindow();
                }
            });
        }

        @JavascriptInterface
        public void back() {
            Log.e("TAG", "------------back:------------------- ");
        }

        /**
         * 显示选择框
         */
        private void showPopupWindow() {
            // The popup is as wide as the display and 160 dp tall, e.g. 320 px on a screen with
            // density 2.
            if (popupWindow == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                View view = layoutInflater.inflate(R.layout.popupwindow_share_view, null);
                view.findViewById(R.id.tv_wx).setOnClickListener(this);
                view.findViewById(R.id.tv_frients).setOnClickListener(this);
                view.findViewById(R.id.tv_sina).setOnClickListener(this);
                view.findViewById(R.id.tv_message).setOnClickListener(this);
                view.findViewById(R.id.tv_cancel_share).setOnClickListener(this);
                popupWindow = new PopupWindow(view, wm.getDefaultDisplay().getWidth(), dip2px(getActivity(), 160));
            }
            // These settings are reapplied every time the popup is shown, so focus, dismissal on
            // an outside touch, the transparent background and the animation also apply to the
            // reused window.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(R.style.popup_window_animation);
            // Anchored at the bottom of the host activity's lv_main view, so the hosting
            // activity's layout must contain that id.
            popupWindow.showAtLocation((View) getActivity().findViewById(R.id.lv_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        /**
         * Adds 0.5 before truncating, which rounds to the nearest pixel, e.g. 1 dp at density 2.75
         * gives 3.25, stored as 3.
         */
        public int dip2px(Context context, float dpValue) {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }


        /**
         * Every share button also dismisses the popup. The Weibo case has no break and falls into
         * default, which only leaves the switch.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_message:
                    //短信
                    showShare(ShortMessage.NAME, goodsId);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_cancel_share:
                    //取消分享
                    popupWindow.dismiss();
                    break;
                case R.id.tv_wx:
                    //微信好友
                    showShare(Wechat.NAME, goodsId);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_frients:
                    //微信朋友圈
                    showShare(WechatMoments.NAME, goodsId);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_sina:
                    showShare(SinaWeibo.NAME, goodsId);
                    popupWindow.dismiss();
                default:
                    break;
            }
        }

        /**
         * Every platform receives the same download page built from Constant.BASE_URL. Only the
         * SMS text contains the link itself; the other platforms receive it through setUrl.
         */
        private void showShare(String shareName, String goodsid) {
            String url = Constant.BASE_URL + "/xiazai/down.html";

            Platform.ShareParams sp = new Platform.ShareParams();

            sp.setTitle("田园市集");
            if (shareName.equals(ShortMessage.NAME)) {
                sp.setText("田园市集\n分享的商品地址！" + url);
            } else {
                sp.setText("田园市集\n分享的商品地址！");
            }
            sp.setUrl(url);
            // 设置为网页分享
            sp.setShareType(Platform.SHARE_WEBPAGE);
            // ShareSDK looks the platform up by its NAME constant and performs the share with
            // these parameters.
            Platform platform = ShareSDK.getPlatform(shareName);
            platform.share(sp);
        }
    }
}
