/*
 * Runs the balloon-shooting game screen on a full-screen MIDP canvas, built from the Background,
 * Player, Balloon, Bullet, Blast, Bomb and GameOver objects created in the constructor. The
 * constructor loads images, creates sprites and schedules a GameAnimation task on a Timer, 100 ms
 * after start and then every 50 ms. Each paint draws the scene and, while play is active (not in
 * the ready, paused, level-clear or game-over phase), advances it: background scroll, bounded
 * player movement, collision checks, then balloon, bomb and bullet spawning and movement in
 * AIOfGame. The frame counter mTimer is shared by those phases, and setInitials must run before
 * play because it creates mRandomVar and the play bounds. Keys and touches set the movement flags
 * read by checkBounds, move a selection between the top ad, the game and the bottom ad, or hand
 * painting and input to the full-screen ad when CurrentScreen is FSAScreen.
 */
package bb;

import balloonblast.resource.Background;
import balloonblast.resource.Balloon;
import balloonblast.resource.Blast;
import balloonblast.resource.Bomb;
import balloonblast.resource.Bullet;
import balloonblast.resource.GameOver;
import balloonblast.resource.Player;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MyGameCanvas extends Canvas {

    int lastX = 0;
    int lastY = 0;
    public int man_x;
    public int man_y;
    public int water_x;
    public int water_y;
    Balloon balloonobjct;
    Timer timer1;
    int MaxMenuItem = 1;
    public int p;
    public int framenum = 0;
    public int s = 0, st = 0;
    public int ScreenH = Constants.CANVAS_HEIGHT;
    public int ScreenW = Constants.CANVAS_WIDTH;
    /**
     * Vertical shift applied to the two ad lines at y=50 and ScreenH-50: 15 on screens at most 320
     * high, else 0, set in the constructor.
     */
    public static int AdsHeightDisplacement = 0;
    public static int k = 0;
    public static Image imgbg, imgpowerballon, imgballoon, imgman, imgcoin, imgwater, imggate;
    public Sprite balloonsprite, mansprite, imgcoinsprite;
    public Image imgmanlevel2, imgmanLevel3, imggift, exitBackground;
    public Sprite manlevel2;
    public Sprite manlevel3;
    int selectedMenu = 1;
    int tempScreenW = 0;
    int tempScreenH = 0;
    int count5 = 0;
    int maxbg = 2;
    int maxcoin = 3;
    int maxballoon = 4;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    public boolean boolbackslow = true;
    public boolean boolbackfast = false;
    public boolean bool1 = false;
    public boolean boolmanleftmove = true;
    public boolean boolcollide = false;
    public boolean collision = true;
    /**
     * Index 0 enables the top ad item and index 1 the bottom ad item in the selection range
     * computed by selectedMenuMinMaxValue.
     */
    public static boolean isAdOn[] = {true, true};
    boolean screen_size = true;
    int random_x = 0;
    int y;
    int tempX = 0;
    int tempY = 0;
    int x = 0;
    int x1;
    int y1;
    int n = 0;
    int MaxCol_man1 = 2;
    int Tempx;
    int Tempy;
    int MaxRow_man1 = 1;
    public int f, d, c, power = 0, counter, count3;
    public boolean booldrawballon = true;
    public boolean boolforCounter = true;
    public boolean boolmanmovement = false;
    public boolean boolballoonrandom = false;
    public boolean boolforframe = false;
    public boolean boolleftmove = false;
    public boolean boolrightmove = false;
    public boolean booldownmove = false;
    public boolean boolupmove = false;
    public boolean boolmandied = false;
    public boolean boolmanmovedown = true;
    public boolean bool = false;
    public boolean boolmanmoveup = true;
    public static boolean boolmanmoveright = true;
    public static boolean boolexit = false;
    public static boolean boolPause = false;
    public static boolean boolReady = true;
    public static boolean boolgamebegin = true;
    public Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public Image imgovr;
    private boolean boolwater = false;
    public boolean boolwin = false;
    Image[] imageEx = new Image[2];
    public boolean boolman1 = true;
    public boolean boolman2 = false;
    public boolean level = false;
    public int t = 0;
    public int count6 = 0;
    private boolean boolrandom = false;
    public boolean level1 = true;
    public boolean level2 = false;
    public boolean level3 = false;
    public boolean boollevelimg3 = true;
    public boolean boollevelimg2 = true;
    public boolean boolcollide1 = false;
    private int count_1 = 0, count_2 = 0;
    private Image imglevel2;
    private Image imglevel3;
    public boolean boolframe = false;
    public boolean boolmanup = false;
    /**
     * Screen ids compared against CurrentScreen in paint and the input handlers; RScreen only gets
     * the background fill in paint.
     */
    public static int GScreen = 1;
    public static int RScreen = 2;
    public static int FSAScreen = 3;
    public static int CurrentScreen = GScreen;
    private Image imglevelup;
    private int count7 = 0;
    private boolean boollevelup = false;
    private int count8 = 0;
    private boolean movement;

     BalloonBlast AppMidlet;
     Background gameBackground;
     Player gamePlayer;
     Timer GameTimer;
     Balloon gameBalloon[];
     /**
      * Balloon pool size; every loop over gameBalloon and the random spawn index use this bound.
      */
     int mMaxBalloons=7;
     Bullet gameBullet[];
     int mMaxBullets=7;
     Blast gameBlast;
     Bomb gameBomb;
     GameOver gameOver;
     FullScreenAd fsa ;
     /**
      * Frame counter shared by the ready banner, spawn timing, bomb timing, the level-clear pause
      * and the game-over delay; each phase resets it on entry.
      */
     int mTimer;
     int mBalloonRandomNo;
     int mBulletTimer;
     int mNoOfBullet;
     Random mRandomVar;
     int mBlastCounter;
     boolean moveLeftB;
     boolean moveRightB;
     int mBoundLeftX;
     int mBoundRightX;
     int mBoundUpY;
     int mBoundDownY;
     String str_score = "";
     public static double score;
     public static double MAXscore = 0;
     Sprite balloonLeftSprite;
     Image balloonLeftImage;
     Image totalScoreImage;
     int balloonLeft;
     boolean nextLevelB;
     Image levelClearImage;
     int stageNo;
     /**
      * Balloon spawn interval in frames: a spawn is attempted when mTimer is a multiple of it, so
      * a smaller value spawns more often.
      */
     int mTimerRange;
     boolean gameoverB;
     boolean gamePauseB;
     boolean gameReadyB;
     Image imgReady,imgLeft,imgRight,imgPause;
     int mBalloonNo;
    
     
    /**
     * Construction order matters: loadImage needs fsa and the game objects, createSprite needs the
     * images (balloonLeftImage above all), and only then is the timer started.
     */
    MyGameCanvas(BalloonBlast appMidlet) {
         
        this.setFullScreenMode(true);
        AppMidlet = appMidlet;
        if (ScreenH <= 320) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }
        // Keeps the shorter screen side in tempScreenW and the longer in tempScreenH, whatever the
        // orientation.
        if (ScreenW < ScreenH) {
            tempScreenW = ScreenW;
            tempScreenH = ScreenH;

        } else {
            tempScreenW = ScreenH;
            tempScreenH = ScreenW;

        }
        
        
        
        
        fsa = new FullScreenAd(AppMidlet);
        gameBackground = new Background(this);
        gamePlayer = new Player(this);
        gameBalloon = new Balloon[mMaxBalloons];
        for (int i = 0; i < mMaxBalloons; i++) {
            gameBalloon[i] = new Balloon(this, mMaxBalloons);
        }
        gameBullet = new Bullet[mMaxBullets];
        for (int i = 0; i < mMaxBullets; i++) {
            gameBullet[i] = new Bullet(this);
        }
        gameBlast = new Blast(this);
        gameBomb = new Bomb(this);
        gameOver = new GameOver(this);
        selectedMenuMinMaxValue();
        loadImage();
        createSprite();
        startTimer();            
    }

    /**
     * With MaxMenuItem 1 and both ads on, the selection runs 0 (top ad), 1 (game), 2 (bottom ad);
     * with both off it is fixed at 1.
     */
    void selectedMenuMinMaxValue() {
        if (isAdOn[0] == true) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdOn[1] == true) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Resets a session: the ready banner shows first, the play area lies between the ad strips,
     * and the first stage needs 75 + 0*30 = 75 hits.
     */
    public void setInitials() {
        gameReadyB = true;
        gamePauseB = false;
        gameoverB = false;
        nextLevelB = false;
        mBoundLeftX = 0;
        mBoundRightX = this.getWidth();
        // The play area lies between the two ad strips, both measured by MenuCanvas.bottomAdImg,
        // which must be loaded by now.
        mBoundUpY = MenuCanvas.bottomAdImg.getHeight();
        mBoundDownY = ScreenH - MenuCanvas.bottomAdImg.getHeight();

        mRandomVar = new Random();
        gameBackground.setCoordinates();
        mTimer = 0;

        stageNo = 0;
        mBalloonNo = 75;
        balloonLeft = mBalloonNo + stageNo * 30;
        // Starts with a spawn attempt every 4th frame; BalloonsLeft lowers this as stages clear.
        mTimerRange = 4;
        gamePlayer.setPosition();
        for (int i = 0; i < mMaxBalloons; i++) {
            gameBalloon[i].setPosition(i);
            gameBalloon[i].setVisibility(false);
        }
        for (int i = 0; i < mMaxBullets; i++) {
            gameBullet[i].setPosition(gamePlayer.getSprite());
            gameBullet[i].setVisibility(false);
        }
        gameBlast.setVisibility(false);
        gameBomb.setVisibility(false);
        score = 0;
        // The counter sits at y=50 minus the ad shift, the same line where the count text is
        // drawn.
        balloonLeftSprite.setPosition(0, 50 - AdsHeightDisplacement);

        boolgamebegin = true;

    }

    /**
     * Any size other than the configured canvas size sets screen_size false, which makes paint
     * show the orientation notice and the key and pointer handlers ignore input.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }

    private void showOrientationChange(Graphics g) {
        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(0xffffffff);
        g.drawString("screen orientation change", W / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", W / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", W / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Clears to dark grey each frame; only the game and full-screen ad screens draw beyond that.
     */
    protected void paint(Graphics g) {
        if (screen_size == false) {
            boolgamebegin = false;
            showOrientationChange(g);
            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setClip(0, 0, ScreenW, ScreenH);
        g.setColor(0xffffffff);
        if (CurrentScreen == GScreen) {
            gameDrawSection(g);
        } else if (CurrentScreen == FSAScreen) {
            fsa.DrawFullScreenAd(g);
        }
    }


    /**
     * Draw order is back to front: background, balloons, bullets, banners, blast, bomb, player,
     * counters, with ads and the back button drawn last on top.
     */
    public void gameDrawSection(Graphics g) {
        gameBackground.draw(g);
        if (boolgamebegin) {
            for (int i = 0; i < mMaxBalloons; i++) {
                gameBalloon[i].draw(g);
            }
            for (int i = 0; i < mMaxBullets; i++) {
                gameBullet[i].draw(g);
            }
           
            if (gamePauseB) {
                drawPause(g);
            }
            // mTimer runs from 0 in setInitials; at 41 the banner is cleared and mTimer reset, so
            // it shows for 42 paints and leaves mTimer at 1.
            if (gameReadyB) {
                drawReady(g);
                if (mTimer > 40) {
                    gameReadyB = false;
                    mTimer = 0;
                }
                mTimer++;
            }
            gameBlast.draw(g);
            gameBomb.draw(g);
            gamePlayer.draw(g);
            balloonLeftSprite.paint(g);
            // The counter image has two frames; a hit in checkCollision advances from frame 1 to
            // 0, and this restores frame 1 after one paint, so each hit flashes the icon once.
            if (balloonLeftSprite.getFrame() == 0) {
                balloonLeftSprite.setFrame(1);
            }
            drawTotalScore(g);
            g.setFont(Font.getFont(0,Font.STYLE_BOLD,0));
           g.setColor(0,0,0);
            g.drawString(balloonLeft+"", balloonLeftImage.getWidth()/2, 50-AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
            g.drawString(((int)score)+"", (ScreenW / 2)+(totalScoreImage.getWidth()/2), 50-AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
            BalloonsLeft();
            // The game state moves forward only here, so pausing, the ready banner, level clear
            // and game over all freeze movement and spawning.
            if (boolgamebegin && nextLevelB == false && gameoverB == false && gamePauseB == false && gameReadyB == false) {
                gameBackground.repeat();
                gamePlayer.repeatFrame();
                checkBounds();
                checkCollision();
                AIOfGame();
            }
             // BalloonsLeft sets mTimer to 1, so the level-clear image shows while mTimer counts 1
             // to 50, and at 50 the next stage starts.
             if (nextLevelB) {
                g.drawImage(levelClearImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                if ((mTimer % 50) == 0) {
                    mTimer = 0;
                    // The next stage's target is added to the count: after the first clear stageNo
                    // is 1, giving 75 + 25 = 100 hits.
                    balloonLeft += mBalloonNo + stageNo * 25;
                    nextLevelB = false;
                    // When an ad image is loaded, the game pauses drawing and the full-screen ad
                    // takes over painting and input.
                    if(FullScreenAd.adImg!= null)
                    {
                        boolgamebegin = false;
                        CurrentScreen = FSAScreen;
                    }else
                    {
                        boolgamebegin = true;
                    }
                } else {
                    mTimer++;
                }
            }
        }
         if (gameoverB) {
            // checkCollision sets mTimer to 1, so the game-over image shows for 59 paints and
            // drawResult() first draws at 60. After that mTimer stays 0 while gameoverB holds, so
            // every later paint draws the result screen.
            if ((mTimer % 60) == 0) {
                drawResult(g);
                mTimer = 0;
            }else
            {
                g.drawImage(gameOver.getImage(),getWidth() / 2-gameOver.getImage().getWidth()/2,ScreenH / 2-gameOver.getImage().getHeight()/2, Graphics.TOP | Graphics.LEFT);
                mTimer++;
            }
        }
        
        // Drawn after the game so the ad strips and back button stay visible over every phase,
        // including the result screen.
        drawAds(g);
        drawBack(g);
        

    }   

    public void drawReady(Graphics g) {
        g.drawImage(imgReady, ScreenW / 2, ScreenH / 2,Graphics.VCENTER |Graphics.HCENTER);
    }
    public void drawPause(Graphics g) {
        g.drawImage(imgPause, ScreenW / 2-imgPause.getWidth()/2, ScreenH / 2-imgPause.getHeight()/2,Graphics.TOP |Graphics.LEFT);
    }
     public void drawTotalScore(Graphics g) {
         g.drawImage(totalScoreImage, ScreenW / 2-totalScoreImage.getWidth()/2, 50-AdsHeightDisplacement, Graphics.TOP |Graphics.LEFT);
    }
    
     /**
      * Called once per active frame from gameDrawSection, after checkCollision.
      */
     public void AIOfGame() {
         
        // Picks one random pool slot; if that balloon is already visible, this frame spawns
        // nothing.
        if ((mTimer % mTimerRange) == 0) {
            mBalloonRandomNo = mRandomVar.nextInt(mMaxBalloons);
            if (!gameBalloon[mBalloonRandomNo].getSprite().isVisible()) {
                gameBalloon[mBalloonRandomNo].getSprite().setVisible(true);
            }
        }
        // Wraps the counter after 10000 so the modulo tests keep working without overflow.
        if (mTimer >= 10000) {
            mTimer = 0;
        } else {
            mTimer++;
        }
         // At most one bomb at a time, tried every 300 frames. Its x comes from nextInt(ScreenW -
         // width - 10) + 5, so with ScreenW 240 and a 30-px bomb x lies in 5..204, keeping 5 px
         // clear each side; nextInt throws if the screen is not wider than the bomb plus 10.
         if (((mTimer % 300) == 0)&&(!gameBomb.getSprite().isVisible())) {
             gameBomb.getSprite().setVisible(true);
             gameBomb.setPosition(mRandomVar.nextInt(ScreenW-gameBomb.getSprite().getWidth()-5-5)+5, mBoundUpY) ;
         }
        for (int i = 0; i < mMaxBalloons; i++) {
            if (gameBalloon[i].getSprite().isVisible()) {
                gameBalloon[i].move();
                // A balloon whose bottom reaches the screen bottom is hidden and returned to its
                // start position for reuse.
                if (gameBalloon[i].getSprite().getY() + gameBalloon[i].getSprite().getHeight() >= ScreenH) {
                    gameBalloon[i].getSprite().setVisible(false);
                    gameBalloon[i].setPosition(i);
                }
            }
        }
        if (gameBomb.getSprite().isVisible()) {
            gameBomb.move();
            // The bomb is hidden when it reaches the bottom ad strip, unlike balloons, which go to
            // the screen bottom.
            if (gameBomb.getSprite().getY() + gameBomb.getSprite().getHeight() >= mBoundDownY) {
                gameBomb.setVisibility(false);
            }
        }


        // Fires every 3rd frame into slots taken round-robin; if the current slot's bullet is
        // still in flight, that shot is skipped but the index still advances.
        if ((mBulletTimer % 3) == 0) {
            if (mNoOfBullet >= mMaxBullets) {
                mNoOfBullet = 0;
            }
            if (!gameBullet[mNoOfBullet].getSprite().isVisible()) {
                gameBullet[mNoOfBullet].getSprite().setVisible(true);
                gameBullet[mNoOfBullet].setPosition(gamePlayer.getSprite());
            }
            mNoOfBullet++;
        }
        if (mBulletTimer >= 10000) {
            mBulletTimer = 0;
        } else {
            mBulletTimer++;
        }
        for (int i = 0; i < mMaxBullets; i++) {
            if (gameBullet[i].getSprite().isVisible()) {

                // A bullet is moved while its top is at or below y=0 and hidden once it passes
                // above.
                if (gameBullet[i].getSprite().getY() >= 0) {
                    gameBullet[i].move();
                } else {
                    gameBullet[i].getSprite().setVisible(false);
                }
            }
        }
    }
    
    /**
     * When the count reaches zero, starts the level-clear phase once (guarded by nextLevelB),
     * raises the stage and cuts the spawn interval by 2 down to a floor of 2, so 4 becomes 2 and
     * stays there.
     */
    public void BalloonsLeft()
    {
        if(balloonLeft==0 && nextLevelB==false)
        {
            nextLevelB = true;
            mTimer = 1;
            stageNo++;
            if(mTimerRange>2)
            {
                mTimerRange = mTimerRange-2;
            }
        }
    }
    /**
     * Tests each visible bullet against every balloon with pixel-level collision; a hit on a
     * visible balloon hides it, adds 1 to score and lowers the remaining count without going below
     * zero.
     */
    public void checkCollision() {
        for (int i = 0; i < mMaxBullets; i++) {
            if (gameBullet[i].getSprite().isVisible()) {
                for (int j = 0; j < mMaxBalloons; j++) {

                    if (gameBullet[i].getSprite().collidesWith(gameBalloon[j].getSprite(), true)) {
                        if (gameBalloon[j].getSprite().isVisible()) {
                            gameBalloon[j].getSprite().setVisible(false);
                            score += 1;
                            if(balloonLeft>0)
                                balloonLeft--;
                            balloonLeftSprite.nextFrame();
                            
                        }
                        // The single blast sprite is moved to the latest hit, so two hits in one
                        // frame show one blast.
                        gameBlast.setPosition(gameBalloon[j].getSprite().getX(), gameBalloon[j].getSprite().getY());
                        gameBlast.getSprite().setVisible(true);
                        
                    }
                    // The bomb check sits inside the balloon loop, but the first hit hides the
                    // bomb, so game over is triggered once.
                    if (gameBomb.getSprite().isVisible()) {
                        if (gameBomb.getSprite().collidesWith(gameBullet[i].getSprite(), true)) {
                            gameBomb.getSprite().setVisible(false);
                            gameoverB = true;
                            mTimer = 1;
                        }
                    }
                }
            }
        }
        // A visible blast lasts three calls: the counter counts 1, 2, 3 and hides it at 3.
        if (gameBlast.getSprite().isVisible()) {
            mBlastCounter++;
            if (mBlastCounter == 3) {
                gameBlast.getSprite().setVisible(false);
                mBlastCounter = 0;
            }
        }
    }

    /**
     * Moves one step per frame while a direction flag is held; left wins if both flags are set,
     * and movement stops once the sprite touches the play bounds.
     */
    public void checkBounds() {
        if (moveLeftB) {
            if (gamePlayer.getSprite().getX() > mBoundLeftX) {
                gamePlayer.move(-1);
            }
        } else if (moveRightB) {
            if (gamePlayer.getSprite().getX() + gamePlayer.getSprite().getWidth() < mBoundRightX) {
                gamePlayer.move(1);
            }
        }
    }


    /**
     * Sizes are fractions of the screen; for 240x320 the arrows are 33x37 and the ready and pause
     * banners 160x80. An IOException skips the remaining images in the try, but the loads below
     * still run.
     */
    public void loadImage() {
        try {
            // two frames side by side, split into a sprite in createSprite()
            balloonLeftImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/test1.png"),2*(int)(ScreenW*0.1375), (int)(ScreenH*0.05625));
            totalScoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/score.png"),(int)(ScreenW*0.13333333333333333),(int)(ScreenH*0.05));
            levelClearImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/levelclear.jpg"), ScreenW, ScreenH);
            imgLeft = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/left.png"), (int)(ScreenW*0.1375), (int)(ScreenH*0.115625));
            imgRight = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/right.png"),(int)(ScreenW*0.1375),(int)(ScreenH*0.115625));
             imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/pause.png"), (int)(ScreenW*0.6666666666666666),(int)(ScreenH*0.25));  
             imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/ready.png"), (int)(ScreenW*0.6666666666666666),(int)(ScreenH*0.25));             
           } catch (IOException ex) {
            System.out.println("Exception loadImage--MyGameCanvas " + ex);
        }
        fsa.LoadImages(ScreenW,ScreenH);
        gameBackground.load();
        gamePlayer.load();
        // The seven balloons cycle through kinds 1, 2 and 3.
        gameBalloon[0].load(1);
        gameBalloon[1].load(2);
        gameBalloon[2].load(3);
        gameBalloon[3].load(1);
        gameBalloon[4].load(2);
        gameBalloon[5].load(3);
        gameBalloon[6].load(1);
        for (int i = 0; i < mMaxBullets; i++) {
            gameBullet[i].load();
        }
        gameBlast.load();
        gameBomb.load();
        gameOver.load();
    }

    public void createSprite() {
        
        gamePlayer.createSprite();
        for (int i = 0; i < mMaxBalloons; i++) {
            gameBalloon[i].createSprite();
        }
        for (int i = 0; i < mMaxBullets; i++) {
            gameBullet[i].createSprite();
        }
        gameBlast.createSprite();
        gameBomb.createSprite();
        
        // Frames are half the image width, giving the two frames the counter toggles between.
        balloonLeftSprite = new Sprite(balloonLeftImage,balloonLeftImage.getWidth()/2,balloonLeftImage.getHeight());
        balloonLeftSprite.setFrame(1);
        
    }

    /**
     * -3 and -4 hold left and right movement until released, -7 returns to the menu, -5 confirms,
     * -1 and -2 move the selection, and star or pound set the static pause flags.
     */
    public void keyPressedMenu(int key_code) {
        switch (key_code) {
            case -7:
                AppMidlet.StartMenuScreen();
                break;
            case -5:
                HandleOkKey();
                break;
             case -4:
                    moveRightB = true;
                break;
             case -3:
                    moveLeftB = true;
                break;
            case -2:

                HandleDown();
                break;
            case -1:

                HandleUp();
                break;
            case KEY_POUND:// #
                boolPause = false;
                boolgamebegin = true;
                break;
             case KEY_STAR:// *
                 boolPause = true;
                 boolgamebegin = false;
                break;

        }
    }

    /**
     * Input goes to the game or to the full-screen ad depending on the current screen, then a
     * repaint is requested.
     */
    protected void keyPressed(int key_code) {
        if (screen_size != false) {
            if (CurrentScreen == GScreen) {
                keyPressedMenu(key_code);
            } else {
                fsa.keyPressed(key_code);
            }
            repaint();
        }
    }

    public void keyReleasedMenu(int key) {
        switch (key) {
            case -7:
                 boolgamebegin = false;
                AppMidlet.StartMenuScreen();
                break;
             case -4:
                    moveRightB = false;
                break;
             case -3:
                    moveLeftB = false;
                break;
        
        }

    }

    /**
     * Releases are handled only while boolgamebegin is true, so a direction released while the ads
     * are selected is not cleared.
     */
    protected void keyReleased(int key_code) {

        if (screen_size != false) {
            if (boolgamebegin) {
                keyReleasedMenu(key_code);
            }
        }


    }

    /**
     * Moving up from 1 selects 0 and hides the game; from 0 it wraps to the maximum. Landing back
     * on 1 shows the game and pauses it, so play resumes only through OK.
     */
    public void HandleUp() {
        selectedMenu--;
        if (selectedMenu != MaxMenuItem) {
            boolgamebegin = false;
        }
        if (selectedMenu == MaxMenuItem) {
            boolgamebegin = true;
        }
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
        if(selectedMenu==1 && gamePauseB==false)
        {
            gamePauseB = true;
        }
    }

    /**
     * Mirrors HandleUp, wrapping past the maximum to the minimum; landing on 1 pauses only after
     * the ready banner has ended.
     */
    public void HandleDown() {
        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
            boolgamebegin = false;
        }
        if (selectedMenu == MaxMenuItem) {
            boolgamebegin = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
         if(selectedMenu==1 && gamePauseB==false && gameReadyB==false)
        {
            gamePauseB = true;
        }
    }

    /**
     * Items 0 and MaxMenuItem + 1 open the top and bottom ad links; any other selection resumes
     * play and resets the selection to the game.
     */
    public void HandleOkKey() {
        if (selectedMenu == 0) {
            openTopURL();
        } else if (selectedMenu == MaxMenuItem + 1) {
            openBottomURL();
        } else {
            if(gamePauseB)
            {
                gamePauseB = false;
            }
            selectedMenu = 1;
            boolgamebegin = true;
        }
    }

    public void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH - LoadingCanvas.back.getHeight(),Graphics.TOP | Graphics.LEFT);
    }
    public void drawGameover(Graphics g)
    {
        g.drawImage(imgovr,ScreenW/2,ScreenH/3,Graphics.VCENTER | Graphics.HCENTER);
    }

    /**
     * Covers the whole screen in black and shows the score truncated to an integer above the
     * centre with the replay hint below.
     */
    public void drawResult(Graphics g) {
        g.setFont(ResultFont);
        g.setColor(0,0,0);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setColor(0xffffffff);
        g.drawImage(MenuCanvas.resultImg, ((ScreenW / 2)), ((ScreenH / 2)), Graphics.VCENTER | Graphics.HCENTER);
        g.drawString("Your Score is: " + ((int) score) + "", ScreenW / 2, (ScreenH / 2) - ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString("Press Back to Play Again", (ScreenW / 2), (ScreenH / 2) + ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);

    }

    /**
     * The selected ad gets a 2-px green line at its edge; the top ad hangs above y=50 minus the
     * shift and the bottom ad starts at ScreenH-50 plus the shift. Exceptions here are only
     * printed, so a missing ad image skips the drawing without stopping the paint.
     */
    private void drawAds(Graphics g) {
        try {
            if (selectedMenu == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, 50 - AdsHeightDisplacement, ScreenW, 2);
            }

            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(0, 255, 0);
                g.fillRect(0, ScreenH - 50 - 2 + AdsHeightDisplacement, ScreenW, 2);
            }
            g.drawImage(MenuCanvas.topAdImg, ((getWidth() / 2)) - (MenuCanvas.topAdImg.getWidth() / 2), 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(MenuCanvas.bottomAdImg, ((getWidth() / 2)) - (MenuCanvas.bottomAdImg.getWidth() / 2), ScreenH - 50 + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
            System.out.println("Exception drawAds with GameCanvas : " + e);
        }
    }

    /**
     * The null check keeps repeated calls from starting a second animation timer.
     */
    public void startTimer() {
        if (timer1 == null) {
            timer1 = new Timer();
            timer1.schedule(new GameAnimation(this), 100, 50);
        }
    }

    /**
     * Zones are tested in order: back-button corner, top strip and bottom strip (both the height
     * of bottomAdImg), and then, only while the game is showing, the game touch zones.
     */
    protected void pointerPressed(int pointX, int pointY) {
        if (pointX > ScreenW - LoadingCanvas.back.getWidth() && pointY > ScreenH - LoadingCanvas.back.getHeight()) {
            AppMidlet.StartMenuScreen();
        } else if (pointY < MenuCanvas.bottomAdImg.getHeight()) {


            openTopURL();
        } else if (pointY >= ScreenH - MenuCanvas.bottomAdImg.getHeight()) {

            openBottomURL();
        } else if (boolgamebegin) {
            calculateSelectionItem(pointX, pointY);
        }
    }

    /**
     * A touch below the bottom ad line or above the top ad line selects that ad and opens it
     * through HandleOkKey, then the horizontal zones below are still checked.
     */
    void calculateSelectionItem(int pointX, int pointY) {
        if (pointY >= ScreenH - 50 + AdsHeightDisplacement) {
            selectedMenu = MaxMenuItem + 1;
            HandleOkKey();
        } else if (pointY < 50 - AdsHeightDisplacement) {
            selectedMenu = 0;
            HandleOkKey();
        }
        // left and right screen edges steer the player, the middle band resumes the game
        if(pointX<=imgLeft.getWidth()+getWidth()/19)
        {
             // The left zone spans the arrow width plus a nineteenth of the screen: with width 240
             // that is x up to 33 + 12 = 45.
             moveLeftB = true;
             moveRightB =false;
        }
        else if(pointX>=getWidth()-imgRight.getWidth()-getWidth()/19)
        {
           // The matching right zone starts at 240 - 33 - 12 = 195 on a 240-wide screen.
           moveRightB = true;
            moveLeftB = false;
        }
        else if(pointX>0 && pointX<ScreenW&& pointY>ScreenH/2-imgPause.getHeight() && pointY<ScreenH/2+imgPause.getHeight())
        {
            // Between the edges, a touch within one pause-image height of mid-screen resumes play,
            // for 320 high and an 80-px banner y between 80 and 240.
            if(gamePauseB)
            {
                gamePauseB = false;
            }            
            selectedMenu = 1;
            boolgamebegin = true;
        }
    }

    /**
     * Lifting the finger always stops movement on the game screens, and lifting over the back
     * button leaves to the menu.
     */
    protected void pointerReleased(int pointX, int pointY) {

        if (screen_size != false) {
            if (CurrentScreen == GScreen || CurrentScreen == RScreen) {
                moveLeftB = false;
                moveRightB = false;
                if (pointX > ScreenW - LoadingCanvas.back.getWidth() && pointY > ScreenH - LoadingCanvas.back.getHeight()) {
                    boolgamebegin = false;
                    AppMidlet.StartMenuScreen();
                }
            } else {
                fsa.pointerReleased(pointX, pointY);
            }
        }
    }
    protected void pointerDragged(int pointX, int pointY)
    {
        // Dragging reuses the touch zones, so sliding into an edge changes direction. It acts only
        // during play and between the ad strips, so a drag neither resumes a pause nor opens a link.
        if (boolgamebegin && gamePauseB == false && pointY >= 50 - AdsHeightDisplacement && pointY < ScreenH - 50 + AdsHeightDisplacement) {
            calculateSelectionItem(pointX, pointY);
        }
    }

    /**
     * Pauses the game before leaving for the link so play does not continue unseen; exceptions
     * from platformRequest are ignored.
     */
    void openBottomURL() {
        gamePauseB = true;
       try {
            AppMidlet.platformRequest(MenuCanvas.bottomAdURL);
        } catch (Exception ee) {
        }
    }

    /**
     * Same as openBottomURL, for the top ad link.
     */
    void openTopURL() {
         gamePauseB = true;
        try {
            AppMidlet.platformRequest(MenuCanvas.topAdURL);
        } catch (Exception ee) {
        }
    }
}
