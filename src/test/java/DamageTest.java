import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DamageTest {

    @Test
    public void eachHitTakesTwentyLifeUntilGameEnd() throws Exception {
        MainGameCanvas game = Emulator.play(320);
        Ship ship = (Ship) Emulator.field(game, "ship");
        // Only meteor[0] is brought back down, so each hit is known to come from it.
        Meteorite[] meteor = Emulator.clearSky(game);
        // Five hits take life from 100 through 80, 60, 40 and 20 down to 0.
        for (int life = 80; life >= 0; life -= 20) {
            assertEquals(0, game.gameState);
            // on the ship's left side, out of the way of its shots
            meteor[0].setPosition(ship.getX() - 25, ship.getY());
            // A final copy of the loop value, since the lambda cannot read life.
            int expected = life;
            // life goes first, then the explosion's sound, which may hold the game for a while, then the meteorite
            assertTrue(Emulator.until(() -> ship.lifeShip == expected && meteor[0].getY() < ship.getY(), 10000));
        }
        // The hit that leaves life at 0 ends play with gameState 2.
        assertTrue(Emulator.until(() -> game.gameState == 2, 5000));
        // play stops: the meteorites fall no more
        int y = meteor[1].getY();
        Thread.sleep(300);
        assertEquals(y, meteor[1].getY());
    }
}
