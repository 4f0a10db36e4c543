/*
 * MIDlet entry point that builds the game screen and its shared services, then shows that screen
 * whenever the platform starts the app. Static configuration, namely server hosts and ports, app
 * names, a count limit, game data and settings, is created lazily by ensureInitialized. The
 * constructor and every static accessor call ensureInitialized first, so initStatics runs once
 * while other threads wait on a lock held on a class object found through InitGuard. destroyApp
 * notifies the platform and then calls InitGuard.cleanupAll(), and runAsync starts background
 * tasks on new threads.
 */
package bpaf.game.main;

import core.DisplayAccess;
import app.core.InitGuard;
import core.MidletBase;

import bpaf.game.Action;
import bpaf.game.Config;
import bpaf.game.GameData;
import bpaf.game.IntroScreen;
import bpaf.game.Network;
import bpaf.game.Settings;
import bpaf.game.MathUtil;
import bpaf.game.Storage;

import javax.microedition.midlet.MIDletStateChangeException;

public class GameMidlet extends MidletBase {

    public static String[] hosts;
    public static int[] ports;
    public static String[] appNames;
    public static int maxCount;
    private static Game gameScreen;
    public static GameMidlet instance;
    public static GameData gameData;
    public static Settings settings;

    public GameMidlet() {
        super('I', 0);
        // Runs before anything else in the constructor, so the static fields are filled before the
        // screen and services below are built.
        ensureInitialized();
        // Set before the Game is created and initialized, so code reached from init() can already
        // find this MIDlet through instance.
        instance = this;
        (gameScreen = new Game()).init();
        MathUtil.buildTables();
        Storage.initialize();
        Network.getInstance().setConfig(Config.getInstance());
        Game.setIntroScreen(new IntroScreen());
    }

    protected void startApp() {
        // Called on the first start and on each resume, and does nothing but make the one Game
        // screen current.
        DisplayAccess.getDisplay(this).setCurrent(gameScreen);
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        // Notifies through the static instance, which is this MIDlet unless setInstance has
        // replaced it.
        instance.notifyDestroyed();
        InitGuard.cleanupAll();
    }

    /**
     * Nothing is released on pause; startApp later shows gameScreen again.
     */
    protected void pauseApp() {
    }

    public static void runAsync(String title, String message, Action onSuccess, Action onFailure) {
        ensureInitialized();
        // Returns at once with one new thread per call; AsyncTask receives the message before the
        // title, the reverse of this method's parameter order.
        new Thread(new AsyncTask(message, title, onSuccess, onFailure)).start();
    }

    public static final String[] getHosts() {
        ensureInitialized();
        return hosts;
    }

    /**
     * Each setter initializes first, so a value stored before any getter is not replaced by a
     * later first run of initStatics.
     */
    public static final void setHosts(String[] newValue) {
        ensureInitialized();
        hosts = newValue;
    }

    public static final int[] getPorts() {
        ensureInitialized();
        return ports;
    }

    public static final void setPorts(int[] newValue) {
        ensureInitialized();
        ports = newValue;
    }

    public static final String[] getAppNames() {
        ensureInitialized();
        return appNames;
    }

    public static final void setAppNames(String[] newValue) {
        ensureInitialized();
        appNames = newValue;
    }

    public static final int getMaxCount() {
        ensureInitialized();
        return maxCount;
    }

    public static final void setMaxCount(int newValue) {
        ensureInitialized();
        maxCount = newValue;
    }

    public static final Game getGameScreen() {
        ensureInitialized();
        return gameScreen;
    }

    /**
     * Changes which screen startApp shows next; the screen currently on display is left as it is.
     */
    public static final void setGameScreen(Game newValue) {
        ensureInitialized();
        gameScreen = newValue;
    }

    public static final GameMidlet getInstance() {
        ensureInitialized();
        return instance;
    }

    public static final void setInstance(GameMidlet newValue) {
        ensureInitialized();
        instance = newValue;
    }

    public static final GameData getGameData() {
        ensureInitialized();
        return gameData;
    }

    public static final void setGameData(GameData newValue) {
        ensureInitialized();
        gameData = newValue;
    }

    public static final Settings getSettings() {
        ensureInitialized();
        return settings;
    }

    public static final void setSettings(Settings newValue) {
        ensureInitialized();
        settings = newValue;
    }

    /**
     * Creates new GameData and Settings objects on each run, so after cleanup the next
     * initialization starts them fresh.
     */
    public static void initStatics() {
        // The default host and port, matched by index.
        hosts = new String[] {
            "203.0.113.10"
        };
        ports = new int[] {
            19128
        };
        appNames = new String[] {
            "Thanh Pho Dieu Ky"
        };
        maxCount = 8;
        gameData = new GameData();
        settings = new Settings();
    }

    // 0 = not started, 1 = running, 2 = done, 3 = failed
    public static volatile int initState;
    public static Thread initThread;

    // Runs initStatics() once; other threads wait until it has finished.
    public static void ensureInitialized() {
        try {
            if(initState == 2) {
                return;
            }
            // Lets the thread running initStatics() reenter without blocking on itself.
            if(initThread == Thread.currentThread()) {
                return;
            }
            // The lock is the class object that InitGuard returns for this name, shared by every
            // caller of this method.
            Class cls = InitGuard.lookupClass("bpaf.a.main.GameMidlet", 'I', 0);
            synchronized(cls) {
                while(initState==1) {
                    try {
                        cls.wait();
                    } catch(InterruptedException e) {
                    }
                }
                if(initState == 2) {
                    return;
                }
                if(initState == 3) {
                    // After a failed initStatics, every later call fails here until cleanup sets
                    // initState back to 0.
                    throw new Exception();
                }
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                initStatics();
            } catch(Exception e) {
                initState = 3;
                e.printStackTrace();
            }
            if(initState == 3) {
                synchronized(cls) {
                    initThread = null;
                    cls.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized(cls) {
                initState = 2;
                cls.notifyAll();
            }
            // InitGuard is told about completion only on success, after the waiting threads have
            // been released.
            InitGuard.classInitialized(48, 'I', 0);
            initThread = null;
        } catch(Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Clears all state, including the screen and instance, so a later ensureInitialized runs
     * initStatics() again.
     */
    public static void cleanup() {
        hosts = null;
        ports = null;
        appNames = null;
        maxCount = 0;
        gameScreen = null;
        instance = null;
        gameData = null;
        settings = null;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, pass through unchanged, and the
        // return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
