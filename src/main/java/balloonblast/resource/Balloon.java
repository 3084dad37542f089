package balloonblast.resource;

import bb.MyGameCanvas;

public class Balloon extends GameObject {

    int max;

    public Balloon(MyGameCanvas canvas, int max) {
        super(canvas);
        this.max = max;
    }

    /** Kinds 1 to 3 are the three colours. */
    public void load(int kind) {
        image = loadImage("/res/items/balloon" + kind + ".png");
    }

    /**
     * The width is split into max slots. A balloon starts centred in its slot, at the top of the
     * play area below the top ad.
     */
    public void setPosition(int slot) {
        int slotW = canvas.ScreenW / max;
        sprite.setPosition(slot * slotW + (slotW - sprite.getWidth()) / 2, 50 - MyGameCanvas.AdsHeightDisplacement);
    }

    public void move() {
        sprite.move(0, 2);
    }
}
