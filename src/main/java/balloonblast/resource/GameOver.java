/*
 * Loads the game-over picture and hands it out; getImage returns null before load or after a
 * failed load.
 */
package balloonblast.resource;

import bb.MyGameCanvas;

import javax.microedition.lcdui.Image;

public class GameOver {

    Image image;

    public GameOver(MyGameCanvas canvas) {
    }

    public void load() {
        image = GameObject.loadImage("/res/items/score/gameover.png");
    }

    public Image getImage() {
        return image;
    }
}
