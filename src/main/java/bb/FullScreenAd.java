package bb;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The ad shown between stages. The ad service is not rebuilt: the ad is a placeholder image
 * shipped with the game and its link a plain string handed to platformRequest.
 */
public class FullScreenAd {

    public static Image adImg;
    static String adURL = "http://localhost/ads/fullscreen";
    BalloonBlast AppMidlet;

    FullScreenAd(BalloonBlast appMidlet) {
        AppMidlet = appMidlet;
    }

    public void LoadImages(int width, int height) {
        try {
            adImg = LoadingCanvas.scaleImage(Image.createImage("/res/ads/fullscreen.png"), width, height);
        } catch (IOException ex) {
            System.out.println("Exception LoadImages--FullScreenAd " + ex);
        }
    }

    public void DrawFullScreenAd(Graphics g) {
        g.drawImage(adImg, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * OK opens the ad's link. Any key leaves the ad.
     */
    public void keyPressed(int key_code) {
        if (key_code == -5) {
            try {
                AppMidlet.platformRequest(adURL);
            } catch (Exception ee) {
            }
        }
        backToGame();
    }

    public void pointerReleased(int pointX, int pointY) {
        backToGame();
    }

    void backToGame() {
        MyGameCanvas.CurrentScreen = MyGameCanvas.GScreen;
        MyGameCanvas.boolgamebegin = true;
    }
}
