/*
 * Shows a centered image on a light background for about two seconds, then starts a game. start
 * spawns a thread that waits and then calls GameMidlet.newGame. newGame in turn calls stop on this
 * object, which clears the thread reference.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Loading extends Canvas implements Runnable {

    private GameMidlet midlet = null;
    private volatile Thread thread = null;
    private Image image =  null;
    
    Loading(GameMidlet midlet) {
        this.midlet = midlet;
        try {
            image = Image.createImage("/Loading.png");
        
        } catch (Exception ex) {
            System.err.println("Loading.png it is not loaded");
        }
        
        setFullScreenMode(true);
    }

    public void start() {
        thread = new Thread(this);
        thread.start();
    }
    
    public void run() {
        
        // wait needs this object's monitor; with a 2000 ms timeout it returns after about two
        // seconds, and an interrupt is ignored so the game still starts.
        synchronized (this) {

            try {
                this.wait(2000);
            } catch (InterruptedException e) {
            }
            
            try {
                midlet.newGame();           
            
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }
    }

    public void stop() {
        thread = null;
        System.gc();
    }

    public void paint(Graphics graphics) {
        graphics.setColor(250, 250, 250);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        
        graphics.drawImage(image, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }       
}
