/*
 * Loads the area list from assets/city.json on a background thread, then shows the address picker
 * on the main thread. The areas to preselect arrive as the execute arguments. The hide flags and
 * the callback are read only in onPostExecute, so they must be set before the task finishes. A
 * failed or empty load skips the picker and goes to onAddressInitFailed.
 */
package com.zenmerel.pastoralfair.picker;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Reads the provinces, cities and counties from assets/city.json off the main thread, then shows
 * the address picker at the areas given to execute(province, city, county).
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private final Activity activity;
    private Callback callback;
    /**
     * These default to "", so any area not passed to execute is left unselected.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    /**
     * Receives the picked address and is also told when the area data cannot be loaded.
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // The arguments are read by position: province, city, county. With execute("X") only the
        // province is set.
        if (params.length > 0) selectedProvince = params[0];
        if (params.length > 1) selectedCity = params[1];
        if (params.length > 2) selectedCounty = params[2];
        try (Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8")) {
            // The anonymous TypeToken keeps the generic type ArrayList<Province> for Gson.
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or parse failure becomes null, which onPostExecute reports as a failed
            // load.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // This runs on the main thread. An empty list is treated like a failure, because there
        // would be nothing to pick.
        if (result == null || result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        // The flags and the selection are applied before show(), so the picker opens in its final
        // state.
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnAddressPickListener(callback);
        picker.show();
    }
}
