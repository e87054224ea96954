/*
 * Fills the launcher list from the adapter, and on a tap opens that row's screen through
 * ActivityLauncher.launchNamed with the row's name and label.
 */
package com.mivorio.dev545020.app505709;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The launcher: lists the app's screens and opens the tapped one.
 */
public class Activity000 extends ScreenActivity implements AdapterView.OnItemClickListener {

    private ListItemBackgroundAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_000);
        adapter = new ListItemBackgroundAdapter(this);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setupScreen();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes both names and labels, so the two arrays must keep the same
        // length and order.
        ActivityLauncher.launchNamed(this, adapter.names[position], adapter.labels[position]);
    }
}
