package com.telnono.okuloncesi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnono.okuloncesiogretmeni.R;

import base.BaseActivity;
import common.CategoryAdapter;
import common.CategoryItem;
import listeners.CategoryClickListener;
import navigation.ActivityNavigator;

import java.util.ArrayList;

/**
 * Lists the categories selected by ActivityNavigator.categoryType, which the caller sets before
 * opening this screen.
 */
public class Icindekiler extends BaseActivity {

    public ArrayList<CategoryItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icindekiler);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // For each type, icons and icerikler must have the same length. The loop below runs over
        // icons.length and indexes icerikler with the same i.
        String[] icerikler = new String[7];
        int[] icons = new int[7];

        switch (ActivityNavigator.categoryType) {
            case 0:
                icons = new int[]{
                        R.drawable.hayvanlar,
                        R.drawable.meyveler_sebzeler,
                        R.drawable.tasitlar,
                        R.drawable.nesneler,
                        R.drawable.renkler,
                        R.drawable.sekiller,
                        R.drawable.sayilar,
                };

                icerikler = new String[]{
                        getString(R.string.kategori1_1),
                        getString(R.string.kategori1_2),
                        getString(R.string.kategori1_3),
                        getString(R.string.kategori1_4),
                        getString(R.string.kategori1_5),
                        getString(R.string.kategori1_6),
                        getString(R.string.kategori1_7)
                };
                break;
            case 1:
                break;
            case 2:
                icons = new int[]{
                        R.drawable.hayvan_sesleri,
                        R.drawable.eslestirme_oyunu,
                        R.drawable.hafiza_oyunu,
                        R.drawable.resimdefteri
                };

                icerikler = new String[]{
                        getString(R.string.kategori3_1),
                        getString(R.string.kategori3_2),
                        getString(R.string.kategori3_3),
                        getString(R.string.kategori3_4),
                };
                break;
            default:
                break;
        }

        items = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            // Entries are numbered from 1. The first one reads "1 - " followed by the first title.
            items.add(new CategoryItem(icons[i], (i + 1) + " - " + icerikler[i]));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(linearLayoutManager);

        CategoryAdapter adapter = new CategoryAdapter(items, this, new CategoryClickListener(this));
        // Every row has the same size, so the list does not measure itself again when items
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back navigates to Anasayfa instead of only finishing this screen.
        ActivityNavigator.navigateTo(this, Anasayfa.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, Anasayfa.class);
                // CLEAR_TOP returns to an existing Anasayfa in the stack and closes the screens
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                // Every menu item is reported as handled, including ones this screen does nothing
                // with.
                return true;
        }
    }
}
