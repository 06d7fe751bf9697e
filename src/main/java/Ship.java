/*
 * Player-ship sprite. moveShip steps it 15 px in one of four directions, shows the matching frame,
 * and refuses a step that would bring it within 3 px of a screen edge; the screen size comes from
 * the game canvas. createShot limits the firing rate and spawns a Shot at the ship's top centre.
 * drawLifeShip draws the health bar.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Ship extends  Sprite {   
    
  private MainGameCanvas gameCanvas = null;
  static final int WIDTH = 46;	 // ширина спрайта
  static final int HEIGHT = 51;	 // висота спрайта
  Shot shot = null;
  boolean shootingShip = false;
  private Image imageShot = null;
  long sinceLastShot = 0;
  long lastShotTime = 0;
  int lifeShip =100;
 /*метод Ship*/ 
 public Ship(MainGameCanvas gameCanvas, Image img, int w, int h) throws Exception {
		
      super(img,w,h);
      this.gameCanvas = gameCanvas;
      defineCollisionRectangle(5, 5, this.WIDTH -5, this.HEIGHT-5);
      try{
	  this.imageShot = Image.createImage("/Shot.png");
      }catch(Exception ex){System.err.println("Shot.png it is not loaded");} 
                     }
/*метод рух корабля*/	  
 public void moveShip(int key)
      {
	 switch(key)
          {
             case 0: 
                setFrame(key);
                move(0,0);
                break;
            case 1: /*вниз*/
                // For example, with screenHeight 320 and y 267, the check gives 267+51+3=321>320,
                // so the ship stays put and keeps its current frame.
                if(getY()+Ship.HEIGHT + 3 > gameCanvas.screenHeight)key=0;
                else{setFrame(key);
		move(0, 15);}
                break;
            case 2:   /*вверх*/
    		if(getY()<3)key=0;
                else{setFrame(key);
		move(0,-15);}
                break;
            case 3:  /*вліво*/
		if(getX()<3)key=0;
                else{setFrame(key);
		move(-15,0);}
                break;
            case 4: /*вправо*/
		if(getX()+Ship.WIDTH + 3> gameCanvas.screenWidth)key=0;
                else{setFrame(key);
		move(15,0);}
                break;
              }
  }
     
/* метод Shot створює постріл не частіше ніж раз на time мс*/ 
 public Shot createShot(int time) throws Exception
{  
    // For example, with time 300, a last shot at 1000 ms and now at 1250 ms, 250 is not above 300,
    // so null is returned.
    this.sinceLastShot = System.currentTimeMillis()- this.lastShotTime;
    // A true shootingShip blocks this one shot and is then reset to false.
    if(!this.shootingShip && this.sinceLastShot > time){
        this.shot = new Shot(this.imageShot);
        // x is getX()-4+23, roughly the ship's horizontal centre; y is its top edge.
        this.shot.setPosition(getX()-4+Ship.WIDTH/2,getY());
        this.lastShotTime = System.currentTimeMillis();
    }else{
        this.shootingShip = false;
        return null;
    }
    return this.shot;
}   
/*метод drawLifeShip створює зображення красной линии здоров'я корабля*/  
 public void drawLifeShip(Graphics g,int lShip){
     g.setColor(250,0,0);
     // A red bar at (10,4), 5 px high, one pixel per life point, so 100 life gives 100 px.
     g.fillRect(10, 4, lShip, 5);
   
 }
}
