/*
 * Runs a memory card game. Tapping one of five size images hides the choice panel and builds a
 * grid of face-down buttons whose hidden values come in pairs. CardClickListener turns up at most
 * two cards. Once a second, different card is up, a one-shot Timer waits a second and posts a
 * message to FlipHandler, which runs checkMatch on the main thread that created it. A matching
 * pair vanishes and any other pair turns face down; both selections are then cleared so taps work
 * again. The click path and the match check share firstCell, secondCell and the static board state
 * under the static lock, and when every pair is found the attempt count goes to ActivityNavigator
 * and TestSonu opens.
 */
package com.telnono.okuloncesi.kategori_3_eglence_zamani;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.fragment.app.FragmentActivity;

import com.telnono.okuloncesi.Icindekiler;
import com.telnono.okuloncesi.kategori_2_bul_bakalim.TestSonu;
import com.telnono.okuloncesiogretmeni.R;

import navigation.ActivityNavigator;

import sound.SoundPlayer;

import grid.Cell;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HafizaOyunu extends FragmentActivity implements View.OnClickListener {

    // kartlara tıklamaları işleyen dinleyici
    public class CardClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            synchronized (lock) {
                // While two cards are already up and waiting for the delayed check, further taps
                // are ignored; checkMatch clears both cells and so reopens input.
                if (firstCell != null && secondCell != null) return;
                int id = v.getId();
                // Ids are built in setUpGame as j * 100 + i, so this row value is the hundreds
                // part (the inner loop index j) and column is the remainder (the outer index i).
                // For example, id 203 gives row 2, column 3 and reads cardGrid[2][3]. This split
                // holds only while the outer index stays below 100.
                int row = id / 100;
                int column = id % 100;
                revealCard((Button) v, row, column);
            }
        }

        // kartların açılması için yapılan işlemler
        public final void revealCard(Button button, int row, int column) {

            // kartın ön yüzü gösteriliyor.
            button.setBackground(cardFaces.get(cardGrid[row][column]));

            // seçilen kartın konumunu belirliyoruz.
            if (firstCell == null)
                firstCell = new Cell(button, row, column);
            else {
                // Tapping the already open first card again does nothing, so a pair always needs
                // two different positions.
                if (firstCell.row == row && firstCell.column == column) return;
                secondCell = new Cell(button, row, column);
                // Counts each attempt at a pair, not each single tap; this total becomes the score
                // at the end.
                flipCount++;

                // kartları tekrar kapatmak için işlemler yapılıyor.
                Timer timer = new Timer(false);
                // The task runs on the Timer's own background thread, so it only sends a message
                // and leaves view changes to flipHandler.
                TimerTask task = new TimerTask() {

                    @Override
                    public void run() {
                        try {

                            synchronized (lock) {
                                // flipHandler was created in onCreate, so the message is handled
                                // on the main thread, where the buttons may be changed.
                                flipHandler.sendEmptyMessage(0);
                            }
                            // Each Timer carries one task; cancelling it after the run ends its
                            // thread instead of leaving one behind per attempt.
                            timer.cancel();
                        } catch (Exception ex) {
                            Log.e("E1", ex.getMessage());
                        }
                    }
                };

                // ikinci kart açıldıktan 1 saniye sonra eşleşme kontrol ediliyor.
                timer.schedule(task, 1000);
            }
        }
    }

    public class FlipHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            synchronized (lock) {
                // Holding the same lock as the click listener keeps a tap from setting a cell
                // while the pair is being judged and cleared.
                checkMatch();
            }
        }

        public void checkMatch() {

            // The pair matches when both grid slots hold the same pair value, which is also the
            // index of the face drawable shown on each card.
            if (cardGrid[secondCell.row][secondCell.column] == cardGrid[firstCell.row][firstCell.column]) {
                // dogru eşleştirme yapılmış
                matchedPairs++;
                firstCell.button.setVisibility(View.INVISIBLE);
                secondCell.button.setVisibility(View.INVISIBLE);

                // A board has rowCount * columnCount / 2 pairs, for example 4 × 5 = 20 cards gives
                // 10, so reaching that count means the board is cleared.
                if (matchedPairs == rowCount * columnCount / 2) {
                    // The attempt count and the game type are handed over through
                    // ActivityNavigator's static fields before the result screen opens.
                    ActivityNavigator.score = flipCount;
                    ActivityNavigator.gameType = 2;

                    Intent i = new Intent(HafizaOyunu.this, TestSonu.class);
                    startActivity(i);
                }
                SoundPlayer.play(HafizaOyunu.this, R.raw.jump14);
            } else {
                // yanlış eşleştirme yapılmış
                secondCell.button.setBackground(cardBack);
                firstCell.button.setBackground(cardBack);
            }

            // Clearing both cells here is what lets the next tap through the guard in onClick.
            firstCell = null;
            secondCell = null;
        }
    }

    public List<Drawable> cardFaces;
    public Cell firstCell;
    public Cell secondCell;
    public CardClickListener clickListener;
    public Context context;
    public TableLayout table;

    /**
     * These counters and the board are static, so setUpGame must reset them for each new game.
     */
    public static int matchedPairs;
    public static int flipCount;
    /**
     * Stays -1 until a size is chosen in onClick.
     */
    public static int rowCount = -1;
    public static int columnCount = -1;
    /**
     * Sized [columns][rows] and read with the hundreds part of a button id as its first index.
     */
    public static int[][] cardGrid;
    public Drawable cardBack;
    public FlipHandler flipHandler;
    /**
     * One shared monitor for the click path and the delayed match check.
     */
    public static final Object lock = new Object();
    public MediaPlayer musicPlayer;

    public RelativeLayout rootLayout;

    // aktivite duraklatıldığında sesleri ve arka plan müziğini durduruyoruz
    @Override
    public void onPause() {
        super.onPause();
        SoundPlayer.stop();
        if (musicPlayer != null) {
            // Stops playback before releasing; the field is nulled so a later pause does not
            // release the same player again.
            if (musicPlayer.isPlaying())
                musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    // ayarlara göre arka plan müziğini başlatıyoruz.
    @Override
    public void onStart() {
        super.onStart();
        // arka plan müziği açmak için
        SharedPreferences prefs = getSharedPreferences("xmlFile", MODE_PRIVATE);
        // Music is on unless the preference has been stored as false; it is started again on every
        // onStart because onPause releases it.
        boolean isMusic = prefs.getBoolean("switch", true);
        // Arka plan müziğinin seçilmesi durumunda aktivite ilk açıldığında
        // Arka plan müziğini oluşturma
        if (isMusic) {
            musicPlayer = MediaPlayer.create(this, R.raw.fon_muzigi);
            musicPlayer.setLooping(true);
            musicPlayer.setVolume(0.15f, 0.15f);
            musicPlayer.start();
        }
    }

    // geri tuşuna basılması durumunda nereye yönleneceği belirleniyor.
    @Override
    public void onBackPressed() {
        ActivityNavigator.navigateTo(this, Icindekiler.class);
        // The contents screen is opened first, then the default back handling closes this
        // activity.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        // The size-choice panel is hidden before the board is built in its place.
        rootLayout.setVisibility(View.INVISIBLE);
        switch (view.getId()) {
            case R.id.imageView1 : {
                // The arguments are columns then rows, so this image gives 4 columns by 4 rows, or
                // 8 pairs.
                setUpGame(4, 4);
                break;
            }

            case R.id.imageView2 : {
                setUpGame(4, 5);
                break;
            }

            case R.id.imageView3 : {
                setUpGame(4, 6);
                break;
            }

            case R.id.imageView4 : {
                setUpGame(5, 6);
                break;
            }

            case R.id.imageView5 : {
                setUpGame(6, 6);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hafiza_oyunu);
        rootLayout = findViewById(R.id.ll_kacakac);

        ImageView imageView1 = findViewById(R.id.imageView1),
                imageView2 = findViewById(R.id.imageView2),
                imageView3 = findViewById(R.id.imageView3),
                imageView4 = findViewById(R.id.imageView4),
                imageView5 = findViewById(R.id.imageView5);

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);

        flipHandler = new FlipHandler();
        // Twenty-one faces are loaded; the largest offered board, 6 × 6, uses pair values 0 to 17,
        // so every value has a face.
        cardFaces = new ArrayList<Drawable>();// load images
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card1, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card2, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card3, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card4, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card5, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card6, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card7, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card8, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card9, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card10, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card11, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card12, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card13, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card14, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card15, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card16, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card17, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card18, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card19, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card20, null));
        cardFaces.add(ResourcesCompat.getDrawable(getResources(), R.drawable.card21, null));
        // One back drawable is shared by every button, both when it is first placed and when a
        // wrong pair is turned down.
        cardBack = ResourcesCompat.getDrawable(this.getResources(), R.drawable.icon, null);
        clickListener = new CardClickListener(); // initialize listener

        table = findViewById(R.id.TableLayout03);
        context = table.getContext();
    }

    // seçilen boyuta göre kart tablosunu kurup kartları karıştırıyoruz
    public final void setUpGame(int columns, int rows) {

        // Starting from zero pairs makes the end test in checkMatch count only this game.
        matchedPairs = 0;
        rowCount = rows;
        columnCount = columns;
        int buttonCount = rowCount * columnCount;
        // The card total is stored in ActivityNavigator along with the score that is set when the
        // game ends.
        ActivityNavigator.totalCards = buttonCount;
        cardGrid = new int[columnCount][rowCount];
        // The layout's TableRow01 is removed and the contents of TableRow03 are replaced by a
        // fresh TableLayout that holds the new grid.
        table.removeView(findViewById(R.id.TableRow01));

        TableRow row = findViewById(R.id.TableRow03);
        row.removeAllViews();

        table = new TableLayout(context);
        row.addView(table);

        // add new views to rows
        for (int i = 0; i < rowCount; i++) {
            TableRow tableRow = new TableRow(context);
            tableRow.setHorizontalGravity(Gravity.CENTER);

            for (int j = 0; j < columnCount; j++) {
                Button button = new Button(context);
                button.setBackground(cardBack);
                // Encodes the position as column j times 100 plus row i, which CardClickListener
                // decodes.
                button.setId(j * 100 + i);
                button.setOnClickListener(clickListener);
                tableRow.addView(button);
            }
            table.addView(tableRow);
        }

        // No card is selected when a new board starts.
        firstCell = null;
        // randomize card locations and place cards
        try {
            List<Integer> samples = new ArrayList<Integer>();
            for (int i = 0; i < buttonCount; i++)
                samples.add(i);
            Random rand = new Random();
            // Fills cells from the last index down, each time taking a value from the remaining
            // pool at a random position below i.
            for (int i = buttonCount - 1; i >= 0; i--) {
                int t = 0;
                if (i > 0)
                    t = rand.nextInt(i);
                else
                    t = 0;
                int k = samples.remove(t);
                // k runs over a permutation of 0 to buttonCount - 1, so k % (buttonCount / 2) gives
                // each value 0 to pairs - 1 exactly twice. A 4 x 5 board yields values 0–9, each
                // on two cards. All offered sizes have an even card count, which this needs.
                cardGrid[(i) % columnCount][(i) / columnCount] = k % (buttonCount / 2);
            }
        } catch (Exception ex) {
        }
        // The attempt count restarts with each new board.
        flipCount = 0;
    }
}
