/*
 * Binds goods rows for one kind of promotion, fixed when the adapter is constructed. The type
 * passed in decides which promotion label is made visible. For the ticket type it also shows a
 * button that posts the stored user id and the item's type_id to the ticket endpoint, then toasts
 * the server's msg. Image paths that do not start with http are prefixed with Constant.BASE_URL.
 */
package com.zenmerel.pastoralfair.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.ListBaseAdapter;
import com.zenmerel.pastoralfair.adapter.SuperViewHolder;
import com.zenmerel.pastoralfair.bean.IndexActionBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

public class HomeQGAdapter extends ListBaseAdapter<IndexActionBean.GoodsBean> {

    private GlideImageLoader mImageLoader;
    /**
     * Fixed for the adapter's life; the values 2, 3 and 4 match the public constants, and any
     * other value makes no label visible from code.
     */
    private int ACTION_TYPE = 0;
    public static final int TYPE_ON_SALE_FULL = 2;
    public static final int TYPE_ON_SALE = 3;
    public static final int TYPE_ON_SALE_TICKET = 4;
    /**
     * Holds the ticket button of the row bound most recently; each bind reassigns it before
     * setting its listener.
     */
    private TextView getTicket;

    public HomeQGAdapter(Context context,int ActonType) {
        super(context);
        ACTION_TYPE= ActonType;
        mContext = context;
        mImageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_home_recommend;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        ImageView goodsImg = holder.getView(R.id.iv_goods_img);
        TextView goodsName = holder.getView(R.id.tv_goods_name);
        TextView goodsDesc = holder.getView(R.id.tv_goods_desc);
        TextView promotePrice = holder.getView(R.id.tv_promote_price);
        TextView originalPrice = holder.getView(R.id.tv_original_price);
        TextView goodsOnSaleFullSubtract = holder.getView(R.id.tv_on_sale_full_subtract);
        TextView goodsOnSale = holder.getView(R.id.tv_on_sale);
        TextView goodsOnSaleTicket = holder.getView(R.id.tv_on_sale_ticket);
        getTicket = holder.getView(R.id.tv_get_ticket);

        // final so that the click listener below captures this row's item rather than one bound
        // later.
        final IndexActionBean.GoodsBean goods = getDataList().get(position);

        // 点击领取优惠券
        getTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id is read at click time, not bind time, so a login made after the row
                // was bound is still used.
                String userId = SPUtils.getInstance().getString("userId");
                // Inside the anonymous listener, this is the listener instance, so that object is
                // the request's tag.
                OkGo.<String>post(Constant.GET_TICKET)
                        .tag(this).params("user_id", userId).params("bonus_id", goods.getType_id())
                        .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonParser parser = new JsonParser();
                            // Expects a JSON object with a string msg. A non-object body, a
                            // missing msg or a parse error throws, is only logged, and shows no
                            // toast.
                            String resultMsg = ((JsonObject) parser.parse(response.body())).get("msg").getAsString();
                            ToastUtils.showShort(resultMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any network or server failure shows the same fixed failure toast.
                        ToastUtils.showShort("数据获取失败");
                    }
                });

            }
        });

        // For example, "/images/a.jpg" becomes BASE_URL + "/images/a.jpg"; a null path is passed
        // on without a prefix.
        if (goods.getGoods_img() != null&&!goods.getGoods_img().startsWith("http")){
            mImageLoader.display(goodsImg, Constant.BASE_URL + goods.getGoods_img());
        }else {
            mImageLoader.display(goodsImg, goods.getGoods_img());
        }
        goodsName.setText(goods.getGoods_name());
        goodsDesc.setText(goods.getGoods_tname());
        promotePrice.setText("¥ " + goods.getShop_price());
        //        原价
        originalPrice.setText( "原价 ¥ " + goods.getAct_type_ext());
        // The struck-through original price comes from act_type_ext, not from a market-price
        // field.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //        优惠方式
        goodsOnSaleFullSubtract.setText(goods.getAct_name());
        // Both the full-reduction and the discount labels get act_name, and the switch below
        // decides which one shows.
        goodsOnSale.setText(goods.getAct_name());
        goodsOnSaleTicket.setText(goods.getType_name());

        // Code only ever sets VISIBLE; whatever is not named for the current type keeps its
        // visibility from the layout or an earlier bind.
        switch (ACTION_TYPE){
            case TYPE_ON_SALE_FULL:
                goodsOnSaleFullSubtract.setVisibility(View.VISIBLE);
                break;
            case TYPE_ON_SALE:
                goodsOnSale.setVisibility(View.VISIBLE);
                break;
            case TYPE_ON_SALE_TICKET:
                getTicket.setVisibility(View.VISIBLE);
                goodsOnSaleTicket.setVisibility(View.VISIBLE);
                break;
        }
    }
}
