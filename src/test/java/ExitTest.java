import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class ExitTest {

    @Test
    public void fireOnExitDestroysTheMidlet() throws Exception {
        Emulator.start(320);
        // UP from the first entry wraps the cursor to the last one, Exit.
        Emulator.press(Emulator.key(Canvas.UP));
        Emulator.press(Emulator.key(Canvas.FIRE));
        // the emulator's launcher takes the place of a destroyed MIDlet, seen from a thread outside the MIDlet
        FutureTask<Boolean> destroyed = new FutureTask<Boolean>(
                () -> Emulator.until(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher, 5000));
        // get() blocks at most about 5 s, since until gives up by then.
        new Thread(destroyed).start();
        assertTrue(destroyed.get());
    }
}
