/*
 * Checks that the menu is current once start has waited for it.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashGivesWayToTheMenu() throws Exception {
        Emulator.start(320);
        assertTrue(Emulator.current() instanceof Menu);
    }
}
