/*
 * Shows a full-screen share panel that sends a fixed web-page link through ShareSDK to WeChat
 * friends, WeChat Moments, Sina Weibo or a text message. onCreateView wires one click handler for
 * the four targets and the cancel button, plus a touch listener that closes the panel on a
 * downward swipe. onClick maps the tapped view to a ShareSDK platform name and calls showShare.
 * showShare builds the share parameters, attaches a result listener that toasts and dismisses on
 * success, error or cancel, and starts the share.
 */
package com.zenmerel.pastoralfair.widget.dialogfrag;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.HashMap;

public class ShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Y positions, in pixels, of the last touch down and touch up on the root view; used only by
     * the swipe check.
     */
    private float startY, currentY;
    /**
     * Set only by the one-argument constructor. When the system rebuilds the dialog through the
     * empty constructor, it stays null.
     */
    private String orderId;
    // 系统重建对话框时使用
    public ShareDialog(){
    }

    public ShareDialog(String orderId){
        this.orderId = orderId;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // alpha makes the whole window partly see-through, while dimAmount darkens what lies
        // behind it.
        params.alpha = 0.3f;//设置透明度
        params.dimAmount = 0.5f;                        //黑暗度
        window.setAttributes(params);
        //去除边界
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置弹出动画
        window.setWindowAnimations(R.style.BottmoDialogAnim);
        // Outside taps do not close the panel; a downward swipe or the cancel button does.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.popupwindow_share_view, container);
        //分享微信好友
        view.findViewById(R.id.tv_wx).setOnClickListener(this);
        //分享至朋友圈
        view.findViewById(R.id.tv_frients).setOnClickListener(this);
        //分享至新浪微博
        view.findViewById(R.id.tv_sina).setOnClickListener(this);
        //分享至信息
        view.findViewById(R.id.tv_message).setOnClickListener(this);
        //取消分享
        view.findViewById(R.id.tv_cancel_share).setOnClickListener(this);
        //设置拖动分享页面
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //拿到Y轴
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Example: a touch down at y=200 and up at y=350 gives 150, which is
                        // positive and over 100, so the dialog closes. An up at y=280 gives 80,
                        // and any upward swipe gives a negative difference, so both keep it open.
                        currentY = event.getY();
                        //重新拿到Y轴，进行计算，向下拖动超过100就退出DialogFragment
                        if (currentY - startY> 0 && Math.abs(currentY - startY) > 100) {
                            getDialog().dismiss();
                        }
                        break;
                }
                // Returning true for every event, ACTION_DOWN included, keeps the gesture on this
                // view, so the matching ACTION_UP is delivered here.
                return true;
            }
        });
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //短信
            case R.id.tv_message:
                // Every share target passes the same orderId to showShare; only the platform name
                // differs.
                showShare(ShortMessage.NAME, orderId);
                break;
            //取消
            case R.id.tv_cancel_share:
                dismiss();
                break;
            //微信
            case R.id.tv_wx:
                showShare(Wechat.NAME, orderId);
                break;
            //朋友圈
            case R.id.tv_frients:
                showShare(WechatMoments.NAME, orderId);
                break;
            //新浪
            case R.id.tv_sina:
                showShare(SinaWeibo.NAME, orderId);
                break;
        }

    }

    /**
     * Builds a web-page share whose link is the download page under Constant.BASE_URL, with a
     * fixed title and text, and sends it through the platform looked up by name.
     */
    private void showShare(String shareName, String goodsid) {
        String url = Constant.BASE_URL + "/xiazai/down.html";
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("田园市集");//分享的标题
        sp.setText("田园市集\n分享的商品地址！");//分享的内容
        sp.setUrl(url);//你的网址
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Resolves the name constant chosen in onClick to ShareSDK's platform object; the listener
        // and the share call below both act on that object.
        Platform platform = ShareSDK.getPlatform(shareName);//判断是谁
        // 设置分享事件回调
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort("=================分享成功");
                ShareDialog.this.dismiss();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("==================分享失败");
                ShareDialog.this.dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("==================取消分享");
                ShareDialog.this.dismiss();
            }
        });
        // 执行分享
        platform.share(sp);
    }
}
