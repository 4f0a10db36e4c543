/*
 * Rebuilds PNG images from DAT resources that hold the image body as shuffled segments, without a
 * fixed 16-byte head and 12-byte tail. Those two arrays are static and are filled by staticInit.
 * initClass runs staticInit once per state reset, under a lock shared by all threads. The
 * constructor and each accessor call initClass first, so a loader instance already has the arrays
 * when loadImage reads them.
 */
package boog.art;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

import app.core.InitGuard;

public final class PngImageLoader {

  private static byte[] pngHeader;
  private static byte[] pngTrailer;
  public static volatile int initState;
  public static Thread initThread;

  public PngImageLoader() {
    initClass();
  }

  /**
   * Loads a PNG image from a DAT file and reassembles it as a valid
   * in-memory PNG by inserting the stripped chunks back in.
   *
   * @param path the full path/name of the DAT file
   * @return the loaded Image, or null on failure
   */
  public final Image loadImage(String path) {
    int[] chunkSizes = new int[4];
    int[] splitPoints  = new int[3];
    Image result = null;

    if (path == null) {
      throw new NullPointerException("LoadImage,Argument datPath null");
    }

    try {
      InputStream is = InitGuard.open(getClass(), path, 18, 0);
      byte[] buf = new byte[is.available()];
      // img holds the 16-byte head, buf minus its 4 key bytes, and the 12-byte tail, for a total
      // of buf.length + 24.
      byte[] img = new byte[(buf.length + 16) + 12 - 4];

      is.read(buf);
      is.close();

      // Decode the 4-byte encoded header stored at the start of the DAT
      buf[0] = (byte) (((buf[0] << 3) & 0xF8) | ((buf[0] >> 5) & 0x07));
      // Each of the four key bytes is rotated left by 3 bits, so 0x21 becomes 0x09; the mask on >>
      // 5 discards the byte's sign extension.
      buf[1] = (byte) (((buf[1] << 3) & 0xF8) | ((buf[1] >> 5) & 0x07));
      buf[2] = (byte) (((buf[2] << 3) & 0xF8) | ((buf[2] >> 5) & 0x07));
      buf[3] = (byte) (((buf[3] << 3) & 0xF8) | ((buf[3] >> 5) & 0x07));

      // The decoded bytes are the output offsets where segments 1, 2 and 3 begin; the third offset
      // is 16-bit little-endian from bytes 2 and 3.
      splitPoints[0] = buf[0] & 0xFF;
      splitPoints[1] = buf[1] & 0xFF;
      splitPoints[2] = (buf[2] & 0xFF) | ((buf[3] & 0xFF) << 8);

      // Compute chunk sizes from the split points
      chunkSizes[0] = splitPoints[0] - 16;
      // The four segments fill the output between head and tail, so their sizes add up to
      // buf.length - 4. With buf.length 100 and offsets 40, 60 and 80 they are 24, 20, 20 and 32.
      chunkSizes[1] = splitPoints[1] - splitPoints[0];
      chunkSizes[2] = splitPoints[2] - splitPoints[1];
      chunkSizes[3] = (buf.length + 16) - 4 - splitPoints[2];

      // In buf the segments follow the 4 key bytes in the order 2, 0, 3, 1, and the copies below
      // place them in order 0, 1, 2, 3.
      int dst = 0;

      // Stitch together: PNG header, body segments, PNG trailer
      System.arraycopy(pngHeader, 0, img, dst, 16);
      dst += 16;

      System.arraycopy(buf, chunkSizes[2] + 4, img, dst, chunkSizes[0]);
      dst += chunkSizes[0];

      System.arraycopy(buf, (chunkSizes[0] + chunkSizes[2]) + 4 + chunkSizes[3], img, dst, chunkSizes[1]);
      dst += chunkSizes[1];

      System.arraycopy(buf, 4, img, dst, chunkSizes[2]);
      dst += chunkSizes[2];

      System.arraycopy(buf, (chunkSizes[0] + chunkSizes[2]) + 4, img, dst, chunkSizes[3]);
      dst += chunkSizes[3];

      System.arraycopy(pngTrailer, 0, img, dst, 12);

      // Restore the decoded fields back into the image array
      img[splitPoints[0]] ^= buf[0];
      // XOR with the decoded key bytes changes the first byte of segments 1 and 2 and the first
      // two bytes of segment 3. It has to come after the copies, which would overwrite it.
      img[splitPoints[1]] ^= buf[1];
      img[splitPoints[2]] ^= buf[2];
      img[splitPoints[2] + 1] ^= buf[3];

      // Exceptions from reading, from out-of-range offsets in arraycopy or from decoding are
      // printed and null is returned; only a null path throws to the caller.
      result = Image.createImage(img, 0, img.length);

    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return result;
  }

  public static final byte[] getPngHeader() {
    initClass();
    return pngHeader;
  }

  /**
   * initClass runs first, so staticInit cannot later overwrite a value set here.
   */
  public static final void setPngHeader(byte[] pngHeader) {
    initClass();
    PngImageLoader.pngHeader = pngHeader;
  }

  public static final byte[] getPngTrailer() {
    initClass();
    return pngTrailer;
  }

  public static final void setPngTrailer(byte[] pngTrailer) {
    initClass();
    PngImageLoader.pngTrailer = pngTrailer;
  }

  public static void staticInit() {
    pngHeader = new byte[] {
      (byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A,
      0, 0, 0, 13, 73, 72, 68, 82
    };
    pngTrailer = new byte[] {
      0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126
    };
  }

  /**
   * initState is 0 before, 1 during, 2 after a successful and 3 after a failed staticInit. The
   * running thread returns at once on re-entry, other threads wait on the lock while the state is
   * 1, and after a failure each call throws.
   */
  public static void initClass() {
    try {
      if (initState == 2)       return;
      if (initThread == Thread.currentThread()) return;

      Class lock = InitGuard.lookupClass("boog.a.ad", 18, 0);
      synchronized (lock) {
        while (initState == 1) {
          try {
            lock.wait();
          } catch (InterruptedException ignore) {
          }
        }

        if (initState == 2) return;
        if (initState == 3) throw new Exception();

        // The work is claimed inside the lock so that only one thread runs staticInit, which
        // itself runs outside the lock.
        initState = 1;
        initThread = Thread.currentThread();
      }
      try {
        staticInit();
      } catch (Exception ex) {
        initState = 3;
        ex.printStackTrace();
      }

      if (initState == 3) {
        synchronized (lock) {
          initThread = null;
          lock.notifyAll();
        }
        throw new RuntimeException();
      }

      synchronized (lock) {
        initState = 2;
        lock.notifyAll();
      }

      InitGuard.classInitialized(0, 18, 0);
      initThread = null;

    } catch (Throwable t) {
      // Every throwable, including the RuntimeException above, leaves unwrapped.
      throw rethrow(t);
    }
  }

  /**
   * Rethrows any Throwable unchanged without the caller having to declare
   * checked exceptions.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // The unchecked cast lets a checked Throwable escape without a throws clause. The method never
    // returns normally, and its return type only lets callers write throw rethrow(t).
    throw (T) t;
  }

  /**
   * With initState back at 0, getters called afterwards rebuild the arrays through initClass
   * instead of returning null.
   */
  public static void cleanup() {
    pngHeader  = null;
    pngTrailer = null;
    initState  = 0;
    initThread = null;
  }
}
