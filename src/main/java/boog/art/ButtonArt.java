/*
 * Draws the chrome for buttons and tabs, either straight onto a MIDP Graphics or into an ARGB
 * pixel array. The two bevel methods fill the area and then draw a highlight edge and two shadow
 * edges; raised and sunken swap which sides get which. createTabImage builds its pixels with the
 * private fillTriangle and drawPixelLine helpers and then wraps them in an Image. Both helpers
 * address pixel (x, y) as x + y * stride and do no clipping. lighten is a separate colour blend
 * that none of the drawing code calls.
 */
package boog.art;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ButtonArt {

  // -----------------------------------------------------------------------
  // Geometry helpers (private)
  // -----------------------------------------------------------------------

  // Fills a right-angled triangle of the given size; type selects which corner holds the right angle.
  private static void fillTriangle(int x, int y, int size, int type, int color, int stride, int[] pixels) {
    // Pixel (x+col, y+row) lives at base + row*stride + col, so the caller must keep the whole
    // triangle inside the array.
    int base = x + (y * stride);
    // Type 4 fills size-row pixels from the left (right angle top-left). Type 3 keeps the right
    // part of each row (top-right). Type 2 grows from the right (bottom-right). Type 1 grows from
    // the left (bottom-left). Any other type draws nothing. For size 3, type 1 fills 1, 2 and then
    // 3 pixels per row.
    switch (type) {
      case 4:
        for (int row = 0; row < size; row++) {
          for (int col = 0; col < size - row; col++) {
            pixels[base + (row * stride) + col] = color;
          }
        }
        break;
      case 3:
        for (int row = 0; row < size; row++) {
          for (int col = row; col < size; col++) {
            pixels[base + (row * stride) + col] = color;
          }
        }
        break;
      case 2:
        for (int row = 0; row < size; row++) {
          for (int col = (size - 1) - row; col < size; col++) {
            pixels[base + (row * stride) + col] = color;
          }
        }
        break;
      case 1:
        for (int row = 0; row < size; row++) {
          for (int col = 0; col < row + 1; col++) {
            pixels[base + (row * stride) + col] = color;
          }
        }
        break;
    }
  }

  // Draws vertical, horizontal or 45-degree lines only; other slopes are ignored.
  private static void drawPixelLine(int x1, int y1, int x2, int y2, int color, int stride, int[] pixels) {
    // Endpoints are inclusive in every branch, and a single point takes this vertical branch with
    // count 1.
    if (x1 == x2) {
      int count;
      int base;
      // Starting from the smaller y lets the loop step by a positive stride.
      if (y2 < y1) {
        count = (y1 - y2) + 1;
        base = x1 + (y2 * stride);
      } else {
        count = (y2 - y1) + 1;
        base = x1 + (y1 * stride);
      }
      for (int i = 0; i < count; i++) {
        pixels[base + (i * stride)] = color;
      }
    } else if (y1 == y2) {
      int count;
      int base;
      if (x2 < x1) {
        count = (x1 - x2) + 1;
        base = x2 + (y1 * stride);
      } else {
        count = (x2 - x1) + 1;
        base = x1 + (y1 * stride);
      }
      // The loop body sits in the update clause and writes count consecutive pixels of row y1.
      for (int i = 0; i < count; pixels[base + i] = color, i++) { }
    } else if (Math.abs(y2 - y1) == Math.abs(x2 - x1)) {
      int len = Math.abs(y2 - y1) + 1;
      // This makes (x1,y1) the left end, so each step moves one column right; x2 is not read
      // again.
      if (x1 > x2) {
        x1 = x2;
        int tmp = y2;
        y2 = y1;
        y1 = tmp;
      }
      // On a down-right diagonal each step moves one row and one column, hence i*stride + i.
      if (y2 >= y1) {
        int base = x1 + (y1 * stride);
        for (int i = 0; i < len; i++) {
          pixels[base + (i * stride) + i] = color;
        }
      } else {
        // On an up-right diagonal the line starts on the top row y2 at its right end and moves
        // left as rows go down. For example, (0,2) to (2,0) gives len 3 and writes (2,0), (1,1)
        // and (0,2).
        int base = x1 + (y2 * stride);
        for (int i = 0; i < len; i++) {
          pixels[base + (i * stride) + (len - 1) - i] = color;
        }
      }
    }
  }

  // -----------------------------------------------------------------------
  // Public drawing methods
  // -----------------------------------------------------------------------

  public static void drawRaisedBevel(Graphics g, int x, int y, int w, int h,
                                     int bgColor, int borderColor, int borderAlt) {
    // drawLine includes both endpoints, so x+w-1 and y+h-1 are the last column and row, and the
    // highlight is inset by borderAlt.
    g.setColor(bgColor);
    g.fillRect(x, y, w, h);
    // The highlight is white unless borderColor is white, in which case it is light grey.
    g.setColor(borderColor == 0xFFFFFF ? 0xBBBBBB : 0xFFFFFF);
    g.drawLine(x + borderAlt, y + borderAlt, (x + w) - 2, y + borderAlt);
    g.drawLine(x + borderAlt, y + borderAlt, x + borderAlt, (y + h) - 2);
    // This is half of bgColor in each channel. The mask clears the bit each channel receives from
    // the channel above it: 0x01FF00 >> 1 is 0x00FF80, which masks to 0x007F00.
    g.setColor((bgColor >> 1) & 0x7F7F7F);
    g.drawLine(x + 1, (y + h) - 2, (x + w) - 2, (y + h) - 2);
    g.drawLine((x + w) - 2, y + 1, (x + w) - 2, (y + h) - 2);
    // Quarter brightness is used for the outermost bottom and right lines, one pixel outside the
    // half-brightness lines.
    g.setColor((bgColor >> 2) & 0x3F3F3F);
    g.drawLine(x, (y + h) - 1, (x + w) - 1, (y + h) - 1);
    g.drawLine((x + w) - 1, y, (x + w) - 1, (y + h) - 1);
  }

  /**
   * This mirrors drawRaisedBevel: the quarter-bright line runs along the outer top and left, the
   * half-bright line sits just inside it, and the highlight moves to the bottom and right, inset
   * by borderAlt.
   */
  public static void drawSunkenBevel(Graphics g, int x, int y, int w, int h,
                                     int bgColor, int borderColor, int borderAlt) {
    g.setColor(bgColor);
    g.fillRect(x, y, w, h);
    g.setColor((bgColor >> 2) & 0x3F3F3F);
    g.drawLine(x, y, (x + w) - 2, y);
    g.drawLine(x, y, x, (y + h) - 2);
    g.setColor((bgColor >> 1) & 0x7F7F7F);
    g.drawLine(x + 1, y + 1, (x + w) - 2, y + 1);
    g.drawLine(x + 1, y + 1, x + 1, (y + h) - 2);
    g.setColor(borderColor == 0xFFFFFF ? 0xBBBBBB : 0xFFFFFF);
    g.drawLine(x + borderAlt, (y + h) - 1 - borderAlt,
               (x + w) - 1 - borderAlt, (y + h) - 1 - borderAlt);
    g.drawLine((x + w) - 1 - borderAlt, y + borderAlt,
               (x + w) - 1 - borderAlt, (y + h) - 1 - borderAlt);
  }

  /**
   * Builds a pointed tab image: type 1 points up, 3 down, 2 left and 4 right; any other type
   * leaves every pixel zero, which is fully transparent. Two fill triangles meet at the centre row
   * or column to form the point. The corner triangles get the alpha-free innerColor, and outline
   * lines in outer, mid and dark shades are drawn last.
   */
  public static Image createTabImage(int size, int type, int bgColor, int borderColor) {
    // -1 is opaque white in ARGB. The pixels are built with alpha enabled: innerColor has no alpha
    // bits, so it is clear; every other colour carries a 0xFF alpha.
    int outerColor  = borderColor == 0xFFFFFF ? 0xFFBBBBBB : -1;
    int innerColor  = 0xFFFFFF;
    int midColor    = ((bgColor >> 1) & 0x7F7F7F) | 0xFF000000;
    int darkColor   = ((bgColor >> 2) & 0x3F3F3F) | 0xFF000000;
    int fillColor   = bgColor | 0xFF000000;

    // Forcing size to be odd gives the point a single centre pixel, so 10 becomes 9.
    if ((size & 1) == 0) {
      size--;
    }

    // The tab is (size+1)/2+1 deep and size across. Size 9 gives 6 wide by 9 high, which is
    // swapped to 9 by 6 for the up and down tabs.
    int imgW = (size + 1) / 2 + 1;
    int imgH = size;
    if (type == 1 || type == 3) {
      int tmp = imgW;
      imgW = imgH;
      imgH = tmp;
    }

    // half is the index of the centre row or column, which is 4 for size 9.
    int half = (size - 1) / 2;
    int[] pixels = new int[imgW * imgH];

    // Fills overwrite the corner triangles where they meet, and lines go over both, so this order
    // matters. For type 1 and size 9, row 0 is filled only at column 4 and row 4 spans columns 0
    // to 8, so the point is at the top.
    if (type == 1) {
      fillTriangle(0,        0, half,     4, innerColor, imgW, pixels);
      fillTriangle(half + 1, 0, half,     3, innerColor, imgW, pixels);
      fillTriangle(0,        0, half + 1, 2, fillColor,  imgW, pixels);
      fillTriangle(half,     0, half + 1, 1, fillColor,  imgW, pixels);
      drawPixelLine(0,     imgH - 2, half - 1, 1,        outerColor, imgW, pixels);
      drawPixelLine(1,     imgH - 2, imgW - 2, imgH - 2, midColor,   imgW, pixels);
      drawPixelLine(half,  1,        imgW - 2, imgH - 2, midColor,   imgW, pixels);
      drawPixelLine(half,  0,        imgW - 1, imgH - 2, darkColor,  imgW, pixels);
      drawPixelLine(0,     imgH - 1, imgW - 1, imgH - 1, darkColor,  imgW, pixels);
    } else if (type == 3) {
      fillTriangle(0,        2, half,     1, innerColor, imgW, pixels);
      fillTriangle(half + 1, 2, half,     2, innerColor, imgW, pixels);
      fillTriangle(0,        1, half + 1, 3, fillColor,  imgW, pixels);
      fillTriangle(half,     1, half + 1, 4, fillColor,  imgW, pixels);
      drawPixelLine(0,        0, imgW - 2, 0,        outerColor, imgW, pixels);
      drawPixelLine(0,        1, half - 1, imgH - 2, outerColor, imgW, pixels);
      drawPixelLine(half,     imgH - 2, imgW - 2, 1, midColor,   imgW, pixels);
      drawPixelLine(half,     imgH - 1, imgW - 1, 1, darkColor,  imgW, pixels);
      drawPixelLine(imgW - 1, 0,        imgW - 1, 0, darkColor,  imgW, pixels);
    } else if (type == 2) {
      fillTriangle(0, 0,        half,     4, innerColor, imgW, pixels);
      fillTriangle(0, half + 1, half,     1, innerColor, imgW, pixels);
      fillTriangle(0, 0,        half + 1, 2, fillColor,  imgW, pixels);
      fillTriangle(0, half,     half + 1, 3, fillColor,  imgW, pixels);
      drawPixelLine(1,        half - 1, imgW - 2, 0,        outerColor, imgW, pixels);
      drawPixelLine(1,        half,     imgW - 2, imgH - 2, midColor,   imgW, pixels);
      drawPixelLine(imgW - 2, 1,        imgW - 2, imgH - 2, midColor,   imgW, pixels);
      drawPixelLine(0,        half,     imgW - 2, imgH - 1, darkColor,  imgW, pixels);
      drawPixelLine(imgW - 1, 0,        imgW - 1, imgH - 1, darkColor,  imgW, pixels);
    } else if (type == 4) {
      fillTriangle(2, 0,    half,     3, innerColor, imgW, pixels);
      fillTriangle(2, half, half,     2, innerColor, imgW, pixels);
      fillTriangle(1, 0,    half + 1, 1, fillColor,  imgW, pixels);
      fillTriangle(1, half, half + 1, 4, fillColor,  imgW, pixels);
      drawPixelLine(0, 0,    0,        imgH - 1, outerColor, imgW, pixels);
      drawPixelLine(1, 1,    imgW - 2, half,     midColor,   imgW, pixels);
      drawPixelLine(1, imgH - 2, imgW - 2, half, midColor,   imgW, pixels);
      drawPixelLine(1, 0,    imgW - 1, half,     darkColor,  imgW, pixels);
      drawPixelLine(1, imgH - 1, imgW - 1, half, darkColor,  imgW, pixels);
    }

    // processAlpha is true, so innerColor's zero alpha stays transparent. If creation fails, the
    // exception is printed and null is returned.
    Image img = null;
    try {
      img = Image.createRGBImage(pixels, imgW, imgH, true);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return img;
  }

  /**
   * Moves each RGB channel amount/max of the way from its value toward 255, using integer
   * division; alpha bits are dropped and max must be nonzero. For example, 0x804020 with amount 1
   * and max 2 gives channels 191, 159 and 143, which is 0xBF9F8F.
   */
  public static int lighten(int color, int amount, int max) {
    if (color == 0xFFFFFF) return 0xFFFFFF;
    int r = (color >> 16) & 0xFF;
    int g = (color >> 8)  & 0xFF;
    int b =  color        & 0xFF;
    r = r + ((255 - r) * amount / max);
    g = g + ((255 - g) * amount / max);
    b = b + ((255 - b) * amount / max);
    // Clamping only takes effect when amount exceeds max.
    if (r > 255) r = 255;
    if (g > 255) g = 255;
    if (b > 255) b = 255;
    return ((r << 16) & 0xFF0000) | ((g << 8) & 0xFF00) | (b & 0xFF);
  }
}
