/*
 * FIRE on the menu's starting entry should show Loading and then a fresh game, with no score, life
 * 100 and play state 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class NewGameTest {

    @Test
    public void fireOnGameLoadsThenPlays() throws Exception {
        Emulator.start(320);
        Emulator.press(Emulator.key(Canvas.FIRE));
        assertTrue(Emulator.until(() -> Emulator.current() instanceof Loading, 5000));
        assertTrue(Emulator.until(() -> Emulator.current() instanceof MainGameCanvas, 5000));
        MainGameCanvas game = (MainGameCanvas) Emulator.current();
        Ship ship = (Ship) Emulator.field(game, "ship");
        assertEquals(0, game.score);
        assertEquals(100, ship.lifeShip);
        assertEquals(0, game.gameState);
        // For screen height 320 this is 320 - 51 - 10 = 259.
        assertEquals(320 - 51 - 10, ship.getY());
    }
}
