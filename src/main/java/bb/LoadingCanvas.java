package bb;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas implements Runnable {

    public static Image back;
    BalloonBlast AppMidlet;

    LoadingCanvas(BalloonBlast appMidlet) {
        this.setFullScreenMode(true);
        AppMidlet = appMidlet;
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xffffffff);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Loads the shared images, then builds the menu and the game screen, which use them, and
     * hands over to the menu.
     */
    public void run() {
        try {
            back = Image.createImage("/res/items/back.png");
        } catch (IOException ex) {
            System.out.println("Exception run--LoadingCanvas " + ex);
        }
        AppMidlet.menuCanvas = new MenuCanvas(AppMidlet);
        AppMidlet.gameCanvas = new MyGameCanvas(AppMidlet);
        AppMidlet.StartMenuScreen();
    }

    /**
     * MIDP has no scaling of its own. Each target pixel takes the nearest source pixel, alpha
     * included.
     */
    public static Image scaleImage(Image source, int width, int height) {
        int sourceW = source.getWidth();
        int sourceH = source.getHeight();
        int[] sourceRGB = new int[sourceW * sourceH];
        source.getRGB(sourceRGB, 0, sourceW, 0, 0, sourceW, sourceH);
        int[] scaledRGB = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                scaledRGB[y * width + x] = sourceRGB[(y * sourceH / height) * sourceW + x * sourceW / width];
            }
        }
        return Image.createRGBImage(scaledRGB, width, height, true);
    }
}
