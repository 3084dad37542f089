package bb;

/**
 * The fixed screen the game is laid out for. Any other size shows the orientation notice.
 */
public class Constants {

    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
}
