/*
 * Entry screen that applies the saved language and then offers three buttons. Two of them open the
 * portrait and landscape sticker editors, and the third opens LanguageActivity for a result. When
 * that screen returns RESULT_OK the activity recreates itself. onCreate then runs again and
 * reapplies the language read from the lang_cr preference before the layout is inflated.
 */
package com.simple.design.material.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.simple.design.material.R;
import com.simple.design.material.utils2.PrefsHelper;

/**
 * The hub that the splash screen and push notifications open: one button for each editor and one
 * for the language screen.
 */
public class ControlActivity extends AppCompatActivity {

    /**
     * Request code that ties the language screen's result back to onActivityResult.
     */
    private static final int REQUEST_LANGUAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language, or "en" when none is stored, is passed before setContentView, so it
        // is in place when the layout inflates.
        PrefsHelper.setLanguage(this, PrefsHelper.getStringWithDefault("lang_cr", "en", getApplicationContext()));
        setContentView(R.layout.activity_control);
        findViewById(R.id.portrait_editor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ControlActivity.this, LLStickerActivity.class));
            }
        });
        findViewById(R.id.landscape_editor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ControlActivity.this, LLStickerActivityLandScape.class));
            }
        });
        findViewById(R.id.language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LanguageActivity shows its content only when this shared-element transition ends.
                startActivityForResult(new Intent(ControlActivity.this, LanguageActivity.class), REQUEST_LANGUAGE,
                        ActivityOptions.makeSceneTransitionAnimation(ControlActivity.this, view, "language").toBundle());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LANGUAGE && resultCode == RESULT_OK) {
            // Any other outcome, such as a back press that returns RESULT_CANCELED, leaves the
            // screen as it is.
            recreate();
        }
    }
}
