/*
 * Home screen whose buttons open the reader, bookmarks and about screens, or hand off to other
 * apps to rate the app, browse more apps and share. Each handler is public, returns void and takes
 * the clicked View, which is the signature the android:onClick layout attribute requires.
 */
package com.zalvero.ebookapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;

import com.zalvero.wajdanemuhabbat.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, so this call has
        // to precede the layout call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        initialize();
    }

    private void initialize() {
    }

    public void rateBtnClick(View view) {
        // The market scheme needs a store app to handle it; with none installed, the store's web
        // page opens instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void moreBtnClick(View view) {
        // The link comes from the same string resource the About screen uses for its More Apps
        // row.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_more_apps_link)));
        startActivity(intent);
    }

    public void bookmarksBtnClick(View view) {
        Intent intent = new Intent(this, BookmarksActivity.class);
        startActivity(intent);
    }

    public void aboutBtnClick(View view) {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    public void readBtnClick(View view) {
        Intent intent = new Intent(this, ReadActivity.class);
        startActivity(intent);
    }

    public void shareBtnClick(View view) {
        // Opens a chooser listing apps that accept plain text. The shared text is the web store
        // link for this package, so it opens in a browser even without a store app.
        ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(this);
        shareBuilder.setType("text/plain");
        shareBuilder.setChooserTitle("Share " + getString(R.string.app_name));
        shareBuilder.setText("http://play.google.com/store/apps/details?id=" + getPackageName());
        shareBuilder.startChooser();
    }
}
