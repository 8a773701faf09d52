/*
 * Runs a four-choice quiz on the category chosen in ActivityNavigator: a sound names one item and
 * the child taps its picture. Rounds are scheduled through sonrakiSoru, which posts a
 * NextRoundTask after timerDelay milliseconds. secenekleriSec picks four distinct catalog indices,
 * soruRastgele chooses the correct one among them and plays its sound, and soru shows the pictures
 * and enables the options. A tap is scored by dogruBilindi or yanlisBilindi, and kontrol then
 * either schedules another round or, at the category's answer limit, stores the score and opens
 * the results screen. The fields sorulan, sayi and flag carry round state across these calls and
 * across onPause and onRestart.
 */
package com.telnono.okuloncesi.kategori_1_once_ogren;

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
import android.widget.TextView;

import com.telnono.okuloncesi.Anasayfa;
import com.telnono.okuloncesiogretmeni.R;

import app.preschool.media.ImageCatalog;

import com.bumptech.glide.Glide;

import navigation.ActivityNavigator;

import sound.SoundPlayer;

import tasks.NextRoundTask;

import base.BaseActivity;

import java.util.Random;

public class KonuTesti extends BaseActivity implements View.OnClickListener {

    public TextView tvQuiz;
    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public ImageView imageView4;
    /**
     * Set true once an option is tapped in the current round and cleared by soru(); onRestart uses
     * it to tell an unanswered round from an answered one.
     */
    public Boolean flag = false;
    /**
     * Catalog indices of the four options; slot i is the picture shown in imageView i+1.
     */
    public final int[] quizSorular = new int[4];
    /**
     * Sound ids of items already asked, with -1 for an empty slot; there are 15 slots, one per
     * round of the longest quiz.
     */
    public final int[] sorulan = new int[15];
    public int questionCount = 0;
    /**
     * Milliseconds before a scheduled round runs; onRestart sets it to 0 for one call.
     */
    public int timerDelay = 2000;
    /**
     * Count of correct answers.
     */
    public int sonuc = 0;
    /**
     * Count of wrong answers; added to sonuc, it gives the number of rounds answered.
     */
    public int yanlis = 0;
    /**
     * Round number, read as a 1-based slot of sorulan, so it must be between 1 and 15 when
     * soruRastgele runs.
     */
    public int sayi = 0;
    public int questionLimit = 16;
    /**
     * Index 0 to 3 of the correct option within quizSorular.
     */
    public int dogruSoru;
    public MediaPlayer mAudio;
    public MediaPlayer mediaPlayerBg;
    public Handler handler;
    public Runnable runnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bul_bakalim);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);   //Geri butonu
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Uses the same per-category loading as the slideshow, but without setting the title here.
        ImageCatalog imageCatalog = new ImageCatalog(1);
        switch (ActivityNavigator.selectedCategory) {
            case 1:
                imageCatalog.loadAnimalDrawables();
                imageCatalog.loadAnimalSounds();
                break;
            case 2:
                imageCatalog.loadFruitDrawables();
                imageCatalog.loadFruitSounds();
                break;
            case 3:
                imageCatalog.loadVehicleDrawables();
                imageCatalog.loadVehicleSounds();
                break;
            case 4:
                imageCatalog.loadToolDrawables();
                imageCatalog.loadToolSounds();
                break;
            case 5:
                imageCatalog.loadColorDrawables();
                imageCatalog.loadColorSounds();
                break;
            case 6:
                imageCatalog.loadShapeDrawables();
                imageCatalog.loadShapeSounds();
                break;
            case 7:
                imageCatalog.loadNumberDrawables();
                imageCatalog.loadNumberSounds();
                break;
        }

        if (ImageCatalog.drawableIds != null) {
            // secenekleriSec() draws four distinct items from this count, so a category needs at
            // least four items or its loop never ends. A count of 0 makes Random.nextInt throw.
            questionCount = ImageCatalog.drawableIds.length;
        }

        // Every slot starts at -1, which matches no resource id, so no item counts as asked yet.
        for (int i = 0; i < 15; i++) {
            sorulan[i] = -1;
        }

        tvQuiz = findViewById(R.id.tv_soru_no);

        ImageView questionOkut = findViewById(R.id.iv_hoparlor);
        questionOkut.setOnClickListener(this);
        imageView1 = findViewById(R.id.imageView1);
        imageView1.setOnClickListener(this);
        imageView2 = findViewById(R.id.imageView2);
        imageView2.setOnClickListener(this);
        imageView3 = findViewById(R.id.imageView3);
        imageView3.setOnClickListener(this);
        imageView4 = findViewById(R.id.imageView4);
        imageView4.setOnClickListener(this);

        // buttonDisable sets enabled to its argument, so false disables the options until soru()
        // enables them.
        buttonDisable(false);

        String category;
        switch (ActivityNavigator.selectedCategory) {
            case 1:
                category = getString(R.string.kategori1_1);
                break;
            case 2:
                category = getString(R.string.kategori1_2);
                break;
            case 3:
                category = getString(R.string.kategori1_3);
                break;
            case 4:
                category = getString(R.string.kategori1_4);
                break;
            case 5:
                category = getString(R.string.kategori1_5);
                break;
            case 6:
                category = getString(R.string.kategori1_6);
                break;
            case 7:
                category = getString(R.string.kategori1_7);
                break;
            default:
                // An unknown category leaves an empty name after the dash.
                category = "";
                break;
        }

        this.setTitle(getString(R.string.quiz) + " - " + category);

        handler = new Handler();
        // The first round is posted rather than run, so it waits timerDelay, which is 2 seconds
        // here.
        sonrakiSoru();

        playBackgroundMusic();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_other, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.anasayfa) {
            Intent intent = new Intent(KonuTesti.this, Anasayfa.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        } else if (id != android.R.id.home) {
            return true;
        } else {
            // Up returns to the slideshow; other unhandled items are consumed without action.
            ActivityNavigator.navigateTo(this, GosterimEkrani.class);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Starts the slideshow again, then super finishes the quiz.
        Intent intent = new Intent(KonuTesti.this, GosterimEkrani.class);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hoparlor:
                // Replays the correct item's sound, looked up as rawIds[quizSorular[dogruSoru]].
                if (ImageCatalog.rawIds != null) {
                    SoundPlayer.play(this, ImageCatalog.rawIds[quizSorular[dogruSoru]]);
                }
                break;
            case R.id.imageView1:
                // A wrong tap paints the tapped picture red and the correct one green. For
                // example, dogruSoru 2 with imageView1 tapped makes imageView1 red and imageView3
                // green; kontrol then decides what follows.
                if (dogruSoru != 0) {
                    yanlisBilindi();
                    imageView1.setBackgroundColor(Color.RED);
                    if (dogruSoru == 1)
                        imageView2.setBackgroundColor(Color.GREEN);
                    else if (dogruSoru == 2)
                        imageView3.setBackgroundColor(Color.GREEN);
                    else if (dogruSoru == 3)
                        imageView4.setBackgroundColor(Color.GREEN);
                    kontrol();
                } else {
                    dogruBilindi(imageView1);
                }
                // All options are disabled after any answer, so a second tap cannot score the same
                // round.
                buttonDisable(false);
                break;
            case R.id.imageView2:
                if (dogruSoru != 1) {
                    yanlisBilindi();
                    imageView2.setBackgroundColor(Color.RED);
                    if (dogruSoru == 0)
                        imageView1.setBackgroundColor(Color.GREEN);
                    else if (dogruSoru == 2)
                        imageView3.setBackgroundColor(Color.GREEN);
                    else if (dogruSoru == 3)
                        imageView4.setBackgroundColor(Color.GREEN);
                    kontrol();
                } else {
                    dogruBilindi(imageView2);
                }
                buttonDisable(false);
                break;
            case R.id.imageView3:
                if (dogruSoru != 2) {
                    yanlisBilindi();
                    imageView3.setBackgroundColor(Color.RED);
                    if (dogruSoru == 0)
                        imageView1.setBackgroundColor(Color.GREEN);
                    else if (dogruSoru == 1)
                        imageView2.setBackgroundColor(Color.GREEN);
                    else if (dogruSoru == 3)
                        imageView4.setBackgroundColor(Color.GREEN);
                    kontrol();
                } else {
                    dogruBilindi(imageView3);
                }
                buttonDisable(false);
                break;
            case R.id.imageView4:
                if (dogruSoru != 3) {
                    yanlisBilindi();
                    imageView4.setBackgroundColor(Color.RED);
                    if (dogruSoru == 0)
                        imageView1.setBackgroundColor(Color.GREEN);
                    else if (dogruSoru == 1)
                        imageView2.setBackgroundColor(Color.GREEN);
                    else if (dogruSoru == 2)
                        imageView3.setBackgroundColor(Color.GREEN);
                    kontrol();
                } else {
                    dogruBilindi(imageView4);
                }
                buttonDisable(false);
                break;
        }
        // The speaker button does not answer, so only option taps mark the round as answered.
        if (v.getId() != R.id.iv_hoparlor) {
            flag = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a scheduled round and stops every sound, releasing both players.
        handler.removeCallbacks(runnable);
        if (mAudio != null) {
            mAudio.release();
            mAudio = null;
        }
        SoundPlayer.stop();
        if (mediaPlayerBg != null) {
            mediaPlayerBg.release();
            mediaPlayerBg = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        playBackgroundMusic();
        // postDelayed reads timerDelay when it is called, so the round rescheduled below runs at
        // once, and restoring 2000 afterwards affects only later rounds.
        timerDelay = 0;
        // If the round is still unanswered, the same question's sound is replayed. Otherwise the
        // round that onPause cancelled, the first one included, is scheduled again.
        if (!flag && sayi > 0) {
            if (ImageCatalog.rawIds != null) {
                SoundPlayer.play(this, ImageCatalog.rawIds[quizSorular[dogruSoru]]);
            }
        } else {
            //Sonraki soruya geç
            sonrakiSoru();
        }
        timerDelay = 2000;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pause without a stop (a dialog, split screen) released the music too.
        if (mediaPlayerBg == null) {
            playBackgroundMusic();
        }
    }

    // Schedules the next round after timerDelay milliseconds
    public final void sonrakiSoru() {
        runnable = new NextRoundTask(this);
        // Keeping the task in runnable lets onPause remove it; each call replaces the reference
        // with the newest task.
        handler.postDelayed(runnable, timerDelay);
    }

    public final void buttonDisable(Boolean enabled) {
        imageView1.setEnabled(enabled);
        imageView2.setEnabled(enabled);
        imageView3.setEnabled(enabled);
        imageView4.setEnabled(enabled);
    }

    public final void kontrol() {
        // Category 5 ends after 10 answers, category 6 after 4 and every other after 15. For
        // example, in category 6, three right and one wrong give 4, so finalScore becomes 3 and
        // the results open.
        switch (ActivityNavigator.selectedCategory) {
            case 5:
                if ((sonuc + yanlis) == 10) {
                    ActivityNavigator.finalScore = sonuc;
                    sonuclar();
                } else {
                    sonrakiSoru();
                }
                break;
            case 6:
                if ((sonuc + yanlis) == 4) {
                    ActivityNavigator.finalScore = sonuc;
                    sonuclar();
                } else {
                    sonrakiSoru();
                }
                break;
            default:
                if ((sonuc + yanlis) == 15) {
                    ActivityNavigator.finalScore = sonuc;
                    sonuclar();
                } else {
                    sonrakiSoru();
                }
                break;
        }
    }

    public final void dogruBilindi(ImageView view) {
        // Options are disabled again here; onClick also disables them after this returns.
        buttonDisable(false);
        sonuc++;
        if (mAudio != null) {
            // The previous feedback player is released, and a new one is created for this answer.
            mAudio.release();
        }
        mAudio = MediaPlayer.create(this, R.raw.dogru_);
        mAudio.start();
        view.setBackgroundColor(Color.GREEN);
        kontrol();
    }

    public final void yanlisBilindi() {
        // Only counts the answer and plays the feedback sound; the caller paints the buttons and
        // calls kontrol.
        yanlis++;
        if (mAudio != null) {
            mAudio.release();
        }
        mAudio = MediaPlayer.create(this, R.raw.yanlis);
        mAudio.start();
    }

    // Picks the correct answer among the four shown, avoiding sounds already asked
    public final void soruRastgele() {
        // The recursion ends only if at least one of the four was not asked yet. secenekleriSec()
        // guarantees this by redrawing when all four were asked.
        dogruSoru = new Random().nextInt(4);
        // Slots holding -1 never match, so the search succeeds unless the chosen id already
        // appears in sorulan.
        boolean yeniSoru;
        yeniSoru = true;
        for (int anInt : sorulan) {
            if (anInt != ImageCatalog.rawIds[quizSorular[dogruSoru]]) {
                yeniSoru = true;
            } else {
                yeniSoru = false;
                break;
            }
        }
        if (yeniSoru) {
            // With sayi 1, the id lands in sorulan[0]; sayi 16 would be out of range.
            sorulan[sayi - 1] = ImageCatalog.rawIds[quizSorular[dogruSoru]];
        } else {
            soruRastgele();
        }
        SoundPlayer.play(this, ImageCatalog.rawIds[quizSorular[dogruSoru]]);
    }

    // Picks four distinct random items; retries if all four were already asked
    public final void secenekleriSec() {
        // Reset to -1 so values from the previous round do not count as duplicates; nextInt never
        // returns -1.
        for (int i = 0; i < 4; i++) {
            quizSorular[i] = -1;
        }

        int index = 0;
        do {
            // Indices are drawn until four distinct ones are found; with 10 items, for example,
            // the draws 3, 7, 3, 1, 9 give {3, 7, 1, 9}.
            int random = new Random().nextInt(questionCount);
            boolean contains = false;
            for (int soru : quizSorular) {
                if (random == soru) {
                    contains = true;
                }
            }

            if (!contains) {
                quizSorular[index] = random;
                index++;
            }
        } while (index != 4);

        // Counts how many of the four options already appear in sorulan by sound id. soruRastgele
        // stores only ids not yet present, so each option matches at most once, and a count of 4
        // means every option was asked.
        int counter = 0;
        for (int i = 0; i < 4; i++) {
            for (int value : sorulan) {
                if (ImageCatalog.rawIds[quizSorular[i]] == value) {
                    counter++;
                }
            }
        }
        if (counter >= 4) {
            secenekleriSec();
        }
    }

    public final void soru() {
        // Enables the options and loads the pictures in quizSorular order, so option i matches the
        // dogruSoru value i.
        buttonDisable(true);

        Glide.with(this).load(ImageCatalog.drawableIds[quizSorular[0]]).into(imageView1);
        Glide.with(this).load(ImageCatalog.drawableIds[quizSorular[1]]).into(imageView2);
        Glide.with(this).load(ImageCatalog.drawableIds[quizSorular[2]]).into(imageView3);
        Glide.with(this).load(ImageCatalog.drawableIds[quizSorular[3]]).into(imageView4);
        // Marks the new round as unanswered for onRestart.
        flag = false;
    }

    public void sonuclar() {
        // Opens the results screen; kontrol sets ActivityNavigator.finalScore just before calling
        // this.
        Intent intent = new Intent(KonuTesti.this, TestSonuOnceOgren.class);
        startActivity(intent);
    }

    public final void playBackgroundMusic() {
        SharedPreferences xmlMusic = getSharedPreferences("xmlFile", MODE_PRIVATE);
        // Plays the looping theme at 15% volume unless the "switch" preference is false; a missing
        // preference counts as true.
        if (xmlMusic.getBoolean("switch", true)) {
            mediaPlayerBg = MediaPlayer.create(this, R.raw.fon_muzigi);
            mediaPlayerBg.setLooping(true);
            mediaPlayerBg.setVolume(0.15f, 0.15f);
            mediaPlayerBg.start();
        }
    }
}
