/*
 * Shows a swipeable full-screen gallery of image URLs and opens it on a chosen one. start packs
 * the list and the selected URL into the launching intent. onCreate sets the layout, then
 * readIntent unpacks them and setupViewPager hands the list to a StringPagerAdapter and moves to
 * the selected URL's page. readIntent must run first, because the pager reads the imageUrls and
 * imageUrl fields that it fills.
 */
package com.renbevia.autopartsz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.StringPagerAdapter;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.widget.ExtendedViewPager;

import java.util.ArrayList;

public class FullImageActivity extends AppCompatActivity {

    private ArrayList<String> imageUrls;
    private ExtendedViewPager viewPager;
    private StringPagerAdapter adapter;
    private String imageUrl = "";

    public static void start(Activity activity, ArrayList<String> imageUrls, String imageUrl) {
        Intent intent = new Intent(activity, FullImageActivity.class);
        intent.putExtra("ext_image_urls", imageUrls);
        intent.putExtra("ext_image_url", imageUrl);
        activity.startActivity(intent);
    }

    private void readIntent() {
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra("ext_image_urls");
        imageUrl = intent.getStringExtra("ext_image_url");
        // When no list was passed, a one-item list of the single URL is built so the pager still
        // has a page to show.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            imageUrls.add(imageUrl);
        }
        AppUtils.logDebug("FullImageActivity", "imageUrl " + imageUrl + " " + imageUrls.size());
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.afi_EVP);
        adapter = new StringPagerAdapter(imageUrls);
        viewPager.setAdapter(adapter);
        int index = imageUrls.indexOf(imageUrl);
        // indexOf gives -1 when the URL is not in the list, so both that case and 0 leave the
        // pager on its first page. For index 2 the pager jumps straight to the third page, with no
        // scroll animation because of false.
        if (index > 0) {
            viewPager.setCurrentItem(index, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        readIntent();
        setupViewPager();
    }
}
