/*
 * Runs the main menu. It keeps a money balance in Paper storage under "MONEY", changes it by one
 * with the plus and minus buttons, and opens the game screen for the tapped game type. At start it
 * asks an IP geolocation service for the device's country on an io thread; when the answer is
 * "RU", it opens TextActivity and finishes the menu. Both the back key and the exit button show a
 * confirmation dialog whose OK closes the activity.
 */
package com.example.ckpenep.slots.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ckpenep.slots.R;
import com.example.ckpenep.slots.start.TextActivity;
import com.example.ckpenep.slots.utils.DeviceDimensionsHelper;

import io.paperdb.Paper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MenuActivity extends AppCompatActivity {

    private ImageView infoButton;
    private ImageView slotsImage;
    private Button exitButton;
    boolean doubleBackToExitPressedOnce = false;

    /**
     * The balance in whole units, written back to "MONEY" after every change so it persists across
     * launches.
     */
    private int startMoney;
    @BindView(R.id.progress_text_view)
    TextView progressTextView;
    @BindView(R.id.minus_button)
    Button minusButton;
    @BindView(R.id.info_image_view)
    ImageView infoImageView;

    // Looks up the device's country by IP; true only for "RU"
    private boolean shouldShowWebView() {
        // Any exception, such as no network, an error response, a missing "countryCode" key or bad
        // JSON, lands in the catch and returns false, so the menu stays.
        boolean res;
        try {
            URL url = new URL("http://ip-api.com/json");

            HttpURLConnection client = (HttpURLConnection) url.openConnection();
            String response;
            try {
                BufferedInputStream inputStream = new BufferedInputStream(client.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                // Only the first line of the reply is read. If the JSON spans more than one line,
                // the parse below throws and the method returns false.
                response = bufferedReader.readLine();
                bufferedReader.close();
            } finally {
                // disconnect runs in finally, so the connection is released even when reading
                // throws.
                client.disconnect();
            }
            JSONObject jObject = new JSONObject(response);
            String s = jObject.getString("countryCode");
            res = s.equals("RU");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return res;
    }

    public enum GAME_TYPE {
        GREECE,
        EGYPT,
        SCANDINAVIA
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any Paper.book() call below.
        Paper.init(this);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);

        // initViews uses the ButterKnife-bound minusButton, so it has to run after bind.
        initViews();
        // On first launch the balance is seeded with 1000; later launches reload the stored value,
        // and writing that value back leaves it unchanged.
        if (Paper.book().exist("MONEY")) {
            startMoney = Paper.book().read("MONEY");
            Paper.book().write("MONEY", startMoney);
        } else {
            startMoney = 1000;
            Paper.book().write("MONEY", startMoney);
        }
        // A balance of 1000 is shown as "1000$ ".
        progressTextView.setText(String.format("%s$ ", String.valueOf(startMoney)));

        infoImageView.setOnClickListener(view -> startActivity(new Intent(this, InfoActivityAll.class)));

        // A policy that permits everything means StrictMode flags no thread-policy violations from
        // this point on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);

        // The lookup runs off the UI thread; its answer is handled back on it.
        Observable.fromCallable(this::shouldShowWebView)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(show -> {
                    // show is false on any failure, so only a successful "RU" answer leaves the
                    // menu. Calling finish drops the menu from the back stack.
                    if (show) {
                        startActivity(new Intent(this, TextActivity.class));
                        finish();
                    }
                });

    }

    /**
     * Looks up the views that are not bound by annotation and wires the exit button, the three
     * game images and the minus button.
     */
    private void initViews() {
        infoButton = findViewById(R.id.info_image_view);
        slotsImage = findViewById(R.id.slots_image);
        exitButton = findViewById(R.id.exit_button);
        ImageView greeceImage = findViewById(R.id.greece_image_view);
        ImageView sksImage = findViewById(R.id.scan_image_view);
        ImageView egyptImage = findViewById(R.id.egypt_image_view);

        exitButton.setOnClickListener(v -> showExitDialog());
        greeceImage.setOnClickListener(v -> openGameActivity(MenuActivity.GAME_TYPE.GREECE));
        sksImage.setOnClickListener(v -> openGameActivity(MenuActivity.GAME_TYPE.SCANDINAVIA));
        egyptImage.setOnClickListener(v -> openGameActivity(MenuActivity.GAME_TYPE.EGYPT));

        // Each tap lowers the balance by one, stores it and refreshes the label, the same way
        // onViewClicked raises it.
        minusButton.setOnClickListener(view -> {
            --startMoney;
            Paper.book().write("MONEY", startMoney);
            progressTextView.setText(String.format("%s$ ", String.valueOf(startMoney)));
        });
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        showExitDialog();
    }

    /**
     * Builds a title-less exit dialog whose custom layout supplies the OK and Cancel buttons, and
     * sizes it to 440 dp wide, centred horizontally.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(true);
        // With a transparent window background, only the custom layout is drawn, without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = Math.round(DeviceDimensionsHelper.convertDpToPixel(440, this));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.findViewById(R.id.button_ok).setOnClickListener(view -> {
            // OK finishes the menu activity itself, not just the dialog.
            this.finish();
        });

        dialog.findViewById(R.id.button_cancel).setOnClickListener(view -> {
            // Cancel only closes the dialog and leaves the menu open.
            dialog.cancel();
        });

        dialog.show();
        // The attributes are applied after show(), once the dialog window is on screen, so the
        // width and gravity set above take effect.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Passes the enum as a Serializable extra under "level", which InfoActivity also reads, then
     * finishes the menu so back from the game does not return here.
     */
    private void openGameActivity(GAME_TYPE level) {
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra("level", level);
        startActivity(intent);
        finish();
    }

    /**
     * Wired by MenuActivity_ViewBinding. Each tap raises the balance by one, stores it under
     * "MONEY" and refreshes the label.
     */
    @OnClick(R.id.plus_button)
    public void onViewClicked() {
        ++startMoney;
        Paper.book().write("MONEY", startMoney);
        progressTextView.setText(String.format("%s$ ", String.valueOf(startMoney)));
    }
}
