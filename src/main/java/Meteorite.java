import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Meteorite extends Sprite {

	int xSpeed = 0; // перемещение координты X
	int WIDTH = 0; // ширина спрайта
	int HEIGHT = 0;// висота  спрайта
	
	public Meteorite(Image img, int w, int h) throws Exception {
		super(img,w,h);
                this.WIDTH = w;
                this.HEIGHT = h;
		// Only the left and top are inset by 5 px. For a 40x40 frame the box spans 5 to 40.
		defineCollisionRectangle(5, 5, this.WIDTH - 5, this.HEIGHT - 5);
		defineReferencePixel(this.WIDTH/2,this.HEIGHT/2);
	}
      /* перемещение метиорита і перехід до наступного кадру*/
	void moveMeteorite(int ySpeed){
		move(this.xSpeed,ySpeed);
		nextFrame();
	}
		
	
}
