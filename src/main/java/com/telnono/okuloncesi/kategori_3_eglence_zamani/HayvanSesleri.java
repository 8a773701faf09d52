/*
 * Shows 26 drawable images in a scrollable two-column grid, each wrapped in a CategoryItem and
 * bound through ItemAdapter, with taps routed to an ItemClickListener built for this activity.
 * Back and the action-bar up arrow both go to Icindekiler through ActivityNavigator. The anasayfa
 * menu item starts Anasayfa with FLAG_ACTIVITY_CLEAR_TOP, and SoundPlayer.stop() runs whenever the
 * activity pauses.
 */
package com.telnono.okuloncesi.kategori_3_eglence_zamani;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnono.okuloncesi.Anasayfa;
import com.telnono.okuloncesi.Icindekiler;
import com.telnono.okuloncesiogretmeni.R;

import navigation.ActivityNavigator;

import base.BaseActivity;
import common.ItemAdapter;
import common.CategoryItem;

import listeners.ItemClickListener;

import sound.SoundPlayer;

import java.util.ArrayList;

public class HayvanSesleri extends BaseActivity {

    /**
     * Filled once in onCreate, in the same order as the photos array, and handed to the adapter as
     * this same list object.
     */
    public ArrayList<CategoryItem> items;
    public static final int defaultIndex = 0;

    @Override
    public void onBackPressed() {
        // Opens the contents screen first, then lets the superclass run its own back handling.
        ActivityNavigator.navigateTo(this, Icindekiler.class);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hayvan_sesleri);
        // getSupportActionBar() returns null when the theme has no action bar, so the up-button
        // setup is skipped rather than throwing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        int[] photos = {
                R.drawable.ari,
                R.drawable.aslan,
                R.drawable.at,
                R.drawable.ayi,
                R.drawable.baykus,
                R.drawable.deve,
                R.drawable.domuz,
                R.drawable.esek,
                R.drawable.fil,
                R.drawable.fok,
                R.drawable.hindi,
                R.drawable.horoz,
                R.drawable.inek,
                R.drawable.karga,
                R.drawable.keci,
                R.drawable.kedi,
                R.drawable.kopek,
                R.drawable.koyun,
                R.drawable.kurbaga,
                R.drawable.kurt,
                R.drawable.maymun,
                R.drawable.ordek,
                R.drawable.serce,
                R.drawable.tavuk,
                R.drawable.yarasa,
                R.drawable.yunus
        };
        items = new ArrayList<>();
        // The bound 26 must equal photos.length. A shorter array throws
        // ArrayIndexOutOfBoundsException, and a longer one leaves its extra images out of the
        // grid.
        for (int i = 0; i < 26; ++i) {
            items.add(new CategoryItem(photos[i], ""));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.scrollToPosition(defaultIndex);
        recyclerView.setLayoutManager(gridLayoutManager);
        ItemAdapter itemAdapter;
        itemAdapter = new ItemAdapter(items, this, new ItemClickListener(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_other, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityNavigator.navigateTo(this, Icindekiler.class);
                break;
            case R.id.anasayfa:
                Intent intent = new Intent(this, Anasayfa.class);
                // With CLEAR_TOP, if Anasayfa is already in the task, the activities above it
                // (this one included) are removed instead of a new copy being stacked on top.
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Returns true for every item, unhandled ids included, so the selection counts as consumed
        // and super.onOptionsItemSelected is never called.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after super.onPause() on every pause, including when another activity covers this
        // one.
        SoundPlayer.stop();
    }
}
