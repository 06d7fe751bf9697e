/*
 * Opens the about view from the menu with FIRE after one DOWN press, then checks that key code -7
 * and then -6 each close it again, leaving the menu current.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class AboutTest {

    @Test
    public void aboutOpensOnFireAndClosesOnEitherSoftKey() throws Exception {
        Emulator.start(320);
        Menu menu = (Menu) Emulator.current();
        Emulator.press(Emulator.key(Canvas.DOWN));
        for (int softKey = -7; softKey <= -6; softKey++) {
            Emulator.press(Emulator.key(Canvas.FIRE));
            // The private about flag is read by reflection and polled, because the key waits in
            // the display's queue.
            assertTrue(Emulator.until(() -> (Boolean) Emulator.field(menu, "about"), 5000));
            Emulator.press(softKey);
            assertTrue(Emulator.until(() -> !(Boolean) Emulator.field(menu, "about"), 5000));
        }
        assertTrue(Emulator.current() instanceof Menu);
    }
}
