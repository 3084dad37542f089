package balloonblast.resource;

import bb.MyGameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * What the falling, flying and blasting objects share: an image from the jar and a sprite cut
 * from it.
 */
abstract class GameObject {

    MyGameCanvas canvas;
    Image image;
    Sprite sprite;

    GameObject(MyGameCanvas canvas) {
        this.canvas = canvas;
    }

    static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException ex) {
            System.out.println("Exception loadImage " + path + " " + ex);
            return null;
        }
    }

    public void createSprite() {
        sprite = new Sprite(image);
    }

    public Sprite getSprite() {
        return sprite;
    }

    public void setVisibility(boolean visible) {
        sprite.setVisible(visible);
    }

    public void draw(Graphics g) {
        sprite.paint(g);
    }
}
