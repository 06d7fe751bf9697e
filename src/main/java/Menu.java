/*
 * Shows a full-screen three-item menu (Game, About, Exit) and a separate About screen, and hands
 * control back to the midlet when an item is chosen. After construction, start() launches a thread
 * that requests a repaint every 20 ms until stop() clears loop. keyPressed changes the shared
 * fields state (cursor 1..3) and about, and paint reads them to decide what to draw. Each key
 * action also restarts the scroll sound.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Menu extends Canvas implements Runnable{
    
    private GameMidlet midlet = null;
    /**
     * Holds the repaint thread created by start(); stop() only drops the reference, and the thread
     * ends on its own once loop is false.
     */
    private volatile Thread thread = null;
    private Image imageMenu = null;
    private Image imageAbout = null;
    private Image imageCursorGame = null; 
    private Image imageCursorAbout = null;
    private Image imageCursorExit = null;
    /**
     * While true, run() keeps repainting; it is cleared only by stop().
     */
    private boolean loop=false;
    private boolean about = false;
    /**
     * The highlighted item is drawn at xSelected (45) and the others at xUnselected (70), so the
     * chosen word sits 25 px further left.
     */
    int xSelected =0;
    int xUnselected =0;
    int yCursorGame =0;
    int yCursorAbout =0;
    int yCursorExit =0;
    /**
     * Cursor position: 1 is Game, 2 is About, 3 is Exit; keyPressed keeps it within 1..3.
     */
    int state = 1;
    private  Player scroll = null;
    
  /* імя меню для Menu*/
  public Menu(GameMidlet pMidlet){
      this.midlet = pMidlet;
      this.setFullScreenMode(true);
  /* по перше треба загрузити зображення*/
      try{
        // A single catch covers all five loads, so one failure skips every load after it and only
        // prints a message.
        this.imageMenu = Image.createImage("/Menu.png");/*самe меню*/
        this.imageAbout = Image.createImage("/Splash.png"); /*вікно About*/
        this.imageCursorGame = Image.createImage("/Game.png"); /*слово гра*/
        this.imageCursorAbout = Image.createImage("/About.png");  /* слово About*/
        this.imageCursorExit = Image.createImage("/Exit.png");  /* слово вийти*/
      }catch(Exception ex){System.err.println("In the block =menu=  images are not loaded");}
        
     this.xSelected=45; /* x координати слова*/
     this.xUnselected=70; /* x координати слова*/
     this.yCursorGame=180; /* y координати слова гра*/
     this.yCursorAbout=220; /*y координати слова About*/
     this.yCursorExit=260; /* y координати слова вийти*/
     this.state = 1; /* стан курсора*/
     // Can be null if loading the sound fails, which is why startScrollSound checks it.
     scroll =createSound("/Scroll.wav", "audio/x-wav");
  }  
  
  /**
   * Each call starts a new thread running run().
   */
  public void start(){
      this.loop=true;
      this.thread=new Thread(this);
      this.thread.start(); 
   }
  
  /**
   * Exits after the current 20 ms sleep once stop() sets loop to false.
   */
  public void run(){
         while(this.loop){
         this.repaint();
         try{
            Thread.sleep(20);  
         }catch(Exception ex){System.err.println("Class Menu  metod run()");}
      }
}
  
  public void stop(){
        this.loop=false;
        this.thread=null;
        System.gc();
        
        
    }
  /*метод paint*/
    public void paint(Graphics g){
       // The whole screen is cleared to near-white on every paint, then either the About image
       // alone or the menu with its three words is drawn on top.
       g.setColor(250,250,250); //колір фонового зображення
       g.fillRect(0,0,this.getWidth(),this.getHeight());/*заповнити фонове зображення*/
         if(this.about){
             g.drawImage(this.imageAbout,0,0,0);/*малюємо зображення*/
            }else{
       g.drawImage(this.imageMenu,0,0,0);/*малюємо зображення*/
       // For example, with state 2, Game is drawn at (70,180), About at (45,220) and Exit at
       // (70,260).
       if(this.state==1){          /* якщо значення курсора 1*/
        g.drawImage(this.imageCursorGame,this.xSelected,this.yCursorGame,0);/*малюємо слово гра  */
        g.drawImage(this.imageCursorAbout,this.xUnselected,this.yCursorAbout,0);/* малюємо слово About*/
        g.drawImage(this.imageCursorExit,this.xUnselected,this.yCursorExit,0);/* малюємо слово вийти*/
         }
       if(this.state==2){    /* якщо значення курсора 2*/
        g.drawImage(this.imageCursorGame,this.xUnselected,this.yCursorGame,0);
        g.drawImage(this.imageCursorAbout,this.xSelected,this.yCursorAbout,0);/*малюємо виділене слово About*/
        g.drawImage(this.imageCursorExit,this.xUnselected,this.yCursorExit,0);/*малюємо слово вийти*/
       }
      if(this.state==3){     /*якщо значення курсора 3*/   
        g.drawImage(this.imageCursorGame,this.xUnselected,this.yCursorGame,0);
        g.drawImage(this.imageCursorAbout,this.xUnselected,this.yCursorAbout,0);/*малюємо слово About*/
        g.drawImage(this.imageCursorExit,this.xSelected,this.yCursorExit,0);/*малюємо виділене слово вийти*/
            }
            
            } 
    }
    
    
    /**
     * Arrow keys go through getGameAction so any key the device maps to UP, DOWN or FIRE works;
     * the soft keys -6 and -7 are tested as raw codes and only close the About screen.
     */
    protected void keyPressed(int keyCode){
        int action = this.getGameAction(keyCode);
        /* софт-клавіші закривають вікно About*/
        if(this.about && (keyCode==-6||keyCode==-7))
        {
            this.about=false;
            startScrollSound();
        }
        switch(action){
           case Canvas.UP: /*клавіша вверх*/
               // Wraps around, e.g. UP from 1 gives 0, which becomes 3.
               this.state--;
               if(this.state<1) this.state=3;
               startScrollSound();
               break;
           case Canvas.DOWN:/*клавіша вниз*/
               // Wraps around, e.g. DOWN from 3 gives 4, which becomes 1.
               this.state++;
               if(this.state>3)this.state=1;
               startScrollSound();
               break;
           case Canvas.FIRE: /*стрільба*/
               
               startScrollSound();
               if(this.state==1)
               {
            	   // The repaint loop is stopped before the midlet takes over the display.
            	   stop();
            	   midlet.loadingGame();//загрузка игры
               }
               if(this.state==2)this.about=true;/* показуємо вікно About*/
               if(this.state==3)
               {
            	   stop();
            	   midlet.exitGame();//выход из игры
               }
               break;
            }
        }
    
    /**
     * Prefetches the player so playback can start quickly; an IOException or MediaException is
     * swallowed, and null is returned.
     */
    private Player createSound(String file, String format) {
        Player player = null;
        try {
            InputStream inputStream = getClass().getResourceAsStream(file);           
            player = Manager.createPlayer(inputStream, format);
            player.prefetch();
        } catch (IOException ex) {
        } catch (MediaException ex) {
        }
        return player;
    }
    private void startScrollSound() {
        if (scroll !=null) {
            try {
                // Stopping and rewinding to time 0 first makes every key press replay the sound
                // from the start, even if it is still playing.
                scroll.stop();
                scroll.setMediaTime(0);
                scroll.start();
            } catch (MediaException ex) {
            }
        }
    }
}
