package bb;

import java.util.TimerTask;

/**
 * The game's tick. The world advances only inside MyGameCanvas.paint, so a tick is a repaint.
 */
public class GameAnimation extends TimerTask {

    MyGameCanvas canvas;

    GameAnimation(MyGameCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.repaint();
    }
}
