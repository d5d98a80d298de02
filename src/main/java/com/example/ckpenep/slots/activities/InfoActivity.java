/*
 * Shows a two-page info screen themed for the game type passed in the "level" extra. onCreate sets
 * the background and the first page image for that type. Each next-page click flips isFirstPage
 * and swaps the page image between that type's two drawables. With no extras or no "level" value,
 * both images stay as the layout defines them and the click changes nothing.
 */
package com.example.ckpenep.slots.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ckpenep.slots.R;

public class InfoActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, while the back button and background image are
     * looked up by hand.
     */
    @BindView(R.id.info_page)
    ImageView infoPage;
    private Button backButton;
    private ImageView backImageView;

    /**
     * Read again from the launching intent on each click, so it always matches the extra passed
     * in.
     */
    MenuActivity.GAME_TYPE value;
    /**
     * Toggled on every next-page click; its current value picks which of the type's two drawables
     * is shown next.
     */
    boolean isFirstPage = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Must follow setContentView, because bind searches the inflated layout for info_page and
        // next_page and also attaches the next-page click.
        ButterKnife.bind(this);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(v -> {
            finish();
        });

        backImageView = findViewById(R.id.background_image_view);

        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // MenuActivity.openGameActivity stores a GAME_TYPE under this key. A missing key gives
            // null, which the check below skips.
            value = (MenuActivity.GAME_TYPE) arguments.getSerializable("level");
            if (value != null) {
                if (MenuActivity.GAME_TYPE.GREECE == value) {
                    backImageView.setImageResource(R.drawable.info_page_gr);
                    infoPage.setImageResource(R.drawable.info_page_one_gr);
                }
                if (MenuActivity.GAME_TYPE.SCANDINAVIA == value) {
                    backImageView.setImageResource(R.drawable.info_page_sk);
                    infoPage.setImageResource(R.drawable.info_page_two_sk);
                }
                if (MenuActivity.GAME_TYPE.EGYPT == value) {
                    backImageView.setImageResource(R.drawable.info_page_eg);
                    infoPage.setImageResource(R.drawable.info_page_one_eg);
                }
            }
        }
    }

    /**
     * For Greece, the first click shows page two and sets isFirstPage false, and the second click
     * shows page one again and sets it back to true; the other types alternate the same way
     * between their own two images.
     */
    @OnClick(R.id.next_page)
    public void onViewClicked() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            value = (MenuActivity.GAME_TYPE) arguments.getSerializable("level");
            if (value != null) {
                if (MenuActivity.GAME_TYPE.GREECE == value) {
                    if (isFirstPage) {
                        isFirstPage = false;
                        infoPage.setImageResource(R.drawable.info_page_two_gr);
                    } else {
                        isFirstPage = true;
                        infoPage.setImageResource(R.drawable.info_page_one_gr);
                    }
                }
                if (MenuActivity.GAME_TYPE.SCANDINAVIA == value) {
                    if (isFirstPage) {
                        isFirstPage = false;
                        infoPage.setImageResource(R.drawable.info_page_one_sk);
                    } else {
                        isFirstPage = true;
                        infoPage.setImageResource(R.drawable.info_page_two_sk);
                    }
                }
                if (MenuActivity.GAME_TYPE.EGYPT == value) {
                    if (isFirstPage) {
                        isFirstPage = false;
                        infoPage.setImageResource(R.drawable.info_page_two_eg);
                    } else {
                        isFirstPage = true;
                        infoPage.setImageResource(R.drawable.info_page_one_eg);
                    }
                }
            }
        }
    }
}
