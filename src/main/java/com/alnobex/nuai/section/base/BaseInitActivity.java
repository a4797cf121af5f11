package com.alnobex.nuai.section.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/** Screens built in a fixed order: layout, intent, views, listeners, data. */
public abstract class BaseInitActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initIntent(getIntent());
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    public void initIntent(Intent intent) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void initData() {
    }
}
