/*
 * Drives the four game screens through Robolectric and checks what a player sees and hears: the
 * tapped grid entry's sound, the pairing game's wrong and right answers and its next round, the
 * memory board's size, pairs and end screen, and the drawing book's paints, sizes, wipe and save.
 * Sound is checked by reading the sound player's private static player by reflection and asking
 * its shadow for the raw resource it was given. Time moves only through passTime and waitFor, so
 * each delayed step of a game is reached by advancing the main looper's clock. Several checks read
 * static state of the games and of ActivityNavigator.
 */
package com.telnono.okuloncesi

import android.Manifest
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TableLayout
import android.widget.TableRow
import androidx.recyclerview.widget.RecyclerView
import com.telnono.okuloncesi.kategori_2_bul_bakalim.TestSonu
import com.telnono.okuloncesi.kategori_3_eglence_zamani.EslestirmeOyunu
import com.telnono.okuloncesi.kategori_3_eglence_zamani.HafizaOyunu
import com.telnono.okuloncesi.kategori_3_eglence_zamani.HayvanSesleri
import com.telnono.okuloncesi.kategori_3_eglence_zamani.ResimDefteri
import com.telnono.okuloncesiogretmeni.R
import navigation.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GamesTest {
    /**
     * Null when the background is not a ColorDrawable, so a wrong kind of background fails a
     * colour check rather than throwing.
     */
    private fun background(view: android.view.View) = (view.background as? ColorDrawable)?.color

    /** The raw sound the one-at-a-time player is playing. */
    private fun playing(): Int {
        // get(null) reads the field as a static one, so this is the one player shared across the
        // app; a null there fails the cast before shadowOf is reached.
        val player = sound.SoundPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(null) as android.media.MediaPlayer
        return shadowOf(player).sourceResId
    }

    @Test
    fun aTappedAnimalPlaysItsSound() {
        val screen = start(HayvanSesleri::class.java).layOut()
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerview)!!
        // The grid holds 26 entries; layOut above is what makes the RecyclerView bind rows, and
        // without it getChildAt would return null.
        assertEquals(26, grid.adapter!!.itemCount)
        grid.getChildAt(1).performClick()
        assertEquals(R.raw.aslan, playing())
    }

    @Test
    fun aMatchingPairSoundsRightAndDealsANewRoundAndAWrongPairClears() {
        val game = start(EslestirmeOyunu::class.java)
        passTime(100)
        val left = listOf(game.cardImage1, game.cardImage2, game.cardImage3, game.cardImage4)
        val right = listOf(game.cardImage5, game.cardImage6, game.cardImage7, game.cardImage8)
        // a wrong pair: the first left card and a right card showing another picture
        val wrong = right[game.rightOrderCards.indexOfFirst { it != game.leftOrderCards[0] }]
        left[0].performClick()
        assertEquals(Color.GREEN, background(left[0]))
        // The first tap marks the left card green; the second, on a right card with another
        // picture, is the tap that judges the pair.
        wrong.performClick()
        assertEquals(R.raw.yanlis, playing())
        assertTrue((left + right).all { background(it) == Color.WHITE })
        assertEquals(EslestirmeOyunu.EMPTY_STATE to EslestirmeOyunu.EMPTY_STATE, game.cevap1 to game.cevap2)

        // toList copies both arrays, so the snapshot keeps this round's pictures and order while
        // the game rewrites its own for the next round.
        val before = game.cardPictures.toList() to game.leftOrderCards.toList()
        // rightOrderCards holds what each right card shows, so the index of left card 0's value
        // picks its match; e.g. if leftOrderCards[0] is 3 and rightOrderCards is [1, 3, 0, 2],
        // indexOf gives 1 and the match is right[1].
        val match = right[game.rightOrderCards.indexOf(game.leftOrderCards[0])]
        left[0].performClick()
        match.performClick()
        assertEquals(R.raw.dogru_, playing())
        // Right after a match all eight cards are disabled; 1,600 ms later they are enabled and
        // white again, soru1 and soru2 read -1 and -2, and the pictures or their order have
        // changed.
        assertTrue((left + right).none { it.isEnabled })
        passTime(1_600)
        assertTrue((left + right).all { it.isEnabled && background(it) == Color.WHITE })
        assertEquals(-1 to -2, game.soru1 to game.soru2)
        assertTrue(before != (game.cardPictures.toList() to game.leftOrderCards.toList()))
    }

    @Test
    fun theLargestMemoryBoardLiesWhollyOnAPhoneScreen() {
        val game = start(HafizaOyunu::class.java)
        // The choice behind imageView5 builds the 6 by 6 board read below; layOut comes after the
        // click so that new board is measured too.
        game.findViewById<ImageView>(R.id.imageView5).performClick()
        game.layOut()
        val board = (game.findViewById<TableRow>(R.id.TableRow03).getChildAt(0) as TableLayout)
        val cards = (0 until 6).flatMap { row -> (0 until 6).map { (board.getChildAt(row) as TableRow).getChildAt(it) } }
        for (card in cards) {
            // where the card lies in the window: the screen is not shown, so the views are summed up to the window
            val at = generateSequence(card) { it.parent as? android.view.View }.fold(IntArray(2)) { at, v -> at[0] += v.left; at[1] += v.top; at }
            assertTrue("card ${card.id} at ${at.toList()}, ${card.width} x ${card.height}",
                at[0] >= 0 && at[1] >= 0 && at[0] + card.width <= 480 && at[1] + card.height <= 800 && card.width > 0 && card.height > 0)
        }
    }

    @Test
    fun theMemoryBoardHoldsEachFaceTwiceAndFindingEveryPairEndsTheGame() {
        val game = start(HafizaOyunu::class.java)
        game.findViewById<ImageView>(R.id.imageView1).performClick()
        val board = (game.findViewById<TableRow>(R.id.TableRow03).getChildAt(0) as TableLayout)
        // The choice behind imageView1 gives a 4 by 4 board: four rows here, and 16 faces in the
        // static cardGrid with each face twice.
        assertEquals(4, board.childCount)
        val faces = HafizaOyunu.cardGrid.flatMap { it.toList() }
        assertEquals(16 to 16, ActivityNavigator.totalCards to faces.size)
        assertTrue(faces.groupingBy { it }.eachCount().values.all { it == 2 })

        val buttons = (0 until 4).flatMap { row -> (0 until 4).map { (board.getChildAt(row) as TableRow).getChildAt(it) as Button } }
        // Button ids are read as row times 100 plus column, the split cardGrid is indexed with;
        // e.g. id 203 reads cardGrid[2][3]. Grouping by face gives the eight pairs to tap.
        val pairs = buttons.groupBy { HafizaOyunu.cardGrid[it.id / 100][it.id % 100] }.values
        for (pair in pairs) {
            pair[0].performClick()
            pair[1].performClick()
            // Waits until this pair is counted, matchedPairs rising by one per pair, or the first
            // pick is cleared; waitFor both runs the looper and sleeps, so work off the main
            // thread can finish as well.
            waitFor { HafizaOyunu.matchedPairs == pairs.indexOf(pair) + 1 || game.firstCell == null }
            passTime(100)
        }
        waitFor { shadowOf(game).peekNextStartedActivity() != null }
        // After the last pair the next screen is TestSonu, gameType reads 2 and every card is
        // hidden; the end screen then shows the card count and the move count kept in
        // ActivityNavigator.score.
        assertEquals(TestSonu::class.java.name, game.nextScreen().component!!.className)
        assertEquals(2, ActivityNavigator.gameType)
        assertTrue(buttons.all { it.visibility == android.view.View.INVISIBLE })
        val result = start(TestSonu::class.java)
        assertEquals("16 kart, ${ActivityNavigator.score} hamle", result.findViewById<android.widget.TextView>(R.id.tv_sonuc).text.toString())
    }

    /**
     * A level stroke at height y from x 20 through 200 to 300, all with one timestamp; it covers x
     * 100, where the pixel checks below look.
     */
    private fun stroke(view: com.telnono.okuloncesi.kategori_3_eglence_zamani.DrawingView, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20f, y, 0))
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 200f, y, 0))
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 300f, y, 0))
    }

    @Test
    fun theDrawingBookDrawsInTheChosenPaintAndSizeAndStartsAgainOrSaves() {
        val book = start(ResimDefteri::class.java).layOut() as ResimDefteri
        val drawing = book.drawingView
        assertTrue(drawing.width > 0 && drawing.height > 0)
        // a colour from the palette, then a pattern
        val palette = book.findViewById<LinearLayout>(R.id.paint_colors)
        palette.getChildAt(1).performClick()
        assertEquals(Color.RED, drawing.brushColor)
        stroke(drawing, 50f)
        // (100, 50) lies on the stroke drawn at y 50, so the bitmap holds red there.
        assertEquals(Color.RED, drawing.bitmap.getPixel(100, 50))
        palette.getChildAt(7).performClick()
        assertNotNull(drawing.brushPaint.shader)

        // sizes: the brush dialog's extra large button, then the eraser dialog's small one
        book.findViewById<ImageView>(R.id.ok_firca).performClick()
        ShadowDialog.getLatestDialog().findViewById<ImageButton>(R.id.xlarge_brush).performClick()
        val density = book.resources.displayMetrics.density
        // The brush size is kept in pixels, 40 dp times density, e.g. 80 at density 2, while
        // lastBrushSize and drawBrushSize keep the 40 as chosen.
        assertEquals(40f * density, drawing.brushSize, 0.01f)
        assertEquals(40f to 40f, drawing.lastBrushSize to book.drawBrushSize)
        book.findViewById<ImageView>(R.id.ok_silgi).performClick()
        ShadowDialog.getLatestDialog().findViewById<ImageButton>(R.id.small_eraser).performClick()
        assertEquals(15f, book.eraserBrushSize)
        // After an eraser size is chosen the paint carries a transfer mode, which marks erasing as
        // on.
        assertNotNull(drawing.brushPaint.xfermode)

        // opacity: half
        book.findViewById<ImageButton>(R.id.opacity_btn).performClick()
        val opacity = ShadowDialog.getLatestDialog()
        opacity.findViewById<SeekBar>(R.id.opacity_seek).progress = 50
        opacity.findViewById<Button>(R.id.opq_ok).performClick()
        assertEquals(50, drawing.paintAlpha.let { drawing.getPaintAlpha() })

        // a new picture wipes the drawing
        book.findViewById<ImageButton>(R.id.new_btn).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the dialog's answer arrives after the next frame
        passTime(100)
        // 0 is a fully transparent pixel, so the red stroke is gone from the bitmap.
        assertEquals(0, drawing.bitmap.getPixel(100, 50))

        // saving asks first, then saves to the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers Gallery under the media authority that MediaStore uses, so a picture saved to
        // the gallery lands in its temp file.
        val gallery = org.robolectric.Robolectric.setupContentProvider(Gallery::class.java, "media")
        book.findViewById<ImageButton>(R.id.save_btn).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        passTime(100)
        assertEquals(book.getString(R.string.kaydedildi), ShadowToast.getTextOfLatestToast())
        val picture = android.graphics.BitmapFactory.decodeFile(gallery.file.path)
        assertEquals(Color.WHITE, picture.getPixel(100, 50))

        // below Android 6 the permission came with the install, and saving asks at once
        val asked = ShadowAlertDialog.getLatestAlertDialog()
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 22)
        // The finally block sets SDK_INT to 35 even if the click throws, so later code in this run
        // does not see 22.
        try {
            book.findViewById<ImageButton>(R.id.save_btn).performClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        // A different dialog that is showing proves the second save asked again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().let { it !== asked && it.isShowing })
    }

    /** The device's gallery, as far as saving a picture goes: a picture is written to a file. */
    class Gallery : android.content.ContentProvider() {
        /**
         * One temp file per provider; openFile ignores the uri, so any uri opened after an insert
         * writes to this file, which the test decodes afterwards.
         */
        val file: java.io.File = java.io.File.createTempFile("gallery", ".jpg")

        override fun onCreate() = true
        /**
         * Every insert succeeds and returns the given uri with 1 appended.
         */
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?) = android.net.Uri.withAppendedPath(uri, "1")
        override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
            android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 1
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0
        override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) = null
        override fun getType(uri: android.net.Uri) = "image/jpeg"
    }
}
