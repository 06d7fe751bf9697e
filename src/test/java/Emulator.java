import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/* starts GameMidlet in MicroEmulator without a window and presses keys as the phone does */
class Emulator {

    static void start(int height) throws Exception {
        // The MIDlet is loaded by the system class loader, the same one the tests use, so casts
        // such as (Menu) hold. The device is 240 wide and height tall.
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "" + height, "GameMidlet"});
        // The result is not checked here; callers assert on the screen they expect.
        until(() -> current() instanceof Menu, 10000);
    }

    /* from the menu, FIRE on Game; the game canvas once Loading is over */
    static MainGameCanvas play(int height) throws Exception {
        start(height);
        press(key(Canvas.FIRE));
        until(() -> current() instanceof MainGameCanvas, 5000);
        return (MainGameCanvas) current();
    }

    /* the meteorites far above the screen, out of the way for the length of a test */
    static Meteorite[] clearSky(MainGameCanvas game) {
        Meteorite[] meteor = (Meteorite[]) field(game, "meteor");
        for (int i = 0; i < meteor.length; i++) {
            // Moving them far above the screen keeps them from reaching the ship during a test.
            meteor[i].setPosition(0, -100000);
        }
        return meteor;
    }

    static Displayable current() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    /* key events wait in the display's queue, behind sounds that may take a second or two */
    static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        // Checks before the first sleep, so a condition that already holds returns at once, then
        // polls every 10 ms.
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // Checked once more, so a condition that turns true at the deadline still counts.
        return condition.getAsBoolean();
    }

    static int key(int gameAction) {
        // Key codes are taken from the device, not fixed. The current screen must be a Canvas, or
        // the cast throws.
        return ((Canvas) current()).getKeyCode(gameAction);
    }

    static void press(int keyCode) throws InterruptedException {
        hold(keyCode, 0);
    }

    static void hold(int keyCode, long millis) throws InterruptedException {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(keyCode);
        Thread.sleep(millis);
        display.keyReleased(keyCode);
    }

    /* the game's own objects, which it keeps private */
    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            // getDeclaredField finds only fields declared on the owner's own class, private ones
            // included.
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException ex) {
            // Wrapped unchecked so that callers need not declare reflective exceptions.
            throw new IllegalStateException(ex);
        }
    }
}
