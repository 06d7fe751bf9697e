/*
 * Runs the game screen: a thread loop aims at one frame per 50 ms, calling updateGame, draw and
 * flushGraphics while the canvas is shown. The constructor loads images, sprites and the explosion
 * sound once through createGame. setGame must then reset score, life and positions and add the
 * layers to the LayerManager before start. updateGame scrolls the background, moves the ship by
 * key state, moves meteors and shots and applies hits, while gameState records playing (0), level
 * finished (1) or out of life (2). keyPressed reads the soft keys, stops the loop and hands
 * control back to GameMidlet for the menu or a new round.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MainGameCanvas extends GameCanvas implements Runnable {

    private GameMidlet midlet = null;
    private Graphics graphics = null;
    private volatile Thread animationThread = null;
    private LayerManager gameManager = null;
    private Background background = null;
    private Ship ship = null;
    /**
     * Target frame length in milliseconds used by run; 50 gives about 20 frames per second.
     */
    private int frameTime =  50;
    int screenWidth = 0;
    int screenHeight = 0;
    /**
     * 0 while playing, 1 once the background has scrolled to its top, 2 once the ship's life
     * reaches zero; updateGame, draw and keyPressed all branch on it.
     */
    int gameState = 0;
    private Image imageGameContinue = null;
    private Image imageGameEnd = null;
    private Image imageComandContinue = null;
    private Image imageComandMenu = null;
    private Meteorite meteor[] = new Meteorite[4]; 
    private Shot runShotShip = null;
    private Shot newShot = null;
    private Vector shotShip = null;
    int shotInterval = 0;
    private Random random = null;
    private Explosion explosion = null;
    private Image imageLife = null;
    int score = 0;
    private Player pExplosion = null;
    
    public MainGameCanvas(GameMidlet midlet) throws Exception {
        super(true);        
        this.midlet = midlet;
        setFullScreenMode(true);
        graphics = this.getGraphics();
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        gameManager = new LayerManager();    
        random = new Random();    
        createGame();
    }
    
    public void start() {
        animationThread = new Thread(this);
        animationThread.start();       
    }

    public void run() {
        long startTime = 0;
        Thread currentThread = Thread.currentThread();

        try {            
            // The loop ends when stop (or a new start) replaces animationThread, since this thread
            // then no longer matches it.
            while (currentThread == animationThread) {
                
                startTime = System.currentTimeMillis();
                
                // While another screen is current, no update or drawing happens but the loop keeps
                // timing.
                if (isShown()) {                    
                    updateGame();
                    draw();                  
                    flushGraphics();
                }
                
                long elapsedTime = System.currentTimeMillis() - startTime;
                
                // Sleeps for the rest of the frame: e.g. a 30 ms frame waits 20 ms, while a frame
                // at or over 50 ms only yields.
                if (elapsedTime < frameTime) {                   
                    synchronized (this) {
                        this.wait(frameTime - elapsedTime);
                    }
                    
                } else {                    
                    Thread.yield();
                }
            }
            
        } catch (InterruptedException ie) {
        }
    }

    public void stop() {
        animationThread = null;
    }
    
    // -6 and -7 are the left and right soft keys
    public void keyPressed (int keyCode) {  

        // In every state both soft keys call stop first, so the game thread exits at its next loop
        // check.
        switch (gameState) {
        	case 0: {   
                if (keyCode == -6 || keyCode == -7) {
                    this.stop();
                    midlet.gameMenu();
                }
            } break;
            
            case 1: {       
				if (keyCode == -6) {
                    this.stop();
                    midlet.gameMenu();
                } 
                
                // loadingGame shows the loading screen, whose thread later calls newGame to reset
                // and restart this canvas.
                if (keyCode == -7) {
                    this.stop();
                    midlet.loadingGame();
                }           
            } break;
            
            case 2: {       
                if (keyCode == -6) {
                    this.stop();
                    midlet.gameMenu();
                } 
                
                if (keyCode == -7) {
                    this.stop();
                    midlet.loadingGame();
                }           
            } break;
                  
            default:;
            break;
        }
    }
    
    private void draw() {
        graphics.setColor(250, 250, 250);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        gameManager.paint(graphics, 0, 0);   
        ship.drawLifeShip(graphics, ship.lifeShip);
        graphics.drawImage(imageLife, 1, 2, 0);
             
        switch (gameState) {
            case 1: {
                graphics.drawImage(imageGameContinue, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);  
                graphics.drawImage(imageComandMenu, 0, screenHeight - imageComandMenu.getHeight(), 0);
                graphics.drawImage(imageComandContinue, screenWidth - imageComandContinue.getWidth(), screenHeight - imageComandContinue.getHeight(),  0);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                graphics.setColor(0x000000);
                graphics.drawString("" + score, 130, 150, 0);         
            } break;
                
            case 2: {
                graphics.drawImage(imageGameEnd, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);  
                graphics.drawImage(imageComandMenu, 0, screenHeight - imageComandMenu.getHeight(), 0);
                graphics.drawImage(imageComandContinue, screenWidth - imageComandContinue.getWidth(), screenHeight - imageComandContinue.getHeight(),  0);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                graphics.setColor(0x000000);
                graphics.drawString("" + score, 130, 150, 0);         
            } break;
            
            default:;
            break;
        }  
               
        // Graphics from getGraphics is shared across frames, so the clip is reset here to keep any
        // clip left by the calls above from limiting the next frame.
        graphics.setClip(0, 0, screenWidth, screenHeight); 
    }

    public void createGame() throws Exception {   
        // createSound returns null if the stream or player fails, and soundExplosion skips a null
        // player.
        pExplosion = createSound("/Explosion.wav" , "audio/x-wav");     
        
        // Each group of resources loads in its own try block, so one missing file doesn't stop the
        // others; that group's fields then stay null.
        try {
            Image imageBackground = Image.createImage("/Background.png");
            background = new Background(Background.COLUMNS_WIDTH, Background.ROWS_HEIGHT, imageBackground, Background.WIDTH, Background.HEIGHT);
            background.setVisible(false);
        
        } catch (Exception ex) {
            System.err.println("Background it is not loaded");
        }
        
        try {
            imageGameContinue = Image.createImage("/Continue.png");      
            imageGameEnd = Image.createImage("/GameEnd.png");    
            imageComandMenu = Image.createImage("/comandMenu.png");
            imageComandContinue = Image.createImage("/comandContinue.png");
            Image imageExplosion = Image.createImage("/Explosion.png");
            explosion = new Explosion (imageExplosion, 44, 44);
            explosion.setVisible(false);
            imageExplosion = null;
            imageLife = Image.createImage("/Life.png");
        
        } catch (Exception ex) {
            System.err.println("Image it is not loaded");
        }
        
        try {
            Image imageShip = Image.createImage("/Ship.png");
            ship = new Ship(this, imageShip, Ship.WIDTH, Ship.HEIGHT);
            ship.setVisible(false);
            imageShip = null;
        
        } catch (Exception ex) {
            System.err.println("Ship.png it is not loaded");
        }
                
        shotShip = new Vector();   
                
        try {
            Image imageMeteorite1 = Image.createImage("/Meteorite1.png");        
            Image imageMeteorite2 = Image.createImage("/Meteorite2.png"); 
            meteor[0] = new Meteorite(imageMeteorite1, 40, 35);
            meteor[1] = new Meteorite(imageMeteorite1, 40, 35);
            meteor[2] = new Meteorite(imageMeteorite2, 40, 35);
            meteor[3] = new Meteorite(imageMeteorite2, 40, 35);
            
            imageMeteorite1 = null;
            imageMeteorite2 = null;
        
        } catch (Exception ex) {
            System.err.println("meteor images are not loaded");
        } 
    }

    public void setGame() {
        gameState = 0;
        score = 0;
        ship.lifeShip = 100;
        
        background.createBackground();
        // Aligns the background's bottom with the screen's bottom; e.g. a 1000 px background on a
        // 320 px screen starts at y = -680 and, at 1 px per frame, reaches y = 0 after 680 frames
        // (about 34 s at 50 ms).
        background.setPosition(0, - background.getHeight() + screenHeight);
        background.setVisible(true);     
                
        ship.setPosition(screenWidth / 2 - Ship.WIDTH / 2, screenHeight - Ship.HEIGHT - 10);          
        ship.setVisible(true);
        
        shotInterval = 900;
                 
        // x is in 0 .. screenWidth - WIDTH - 1 (abs of the remainder); the y offsets stagger the
        // four meteors 300 px apart so they enter the screen at different times.
        meteor[0].setPosition(Math.abs (random.nextInt() % (screenWidth - meteor[0].WIDTH)), -100);
        meteor[1].setPosition(Math.abs (random.nextInt() % (screenWidth - meteor[1].WIDTH)), -400); 
        meteor[2].setPosition(Math.abs (random.nextInt() % (screenWidth - meteor[2].WIDTH)), -700);
        meteor[3].setPosition(Math.abs (random.nextInt() % (screenWidth - meteor[3].WIDTH)), -1000);     
  
        // append first removes a layer already in the manager, so calling setGame again reorders
        // rather than duplicates these layers; append order sets depth, with the explosion on top
        // and the background at the bottom.
        gameManager.append(explosion);
            for (int i = meteor.length; --i >= 0; ) {
            gameManager.append(meteor[i]);
        }  
        gameManager.append(ship);
        gameManager.append(background);        
    }

    public void updateGame() {   

        // y above -1 means the background's top edge has reached the screen top, which ends the
        // level and stops scrolling.
        if (background.getY() > - 1) {
            background.move(0, 0);
            gameState = 1;
        
        } else {
            background.move(0, 1);
        }
        
        // Checked after the level test, so running out of life (state 2) overrides finishing the
        // level in the same frame; the background keeps scrolling in state 2 until it reaches its
        // top.
        if (ship.lifeShip <= 0) {
            gameState = 2;
        }
        
        // Only state 0 moves anything; states 1 and 2 leave the sprites frozen while draw shows
        // the overlay. Case 0 falls through to default, which breaks.
        switch (gameState) {
        
            case 0: {
                int keyStates =  this.getKeyStates(); 

                // Only one direction is applied per frame, with priority down, up, left, right; 0
                // is passed when none is held.
                if ((keyStates & DOWN_PRESSED) != 0) {
                    ship.moveShip(1);
                
                } else if ((keyStates & UP_PRESSED) != 0) {
                    ship.moveShip(2);
                    
                } else if ((keyStates & LEFT_PRESSED) != 0) {
                    ship.moveShip(3);
                
                } else if ((keyStates & RIGHT_PRESSED) != 0) {
                    ship.moveShip(4);
                
                } else {
                    ship.moveShip(0);
                }

                for (int i = meteor.length; --i >= 0; ) {   
                    meteor[i].moveMeteorite(15);
                    // A meteor below the screen is recycled above it at a new random x.
                    if (screenHeight < meteor[i].getY()) {
                        meteor[i].setPosition( Math.abs (random.nextInt() % (screenWidth - meteor[i].WIDTH)), -200);
                    }
                }
                
                try {
                    firingShip();
                } catch (Exception exc) {
                    System.err.println("Not fire");
                }  
                
                moveShotShip(); 
                
                for (int i = meteor.length; --i >= 0; ) {
                    overlapsShotMeteor(meteor[i]); 
                    checkCollisions(meteor[i]);              
                }
                if (explosion.isVisible()) {
                    explosion.updateExplosion(); 
                }  
            }
            
            default:;
            break;
        }    
    }
    
    /**
     * createShot decides whether a shot is due; each new shot is inserted at index 1, just beneath
     * the explosion and above the meteors and ship.
     */
    protected void firingShip() throws Exception {
        newShot = ship.createShot(shotInterval);
                
        if (newShot != null) {
           shotShip.addElement(newShot);
           gameManager.insert(newShot, 1);
        }
    }
    
    protected void moveShotShip () {
        for (int i = 0; i < shotShip.size(); ++i ) {
            // Each shot moves twice per frame; once its y drops below 20 it is removed from both
            // the list and the layer manager, and the inner break stops moving the removed shot.
            for (int r = 0; r < 2; ++r) {      
                runShotShip = (Shot) shotShip.elementAt(i);
                runShotShip.moveShot();
                if (runShotShip.getY() < 20) {
                    shotShip.removeElementAt(i);
                    gameManager.remove(runShotShip);            
                    break;
                }
            }
        }
    }

    public void checkCollisions(Sprite sprite) {       
        // Pixel-level test; each hit takes 20 life, so from 100 the fifth hit ends the game.
        if (ship.collidesWith(sprite, true)) {
            ship.lifeShip -= 20;
            soundExplosion();
            // A running explosion is not restarted, so overlapping hits show only one blast.
            if(!explosion.isVisible()) {
                explosion.explosion(sprite);
            }
            
            // The hit meteor is recycled above the screen, with x in 0 .. screenWidth - 51.
            sprite.setPosition(Math.abs (random.nextInt() % (screenWidth - 50)), -200);         
        }
    }
    
    boolean overlapsShotMeteor (Sprite sprite) {
        return collidesShotMeteor (sprite, shotShip.size());
    }
    
    boolean collidesShotMeteor (Sprite sprite, int count) {
        // Hit shots are hidden but stay in the list; collidesWith returns false for invisible
        // sprites, so a hidden shot can't score again.
        for (int i = 0; i < count; ++i) {
            Shot shot = (Shot) shotShip.elementAt(i);
                if (sprite.collidesWith(shot, true)) {
                    score += 10;
                    shot.setVisible(false);
                    soundExplosion();             
                    if(!explosion.isVisible()) {
                        explosion.explosion(sprite);
                    }  
                    sprite.setPosition(Math.abs (random.nextInt() % (screenWidth - 50)), -150);
                }
        }
        return true;
    }
    
    private Player createSound(String file, String format) {
        Player player = null;
        
        try {
            InputStream inputStream = getClass().getResourceAsStream(file);         
            player = Manager.createPlayer(inputStream, format);                
            // Prefetching here acquires the media resources up front, so the first explosion sound
            // starts with less delay.
            player.prefetch();                
        
        } catch (IOException ex) {          
        
        } catch (MediaException ex) {       
        }
        
        return player;
    }
    
    private void soundExplosion () {
        if (pExplosion != null) {
            try {
                // Stopping and rewinding to time 0 replays the sound from its start even if the
                // previous one is still playing.
                pExplosion.stop();
                pExplosion.setMediaTime(0);
                pExplosion.start();
            
            } catch (MediaException ex) {
            }
        }
    }
}
