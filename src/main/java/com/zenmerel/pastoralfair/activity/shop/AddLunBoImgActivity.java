/*
 * Lets a shop create a new carousel banner or edit an existing one. onCreate reads bannerType and
 * bannerId from the launching intent, and when bannerType is 1 getBannerInfo fills the form from
 * the server. Clicks go through onViewClicked to the date and time pickers, the goods chooser and
 * the image picker, whose results land in the text views and in the goodsId and imgPath fields. A
 * picked image is uploaded at once, so imgPath holds the server path rather than the local file.
 * Submit runs checkInfo, which copies the form into the str* fields, and only then does
 * beginCommit post them.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.bean.CommonBean;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.bean.LunBoBean;
import com.zenmerel.pastoralfair.bean.UploadSingleImgBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.PicassoImageLoader;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增/编辑轮播图
 */

public class AddLunBoImgActivity extends BaseActivity {

    /**
     * Fields bound here are null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them before that call.
     */
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_addbanner_goods)
    TextView tvGoods;
    @BindView(R.id.tv_addbanner_startdate)
    TextView tvStartdate;
    @BindView(R.id.tv_addbanner_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_addbanner_enddate)
    TextView tvEnddate;
    @BindView(R.id.tv_addbanner_endtime)
    TextView tvEndtime;
    @BindView(R.id.img_addbanner_img)
    ImageView imgBanner;
    @BindView(R.id.btn_addbanner_commit)
    TextView btnCommit;
    @BindView(R.id.edit_addbanner_title)
    EditText editTitle;
    @BindView(R.id.edit_addbanner_link)
    EditText editLink;
    @BindView(R.id.ll_addbanner_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_addbanner_startdate)
    LinearLayout llStartdate;
    @BindView(R.id.ll_addbanner_starttime)
    LinearLayout llStarttime;
    @BindView(R.id.ll_addbanner_enddate)
    LinearLayout llEnddate;
    @BindView(R.id.ll_addbanner_endtime)
    LinearLayout llEndtime;
    @BindView(R.id.ll_addbanner_img)
    LinearLayout llAddbannerImg;

    /**
     * Request code for the image picker; onActivityResult matches it together with
     * ImagePicker.RESULT_CODE_ITEMS.
     */
    private static final int IMAGE_PICKER = 101;
    /**
     * Only the value 1 switches to edit mode (title, prefill, edit endpoint); any other value,
     * including the 0 left when no extras are passed, behaves as a new banner.
     */
    private int bannerType;//轮播图类型。1为编辑
    /**
     * Snapshot of the form taken by checkInfo; beginCommit reads these, so it must only run right
     * after checkInfo returned true.
     */
    private String strTittle, strStartDate, strStartTime, strEndDate, strEndTime, strLink;
    /**
     * Filled either by the edit prefill or by the goods chooser result; a null or empty value
     * blocks submit in checkInfo.
     */
    private String goodsId;//关联商品Id
    private String bannerId; //轮播图Id
    /**
     * Starts empty so checkInfo refuses submit until an upload succeeds or the edit prefill
     * supplies the server file path.
     */
    private String imgPath = "";
    private GlideImageLoader imageLoader = null;//加载图片组件
    private Gson gson = null;
    /**
     * Read from SPUtils in initView and sent as supplier_id on every request.
     */
    private String shopId;//商家ID
    /**
     * Rebuilt on each beginCommit, choosing the endpoint by bannerType.
     */
    private PostRequest<String> request=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks the bound ids up in it.
        setContentView(R.layout.activity_add_lun_bo_img);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras bannerType stays 0 and bannerId stays null, giving the new-banner flow.
        if (bundle != null) {
            bannerType = bundle.getInt("bannerType");//0新增，1编辑
            bannerId = bundle.getString("bannerId");
        }
        // initView creates gson, imageLoader and shopId before calling getBannerInfo, whose
        // callback depends on all three.
        initView();
        initPicker();
    }

    private void initView() {
        imageLoader = new GlideImageLoader(this);
        gson = new Gson();
        shopId = SPUtils.getInstance().getString("userShopId");

        titleLeftOneBtn.setVisibility(View.VISIBLE);
        if (bannerType == 1) {
            tvMiddleTitle.setText("编辑轮播图");
            getBannerInfo();
        } else {
            tvMiddleTitle.setText("新增轮播图");
        }
    }

    //编辑轮播图 获取轮播图详情
    private void getBannerInfo() {
        DialogUtils.showLoadingDlg(this);
        // Tagging with this activity lets onDestroy cancel the request if the screen closes first.
        OkGo.<String>post(Constant.EDITBANNER)
                .tag(this)
                .params("supplier_id", shopId)
                .params("ad_id", bannerId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        try {
                            LunBoBean bean = gson.fromJson(response.body().toString(), LunBoBean.class);
                            if (bean.getCode() == Constant.SUCCESS) {
                                // Only the first element of the data list is used to fill the
                                // form.
                                LunBoBean.DataBean data = bean.getData().get(0);
                                // Keeping the server file path means an edit can be resubmitted
                                // without choosing a new image.
                                imgPath = data.getFile();
                                goodsId = data.getCorrelate_goods();
                                tvGoods.setText(data.getTitle());
                                editTitle.setText(data.getAd_name());
                                editLink.setText(data.getAd_url());

                                imageLoader.display(imgBanner, data.getFile());
                                // The server time is split on whitespace: a value "A B" puts A in
                                // the date view and B in the time view, the same shape beginCommit
                                // sends back.
                                String[] startTime = data.getStarted_time().split("\\s+");
                                tvStartdate.setText(startTime[0]);
                                tvStarttime.setText(startTime[1]);
                                String[] endTime = data.getEnd_time().split("\\s+");
                                tvEnddate.setText(endTime[0]);
                                tvEndtime.setText(endTime[1]);
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.ask_fail));
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    /**
     * 选择图片
     */
    private void initPicker() {
        // ImagePicker is a shared singleton, so its settings are reapplied each time this screen
        // is created.
        ImagePicker pickInstance = ImagePicker.getInstance();
        pickInstance.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        // Single mode means the result list holds one item, which onActivityResult reads at index
        // 0.
        pickInstance.setMultiMode(false);
        pickInstance.setShowCamera(true);
        pickInstance.setCrop(false);        //是否裁剪
    }

    @OnClick({R.id.title_left_one_btn, R.id.ll_addbanner_goods, R.id.ll_addbanner_startdate, R.id.ll_addbanner_starttime,
            R.id.ll_addbanner_enddate, R.id.ll_addbanner_endtime, R.id.ll_addbanner_img, R.id.btn_addbanner_commit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.ll_addbanner_goods://关联商品
                intent = new Intent(this, ShopAllGoodsActivity.class);
                // The chosen goods come back in onActivityResult with request code GUANLIAN_BANNER
                // and result code 202.
                startActivityForResult(intent, Constant.GUANLIAN_BANNER);
                break;
            case R.id.ll_addbanner_startdate://选择开始日期
                // Argument 1 targets the start views; any other value, here 2, targets the end
                // views.
                selectDate(1);
                break;
            case R.id.ll_addbanner_starttime://选择开始时间
                selectTime(1);
                break;
            case R.id.ll_addbanner_enddate://选择结束日期
                selectDate(2);
                break;
            case R.id.ll_addbanner_endtime://选择结束时间
                selectTime(2);
                break;
            case R.id.ll_addbanner_img://选择图片
                intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            case R.id.btn_addbanner_commit://提交
                // checkInfo must run first because it fills the str* fields that beginCommit
                // sends.
                if (checkInfo()) {
                    beginCommit();
                }
                break;
        }
    }

    //开始提交
    private void beginCommit() {
        // Edit mode posts to COMMITBANNERAGAIN with ad_id; otherwise POSTEDBANNER is used with no
        // ad_id.
        if (bannerType == 1) {
            request = OkGo.<String>post(Constant.COMMITBANNERAGAIN)
                    .params("ad_id", bannerId);
        } else {
            request = OkGo.<String>post(Constant.POSTEDBANNER);
        }
        request.tag(this)
                .params("supplier_id", shopId)
                .params("ad_name", strTittle)
                .params("ad_url", strLink)
                .params("started_time", strStartDate + " " + strStartTime)
                .params("end_time", strEndDate + " " + strEndTime)
                .params("correlate_goods", goodsId)
                .params("headimg", imgPath)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("hhh", response.body().toString());
                        try {
                            CommonBean bean = gson.fromJson(response.body().toString(), CommonBean.class);
                            // The server message is shown whether or not the code is SUCCESS.
                            ToastUtils.showShort(bean.getMessage());
                            if (bean.getCode() == Constant.SUCCESS) {
                                //提交成功
                                EventBus.getDefault().postSticky(new EventInfo(Constant.RefreshBannerList));
                                AddLunBoImgActivity.this.finish();
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    private boolean checkInfo() {
        // Checks run in order and only the first empty field is reported; for example, an empty
        // title and no image show only the title message.
        boolean result = false;

        strTittle = editTitle.getText().toString();
        strStartDate = tvStartdate.getText().toString();
        strStartTime = tvStarttime.getText().toString();
        strEndDate = tvEnddate.getText().toString();
        strEndTime = tvEndtime.getText().toString();
        strLink = editLink.getText().toString();

        if (TextUtils.isEmpty(strTittle)) {
            ToastUtils.showShort("商品标题不能为空");
        } else if (TextUtils.isEmpty(strStartDate)) {
            ToastUtils.showShort("开始日期不能为空");
        } else if (TextUtils.isEmpty(strStartTime)) {
            ToastUtils.showShort("开始时间不能为空");
        } else if (TextUtils.isEmpty(strEndDate)) {
            ToastUtils.showShort("结束日期不能为空");
        } else if (TextUtils.isEmpty(strEndTime)) {
            ToastUtils.showShort("结束时间不能为空");
        } else if (TextUtils.isEmpty(goodsId)) {
            ToastUtils.showShort("关联商品错误");
        } else if (TextUtils.isEmpty(imgPath)) {
            ToastUtils.showShort("图片不能为空");
        } else
            result = true;
        return result;
    }


    /**
     * 选择时间
     *
     * @param isStart 为1时选择开始时间，否则选择结束时间
     */
    private void selectTime(final int isStart) {
        TimePicker picker = new TimePicker(this, 3);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        // Range covers the whole day, and the wheel starts at the current hour and minute.
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMiniter = Calendar.getInstance().get(Calendar.MINUTE);
        picker.setSelectedItem(currentHour, currentMiniter);   //根据当前时间定义
        picker.setTopLineVisible(false);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                if (isStart == 1) {
                    // Hour and minute strings from the picker are joined with a colon.
                    tvStarttime.setText(hour + ":" + minute);
                } else {
                    tvEndtime.setText(hour + ":" + minute);
                }
            }
        });
        picker.show();
    }

    /**
     * 选择日期
     *
     * @param isSatrt 为1时选择开始日期，否则选择结束日期
     */
    private void selectDate(final int isSatrt) {
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(false); //点击弹窗外不关闭
        picker.setUseWeight(true);
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 below; for example, January gives 0 and is
        // passed as 1.
        int curMonth = Calendar.getInstance().get(Calendar.MONTH);
        int curDaty = Calendar.getInstance().get(Calendar.DATE);
        picker.setRangeEnd(2125, 1, 1); //最大时间范围
        // The lower bound is today, so past dates cannot be chosen; the end date is not bounded by
        // the start date.
        picker.setRangeStart(curYear, curMonth + 1, curDaty);   //最小时间范围
        picker.setSelectedItem(curYear, curMonth + 1, curDaty);   //根据当前时间定义
        picker.setResetWhileWheel(false);   //滚动时不重置其他选项
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                if (isSatrt == 1) {
                    // Year, month and day strings are joined with hyphens.
                    tvStartdate.setText(year + "-" + month + "-" + day);
                } else {
                    tvEnddate.setText(year + "-" + month + "-" + day);
                }
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goods chooser result: both id and display name are copied from the returned extras.
        if (requestCode == Constant.GUANLIAN_BANNER && resultCode == 202) {//关联商品
            if (data != null) {
                Bundle bundle = data.getExtras();
                goodsId = bundle.getString("goodsId");
                String goodsName = bundle.getString("goodsName");
                tvGoods.setText(goodsName);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//选择图片
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Index 0 is the single image allowed by multi mode being off.
                ImageItem item = images.get(0);
                // The image is uploaded as soon as it is picked rather than at submit.
                upLoadImg(item.path);
            } else {
                ToastUtils.showShort("图片未获取");
            }
        }
    }


    //上传图片
    private void upLoadImg(final String selectPath) {
        DialogUtils.showProgressDlg(this, "正在上传....");
        OkGo.<String>post(Constant.UPLOADIMG)
                .tag(this)
                .params("headimg", new File(selectPath))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopProgressDlg();
                        try {
                            UploadSingleImgBean bean = gson.fromJson(response.body().toString(), UploadSingleImgBean.class);
                            if (bean.getCode() == Constant.SUCCESS) {
                                // imgPath takes the server thumbnail path for submit, while the
                                // preview shows the local file.
                                imgPath = bean.getHeadimg_thumb();
                                imageLoader.display(imgBanner, selectPath);

                            } else {
                                ToastUtils.showShort("上传图片失败");
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopProgressDlg();
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no callback touches its views after
        // it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
