/*
 * Shows one category's items one at a time as an animated slideshow with background music, then
 * highlights a button that opens the quiz. onCreate loads the chosen category into ImageCatalog.
 * playLetterAnimation shows drawableIds[counter] and starts an animator whose listener is this
 * activity. onAnimationStart updates the position label and posts a PlayLetterTask, and
 * onAnimationEnd advances counter and starts the next item until all have been shown. The paused
 * flag kept in ActivityNavigator gates both playLetterAnimation and onAnimationEnd, so setting it
 * or removing the listeners before a cancel keeps the cancel from advancing the slideshow.
 */
package com.telnono.okuloncesi.kategori_1_once_ogren;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.okuloncesi.Anasayfa;
import com.telnono.okuloncesi.Icindekiler;
import com.telnono.okuloncesiogretmeni.R;

import app.preschool.media.ImageCatalog;

import com.bumptech.glide.Glide;

import navigation.ActivityNavigator;

import tasks.PlayLetterTask;

import base.BaseActivity;

public class GosterimEkrani extends BaseActivity implements Animator.AnimatorListener, View.OnClickListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Rebuilt for every item by playLetterAnimation; null until the first item starts.
     */
    public Animator letterAnimator;
    public Animator nextAnimator;
    public ImageView playButton;
    public ImageView nextButton;
    public ImageView letterImageView;
    public MediaPlayer mediaPlayer;
    public MediaPlayer bgPlayer;
    public Handler handler;
    public Runnable runnable;
    /**
     * Zero-based index of the item being shown; it returns to 0 after the last item and on repeat.
     */
    public int counter = 0;
    /**
     * Number of items in the loaded category; stays 0 when ImageCatalog.drawableIds is null.
     */
    public int finishCounter;
    public TextView tvHarf;

    /**
     * Its load methods are called per category in onCreate, and the results are read back through
     * the static ImageCatalog fields.
     */
    public final ImageCatalog mediaCatalog = new ImageCatalog(1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gosterimekrani);

        // The action bar may be absent, so its Up button is set only when the bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Focus is requested once here and abandoned in onDestroy; focus changes arrive in
        // onAudioFocusChange.
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            manager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        tvHarf = findViewById(R.id.tv_soru_no);
        letterImageView = findViewById(R.id.iv_resim);
        ImageView repeatButton = findViewById(R.id.iv_tekrarla);
        repeatButton.setOnClickListener(this);

        playButton = findViewById(R.id.imageView6);
        playButton.setOnClickListener(this);
        ActivityNavigator.setPaused(false, playButton);

        nextButton = findViewById(R.id.iv_bulbakalim);
        nextButton.setOnClickListener(this);
        // Animates the quiz button after the last item; cancelNextAnimation stops it and restores
        // full alpha.
        nextAnimator = AnimatorInflater.loadAnimator(this, R.animator.nextbuton);
        nextAnimator.setTarget(nextButton);

        handler = new Handler();

        // Categories 1 to 7 each load their images and sounds and set the title; any other value
        // loads nothing and keeps the default title.
        switch (ActivityNavigator.selectedCategory) {
            case 1:
                mediaCatalog.loadAnimalDrawables();
                mediaCatalog.loadAnimalSounds();
                setTitle(R.string.kategori1_1);
                break;
            case 2:
                mediaCatalog.loadFruitDrawables();
                mediaCatalog.loadFruitSounds();
                setTitle(R.string.kategori1_2);
                break;
            case 3:
                mediaCatalog.loadVehicleDrawables();
                mediaCatalog.loadVehicleSounds();
                setTitle(R.string.kategori1_3);
                break;
            case 4:
                mediaCatalog.loadToolDrawables();
                mediaCatalog.loadToolSounds();
                setTitle(R.string.kategori1_4);
                break;
            case 5:
                mediaCatalog.loadColorDrawables();
                mediaCatalog.loadColorSounds();
                setTitle(R.string.kategori1_5);
                break;
            case 6:
                mediaCatalog.loadShapeDrawables();
                mediaCatalog.loadShapeSounds();
                setTitle(R.string.kategori1_6);
                break;
            case 7:
                mediaCatalog.loadNumberDrawables();
                mediaCatalog.loadNumberSounds();
                setTitle(R.string.kategori1_7);
                break;
        }

        if (ImageCatalog.drawableIds != null) {
            finishCounter = ImageCatalog.drawableIds.length;
        }

        playLetterAnimation();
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
            // The home item returns to Anasayfa, and CLEAR_TOP removes the activities above an
            // existing instance of it.
            Intent intent = new Intent(GosterimEkrani.this, Anasayfa.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        } else if (id != android.R.id.home) {
            return true;
        } else {
            ActivityNavigator.navigateTo(this, Icindekiler.class);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Navigates to Icindekiler, then super finishes this activity.
        ActivityNavigator.navigateTo(this, Icindekiler.class);
        super.onBackPressed();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Shows a 1-based position, so counter 0 with 12 items reads "1/12".
        tvHarf.setText((counter + 1) + "/" + finishCounter);
        runnable = new PlayLetterTask(this);
        // The task is posted 1.5 seconds into the animation and kept in runnable so the repeat
        // button can remove it.
        handler.postDelayed(runnable, 1500);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel() also ends the animation, so this check stops a cancelled item from
        // advancing counter.
        if (!ActivityNavigator.paused) {
            counter++;
            // Example: with 12 items, the twelfth end raises counter to 12. That stops the
            // slideshow, animates the quiz button and rewinds counter to 0.
            if (counter != finishCounter) {
                playLetterAnimation();
            } else {
                ActivityNavigator.setPaused(true, playButton);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                nextAnimator.start();
                counter = 0;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView6:
                // Pausing sets the flag before cancel(), because cancel() calls onAnimationEnd and
                // would otherwise move on to the next item.
                if (!ActivityNavigator.paused) {
                    ActivityNavigator.setPaused(true, playButton);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (letterAnimator != null) {
                        letterAnimator.cancel();
                        // A cancelled animator leaves the image at its mid-animation scale, so the
                        // scale is reset.
                        letterImageView.setScaleX(1f);
                        letterImageView.setScaleY(1f);
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } else {
                    // Resuming restarts the current item's animation; after a finished run counter
                    // is 0, so the slideshow starts over from the first item.
                    ActivityNavigator.setPaused(false, playButton);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    cancelNextAnimation();
                    playLetterAnimation();
                }
                break;
            case R.id.iv_bulbakalim:
                ActivityNavigator.navigateTo(this, KonuTesti.class);
                break;
            case R.id.iv_tekrarla:
                // Listeners are removed before cancel() so the end callback does not advance
                // counter. The pending task is removed before counter is rewound to 0.
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }
                if (letterAnimator != null) {
                    letterAnimator.removeAllListeners();
                    letterAnimator.cancel();
                }
                cancelNextAnimation();
                handler.removeCallbacks(runnable);
                counter = 0;
                ActivityNavigator.setPaused(false, playButton);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                playLetterAnimation();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed first so the cancel does not run onAnimationEnd; the pause flag
        // also blocks playLetterAnimation until play is tapped.
        ActivityNavigator.setPaused(true, playButton);
        if (letterAnimator != null) {
            letterAnimator.removeAllListeners();
            letterAnimator.cancel();
        }
        letterImageView.setScaleX(1f);
        letterImageView.setScaleY(1f);
        cancelNextAnimation();
        // Both players are released and set to null, so later null checks and onResume see that
        // they are gone.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (bgPlayer != null) {
            bgPlayer.release();
            bgPlayer = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // After a stop, the music restarts here; onResume then finds bgPlayer set and does not
        // create a second player.
        playBackgroundMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pause without a stop (a dialog, split screen) released the music too.
        if (bgPlayer == null) {
            playBackgroundMusic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
    }

    public final void cancelNextAnimation() {
        // Only a started animation is cancelled, and the button's alpha is set back to 1 after the
        // cancel.
        if (nextAnimator != null && nextAnimator.isStarted()) {
            nextAnimator.cancel();
            nextButton.setAlpha(1f);
        }
    }

    public final void playLetterAnimation() {
        // Returns without loading anything while paused, so callbacks that arrive after a pause do
        // not restart the slideshow.
        if (ActivityNavigator.paused) {
            return;
        }
        if (ImageCatalog.drawableIds != null) {
            // Glide loads the current item's image; without a catalog, only the animation runs.
            Glide.with(this).load(ImageCatalog.drawableIds[counter]).into(letterImageView);
        }

        // A new animator is inflated for each item with this activity as its listener, so each
        // start and end reaches the callbacks above.
        letterAnimator = AnimatorInflater.loadAnimator(this, R.animator.harf_complex2);
        letterAnimator.setInterpolator(new DecelerateInterpolator());
        letterAnimator.addListener(this);
        letterAnimator.setTarget(letterImageView);
        letterAnimator.start();
    }

    public final void playBackgroundMusic() {
        // Music plays unless the "switch" preference is false, and a missing preference counts as
        // true; the loop runs at 15% volume.
        SharedPreferences prefs = getSharedPreferences("xmlFile", MODE_PRIVATE);
        if (prefs.getBoolean("switch", true)) {
            bgPlayer = MediaPlayer.create(this, R.raw.fon_muzigi);
            bgPlayer.setLooping(true);
            bgPlayer.setVolume(0.15f, 0.15f);
            bgPlayer.start();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only the item sound player is adjusted: full volume on gain, silent on a transient loss
        // and 0.15 when ducking. Any other change, a permanent loss included, does nothing, and
        // the background music is never touched.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0.0f, 0.0f);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0.15f, 0.15f);
                }
                break;
            default:
                break;
        }
    }
}
