/*
 * Walks the learning path: the contents list, the slideshow of a category's items with their
 * sounds, the quiz on them and its result screen, plus the find-it game and the up and home
 * buttons. Choices pass between screens through static fields of ActivityNavigator set before a
 * screen starts, and scores come back the same way. Timed steps are reached with passTime and
 * passUntil, which advance the main looper's clock in small steps; answer plays a quiz round by
 * round from the right-answer index each round exposes.
 */
package com.telnono.okuloncesi

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnono.okuloncesi.kategori_1_once_ogren.GosterimEkrani
import com.telnono.okuloncesi.kategori_1_once_ogren.KonuTesti
import com.telnono.okuloncesi.kategori_1_once_ogren.TestSonuOnceOgren
import com.telnono.okuloncesi.kategori_2_bul_bakalim.BulBakalim
import com.telnono.okuloncesi.kategori_2_bul_bakalim.TestSonu
import com.telnono.okuloncesi.kategori_3_eglence_zamani.HafizaOyunu
import com.telnono.okuloncesiogretmeni.R
import navigation.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class LearningTest {
    /**
     * Reads the title of each bound row; only rows placed by layOut are children, so rows off the
     * screen are not read.
     */
    private fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_kategori).text.toString() }

    @Test
    fun theContentsListTheCategoriesOrTheGamesAndOpenTheTappedOne() {
        ActivityNavigator.categoryType = 0
        val learning = start(Icindekiler::class.java).layOut() as Icindekiler
        val list = learning.findViewById<RecyclerView>(R.id.recyclerview)!!
        assertEquals(listOf("1 - Hayvanlar", "2 - Meyveler ve Sebzeler", "3 - Taşıtlar", "4 - Nesneler", "5 - Renkler", "6 - Şekiller", "7 - Sayılar"), rows(list))
        // Child 4, the fifth row, selects category 5.
        list.getChildAt(4).performClick()
        assertEquals(5, ActivityNavigator.selectedCategory)
        assertEquals(GosterimEkrani::class.java.name, learning.nextScreen().component!!.className)

        ActivityNavigator.categoryType = 2
        val games = start(Icindekiler::class.java).layOut() as Icindekiler
        val gameList = games.findViewById<RecyclerView>(R.id.recyclerview)
        // With categoryType 2 the list holds four games, and child 2 opens HafizaOyunu.
        assertEquals(4, gameList.childCount)
        gameList.getChildAt(2).performClick()
        assertEquals(HafizaOyunu::class.java.name, games.nextScreen().component!!.className)
    }

    private fun background(view: View) = (view.background as? ColorDrawable)?.color

    /** Lets time pass until the condition holds. */
    private fun passUntil(condition: () -> Boolean) {
        // Checks before each step, for up to 1,000 steps of 20 ms, that is 20 s of looper time,
        // then fails.
        repeat(1_000) { if (condition()) return; passTime(20) }
        throw AssertionError("the condition never held")
    }

    @Test
    fun theSlideshowShowsEachItemWithItsSoundAndLeadsToTheQuiz() {
        ActivityNavigator.selectedCategory = 6
        val show = start(GosterimEkrani::class.java)
        val counter = show.findViewById<TextView>(R.id.tv_soru_no)
        // Category 6 has five items, counted from 1/5.
        assertEquals("1/5", counter.text.toString())
        passTime(1_600)
        // the item's sound was started
        assertTrue(shadowOf(show.mediaPlayer).state in setOf(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED))
        passUntil { counter.text.toString() == "2/5" }
        // pause holds the item, play goes on from it
        show.findViewById<ImageView>(R.id.imageView6).performClick()
        assertTrue(ActivityNavigator.paused)
        passTime(10_000)
        assertEquals("2/5", counter.text.toString())
        show.findViewById<ImageView>(R.id.imageView6).performClick()
        passUntil { counter.text.toString() == "3/5" }
        // after the last item the slideshow stops and the quiz button blinks
        passUntil { ActivityNavigator.paused }
        // After the last item paused turns true by itself and the quiz button's animator runs;
        // repeat goes back to 1/5 and unpauses.
        assertTrue(show.nextAnimator.isStarted)
        show.findViewById<ImageView>(R.id.iv_tekrarla).performClick()
        assertEquals("1/5" to false, counter.text.toString() to ActivityNavigator.paused)
        show.findViewById<ImageView>(R.id.iv_bulbakalim).performClick()
        assertEquals(KonuTesti::class.java.name, show.nextScreen().component!!.className)
    }

    @Test
    fun aPendingItemSoundIsDroppedOnPauseOnRepeatAndOnLeaving() {
        ActivityNavigator.selectedCategory = 3
        // The controller is kept so the screen itself can be paused later.
        val screen = Robolectric.buildActivity(GosterimEkrani::class.java).create().start().postCreate(null).resume().postResume()
        val show = screen.get()
        val counter = show.findViewById<TextView>(R.id.tv_soru_no)
        passUntil { counter.text.startsWith("2/") }
        // 500 ms into item 2, with its sound still pending; repeat must drop that sound.
        passTime(500)
        show.findViewById<ImageView>(R.id.iv_tekrarla).performClick()
        val beforeRepeat = show.mediaPlayer
        passTime(1_200)
        assertSame(beforeRepeat, show.mediaPlayer)
        passTime(500)
        // The same player 1,200 ms after repeat and a new one 500 ms later show the dropped sound
        // never played and the first item's own sound came in between.
        assertNotSame(beforeRepeat, show.mediaPlayer)

        passUntil { counter.text.startsWith("2/") }
        passTime(500)
        show.findViewById<ImageView>(R.id.imageView6).performClick()
        val beforePause = show.mediaPlayer
        passTime(2_000)
        // While paused, two seconds bring no new player.
        assertSame(beforePause, show.mediaPlayer)

        show.findViewById<ImageView>(R.id.imageView6).performClick()
        passTime(500)
        screen.pause()
        passTime(2_000)
        // Pausing the screen ends with no player at all, the pending sound included.
        assertNull(show.mediaPlayer)
    }

    /** Answers the quiz's rounds, right while rightAnswers last, and returns the screen it leads to. */
    private fun answer(quiz: KonuTesti, rounds: Int, rightAnswers: Int) {
        // Each round waits 2,100 ms, expects its round number and four enabled pictures, taps one,
        // then expects all four disabled.
        val pictures = listOf(quiz.imageView1, quiz.imageView2, quiz.imageView3, quiz.imageView4)
        for (round in 1..rounds) {
            passTime(2_100)
            assertEquals(round.toString(), quiz.tvQuiz.text.toString())
            assertTrue(pictures.all { it.isEnabled })
            if (round <= rightAnswers) {
                pictures[quiz.dogruSoru].performClick()
                assertEquals(Color.GREEN, background(pictures[quiz.dogruSoru]))
            } else {
                // A wrong pick is the next index round the four; e.g. right answer 3 taps picture
                // 0. The tapped one turns red and the right one green.
                val wrong = (quiz.dogruSoru + 1) % 4
                pictures[wrong].performClick()
                assertEquals(Color.RED, background(pictures[wrong]))
                assertEquals(Color.GREEN, background(pictures[quiz.dogruSoru]))
            }
            assertFalse(pictures.any { it.isEnabled })
        }
    }

    @Test
    fun theQuizAsksEachItemOnceAndEndsWithTheScore() {
        ActivityNavigator.selectedCategory = 6
        // left and come back to before the first round: the first round still comes
        val screen = Robolectric.buildActivity(KonuTesti::class.java).create().start().postCreate(null).resume().postResume()
        passTime(1_000)
        // Paused, stopped and brought back after 1,000 ms, the quiz still starts at round 1.
        val quiz = screen.pause().stop().restart().start().resume().get()
        answer(quiz, 4, 3)
        // Four distinct entries in sorulan besides -1 show no item was asked twice in four rounds.
        assertEquals(4, quiz.sorulan.filter { it != -1 }.toSet().size)
        assertEquals(3, ActivityNavigator.finalScore)
        val result = start(TestSonuOnceOgren::class.java, quiz.nextScreen())
        assertEquals("Doğru cevap: 3", result.findViewById<TextView>(R.id.tv_sonuc).text.toString())
        result.findViewById<View>(R.id.btn_tamam).performClick()
        val back = result.nextScreen()
        assertEquals(Icindekiler::class.java.name, back.component!!.className)
        // The OK button leads back to the contents with the task cleared.
        assertTrue(back.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aQuizLastsFifteenRoundsButTenForColoursAndFourForShapes() {
        for ((category, length) in listOf(1 to 15, 5 to 10, 6 to 4)) {
            ActivityNavigator.selectedCategory = category
            val quiz = start(KonuTesti::class.java)
            // With sonuc at length minus 2, one wrong answer leaves the quiz running and a second
            // ends it; e.g. for category 6, 2 and 1 start nothing, while 2 and 2 start the result
            // screen.
            quiz.sonuc = length - 2
            quiz.yanlis = 1
            quiz.kontrol()
            assertEquals(null, shadowOf(quiz).nextStartedActivity)
            quiz.yanlis = 2
            quiz.kontrol()
            assertEquals(TestSonuOnceOgren::class.java.name, quiz.nextScreen().component!!.className)
        }
    }

    @Test
    fun theFindItGameRecordsItsScoreForTheResultScreen() {
        val game = start(BulBakalim::class.java)
        // The round count follows whatever category is selected at this point: 10 for 5, 4 for 6,
        // else 15.
        val rounds = when (ActivityNavigator.selectedCategory) { 5 -> 10; 6 -> 4; else -> 15 }
        answer(game, rounds, rounds - 1)
        // One wrong round leaves score at rounds minus 1, e.g. 14 of 15, and gameType reads 1 for
        // this game.
        assertEquals(rounds - 1 to 1, ActivityNavigator.score to ActivityNavigator.gameType)
        val result = start(TestSonu::class.java, game.nextScreen())
        assertEquals("Doğru cevap: ${rounds - 1}", result.findViewById<TextView>(R.id.tv_sonuc).text.toString())
        assertTrue(game.isFinishing)
    }

    @Test
    fun upAndHomeLeadBack() {
        ActivityNavigator.selectedCategory = 1
        val show = start(GosterimEkrani::class.java)
        // Up leads to the contents; the home item opens Anasayfa with CLEAR_TOP set.
        shadowOf(show).clickMenuItem(android.R.id.home)
        assertEquals(Icindekiler::class.java.name, show.nextScreen().component!!.className)
        shadowOf(show).clickMenuItem(R.id.anasayfa)
        val home = show.nextScreen()
        assertEquals(Anasayfa::class.java.name to true, home.component!!.className to (home.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP != 0))
    }
}
