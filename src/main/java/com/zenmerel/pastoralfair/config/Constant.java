/*
 * Gathers compile-time constants for one web backend: endpoint URLs made by joining BASE_URL to a
 * path and query, plus a few int codes and string keys. Many URLs end in a parameter name and '=',
 * so the caller appends the value, and the ORDER_* fragments start with '&' so they can follow
 * that value. Every field is a static final constant expression, so javac copies the values into
 * each class that reads them, and a change here needs those classes recompiled too.
 */
package com.zenmerel.pastoralfair.config;

public class Constant {
    /**
     * Has no trailing slash, and every path joined to it starts with '/', so each URL gets exactly
     * one slash after the host.
     */
    public static final String BASE_URL = "https://shop.example";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Resolves to exactly the same string as GET_MESSAGE_LIST, so a change to that server path has
     * to be made in both fields.
     */
    public static final String READ_TAG = BASE_URL + "/json/index.php?act=news_list";
    public static final String EDITBANNER = BASE_URL + "/json/ad.php?act=edit_ad";
    public static final String UPDATA_PAY_STATUS = BASE_URL + "/json/pay.php?act=pay_zfb";
    public static final String POSTEDBANNERLIST = BASE_URL + "/json/ad.php?act=ad_list";
    public static final String POSTEDBANNER = BASE_URL + "/json/ad.php?act=insert_ad";
    public static final String DELETEBANNER = BASE_URL + "/json/ad.php?act=del_ad";
    public static final String COMMITBANNERAGAIN = BASE_URL + "/json/ad.php?act=update_ad";
    public static final String INDEXBANNER = BASE_URL + "/json/index.php?act=ad";
    /**
     * Ends in 'type=' for the caller's value, and DISCOUNTLIST is the same URL without the
     * '&type=' part.
     */
    public static final String INDEXBANNER_ACTION = BASE_URL + "/json/index.php?act=activity_type&type=";
    public static final int GUANLIAN_BANNER = 201;
    /**
     * Bare pay.php with no query string, while UPDATA_PAY_STATUS hits the same script with
     * act=pay_zfb already set.
     */
    public static final String PAYLISTENER = BASE_URL + "/json/pay.php";
    //    广场说说模块
    public static final String NEWSLIST = BASE_URL + "/earlh5/xiaoxijk.html";
    //    公用的接口
    public static final String LOGIN = BASE_URL + "/json/user.php";
    public static final String FINDPSW = BASE_URL + "/json/findPwd.php";
    /**
     * GETYZM and GETYZM1 point at two different scripts, getCode.php and getCode1.php, so they are
     * not interchangeable.
     */
    public static final String GETYZM = BASE_URL + "/json/getCode.php";
    public static final String GETYZM1 = BASE_URL + "/json/getCode1.php";//找回密码
    /**
     * LOGIN, UPDATEPSW and LOGOUT all hit user.php, and only the act parameter tells them apart;
     * LOGIN carries none in its URL.
     */
    public static final String UPDATEPSW = BASE_URL + "/json/user.php?act=updatepwd";
    /**
     * The query opens with '?&', and the user id is appended straight after 'user_id=', so id 7
     * gives .../earlh5/fenlei.html?&user_id=7.
     */
    public static final String ALLCLASSFY = BASE_URL + "/earlh5/fenlei.html?&user_id=";
    public static final String REGISTER = BASE_URL + "/json/register.php";
    public static final String LOGOUT = BASE_URL + "/json/user.php?act=exit";
    public static final String ADDRESSLIST = BASE_URL + "/json/address_operating.php?act=userad_list&uid=";
    public static final String MY_ATTENTION = BASE_URL + "/earlh5/myFollow.html?&user_id=";
    public static final String YOUR_LIKE = BASE_URL + "/json/index.php?act=cnxh";


    /**
     * Two int result codes, 0 and 1, and any other value matches neither.
     */
    public static final int ERROR = 0;
    public static final int SUCCESS = 1;

    //--------------------------------------------买家模块-------------------------------------------------------
    public static final String GOODS_DESC = BASE_URL + "/earlh5/goods_detailToBuy.html?goodsid=";
    public static final String BUY_CART_LIST = BASE_URL + "/earlh5/buycar.html?&user_id=";
    public static final String COMMIT_CART = BASE_URL + "/json/flow.php?step=checkout&user_id=";
    public static final String JIFENLIST = BASE_URL + "/json/integral.php?user_id=";
    public static final String SINGLERORDERBUYER = BASE_URL + "/order.php?act=single&user_id=";
    public static final String COMMENT_APPRAISE = BASE_URL + "/order.php?act=comment";


    public static final String GET_MY_APPRAISE = BASE_URL + "/json/user.php?act=user_appraise&user_id=";
    public static final String COLLECTLIST = BASE_URL + "/json/user.php?act=collection_list&user_id=";
    public static final String YOUHUIQUANBUYER = BASE_URL + "/json/user.php?act=user_bonus&user_id=";
    public static final String GET_TICKET = BASE_URL + "/json/user.php?act=add_bonus";

    /**
     * Both shop-page URLs name the parameter supplierid, without the underscore that the
     * supplier_id endpoints use.
     */
    public static final String INDEXSELLER = BASE_URL + "/earlh5/shop_index.html?supplierid=";
    public static final String INDEXSELLER_Mj = BASE_URL + "/earlh5/Mjshop_index.html?supplierid=";

    public static final String RECOMMENT = BASE_URL + "/json/index.php?act=hot";
    public static final String ALL_GOODS = BASE_URL + "/json/index.php?act=all_goods&type=";

    /**
     * These are query fragments, not URLs: each starts with '&' so it can follow a filled-in
     * ALLORDERBUYER, and for user 7, ALLORDERBUYER + "7" + ORDER_UNPAYMENT yields
     * .../order.php?act=user_order&user_id=7&composite_status=100.
     */
    public static final String ORDER_UNPAYMENT = "&composite_status=100";
    public static final String ORDER_UNSHIPPED = "&composite_status=101";
    public static final String ORDER_UNAPPRAISE = "&composite_status=102";
    /**
     * Uses status 1, outside the 100–103 run of the other fragments, so the values are not
     * consecutive.
     */
    public static final String ORDER_SHIPPED = "&composite_status=1";
    public static final String ORDER_TUIKAN = "&composite_status=103";
    public static final String ALLORDERBUYER = BASE_URL + "/order.php?act=user_order&user_id=";


    /**
     * GETBALANCE (act=amount, with a supplier id appended) and GETBALANCE2 (act=balance, nothing
     * appended) are different merchant.php actions.
     */
    public static final String GETBALANCE = BASE_URL + "/json/merchant.php?act=amount&supplier_id=";
    /**
     * The parameter here is userid, not user_id as in the other cart URLs, so the value goes after
     * 'userid='.
     */
    public static final String SELCART = BASE_URL + "/json/flow.php?act=selcart&userid=";
    public static final String CLEAR_CART = BASE_URL + "/json/flow.php?step=clear&user_id=";
//---------------------------------------------------卖家模块-----------------------------------------------------------

    public static final String GET_SHOP_ORDER_NUMBER = BASE_URL + "/order.php?act=order_number";
    public static final String GET_BUYER_ORDER_NUMBER = BASE_URL + "/order.php?act=countuser_order";




    public static final String JINEMINGXI = BASE_URL + "/json/shop_income.php?supplier_id=";
    public static final String ABOUTUS = BASE_URL + "/json/about.php?act=about&id=5";
    public static final String HELPCENTERLIST = BASE_URL + "/json/about.php?act=help_list";
    /**
     * Uses the same act=about as ABOUTUS and HELPCENTER but has no id, so the caller adds one:
     * HELPCENTERDETAIL + "&id=131" gives the same string as HELPCENTER.
     */
    public static final String HELPCENTERDETAIL = BASE_URL + "/json/about.php?act=about";
    public static final String HELPCENTER = BASE_URL + "/json/about.php?act=about&id=131";


    public static final String FEEDBACK = BASE_URL + "/json/merchant.php?act=feedback";

    /**
     * Seller order endpoints end in 'supplier_id=' and take a supplier id, while the buyer ones
     * take user_id.
     */
    public static final String ALLORDERSELLER = BASE_URL + "/order.php?act=all_order&supplier_id=";
    public static final String SINGLERORDERSELLER = BASE_URL + "/order.php?act=single_order&supplier_id=";
    public static final String EDITSHOPINFO = BASE_URL + "/json/index.php?act=insertshop";

    public static final String SHOWGOODSCLASSFY = BASE_URL + "/json/merchant.php?act=supp_cat";
    public static final String ADDGOODSCLASSFY = BASE_URL + "/json/merchant.php?act=add_supp_cat";
    /**
     * The sale-toggle endpoints call toggle_on_sale.php at the root of BASE_URL, not under /json.
     */
    public static final String GOODSXIAJIA = BASE_URL + "/toggle_on_sale.php?act=cat_goods&supplier_id=";
    public static final String GOODSHANGJIA = BASE_URL + "/toggle_on_sale.php?act=put_on_sale&supplier_id=";
    /**
     * From here the merchant.php endpoints end in a fixed act value with nothing to append, so any
     * further parameters are not part of these strings.
     */
    public static final String GETALLSHOPGOODS = BASE_URL + "/json/merchant.php?act=allgoods";
    public static final String GETCLASSFY = BASE_URL + "/json/merchant.php?act=category";
    public static final String GETCLASSFYTWO = BASE_URL + "/json/merchant.php?act=childcategory";
    public static final String GETGOODSGUIGE = BASE_URL + "/json/merchant.php?act=goods_type";
    public static final String GETGOODSGUIGETWO = BASE_URL + "/json/merchant.php?act=get_attr";
    public static final String POSTGOODS = BASE_URL + "/json/merchant.php?act=add";
    public static final String UPLOADIMG = BASE_URL + "/json/index.php?act=logo";
    public static final String POSTGOODSAGAIN = BASE_URL + "/json/merchant.php?act=goods_u";
    public static final String GETGOODSDETAIL = BASE_URL + "/json/goods.php?act=details";
    public static final String POSTGOODSEDITAGAIN = BASE_URL + "/json/merchant.php?act=edit";
    public static final String UPLOADMULITIMG = BASE_URL + "/json/merchant.php?act=more_img";
    public static final String GETSELLERINFO = BASE_URL + "/json/index.php?act=edituser";
    public static final String PUTSELLERINFO = BASE_URL + "/json/index.php?act=updateuser";
    public static final String GETSHOPINFO = BASE_URL + "/json/index.php?act=editshop";
    public static final String POSTACTIVITE = BASE_URL + "/json/merchant.php?act=activity";
    public static final String ACTIVITELIST = BASE_URL + "/json/merchant.php?act=activity_list";
    public static final String DELETEACTIVE = BASE_URL + "/json/merchant.php?act=activity_del";
    public static final String GETACTIVITEDATE = BASE_URL + "/json/merchant.php?act=activity_edit";
    public static final String COMMITACTIVEAGAIN = BASE_URL + "/json/merchant.php?act=activity_up";
    public static final String GETBALANCE2 = BASE_URL + "/json/merchant.php?act=balance";


    //-----------------------------分类tab--------------------------------
    public static final String ALL_CATAGORY = BASE_URL + "/json/merchant.php?act=all_category";
    /**
     * Ends in 'cat_id=', so the category id is appended directly.
     */
    public static final String CATAGORY_CAT_ID = BASE_URL + "/json/merchant.php?act=cat_list&cat_id=";
    public static final String TWO_CATAGORY = BASE_URL + "/json/merchant.php?act=cat";


    public static final int RefreshBannerList = 46;
    //-----------------------------首页tab--------------------------------
    public static final int TAB_RECOMMEND = 0;
    /**
     * Together with TAB_RECOMMEND these are consecutive indices 0 to 4, one per home tab, so
     * inserting a tab means renumbering the later ones.
     */
    public static final int TAB_ALL_COMMODITY = 1;
    public static final int TAB_TIME_LIMIT_SNAP_UP = 2;
    public static final int TAB_ON_SALE_PROMOTION = 3;
    public static final int TAB_ON_SALE_TICKET = 4;
    public static final String SNAPUP = BASE_URL + "/json/index.php?act=activity_one";
    public static final String GET_MESSAGE_LIST = BASE_URL + "/json/index.php?act=news_list";


    /**
     * SELECTTIMES and SNAPUP_TIMER hold the identical activity_time URL, so either can be used,
     * but both must change together.
     */
    public static final String SELECTTIMES = BASE_URL + "/json/index.php?act=activity_time";

    public static final String SNAPUP_TIMER = BASE_URL + "/json/index.php?act=activity_time";
    public static final String SNAPUP_DATA = BASE_URL + "/json/index.php?act=time_goods&time=";
    public static final String DISCOUNTLIST = BASE_URL + "/json/index.php?act=activity_type";


    //-------------------------------搜索界面---------------------------------------------
    public static final String SEARCH_GOODS_BY_KEY = BASE_URL + "/json/search.php?key=";
    /**
     * Like ALLCLASSFY, this is an .html page whose query opens with '?&user_id=', ready for the
     * user id to be appended.
     */
    public static final String GOODS_SEARCH = BASE_URL + "/earlh5/search.html?&user_id=";


    /**
     * Static nested holder for three string keys, read as Constant.ShowMsgActivity.STitle and so
     * on without any instance, and every value carries the 'showmsg_' prefix.
     */
    public static class ShowMsgActivity {
        public static final String STitle = "showmsg_title";
        public static final String SMessage = "showmsg_message";
        public static final String BAThumbData = "showmsg_thumb_data";
    }


}
