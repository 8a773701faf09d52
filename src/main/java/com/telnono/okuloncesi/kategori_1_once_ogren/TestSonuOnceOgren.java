package com.telnono.okuloncesi.kategori_1_once_ogren;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telnono.okuloncesi.Icindekiler;
import com.telnono.okuloncesiogretmeni.R;

import base.BaseActivity;
import navigation.ActivityNavigator;

/** The quiz's score. Going on leads to the contents in a new task, so the finished quiz can't be resumed. */
public class TestSonuOnceOgren extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_sonu);
        TextView result = findViewById(R.id.tv_sonuc);
        result.setText(getString(R.string.sonuc_dogru, ActivityNavigator.finalScore));
        findViewById(R.id.btn_tamam).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Icindekiler.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
