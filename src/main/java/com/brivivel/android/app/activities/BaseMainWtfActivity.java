package com.brivivel.android.app.activities;

import com.brivivel.android.app.activities.base.BaseAppActivity;

/**
 * An app stage activity that does its work without a screen of its own.
 */
public abstract class BaseMainWtfActivity extends BaseAppActivity {
}
