/*
 * Collects a part or tire search query and returns it to the caller as an activity result. It also
 * keeps a list of recent queries in PreferenceStore as a JSON array. start launches the screen for
 * a result with a scale-up animation from the tapped view. A query comes either from the search
 * field through SearchEditorActionListener or from a tapped history row through onResult. Both
 * routes go through finishWithQuery, which moves the query to the front of the history and returns
 * it under ext_search_query.
 */
package com.renbevia.autopartsz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.HistoryAdapter;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;

public class SearchByPartsTiresActivity extends AppCompatActivity implements ResultListener {

    /**
     * Package-visible so SearchEditorActionListener can read the typed text.
     */
    EditText searchEdit;
    private ArrayList<String> searchHistory;
    private HistoryAdapter historyAdapter;

    private LinearLayoutManager layoutManager;
    private RecyclerView historyList;
    private ImageView backButton;

    /**
     * Null and empty queries are not stored. Otherwise remove drops any earlier copy, so entries
     * stay unique, and the query goes to index 0. For example, history [a, b, c] with query b
     * becomes [b, a, c].
     */
    private void saveHistory(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                searchHistory.remove(data);
                searchHistory.add(0, data);
                JSONArray jsonArray = new JSONArray();
                // At most 15 entries are kept
                for (String str : searchHistory) {
                    jsonArray.put(str);
                    // At most 15 entries are written. When the list in memory has 16, the oldest
                    // (last) one is left out of the stored JSON.
                    if (jsonArray.length() == 15) {
                        break;
                    }
                }
                AppUtils.logDebug("SearchByPartsTiresActivity", "saveHistoryData " + jsonArray.toString());
                PreferenceStore.putString("pref_part_tire_search_history", jsonArray.toString());
            }
        } catch (Exception e) {
            AppUtils.logError("SearchByPartsTiresActivity", e);
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.asbpt_back_IV);
        searchEdit = findViewById(R.id.asbpt_search_ET);

        historyList = findViewById(R.id.asbpt_history_RV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyAdapter = new HistoryAdapter(this, this);

        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);
        // historyAdapter was created just above, and it must exist before this call because
        // loadHistory fills it.
        loadHistory();

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        backButton.setOnClickListener(new SearchBackClickListener(this));
    }

    /**
     * Rebuilds searchHistory from the stored JSON text.
     */
    private void loadHistory() {
        searchHistory = new ArrayList<>();
        try {
            String data = PreferenceStore.getString("pref_part_tire_search_history", "");
            AppUtils.logDebug("SearchByPartsTiresActivity", "setHistoryData " + data);
            JSONArray jsonArray = new JSONArray(data);
            AppUtils.logDebug("SearchByPartsTiresActivity", "setHistoryData " + jsonArray.length() + "  " + jsonArray.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                String str = jsonArray.getString(i);
                // Empty entries are skipped, so the cap of 15 counts only the entries that are
                // kept.
                if (!TextUtils.isEmpty(str)) {
                    searchHistory.add(str);
                }
                if (searchHistory.size() == 15) {
                    break;
                }
            }
        } catch (Exception ex) {
            AppUtils.logError("SearchByPartsTiresActivity", ex);
            searchHistory.clear();
        }
        historyAdapter.addItems(searchHistory);
    }

    /**
     * Protected, which also gives SearchEditorActionListener package access to it. Back calls it
     * with null: saveHistory ignores that, and the screen finishes with RESULT_CANCELED and no
     * data.
     */
    protected void finishWithQuery(String query) {
        saveHistory(query);
        if (TextUtils.isEmpty(query)) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("ext_search_query", query);
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always ends the screen through finishWithQuery with a cancelled result, rather than
        // using the default back handling.
        finishWithQuery(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_parts_tires);
        initViews();
    }

    @Override
    public void onResult(int requestCode, Object data) {
        if ((data instanceof String)) {
            String value = (String) data;
            if (!TextUtils.isEmpty(value)) {
                finishWithQuery(value);
            }
        }
    }

    public static void start(Activity activity, View view, int requestCode) {
        // The scale-up starts at the centre of the view, with a starting rectangle the size of the
        // view. For a 200x80 view the animation starts at (100, 40) relative to the view, with a
        // 200x80 starting size.
        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, view.getWidth(), view.getHeight());
        androidx.core.app.ActivityCompat.startActivityForResult(activity, new Intent(activity, SearchByPartsTiresActivity.class), requestCode, options.toBundle());
    }
}
