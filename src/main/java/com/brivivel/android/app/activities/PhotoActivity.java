package com.brivivel.android.app.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Takes or picks a photo and crops it.
 */
public class PhotoActivity extends AppCompatActivity {
}
