package balloonblast.resource;

import bb.MyGameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The backdrop, drawn twice one above the other so that it scrolls down without a gap.
 */
public class Background {

    Image image;
    int y;

    public Background(MyGameCanvas canvas) {
    }

    public void load() {
        image = GameObject.loadImage("/res/items/background.png");
    }

    public void setCoordinates() {
        y = 0;
    }

    public void draw(Graphics g) {
        g.drawImage(image, 0, y, Graphics.TOP | Graphics.LEFT);
        g.drawImage(image, 0, y - image.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void repeat() {
        y++;
        if (y >= image.getHeight()) {
            y = 0;
        }
    }
}
