/*
 * Shows a fixed list of about-screen rows built from string resources, and opens a row's link when
 * it is tapped. The rows are created once in onCreate and handed to AboutRowAdapter. The click
 * listener reads the same list by position, and rows without a link do nothing when tapped.
 */
package com.zalvero.ebookapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvero.wajdanemuhabbat.R;

import java.util.ArrayList;

public class AboutActivity extends AppCompatActivity {

    ArrayList<AboutItem> aboutItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ListView aboutListView = (ListView) findViewById(R.id.aboutListView);

        aboutItems = new ArrayList<>();
        aboutItems.add(new AboutItem("home", "App Name", getString(R.string.about_app_name), null));
        // The version shown is this fixed text; it is not read from the installed package.
        aboutItems.add(new AboutItem("version", "App Version", "1.0", null));
        aboutItems.add(new AboutItem("info", "Programmer", getString(R.string.about_programmer_name), getString(R.string.about_programmer_website_link)));
        aboutItems.add(new AboutItem("info", "Publisher", getString(R.string.about_publisher_name), getString(R.string.about_publisher_website_link)));
        // The link is the email link resource followed directly by the app name resource, with no
        // separator added here.
        aboutItems.add(new AboutItem("email", "Support Email", getString(R.string.about_programmer_email), getString(R.string.about_programmer_email_link) + getString(R.string.app_name)));
        aboutItems.add(new AboutItem("rate", "Rate App 5 star", "Give 5 star rating on appstore", getString(R.string.about_rate_link)));
        aboutItems.add(new AboutItem("more", "More Apps", "Download more apps by Example Studio", getString(R.string.about_more_apps_link)));
        AboutRowAdapter aboutRowAdapter = new AboutRowAdapter(aboutItems, getApplicationContext());
        aboutListView.setAdapter(aboutRowAdapter);
        // position is used as an index into aboutItems, the same list given to the adapter, so the
        // rows must keep the order in which they were added.
        aboutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AboutItem aboutItem = aboutItems.get(position);
                // A link equal to FEEDBACK_LINK is treated as a marker: it opens this app's store
                // page instead of being parsed as a URI. The App Name and App Version rows have a
                // null link, so they fall through both branches.
                if (aboutItem.getLink() != null && aboutItem.getLink().equals("FEEDBACK_LINK")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                }
                else if (aboutItem.getLink() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(aboutItem.getLink()));
                    startActivity(intent);
                }
            }
        });
    }
}
