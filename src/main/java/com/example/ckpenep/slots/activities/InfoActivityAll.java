/*
 * Shows a general info screen over the menu background image, with a back button that closes it.
 * It reads no extras. Closing it returns to the screen below it in the back stack, which is the
 * menu when MenuActivity's info icon opened it.
 */
package com.example.ckpenep.slots.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.ckpenep.slots.R;

public class InfoActivityAll extends AppCompatActivity {

    private Button backButton;
    private ImageView backImageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_all);
        ButterKnife.bind(this);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(v -> {
            finish();
        });

        // The background is set in code to the fixed menu image, independent of any game type.
        backImageView = findViewById(R.id.background_image_view);

        backImageView.setImageResource(R.drawable.ic_menu_background);
    }
}
