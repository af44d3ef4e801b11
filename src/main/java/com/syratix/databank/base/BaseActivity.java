/*
 * Base for activities that split setup into initView and initEvent, which each subclass must
 * supply.
 */
package com.syratix.databank.base;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    protected abstract void initView();

    protected abstract void initEvent();
}
