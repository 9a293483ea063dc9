// Stand-in for the picker library's AddressPicker (cn.qqtheme.framework): a dialog with a province, a city and a
// county column (NumberPickers) and "确定", which hands the three picked areas to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Shows an AlertDialog with three NumberPicker columns, where the library uses its own wheel view.
 * Changing the province refills the city and county columns, and changing the city refills the
 * counties. 确定 passes the selected areas to the listener, giving a null city when the province has
 * no cities and a null county when that column is hidden or empty.
 */
public class AddressPicker {
    private final Activity activity;
    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;
    private OnAddressPickListener listener;

    /** county is null when the county column is hidden or the city has none. */
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** A name matches an area whose name equals it or starts with it ("郑州" matches "郑州市"). */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker provinceView = new NumberPicker(activity);
        final NumberPicker cityView = new NumberPicker(activity);
        final NumberPicker countyView = new NumberPicker(activity);
        LinearLayout row = new LinearLayout(activity);
        for (NumberPicker column : new NumberPicker[]{provinceView, cityView, countyView}) {
            row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        provinceView.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyView.setVisibility(hideCounty ? View.GONE : View.VISIBLE);

        fill(provinceView, provinces, selectedProvince);
        fill(cityView, province(provinceView).getCities(), selectedCity);
        fill(countyView, counties(provinceView, cityView), selectedCounty);
        provinceView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityView, province(provinceView).getCities(), null);
                fill(countyView, counties(provinceView, cityView), null);
            }
        });
        cityView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(countyView, counties(provinceView, cityView), null);
            }
        });

        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Province province = province(provinceView);
                        City city = province.getCities().isEmpty() ? null : province.getCities().get(cityView.getValue());
                        List<County> counties = counties(provinceView, cityView);
                        County county = hideCounty || counties.isEmpty() ? null : counties.get(countyView.getValue());
                        if (listener != null) listener.onAddressPicked(province, city, county);
                    }
                })
                .show();
    }

    private Province province(NumberPicker provinceView) {
        return provinces.get(provinceView.getValue());
    }

    private List<County> counties(NumberPicker provinceView, NumberPicker cityView) {
        List<City> cities = province(provinceView).getCities();
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(cityView.getValue()).getCounties();
    }

    /** Shows the areas' names (a blank one for none) and selects the one matching name, else the first. */
    private static void fill(NumberPicker column, List<? extends Area> areas, String name) {
        String[] names = new String[Math.max(areas.size(), 1)];
        names[0] = "";
        int selected = -1;
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getAreaName();
            if (selected < 0 && name != null && names[i].startsWith(name)) selected = i;
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(names.length - 1);
        column.setDisplayedValues(names);
        column.setValue(Math.max(selected, 0));
    }
}
