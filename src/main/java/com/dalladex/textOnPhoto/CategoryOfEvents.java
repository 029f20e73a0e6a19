/*
 * Shows the quotes of one category as a list and returns the tapped one to the caller. The
 * category index from the intent picks an entry of the quote_categories typed array. That entry is
 * the id of the string array whose items fill the list.
 */
package com.dalladex.textOnPhoto;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the quotes of one category: extra "Quotes" is the title, "findIndex" (0..9) the category.
 * A tapped quote goes back in "categoryData" with RESULT_OK.
 */
public class CategoryOfEvents extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_of_events);
        TextView title = (TextView) findViewById(R.id.category_title);
        title.setText(getIntent().getStringExtra("Quotes"));

        // Each entry of quote_categories is a string-array resource id. The id is read before
        // recycle(), because the TypedArray must not be used afterwards.
        TypedArray categories = getResources().obtainTypedArray(R.array.quote_categories);
        // A missing findIndex extra falls back to 0, the first category.
        int arrayId = categories.getResourceId(getIntent().getIntExtra("findIndex", 0), 0);
        categories.recycle();
        final String[] quotes = getResources().getStringArray(arrayId);

        ListView quoteList = (ListView) findViewById(R.id.quote_list);
        // Each row shows one quote in the platform's single-line list layout.
        quoteList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, quotes));
        quoteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes the same array the adapter shows, so the returned string is
                // exactly the tapped row.
                data.putExtra("categoryData", quotes[position]);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
