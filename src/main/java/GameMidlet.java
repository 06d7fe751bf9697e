/*
 * Switches the MIDlet between its screens. startApp shows a Splash screen. initializationGame
 * builds the menu, the loading screen and the game canvas, then shows the menu. It must run before
 * gameMenu, loadingGame or newGame, whose fields are otherwise null. From the loading screen,
 * newGame resets and starts the game canvas, shows it and clears the loading thread. exitGame
 * drops all three references and ends the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {

    private MainGameCanvas gameCanvas = null;
    private Loading loading = null;
    private Menu menu = null;
    
    public void startApp() {
        try {
            Display.getDisplay(this).setCurrent(new Splash(this));

        } catch (Exception ex) {
            System.err.println("Class GameMidlet  metod startApp()");
        }
    }     

    public void pauseApp() {
        
    }

    public void destroyApp(boolean unconditional) {  
        garbageCollection();
    }

    /**
     * Synchronized so two callers can't build the screens at once; each call replaces all three
     * screens.
     */
    public synchronized void initializationGame() {
        try { 
            menu = new Menu(this);
            loading = new Loading (this);
            gameCanvas = new MainGameCanvas (this);
            gameMenu();

        } catch (Exception ex) {
            System.err.println("Class GameMidlet  metod initializationGame()");
        }
    }

    public void gameMenu() {
        try { 
            menu.start();
            Display.getDisplay(this).setCurrent(menu);
  
        } catch (Exception ex) {
            System.err.println("Class GameMidlet  metod gameMenu()");
        }          
    }
    
    public void loadingGame() {
        try {
            loading.start();
            Display.getDisplay(this).setCurrent(loading);
        
        } catch(Exception ex) {
            System.err.println("Class GameMidlet  metod LoadingGame()");
        } 
    }

    public void newGame() {
        try {
            // setGame must run before start so the loop's first frame sees the reset ship, score
            // and layers.
            gameCanvas.setGame();
            gameCanvas.start();
            Display.getDisplay(this).setCurrent(gameCanvas);
            loading.stop();
            
        } catch(Exception ex) {
            System.err.println("Class GameMidlet  metod newGame()");
        }  
    }

    private void garbageCollection() {
        menu = null;
        loading = null;
        gameCanvas = null;  
        
        System.gc();
    }
    
    public void exitGame() {
        destroyApp(true);
        notifyDestroyed();          
    }
}
