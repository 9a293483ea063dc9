/*
 * Lets the user edit their profile: head image, nickname and signature, with the phone number
 * shown read-only. Stored values are read from SPUtils into fields and into the views on create.
 * Picking an image through ImagePicker puts its local path in both imgTempPath and userHeader.
 * Saving validates the form, then either posts the profile directly with the current header, or
 * first uploads the picked file and posts the profile with the thumbnail address the server
 * returns. A successful post stores that header in SPUtils, posts a sticky EventInfo and closes
 * the screen.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.bean.SellerInfoBean;
import com.zenmerel.pastoralfair.bean.UploadSingleImgBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.PicassoImageLoader;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;
import com.zenmerel.pastoralfair.widget.dialogfrag.ImgSelectTypeDialog;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.img_person_head)
    ImageView imgHead;
    @BindView(R.id.rel_person_head)
    RelativeLayout relPersonHead;
    @BindView(R.id.edit_person_nick)
    EditText editNick;
    @BindView(R.id.tv_person_phone)
    TextView tvPhone;
    @BindView(R.id.edit_person_siagnature)
    EditText editSiagnature;
    @BindView(R.id.btn_person_save)
    TextView btnSave;

    /**
     * Created in initView; it draws the stored header there and the picked image in
     * onActivityResult.
     */
    private GlideImageLoader imageLoader = null;

    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for both the camera and album launches of ImageGridActivity; onActivityResult
     * only reads results that carry it.
     */
    private static final int IMAGE_PICKER = 202;

    private Gson gson = null;
    /**
     * Loaded from SPUtils in initView. userHeader is later replaced by a picked local path, while
     * userId and userPhone are sent unchanged by commitUserInfo.
     */
    private String userId;
    private String userNick;
    private String userSign;
    private String userHeader;
    private String userPhone;
    /**
     * Filled by checkInfo from the edit texts and read by commitUserInfo, so checkInfo must run
     * before each commit or the last checked (initially empty) values are sent.
     */
    private String strNick = "";
    private String strSign = "";
    /**
     * Local path of a newly picked image. Empty means no new image, which makes save skip the
     * upload.
     */
    private String imgTempPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);

        // initView must follow ButterKnife.bind, since it writes to the bound views.
        initView();
        initPicker();
    }

    private void initView() {
        gson = new Gson();
        imageLoader = new GlideImageLoader(this);
        userId = SPUtils.getInstance().getString("userId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("个人资料");
        userHeader = SPUtils.getInstance().getString("userHeader");
        userNick = SPUtils.getInstance().getString("userNick");
        userSign = SPUtils.getInstance().getString("userSign");
        userPhone = SPUtils.getInstance().getString("userPhone");
        // Each stored value fills its view only when non-empty; otherwise the view keeps its
        // layout content.
        if (!TextUtils.isEmpty(userHeader)) {
            imageLoader.displayCircle(userHeader, imgHead);
        }
        if (!TextUtils.isEmpty(userNick)) {
            editNick.setText(userNick);
        }
        if (!TextUtils.isEmpty(userPhone)) {
            tvPhone.setText(userPhone);
        }
        if (!TextUtils.isEmpty(userSign)) {
            editSiagnature.setText(userSign);
        }

    }

    /**
     * Configures the shared ImagePicker instance that ImageGridActivity reads: single selection,
     * camera entry shown, no crop. A returned result therefore holds one uncropped image.
     */
    private void initPicker() {
        //图片选择
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());      //图片加载组件
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);    //不裁剪
    }

    @OnClick({R.id.title_left_one_btn, R.id.rel_person_head, R.id.btn_person_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.rel_person_head:
                // The dialog offers camera or album. Both routes open ImageGridActivity with
                // IMAGE_PICKER and dismiss the dialog.
                final ImgSelectTypeDialog dialog = new ImgSelectTypeDialog();
                dialog.show(getFragmentManager(), "imgSelectTypeDialog");
                dialog.setOnChooseImgTypeListener(new ImgSelectTypeDialog.OnChooseImgTypeListener() {
                    @Override
                    public void onTakePhotoItemClick() {
                        //跳转到拍照
                        Intent intent = new Intent(PersonalDataActivity.this, ImageGridActivity.class);
                        // The TAKE extra set to true is the only difference from the album route
                        // below.
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, IMAGE_PICKER);
                        dialog.dismiss();
                    }

                    @Override
                    public void onChooseLocalItemClick() {
                        //开启相册
                        Intent intent = new Intent(PersonalDataActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_PICKER);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_person_save:
                // Example: a stored header exists, nothing new is picked, and nickname and
                // signature are filled, so commitUserInfo runs with the stored header. After a
                // photo is picked, imgTempPath is set, so the upload runs first and commitUserInfo
                // is called from its callback.
                if (checkInfo()) {
                    if (TextUtils.isEmpty(imgTempPath)) {
                        commitUserInfo(userHeader);
                    } else {
                        upLoadImg(imgTempPath);
                    }
                }
                break;
        }
    }

    /**
     * @param path 上传头像
     */
    private void upLoadImg(String path) {
        // Sends the file as the multipart field headimg. On a success code the returned thumbnail
        // address, not the local path, is passed to commitUserInfo. The progress dialog is closed
        // first because commitUserInfo opens its own loading dialog.
        DialogUtils.showProgressDlg(this, "正在上传图片......");
        OkGo.<String>post(Constant.UPLOADIMG).params("headimg", new File(path)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DialogUtils.stopProgressDlg();
                try {
                    // A body that fails to parse is only printed. No toast is shown, and the
                    // dialog is already closed.
                    UploadSingleImgBean bean = gson.fromJson(response.body().toString(), UploadSingleImgBean.class);
                    if (bean != null && bean.getCode() == Constant.SUCCESS) {
                        commitUserInfo(bean.getHeadimg_thumb());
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

    /**
     * 提交用户信息
     *
     * @param imgpath 头像地址
     */
    private void commitUserInfo(String imgpath) {
        DialogUtils.showLoadingDlg(this);
        // Sends the nickname and signature captured by checkInfo. imgpath is either the stored
        // header or the uploaded thumbnail address.
        OkGo.<String>post(Constant.PUTSELLERINFO)
                .params("user_id", userId)
                .params("mobile_phone", userPhone)
                .params("user_name", strNick)
                .params("headimg", imgpath)
                .params("autograph", strSign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        LogUtils.d("info",response.body().toString());
                        try {
                            SellerInfoBean sellerInfoBean = gson.fromJson(response.body().toString(), SellerInfoBean.class);
                            // Only on a success code is the header saved and the screen closed;
                            // any other code leaves the screen open with no message.
                            if (sellerInfoBean != null && sellerInfoBean.getCode() == Constant.SUCCESS) {
                                SPUtils.getInstance().put("userHeader", imgpath);
                                //发通知刷新用户信息
                                EventBus.getDefault().postSticky(new EventInfo(44));
                                finish();
                            }

                        } catch (JsonSyntaxException e) {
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
     * Reads both edit texts into strNick and strSign, then stops at the first missing item in the
     * order head image, nickname, signature, and toasts about it. Returns true only when all three
     * are non-empty. userHeader counts as present whether it came from SPUtils or from a pick.
     */
    private boolean checkInfo() {
        boolean result = false;
        strNick = editNick.getText().toString();
        strSign = editSiagnature.getText().toString();

        if (TextUtils.isEmpty(userHeader)) {
            ToastUtils.showShort("请先选择头像");
        } else if (TextUtils.isEmpty(strNick)) {
            ToastUtils.showShort("请先填写昵称");
        } else if (TextUtils.isEmpty(strSign)) {
            ToastUtils.showShort("请先填写个性签名");
        } else {
            result  = true;
        }
        return result;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_CODE_ITEMS, such as a closed picker, are ignored without a
        // message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Multi mode is off, so the first item is the picked image.
                ImageItem item = images.get(0);
                imgTempPath = item.path;
                // Setting userHeader lets checkInfo pass the head-image check. The local path
                // itself is not saved, since save uploads it and commits the server's address.
                userHeader = imgTempPath;
                imageLoader.displayCircle(item.path, imgHead);
            } else {
                ToastUtils.showShort("图片未获取");
            }
        }
    }
}
