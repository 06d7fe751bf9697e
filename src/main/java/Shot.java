/*
 * Shot sprite; each moveShot call shifts it by speedX and 2 pixels upward.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Shot extends Sprite{
    int speedX = 0;
    int speedY = 0;
    
  public Shot(Image img){
       super(img);
      
          }
  public void moveShot(){
           move(this.speedX,-2);
        }
}
