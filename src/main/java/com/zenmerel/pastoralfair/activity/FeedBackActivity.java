/*
 * Collects a feedback form (type, phone, text and up to four images), checks it, then submits it
 * as two chained requests. The first request uploads the selected image files; only its success
 * callback starts the second, which posts the form fields together with the image paths the server
 * returned, converted to one string. The image grid adapter and the activity work on selImageList:
 * picker and preview results change that list and hand it back to the adapter. The feedback type
 * arrives from SelectFeedBackActivity through request code 342 and result code 343.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenmerel.pastoralfair.bean.MultiImgBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.CheckUtil;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.PicassoImageLoader;
import com.zenmerel.pastoralfair.utils.StringUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements ImagePickerTwoAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.feedback_recyclerView)
    RecyclerView imgRecy;
    @BindView(R.id.edit_feedback_phone)
    EditText editPhone;
    @BindView(R.id.edit_feedback_content)
    EditText editContent;
    @BindView(R.id.btn_feedback_save)
    TextView btnSave;
    @BindView(R.id.ll_feedback_selecttype)
    LinearLayout llSelecttype;
    @BindView(R.id.tv_feedback_type)
    TextView tvType;

    /**
     * Caps the total number of images. The adapter receives it at construction, and the picker
     * limit is this minus the images already chosen, e.g. 4 - 1 = 3 more.
     */
    private int maxImgCount = 4;               //允许选择图片最大数

    /**
     * onItemClick treats this position value as the add cell; any other position opens the preview
     * for that index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Changed in place with addAll and clear rather than replaced, and handed back to the adapter
     * after each change; checkInfo requires it to be non-empty.
     */
    private ArrayList<ImageItem> selImageList;          //当前选择的所有图片
    private ImagePickerTwoAdapter adapter;

    /**
     * Created in initView; both upload callbacks parse with it, so initView must run before any
     * submit.
     */
    private Gson gson = null;
    /**
     * These three hold the form values captured by checkInfo at the moment of the save click, and
     * upLoadOthers reads them later.
     */
    private String strType;
    private String strPhone;
    private String strContent;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initView();
        initRecy();

    }

    private void initView() {
        gson = new Gson();
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("意见反馈");

        editPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cursor is re-shown only on the press. Returning false leaves the touch to
                // the EditText's own handling, such as focus and cursor placement.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    editPhone.setCursorVisible(true);
                }
                return false;
            }
        });


        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the text has 10 or more lines, every change installs a new editor-action
                // listener, each replacing the one before; fewer lines install nothing.
                if (editContent.getLineCount() >= 10){
                    editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            ToastUtils.showShort("最多输入10行");
                            // The toast shows for every editor action. The action is consumed only
                            // for a real Enter key event; IME actions arrive with a null event,
                            // return false and fall through to default handling.
                            return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    private void initRecy() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerTwoAdapter(FeedBackActivity.this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Shows the thumbnails in four columns.
        imgRecy.setLayoutManager(new GridLayoutManager(this, 4));
        imgRecy.setHasFixedSize(true);
        imgRecy.setAdapter(adapter);
    }

    @OnClick({R.id.ll_feedback_selecttype,R.id.btn_feedback_save,R.id.title_left_one_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.ll_feedback_selecttype:
                Intent intent = new Intent(this,SelectFeedBackActivity.class);
                // onActivityResult reads the chosen type only when this request code comes back
                // with result code 343.
                startActivityForResult(intent,342);
                break;
            case R.id.btn_feedback_save:
                // checkInfo also copies the fields into strType, strPhone and strContent, so it
                // must run before the upload chain.
                if (checkInfo()){
                    upLoadImgs();
                }

                break;
        }

    }

    private void upLoadImgs() {
        // This dialog is stopped in both callbacks of the image request; the second request runs
        // without a dialog.
        DialogUtils.showLoadingDlg(this);
        //得到本地图片的路径
        List<File> fileList = new ArrayList<>();
        // Each selected path becomes a File in selection order, and all of them go under the one
        // key "myfile[]".
        for (int i = 0; i < selImageList.size(); i++) {
            String path = selImageList.get(i).path;
            fileList.add(new File(path));
        }
        OkGo.<String>post(Constant.UPLOADMULITIMG)
                .tag(this)
                .addFileParams("myfile[]", fileList)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();

                        try{
                            MultiImgBean imgBean = gson.fromJson(response.body(),MultiImgBean.class);
                            // The chain continues only when the code equals Constant.SUCCESS. A
                            // null result or any other code shows the retry toast, and so does
                            // malformed JSON in the catch below.
                            if (imgBean != null && imgBean.getCode()==Constant.SUCCESS){
                                List<String> paths = imgBean.getData();
                                // The converted paths are kept in strImgPath and passed straight
                                // to the field upload.
                                strImgPath = StringUtils.listToString(paths);
                                upLoadOthers(strImgPath);
                            }else {
                                ToastUtils.showShort("图片上传失败，请重试");
                            }
                        }catch (JsonSyntaxException e){
                            ToastUtils.showShort("图片上传失败，请重试");
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                        // On a network failure the dialog is closed, the generic bad_net text is
                        // shown and the form stays as it was.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    /**
     * Step 2 sends the form fields plus the joined image paths under "myfile". The server message
     * is shown either way (an empty answer shows nothing), and the screen closes only on code 1.
     */
    private void upLoadOthers(String imagePath) {
        OkGo.<String>post(Constant.FEEDBACK)
                .tag(this)
                .params("feedback_type",strType)
                .params("mbile",strPhone)
                .params("content",strContent)
                .params("myfile",imagePath)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try{
                            CommonBean commonBean = gson.fromJson(response.body(),CommonBean.class);
                            if (commonBean == null) return;
                            ToastUtils.showShort(commonBean.getMessage());
                            if (commonBean.getCode()==Constant.SUCCESS){
                                finish();
                            }
                        }catch (JsonSyntaxException e){
                            // A malformed reply is only logged; no message reaches the user and
                            // the screen stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // There is no loading dialog to stop in this step, so only the bad_net
                        // message is shown.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });

    }

    /**
     * The checks run in a fixed order and only the first failure is reported; e.g. an empty type
     * with a bad phone shows only the type message. The content is not trimmed, so text made only
     * of spaces passes the empty check.
     */
    private boolean checkInfo() {
        boolean isOk = false;
        strType = tvType.getText().toString();
        strPhone = editPhone.getText().toString();
        strContent = editContent.getText().toString();

        if (TextUtils.isEmpty(strType)){
            ToastUtils.showShort("请先选择反馈类型");
        }else if (!CheckUtil.isMobileNO(strPhone)){
            ToastUtils.showShort("手机号码错误");
        }else if (TextUtils.isEmpty(strContent)){
            ToastUtils.showShort("反馈内容不能为空");
        }else if (selImageList.size()==0){
            ToastUtils.showShort("请先上传图片");
        }else {
            isOk = true;
        }
        return isOk;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the multi-select picker. Any other index opens the preview, which can
        // delete images.
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
                imagePicker.setMultiMode(true);
                // The picker is configured again on every open so the limit tracks the current
                // count, e.g. with 3 images chosen only 1 more may be picked.
                imagePicker.setSelectLimit(maxImgCount - selImageList.size());    //允许选择图片最大数
                imagePicker.setCrop(false);           //允许裁剪（单选才有效）
                imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                imagePicker.setFocusWidth(600);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(600);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker.setOutPutX(300);//保存文件的宽度。单位像素
                imagePicker.setOutPutY(300);//保存文件的高度。单位像素

                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current image list and the tapped index. Its
                // result comes back as RESULT_CODE_BACK under REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Holds the most recent list returned by the picker or the preview; only onActivityResult uses
     * it.
     */
    ArrayList<ImageItem> images = null;
    private String strImgPath="";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by result code first; then the request code must match and data
        // must be non-null.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Picked images are appended to the current selection, which stays within
                    // maxImgCount because the picker limit was reduced to match.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the whole remaining list, possibly with deletions, so
                    // the selection is replaced rather than appended to.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }else if (resultCode == 343){
            if (data != null && requestCode == 342){
                String typeName = data.getStringExtra("typeName");
                tvType.setText(typeName);
            }
        }

    }
}
