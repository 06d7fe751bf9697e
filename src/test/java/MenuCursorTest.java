/*
 * Checks that the menu cursor wraps: UP from the starting entry gives state 3, then DOWN wraps to
 * state 1 and steps on to 2.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuCursorTest {

    @Test
    public void cursorWrapsBothWays() throws Exception {
        Emulator.start(320);
        Menu menu = (Menu) Emulator.current();
        Emulator.press(Emulator.key(Canvas.UP));
        // Polled because the key is handled later from the display's queue.
        assertTrue(Emulator.until(() -> menu.state == 3, 5000));
        Emulator.press(Emulator.key(Canvas.DOWN));
        assertTrue(Emulator.until(() -> menu.state == 1, 5000));
        Emulator.press(Emulator.key(Canvas.DOWN));
        assertTrue(Emulator.until(() -> menu.state == 2, 5000));
    }
}
