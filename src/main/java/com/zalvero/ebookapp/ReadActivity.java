/*
 * Displays a bundled PDF, remembers the reading position, lets the reader bookmark pages, and
 * shows banner and interstitial ads. onCreate finds the views and starts loading the document at
 * the page saved under lastVisiblePageNumber. It defers the banner until the container has been
 * laid out. loadComplete then fills the page spinner, and each onPageChanged saves the page, moves
 * the spinner and redraws the bookmark star. Bookmarks are a JSON list of page-number strings in
 * default SharedPreferences, under the same key BookmarksActivity reads, and every bookmark call
 * rereads that list instead of caching it.
 */
package com.zalvero.ebookapp;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvero.wajdanemuhabbat.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ReadActivity extends AppCompatActivity implements OnPageChangeListener,
        OnLoadCompleteListener, AdapterView.OnItemSelectedListener {

    /**
     * Static; onDestroy shuts it down and clears it, so each activity sets up its own interstitial
     * schedule in onCreate.
     */
    private static ScheduledExecutorService interstitialExecutor;
    private PDFView pdfView;
    private ConstraintLayout navigationBar;
    Spinner pageSpinner;
    /**
     * Holds the spinner entries "1" up to the page count, built in loadComplete. When an entry is
     * chosen, its text is parsed back into a page number.
     */
    String pageNumbers[];
    /**
     * Set in initViews and again by getLastPage. Every bookmark and save call needs it to be
     * non-null.
     */
    private SharedPreferences prefs;
    private FrameLayout bannerContainer;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    /**
     * Returns the banner size for the width in dp. If the container has not been laid out (width
     * 0), the screen width is used; for example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getBannerAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics =  new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;
        float adWidthPixels = bannerContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        // Asks for an anchored adaptive banner for the current orientation, at the width in dp
        // worked out above.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Unlike the version in BookmarksActivity, this returns null when nothing is stored, because
     * Gson returns null for null input. Every caller here checks for null.
     */
    private ArrayList<String> loadBookmarks() {
        Gson gson = new Gson();
        String json = prefs.getString(getString(R.string.bookmarks), null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    private void initViews() {
        pdfView = (PDFView) findViewById(R.id.pdfView);
        navigationBar = (ConstraintLayout) findViewById(R.id.navigationBar);
        prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
    }

    private void loadBannerAd() {
        // A new AdView is made on each call; removeAllViews ensures the container holds only this
        // one.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAd);
        // The size is read after the view is added. This method runs from a task posted in
        // onCreate, so the container's width is normally known by now.
        AdSize adSize = getBannerAdSize();
        bannerAd.setAdSize(adSize);

        AdRequest adRequest
                = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Retries after 30 seconds on the UI thread, because the view must be touched
                // there.
                bannerContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bannerAd.loadAd(new AdRequest.Builder().build());
                    }
                }, TimeUnit.SECONDS.toMillis(30));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Resources r = getResources();
                // The PDF view is lifted by the banner height plus 50 dp, and the navigation bar
                // by the banner height alone. Example: a 50 dp banner at density 2.75 gives 100
                // dp, or 275 px, for the PDF, and 50 dp, or 137 px after truncation, for the bar.
                float dpHeightPixels = adSize.getHeight() + 50;
                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeightPixels, r.getDisplayMetrics());

                // These casts assume each view's layout params carry margins. The bar's params are
                // ConstraintLayout params, which extend MarginLayoutParams.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
                mlp.bottomMargin = pixels;
                pdfView.setLayoutParams(mlp);

                dpHeightPixels = adSize.getHeight();
                pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeightPixels, r.getDisplayMetrics());

                mlp = (ConstraintLayout.LayoutParams) navigationBar.getLayoutParams();
                mlp.bottomMargin = pixels;
                navigationBar.setLayoutParams(mlp);
            }
        });
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {}

            @Override
            public void onAdClosed() {
                // After each dismissal, a fresh ad is requested so the next scheduled tick can
                // show it.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // A single scheduler thread fires the first tick after the initial delay, then once per
        // redisplay delay. Both delays are in seconds and come from string resources that must
        // parse as longs. Example: values of 30 and 60 give attempts at 30 s, 90 s, 150 s and so
        // on.
        interstitialExecutor = Executors.newSingleThreadScheduledExecutor();

        interstitialExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The ad is touched only on the UI thread. A tick that finds no loaded ad starts a
                // load instead of showing one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        else {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    }
                });
            }
        },
                Long.parseLong(getString(R.string.interstitialAdInitialDelayInSec)),
                Long.parseLong(getString(R.string.interstitialAdRedisplayDelayInSec)),
                TimeUnit.SECONDS);
    }

    private void setupPdfViewer() {
        // Opens the asset named by R.string.name at the saved page and passes the app_id string as
        // the document password. This activity receives the page-change and load-complete events.
        PDFView.Configurator configurator = pdfView.fromAsset(getString(R.string.name));
        configurator.defaultPage(getLastPage());
        configurator.d(true);
        configurator.c(true);
        configurator.k(false);
        configurator.i(true);
        configurator.b(false);
        configurator.j(true);
        configurator.password(getString(R.string.app_id));
        configurator.onPageChange(this);
        configurator.onLoad(this);
        configurator.load();
    }

    /**
     * Writes the whole list back as one JSON array under the bookmarks key; apply saves it
     * asynchronously.
     */
    private void saveBookmarks(ArrayList<String> bookmarks) {
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(bookmarks);
        editor.putString(getString(R.string.bookmarks), json);
        editor.apply();
    }

    private void updateBookmarkIcon() {
        // getCurrentPage is zero-based, so 1 is added to get the number stored in bookmarks; for
        // example, index 4 checks "5".
        final int pageNumber = pdfView.getCurrentPage() + 1;
        ImageButton bookmarkButton = (ImageButton) findViewById(R.id.bookmark);
        if (isBookmarked(pageNumber)) {
            bookmarkButton.setBackground(getResources().getDrawable(R.drawable.star_filled));
        }
        else {
            bookmarkButton.setBackground(getResources().getDrawable(R.drawable.star_hollow));
        }
    }

    /**
     * Duplicates are ignored, and storage is written only when the page is new. Page 12 is stored
     * as the string "12", the form BookmarksActivity parses.
     */
    public void addBookmark(int page) {
        ArrayList<String> bookmarksArray = loadBookmarks();
        if (bookmarksArray == null) {
            bookmarksArray = new ArrayList<String>();
        }
        String bookmark = Integer.toString(page);
        if (!bookmarksArray.contains(bookmark)) {
            bookmarksArray.add(bookmark);
            saveBookmarks(bookmarksArray);
        }
    }

    public Boolean isBookmarked(int page) {
        ArrayList<String> bookmarksArray = loadBookmarks();
        String bookmark = Integer.toString(page);

        // A missing list counts as not bookmarked.
        if (bookmarksArray != null && bookmarksArray.contains(bookmark)) {
            return true;
        }
        return false;
    }

    public String[] createPageNumbers(int totalPages) {
        // Example: 3 gives {"1","2","3"}, and 0 gives an empty array.
        String pages[] = new String[totalPages];
        for (int index = 0; index < pages.length; index++) {
            pages[index] = Integer.toString(index + 1);
        }
        return pages;
    }

    public int getLastPage() {
        // Sets prefs itself, so it works even before initViews has run. Returns 1 when no page has
        // been saved.
        prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        return prefs.getInt(getString(R.string.lastVisiblePageNumber), 1);
    }

    public void removeBookmark(int page) {
        ArrayList<String> bookmarksArray = loadBookmarks();
        // With no stored list there is nothing to remove, so storage is left untouched.
        if (bookmarksArray == null) {
            return;
        }
        String bookmark = Integer.toString(page);
        if (bookmarksArray.contains(bookmark)) {
            bookmarksArray.remove(bookmark);
            saveBookmarks(bookmarksArray);
        }
    }

    public void saveLastPage(int pageNumber) {
        // Relies on prefs having been set by initViews or getLastPage; apply writes the value
        // asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(getString(R.string.lastVisiblePageNumber), pageNumber);
        editor.apply();
    }

    public void bookmarkBtnClick(View view) {
        final int pageNumber = pdfView.getCurrentPage() + 1;
        ImageButton bookmarkButton = (ImageButton) findViewById(R.id.bookmark);
        bookmarkButton.setBackground(getResources().getDrawable(R.drawable.star_filled));
        String message;

        // Toggles based on the stored state: a bookmarked page is removed, and any other page is
        // added. updateBookmarkIcon then redraws the star from storage.
        if (isBookmarked(pageNumber)) {
            removeBookmark(pageNumber);
            message = "Current page removed from bookmarks";
        }
        else {
            addBookmark(pageNumber);
            message = "Current page added to bookmarks";
        }
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();

        updateBookmarkIcon();
    }

    public void nextBtnClick(View view) {
        if (pdfView.getCurrentPage() < pdfView.getPageCount()) {
            pdfView.jumpTo(pdfView.getCurrentPage() + 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_read);

        // The request configuration is applied before MobileAds.initialize and before any ad is
        // loaded below.
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.setTestDeviceIds(null);
        MobileAds.setRequestConfiguration(builder.build());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // initViews must run first, because setupPdfViewer needs pdfView and the page callbacks
        // save through prefs.
        initViews();
        setupPdfViewer();

        bannerContainer = (FrameLayout) findViewById(R.id.banner_ad_view_container);
        // Posting delays the banner until after the first layout pass, so getBannerAdSize can read
        // the container's real width.
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });

        // A schedule is started only when the static field holds none.
        if (interstitialExecutor == null) {
            loadInterstitialAd();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The page is saved exactly as the viewer reports it. The spinner entry whose text equals
        // that number is then selected.
        saveLastPage(page);
        // pageSpinner stays null until loadComplete() has run.
        if (pageSpinner != null) {
            pageSpinner.setSelection(
                    ((ArrayAdapter) pageSpinner.getAdapter()).
                            getPosition(Integer.toString(page)));
        }
        updateBookmarkIcon();
    }

    @Override
    public void loadComplete(int nbPages) {
        pageNumbers = createPageNumbers(nbPages);
        pageSpinner = (Spinner) findViewById(R.id.page_dropdown);

        pageSpinner.setOnItemSelectedListener(this);

        ArrayAdapter aa = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, pageNumbers);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        pageSpinner.setAdapter(aa);
        // The spinner starts on the entry whose text matches the saved page number.
        pageSpinner.setSelection(
                ((ArrayAdapter) pageSpinner.getAdapter()).
                        getPosition(Integer.toString(getLastPage())));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every entry's text comes from createPageNumbers, so parseInt gets a decimal string here.
        int selectedPageNumber = Integer.parseInt(parent.getItemAtPosition(position).toString());
        pdfView.jumpTo(selectedPageNumber);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    public void onPause() {
        // The banner is created by a posted task, so it may not exist yet if the activity pauses
        // or resumes early. It is paused before the activity's own pause handling and resumed
        // after.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (interstitialExecutor != null) {
            // shutdownNow cancels the repeating tick, so no further show attempts run for this
            // activity.
            interstitialExecutor.shutdownNow();
            interstitialExecutor = null;
        }
        super.onDestroy();
    }

    public void prevBtnClick(View view) {
        // On the first page, index 0, the button does nothing.
        if (pdfView.getCurrentPage() >= 1) {
            pdfView.jumpTo(pdfView.getCurrentPage());
        }
    }
}
