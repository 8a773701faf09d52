package com.telnono.okuloncesi.kategori_2_bul_bakalim;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.telnono.okuloncesi.Anasayfa;
import com.telnono.okuloncesi.kategori_1_once_ogren.KonuTesti;

import java.util.Random;

import navigation.ActivityNavigator;

/**
 * The find-it game: the quiz's rounds (hear a name, find its picture among four) over a learning
 * category drawn at random. At its end the result goes to TestSonu.
 */
public class BulBakalim extends KonuTesti {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityNavigator.selectedCategory = 1 + new Random().nextInt(7);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void sonuclar() {
        ActivityNavigator.score = sonuc;
        ActivityNavigator.gameType = 1;
        startActivity(new Intent(this, TestSonu.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.navigateTo(this, Anasayfa.class);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
