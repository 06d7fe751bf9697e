/*
 * From the game, -7 in play and -6 with gameState 2 each return to the menu, where FIRE resumes
 * the same canvas. With gameState 1, -7 passes through Loading back to play.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SoftKeysTest {

    @Test
    public void softKeysLeavePlayAndEndScreens() throws Exception {
        MainGameCanvas game = Emulator.play(320);
        Emulator.press(-7);
        assertTrue(Emulator.until(() -> Emulator.current() instanceof Menu, 5000));

        Emulator.press(Emulator.key(Canvas.FIRE));
        assertTrue(Emulator.until(() -> Emulator.current() == game, 5000));
        // The state is set directly, so the test covers only how the key is handled in that state.
        game.gameState = 2;
        Emulator.press(-6);
        assertTrue(Emulator.until(() -> Emulator.current() instanceof Menu, 5000));

        Emulator.press(Emulator.key(Canvas.FIRE));
        assertTrue(Emulator.until(() -> Emulator.current() == game, 5000));
        game.gameState = 1;
        Emulator.press(-7);
        assertTrue(Emulator.until(() -> Emulator.current() instanceof Loading, 5000));
        // The same canvas object returns, with its state reset to 0.
        assertTrue(Emulator.until(() -> Emulator.current() == game && game.gameState == 0, 5000));
    }
}
