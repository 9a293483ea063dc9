package com.zenmerel.pastoralfair.activity;

import android.os.Bundle;

/**
 * 关于我们: the about article (Constant.ABOUTUS), shown as a help article.
 */
public class AboutActivity extends HelpCenterDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("helpId", "5").putExtra("helpTittle", "关于我们");
        super.onCreate(savedInstanceState);
    }
}
