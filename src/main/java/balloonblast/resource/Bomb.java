package balloonblast.resource;

import bb.MyGameCanvas;

/** Placed like the blast, but it falls. */
public class Bomb extends Blast {

    public Bomb(MyGameCanvas canvas) {
        super(canvas);
    }

    public void load() {
        image = loadImage("/res/items/bomb.png");
    }

    public void move() {
        sprite.move(0, 3);
    }
}
