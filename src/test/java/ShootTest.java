/*
 * Lets the game fire on its own for a second with the sky cleared, then places a meteorite in the
 * shots' path and checks that one hit scores 10.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.junit.Test;

public class ShootTest {

    @Test
    public void shotsComeOneAtATimeAndScoreOnAHit() throws Exception {
        MainGameCanvas game = Emulator.play(320);
        Ship ship = (Ship) Emulator.field(game, "ship");
        Vector shots = (Vector) Emulator.field(game, "shotShip");
        Meteorite[] meteor = Emulator.clearSky(game);
        Thread.sleep(1000);
        // a shot at most every 900 ms, each held once and so moved once a frame
        Object[] flying = shots.toArray();
        // One second leaves one or two shots in flight.
        assertTrue(flying.length >= 1 && flying.length <= 2);
        // The set is as large as the array only when no shot object sits in the vector twice.
        assertEquals(flying.length, new HashSet<Object>(Arrays.asList(flying)).size());
        // Three pixels right of the ship's x and 20 pixels from the top.
        meteor[0].setPosition(ship.getX() + 3, 20);
        assertTrue(Emulator.until(() -> game.score != 0, 5000));
        assertEquals(10, game.score);
    }
}
