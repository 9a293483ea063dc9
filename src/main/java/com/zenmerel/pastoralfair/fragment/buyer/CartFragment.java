/*
 * Shopping cart screen. It loads the user's cart from the server, groups items by supplier in an
 * expanded two-level list, and keeps the checked count and total price shown at the bottom.
 * initData parses the response into groups, one per supplier with its index as id, and into
 * childs, the item lists keyed by that id. The adapter is built from these collections and is
 * refreshed after each change. Its callbacks flip check flags, change quantities or delete items,
 * and most end in calculate, which rebuilds the totals and the checked rec ids. Checkout sends
 * those ids after a confirmation dialog.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.buyer.OrderInfoActivity;
import com.zenmerel.pastoralfair.adapter.CartAdapter;
import com.zenmerel.pastoralfair.bean.SelCardGoodsInfo;
import com.zenmerel.pastoralfair.bean.SelCardListBean;
import com.zenmerel.pastoralfair.bean.StoreInfo;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartFragment extends Fragment implements CartAdapter.CheckInterface, CartAdapter.ModifyCountInterface,
        CartAdapter.GroupEdtorListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.exListView)
    ExpandableListView exListView;
    @BindView(R.id.all_chekbox)
    CheckBox allChekbox;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.tv_clear_cart)
    TextView tvClearCart;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.layout_cart_empty)
    LinearLayout cart_empty;


    /**
     * 总价格
     */
    private double totalPrice = 0.00;
    /**
     * 购买的商品总数量
     */
    private int totalCount = 0;

    private Gson gson;

    /**
     * Rec ids of the currently checked items. calculate clears and refills this list, and
     * doCommitCart sends a copy of it.
     */
    private List<String> goodsIdList = new ArrayList<>();

    private CartAdapter cartAdapter;
    /**
     * Group i is created together with the childs entry keyed "" + i. Removing a group later
     * shifts positions but not ids, so item lookups always go through getId rather than position.
     */
    private List<StoreInfo> groups = new ArrayList<StoreInfo>();// 组元素数据列表
    /**
     * Every loop that calls childs.get(group.getId()) expects an entry for each group. initData
     * provides one by putting a list for every group it adds.
     */
    private Map<String, List<SelCardGoodsInfo.GoodsData>> childs = new HashMap<String, List<SelCardGoodsInfo.GoodsData>>();// 子元素数据列表
    private Context context;
    Unbinder unbinder;

    public CartFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        gson = new Gson();
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        // The cart is requested with the user id from preferences. initEvents runs straight after,
        // before any response, so the adapter starts with empty collections.
        initData(SPUtils.getInstance().getString("userId"));
        initEvents();
        return view;
    }

    /**
     * 初始化二级列表展示
     */
    private void initEvents() {
        cartAdapter = new CartAdapter(groups, childs, getActivity());
        cartAdapter.setCheckInterface(this);// 关键步骤1,设置复选框接口
        cartAdapter.setModifyCountInterface(this);// 关键步骤2,设置数量增减接口
        cartAdapter.setmListener(this);
        exListView.setAdapter(cartAdapter);

        // Only groups that exist at this moment are expanded, which means none on first creation.
        // setCartNum expands the groups again once data arrives.
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            exListView.expandGroup(i);// 关键步骤4,初始化，将ExpandableListView以展开的方式显示
        }
    }

    /**
     * Besides counting items, this copies the select-all checkbox state onto every group flag. It
     * then toggles the layouts: suppliers holding 3 and 0 items give a count of 3 and show the
     * cart, while a total of 0 shows the empty layout.
     */
    private void setCartNum() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setChoosed(allChekbox.isChecked());
            StoreInfo group = groups.get(i);
            List<SelCardGoodsInfo.GoodsData> childs = this.childs.get(group.getId());
            count += childs.size();
            // Collapsing and then expanding each index keeps every group open after groups were
            // added or removed.
            exListView.collapseGroup(i);
            exListView.expandGroup(i);
        }
        if (count == 0){// 判断购物车数量是否等于0
            clearCart();
        }else {
            llCart.setVisibility(View.VISIBLE);
            cart_empty.setVisibility(View.GONE);
        }
    }

    // 购物车为空时显示空布局
    private void clearCart() {
        llCart.setVisibility(View.GONE);
        cart_empty.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化试图数据
     * @param userId
     */
    private void initData(String userId){
        DialogUtils.showLoadingDlg(getActivity());
        OkGo.<String>post(Constant.SELCART + userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        try {
                            SelCardListBean bean = gson.fromJson(response.body(), SelCardListBean.class);
                            // Only a code equal to Constant.SUCCESS rebuilds the cart; any other
                            // code leaves the previous cart and layout unchanged.
                            if (bean.getCode() == Constant.SUCCESS){   //请求返回1，数据请求成功，将数据展示到页面
                                SelCardListBean.CardData cardData = bean.getData();
                                // groups is cleared but childs is not. put overwrites the keys
                                // "0", "1", and so on for each new group, so any leftover entries
                                // sit under ids that no current group uses.
                                groups.clear();
                                for (int i =0; i<cardData.getGoods_list().size();i++){
                                    SelCardGoodsInfo goodsInfo = cardData.getGoods_list().get(i);
                                    // The group id is the supplier's position in the response; for
                                    // example, the third supplier gets "2", its key in childs.
                                    groups.add(new StoreInfo("" + i, goodsInfo.getSupplier_name()));
                                    List<SelCardGoodsInfo.GoodsData> goodsDatas = new ArrayList<>();
                                    for (int j=0; j<goodsInfo.getList().size();j++){
                                        SelCardGoodsInfo.GoodsData goodsData = goodsInfo.getList().get(j);
                                        String temGoodsPrice = goodsData.getGoods_price();
                                        String temMarketPrice = goodsData.getMarket_price();
                                        // When a price contains the yen sign, its first character
                                        // is dropped, so "¥12.50" becomes "12.50". calculate can
                                        // then parse the value with Double.valueOf.
                                        if (temGoodsPrice.contains("\u00a5"))
                                            goodsData.setGoods_price(temGoodsPrice.substring(1,temGoodsPrice.length()));
                                        if (temMarketPrice.contains("\u00a5"))
                                            goodsData.setMarket_price(temMarketPrice.substring(1,temMarketPrice.length()));

                                        goodsDatas.add(goodsData);
                                    }
                                    childs.put(groups.get(i).getId(),goodsDatas);
                                }
                                // setCartNum runs before the refresh so that the group flags, the
                                // expansion and the cart/empty switch already reflect the new
                                // data.
                                setCartNum();
                                cartAdapter.notifyDataSetChanged();
                            }
                        }catch (JsonSyntaxException e){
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
     * 删除操作<br>
     * 1.不要边遍历边删除，此时会出异常<br>
     * .ConcurrentModificationException<br>
     * 2.现将要删除的对象放进相应的列表容器中，待遍历完后，以removeAll的方式进行删除
     */
    protected void doDelete() {
        // Checked children are removed from each group's own list while the checked groups are
        // collected; the groups are removed afterwards. Then setCartNum, the adapter refresh and
        // calculate bring the layout and totals in line. A removed group's entry stays in childs.
        List<StoreInfo> toBeDeleteGroups = new ArrayList<StoreInfo>();// 待删除的组元素
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            if (group.isChoosed()) {
                toBeDeleteGroups.add(group);
            }


            List<SelCardGoodsInfo.GoodsData> toBeDeleteProducts = new ArrayList<SelCardGoodsInfo.GoodsData>();// 待删除的子元素
            List<SelCardGoodsInfo.GoodsData> childs = this.childs.get(group.getId());

            for (int j = 0; j < childs.size(); j++) {
                if (childs.get(j).isChoosed()) {
                    toBeDeleteProducts.add(childs.get(j));
                }
            }
            // removeAll runs after the index loop over this list has finished, so the list is not
            // changed while it is being walked.
            childs.removeAll(toBeDeleteProducts);

        }

        groups.removeAll(toBeDeleteGroups);
        setCartNum();
        cartAdapter.notifyDataSetChanged();
        calculate();

    }

    /**
     * 增加操作
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition,
                           View showCountView, boolean isChecked) {
        SelCardGoodsInfo.GoodsData product = (SelCardGoodsInfo.GoodsData) cartAdapter.getChild(groupPosition, childPosition);
        // goods_number is stored as a string and parsed on every change. For example, "2" becomes
        // 3 and is written back as "3" to both the item and the count view.
        int currentCount = Integer.valueOf(product.getGoods_number());
        currentCount++;
        product.setGoods_number("" + currentCount);
        ((TextView) showCountView).setText("" + currentCount);
        cartAdapter.notifyDataSetChanged();
        // calculate recomputes the totals, so the new quantity only changes them if the item is
        // checked.
        calculate();
    }

    /**
     * 删减操作
     */
    @Override
    public void doDecrease(int groupPosition, int childPosition,
                           View showCountView, boolean isChecked) {
        SelCardGoodsInfo.GoodsData product = (SelCardGoodsInfo.GoodsData) cartAdapter.getChild(groupPosition, childPosition);
        int currentCount = Integer.valueOf(product.getGoods_number());
        // The quantity never drops below 1 here; at 1 the method returns without refreshing or
        // recalculating.
        if (currentCount == 1){
            return;
        }
        currentCount--;
        product.setGoods_number("" + currentCount);
        ((TextView) showCountView).setText("" + currentCount);
        cartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 删除子item
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // The child is removed by its position in its group's list. If that leaves the list empty,
        // the group itself is removed, and later group positions shift down by one.
        childs.get(groups.get(groupPosition).getId()).remove(childPosition);
        StoreInfo group = groups.get(groupPosition);
        List<SelCardGoodsInfo.GoodsData> childs = this.childs.get(group.getId());
        if (childs.size() == 0){
            groups.remove(groupPosition);
        }
        cartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 选择组
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Only the children are set here. The select-all box then follows isAllCheck, which reads
        // the group flags rather than the children.
        StoreInfo group = groups.get(groupPosition);
        List<SelCardGoodsInfo.GoodsData> childs = this.childs.get(group.getId());
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChoosed(isChecked);
        }

        if (isAllCheck()) {//判断是否全选所有的商家
            allChekbox.setChecked(true);// 全选
        } else {
            allChekbox.setChecked(false);// 反选
        }
        cartAdapter.notifyDataSetChanged();
        calculate();
    }

    // 选择子元素
    @Override
    public void checkChild(int groupPosition, int childPosiTion,
                           boolean isChecked) {
        // The group ends up checked only when every child matches a checked state; any mismatch,
        // or an unchecked state, unchecks the group. For example, if one of three items stays
        // unchecked, the group is unchecked.
        boolean allChildSameState = true;// 判断该组下面的所有子元素是否处于同一状态
        StoreInfo group = groups.get(groupPosition);
        List<SelCardGoodsInfo.GoodsData> childs = this.childs.get(group.getId());
        for (int i = 0; i < childs.size(); i++) {
            // 不选全中
            if (childs.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }

        if (allChildSameState) {//该组内商品全选
            group.setChoosed(isChecked);// 如果所有子元素状态相同，那么对应的组元素被设为这一状态
        } else {
            group.setChoosed(false);
        }

        if (isAllCheck()) {//判断所有商家是否在同一状态
            allChekbox.setChecked(true);// 全选
        } else {
            allChekbox.setChecked(false);// 反选
        }
        cartAdapter.notifyDataSetChanged();
        calculate();
    }

    // 判断是否全选
    private boolean isAllCheck() {

        // With no groups this returns true, so an empty cart leaves the select-all box checked.
        for (StoreInfo group : groups) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    /**
     * 全选与反选
     */
    private void doCheckAll() {
        // Pushes the select-all state down to every group and every child, then recalculates.
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setChoosed(allChekbox.isChecked());
            StoreInfo group = groups.get(i);
            List<SelCardGoodsInfo.GoodsData> childs = this.childs.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setChoosed(allChekbox.isChecked());
            }
        }
        cartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 统计操作<br>
     * 1.先清空全局计数器<br>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作<br>
     * 3.给底部的textView进行数据填充
     */
    private void calculate() {
        // The counters are reset first so repeated calls don't accumulate. For example, checked
        // items 12.50 × 2 and 3.00 × 1 give totalCount 2 and totalPrice 28.00, because totalCount
        // counts checked items, not units.
        totalCount = 0;
        totalPrice = 0.00;
        goodsIdList.clear();
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<SelCardGoodsInfo.GoodsData> childs = this.childs.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                SelCardGoodsInfo.GoodsData product = childs.get(j);
                if (product.isChoosed()) {
                    totalCount++;
                    // The price must be a plain number here, which is why initData strips the yen
                    // sign. A value that still can't be parsed throws NumberFormatException.
                    double price = Double.valueOf(product.getGoods_price());
                    int count = Integer.valueOf(product.getGoods_number());
                    goodsIdList.add(product.getRec_id());
                    totalPrice += price * count;
                }
            }
        }
        // The total is shown with a currency-sign prefix and formatted to two decimals.
        tvTotalPrice.setText("\uffe5" + String.format("%.2f", totalPrice));
        // With nothing checked, the pay button is greyed and setCartNum runs, which switches to
        // the empty layout when no items remain.
        if (totalCount == 0){
            tvGoToPay.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.grey_200));
            setCartNum();
        }else {
            tvGoToPay.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.fuzhu_red));
        }
    }

    @OnClick({R.id.all_chekbox,R.id.tv_go_to_pay,R.id.tv_clear_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_chekbox://全选
                doCheckAll();
                break;
            case R.id.tv_go_to_pay://结算

                // Checkout requires at least one checked item. The dialog shows the totals from
                // the last calculate call.
                if (totalCount == 0) {
                    Toast.makeText(context, "请选择要支付的商品", Toast.LENGTH_LONG).show();
                    return;
                }
                AlertDialog alert = new AlertDialog.Builder(context).create();
                alert.setTitle("操作提示");
                alert.setMessage("总计:\n" + totalCount + "种商品\n" + String.format("%.2f", totalPrice) + "元");
                alert.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alert.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Only the positive button submits; the negative button just closes the
                        // dialog.
                        doCommitCart();
                    }
                });
                alert.show();
                break;
            case R.id.tv_clear_cart://清除购物车
                doClearCart();
                break;
        }
    }


    private void doCommitCart() {
        DialogUtils.showLoadingDlg(getActivity());
        // The ids are copied so that later calculate calls, which clear goodsIdList, don't change
        // the list being sent under sel_cartgoods.
        List<String> sel_cartgoods = new ArrayList<>(goodsIdList);
        OkGo.<String>post(Constant.COMMIT_CART + SPUtils.getInstance().getString("userId")).addUrlParams("sel_cartgoods",sel_cartgoods)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        // The response is only logged, and the local cart is left unchanged.
                        LogUtils.d("----Cart-----"+response.body(),getActivity());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    private void toOrderInfoPage(String orderId,String money){
        Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
        intent.putExtra("orderId","");
        intent.putExtra("orderMoney","");
        startActivity(intent);
    }

    /**
     * 清除购物车
     */
    private void doDeleteGoodsByCart(String rec_id){
        DialogUtils.showLoadingDlg(getActivity());
        // Posts to the same CLEAR_CART URL as doClearCart. On success, doDelete removes the
        // checked groups and items locally.
        OkGo.<String>post(Constant.CLEAR_CART + SPUtils.getInstance().getString("userId"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        doDelete();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    private void doClearCart(){
        DialogUtils.showLoadingDlg(getActivity());
        OkGo.<String>post(Constant.CLEAR_CART + SPUtils.getInstance().getString("userId"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        // groups is emptied before doDelete, so doDelete removes nothing. Its
                        // setCartNum then counts zero items and shows the empty layout.
                        groups.clear();
                        doDelete();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    @Override
    public void groupEdit(int groupPosition) {
        // Only sets the group's edit flag; the adapter's refresh decides how the group is then
        // drawn.
        groups.get(groupPosition).setIsEdtor(true);
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests tagged with this fragment are cancelled before the adapter reference
        // and the cart state are cleared.
        OkGo.getInstance().cancelTag(this);
        cartAdapter = null;
        groups.clear();
        totalPrice = 0.00;
        totalCount = 0;
        childs.clear();
    }
}
