/*
 * Full-screen canvas that shows Splash.png centred on a white background. Its constructor starts a
 * thread that waits six seconds and then calls the midlet's initializationGame once; an exception
 * from that call is only printed.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Splash extends Canvas implements Runnable {
  private GameMidlet midlet = null;
  private Image imageSplash = null;
            
  /* перехід до створення меню*/
  Splash(GameMidlet pMidlet){
      this.midlet = pMidlet;
      /* загрузка зображень*/
        try{
        this.imageSplash = Image.createImage("/Splash.png");
        }catch(Exception ex){System.err.println("Splash.png it is not loaded");}
      this.setFullScreenMode(true);/*Повноекрана заставка*/
      (new Thread(this)).start();         
   }
    
   public void run(){
	   // wait() needs this object's monitor, hence the synchronized block; an interrupt ends the
	   // wait early and is ignored.
	   synchronized(this){
		   /* заставка показується 6 секунд*/
		   try{wait(6000);}catch(InterruptedException e){}
		   try
		   {
			   midlet.initializationGame();
		   }catch (Exception ex) {System.err.println("Class Splash  metod run()");}
	   }	   
   }
   
   public void paint(Graphics g)
   {
      g.setColor(250,250,250);
      g.fillRect(0,0,this.getWidth(),this.getHeight());
      g.drawImage(this.imageSplash,this.getWidth()/2,this.getHeight()/2,Graphics.VCENTER|Graphics.HCENTER);
      }
}
