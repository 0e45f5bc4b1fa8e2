/*
 * Drives the app's screens under Robolectric, starting from a fresh Menu before each test. Tests
 * click buttons by their text, check which screen the click started, and then build that screen
 * from the started intent, so a whole path from Menu to game to Winner runs in one test. Game time
 * is moved on with the main looper's clock: five seconds for the countdown and two after each
 * answer. Menu's static sound flags and players are shared by every screen, so openMenu resets the
 * flags and tests assert on them directly.
 */
package com.galvolix.dev.reaktor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The screens as Robolectric starts them, from Menu on; Back is never pressed on Menu, since it
 * ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaktorTest {

    /**
     * Kept so that tests can drive Menu's lifecycle by hand.
     */
    private ActivityController<Menu> menuController;
    private Menu menu;

    @Before
    public void openMenu() {
        // Gives every MediaPlayer source empty media info, so the shadow players accept whatever
        // source a screen sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // These flags are static and outlive a test; settingsShowAndSwitchMusicAndEffects turns
        // both off, so each test sets them back to true.
        Menu.playMusic = true;
        Menu.playEffect = true;
        menuController = Robolectric.buildActivity(Menu.class).setup();
        menu = menuController.get();
    }

    @Test
    public void menuPlaysMusicAndOpensGameAndSettings() {
        assertTrue(Menu.menuSong.isPlaying());
        click(menu, "New game");
        started(menu, MainActivity.class);

        click(menu, "Settings");
        started(menu, Settings.class);
        // Pausing and stopping Menu while Settings covers it must leave the song playing.
        menuController.pause().stop();
        assertTrue(Menu.menuSong.isPlaying());

        // After Menu comes back, a pause with no new screen opened is expected to stop the song.
        menuController.restart().start().resume().postResume().pause();
        assertFalse(Menu.menuSong.isPlaying());
    }

    @Test
    public void gameCountsDownThenScoresEachAnswer() {
        MainActivity game = startGame();
        assertFalse(Menu.menuSong.isPlaying());
        assertEquals("5", text(game, R.id.TimerPlayer1));
        assertEquals("Game starts in:", text(game, R.id.AskPlayer2));
        assertFalse(game.findViewById(R.id.btnPly2f).isEnabled());

        // Advances the main looper's clock by the five-second countdown and runs the tasks that
        // fall due.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, game.findViewById(R.id.TimerPlayer1).getVisibility());
        String question = text(game, R.id.AskPlayer1);
        // Entries in the question array read "question;answer", so the shown text joined with the
        // current answer must match one entry.
        assertTrue(Arrays.asList(game.getResources().getStringArray(R.array.pitanja)).contains(question + ";" + game.q.getAnswer()));
        assertEquals(question, text(game, R.id.AskPlayer2));
        assertTrue(game.findViewById(R.id.btnPly1t).isEnabled());

        // Sets a known answer so the click's outcome is fixed. A right answer adds one point and a
        // wrong one takes one away: 0+1 gives 1, and below 0−1 gives −1, 1+1 gives 2 and −1−1
        // gives −2.
        game.q = new Question("true one", "true");
        game.findViewById(R.id.btnPly1t).performClick();
        assertEquals("1", text(game, R.id.ResultPlayer1));
        assertTrue(MainActivity.buttonTrueSound.isPlaying());
        assertFalse(game.findViewById(R.id.btnPly2t).isEnabled());
        assertEquals(View.GONE, game.findViewById(R.id.AskPlayer1).getVisibility());
        // For two seconds after an answer, the other player's buttons stay disabled and the
        // question stays hidden.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(game.findViewById(R.id.btnPly2t).isEnabled());
        assertEquals(View.VISIBLE, game.findViewById(R.id.AskPlayer1).getVisibility());

        game.q = new Question("true one", "true");
        game.findViewById(R.id.btnPly2f).performClick();
        assertEquals("-1", text(game, R.id.ResultPlayer2));
        assertTrue(MainActivity.buttonFalseSound.isPlaying());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        game.q = new Question("false one", "false");
        game.findViewById(R.id.btnPly1f).performClick();
        assertEquals("2", text(game, R.id.ResultPlayer1));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        game.q = new Question("false one", "false");
        game.findViewById(R.id.btnPly2t).performClick();
        assertEquals("-2", text(game, R.id.ResultPlayer2));
        // Scores of 2 and −2 are below the winning score, so no Winner has started.
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void playerOneWinsWithFiveAndWinnerLeadsBackToMenu() {
        Winner winner = playUntilWinner(R.id.btnPly1t, R.id.btnPly1f);
        assertEquals(R.drawable.pobednik_igrac1, background(winner));

        click(winner, "Menu");
        started(winner, Menu.class);
        winner.onBackPressed();
        // The mask keeps only these two flags, so the intent may carry other flags as well.
        int backToMenu = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(backToMenu, started(winner, Menu.class).getFlags() & backToMenu);
    }

    @Test
    public void playerTwoWinsWithFive() {
        Winner winner = playUntilWinner(R.id.btnPly2t, R.id.btnPly2f);
        assertEquals(R.drawable.pobednik_igrac2, background(winner));
    }

    @Test
    public void settingsShowAndSwitchMusicAndEffects() {
        click(menu, "Settings");
        Settings settings = next(menu, Settings.class);
        // Menu is paused and stopped as when Settings covers it, so the song's state then depends
        // on the checkbox alone.
        menuController.pause().stop();
        CheckBox music = settings.findViewById(R.id.checkBox1);
        CheckBox effects = settings.findViewById(R.id.checkBox2);
        assertTrue(music.isChecked());
        assertTrue(effects.isChecked());

        music.performClick();
        assertFalse(Menu.playMusic);
        assertFalse(Menu.menuSong.isPlaying());
        effects.performClick();
        assertFalse(Menu.playEffect);
        // A fresh Settings reads the static flags, so its unchecked boxes show that the switch is
        // shared across screens.
        Settings again = Robolectric.buildActivity(Settings.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.checkBox1)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.checkBox2)).isChecked());

        MainActivity game = startGame();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        game.findViewById(R.id.btnPly1t).performClick();
        // With effects off, a click must play neither answer sound.
        assertFalse(MainActivity.buttonTrueSound.isPlaying() || MainActivity.buttonFalseSound.isPlaying());
    }

    private MainActivity startGame() {
        click(menu, "New game");
        return next(menu, MainActivity.class);
    }

    /** Answers right with the given player's buttons until Winner opens. */
    private Winner playUntilWinner(int trueButton, int falseButton) {
        MainActivity game = startGame();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Each pass gives one right answer, worth one point, so END passes reach the winning
        // score; the two-second idle re-enables the buttons before the next pass.
        for (int point = 0; point < MainActivity.END; point++) {
            game.findViewById(game.q.isTrue() ? trueButton : falseButton).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        return next(game, Winner.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns, and with nothing started it returns
     * null, so intent.getComponent() then throws.
     */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the screen from the very intent that was started, so its extras and flags carry over.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    private static void click(Activity activity, String words) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains the words is clicked; with no match, get(0) throws.
        found.get(0).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(Winner winner) {
        // Reads the drawable resource id that the winner layout's background was created from.
        return shadowOf(winner.findViewById(R.id.layout_winner).getBackground()).getCreatedFromResId();
    }
}
