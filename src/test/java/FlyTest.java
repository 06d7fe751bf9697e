/*
 * Holds LEFT, then RIGHT, long enough for the ship to reach each side of the 240-pixel screen, and
 * checks it stops within 15 pixels past a 3-pixel margin.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class FlyTest {

    @Test
    public void shipStopsAtEachEdge() throws Exception {
        MainGameCanvas game = Emulator.play(320);
        Ship ship = (Ship) Emulator.field(game, "ship");
        Emulator.clearSky(game);
        Emulator.hold(Emulator.key(Canvas.LEFT), 1000);
        int x = ship.getX();
        assertTrue(x < 3 && x >= 3 - 15);
        Emulator.hold(Emulator.key(Canvas.RIGHT), 1500);
        // Right edge plus margin goes past 240 by at most 15.
        x = ship.getX() + Ship.WIDTH + 3;
        assertTrue(x > 240 && x <= 240 + 15);
    }
}
