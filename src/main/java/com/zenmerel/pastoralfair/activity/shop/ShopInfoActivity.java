/*
 * Shows and edits a shop's profile. On creation it posts the stored user id to fetch the shop's
 * details, fills the form, and locks the name and service-phone fields when the state is "1".
 * Tapping the logo row opens a chooser that launches the image grid. The chosen file is uploaded
 * at once, and the server's thumbnail path replaces imgPath. Save copies the form into the str
 * fields, checks them in a fixed order, then posts them with imgPath; on success it caches the
 * logo and name, posts a sticky event and closes. The str fields and imgPath are state shared
 * across the fetch, upload, check and submit steps.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.bean.ShopInfoBean;
import com.zenmerel.pastoralfair.bean.UploadSingleImgBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.picker.AddressPickTask;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.PicassoImageLoader;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;
import com.zenmerel.pastoralfair.widget.dialogfrag.ImgSelectTypeDialog;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShopInfoActivity extends BaseActivity {

    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code used for both the camera and the local-gallery launches; onActivityResult only
     * handles a result carrying this code.
     */
    private static final int IMAGE_PICKER = 202;
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.img_shopinfo_addlogo)
    ImageView imgAddlogo;
    @BindView(R.id.edit_shopinfo_shopname)
    EditText editShopname;
    /**
     * Read-only display: strPhone is set only from fetched data, never from this view, so the
     * submit sends back the fetched contact phone.
     */
    @BindView(R.id.img_shopinfo_phone)
    TextView tvPhone;
    @BindView(R.id.edit_shopinfo_kefu)
    EditText editKefu;
    @BindView(R.id.tv_shopinfo_suozaidi)
    TextView tvSuozaidi;
    @BindView(R.id.ll_shopinfo_selectaddress)
    LinearLayout llSelectaddress;
    @BindView(R.id.edit_shopinfo_jianjie)
    EditText editJianjie;
    @BindView(R.id.edit_shopinfo_postage)
    EditText editPostage;
    @BindView(R.id.btn_shopinfo_save)
    TextView btnSave;
    @BindView(R.id.tv_verify_status)
    TextView tvVerifyStatus;
    @BindView(R.id.ll_shopinfo_logo)
    LinearLayout llShopinfoLogo;

    /**
     * These fields hold either the last fetched values or, after checkShopInfo, the current form
     * text; commitChange sends whatever they hold at that moment.
     */
    private String strPhone;
    private String strShopName;
    private String strKeFu;
    private String strAddress;
    private String strJianJie;
    private String strPostage;
    private String userId;

    private Gson gson;


    /**
     * Starts empty, so checkShopInfo refuses to save until the fetch or an upload sets a
     * server-side logo path; it never holds a local file path.
     */
    private String imgPath="";
    private GlideImageLoader imageLoader=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        // Binding must happen before initView, which writes to the bound views.
        ButterKnife.bind(this);

        initView();
        // Configures the shared ImagePicker instance before any picker screen can be opened from
        // the logo chooser.
        initPicker();
    }

    private void initView() {
        gson=new Gson();
        imageLoader=new GlideImageLoader(this);
        // The same stored userId is sent with both the fetch and the save request.
        userId=SPUtils.getInstance().getString("userId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("店铺信息");

        getShopInfo();
    }

    /**
     * Shows a loading dialog and posts user_id. Success and network error both stop the dialog
     * before doing anything else, so it never stays up after a reply.
     */
    private void getShopInfo() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<String>post(Constant.GETSHOPINFO).tag(this)
                .params("user_id",userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        Log.e("TAG", "onSuccess: response - "+response.body() );
                        ShopInfoBean infoBean=null;
                        try {
                            // If the body is not valid JSON, the JsonSyntaxException is caught and
                            // only printed, leaving the form empty without a toast.
                            infoBean=gson.fromJson(response.body().toString(),ShopInfoBean.class);
                            if(infoBean.getCode()==Constant.SUCCESS){
                                strPhone=infoBean.getData().getContacts_phone();
                                strShopName=infoBean.getData().getSupplier_name();
                                strKeFu=infoBean.getData().getService_phone();
                                strAddress=infoBean.getData().getShop_address();
                                strJianJie=infoBean.getData().getContent();
                                strPostage=infoBean.getData().getFreight();
                                // Seeding imgPath with the existing logo lets a save without a new
                                // upload resend the current logo and pass the non-empty check.
                                imgPath=infoBean.getData().getShop_logo();

                                imageLoader.displayCircle(infoBean.getData().getShop_logo(),imgAddlogo);
                                editShopname.setText(strShopName);
                                tvSuozaidi.setText(strAddress);
                                editKefu.setText(strKeFu);
                                editJianjie.setText(strJianJie);
                                tvPhone.setText(strPhone);
                                editPostage.setText(strPostage);

                                // Only state "1" disables these two fields and sets the green
                                // status text; any other state leaves everything editable and
                                // tvVerifyStatus as laid out.
                                if("1".equals(infoBean.getData().getState())){
                                    //已审核,不可更改
                                    editShopname.setEnabled(false);
                                    editKefu.setEnabled(false);

                                    tvVerifyStatus.setTextColor(Color.GREEN);
                                    tvVerifyStatus.setText("*审核成功");
                                }
                                // Caches the fetched name under the same key that commitChange
                                // later overwrites.
                                SPUtils.getInstance().put("userShopName",infoBean.getData().getSupplier_name());
                            }else{
                                ToastUtils.showShort("获取店铺信息失败");
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                        ToastUtils.showShort( getResources().getString(R.string.bad_net));
                    }
                });
    }

    /**
     * Camera shown, no crop, single-select mode: the picker returns one image, which
     * onActivityResult reads at index 0.
     */
    private void initPicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        //设置图片加载器
        imagePicker.setImageLoader(new PicassoImageLoader());
        //显示拍照按钮
        imagePicker.setShowCamera(true);
        //不裁剪
        imagePicker.setCrop(false);
        //单选
        imagePicker.setMultiMode(false);
    }


    @OnClick({R.id.ll_shopinfo_logo, R.id.ll_shopinfo_selectaddress, R.id.btn_shopinfo_save, R.id.title_left_one_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shopinfo_logo:
                // The dialog is shown before its listener is set; the callbacks only fire later on
                // a user tap, and each one dismisses the dialog itself.
                ImgSelectTypeDialog dialog=new ImgSelectTypeDialog();
                dialog.show(getFragmentManager(),"imgSelectTypeDialog");

                dialog.setOnChooseImgTypeListener(new ImgSelectTypeDialog.OnChooseImgTypeListener() {
                    @Override
                    public void onTakePhotoItemClick() {
                        Intent intent = new Intent(ShopInfoActivity.this, ImageGridActivity.class);
                        // The only difference from the local-choice branch below is this TAKE
                        // extra set to true; both use the same request code.
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, IMAGE_PICKER);
                        dialog.dismiss();
                    }

                    @Override
                    public void onChooseLocalItemClick() {
                        Intent intent = new Intent(ShopInfoActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_PICKER);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_shopinfo_selectaddress:
                chooseCity();
                break;
            case R.id.btn_shopinfo_save:

                // checkShopInfo also copies the form text into the str fields, so it must run
                // before commitChange or stale fetched values would be sent.
                if(checkShopInfo()){
                    commitChange();
                }

                break;
            case R.id.title_left_one_btn:
                finish();
                break;
        }
    }

    /**
     * Posts every field plus imgPath under headimg, with no loading dialog. The server message is
     * toasted on any parsed reply; only a success code caches the values, notifies listeners and
     * closes the screen.
     */
    private void commitChange() {

        OkGo.<String>post(Constant.EDITSHOPINFO).tag(this)
                .params("user_id",userId)
                .params("headimg",imgPath)
                .params("supplier_name",strShopName)
                .params("contacts_phone",strPhone)
                .params("shop_address",strAddress)
                .params("service_phone",strKeFu)
                .params("content",strJianJie)
                .params("freight",strPostage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("TAG", "onSuccess: "+response.body() );
                        UploadSingleImgBean bean=null;
                        try {
                            bean=gson.fromJson(response.body(),UploadSingleImgBean.class);
                            ToastUtils.showShort(bean.getMessage());
                            if(bean.getCode()==Constant.SUCCESS){
                                SPUtils.getInstance().put("userShopLogo",imgPath);
                                SPUtils.getInstance().put("userShopName",strShopName);
                                // Sticky posting keeps the event with code 55 on the bus, so a
                                // subscriber that registers after this screen closes still
                                // receives it.
                                EventBus.getDefault().postSticky(new EventInfo(55));
                                // Finishing only on success keeps the form open with the user's
                                // edits when the server rejects the save.
                                finish();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort( getResources().getString(R.string.bad_net));
                    }
                });
    }

    /**
     * Copies the form into the fields, then checks, in order, logo, name, service phone, address,
     * intro and postage. The first empty one gets a toast and a false result, and later ones are
     * not checked. Example: logo set and name empty shows the name message and returns false. The
     * contact phone is never checked.
     */
    private boolean checkShopInfo() {
        boolean flag=false;
        strShopName=editShopname.getText().toString();
        strKeFu=editKefu.getText().toString();
        strJianJie=editJianjie.getText().toString();
        // The address comes from the label, which is filled either by the fetch or by the address
        // picker, not typed by the user.
        strAddress=tvSuozaidi.getText().toString();
        strPostage=editPostage.getText().toString();
        if(TextUtils.isEmpty(imgPath)){
            ToastUtils.showShort("店铺logo不能为空");
        }else if(TextUtils.isEmpty(strShopName)){
            ToastUtils.showShort("店铺名称不能为空");
        }else if(TextUtils.isEmpty(strKeFu)){
            ToastUtils.showShort("客服电话不能为空");
        }else if(TextUtils.isEmpty(strAddress)){
            ToastUtils.showShort("店铺地址不能为空");
        }else if(TextUtils.isEmpty(strJianJie)){
            ToastUtils.showShort("店铺介绍不能为空");
        }else if(TextUtils.isEmpty(strPostage)){
            ToastUtils.showShort("邮寄费用不能为空");
        }else{
            flag=true;
        }
        return flag;
    }


    /**
     * Opens the province/city/county picker with no level hidden, and writes the chosen names into
     * the address label. A failure to load the area data only shows a toast.
     */
    private void chooseCity() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showShort("地址数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // A null county gives province plus city; otherwise all three names are joined
                // with no separator, e.g. "A", "B", "C" become "ABC".
                if (county == null) {
                    tvSuozaidi.setText(province.getAreaName()+city.getAreaName());
                } else {
                    tvSuozaidi.setText(province.getAreaName()+city.getAreaName()+county.getAreaName());
                }
            }
        });
        // Three area names are passed as the task's arguments.
        task.execute("河南", "郑州", "金水");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's item result code is handled: a cancel or any other code is ignored
        // silently. Inside, missing data or a different request code shows the "image not
        // obtained" toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Single-select mode means the list holds the one chosen image.
                String path=images.get(0).path;
                upLoadImg(path);
            } else {
                ToastUtils.showShort("图片未获取");
            }
        }
    }

    /**
     * Uploads the local file as multipart field headimg behind a progress dialog. Success replaces
     * imgPath with the returned thumbnail path; a failure code, bad JSON or a network error leaves
     * imgPath as it was.
     */
    private void upLoadImg(String path) {
        DialogUtils.showProgressDlg(this,"正在上传图片......");
        OkGo.<String>post(Constant.UPLOADIMG).tag(this)
                .params("headimg", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopProgressDlg();
                        UploadSingleImgBean bean=null;
                        try {
                            bean=gson.fromJson(response.body().toString(),UploadSingleImgBean.class);
                            if(bean.getCode()==Constant.SUCCESS){
                                imgPath=bean.getHeadimg_thumb();
                                // The preview shows the local file, while imgPath holds the server
                                // thumbnail that the save will send.
                                imageLoader.display(imgAddlogo,path);
                            }else{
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
                        ToastUtils.showShort( getResources().getString(R.string.bad_net));
                    }
                });

    }
}
