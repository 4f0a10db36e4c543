/*
 * Static helpers for integer trigonometry, random numbers, an integer distance and small
 * record-store persistence. Angles are whole degrees, and trig results are scaled so that 1024
 * stands for 1. initStatics fills a 91-entry sine table, and buildTables then derives the cosine
 * and tangent tables, which cos and angleOf read. Every public method first calls ensureInit,
 * which runs initStatics once; cleanup returns the class to its uninitialised state. Persistence
 * keeps each value as the first record of a store named by the caller.
 */
package bpaf.game;

import java.util.Random;

import app.core.InitGuard;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class MathUtil {

    //math
    private static Random random;
    /**
     * Sine of each whole degree from 0 to 90, scaled so 1024 is 1 (index 30 holds 512). sin
     * mirrors it for the other quadrants.
     */
    private static short sineTable[];
    private static short cosTable[];
    /**
     * Tangent per degree scaled by 1024, with Integer.MAX_VALUE at 90 where the cosine is 0.
     * angleOf searches it.
     */
    private static int tanTable[];

    
    /**
     * Needs sineTable, which ensureInit loads, and must run before cos or angleOf read these
     * tables. The cosine of i is the sine of 90 - i. The tangent is the sine shifted left 10 bits
     * divided by the cosine, so degree 30 gives 524288 / 887 = 591 and degree 45 gives 1024.
     */
    public static void buildTables() {
        ensureInit();
        cosTable = new short[91];
        tanTable = new int[91];
        for (int i = 0 ; i <= 90 ; i++) {
            cosTable[i] = sineTable[90 - i];
            // Only degree 90 has cosine 0. Its max value guarantees the angleOf search stops by
            // index 90.
            if (cosTable[i] == 0) {
                tanTable[i] = Integer.MAX_VALUE;
            } else {
                tanTable[i] = (sineTable[i] << 10) / cosTable[i];
            }
        }
    }


    public static final int sin(int angle) {
         ensureInit();
         // Folds the normalised angle into the table: the second quadrant mirrors about 90, the
         // third negates, and the fourth negates the mirror. So sin(150) reads index 30 as 512,
         // and sin(210) gives -512.
         if ((angle = normalizeAngle(angle)) >= 0 && angle < 90) {
             return sineTable[angle];
         }
         if (angle >= 90 && angle < 180) {
             return sineTable[180 - angle];
         }
         if (angle >= 180 && angle < 270) {
             return -sineTable[angle - 180];
         }
         // Reached for 270 to 359; for example, 300 returns -sineTable[60] = -887.
         return -sineTable[360 - angle];
     }

     public static final int cos(int angle) {
         ensureInit();
         // Uses the same folding as sin, but with cosTable and quadrant signs +, -, -, +. So
         // cos(120) returns -cosTable[60], which is -sineTable[30] = -512. It needs buildTables to
         // have run.
         if ((angle = normalizeAngle(angle)) >= 0 && angle < 90) {
             return cosTable[angle];
         }
         if (angle >= 90 && angle < 180) {
             return -cosTable[180 - angle];
         }
         if (angle >= 180 && angle < 270) {
             return -cosTable[angle - 180];
         }
         return cosTable[360 - angle];
     }

    
     /**
      * Returns 0 to 359 degrees for the direction of (x, y). It finds the first tanTable entry not
      * below |y / x| scaled by 1024, then places that angle in the quadrant given by the signs.
      */
     public static final int angleOf(int x, int y) {
        ensureInit();
        int angle = 0;
        // With x = 0 there is no ratio, so a positive y gives 90 and a zero or negative y gives
        // 270.
        if (x != 0) {
            // For x = 10 and y = 10 the ratio is 1024, and the search stops at 45 because entry 44
            // is 987.
            int ratio = Math.abs((y << 10) / x);
            int i = 0;
            while (i <= 90) {
                if (tanTable[i] >= ratio) break;
                    ++i;
                }
            // no matching table entry falls back to 0
            angle = i > 90 ? 0 : i;
           	// Quadrant fix-up: (-10, 10) gives 135, (-10, -10) gives 225 and (10, -10) gives 315.
           	if((y >= 0) && (x < 0))
				angle = 180 - angle;
                        
            if((y < 0) && (x < 0))
				angle = 180 + angle;
                        
			if((y < 0) && (x >= 0))
				angle = 360 - angle;
        }else
                angle =(y > 0? 90 : 270)   ;  
    
        return angle;
    }

    
        /**
         * Adds or subtracts 360 at most once, so inputs from -360 to 719 land in 0 to 359, the
         * range that the sin and cos branches expect.
         */
        public static final int normalizeAngle(int a) {
                ensureInit();
                if(a >= 360)
                        a -= 360;
                if(a < 0)
                        a += 360;
                return a;
        }

        public static int randomRemainder(int divisor)
        {
            ensureInit();
            // The result keeps the sign of nextInt(), so it ranges from -(divisor-1) to
            // divisor-1. A divisor of 0 throws ArithmeticException.
            return random.nextInt() % divisor;
        }

        public static int randomBelow(int i)
        {
            ensureInit();
            // Returns 0 to i - 1 from the shared Random. Random.nextInt(int) throws
            // IllegalArgumentException when i is not positive.
            return random.nextInt(i);
        }
    
        public static int randomPick(int i, int j)
        {
            ensureInit();
            // Even odds: a 1 from nextInt(2) picks j, and a 0 picks i.
            return random.nextInt(2) != 0 ? j : i;
        }
    
        public static int abs(int i)
        {
            ensureInit();
            // Integer.MIN_VALUE has no positive counterpart, so negating it returns it unchanged.
            return i >= 0 ? i : -i;
        }

        /**
         * Integer distance between two points, computed by Newton iteration
         */
        public static int distance(int x1, int y1, int x2, int y2)
        {
        ensureInit();
        int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        int root;
        // Equal points give a square of 0 and skip the iteration.
        if(squared <= 0)
        {
            root = 0;
        } else
        {
            // The starting guess is half the square plus one; for example 25 starts at 13 and then
            // steps to 6 and 5.
            root = (squared + 1) / 2;
            int previous;
            do
            {
                previous = root;
                // This is the Newton step (r + s / r) / 2, split into two integer divisions. The
                // loop ends when two guesses differ by at most 1, so 10 goes 5, 3, 2 and returns
                // 2.
                root = previous / 2 + squared / (previous * 2);
            } while(Math.abs(previous - root) > 1);
        }
        return root;
    }
        

            
         /**
         * Ghi giá trị 1 byte vào bộ nhớ theo dạng mảng byte
         */
        public static void saveByte(String recordName, int value) {
            ensureInit();
            try {
                // Only the low 8 bits are kept, so 300 is stored as 44. Any store error is dropped
                // here.
                saveBytes(recordName, new byte[] {(byte) value});
            } catch (Exception e) {
            }
        }

        /**
         * Ghi data dạng mảng byte vào bộ nhớ
         */
        public static void saveBytes(String recordName, byte[] data) throws RecordStoreException {
            ensureInit();
            RecordStore rs = InitGuard.openRecordStore(recordName, true,73,0);
            try {
                // Record ids start at 1, so a store that already holds records has record 1
                // overwritten, and an empty store gets the data added as its first record. The
                // finally block closes the store even when writing throws, and opening errors
                // reach the caller.
                if (rs.getNumRecords() > 0) {
                    rs.setRecord(1, data, 0, data.length);
                } else {
                    rs.addRecord(data, 0, data.length);
                }
            } finally {
                rs.closeRecordStore();
            }
        }

        /**
         * In ra màn hình
         * @param s cần in
         */
        public static final void printLine(String s){
            ensureInit();
            InitGuard.out.println(s);
        }
        /**
         * Load mảng byte lưu trong bộ nhớ
         */
        public static byte[] loadBytes(String recordName) {
            ensureInit();
            try {
                // Opening without create fails for a store that was never saved. That failure, a
                // missing record or a failure while closing all return null.
                RecordStore rs = InitGuard.openRecordStore(recordName, false,73,0);
                try {
                    return rs.getRecord(1);
                } finally {
                    rs.closeRecordStore();
                }
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Ghi chuỗi việt unicode xuống bộ nhớ
         */
        public static void saveText(String recordName, String text) {
        ensureInit();
        try {         
        // Stored as UTF-8 so that loadText can decode non-ASCII text. Errors are printed and not
        // rethrown.
        saveBytes(recordName, text.getBytes("UTF-8"));
        } catch (Exception e) {
        e.printStackTrace();
        }
        }
        /**
         * Đọc chuỗi từ bộ nhớ
         */
        public static String loadText(String recordName) {
            ensureInit();
            byte[] data = loadBytes(recordName);
            if (data == null) {
                return null;
            }            
            try {
                // If decoding as UTF-8 throws, the bytes are read with the platform default
                // encoding instead.
                return new String(data, "UTF-8");
            } catch (Exception ex) {
                return new String(data);                
            }
        }

        public static int loadFirstByte(String recordName) {
            ensureInit();
            byte[] data = loadBytes(recordName);
            // -1 cannot clash with stored data, because the mask keeps real values in 0 to 255.
            if (data == null) {
                return -1;
            } else {
                // Stored values from 0 to 255 come back as they were saved. Empty data throws.
                return data[0] & 0xff;
            }
        }


    /**
     * 0 means not started, 1 running, 2 ready and 3 failed. It is volatile so the unlocked
     * fast-path read sees a state that another thread wrote.
     */
    public static volatile int initState;
    /**
     * The thread running initStatics. Its own nested calls return early instead of waiting on
     * themselves.
     */
    public static Thread initThread;

    public MathUtil() { ensureInit(); }

    public static final Random getRandom() { ensureInit(); return random; }
    public static final void setRandom(Random v) { ensureInit(); random = v; }

    public static final short[] getSineTable() { ensureInit(); return sineTable; }
    public static final void setSineTable(short[] v) { ensureInit(); sineTable = v; }

    public static final short[] getCosTable() { ensureInit(); return cosTable; }
    public static final void setCosTable(short[] v) { ensureInit(); cosTable = v; }

    public static final int[] getTanTable() { ensureInit(); return tanTable; }
    public static final void setTanTable(int[] v) { ensureInit(); tanTable = v; }

    /**
     * Sets up only the random source and the sine table; cosTable and tanTable stay null until
     * buildTables runs.
     */
    public static void initStatics() {
        random = new Random();

        // Index 0 is never assigned and keeps Java's default of 0.
        short[] sines = new short[91];
        /* 1 */ sines[1] = 18;
        /* 2 */ sines[2] = 36;
        /* 3 */ sines[3] = 54;
        /* 4 */ sines[4] = 71;
        /* 5 */ sines[5] = 89;
        /* 6 */ sines[6] = 107;
        /* 7 */ sines[7] = 125;
        /* 8 */ sines[8] = 143;
        /* 9 */ sines[9] = 160;
        /* 10 */ sines[10] = 178;
        /* 11 */ sines[11] = 195;
        /* 12 */ sines[12] = 213;
        /* 13 */ sines[13] = 230;
        /* 14 */ sines[14] = 248;
        /* 15 */ sines[15] = 265;
        /* 16 */ sines[16] = 282;
        /* 17 */ sines[17] = 299;
        /* 18 */ sines[18] = 316;
        /* 19 */ sines[19] = 333;
        /* 20 */ sines[20] = 350;
        /* 21 */ sines[21] = 367;
        /* 22 */ sines[22] = 384;
        /* 23 */ sines[23] = 400;
        /* 24 */ sines[24] = 416;
        /* 25 */ sines[25] = 433;
        /* 26 */ sines[26] = 449;
        /* 27 */ sines[27] = 465;
        /* 28 */ sines[28] = 481;
        /* 29 */ sines[29] = 496;
        /* 30 */ sines[30] = 512;
        /* 31 */ sines[31] = 527;
        /* 32 */ sines[32] = 543;
        /* 33 */ sines[33] = 558;
        /* 34 */ sines[34] = 573;
        /* 35 */ sines[35] = 587;
        /* 36 */ sines[36] = 602;
        /* 37 */ sines[37] = 616;
        /* 38 */ sines[38] = 630;
        /* 39 */ sines[39] = 644;
        /* 40 */ sines[40] = 658;
        /* 41 */ sines[41] = 672;
        /* 42 */ sines[42] = 685;
        /* 43 */ sines[43] = 698;
        /* 44 */ sines[44] = 711;
        /* 45 */ sines[45] = 724;
        /* 46 */ sines[46] = 737;
        /* 47 */ sines[47] = 749;
        /* 48 */ sines[48] = 761;
        /* 49 */ sines[49] = 773;
        /* 50 */ sines[50] = 784;
        /* 51 */ sines[51] = 796;
        /* 52 */ sines[52] = 807;
        /* 53 */ sines[53] = 818;
        /* 54 */ sines[54] = 828;
        /* 55 */ sines[55] = 839;
        /* 56 */ sines[56] = 849;
        /* 57 */ sines[57] = 859;
        /* 58 */ sines[58] = 868;
        /* 59 */ sines[59] = 878;
        /* 60 */ sines[60] = 887;
        /* 61 */ sines[61] = 896;
        /* 62 */ sines[62] = 904;
        /* 63 */ sines[63] = 912;
        /* 64 */ sines[64] = 920;
        /* 65 */ sines[65] = 928;
        /* 66 */ sines[66] = 935;
        /* 67 */ sines[67] = 943;
        /* 68 */ sines[68] = 949;
        /* 69 */ sines[69] = 956;
        /* 70 */ sines[70] = 962;
        /* 71 */ sines[71] = 968;
        /* 72 */ sines[72] = 974;
        /* 73 */ sines[73] = 979;
        /* 74 */ sines[74] = 984;
        /* 75 */ sines[75] = 989;
        /* 76 */ sines[76] = 994;
        /* 77 */ sines[77] = 998;
        /* 78 */ sines[78] = 1002;
        /* 79 */ sines[79] = 1005;
        /* 80 */ sines[80] = 1008;
        /* 81 */ sines[81] = 1011;
        /* 82 */ sines[82] = 1014;
        /* 83 */ sines[83] = 1016;
        /* 84 */ sines[84] = 1018;
        /* 85 */ sines[85] = 1020;
        /* 86 */ sines[86] = 1022;
        /* 87 */ sines[87] = 1023;
        /* 88 */ sines[88] = 1023;
        /* 89 */ sines[89] = 1024;
        /* 90 */ sines[90] = 1024;
        sineTable = sines;

    }

    /**
     * State 2 returns at once, and the initialising thread's own calls return early. Other threads
     * wait on the guard class monitor until the state leaves 1.
     */
    public static void ensureInit() {
        try {
            if (initState == 2) return;
            if (initThread == Thread.currentThread()) return;
            Class guard = InitGuard.lookupClass("bpaf.a.jc",73,0);
            synchronized (guard) {
                while (initState == 1) {
                    try { guard.wait(); } catch (InterruptedException x) {}
                }
                if (initState == 2) return;
                if (initState == 3) {
                    throw new Exception();
                }
                // The checks and these assignments happen inside the lock, so of two threads arriving
                // together only one runs initStatics.
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
            initStatics();
            } catch (Exception x) {
                initState = 3;
                x.printStackTrace();
            }
            // A failure sets state 3, wakes the waiting threads and throws. Every later call then
            // throws from inside the lock.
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
        InitGuard.classInitialized(69,73,0);
            initThread = null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        
    }

    /**
     * Drops the tables and sets state 0, so the next call reruns initStatics and buildTables must
     * be called again.
     */
    public static void cleanup() {
        random = null;
        sineTable = null;
        cosTable = null;
        tanTable = null;
        initState = 0;
        initThread = null;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast passes the throwable on unchanged, checked or not.
        throw (T) thrown;
    }
   
}
