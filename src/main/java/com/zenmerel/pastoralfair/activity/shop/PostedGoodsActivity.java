/*
 * Android screen where a shop owner publishes a new goods listing or edits an existing one. The
 * form is built from two image grids, a main grid and a detailed grid, each capped at four
 * pictures, plus text fields and three child screens that return the category and spec ids through
 * request/result code pairs. When the commit button is pressed, checkInfo validates the form, then
 * upLoadImgs and upLoadDetailedImgs run side by side. Each upload sets its own flag and posts
 * message 0 to MyHandler. The handler calls upLoadOthers only after both flags are set, and it
 * passes along the two image strings they stored in strImgPath.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.activity.ClassificationActivity;
import com.zenmerel.pastoralfair.adapter.ImagePickerTwoAdapter;
import com.zenmerel.pastoralfair.bean.CommonBean;
import com.zenmerel.pastoralfair.bean.EditPostGoodsBean;
import com.zenmerel.pastoralfair.bean.MultiImgBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.CheckUtil;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.NoDoubleClickListener;
import com.zenmerel.pastoralfair.utils.PicassoImageLoader;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.StringUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostedGoodsActivity extends BaseActivity {

    /**
     * Position value the grid click handlers treat as the add cell: -1 opens the picker, and any
     * other position opens the preview at that index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes for the main grid. onActivityResult tells the grids apart by these and by the
     * detailed pair declared further down.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private static final String TAG = "PostGoods";
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;

    /**
     * Looked up by hand in onCreate right after binding. In edit mode its text is switched to the
     * save label.
     */
    private TextView btnCommit;

    @BindView(R.id.ll_postgoods_allclassfy)
    LinearLayout llAllclassfy;
    @BindView(R.id.tv_postgoods_allclassfy)
    TextView tvAllclassfy;
    @BindView(R.id.ll_postgoods_classfy)
    LinearLayout llClassfy;
    @BindView(R.id.tv_postgoods_classfy)
    TextView tvClassfy;
    @BindView(R.id.ll_postgoods_guige)
    LinearLayout llGuige;
    @BindView(R.id.tv_postgoods_guige)
    TextView tvGuige;

    @BindView(R.id.edit_postgoods_name)
    EditText editName;
    @BindView(R.id.edit_postgoods_tittle)
    EditText editTittle;
    @BindView(R.id.posted_goods_recyclerView)
    RecyclerView imgRecy;
    @BindView(R.id.posted_goods_recyclerView_desc)
    RecyclerView imgRecyDetailed;

    @BindView(R.id.edit_postgoods_shopprice)
    EditText editShopprice;
    @BindView(R.id.edit_postgoods_shichangprice)
    EditText editShichangprice;
    @BindView(R.id.edit_postgoods_kucun)
    EditText editKucun;
    @BindView(R.id.edit_postgoods_details)
    EditText editDetails;
    @BindView(R.id.ll_postgoods_imgcontent)
    LinearLayout llImgcontent;//显示隐藏图片添加区域
    @BindView(R.id.ll_postgoods_imgcontent_detailed)
    LinearLayout llImgcontentDetailed;

    ImagePicker imagePicker;
    private ImagePickerTwoAdapter adapter;
    private ImagePickerTwoAdapter adapterDetailed;
    /**
     * Upper bound for the main grid. The picker limit is this minus the current count: with 1
     * picture already chosen, at most 3 more can be picked.
     */
    private int maxImgCount = 4;               //允许选择图片最大数
    /**
     * The same list object is handed to the adapter, so results are added to this list and then
     * pushed back with setImages.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的图片
    private ArrayList<ImageItem> selImageListDetailed; //当前选择的图片


    /**
     * Index 0 holds the main image string and index 1 the detailed one. Each upload method fills
     * its own slot, and upLoadOthers sends them as myfile and goods_file.
     */
    private String[] strImgPath=new String[2];
    private String userId;
    /**
     * Each flag is set when its upload side has finished. MyHandler submits only when both are
     * true, and resets them both before it does.
     */
    private boolean is_updated = false, is_updated_detailed = false;
    private Gson gson = null;
    /**
     * Created while the activity is constructed, so its messages are handled on that thread.
     * Message 0 means one upload side is done, and 1 means a failure that closes the progress
     * dialog.
     */
    MyHandler handler = new MyHandler();
    /**
     * Stays 0 for a new listing. checkInfo asks for a main picture only in that case, and edit
     * requests send it as goods_id.
     */
    private int editGoodsId = 0;
    /**
     * Set true whenever the starting intent carries an extras bundle. It picks the endpoint, the
     * title and whether images from the server are merged with new uploads.
     */
    private boolean isEdit = false;

    public static final int REQUEST_CODE_SELECT_DETAILED = 1000;
    public static final int REQUEST_CODE_PREVIEW_DETAILED = 1001;

    private int maxImgCountDetailed = 4;               //允许选择图片最大数
    /**
     * Shared holder for the list most recently returned by the picker or the preview.
     */
    private ArrayList<ImageItem> images = null;    //图片选择预览后返回的图片集合

    /**
     * Server URLs that are kept as they are during an upload, in list order. In edit mode the
     * newly uploaded URLs are appended after them.
     */
    private List<String> eidtstrImgPath = null;
    private List<String> eidtstrImgPathDetailed = null;

    /**
     * Built in upLoadOthers. Its endpoint and the extra goods_id depend on isEdit.
     */
    private PostRequest<String>request=null;

    /**
     * Ids and spec values come either from the child selection screens or from the edit load, and
     * upLoadOthers posts them unchanged.
     */
    private String allclassfyId="";
    private String shopgoodsId="";
    private String guigeId="";
    private String extraMoney="";
    private String guigeValue="";
    private String guigeUpId="";

    /**
     * Snapshot of the text fields taken by checkInfo. upLoadOthers reads these strings later, not
     * the EditTexts.
     */
    private String goodsName="";
    private String goodsTittle="";
    private String shopPrice="";
    private String shiChangPrice="";
    private String kucunNum="";
    private String goodsDetails="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posted_goods);
        ButterKnife.bind(this);
        btnCommit=findViewById(R.id.btn_postgoods_commit);

        // The presence of any extras switches the screen into edit mode for the goods id it
        // carries.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            editGoodsId = bundle.getInt("editGoodsId");
            isEdit=true;
            btnCommit.setText("保存");
        }


        // ImagePicker is a single shared instance used by both grids, so each add click sets every
        // option again before launching the picker.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        // Both adapters must exist before initView can start the edit load, because that load's
        // callback fills their lists.
        initRecy();
        initView();
    }


    /**
     * Builds the two image grids, each with its own list, adapter and request codes, so picker and
     * preview results can be sent back to the right grid.
     */
    private void initRecy() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerTwoAdapter(PostedGoodsActivity.this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerTwoAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case IMAGE_ITEM_ADD:
                        //打开选择,本次允许选择的数量
                        imagePicker.setMultiMode(true);
                        // The limit counts only the free slots left in this grid. With maxImgCount
                        // 4 and an empty list, the picker allows 4.
                        imagePicker.setSelectLimit(maxImgCount - selImageList.size());
                        imagePicker.setCrop(false);        //不进行裁剪
                        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                        imagePicker.setFocusWidth(600);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                        imagePicker.setFocusHeight(600);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                        imagePicker.setOutPutX(300);//保存文件的宽度。单位像素
                        imagePicker.setOutPutY(300);//保存文件的高度。单位像素
                        Intent intent = new Intent(PostedGoodsActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(PostedGoodsActivity.this, ImagePreviewDelActivity.class);
                        // The preview gets the adapter's current list. It returns the possibly
                        // shortened list with RESULT_CODE_BACK, and that list then replaces
                        // selImageList.
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                        break;
                }
            }
        });
        // Four columns, which matches the four-picture cap, so a full grid fills one row.
        imgRecy.setLayoutManager(new GridLayoutManager(PostedGoodsActivity.this, 4));
        imgRecy.setHasFixedSize(true);
        imgRecy.setAdapter(adapter);

        // The detailed grid repeats the main grid but uses its own list and the
        // REQUEST_CODE_*_DETAILED codes, so results never mix.
        selImageListDetailed = new ArrayList<>();
        adapterDetailed = new ImagePickerTwoAdapter(PostedGoodsActivity.this, selImageListDetailed, maxImgCountDetailed);
        adapterDetailed.setOnItemClickListener(new ImagePickerTwoAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case IMAGE_ITEM_ADD:
                        //打开选择,本次允许选择的数量
                        imagePicker.setMultiMode(true);
                        // Same free-slot rule, counted against the detailed list only.
                        imagePicker.setSelectLimit(maxImgCountDetailed - selImageListDetailed.size());
                        imagePicker.setCrop(false);        //不进行裁剪
                        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                        imagePicker.setFocusWidth(600);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                        imagePicker.setFocusHeight(600);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                        imagePicker.setOutPutX(300);//保存文件的宽度。单位像素
                        imagePicker.setOutPutY(300);//保存文件的高度。单位像素
                        Intent intent = new Intent(PostedGoodsActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT_DETAILED);
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(PostedGoodsActivity.this, ImagePreviewDelActivity.class);
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapterDetailed.getImages());
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW_DETAILED);
                        break;
                }
            }
        });
        imgRecyDetailed.setLayoutManager(new GridLayoutManager(PostedGoodsActivity.this, 4));
        imgRecyDetailed.setHasFixedSize(true);
        imgRecyDetailed.setAdapter(adapterDetailed);

    }


    /**
     * Reads the user id, wires the commit button and sets the title. In edit mode it starts
     * loading the existing goods.
     */
    private void initView() {
        gson=new Gson();
        // Read from SPUtils and sent as user_id with the final submit.
        userId = SPUtils.getInstance().getString("userId");
        //标题头
        titleLeftOneBtn.setVisibility(View.VISIBLE);

        //提交
        btnCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // checkInfo also takes the text snapshot. Both uploads then start at once; only
                // upLoadImgs shows the progress dialog, and each side reports to the handler on
                // its own.
                if(checkInfo()){
                    Log.e(TAG, "onViewClicked: -------发布商品------------" );
                    upLoadImgs();
                    upLoadDetailedImgs();
                }
            }
        });

        if(isEdit){
            tvMiddleTitle.setText("编辑商品");

            /**
             * 初始化商品详情信息
             */
            initDefaultInfo();
        }else{
            tvMiddleTitle.setText("发布商品");
            // Only the new-goods branch makes the main image area visible here.
            llImgcontent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载默认信息
     */
    private void initDefaultInfo() {
        OkGo.<String>post(Constant.POSTGOODSEDITAGAIN)
                .params("goods_id",editGoodsId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        LogUtils.d("editagain", response.body());

                        try {
                            EditPostGoodsBean editBean =gson.fromJson(response.body(),EditPostGoodsBean.class);
                            if (editBean.getCode()==Constant.SUCCESS){

                                // Only the first goods entry is read.
                                EditPostGoodsBean.GoodsBean goodsBean=editBean.getGoods().get(0);

                                //全部分类id
                                tvAllclassfy.setText(goodsBean.getCat_name());
                                allclassfyId=goodsBean.getCat_id();

                                //店铺分类id
                                tvClassfy.setText(goodsBean.getGoods_cat());
                                shopgoodsId=goodsBean.getGoods_cat_id();

                                //商品名称
                                editName.setText(goodsBean.getGoods_name());
                                editTittle.setText(goodsBean.getGoods_tname());

                                editShopprice.setText(goodsBean.getShop_price());
                                editShichangprice.setText(goodsBean.getMarket_price());
                                editKucun.setText(goodsBean.getGoods_number());
                                editDetails.setText(goodsBean.getGoods_desc());

                                //规格相关
                                EditPostGoodsBean.GoodsAttrBean attrBean=editBean.getGoods_attr().get(0);
                                tvGuige.setText(attrBean.getAttr_value()+attrBean.getAttr_name());
                                extraMoney=attrBean.getAttr_price();
                                guigeId=attrBean.getAttr_id();
                                guigeUpId=attrBean.getCat_id();
                                guigeValue=attrBean.getAttr_value();

                                List<ImageItem> items = new ArrayList<>();
                                for (int i = 0; i <editBean.getImg().size(); i++) {
                                    ImageItem item= new ImageItem();
                                    EditPostGoodsBean.ImgBean imgBean =editBean.getImg().get(i);
                                    item.path =imgBean.getImg_url();
                                    items.add(item);
                                }

                                // The server images are appended to the adapter's list, so they
                                // stay ahead of any pictures added later. Their order is the order
                                // the URLs are sent back in.
                                if (items.size() > 0) {
                                    selImageList.addAll(items);
                                    adapter.setImages(selImageList);
                                }

                                List<ImageItem> detail = new ArrayList<>();
                                for (int i = 0; i <editBean.getGoods_file().size(); i++) {
                                    ImageItem item= new ImageItem();
                                    EditPostGoodsBean.DetailedImageBean imgBean =editBean.getGoods_file().get(i);
                                    item.path =imgBean.getImg_url();
                                    detail.add(item);
                                }

                                if (detail.size() > 0) {
                                    selImageListDetailed.addAll(detail);
                                    adapterDetailed.setImages(selImageListDetailed);
                                }

                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("获取数据失败,请重试");
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        // Random number from 100000 to 999999: for example, Math.random() of 0.5
                        // gives (0.5*9+1)*100000 = 550000. It is paired with the current millis so
                        // that names made in the same millisecond within this loop still differ.
                        int six_num = (int) ((Math.random() * 9 + 1) * 100000);
                        ImageItem imageItem = images.get(i);
                        String temPath = imageItem.path;
                        // Directory of the picked file, so the re-saved copy is written next to
                        // it.
                        String newPath = temPath.substring(0, temPath.lastIndexOf("/"));
                        String fileName = "IMG_" + System.currentTimeMillis() + "_" + six_num + ".jpg";
                        // The path returned here replaces the item's path, so the upload later
                        // reads the file at whatever path this call gives back.
                        String path = PicassoImageLoader.saveBitmapToFile(new File(temPath), newPath+"/"+fileName);
                        imageItem.path = path;
                        images.set(i, imageItem);
                    }

                    // Appended, not replaced, so pictures already in the grid, including server
                    // URLs in edit mode, keep their places.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }else if (data != null && requestCode == REQUEST_CODE_SELECT_DETAILED) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        // Same random suffix scheme as the main grid, range 100000 to 999999.
                        int six_num = (int) ((Math.random() * 9 + 1) * 100000);
                        ImageItem imageItem = images.get(i);
                        String temPath = imageItem.path;
                        String newPath = temPath.substring(0, temPath.lastIndexOf("/"));
                        String fileName = "IMG_" + System.currentTimeMillis() + "_" + six_num + ".jpg";
                        String path = PicassoImageLoader.saveBitmapToFile(new File(temPath), newPath+"/"+fileName);
                        imageItem.path = path;
                        images.set(i, imageItem);
                    }

                    selImageListDetailed.addAll(images);
                    adapterDetailed.setImages(selImageListDetailed);
                }
            }
        }else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Cleared and refilled rather than reassigned, so the adapter keeps the same
                    // list object it was given.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }else if (data != null && requestCode == REQUEST_CODE_PREVIEW_DETAILED) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Same in-place refresh for the detailed list.
                    selImageListDetailed.clear();
                    selImageListDetailed.addAll(images);
                    adapterDetailed.setImages(selImageListDetailed);
                }
            }
        }else if (resultCode == 104) {
            //获取店铺分类
            if (data != null && requestCode == 103) {
                Bundle extras = data.getExtras();
                // Its id goes out later as goods_cat, and the name is only shown.
                shopgoodsId = extras.getString("goodsId");
                String goodsName = extras.getString("goodsName");
                tvClassfy.setText(goodsName);
            }else {
                // Reached when result code 104 arrives without data or with a request code other
                // than 103.
                ToastUtils.showShort("分类数据获取失败，请重试");
            }
        }else if (resultCode == 204) {
            //获取全部分类
            if (data != null && requestCode == 203) {
                Bundle extras = data.getExtras();
                allclassfyId = extras.getString("classfyId");
                String goodsName = extras.getString("classfyName");
                tvAllclassfy.setText(goodsName);
            }else {
                ToastUtils.showShort("分类数据获取失败，请重试");
            }
        }else if (resultCode == 304) {
            //获取规格数据
            if (data != null && requestCode == 303) {
                Bundle extras = data.getExtras();

                guigeId = extras.getString("guigeId");
                extraMoney = extras.getString("extraMoney");
                guigeValue = extras.getString("guigeValue");
                guigeUpId = extras.getString("guigeUpId");
                String guigeName = extras.getString("guigeName");
                // Label is value followed by name, for example a value of 500 and a name of g give
                // 500g.
                tvGuige.setText(guigeValue+guigeName);
            }else {
                ToastUtils.showShort("分类数据获取失败，请重试");
            }
        }

    }


    /**
     * Request code 303 must match the 304 result branch in onActivityResult.
     */
    private void selectGuiGe() {
        Intent intent=new Intent(PostedGoodsActivity.this,SelectGuiGeActivity.class);
        startActivityForResult(intent,303);
    }

    /**
     * Request code 103 must match the 104 result branch.
     */
    private void selectClassfy() {
        Intent intent=new Intent(PostedGoodsActivity.this,GoodsClassfyActivity.class);
        startActivityForResult(intent,103);
    }


    /**
     * Request code 203 must match the 204 result branch.
     */
    private void selectAllClassfy() {
        Intent intent=new Intent(PostedGoodsActivity.this,ClassificationActivity.class);
        startActivityForResult(intent,203);
    }

    /**
     * Routes the three selection rows to their child screens. The back button closes this screen
     * without saving.
     */
    @OnClick({R.id.ll_postgoods_allclassfy, R.id.ll_postgoods_classfy, R.id.ll_postgoods_guige,R.id.title_left_one_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_postgoods_allclassfy:
                selectAllClassfy();
                break;
            case R.id.ll_postgoods_classfy:
                selectClassfy();
                break;
            case R.id.ll_postgoods_guige:
                selectGuiGe();
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
        }
    }

    /**
     * Splits the main grid into paths that already contain "https:/", which are kept as they are,
     * and local files, which are sent as myfile[] in one multipart post. In edit mode, with two
     * server URLs and one new file, the result is the two URLs followed by the one returned URL.
     * In new mode only the returned URLs are used.
     */
    private void upLoadImgs() {
        // The one progress dialog for the whole commit. It is closed by handler message 1 or by
        // the submit callback.
        DialogUtils.showProgressDlg(PostedGoodsActivity.this, "加载中...");
        eidtstrImgPath = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < adapter.getImages().size(); i++) {
            String path = adapter.getImages().get(i).path;

            if (path.contains("https:/")) {
                eidtstrImgPath.add(path);
            } else {
                fileList.add(new File(path));
            }
        }

        // With no local files, no request is made and only the kept URLs are stored.
        if (fileList.size() > 0) {
            OkGo.<String>post(Constant.UPLOADMULITIMG)
                    .tag(this)
                    .addFileParams("myfile[]", fileList)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                MultiImgBean imgBean = gson.fromJson(response.body(), MultiImgBean.class);
                                if (imgBean.getCode() == Constant.SUCCESS) {
                                    List<String> urls = imgBean.getData();
                                    if (isEdit) {
                                        for (int i = 0; i < urls.size(); i++) {
                                            eidtstrImgPath.add(urls.get(i));
                                        }
                                        strImgPath[0] = StringUtils.listToString(eidtstrImgPath);
                                        // Dropped after use; the next commit builds a fresh list.
                                        eidtstrImgPath = null;
                                    } else {
                                        strImgPath[0] = StringUtils.listToString(urls);
                                    }

                                    is_updated = true;
                                    // Reports this side as done. The submit starts only once the
                                    // detailed side has reported too.
                                    handler.sendEmptyMessage(0);
                                } else {
                                    handler.sendEmptyMessage(1);
                                    ToastUtils.showShort("图片上传失败，请重试");
                                }

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(1);
                                ToastUtils.showShort("图片上传失败，请重试");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // The flag stays false, so this attempt never reaches upLoadOthers.
                            // Message 1 closes the dialog.
                            handler.sendEmptyMessage(1);
                            ToastUtils.showShort(getResources().getString(R.string.bad_net));
                        }
                    });
        } else {
            strImgPath[0] = StringUtils.listToString(eidtstrImgPath);
            eidtstrImgPath = null;
            is_updated = true;
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Does the same split and upload for the detailed grid, filling strImgPath[1] and
     * is_updated_detailed. It shows no dialog of its own and relies on the one opened by
     * upLoadImgs.
     */
    private void upLoadDetailedImgs(){

        eidtstrImgPathDetailed = new ArrayList<>();
        List<File> fileList = new ArrayList<>();

        for (int i = 0; i < adapterDetailed.getImages().size(); i++) {
            String path = adapterDetailed.getImages().get(i).path;

            if (path.contains("https:/")) {
                eidtstrImgPathDetailed.add(path);
            } else {
                fileList.add(new File(path));
            }
        }

        if (fileList.size() > 0) {
            OkGo.<String>post(Constant.UPLOADMULITIMG)
                    .tag(this)
                    .addFileParams("myfile[]", fileList)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                MultiImgBean imgBean = gson.fromJson(response.body(), MultiImgBean.class);
                                if (imgBean.getCode() == Constant.SUCCESS) {
                                    List<String> urls = imgBean.getData();

                                    if (isEdit) {
                                        for (int i = 0; i < urls.size(); i++) {
                                            eidtstrImgPathDetailed.add(urls.get(i));
                                        }
                                        // In edit mode the kept server URLs come first, then the
                                        // newly returned ones, the same order as the main grid.
                                        strImgPath[1] = StringUtils.listToString(eidtstrImgPathDetailed);
                                    } else {
                                        strImgPath[1] = StringUtils.listToString(urls);
                                    }

                                    is_updated_detailed = true;
                                    handler.sendEmptyMessage(0);
                                } else {
                                    handler.sendEmptyMessage(1);
                                    ToastUtils.showShort("图片上传失败，请重试");
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(1);
                                ToastUtils.showShort("图片上传失败，请重试");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            handler.sendEmptyMessage(1);
                            ToastUtils.showShort(getResources().getString(R.string.bad_net));
                        }
                    });
        } else {
            // No local detailed files, so the kept URLs are stored as they are. In new mode with
            // an empty grid this is an empty list.
            strImgPath[1] = StringUtils.listToString(eidtstrImgPathDetailed);
            eidtstrImgPathDetailed = null;
            is_updated_detailed = true;
            handler.sendEmptyMessage(0);
        }
    }


    /**
     * Sends the final form. In edit mode it goes to the edit-again endpoint with goods_id,
     * otherwise to the new-goods endpoint. The single spec is posted as one-element array
     * parameters.
     */
    private void upLoadOthers(String[] imagePath) {
        //提交图片和文本
        if(isEdit){
           request= OkGo.<String>post(Constant.POSTGOODSAGAIN)
                    .params("goods_id",editGoodsId);
        }else{
            request=OkGo.<String>post(Constant.POSTGOODS);
        }
               request.params("user_id", userId)//0
                .params("cat_id", allclassfyId)//1
                .params("goods_name", goodsName)//2
                .params("goods_tname", goodsTittle)//3
                .params("myfile", imagePath[0])//4
                .params("goods_file", imagePath[1])//5
                .params("shop_price", shopPrice)//6
                .params("market_price", shiChangPrice)//7
                .params("goods_number", kucunNum)//8
                .params("goods_desc", goodsDetails)//9
                .params("goods_cat", shopgoodsId)//10
                .params("attr_id_list[]",guigeId)//11
                .params("attr_price_list[]",extraMoney)//12
                .params("attr_value_list[]", guigeValue)//13
                .params("goods_type",guigeUpId)//14
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closes the dialog before parsing, so a parse failure leaves no dialog
                        // open.
                        DialogUtils.stopProgressDlg();

                        try {
                            CommonBean commonBean = gson.fromJson(response.body().toString(), CommonBean.class);
                            if (commonBean.getCode() == Constant.SUCCESS) {
                                ToastUtils.showShort(commonBean.getMessage());
                                // Only a success code closes the screen; any other code shows the
                                // server message and keeps the form for another try.
                                PostedGoodsActivity.this.finish();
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
                        // Message 1 closes the dialog. Both flags were already reset by the
                        // handler, so the next commit must upload both sides again.
                        handler.sendEmptyMessage(1);
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    /**
     * Copies the text fields into the snapshot strings, then checks them in a fixed order; the
     * first failure shows its toast and returns false. Each Float.parseFloat runs only after
     * CheckUtil.isNumber has accepted that string. For example, a shop price of 12.5 with a market
     * price of 10 is rejected, and a shop price of 0.05 fails the 0.1 floor. Stock is only checked
     * for being non-empty.
     */
    private boolean checkInfo(){
        boolean flag=false;

         goodsName=editName.getText().toString();
         goodsTittle=editTittle.getText().toString();
         shopPrice=editShopprice.getText().toString();
         shiChangPrice=editShichangprice.getText().toString();
         kucunNum=editKucun.getText().toString();
         goodsDetails=editDetails.getText().toString();

        if(TextUtils.isEmpty(allclassfyId)){
            ToastUtils.showShort("请先选择全部分类");
        }else if(TextUtils.isEmpty(shopgoodsId)){
            ToastUtils.showShort("请先选择店铺分类");
        }else if(TextUtils.isEmpty(goodsName)){
            ToastUtils.showShort("请先填写商品名称");
        }else if(TextUtils.isEmpty(goodsTittle)){
            ToastUtils.showShort("请先填写商品副标题");
        } else if(editGoodsId==0&&selImageList.size()==0){
            ToastUtils.showShort("请先选择商品图片");
        }else if(TextUtils.isEmpty(shopPrice)||!CheckUtil.isNumber(shopPrice)){
            ToastUtils.showShort("请先填写商品价格");
        }else if(Float.parseFloat(shopPrice)<0.1){
            ToastUtils.showShort("商品价格必须大于0.1");
        }else if(TextUtils.isEmpty(shiChangPrice)||!CheckUtil.isNumber(shiChangPrice)){
            ToastUtils.showShort("请先填写商品市场价格");
        }else if(Float.parseFloat(shopPrice)>Float.parseFloat(shiChangPrice)){
            ToastUtils.showShort("店铺价格不能大于市场价格");
        }else if(TextUtils.isEmpty(kucunNum)){
            ToastUtils.showShort("请先填写商品库存");
        }else if(TextUtils.isEmpty(guigeId)){
            ToastUtils.showShort("请先填写商品规格");
        }else if(TextUtils.isEmpty(goodsDetails)){
            ToastUtils.showShort("请先填写商品详情介绍");
        }else {
            flag=true;
        }

        return flag;
    }


    /**
     * Cancels requests tagged with this activity, that is, the two image uploads. The edit load
     * and the final submit are not tagged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 创建一个Handler子类对象
     */
    class MyHandler extends Handler {
        public MyHandler() {

        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The first message 0 finds one flag false and does nothing. The second finds
                    // both true, resets them and submits exactly once.
                    if (is_updated&&is_updated_detailed) {
                        is_updated = false;
                        is_updated_detailed=false;
                        upLoadOthers(strImgPath);
                    }
                    break;
                // Sent on any upload or submit failure. It only closes the progress dialog.
                case 1:
                    DialogUtils.stopProgressDlg();
                    break;

            }
        }
    }
}
