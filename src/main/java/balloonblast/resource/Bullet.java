/*
 * Loads the bullet image, places its sprite above the player and moves it 8 pixels up per call.
 */
package balloonblast.resource;

import bb.MyGameCanvas;

import javax.microedition.lcdui.game.Sprite;

public class Bullet extends GameObject {

    public Bullet(MyGameCanvas canvas) {
        super(canvas);
    }

    public void load() {
        image = loadImage("/res/items/bullet.png");
    }

    /** Just above the player's top centre. */
    public void setPosition(Sprite player) {
        // Example: a player at x 100 and 40 wide, with a bullet 4 wide, gives x 100 + 18 = 118.
        sprite.setPosition(player.getX() + (player.getWidth() - sprite.getWidth()) / 2, player.getY() - sprite.getHeight());
    }

    public void move() {
        sprite.move(0, -8);
    }
}
