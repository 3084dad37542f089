package bb;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BalloonBlast extends MIDlet {

    Display display;
    MenuCanvas menuCanvas;
    MyGameCanvas gameCanvas;

    public void startApp() {
        // startApp runs again after every pauseApp. The screens are made on the first start only:
        // the loading screen shows while its thread loads the images and builds the other two.
        if (display == null) {
            display = Display.getDisplay(this);
            LoadingCanvas loadingCanvas = new LoadingCanvas(this);
            display.setCurrent(loadingCanvas);
            new Thread(loadingCanvas).start();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void StartMenuScreen() {
        display.setCurrent(menuCanvas);
    }
}
