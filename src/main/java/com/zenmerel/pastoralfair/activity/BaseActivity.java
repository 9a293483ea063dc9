/*
 * Registers each screen with FinishActivityManager after the platform onCreate has run and removes
 * it after onDestroy, so the manager tracks screens from creation to destruction.
 */
package com.zenmerel.pastoralfair.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenmerel.pastoralfair.utils.FinishActivityManager;

/**
 * Base of every screen: keeps it in FinishActivityManager while it exists.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FinishActivityManager.getManager().removeActivity(this);
    }
}
