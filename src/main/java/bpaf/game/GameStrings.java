/*
 * Keeps four shared tables of Vietnamese display labels: game names, player-count choices, shop
 * items and poses. The constructor and every getter and setter first call ensureInitialized, which
 * fills the tables through initStatics once and makes other threads wait on a lock held on a class
 * object found through InitGuard. Getters return the stored arrays themselves, so changes to their
 * elements are seen by all callers. cleanup resets the fields and the state, so the next access
 * builds fresh arrays.
 */
package bpaf.game;

import app.core.InitGuard;

public final class GameStrings {

    public static String[] gameNames;
    public static String[] playerCounts;
    public static String[] shopItems;
    public static String[] poses;

    public GameStrings() {
        ensureInitialized();
    }

    public static final String[] getGameNames() {
        ensureInitialized();
        return gameNames;
    }

    /**
     * Each setter initializes first, so a value stored here is not overwritten by a later first
     * run of initStatics.
     */
    public static final void setGameNames(String[] newValue) {
        ensureInitialized();
        gameNames = newValue;
    }

    public static final String[] getPlayerCounts() {
        ensureInitialized();
        return playerCounts;
    }

    public static final void setPlayerCounts(String[] newValue) {
        ensureInitialized();
        playerCounts = newValue;
    }

    public static final String[] getShopItems() {
        ensureInitialized();
        return shopItems;
    }

    public static final void setShopItems(String[] newValue) {
        ensureInitialized();
        shopItems = newValue;
    }

    public static final String[] getPoses() {
        ensureInitialized();
        return poses;
    }

    public static final void setPoses(String[] newValue) {
        ensureInitialized();
        poses = newValue;
    }

    /**
     * Builds new arrays on every call, and the listed order is the index order callers see; for
     * example, getPoses()[0] is the first pose listed.
     */
    public static void initStatics() {
        gameNames = new String[] {
            "Tiến lên", "Phỏm", "Cờ tướng", "Caro"
        };
        playerCounts = new String[] {
            "Solo 2 người", "3 người", "4 người"
        };
        shopItems = new String[] {
            "Phân bón", "Thuốc trừ sâu", "Thuốc diệt cỏ", "Thuốc bổ", "Thuốc 2", "Thuốc 3", "Gà", "Bò", "Heo", "Chó"
        };
        poses = new String[] {
            "Nhảy", "Nằm", "Ngồi bệt", "Quỳ"
        };
    }

    // 0 = not started, 1 = running, 2 = done, 3 = failed
    public static volatile int initState;
    public static Thread initThread;

    // Runs initStatics() once; other threads wait until it has finished.
    public static void ensureInitialized() {
        try {
            // Fast path with no lock; initState is volatile, so a thread that reads 2 also sees
            // the arrays written before it was set.
            if(initState == 2) {
                return;
            }
            // Lets the thread running initStatics() reenter without waiting on itself, which would
            // deadlock.
            if(initThread == Thread.currentThread()) {
                return;
            }
            // Every caller locks this same Class object, which is also the monitor for the wait
            // and notifyAll calls below.
            Class cls = InitGuard.lookupClass("bpaf.a.s", 73, 0);
            synchronized(cls) {
                // Waits while another thread is running initStatics(); an interrupt just resumes the
                // wait.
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
                    // A failed run is never retried: each later call ends up here, and rethrow
                    // lets the checked Exception escape until cleanup sets initState back to 0.
                    throw new Exception();
                }
                // Marks the run as started before initStatics() so other threads block in the wait loop
                // above.
                initState = 1;
                initThread = Thread.currentThread();
            }
            // Runs outside the lock; while initState is 1, only this thread can reach this point,
            // because other threads stay in the wait loop.
            try {
                initStatics();
            } catch(Exception e) {
                initState = 3;
                e.printStackTrace();
            }
            // On failure the waiters wake, see state 3 and throw, and initThread is cleared so
            // this thread gets no reentry pass on a later call.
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
            InitGuard.classInitialized(2, 73, 0);
            initThread = null;
        } catch(Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Resets every field and the state to 0, so the next ensureInitialized runs initStatics() again.
     */
    public static void cleanup() {
        gameNames = null;
        playerCounts = null;
        shopItems = null;
        poses = null;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the throwable is thrown unchanged, checked or not;
        // the RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
