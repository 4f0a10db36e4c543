/*
 * Shows an intro animation on a black background. It draws one 71x51 strip of a single image,
 * steps through strips 0 to 3, holds the last one, then steps back down and hands over to the next
 * screen. update advances a static frame counter and sets the phase, and paint draws the strip
 * that the phase selects. The image and counters are static: ensureInit loads them once through
 * initStatics, and cleanup clears them.
 */
package bpaf.game;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.core.InitGuard;
import bpaf.game.main.Game;

public final class IntroScreen extends Screen {

        /**
         * Counts update calls. update never resets it; only setFrame or cleanup do.
         */
        private static int frame;
	/**
	 * Strip index that paint draws. A negative value draws nothing.
	 */
	private static int phase;
	private static Image image;

	public IntroScreen()
	{
            // Loading the static image here means paint has it from the first frame.
            ensureInit();
	}
    public static void releaseImage()
	{
            ensureInit();
            // Once this is null, paint skips the image and leaves only the black fill.
            image = null;
	}

        public final void update() {
        // Frames 0 to 3 set phase 0 to 3. From frame 4 to 46 the phase holds at 3.
        if (frame < 4) {
            phase = frame;
        }

        // Frames 47 to 51 count the phase down: 47 gives 3, 48 gives 2 and 51 gives -1, which
        // paint skips. Frame 52 frees the image and shows the next screen.
        if (frame > 51) {
            releaseImage();
            Game.getNextScreen().show();
        } else if (frame > 46) {
            phase = 4 - (frame - 46);
        }
        // The screen size is read from the canvas again on each tick, so paint always fills and
        // centres on the current size.
        Game.setScreenWidth(((Displayable) Game.getCanvas()).getWidth());
        Game.setScreenHeight(((Displayable) Game.getCanvas()).getHeight());
        frame++;

    }

    public final void paint(Graphics g) {
        // Colour 0 is black, and it covers the whole screen before the strip is drawn.
        g.setColor(0);
        g.fillRect(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
        if (getImage() != null && getPhase() >= 0) {
            // Each sprite frame is a 71x51 strip placed vertically, so phase p starts at y = p *
            // 51, centred on the screen.
            g.drawRegion(getImage(), 0, getPhase() * 51, 71, 51, 0, Game.getScreenWidth() >> 1, Game.getScreenHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
    
        public static final int getFrame() { ensureInit(); return frame; }
        public static final void setFrame(int v) { ensureInit(); frame = v; }

        public static final int getPhase() { ensureInit(); return phase; }
        public static final void setPhase(int v) { ensureInit(); phase = v; }

        public static final Image getImage() { ensureInit(); return image; }
        public static final void setImage(Image v) { ensureInit(); image = v; }

        /**
         * Opens the resource pack, reads the intro image and closes the pack, in that order.
         */
        public static void initStatics() {
            ResourcePack.open("/main.av");
            image = ResourcePack.getImage("lg");
            ResourcePack.close();
        }

        /**
         * 0 means not started, 1 running, 2 done and 3 failed. ensureInit sets it and cleanup
         * resets it.
         */
        public static volatile int initState;
        public static Thread initThread;

        /**
         * Returns at once when done, or when called again from the thread doing the work. Other
         * threads wait on the guard class monitor while the state is 1. Screen.ensureInit runs
         * before initStatics so the superclass statics are ready. A failure sets state 3, wakes
         * the waiting threads and throws, and every later call throws as well.
         */
        public static void ensureInit() {
            try {
                if (initState == 2) return;
                if (initThread == Thread.currentThread()) return;
                Class guard = InitGuard.lookupClass("bpaf.a.ji",73,0);
                synchronized (guard) {
                    while (initState == 1) {
                        try { guard.wait(); } catch (InterruptedException x) {}
                    }
                    if (initState == 2) return;
                    if (initState == 3) {
                        throw new Exception();
                    }
                    initState = 1;
                    initThread = Thread.currentThread();
                }
                try {
                Screen.ensureInit();
                initStatics();
                } catch (Exception x) {
                    initState = 3;
                    x.printStackTrace();
                }
                if (initState == 3) {
                    synchronized (guard) {
                        initThread = null;
                        guard.notifyAll();
                    }
                    throw new RuntimeException();
                }
                synchronized (guard) {
                    initState = 2;
                    guard.notifyAll();
                }
            InitGuard.classInitialized(39,73,0);
                initThread = null;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }

        }

        /**
         * Setting initState back to 0 makes the next ensureInit load the image again.
         */
        public static void cleanup() {
            frame = 0;
            phase = 0;
            image = null;
            initState = 0;
            initThread = null;
        }

        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast lets a checked throwable escape undeclared. The RuntimeException
            // return type only lets callers write throw sneakyThrow(t).
            throw (T) thrown;
        }
}
