import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelEndTest {

    @Test
    public void starfieldAtItsTopShowsContinue() throws Exception {
        // on a taller screen the starfield has less left to scroll
        MainGameCanvas game = Emulator.play(1500);
        // With no meteorite in reach, play can only end at the starfield's top.
        Emulator.clearSky(game);
        // State 1 is the level end that shows Continue.
        assertTrue(Emulator.until(() -> game.gameState == 1, 15000));
    }
}
