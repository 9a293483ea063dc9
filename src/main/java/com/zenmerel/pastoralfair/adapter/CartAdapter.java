/*
 * Feeds an ExpandableListView from a list of shops and a map from shop id to that shop's goods, so
 * group i's children are children.get(groups.get(i).getId()). Recycled views are rebound
 * completely on each call. A checkbox click writes the new state into the bean and then tells the
 * listener. The count and delete buttons only pass positions, the count TextView and the checkbox
 * state to the listener, which changes the data. Ids are plain positions and not stable, so any
 * change to the lists needs notifyDataSetChanged. The three listeners are called without a null
 * check, so they must be set before rows are touched.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.SelCardGoodsInfo;
import com.zenmerel.pastoralfair.bean.StoreInfo;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

import java.util.List;
import java.util.Map;

/**
 * The cart: one group per shop, its goods as children. Checking, count changes, deletes and the
 * shop's edit button are handed to the listeners; a shop in edit mode shows the count buttons
 * and delete on its goods.
 */
public class CartAdapter extends BaseExpandableListAdapter {
    /**
     * Shops in display order; a group position indexes this list directly.
     */
    private final List<StoreInfo> groups;
    /**
     * Keyed by StoreInfo.getId(). Every group's id needs a list here, because getChildrenCount and
     * getChild look it up without checking.
     */
    private final Map<String, List<SelCardGoodsInfo.GoodsData>> children;
    private final LayoutInflater inflater;
    /**
     * Created once and reused for every goods thumbnail.
     */
    private final GlideImageLoader imageLoader;
    /**
     * Set through the setters below; each is called straight from a click handler.
     */
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private GroupEdtorListener mListener;

    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    public interface ModifyCountInterface {
        /**
         * showCountView is the row's count TextView, so the implementer can update the shown
         * number in place. isChecked is the row's checkbox state at the moment of the click.
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void childDelete(int groupPosition, int childPosition);
    }

    public interface GroupEdtorListener {
        /**
         * Called only when the shop is not already in edit mode; leaving edit mode is handled
         * inside the adapter.
         */
        void groupEdit(int groupPosition);
    }

    public CartAdapter(List<StoreInfo> groups, Map<String, List<SelCardGoodsInfo.GoodsData>> children, Context context) {
        this.groups = groups;
        this.children = children;
        inflater = LayoutInflater.from(context);
        imageLoader = new GlideImageLoader(context);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setmListener(GroupEdtorListener listener) {
        mListener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the map, not from the shop bean; a shop whose list is empty shows
        // no rows.
        return children.get(groups.get(groupPosition).getId()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition).getId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and shift when rows are removed, which is why hasStableIds returns
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows themselves are not selectable; all interaction goes through the checkboxes and
        // buttons inside them.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view. Every value and listener below is set
        // again on each call, so a reused view shows the current shop.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cart_group, parent, false);
        }
        final StoreInfo group = groups.get(groupPosition);
        final CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_cart_group);
        TextView edit = (TextView) convertView.findViewById(R.id.tv_cart_store_edit);
        ((TextView) convertView.findViewById(R.id.tv_cart_store_name)).setText(group.getName());
        cb.setChecked(group.isChoosed());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is updated before the listener runs. For example, ticking an unchecked
                // shop leaves isChoosed true when checkGroup(i, true) arrives.
                group.setChoosed(cb.isChecked());
                checkInterface.checkGroup(groupPosition, cb.isChecked());
            }
        });
        // One label while the shop is in edit mode, the other otherwise; it is refreshed on every
        // bind.
        edit.setText(group.isEdtor() ? "完成" : "编辑");
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping while editing clears the flag and redraws here. Tapping while not
                // editing only calls groupEdit, and the adapter itself sets no flag on that path.
                if (group.isEdtor()) {
                    group.setIsEdtor(false);
                    notifyDataSetChanged();
                } else {
                    mListener.groupEdit(groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cart_child, parent, false);
        }
        // Positions captured by the listeners below are those of this bind, so removing goods
        // needs a refresh before the next click.
        final SelCardGoodsInfo.GoodsData goods = (SelCardGoodsInfo.GoodsData) getChild(groupPosition, childPosition);
        final CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_cart_child);
        final TextView count = (TextView) convertView.findViewById(R.id.tv_cart_count);
        TextView marketPrice = (TextView) convertView.findViewById(R.id.tv_cart_market_price);
        // Edit mode is per shop: all of a shop's goods switch together between the xN label and
        // the count and delete controls.
        boolean editing = groups.get(groupPosition).isEdtor();
        imageLoader.display((ImageView) convertView.findViewById(R.id.img_cart_goods), goods.getGoods_thumb());
        ((TextView) convertView.findViewById(R.id.tv_cart_goods_name)).setText(goods.getGoods_name());
        ((TextView) convertView.findViewById(R.id.tv_cart_goods_price)).setText("\uffe5" + goods.getGoods_price());
        // Prefixed with the full-width currency sign U+FFE5, like the selling price.
        marketPrice.setText("\uffe5" + goods.getMarket_price());
        // OR-ing adds the strike-through and keeps the view's other paint flags; repeating this on
        // a reused view changes nothing.
        marketPrice.setPaintFlags(marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) convertView.findViewById(R.id.tv_cart_goods_num)).setText("x" + goods.getGoods_number());
        count.setText(goods.getGoods_number());
        convertView.findViewById(R.id.tv_cart_goods_num).setVisibility(editing ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.ll_cart_edit).setVisibility(editing ? View.VISIBLE : View.GONE);
        cb.setChecked(goods.isChoosed());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.setChoosed(cb.isChecked());
                // The goods bean is updated before checkChild, mirroring the group checkbox.
                checkInterface.checkChild(groupPosition, childPosition, cb.isChecked());
            }
        });
        convertView.findViewById(R.id.tv_cart_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change the goods count itself; the listener gets the count
                // view and the current checkbox state to do so.
                modifyCountInterface.doIncrease(groupPosition, childPosition, count, cb.isChecked());
            }
        });
        convertView.findViewById(R.id.tv_cart_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(groupPosition, childPosition, count, cb.isChecked());
            }
        });
        convertView.findViewById(R.id.tv_cart_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positions are passed; removing the item and refreshing are up to the
                // listener.
                modifyCountInterface.childDelete(groupPosition, childPosition);
            }
        });
        return convertView;
    }
}
