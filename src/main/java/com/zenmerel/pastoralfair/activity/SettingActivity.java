/*
 * Drives the settings screen: a push-notification switch, a cache-size readout with a clear
 * action, logout, and links to other screens. The switch state is kept in SPUtils under
 * "isSwitchOpen" and mirrored into JPush both at start-up and on every toggle. Logout posts to the
 * server and only clears local user data and jumps to login when the reply's code equals
 * Constant.SUCCESS. Clearing the cache goes through the Glide image loader and then resets the
 * shown size.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.MyApplication;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.CommonBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.CacheManager;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.utils.UserUtils;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;
import com.zenmerel.pastoralfair.widget.SwitchView;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.rel_setting_changepsw)
    RelativeLayout relChangepsw;
    @BindView(R.id.rel_setting_message)
    RelativeLayout relMessage;
    @BindView(R.id.btn_setting_logout)
    TextView btnLogout;
    @BindView(R.id.rel_setting_clear)
    RelativeLayout relClear;
    @BindView(R.id.tv_setting_size)
    TextView tvCacheSize;
    @BindView(R.id.rel_setting_complain)
    RelativeLayout relComplain;
    @BindView(R.id.rel_setting_aboutus)
    RelativeLayout relAboutus;
    @BindView(R.id.switch_setting)
    SwitchView switchSetting;
    /**
     * Created in initView and used later by clearingCaches, so initView must run before the clear
     * sheet can be used.
     */
    private GlideImageLoader imageLoader = null;
    private Gson gson = null;
    /**
     * Stays an empty string if reading the cache size throws.
     */
    private String size = "";
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imageLoader = new GlideImageLoader(this);
        // userId is read here but is not used anywhere else in this class.
        userId = SPUtils.getInstance().getString("userId");
        this.gson = new Gson();
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("设置");
        switchSetting.setOpenColor(Color.parseColor("#10c056"));
        //获取switch的初始状态
        boolean isOpen = SPUtils.getInstance().getBoolean("isSwitchOpen", true);
        if (isOpen) {//默认是true
            switchSetting.setOpened(true);
            // Reapplying the stored choice to JPush on every open keeps the push service in step
            // with the switch, even if the two drifted apart.
            JPushInterface.resumePush(MyApplication.getmContext());
        } else {
            switchSetting.setOpened(false);
            JPushInterface.stopPush(MyApplication.getmContext());
        }
        switchSetting.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                switchSetting.setOpened(true);
                SPUtils.getInstance().put("isSwitchOpen", true);
                JPushInterface.resumePush(MyApplication.getmContext());
            }

            @Override
            public void toggleToOff(View view) {
                switchSetting.setOpened(false);
                SPUtils.getInstance().put("isSwitchOpen", false);
                JPushInterface.stopPush(MyApplication.getmContext());
            }
        });

        try {
            // The readout is only updated when a non-null size string comes back; any exception
            // leaves the layout's default text in place.
            size = CacheManager.getTotalCacheSize(getApplicationContext());
            if (size != null) {
                tvCacheSize.setText(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_left_one_btn, R.id.rel_setting_changepsw, R.id.rel_setting_message,
            R.id.btn_setting_logout, R.id.rel_setting_clear, R.id.rel_setting_complain, R.id.rel_setting_aboutus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.rel_setting_changepsw:
                startActivity(new Intent(SettingActivity.this, ChangePswActivity.class));
                break;
            case R.id.rel_setting_message:
                startActivity(new Intent(SettingActivity.this, MessageActivity.class));
                break;
            case R.id.btn_setting_logout:
                logOut();
                break;
            case R.id.rel_setting_clear:
                clearingCaches();
                break;
            case R.id.rel_setting_complain:
                startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
                break;
            case R.id.rel_setting_aboutus:
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;
        }
    }

    /**
     * The request carries no parameters from this class.
     */
    private void logOut() {
        OkGo.<String>post(Constant.LOGOUT)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Only JsonSyntaxException is caught, so a reply that is not valid
                            // JSON is just logged, with no message to the user.
                            CommonBean commonBean = gson.fromJson(response.body().toString(), CommonBean.class);
                            int code = commonBean.getCode();
                            // Local user data is cleared only after the server confirms; any other
                            // code shows the server's message and the user stays logged in.
                            if (code == Constant.SUCCESS) {
                                UserUtils.clearInfo();
                                // Finishing after opening login removes settings from the back
                                // stack, so back does not return to a logged-out settings page.
                                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                ToastUtils.showShort(commonBean.getMessage());
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures show the shared bad_net string and leave the local
                        // session untouched.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    //清除缓存
    private void clearingCaches() {
        // The sheet has a single option, so position 0 is the only choice that clears anything.
        final String[] stringItems = {"清除缓存"};
        final ActionSheetDialog sheetDialog = DialogUtils.getBottomSheetDialog(SettingActivity.this, "确定要清除缓存数据吗？", stringItems);
        sheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    imageLoader.clearImageCache();
                    ToastUtils.showShort("清除缓存成功");
                    // The readout is set to a fixed "0M" rather than measured again after
                    // clearing.
                    tvCacheSize.setText("0M");
                }
                // The sheet is dismissed whatever was picked.
                sheetDialog.dismiss();
            }
        });
    }

}
