/*
 * Holds fixed game tables of names, levels, prices, timings and ids as public static arrays that
 * are built lazily on first use. The constructor and every getter and setter call ensureInit,
 * which runs initStatics once across threads. It does this with a shared monitor and a volatile
 * state from 0 to 3: other threads wait, and the initializing thread passes straight through. A
 * failed build leaves state 3, so every later call throws. cleanup nulls the tables and resets the
 * state to 0, so the next accessor rebuilds them from initStatics.
 */
package boog.art;

import app.core.InitGuard;

public final class GameCatalog {
  /**
   * Constructing an instance only forces initialization, because all data lives in static fields.
   */
  public GameCatalog() {
    ensureInit();
  }
  /**
   * These fields are public, so a direct read skips ensureInit and can see null before the first
   * build or after cleanup.
   */
  public static String[] itemNames;
  public static int[] itemLevels;
  public static int[] buyPrices;
  public static int[] sellPrices;
  public static int[] upgradePrices;
  public static String[] itemDescriptions;
  public static String[] tipNotes;
  public static int[] growTimes;
  public static int[] yields;
  public static int[] costs;
  public static int[] sellValues;
  public static int[] tiers;
  public static String[] themeNames;
  public static String[] decorNames;
  public static int[] slotIds;
  // 0 = not initialized, 1 = initializing, 2 = ready, 3 = failed
  public static volatile int initState;
  /**
   * Holds the thread that is running initStatics and is null otherwise; this lets that thread's
   * own calls to ensureInit return early instead of waiting on itself.
   */
  public static Thread initThread;

  /**
   * Each accessor runs ensureInit first, so the first read or write triggers the build. A getter
   * returns the array itself, so writing into it changes the shared table. A setter's value is not
   * overwritten later, because the build has already finished.
   */
  public static final String[] getItemNames() { ensureInit(); return itemNames; }
  public static final void setItemNames(String[] aValue) { ensureInit(); itemNames = aValue; }

  public static final int[] getItemLevels() { ensureInit(); return itemLevels; }
  public static final void setItemLevels(int[] aValue) { ensureInit(); itemLevels = aValue; }

  public static final int[] getBuyPrices() { ensureInit(); return buyPrices; }
  public static final void setBuyPrices(int[] aValue) { ensureInit(); buyPrices = aValue; }

  public static final int[] getSellPrices() { ensureInit(); return sellPrices; }
  public static final void setSellPrices(int[] aValue) { ensureInit(); sellPrices = aValue; }

  public static final int[] getUpgradePrices() { ensureInit(); return upgradePrices; }
  public static final void setUpgradePrices(int[] aValue) { ensureInit(); upgradePrices = aValue; }

  public static final String[] getItemDescriptions() { ensureInit(); return itemDescriptions; }
  public static final void setItemDescriptions(String[] aValue) { ensureInit(); itemDescriptions = aValue; }

  public static final String[] getTipNotes() { ensureInit(); return tipNotes; }
  public static final void setTipNotes(String[] aValue) { ensureInit(); tipNotes = aValue; }

  public static final int[] getGrowTimes() { ensureInit(); return growTimes; }
  public static final void setGrowTimes(int[] aValue) { ensureInit(); growTimes = aValue; }

  public static final int[] getYields() { ensureInit(); return yields; }
  public static final void setYields(int[] aValue) { ensureInit(); yields = aValue; }

  public static final int[] getCosts() { ensureInit(); return costs; }
  public static final void setCosts(int[] aValue) { ensureInit(); costs = aValue; }

  public static final int[] getSellValues() { ensureInit(); return sellValues; }
  public static final void setSellValues(int[] aValue) { ensureInit(); sellValues = aValue; }

  public static final int[] getTiers() { ensureInit(); return tiers; }
  public static final void setTiers(int[] aValue) { ensureInit(); tiers = aValue; }

  public static final String[] getThemeNames() { ensureInit(); return themeNames; }
  public static final void setThemeNames(String[] aValue) { ensureInit(); themeNames = aValue; }

  public static final String[] getDecorNames() { ensureInit(); return decorNames; }
  public static final void setDecorNames(String[] aValue) { ensureInit(); decorNames = aValue; }

  public static final int[] getSlotIds() { ensureInit(); return slotIds; }
  public static final void setSlotIds(int[] aValue) { ensureInit(); slotIds = aValue; }

  /**
   * Allocates fresh arrays for every table on each call; calling it directly does not change
   * initState.
   */
  public static void initStatics() {
    // Fourteen entries, the same count as itemLevels and sellPrices.
    GameCatalog.itemNames = new String[] {
      "Bom",
      "Ch\u00f3 s\u0103n ho\u00e0ng kim",
      "Cho\u0301 xu\u0300",
      "Ng\u01b0\u1eddi qu\u1ea3n l\u00fd",
      "Robot",
      "Th\u00fa streng",
      "Arizona v\u00e0 \u0111\u1ed9ng v\u1eadt nhi\u1ec1u h\u01a1n",
      "M\u1ed9t t\u00fai th\u1ef1c ph\u1ea9m c\u1ee7a ch\u00f3 th\u1ef1c ph\u1ea9m",
      "T\u00fai th\u1ef1c ph\u1ea9m c\u1ee7a ch\u00f3",
      "M\u1ed9t bao th\u1ee9c \u0103n cho ch\u00f3 ",
      "Ph\u00e2n b\u00f3n th\u01b0\u1eddng",
      "Ph\u00e2n b\u00f3n cao c\u1ea5p",
      "T\u1ed1c \u0111\u1ed9 ph\u00e2n b\u00f3n",
      "ph\u00e2n b\u00f3n ti\u0300nh y\u00eau",
    };
    // The values restart at 1 three times, so the same level appears at several indexes.
    GameCatalog.itemLevels = new int[] {
      1,
      2,
      3,
      4,
      6,
      7,
      8,
      1,
      2,
      3,
      1,
      2,
      3,
      4,
    };
    // Only seven entries, the same count as upgradePrices, so any index from 7 upward throws
    // ArrayIndexOutOfBoundsException.
    GameCatalog.buyPrices = new int[] {
      55,
      1500,
      5000,
      0,
      5000,
      5000,
      0,
    };
    GameCatalog.sellPrices = new int[] {
      0,
      15,
      40,
      100,
      40,
      40,
      100,
      4,
      20,
      5,
      4,
      10,
      20,
      10,
    };
    GameCatalog.upgradePrices = new int[] {
      0,
      15,
      20,
      30,
      20,
      20,
      30,
    };
    // Only three entries; the second ends with three CR LF pairs, which display as trailing blank
    // lines.
    GameCatalog.itemDescriptions = new String[] {
      "M\u00f4 t\u1ea3: 1 ng\u00e0y th\u1ee9c \u0103n v\u1eadt nu\u00f4i, m\u1ed9t trung t\u00e2m mua ngay sau khi h\u1ec7 th\u1ed1ng t\u1ef1 \u0111\u1ed9ng cho \u0103n, m\u1ed9t ng\u00e0y s\u1ebd c\u00f3 c\u01a1 h\u1ed9i \u0111\u1ec3 gi\u00e0nh B\u1ea1n b\u00e8 c\u1ee7a con ch\u00f3 ph\u00e1 ho\u1ea1i",
      "M\u00f4 t\u1ea3: 1 tu\u1ea7n con v\u1eadt c\u01b0ng th\u1ef1c ph\u1ea9m, m\u1ed9t trung t\u00e2m mua ngay sau khi h\u1ec7 th\u1ed1ng t\u1ef1 \u0111\u1ed9ng cho \u0103n, 1 tu\u1ea7n v\u1eadt nu\u00f4i s\u1ebd c\u00f3 c\u01a1 h\u1ed9i n\u1eafm b\u1eaft c\u00e1c ph\u00e1 ho\u1ea1i c\u1ee7a b\u1ea1n b\u00e8\r\n\r\n\r\n",
      "M\u00f4 t\u1ea3: 1 ng\u00e0y th\u1ee9c \u0103n v\u1eadt nu\u00f4i, trang tr\u1ea1i \u0111\u01b0\u1ee3c trong giao di\u1ec7n b\u1ea1n b\u00e8 \u0111\u1ec3 mua, mua h\u00e0ng ho\u1eb7c b\u1ea1n b\u00e8 \u0111\u1ec3 nu\u00f4i th\u00fa nu\u00f4i, m\u1ed9t con v\u1eadt nu\u00f4i s\u1ebd c\u00f3 c\u01a1 h\u1ed9i n\u1eafm b\u1eaft b\u1ea1n b\u00e8 ph\u00e1 ho\u1ea1i ng\u00e0y",
    };
    // Four entries.
    GameCatalog.tipNotes = new String[] {
      "L\u01b0u \u00fd: M\u1ed7i giai \u0111o\u1ea1n ch\u1ec9 c\u00f3 th\u1ec3 \u0111\u01b0\u1ee3c s\u1eed d\u1ee5ng m\u1ed9t l\u1ea7n \u0111\u1ec3 gi\u1ea3m giai \u0111o\u1ea1n t\u0103ng tr\u01b0\u1edfng c\u1ee7a th\u1eddi gian 1 gi\u1edd",
      "L\u01b0u \u00fd: M\u1ed7i giai \u0111o\u1ea1n ch\u1ec9 c\u00f3 th\u1ec3 \u0111\u01b0\u1ee3c s\u1eed d\u1ee5ng m\u1ed9t l\u1ea7n \u0111\u1ec3 gi\u1ea3m t\u1ed1c \u0111\u1ed9 t\u0103ng tr\u01b0\u1edfng giai \u0111o\u1ea1n c\u1ee7a th\u1eddi gian 2,5 gi\u1edd",
      "L\u01b0u \u00fd: M\u1ed7i giai \u0111o\u1ea1n ch\u1ec9 c\u00f3 th\u1ec3 \u0111\u01b0\u1ee3c s\u1eed d\u1ee5ng m\u1ed9t l\u1ea7n \u0111\u1ec3 gi\u1ea3m t\u1ed1c \u0111\u1ed9 t\u0103ng tr\u01b0\u1edfng giai \u0111o\u1ea1n c\u1ee7a th\u1eddi gian 5,5 gi\u1edd",
      "M\u00f4 t\u1ea3: B\u1ea1n b\u00e8 c\u00e2y tr\u1ed3ng ch\u1ec9 c\u00f3 th\u1ec3 s\u1eed d\u1ee5ng giai \u0111o\u1ea1n hi\u1ec7n nay c\u1ee7a s\u1ef1 t\u0103ng tr\u01b0\u1edfng \u0111\u1ec3 gi\u1ea3m B\u1ea1n b\u00e8 2 gi\u1edd, m\u1ed7i giai \u0111o\u1ea1n ch\u1ec9 c\u00f3 th\u1ec3 \u0111\u01b0\u1ee3c s\u1eed d\u1ee5ng m\u1ed9t l\u1ea7n",
    };
    // Sixteen entries, the same length as yields, costs, sellValues, tiers, themeNames and
    // slotIds.
    GameCatalog.growTimes = new int[] {
      30,
      30,
      30,
      30,
      30,
      30,
      30,
      30,
      45,
      45,
      45,
      45,
      30,
      30,
      30,
      30,
    };
    GameCatalog.yields = new int[] {
      288,
      200,
      120,
      96,
      518,
      360,
      246,
      173,
      199,
      138,
      83,
      66,
      720,
      500,
      250,
      300,
    };
    // Entries 8 through 11 are zero, unlike every other index.
    GameCatalog.costs = new int[] {
      13499,
      9999,
      5999,
      4999,
      25999,
      17999,
      12999,
      8888,
      0,
      0,
      0,
      0,
      42199,
      29888,
      14399,
      18099,
    };
    GameCatalog.sellValues = new int[] {
      50,
      40,
      25,
      20,
      100,
      70,
      50,
      35,
      57,
      40,
      24,
      19,
      150,
      100,
      50,
      60,
    };
    // The pattern 0 to 3 repeats four times, so the tier at index i equals i % 4; for example,
    // index 13 gives 13 % 4 = 1.
    GameCatalog.tiers = new int[] {
      0,
      1,
      2,
      3,
      0,
      1,
      2,
      3,
      0,
      1,
      2,
      3,
      0,
      1,
      2,
      3,
    };
    GameCatalog.themeNames = new String[] {
      "C\u1ed1i xay gi\u00f3 m\u00f9a xu\u00e2n",
      "Nha\u0300 ma\u0301i xanh",
      "h\u00e0ng r\u00e0o g\u1ed7 t\u00ecnh y\u00eau",
      "Nh\u1ecf b\u1eb1ng g\u1ed7",
      "N\u00ea\u0300n hoa mu\u0300a xu\u00e2n",
      "Ti\u1ec3u Xu\u00e2n",
      "Kh\u1ed1i c\u1ee7a h\u00e0ng r\u00e0o tr\u1eafng",
      "M\u00e0u xanh l\u00e1 c\u00e2y g\u1ed7 kennel",
      "N\u00ea\u0300n Moonlight fantasy",
      "Nh\u00e0 ph\u00f9 thu\u1ef7",
      "D\u01b0\u1edbi",
      "Moon Shadow",
      "Exotic r\u1eebng",
      "Thung l\u0169ng b\u1ea5t kh\u1ea3 x\u00e2m ph\u1ea1m",
      "Ghost h\u00e0ng r\u00e0o",
      "Hang thu",
    };
    // Eight entries, half the length of themeNames.
    GameCatalog.decorNames = new String[] {
      "C\u1ea3nh quan n\u00f4ng th\u00f4n",
      "Nh\u00e0 tranh",
      "C\u1ecdc r\u00e0o",
      "Hang r\u01a1m",
      "C\u00e1c c\u1ed5ng c\u1ee7a \u0111\u1ecba ng\u1ee5c",
      "\u0110i\u1ec1u khi\u1ec3n xe k\u00e9o",
      "B\u1ee9c t\u01b0\u1eddng ph\u00f2ng th\u1ee7",
      "Ho\u1ea1t \u0111\u1ed9ng nh\u00e0 ch\u1ee9a m\u00e1y bay",
    };
    // The ids are not contiguous: subtracting 5 from an id gives its index only for ids 5 to 16.
    // For example, id 33 sits at index 12, not 28.
    GameCatalog.slotIds = new int[] { 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 33, 34, 35, 36 };
  }

  // Runs initStatics once; callers wait while another thread initializes,
  // and re-entrant calls from the initializing thread return at once.
  public static void ensureInit() {
    try {
      // This fast path reads the volatile state without locking, so calls made after a successful
      // build cost one read.
      if (initState == 2) return;
      if (initThread == Thread.currentThread()) return;
      // Every thread must wait and notify on this same object, or waiters would never be woken.
      Class classGuard = InitGuard.lookupClass("boog.a.d", 18, 0);
      synchronized (classGuard) {
        // Interrupts are swallowed and the wait resumes, so a waiter leaves only once another
        // thread moves the state off 1.
        while (initState == 1) {
          try { classGuard.wait(); } catch (InterruptedException e) { }
        }
        if (initState == 2) return;
        // A previous build failed; this plain Exception is caught below and rethrown unchanged,
        // and it recurs on each call until cleanup resets the state.
        if (initState == 3) throw new Exception();
        // These two writes happen inside the monitor, so only one thread that saw state 0 runs
        // initStatics.
        initState = 1;
        initThread = Thread.currentThread();
      }
      try {
        // The build runs outside the monitor, and the waiting threads release it inside wait()
        // while they block.
        initStatics();
      } catch (Exception e) {
        // On failure the stack trace is printed and state 3 is published through the volatile
        // field before the waiters are woken.
        initState = 3;
        e.printStackTrace();
      }
      if (initState == 3) {
        // Waiters must be woken here, or they would block forever on state 1; once woken, they see
        // 3 and throw.
        synchronized (classGuard) { initThread = null; classGuard.notifyAll(); }
        throw new RuntimeException();
      }
      synchronized (classGuard) {
        // State 2 is set before notifyAll, so woken waiters take the early return after their wait
        // loop.
        initState = 2;
        classGuard.notifyAll();
      }
      // InitGuard.classInitialized runs only on the success path, after the tables are ready.
      InitGuard.classInitialized(7, 18, 0);
      // This is cleared outside the monitor and after the state is already 2, so the re-entrant
      // check no longer matters by then.
      initThread = null;
    } catch (Throwable thrown) {
      // Any Throwable, including the checked Exception for state 3, propagates without being
      // wrapped.
      throw rethrow(thrown);
    }
  }

  /**
   * Nulls every table and resets the state without taking the monitor; the next accessor call
   * rebuilds the original arrays and discards any values set through setters.
   */
  public static void cleanup() {
    GameCatalog.itemNames = null;
    GameCatalog.itemLevels = null;
    GameCatalog.buyPrices = null;
    GameCatalog.sellPrices = null;
    GameCatalog.upgradePrices = null;
    GameCatalog.itemDescriptions = null;
    GameCatalog.tipNotes = null;
    GameCatalog.growTimes = null;
    GameCatalog.yields = null;
    GameCatalog.costs = null;
    GameCatalog.sellValues = null;
    GameCatalog.tiers = null;
    GameCatalog.themeNames = null;
    GameCatalog.decorNames = null;
    GameCatalog.slotIds = null;
    initState = 0;
    initThread = null;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased and does no runtime check; T is inferred as RuntimeException at the
    // call site, so ensureInit needs no throws clause, and this method never returns normally.
    throw (T) thrown;
  }

}
