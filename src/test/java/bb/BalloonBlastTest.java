/*
 * Checks the game end to end: loading, the menu, firing, hits, movement limits, stage clear, game
 * over, pause and ad focus, ad links and the size notice. One MIDlet and its game canvas are
 * shared by every test through static fields, and the game's statics such as score carry over
 * between tests, so each test first lets newGame start play again. key, tap and drag each wait on
 * the event thread after sending input. Conditions that depend on the timer are polled with
 * waitFor.
 */
package bb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import balloonblast.resource.Bullet;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the real MIDlet in MicroEmulator without a window and plays it through the emulator's
 * key and pointer events. The game's own timer drives paint on the event thread; the tests
 * change state only through that thread too (callSerially).
 */
public class BalloonBlastTest {

    static BalloonBlast midlet;
    static MyGameCanvas game;
    /**
     * Collects the text of every emulator message; adsOpenTheirLinks looks for the opened ad links
     * in it.
     */
    static final List<String> messages = new Vector<String>();

    @BeforeClass
    public static void startMidlet() throws Exception {
        // The listener is added before the MIDlet starts, so messages sent during loading are kept
        // too.
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        // 240 by 320 matches Constants, so the game plays instead of showing the orientation
        // notice. The system class loader makes the cast below and the field reads see the same
        // classes as the test.
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--rms", "memory",
                "--appclassloader", "system", "bb.BalloonBlast"});
        midlet = (BalloonBlast) MIDletBridge.getCurrentMIDlet();
        // The loading thread builds the game canvas before it shows the menu, so gameCanvas is
        // read only after that point.
        waitFor("the menu after loading", () -> current() instanceof MenuCanvas);
        game = midlet.gameCanvas;
    }

    /** Each test starts a fresh game from the menu and waits out the ready banner. */
    @Before
    public void newGame() throws Exception {
        // Going back to the menu first lets OK start a new game from whatever screen the last test
        // left.
        onEventThread(() -> midlet.StartMenuScreen());
        key(-5);
        waitFor("the game screen", () -> current() == game);
        // Tests act only after the ready banner is gone.
        waitFor("play after the ready banner", () -> !game.gameReadyB);
    }

    @Test
    public void startLoadsTheSharedImagesAndShowsTheMenu() throws Exception {
        onEventThread(() -> midlet.StartMenuScreen());
        // All four images are loaded on the loading thread, which finished before the menu
        // appeared in startMidlet.
        assertNotNull(LoadingCanvas.back);
        assertNotNull(MenuCanvas.bottomAdImg);
        assertNotNull(MenuCanvas.topAdImg);
        assertNotNull(MenuCanvas.resultImg);
        waitFor("the menu", () -> current() instanceof MenuCanvas);
    }

    @Test
    public void newGameShowsReadyThenPlays() throws Exception {
        onEventThread(() -> midlet.StartMenuScreen());
        key(-5);
        waitFor("the game screen", () -> current() == game);
        // Checked right after the switch, while the ready banner is still up.
        assertTrue(game.gameReadyB);
        // 75 is the first stage's count; the next stage has 100.
        assertEquals(75, game.balloonLeft);
        assertEquals(0, (int) MyGameCanvas.score);
        waitFor("play after the ready banner", () -> !game.gameReadyB);
        // No key is pressed, so a visible bullet shows that the game fires by itself.
        waitFor("a bullet fired by itself", () -> anyVisible(game.gameBullet));
    }

    @Test
    public void bulletPopsBalloon() throws Exception {
        final Sprite balloon = game.gameBalloon[3].getSprite();
        // slot 3 lies under the player's line of fire
        onEventThread(() -> {
            // y 150 puts the balloon mid-screen, in the path of the rising bullets, instead of
            // waiting for it to fall there.
            balloon.setPosition(balloon.getX(), 150);
            balloon.setVisible(true);
        });
        waitFor("a hit", () -> MyGameCanvas.score > 0);
        // Exactly one hit is expected: a score of 1 and 74 of the 75 balloons left.
        assertEquals(1, (int) MyGameCanvas.score);
        assertEquals(74, game.balloonLeft);
        // The blast is placed at the popped balloon's x.
        assertEquals(balloon.getX(), game.gameBlast.getSprite().getX());
    }

    @Test
    public void playerMovesWithKeysAndTouchZones() throws Exception {
        final Sprite player = game.gamePlayer.getSprite();
        int start = player.getX();
        // Raw input calls don't wait, so the move is polled.
        input().keyPressed(-3);
        waitFor("a move left", () -> player.getX() < start);
        input().keyReleased(-3);
        // A press at x 230 of 240 falls in the right-hand touch zone.
        input().pointerPressed(230, 160);
        waitFor("a move right", () -> player.getX() > start);
        input().pointerReleased(230, 160);
    }

    @Test
    public void hitCounterStopsAtZero() throws Exception {
        // With the world stopped, no tick can move bullets or balloons between the setup and the
        // direct call.
        stopPlay();
        onEventThread(() -> {
            // One balloon is counted as left but two hits are set up, so the score counts both
            // while the counter stops at 0 instead of -1.
            game.balloonLeft = 1;
            for (int i = 0; i < 2; i++) {
                Sprite balloon = game.gameBalloon[i].getSprite();
                balloon.setVisible(true);
                // Each bullet is placed on its balloon's top-left corner so that the two overlap.
                game.gameBullet[i].getSprite().setPosition(balloon.getX(), balloon.getY());
                game.gameBullet[i].getSprite().setVisible(true);
            }
            game.checkCollision();
        });
        assertEquals(2, (int) MyGameCanvas.score);
        assertEquals(0, game.balloonLeft);
    }

    @Test
    public void playerStopsAtBothEdges() throws Exception {
        stopPlay();
        final Sprite player = game.gamePlayer.getSprite();
        onEventThread(() -> {
            game.moveLeftB = true;
            // Starting from x 100, 100 steps of 4 pixels are far more than the way to either edge.
            for (int i = 0; i < 100; i++) {
                game.checkBounds();
            }
        });
        assertEquals(0, player.getX());
        onEventThread(() -> {
            game.moveLeftB = false;
            game.moveRightB = true;
            for (int i = 0; i < 100; i++) {
                game.checkBounds();
            }
            game.moveRightB = false;
        });
        // x 200 plus the width of 40 equals 240, flush with the right edge.
        assertEquals(240, player.getX() + player.getWidth());
    }

    @Test
    public void bulletAboveTheTopIsHidden() throws Exception {
        stopPlay();
        final Sprite bullet = game.gameBullet[0].getSprite();
        onEventThread(() -> {
            // y -1 puts the bullet's top just above the screen.
            bullet.setPosition(bullet.getX(), -1);
            bullet.setVisible(true);
            // One pass of the rules, called directly because the timer is stopped.
            game.AIOfGame();
        });
        assertFalse(bullet.isVisible());
    }

    @Test
    public void stageClearShowsTheAdThenTheNextStage() throws Exception {
        // Setting the counter to zero ends the stage on the next tick.
        onEventThread(() -> game.balloonLeft = 0);
        waitFor("the level-clear image", () -> game.nextLevelB);
        waitFor("the full-screen ad", () -> MyGameCanvas.CurrentScreen == MyGameCanvas.FSAScreen);
        // The next stage is already set up while the ad shows.
        assertEquals(100, game.balloonLeft);
        assertEquals(2, game.mTimerRange);
        // Any release on the ad returns to play.
        input().pointerReleased(120, 160);
        waitFor("play again", () -> MyGameCanvas.CurrentScreen == MyGameCanvas.GScreen && MyGameCanvas.boolgamebegin);
        int timer = game.mTimer;
        // The tests take a change in mTimer as the sign that the world is running.
        waitFor("the world moving", () -> game.mTimer != timer);
    }

    @Test
    public void shootingTheBombEndsTheGameUntilBack() throws Exception {
        final Sprite bomb = game.gameBomb.getSprite();
        final Sprite player = game.gamePlayer.getSprite();
        onEventThread(() -> {
            // The bomb is placed at the player's x, mid-screen, in the bullets' path.
            game.gameBomb.setPosition(player.getX(), 150);
            bomb.setVisible(true);
        });
        waitFor("game over", () -> game.gameoverB);
        // mTimer back at 0 marks the result screen.
        waitFor("the result screen", () -> game.mTimer == 0);
        // -7 leaves for the menu, from the result screen as well as during play.
        key(-7);
        waitFor("the menu", () -> current() instanceof MenuCanvas);
        key(-5);
        waitFor("a new game", () -> current() == game);
        // OK on the menu resets the game over flag, the balloons and the score.
        assertFalse(game.gameoverB);
        assertEquals(75, game.balloonLeft);
        assertEquals(0, (int) MyGameCanvas.score);
    }

    @Test
    public void starAndAdFocusPausePlay() throws Exception {
        key(Canvas.KEY_STAR);
        assertFalse(MyGameCanvas.boolgamebegin);
        int timer = game.mTimer;
        // 200 ms covers several ticks, yet mTimer must not change.
        Thread.sleep(200);
        assertEquals(timer, game.mTimer);
        key(Canvas.KEY_POUND);
        waitFor("play again", () -> game.mTimer != timer);

        // -1 moves focus to the ad at index 0 and stops play.
        key(-1);
        assertEquals(0, game.selectedMenu);
        assertFalse(MyGameCanvas.boolgamebegin);
        key(-2);
        assertTrue(game.gamePauseB);
        key(-5);
        assertFalse(game.gamePauseB);
        key(-1);
        key(-2);
        assertTrue(game.gamePauseB);
        // A drag alone keeps the pause; only a tap at the same point ends it.
        drag(120, 160);
        assertTrue(game.gamePauseB);
        tap(120, 160);
        assertFalse(game.gamePauseB);
    }

    @Test
    public void adsOpenTheirLinks() throws Exception {
        // -1 then OK opens the top ad's link and pauses play.
        key(-1);
        key(-5);
        assertTrue(game.gamePauseB);
        waitFor("the top link", () -> messages.toString().contains(MenuCanvas.topAdURL));
        key(-2);
        key(-5);
        // y 300 lies near the bottom edge, where the bottom banner is drawn.
        tap(120, 300);
        waitFor("the bottom link", () -> messages.toString().contains(MenuCanvas.bottomAdURL));
        messages.clear();
        key(-5);
        // Drags onto the banner must open no link; the 200 ms leave time for any message to
        // arrive.
        drag(120, 280);
        drag(120, 300);
        Thread.sleep(200);
        assertEquals("[]", messages.toString());
    }

    @Test
    public void backReturnsToTheMenu() throws Exception {
        key(-7);
        waitFor("the menu", () -> current() instanceof MenuCanvas);
        newGame();
        // A tap in the bottom-right corner of the 240 by 320 screen acts as back.
        tap(235, 315);
        waitFor("the menu", () -> current() instanceof MenuCanvas);
    }

    @Test
    public void otherSizeShowsNoticeAndIgnoresInputUntilRestored() throws Exception {
        // The swapped sides differ from Constants, so play stops and the notice shows.
        onEventThread(() -> game.sizeChanged(320, 240));
        waitFor("play off", () -> !MyGameCanvas.boolgamebegin);
        // Input is ignored while the size is wrong, so # does not resume play.
        key(Canvas.KEY_POUND);
        assertFalse(MyGameCanvas.boolgamebegin);
        onEventThread(() -> game.sizeChanged(240, 320));
        key(Canvas.KEY_POUND);
        assertTrue(MyGameCanvas.boolgamebegin);
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    static DisplayAccess input() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases a key, then waits until the event thread has handled both. */
    static void key(int code) throws InterruptedException {
        input().keyPressed(code);
        input().keyReleased(code);
        onEventThread(() -> { });
    }

    static void tap(int x, int y) throws InterruptedException {
        input().pointerPressed(x, y);
        input().pointerReleased(x, y);
        onEventThread(() -> { });
    }

    /**
     * A single drag, with no press or release.
     */
    static void drag(int x, int y) throws InterruptedException {
        input().pointerDragged(x, y);
        onEventThread(() -> { });
    }

    /** The * key stops the world, so a test can step the rules by hand. */
    static void stopPlay() throws InterruptedException {
        key(Canvas.KEY_STAR);
    }

    /**
     * True when any bullet in the pool is on screen.
     */
    static boolean anyVisible(Bullet[] bullets) {
        for (int i = 0; i < bullets.length; i++) {
            if (bullets[i].getSprite().isVisible()) {
                return true;
            }
        }
        return false;
    }

    static void onEventThread(final Runnable task) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // The event thread runs this task only after the events posted before it, so waiting for
        // it also waits for them.
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                task.run();
            } finally {
                done.countDown();
            }
        });
        // Fails if the event thread hasn't run the task within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 1000 polls 10 ms apart allow about 10 seconds before failing.
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }
}
