package com.simple.design.material.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.simple.design.material.R;

/**
 * The hub that the splash screen and push notifications open: one button for each editor and one
 * for the language screen.
 */
public class ControlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
    }
}
