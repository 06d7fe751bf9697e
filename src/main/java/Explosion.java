/*
 * Shows a four-frame explosion sprite: explosion() places it on a target and shows it, then each
 * updateExplosion() call advances one frame until it hides on the last.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Explosion extends Sprite {
    
    private int sequence[] = {0, 1, 2, 3};
    
    public Explosion (Image image, int frameWidth, int frameHeight) throws Exception {
        super(image, frameWidth, frameHeight);
        
    }
    
    void updateExplosion () {
        if (this.getFrame() < 3) {
            this.nextFrame();
        } else {
            this.setVisible(false);
        }
    }
    
    void explosion (Sprite sprite) {
        // Setting the sequence also rewinds to frame 0, so a new blast restarts the animation.
        this.setFrameSequence(sequence);
        this.setPosition(sprite.getX(), sprite.getY());
        this.setVisible(true);
    }
    
}
