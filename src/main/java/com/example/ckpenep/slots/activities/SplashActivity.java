/*
 * Shows a splash screen whose progress bar and percentage label count from 1 to 100 and then open
 * MenuActivity. The count comes from an Rx stream that pairs each number with a 12 ms timer tick.
 * The subscription is held so that onDestroy can stop it if the splash closes early.
 */
package com.example.ckpenep.slots.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.ckpenep.slots.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

    ProgressBar progressBar;
    TextView progressTextView;
    /**
     * The running count's subscription; onDestroy disposes it.
     */
    Disposable progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews();
    }

    private void initViews() {
        progressBar = findViewById(R.id.myProgressBar);
        progressTextView = findViewById(R.id.progress_text_view);

        // zipWith pairs each number from 1 to 100 with one timer tick, so a value arrives about
        // every 12 ms and 100 is reached after roughly 1.2 s. zip emits on the thread of the tick
        // that completes each pair, which is why the handler below posts to the UI thread itself.
        progress = Observable.range(1, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .zipWith(Observable.interval(12, TimeUnit.MILLISECONDS),
                        (integer, aLong) -> integer)
                .subscribe(integer -> runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread through runOnUiThread, so the views can be updated
                        // here; 37 is shown as "37% ".
                        progressBar.setProgress(integer);
                        progressTextView.setText(integer.toString() + "% ");
                        // Only the last value, 100, opens the menu; finishing the splash removes
                        // it from the back stack.
                        if (integer==100) {
                            startActivity(new Intent(getBaseContext(), MenuActivity.class));
                            finish();
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the count, so a splash that was left opens no menu.
        progress.dispose();
    }
}
