/*
 * Lists saved bookmarks as Page N in ascending page order. On a tap, it stores that page as the
 * last visible page and opens ReadActivity, which starts reading from the stored page. The list is
 * rebuilt in onStart from the JSON string list in default SharedPreferences, so it reflects
 * bookmarks changed while another screen was in front.
 */
package com.zalvero.ebookapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvero.wajdanemuhabbat.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class BookmarksActivity extends AppCompatActivity {
    /**
     * Returns an empty list when no bookmarks key exists; otherwise Gson decodes the stored JSON
     * array of strings.
     */
    private ArrayList<String> loadBookmarks() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                this.getApplicationContext());
        Gson gson = new Gson();
        String json = prefs.getString(getString(R.string.bookmarks), null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        if (json == null) {
            return new ArrayList<String>();
        } else {
            return gson.fromJson(json, type);
        }
    }

    private void saveLastPage(int pageNumber) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(getString(R.string.lastVisiblePageNumber), pageNumber);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ArrayList<String> bookmarksArrayList = loadBookmarks();
        String bookmarks[] = bookmarksArrayList.toArray(new String[0]);
        // Entries are compared as integers, not as text. For example, 2, 10, 9 sorts to 2, 9, 10,
        // whereas string order would give 10, 2, 9. Any entry that is not a decimal integer makes
        // Integer.valueOf throw.
        Arrays.sort(bookmarks, new Comparator<String>() {
            @Override
            public int compare(final String object1, final String object2) {
                Integer obj1 = Integer.valueOf(object1);
                Integer obj2 = Integer.valueOf(object2);
                return obj1.compareTo(obj2);
            }
        });
        for (int i = 0; i < bookmarks.length; i++) {
            // The prefix is exactly five characters long, and the click handler strips exactly
            // that many again.
            bookmarks[i] = "Page " + bookmarks[i];
        }
        ListView listView = (ListView) findViewById(R.id.listView);
        ArrayAdapter<String> itemsAdapter =
                new ArrayAdapter<String>(this, android.R.layout
                        .simple_list_item_1, android.R.id.text1, bookmarks);
        listView.setAdapter(itemsAdapter);
        // When there are no bookmarks, the empty array leaves the list blank, so the empty view is
        // shown instead.
        listView.setEmptyView(findViewById(R.id.empty_text_view));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // substring(5) removes the word Page and its trailing space, so Page 12 becomes
                // 12, which is then parsed back to an int.
                String bookmark = itemsAdapter.getItem(position).substring(5);
                saveLastPage(Integer.parseInt(bookmark));
                Intent newActivity = new Intent(getApplicationContext(), ReadActivity.class);
                startActivity(newActivity);
            }
        });
    }
}
