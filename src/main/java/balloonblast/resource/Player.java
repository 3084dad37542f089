package balloonblast.resource;

import bb.MyGameCanvas;

import javax.microedition.lcdui.game.Sprite;

public class Player extends GameObject {

    // The start x, (240 - 40) / 2, is a multiple of the step, so the player stops flush with
    // both edges.
    static final int STEP = 4;

    public Player(MyGameCanvas canvas) {
        super(canvas);
    }

    public void load() {
        image = loadImage("/res/items/player.png");
    }

    /** The sheet holds two frames side by side. */
    public void createSprite() {
        sprite = new Sprite(image, image.getWidth() / 2, image.getHeight());
    }

    /** Centred, standing on the bottom ad strip. */
    public void setPosition() {
        sprite.setPosition((canvas.ScreenW - sprite.getWidth()) / 2,
                canvas.ScreenH - 50 + MyGameCanvas.AdsHeightDisplacement - sprite.getHeight());
    }

    public void repeatFrame() {
        sprite.nextFrame();
    }

    /** -1 moves left, 1 moves right. */
    public void move(int direction) {
        sprite.move(direction * STEP, 0);
    }
}
