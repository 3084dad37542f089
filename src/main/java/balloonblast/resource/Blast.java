/*
 * Loads the blast image and places its sprite at a given point; unlike its Bomb subclass, it never
 * moves.
 */
package balloonblast.resource;

import bb.MyGameCanvas;

public class Blast extends GameObject {

    public Blast(MyGameCanvas canvas) {
        super(canvas);
    }

    public void load() {
        image = loadImage("/res/items/blast.png");
    }

    public void setPosition(int x, int y) {
        sprite.setPosition(x, y);
    }
}
