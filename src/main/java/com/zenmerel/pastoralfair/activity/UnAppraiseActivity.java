/*
 * Lets the user rate and review an ordered product and attach up to six photos, then submits the
 * review in two chained requests. onCreate reads the goods, order and supplier ids from the
 * launching intent, sets up the photo grid and fetches goods details to show the product's first
 * image, name and price. On commit, checkInfo captures the text and rating; upLoadImgs then sends
 * every selected photo in one multipart request. On success it stores the returned server paths in
 * strImgPath and posts message 0 to the Handler, which calls upLoadOthers to post the review with
 * those paths. The loading dialog opened before the image upload stays up until one of the request
 * callbacks stops it.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.ImagePickerTwoAdapter;
import com.zenmerel.pastoralfair.bean.CommonBean;
import com.zenmerel.pastoralfair.bean.GoodsDetailBean;
import com.zenmerel.pastoralfair.bean.MultiImgBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.PicassoImageLoader;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.StringUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
public class UnAppraiseActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.edit_appraise)
    TextView editAppraise;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_promote_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.posted_goods_recyclerView)
    RecyclerView imgRecy;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    /**
     * ImagePicker is a shared instance, so selection settings such as the limit are set again on
     * every tap of the add cell rather than once.
     */
    private ImagePicker imagePicker;
    /**
     * Holds the most recent list returned by the picker or the preview screen; it is reused for
     * both results.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * The same list instance is handed to the adapter, and checkInfo reads its size, so it must be
     * created in initRecy before any click or commit.
     */
    private ArrayList<ImageItem> selImageList;
    /**
     * The picker limit is this minus the photos already chosen, e.g. with 2 selected the next pick
     * allows 4.
     */
    private int maxImgCount = 6;               //允许选择图片最大数
    /**
     * The adapter reports this value as the position of the add cell; any other position is
     * treated as an index into the selected images.
     */
    public static final int IMAGE_ITEM_ADD = -1; // 添加图片条目的位置
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private Gson gson = null;
    private ImagePickerTwoAdapter adapter;
    private String userId;
    /**
     * Filled by a successful image upload just before message 0 is sent, and read by the Handler
     * to build the review request.
     */
    private String strImgPath = "";
    private String orderId;
    private String goodsId;
    private String supplierId;
    /**
     * Captured from the rating bar in checkInfo and sent as text, e.g. 4.5f becomes "4.5".
     */
    private float scoring; // 评价星级
    private String message;

    /**
     * Created during construction on the main thread, so it is bound to the main looper; message 0
     * is the signal that the images are uploaded and the review can be posted.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                //图片传完后, 上传剩下的信息
                upLoadOthers(strImgPath);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            goodsId = intent.getStringExtra("goods_id");
            orderId = intent.getStringExtra("order_id");
            supplierId = intent.getStringExtra("supplier_id");
        }

        imagePicker = ImagePicker.getInstance();
        // The loader must be set before initData runs, because the goods image is shown through
        // imagePicker.getImageLoader().
        imagePicker.setImageLoader(new PicassoImageLoader());  //设置图片加载器

        // Order matters: initView creates gson and reads userId, both used by initData's request
        // and parsing, and initRecy creates selImageList before the user can interact.
        initView();
        initRecy();
        initData();
    }

    private void initData() {
        // Posts goods_id and user_id; any parsing or null error in the callback is only printed,
        // leaving the product views empty.
        OkGo.<String>post(Constant.GETGOODSDETAIL)
                .tag(this)// | 设置请求的tag, 用于取消请求
                .params("goods_id", goodsId)
                .params("user_id", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appraise", "onSuccess: goods detail " + response.body());
                        try {
                            GoodsDetailBean detailBean = gson.fromJson(response.body().toString(), GoodsDetailBean.class);
                            if (detailBean.getCode() == Constant.SUCCESS) {
                                GoodsDetailBean.GoodsDetail goodsDetail = detailBean.getGoods();
                                String content_img = goodsDetail.getContent_img();
                                // content_img is a comma-separated list and only the first entry
                                // is shown, e.g. "a.jpg,b.jpg" gives "a.jpg".
                                String path = content_img.split(",")[0];
                                imagePicker.getImageLoader().displayImage(UnAppraiseActivity.this, path, ivGoodsImg, 0, 0);
                                tvGoodsName.setText(goodsDetail.getGoods_name());
                                tvGoodsPrice.setText("¥" + goodsDetail.getShop_price());
                            } else {
                                ToastUtils.showShort("图片上传失败，请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Back closes the screen without saving; commit uploads only after all three inputs pass
     * validation.
     */
    @OnClick({R.id.title_left_one_btn, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                if (checkInfo()) {
                    upLoadImgs();
                }
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
        }
    }

    /**
     * 检查文字评价，图片，评分是否已填写
     */
    private boolean checkInfo() {
        // The values read here are kept in fields and reused later by upLoadOthers, so they
        // reflect the form at the moment of commit.
        scoring = mRatingBar.getRating();
        message = editAppraise.getText().toString();
        // Checks run in order text, rating, photos; only the first missing item gets a toast.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showShort("请编写评价");
            return false;
        } else if (scoring <= 0) {
            ToastUtils.showShort("请选择评价");
            return false;
        }else if (selImageList.size() == 0) {
            ToastUtils.showShort("请先选择商品图片");
            return false;
        }
        return true;
    }

    private void initView() {
        gson = new Gson();
        userId = SPUtils.getInstance().getString("userId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("添加评价");
    }

    private void initRecy() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerTwoAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerTwoAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case IMAGE_ITEM_ADD:
                        //打开选择,本次允许选择的数量
                        imagePicker.setMultiMode(true);  //设置为多选模式
                        // Passing the remaining capacity keeps the total at or below maxImgCount
                        // across several picks.
                        imagePicker.setSelectLimit(maxImgCount - selImageList.size());
                        //不裁剪
                        imagePicker.setCrop(false);
                        imagePicker.setSaveRectangle(true);
                        //设置裁剪框大小,要在设置为裁剪模式后再设置，否则不生效
                        imagePicker.setFocusWidth(600);
                        imagePicker.setFocusHeight(600);
                        //设置输出图片大小,要在设置为裁剪模式后再设置，否则不生效
                        imagePicker.setOutPutX(300);
                        imagePicker.setOutPutY(300);

                        Intent intent = new Intent(UnAppraiseActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(UnAppraiseActivity.this, ImagePreviewDelActivity.class);
                        // The preview gets the adapter's full list and the tapped index; it
                        // returns the list left after any deletions with RESULT_CODE_BACK.
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                        break;
                }
            }
        });
        // Photos are laid out four per row.
        imgRecy.setLayoutManager(new GridLayoutManager(this, 4));
        imgRecy.setHasFixedSize(true);
        imgRecy.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the picker's own result codes rather than RESULT_OK, so other result codes
        // are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        // Math.random() is in [0,1), so the value falls in [100000, 999999], e.g.
                        // 0.5 gives (4.5+1)*100000 = 550000.
                        int six_num = (int) ((Math.random() * 9 + 1) * 100000);
                        ImageItem imageItem = images.get(i);
                        String temPath = imageItem.path;
                        // The copy goes into the original file's directory with a name such as
                        // IMG_<millis>_550000.jpg; the random suffix keeps names distinct when
                        // several images are saved in the same millisecond.
                        String newPath = temPath.substring(0, temPath.lastIndexOf("/"));
                        String fileName = "IMG_" + System.currentTimeMillis() + "_" + six_num + ".jpg";
                        String path = PicassoImageLoader.saveBitmapToFile(new File(temPath), newPath + "/" + fileName);
                        // The item now points at whatever path saveBitmapToFile returns, and that
                        // path is what gets uploaded later.
                        imageItem.path = path;
                        images.set(i, imageItem);
                    }
                    //添加其他图片
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the complete remaining list, so the selection is
                    // replaced rather than appended to.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    /**
     * 上传图片, 成功后再提交评价
     */
    private void upLoadImgs() {
        // The dialog stays open through both requests and is closed in the failure branches here
        // or in upLoadOthers' callbacks.
        DialogUtils.showLoadingDlg(this);
        List<File> fileList = new ArrayList<>();
        // Files are built from the adapter's list, which is the same list as selImageList after
        // setImages.
        for (int i = 0; i < adapter.getImages().size(); i++) {
            String path = adapter.getImages().get(i).path;
            fileList.add(new File(path));
        }
        OkGo.<String>post(Constant.UPLOADMULITIMG)
                .tag(this)
                .addFileParams("myfile[]", fileList)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            MultiImgBean imgBean = gson.fromJson(response.body().toString(), MultiImgBean.class);
                            if (imgBean.getCode() == Constant.SUCCESS) {
                                //将图片路径赋值strImgPath
                                List<String> paths = imgBean.getData();
                                // The returned path list is joined into one string for the
                                // review's image parameter.
                                strImgPath = StringUtils.listToString(paths);
                                // Posting to the Handler rather than calling upLoadOthers directly
                                // hands the review request to the main looper's message queue.
                                handler.sendEmptyMessage(0);
                            } else {
                                DialogUtils.stopLoadingDlg();
                                ToastUtils.showShort("图片上传失败，请重试");
                            }
                        } catch (JsonSyntaxException e) {
                            DialogUtils.stopLoadingDlg();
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
     * The parameter shadows the field of the same name; the Handler passes the field value.
     */
    private void upLoadOthers(String strImgPath) {
        OkGo.<String>post(Constant.COMMENT_APPRAISE)
                .tag(this)
                .params("order_id", orderId)
                .params("user_id", userId)
                .params("goods_id", goodsId)
                .params("supplier_id", supplierId)
                .params("image", strImgPath)
                .params("scoring", ""+scoring)
                .params("message", message)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closed first so the dialog goes away whatever the response contains.
                        DialogUtils.stopLoadingDlg();
                        try {
                            CommonBean commonBean = gson.fromJson(response.body().toString(), CommonBean.class);
                            // The server message is shown whether or not the review was accepted;
                            // the screen closes only on the success code, so the user can retry
                            // otherwise.
                            ToastUtils.showShort(commonBean.getMessage());
                            if (commonBean.getCode() == Constant.SUCCESS) {
                                finish();
                            }
                        } catch (Exception e) {
                            // Reached when the body cannot be parsed or lacks expected fields.
                            ToastUtils.showShort("评价失败！");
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
}
