package com.telnono.okuloncesi.kategori_3_eglence_zamani;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.telnono.okuloncesi.Anasayfa;
import com.telnono.okuloncesi.Icindekiler;
import com.telnono.okuloncesiogretmeni.R;

import app.preschool.media.ImageCatalog;

import com.bumptech.glide.Glide;

import navigation.ActivityNavigator;

import sound.SoundPlayer;

import tasks.RefreshTask;

import helpers.RevealLeftTask;
import helpers.RevealRightTask;

import base.BaseActivity;

import java.util.Random;

public class EslestirmeOyunu extends BaseActivity implements View.OnClickListener {


    public ImageView cardImage1, cardImage2, cardImage3, cardImage4, cardImage5, cardImage6, cardImage7, cardImage8;
    public static final int EMPTY_STATE = 0;

    public final int[]
            cardPictures = new int[4],  // kartlardaki resimleri tutacak dizi oluşturuldu
            leftOrderCards = new int[4],    // kartların ekranda sırasını tutacak dizi oluşturuldu
            rightOrderCards = new int[4];   // kartların ekranda sırasını tutacak dizi oluşturuldu
    /**
     * soru1 and soru2 start at different values so they never count as a match before both sides
     * have a card chosen. cevap1 and cevap2 hold the chosen position 1–4, and EMPTY_STATE means
     * that side has no choice yet.
     */
    public int counter = 0,
            soru1 = -1,   // başlangıçta birbirine eşit olmamaları için farklı değerler verildi.
            soru2 = -2,
            cevap1 = EMPTY_STATE,   // resim yok anlamında olan EMPTY_STATE ile girilmiştir.
            cevap2 = EMPTY_STATE;
    public MediaPlayer mediaPlayer;
    public Handler handler;
    public boolean isFirst = true;

    /**  Kartlara tıklandığında */
    @Override
    public void onClick(View v) {
        // Cards 1–4 set the left choice and cards 5–8 the right one; other ids are ignored.
        switch (v.getId()) {
            case R.id.image1 : {
                // A left and a right card match when leftOrderCards and rightOrderCards hold the
                // same slot 0–3, since both then show drawableIds[cardPictures[slot]] in
                // loadImages. The ids compared are drawableIds of the slot itself, and they are
                // equal exactly when the slots are equal.
                soru1 = ImageCatalog.drawableIds[leftOrderCards[0]];
                cevap1 = 1;
                checkCard1(cardImage1);
                break;
            }

            case R.id.image2 : {
                soru1 = ImageCatalog.drawableIds[leftOrderCards[1]];
                cevap1 = 2;
                checkCard1(cardImage2);
                break;
            }

            case R.id.image3 : {
                soru1 = ImageCatalog.drawableIds[leftOrderCards[2]];
                cevap1 = 3;
                checkCard1(cardImage3);
                break;
            }

            case R.id.image4 : {
                soru1 = ImageCatalog.drawableIds[leftOrderCards[3]];
                cevap1 = 4;
                checkCard1(cardImage4);
                break;
            }

            case R.id.image5 : {
                soru2 = ImageCatalog.drawableIds[rightOrderCards[0]];
                cevap2 = 1;
                checkCard2(cardImage5);
                break;
            }

            case R.id.image6 : {
                soru2 = ImageCatalog.drawableIds[rightOrderCards[1]];
                cevap2 = 2;
                checkCard2(cardImage6);
                break;
            }

            case R.id.image7 : {
                soru2 = ImageCatalog.drawableIds[rightOrderCards[2]];
                cevap2 = 3;
                checkCard2(cardImage7);
                break;
            }

            case R.id.image8 : {
                soru2 = ImageCatalog.drawableIds[rightOrderCards[3]];
                cevap2 = 4;
                checkCard2(cardImage8);
                break;
            }
        }
    }

    // ilk dört karta (sol taraf) tıklamayla ilgili işlemleri yapıyoruz.
    public final void checkCard1(ImageView img) {

        // karşı taraftan henüz kart seçilmediyse
        if (cevap2 == EMPTY_STATE) {
            // With nothing chosen on the right yet, only this left card stays highlighted and any
            // earlier left highlight is cleared.
            cardImage1.setBackgroundColor(Color.WHITE);
            cardImage2.setBackgroundColor(Color.WHITE);
            cardImage3.setBackgroundColor(Color.WHITE);
            cardImage4.setBackgroundColor(Color.WHITE);
            img.setBackgroundColor(Color.GREEN);
        } else if (soru1 != soru2) {
            // yanlış değerler seçilmiş demektir
            // yanlış ses çalınıyor
            SoundPlayer.play(this,R.raw.yanlis);
            // ekran resetlenecek
            resetAll();
            // cevaplar tekrar eski durumlarına çekiliyor.
            cevap2 = cevap1 = EMPTY_STATE;
            // After a mismatch both sides go back to no choice, and the -1 and -2 values make the
            // match check below fail for this click.
            soru1 = -1;
            soru2 = -2;
        }

        // Reached after either branch above; it is true only when both sides are chosen and their
        // slots match.
        if (soru1 == soru2) {
            // doğru seçim yapılmış demektir.
            SoundPlayer.play(this,R.raw.dogru_);
            img.setBackgroundColor(Color.GREEN);
            // diğer butonlar kapatılıyor
            setAllEnabled(false);
            RevealLeftTask revealLeftTask = new RevealLeftTask(this, img);
            // kısa bir süre bekletilip yeni kartlar ekranda açılıyor.
            handler.postDelayed(revealLeftTask, 1500);
        }
    }

    // son dört karta (sağ taraf) tıklamayla ilgili işlemleri yapıyoruz.
    public final void checkCard2(ImageView img) {

        // karşı taraftan henüz kart seçilmediyse
        if (cevap1 == EMPTY_STATE) {
            // Mirror of checkCard1 for the right-hand cards.
            cardImage5.setBackgroundColor(Color.WHITE);
            cardImage6.setBackgroundColor(Color.WHITE);
            cardImage7.setBackgroundColor(Color.WHITE);
            cardImage8.setBackgroundColor(Color.WHITE);
            img.setBackgroundColor(Color.GREEN);
        } else if (soru1 != soru2) {
            // yanlış değerler seçilmiş demektir
            // yanlış ses çalınıyor
            SoundPlayer.play(this,R.raw.yanlis);
            // ekran resetlenecek
            resetAll();
            // cevaplar tekrar eski durumlarına çekiliyor.
            cevap2 = cevap1 = EMPTY_STATE;
            soru1 = -1;
            soru2 = -2;
        }

        if (soru1 == soru2) {
            // doğru seçim yapılmış demektir.
            SoundPlayer.play(this,R.raw.dogru_);
            img.setBackgroundColor(Color.GREEN);
            // diğer butonlar kapatılıyor
            setAllEnabled(false);
            RevealRightTask revealRightTask = new RevealRightTask(this, img);
            // kısa bir süre bekletilip yeni kartlar ekranda açılıyor.
            handler.postDelayed(revealRightTask, 1500);
        }
    }

    // kartlardaki resimleri yeniden yüklüyoruz.
    public final void loadImages() {
        // önceden hazırladığımız resimlerin id'leri alınıyor.
        ImageCatalog.drawableIds = new int[] {
            R.drawable.resim1, R.drawable.resim2, R.drawable.resim3, R.drawable.resim4, R.drawable.resim5,
            R.drawable.resim6, R.drawable.resim7, R.drawable.resim8, R.drawable.resim9, R.drawable.resim10,
            R.drawable.resim11, R.drawable.resim12, R.drawable.resim13, R.drawable.resim14
        };
        // ekranda gösterilecek resimler için bu ID'ler kullanılıyor.
        // kartların resimleri yeniden yükleniyor.
        Glide.with(this).load(ImageCatalog.drawableIds[cardPictures[leftOrderCards[0]]]).into(cardImage1);
        // Each card shows drawableIds[cardPictures[order[k]]]; the indexes come from shuffleCards.
        Glide.with(this).load(ImageCatalog.drawableIds[cardPictures[leftOrderCards[1]]]).into(cardImage2);
        Glide.with(this).load(ImageCatalog.drawableIds[cardPictures[leftOrderCards[2]]]).into(cardImage3);
        Glide.with(this).load(ImageCatalog.drawableIds[cardPictures[leftOrderCards[3]]]).into(cardImage4);
        Glide.with(this).load(ImageCatalog.drawableIds[cardPictures[rightOrderCards[0]]]).into(cardImage5);
        Glide.with(this).load(ImageCatalog.drawableIds[cardPictures[rightOrderCards[1]]]).into(cardImage6);
        Glide.with(this).load(ImageCatalog.drawableIds[cardPictures[rightOrderCards[2]]]).into(cardImage7);
        Glide.with(this).load(ImageCatalog.drawableIds[cardPictures[rightOrderCards[3]]]).into(cardImage8);
    }

    // kartları karıştırıyoruz.
    public final void shuffleCards() {
        // soru için karıştırıyoruz
        // resimlerin id'lerinin tutulduğu değerlerin hepsini -1 yapıyoruz.
        // bu daha sonra seçilen resmin daha önce seçilip seçilmediğini anlamamıza yarıyacak.
        for (int i = 0; i < 4; i++) {
            // -1 marks an empty slot; 0 cannot serve for this because it is a valid picture index
            // and slot number.
            cardPictures[i] = -1;
            leftOrderCards[i] = -1;
            rightOrderCards[i] = -1;
        }

        // kartlarda gösterilecek resimleri seçiyoruz.
        boolean findFlag = false; // şu anki seçilen sayının daha önce seçilip seçilmediği
        int i = 0, randomValue;

        // Draws until four distinct picture indexes from 0–13 are found, one per entry of
        // drawableIds. The bound must stay at least 4, or the loop never ends, and no larger than
        // the length of drawableIds.
        do {
            // daha önce bulunmamış sayınının bulunmasını istiyoruz
            findFlag = false;
            // 0 ile 13 arasında rastgele bir sayı üretiyoruz
            randomValue = new Random().nextInt(14);

            // sayı daha önce seçilmiş mi diye bakıyoruz
            for (int j = 0; j < 4; j++) {
                if (randomValue == cardPictures[j]) {
                    findFlag = true;
                }
            }

            // sayı daha önce seçilmemiş ise
            if (!findFlag) {
                cardPictures[i] = randomValue;
                i++;
            }
        } while (i != 4);

        // soruları karıştırıyoruz.
        i = 0;

        // Builds a random order of 0–3 by drawing again on duplicates; the last slot takes 4 draws
        // on average, about 8.3 for the whole array.
        do {
            // daha önce bulunmamış sayınının bulunmasını istiyoruz
            findFlag = false;
            // 0 ile 3 arasında rastgele bir sayı üretiyoruz
            randomValue = new Random().nextInt(4);

            // sayı daha önce seçilmiş mi diye bakıyoruz
            for (int j = 0; j < 4; j++) {
                if (randomValue == leftOrderCards[j]) {
                    findFlag = true;
                }
            }

            // sayı daha önce seçilmemiş ise
            if (!findFlag) {
                leftOrderCards[i] = randomValue;
                i++;
            }
        } while (i != 4);

        // cevapları karıştırıyoruz
        i = 0;

        // Drawn independently of the left order, so a pair usually sits at different positions on
        // the two sides.
        do {
            // daha önce bulunmamış sayınının bulunmasını istiyoruz
            findFlag = false;
            // 0 ile 3 arasında rastgele bir sayı üretiyoruz
            randomValue = new Random().nextInt(4);

            // sayı daha önce seçilmiş mi diye bakıyoruz
            for (int j = 0; j < 4; j++) {
                if (randomValue == rightOrderCards[j]) {
                    findFlag = true;
                }
            }

            // sayı daha önce seçilmemiş ise
            if (!findFlag) {
                rightOrderCards[i] = randomValue;
                i++;
            }
        } while (i != 4);
    }


    // menü kaynağını yüklüyoruz
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_other, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Üstte kendi iconlarımızı oluşturduğumuz için onclick olaylarına tıklanılması durumunda nereye yönleneceği belirleniyor.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {

            case R.id.anasayfa:
                Intent intent = new Intent(this, Anasayfa.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing Anasayfa from
                // the back stack instead of stacking a new one on them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case android.R.id.home:
                ActivityNavigator.navigateTo(this, Icindekiler.class);
                break;

        }
        // Every item counts as handled, including ones not listed.
        return true;
    }


    // geri tuşuna basılması durumunda nereye yönleneceği belirleniyor.
    @Override
    public void onBackPressed() {
        // Opens Icindekiler, then the default handling finishes this activity.
        ActivityNavigator.navigateTo(this, Icindekiler.class);
        super.onBackPressed();
    }

    // Aktivite duraklatıldığında sesleri durdurup müziği bırakıyoruz.
    @Override
    public void onPause() {
        super.onPause();
        SoundPlayer.stop();
        // The player is released here and recreated only in onStart, and only when the music
        // setting is on.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // kullanıcın seçim yapıp yapmaması ne olursa olsun
        // kullanıcı yeni bir seçim yapacaktır. Bu yüzden başta resetlemeliyiz.
        postRefresh();
    }

    // ayarlara göre arka plan müziğini başlatıyoruz.
    @Override
    public void onStart() {
        super.onStart();
        // arka plan müziği açmak için
        SharedPreferences prefs = getSharedPreferences("xmlFile", MODE_PRIVATE);
        // "switch" in "xmlFile" defaults to true, so music plays unless it was turned off.
        boolean isMusic = prefs.getBoolean("switch", true);
        // Arka plan müziğinin seçilmesi durumunda aktivite ilk açıldığında
        // Arka plan müziğini oluşturma
        if (isMusic) {
            mediaPlayer = MediaPlayer.create(this, R.raw.fon_muzigi);
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0.15f,0.15f);
            mediaPlayer.start();
        }

        // A new Handler is made on every onStart on the main thread, so refresh and reveal tasks
        // posted to it run on the UI thread.
        handler = new Handler();
    }

    // kartları yenileyecek görevi zamanlıyoruz.
    // ilk seferde beklemeden, sonrakilerde kısa bir gecikmeyle çalışıyor.
    public final void postRefresh() {

        // handler is created in onStart, which always runs before onResume, so it is set here.
        RefreshTask refreshTask = new RefreshTask(this);
        if (isFirst) {
            handler.postDelayed(refreshTask, 0);
            isFirst = false;
        } else {
            handler.postDelayed(refreshTask, 500);
        }
    }

    // Kartların hepsinin arka planını beyaza döndürüyoruz.
    public final void resetAll() {
        cardImage1.setBackgroundColor(Color.WHITE);
        cardImage2.setBackgroundColor(Color.WHITE);
        cardImage3.setBackgroundColor(Color.WHITE);
        cardImage4.setBackgroundColor(Color.WHITE);
        cardImage5.setBackgroundColor(Color.WHITE);
        cardImage6.setBackgroundColor(Color.WHITE);
        cardImage7.setBackgroundColor(Color.WHITE);
        cardImage8.setBackgroundColor(Color.WHITE);
    }

    // kartların hepsini etkinleştiriyor ya da kapatıyoruz
    public final void setAllEnabled(Boolean isEnabled) {
        cardImage1.setEnabled(isEnabled);
        cardImage2.setEnabled(isEnabled);
        cardImage3.setEnabled(isEnabled);
        cardImage4.setEnabled(isEnabled);
        cardImage5.setEnabled(isEnabled);
        cardImage6.setEnabled(isEnabled);
        cardImage7.setEnabled(isEnabled);
        cardImage8.setEnabled(isEnabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.eslestirme_oyunu);

        // The action bar may be absent; the up arrow is set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }


        cardImage1 = findViewById(R.id.image1);
        cardImage2 = findViewById(R.id.image2);
        cardImage3 = findViewById(R.id.image3);
        cardImage4 = findViewById(R.id.image4);
        cardImage5 = findViewById(R.id.image5);
        cardImage6 = findViewById(R.id.image6);
        cardImage7 = findViewById(R.id.image7);
        cardImage8 = findViewById(R.id.image8);

        // All eight cards share this activity as listener; onClick tells them apart by view id.
        cardImage1.setOnClickListener(this);
        cardImage2.setOnClickListener(this);
        cardImage3.setOnClickListener(this);
        cardImage4.setOnClickListener(this);
        cardImage5.setOnClickListener(this);
        cardImage6.setOnClickListener(this);
        cardImage7.setOnClickListener(this);
        cardImage8.setOnClickListener(this);
    }
}
