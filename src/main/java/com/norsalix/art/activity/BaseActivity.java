package com.norsalix.art.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of every screen. Started activities are counted by the application
 * (PaintingApplication.startedActivityCount).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
