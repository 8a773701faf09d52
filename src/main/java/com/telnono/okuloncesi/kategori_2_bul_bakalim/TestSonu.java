/*
 * Builds its text from static fields of ActivityNavigator that the finishing game sets before
 * starting it, so the intent carries nothing; the button and the back key both lead to Anasayfa.
 */
package com.telnono.okuloncesi.kategori_2_bul_bakalim;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telnono.okuloncesi.Anasayfa;
import com.telnono.okuloncesiogretmeni.R;

import base.BaseActivity;
import navigation.ActivityNavigator;

/** The result of the game that opened it: right answers of the find-it game, or the memory game's moves. */
public class TestSonu extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_sonu);
        TextView result = findViewById(R.id.tv_sonuc);
        // A gameType of 2 shows totalCards and score as moves; any other value, such as the 1 that
        // BulBakalim sets, shows score as right answers.
        if (ActivityNavigator.gameType == 2) {
            result.setText(getString(R.string.sonuc_hamle, ActivityNavigator.totalCards, ActivityNavigator.score));
        } else {
            result.setText(getString(R.string.sonuc_dogru, ActivityNavigator.score));
        }
        findViewById(R.id.btn_tamam).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the activities above an existing Anasayfa in the task, so the game and
        // this screen do not stay behind it.
        startActivity(new Intent(this, Anasayfa.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
