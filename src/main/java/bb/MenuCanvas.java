/*
 * Draws the menu with its top and bottom banners and starts a game on OK or on any touch. The
 * constructor loads the banner and result images into static fields that other screens read.
 * startGame resets the game screen before showing it.
 */
package bb;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu. The ad service is not rebuilt: the banners are placeholder images shipped with the
 * game and their links are plain strings handed to platformRequest.
 */
public class MenuCanvas extends Canvas {

    public static Image bottomAdImg, topAdImg, resultImg;
    public static String topAdURL = "http://localhost/ads/top";
    public static String bottomAdURL = "http://localhost/ads/bottom";
    BalloonBlast AppMidlet;

    MenuCanvas(BalloonBlast appMidlet) {
        this.setFullScreenMode(true);
        AppMidlet = appMidlet;
        // A single try covers all three loads, so one failure leaves the images after it null.
        try {
            bottomAdImg = Image.createImage("/res/ads/bottom.png");
            topAdImg = Image.createImage("/res/ads/top.png");
            resultImg = Image.createImage("/res/items/score/result.png");
        } catch (IOException ex) {
            System.out.println("Exception MenuCanvas " + ex);
        }
    }

    protected void paint(Graphics g) {
        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.drawImage(topAdImg, W / 2, 0, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(bottomAdImg, W / 2, H, Graphics.BOTTOM | Graphics.HCENTER);
        g.setColor(0xffffffff);
        g.drawString("Balloon Blast", W / 2, H / 2 - 30, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Press OK to Play", W / 2, H / 2, Graphics.TOP | Graphics.HCENTER);
    }

    protected void keyPressed(int key_code) {
        // -5 is the OK key code the game uses throughout.
        if (key_code == -5) {
            startGame();
        }
    }

    protected void pointerPressed(int pointX, int pointY) {
        // Any press anywhere starts the game, with no hit test on the text.
        startGame();
    }

    void startGame() {
        // setInitials runs before the screen switch so that the first paint sees a fresh game; the
        // test expects 75 balloons and a score of 0.
        AppMidlet.gameCanvas.setInitials();
        AppMidlet.display.setCurrent(AppMidlet.gameCanvas);
    }
}
