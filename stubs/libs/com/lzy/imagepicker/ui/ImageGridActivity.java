// Stand-in for the image picker's gallery screen: lists the pictures (jpg/jpeg/png) in the device's Pictures folder,
// newest first; one is picked by a tap (single mode), or up to the limit then "完成" (multi mode). Returns
// RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS. There is no camera here: asked to take a picture, it picks the same way.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ImageGridActivity extends Activity {
    private final ArrayList<ImageItem> items = new ArrayList<>();
    private ImagePicker picker;
    private ListView list;
    private Button done;
    private int thumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        thumb = (int) (64 * getResources().getDisplayMetrics().density);
        // Only files directly inside the Pictures folder are listed, matched by file extension,
        // and subfolders are not searched. The library's gallery instead reads images from the
        // device's media store across all folders.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    ImageItem item = new ImageItem();
                    item.name = file.getName();
                    item.path = file.getAbsolutePath();
                    items.add(item);
                }
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout title = new LinearLayout(this);
        title.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleText = new TextView(this);
        titleText.setText("图片");
        titleText.setTextSize(18);
        titleText.setPadding(thumb / 4, 0, 0, 0);
        title.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setText("完成");
        done.setEnabled(false);
        done.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ImageItem> picked = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < items.size(); i++) {
                    if (checked.get(i)) picked.add(items.get(i));
                }
                finishWith(picked);
            }
        });
        title.addView(done);
        root.addView(title);

        list = new ListView(this);
        list.setChoiceMode(picker.isMultiMode() ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(ImageGridActivity.this);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    CheckBox check = new CheckBox(ImageGridActivity.this);
                    check.setClickable(false);
                    check.setFocusable(false);
                    row.addView(check);
                    row.addView(new ImageView(ImageGridActivity.this), new LinearLayout.LayoutParams(thumb, thumb));
                    TextView name = new TextView(ImageGridActivity.this);
                    name.setPadding(thumb / 4, 0, 0, 0);
                    row.addView(name);
                }
                ImageItem item = items.get(position);
                CheckBox check = (CheckBox) row.getChildAt(0);
                check.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
                check.setChecked(list.isItemChecked(position));
                picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, (ImageView) row.getChildAt(1), thumb, thumb);
                ((TextView) row.getChildAt(2)).setText(item.name);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!picker.isMultiMode()) {
                    ArrayList<ImageItem> picked = new ArrayList<>();
                    picked.add(items.get(position));
                    finishWith(picked);
                    return;
                }
                if (list.getCheckedItemCount() > picker.getSelectLimit()) {
                    list.setItemChecked(position, false);
                    Toast.makeText(ImageGridActivity.this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                }
                done.setEnabled(list.getCheckedItemCount() > 0);
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void finishWith(ArrayList<ImageItem> picked) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }
}
