/*
 * Shows a server H5 page in a WebView and adjusts the title bar and back behaviour using flags
 * parsed from the launching Intent's "url" and "tittle" extras. onCreate reads the extras and sets
 * the flags, then initView configures the WebView and installs a WebViewClient that hides or
 * retitles views as navigation reaches particular paths. Page JavaScript calls into JSHook,
 * registered as "android", to close the screen, open payment, appraisal, goods editing or another
 * ShopWebActivity, post sticky EventBus events, or show a share popup. The hardware back key walks
 * the WebView history first, while the title-bar back button may post an event and then finishes.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.activity.UnAppraiseActivity;
import com.zenmerel.pastoralfair.activity.buyer.PaySelectActivity;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * 内嵌H5容器
 **/

public class ShopWebActivity extends BaseActivity {


    /**
     * Bound by ButterKnife in onCreate; onDestroy destroys it and sets it to null.
     */
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Address of the page to load, taken from the "url" extra; onCreate cuts it on "&" and on
     * Constant.BASE_URL to find the path that chooses the flags below.
     */
    private String mUrl;

    private String strTittle = "";
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    private PopupWindow popupWindow;
    /**
     * Static, so every instance shares it, and each onCreate that has extras overwrites it from
     * "title_visibility". Bundle.getInt returns 0 for a missing key, so a launch without that
     * extra shows the title bar.
     */
    public static int VISIBLE = 0;
    private View titleView;
    //用户红包
    private boolean user_bonus = false;
    //收藏商品列表
    private boolean collection_list = false;
    //所关注的店铺页面
    private boolean myFollow = false;
    //前往上架页面
    private boolean put_on_sale = false;
    //已完成
    private boolean order_detail = false;
    //未支付类型
    private boolean unpay = false;
    /**
     * Made visible only by onReceivedError, which also hides the WebView.
     */
    private View emptyView;
    /**
     * Receives "已完成" in onCreate and at most one "订单详情" marker from the order-detail branch; the
     * contains check keeps that second marker from being added again.
     */
    private Stack<String> stack = new Stack<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_show);
        ButterKnife.bind(this);
        // The extras must be read before initView, because the WebViewClient installed there reads
        // the flags set from them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            strTittle = bundle.getString("tittle");
            mUrl = bundle.getString("url");
            VISIBLE = bundle.getInt("title_visibility");
        }
        // If mUrl is null or does not contain BASE_URL, the split yields a single part and
        // pathParts[1] throws. The catch swallows this, so every flag stays false, including the
        // title checks further down in the same block. String.split treats Constant.BASE_URL as a
        // regular expression.
        try {
            // Example: BASE_URL + "/json/user.php?act=user_bonus&page=1" gives queryParts[0] =
            // BASE_URL + "/json/user.php?act=user_bonus", which splits into "" and
            // "/json/user.php?act=user_bonus", so user_bonus becomes true.
            String[] queryParts = mUrl.split("&");
            String[] pathParts = queryParts[0].split(Constant.BASE_URL);
            String path = pathParts[1];
            if (path.equals("/json/user.php?act=user_bonus")) {
                user_bonus = true;
            }
            if (path.equals("/json/user.php?act=collection_list")) {
                collection_list = true;
            }
            if (path.equals("/earlh5/myFollow.html?")) {
                myFollow = true;
            }
            if (path.equals("/toggle_on_sale.php?act=put_on_sale")) {
                put_on_sale = true;
            }
            // The title "已完成" turns on the order-detail branch in shouldOverrideUrlLoading. It
            // also matches the list below, so it sets unpay as well.
            if ("已完成".equals(strTittle)) {
                stack.add("已完成");
                order_detail = true;
                Log.i("TAG", "----------stack----- " + stack);
            }
            // Any of these order-list titles makes the title-bar back button post a sticky event.
            // Repeated titles in the condition do not change the result.
            if ("全部订单".equals(strTittle) || "待付款".equals(strTittle) || "待发货".equals(strTittle)
                    || "已发货".equals(strTittle) || "已完成".equals(strTittle) || "退款".equals(strTittle)
                    || "待发货".equals(strTittle) || "已发货".equals(strTittle) || "退款订单".equals(strTittle)) {
                unpay = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("url", mUrl);
        // Runs after the flags are set, because the client created here reads them on every
        // navigation.
        initView();
    }


    private void initView() {

        titleView = findViewById(R.id.h5_title);
        // 0 shows the title bar; any other value hides it.
        if (VISIBLE == 0) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        emptyView = findViewById(R.id.wb_empty);
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText(strTittle);

        WebSettings setting = webview.getSettings();

        setting.setJavaScriptEnabled(true);
        // Exposes JSHook to page scripts as window.android. Only its @JavascriptInterface methods
        // can be called from the page.
        webview.addJavascriptInterface(new JSHook(this), "android");//添加js交互接口类

        //设置不用缓存，只从网络获取数据。
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持文件读取
        setting.setAllowFileAccess(true);
        //设置支持离线缓存
        setting.setAppCacheEnabled(true);

        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        //自适应屏幕
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持viewport并缩放至屏幕宽度
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        // Only passes progress on to the base class.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Log.e("TAG", "----------shouldOverrideUrlLoading:------url------ " + url);
                //其他网站的页面交给系统打开，不在带有交互接口的WebView中加载
                if (!Uri.parse(Constant.BASE_URL).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Example: BASE_URL + "/earlh5/shop_index.html?id=3" gives htmlParts[0] = BASE_URL
                // + "/earlh5/shop_index.", so pageParts[1] is "/earlh5/shop_index.". The page keys
                // below therefore end with a dot.
                String[] htmlParts = url.split("html");
                String[] pageParts = htmlParts[0].split(Constant.BASE_URL);
                // Fewer than two parts means nothing follows BASE_URL, so the WebView loads the
                // address with no further changes.
                if (pageParts.length < 2) {
                    return false;
                }
                //用户中心的跳转
                if (pageParts[1].equals("/earlh5/goods_detailToBuy.") && (user_bonus || collection_list)) {
                    webview.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                }
                if (pageParts[1].equals("/earlh5/shop_index.") && (myFollow)) {
                    webview.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                }
                if (pageParts[1].equals("/earlh5/goods_detail.") && (put_on_sale)) {
                    webview.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                }
                // Order pages are matched on the part before the first "&", not on the "html" cut
                // used above.
                if (order_detail) {
                    String[] queryParts = url.split("&");
                    String[] pathParts = queryParts[0].split(Constant.BASE_URL);
                    if (pathParts.length < 2) {
                        return false;
                    }
                    // The match is exact, so "/order.php?act=refund1" hides the views and does not
                    // fall into the "refund" case that follows.
                    if (pathParts[1].equals("/order.php?act=refund1")) {
                        webview.setVisibility(View.GONE);
                        titleView.setVisibility(View.GONE);
                    }
                    if (pathParts[1].equals("/order.php?act=refund")) {
                        titleView.setVisibility(View.VISIBLE);
                        tvMiddleTitle.setText("退货");
                    }
                    // With "order_id…" as the second parameter, any path other than order_detail
                    // returns early. That also skips the act=refund check below.
                    if (queryParts.length > 1 && queryParts[1].startsWith("order_id")) {
                        if (!(pathParts[1].equals("/order.php?act=order_detail"))) {
                            return false;
                        }
                        if (!stack.contains("订单详情")) {
                            stack.add("订单详情");
                        }
                        Log.e("TAG", "----订单详情------stack----- " + String.valueOf(stack));
                        titleView.setVisibility(View.VISIBLE);
                        tvMiddleTitle.setText("订单详情");
                    }
                    // Matches addresses such as BASE_URL + "/order.php?x=1&act=refund", where the
                    // second parameter is exactly "act=refund".
                    if (queryParts.length > 1 && queryParts[1].equals("act=refund")) {
                        titleView.setVisibility(View.VISIBLE);
                        tvMiddleTitle.setText("退货");
                    }
                }
                // For same-host addresses the WebView always loads the page itself; the checks
                // above only change views.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("TAG", "----------onPageStarted---------- " + url);
                // One dialog per page start. onPageFinished or onReceivedError closes it.
                DialogUtils.showProgressDlg(ShopWebActivity.this, "加载中...");
                webview.setVisibility(View.GONE);

            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);

                // Shows the WebView as soon as the first frame of the new page is ready, which can
                // be before onPageFinished.
                webview.setVisibility(View.VISIBLE);
                Log.e("TAG", "----------onPageCommitVisible---------- " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                webview.setVisibility(View.VISIBLE);
                DialogUtils.stopProgressDlg();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webview.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                DialogUtils.stopProgressDlg();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error, so such pages never display.
                handler.cancel();
            }
        });


        // On Lollipop and above the first load is posted to the view's message queue and runs
        // after the current work on the UI thread. On older versions it runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            webview.post(new Runnable() {

                @Override
                public void run() {
                    webview.loadUrl(mUrl);  //这里是访问URL
                }
            });
        } else {

            webview.loadUrl(mUrl);
        }

    }

    /**
     * A missing "userType" is treated like any value other than "1". Because the event is sticky,
     * a subscriber that registers later still receives it. The screen finishes whether or not an
     * event was posted.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {

        Log.e("TAG", "------onViewClicked------back:------------------- ");
        if (unpay) {
            String user_type = SPUtils.getInstance().getString("userType");
            if (TextUtils.equals("1", user_type)) {
                EventBus.getDefault().postSticky(new EventInfo(99));
            } else {
                EventBus.getDefault().postSticky(new EventInfo(66));
            }
        }
        finish();
    }

    /**
     * H5交互类
     */
    public class JSHook implements View.OnClickListener {

        private Context mContext;
        /**
         * Set only by selectPayType; pay uses its own parameters.
         */
        private String orderId;
        private String allMoney;


        public JSHook(Context mContext) {

            this.mContext = mContext;
        }

        /**
         * 返回上一个页面
         */

        @JavascriptInterface
        public void back() {
            Log.e("TAG", "------------back:------------------ ");
            // On Lollipop and above, finish is posted to the UI thread; below that it is called
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }

        /**
         * 首页分类购物车
         */
        @JavascriptInterface
        public void jumpCart() {
            Log.e("TAG", "----------jumpCart----- ");
            // Posts sticky EventInfo(33), then closes this page.
            EventBus.getDefault().postSticky(new EventInfo(33));
            finish();
        }

        /**
         * 编辑商品
         */
        @JavascriptInterface
        public void editGoods(int goodsId) {
            // Opens the editor with the goods id as an int extra and leaves this page open.
            Intent intent = new Intent(mContext, PostedGoodsActivity.class);
            intent.putExtra("editGoodsId", goodsId);
            mContext.startActivity(intent);
        }

        /**
         * 选择支付方式
         */
        @JavascriptInterface
        public void commit(String parameterstr) {
            selectPayType(parameterstr);
        }

        /**
         * Parses a query-style string. Example: "order_id=12&zongjia=30.5" gives orderId "12" and
         * allMoney "30.5". A pair without "=" maps to "", a later duplicate key replaces an
         * earlier one, text after a second "=" is dropped, and a missing key puts a null extra.
         */
        private void selectPayType(String parameterstr) {
            String[] parameters = parameterstr.split("&");
            Map<String, String> map = new HashMap<>();
            for (String parameter : parameters) {
                String[] split = parameter.split("=");
                map.put(split[0], split.length > 1 ? split[1] : "");
            }
            orderId = map.get("order_id");
            allMoney = map.get("zongjia");

            Intent intent = new Intent(mContext, PaySelectActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("allMoney", allMoney);
            // "all_order" carries the same value as "orderId".
            intent.putExtra("all_order", orderId);
            mContext.startActivity(intent);
            // Closes this page so it is not kept behind the payment screen.
            finish();
        }

        /**
         * 商品的分享
         */
        @JavascriptInterface
        public void fenxiang(String goodsId) {
            Log.e("share", "goodsId: " + goodsId);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPopupWindow();
                }
            });
        }

        /**
         * 等待卖家包邮    ---->>>>跳转到店铺订单列表
         */
        @JavascriptInterface
        public void jumpToWebv(String money) {
            Log.e("TAG", "jumpToWebv: " + money);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The new instance gets the title "待发货", so it sets unpay. It passes no
                    // "title_visibility", so it resets the static VISIBLE to 0 and shows its title
                    // bar.
                    String userId = SPUtils.getInstance().getString("userId");
                    Intent daifahuoOrder = new Intent(mContext, ShopWebActivity.class);
                    daifahuoOrder.putExtra("url", Constant.SINGLERORDERBUYER
                            + userId + Constant.ORDER_UNSHIPPED);
                    daifahuoOrder.putExtra("tittle", "待发货");
                    startActivity(daifahuoOrder);

                    finish();
                }
            });
        }

        /**
         * 支付
         *
         * @param orderId 订单号
         * @param money   支付金额
         */
        @JavascriptInterface
        public void pay(String orderId, String money) {

            // Sends the same three extras as selectPayType and also finishes this page.
            Intent intent = new Intent(mContext, PaySelectActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("allMoney", money);
            intent.putExtra("all_order", orderId);
            mContext.startActivity(intent);
            finish();
        }

        /**
         * 评价
         *
         * @param order_id, goods_id, supplier_id
         */
        @JavascriptInterface
        public void appraise(String order_id, String goods_id, String supplier_id) {
            // Passes the three ids through unchanged and closes this page.
            Intent intent = new Intent(mContext, UnAppraiseActivity.class);
            intent.putExtra("goods_id", goods_id);
            intent.putExtra("order_id", order_id);
            intent.putExtra("supplier_id", supplier_id);
            mContext.startActivity(intent);
            finish();
        }

        /**
         * 展示popwindow分享
         */
        private void showPopupWindow() {
            // The popup is created once and reused, with this JSHook handling the clicks. It is as
            // wide as the display and 160dp high. The settings below are applied again each time
            // it is shown.
            if (popupWindow == null) {
                //初始化“popupWindow”
                //1.得到布局文件的view
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                View popView = inflater.inflate(R.layout.popupwindow_share_view, null);
                //2.给View内部的控件添加监听器
                popView.findViewById(R.id.tv_wx).setOnClickListener(this);
                popView.findViewById(R.id.tv_frients).setOnClickListener(this);
                popView.findViewById(R.id.tv_sina).setOnClickListener(this);
                popView.findViewById(R.id.tv_message).setOnClickListener(this);
                popView.findViewById(R.id.tv_cancel_share).setOnClickListener(this);
                //3.创建PopupWindow对象，设置它的宽度，高度等属性
                popupWindow = new PopupWindow(popView,
                        windowManager.getDefaultDisplay().getWidth(),
                        dip2px(ShopWebActivity.this, 160));
            }
            // 设置好参数之后再show,设置PopupWindow可获得焦点
            popupWindow.setFocusable(true);
            // 在外部点击事件可dismiss
            popupWindow.setOutsideTouchable(true);
            // 设置框体背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // 设置框体退出和进入动画
            popupWindow.setAnimationStyle(R.style.popup_window_animation);
            // Anchored at the bottom centre of the view R.id.lv_main.
            popupWindow.showAtLocation((View) findViewById(R.id.lv_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        /**
         * Adding 0.5 rounds positive results to the nearest pixel. Example: at density 3.0, 160
         * gives 480.5 and becomes 480; at density 1.5 it gives 240.5 and becomes 240.
         */
        public int dip2px(Context context, float dipValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dipValue * scale + 0.5f);
        }

        @Override
        public void onClick(View view) {
            // Each platform option shares and then closes the popup. Cancel only closes it.
            switch (view.getId()) {
                case R.id.tv_message:
                    showShare(ShortMessage.NAME);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_cancel_share:
                    popupWindow.dismiss();
                    break;
                case R.id.tv_wx:
                    showShare(Wechat.NAME);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_frients:
                    //分享微信朋友圈   链接地址
                    showShare(WechatMoments.NAME);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_sina:
                    showShare(SinaWeibo.NAME);
                    popupWindow.dismiss();
                    break;
            }

        }

        /**
         * 分享
         *
         * @param shareName
         */
        private void showShare(String shareName) {
            //分享链接的地址
            String urlStr = Constant.BASE_URL + "/xiazai/down.html";
            //分享标题
            String title = "田园市集";
            // Every platform receives the same fixed download link and title. Only SMS and Weibo
            // also get the link inside the text; the others get it only through setUrl.
            Platform.ShareParams sp = new Platform.ShareParams();
            //分享标题
            sp.setTitle(title);
            //分享描述
            if (ShortMessage.NAME.equals(shareName) || SinaWeibo.NAME.equals(shareName)) {
                sp.setText("田园市集\n" + "分享的商品地址！" + urlStr);
            } else {
                sp.setText("田园市集\n" + "分享的商品地址！");
            }
            //分享链接
            sp.setUrl(urlStr);
            //分享类型必须是4表示网页分享
            sp.setShareType(Platform.SHARE_WEBPAGE);
            // Looks up the ShareSDK platform by the name passed from onClick.
            Platform mPlatform = ShareSDK.getPlatform(shareName);
            mPlatform.share(sp);
        }
    }

    // 对back事件进行拦截，以回退网页。
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Goes back through the WebView history first. With no history, the default handling
        // closes the screen without posting the event that the title-bar button sends.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps a second call from failing, since the reference is cleared after
        // destroy.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
    }

}
