/*
 * Parses an uncompressed 1-bit BMP from a file or stream and converts it into packed column bytes.
 * load runs once, from the factory methods. It checks the headers, then copies the bottom-up rows
 * into a top-down buffer padded to a multiple of 8 rows. It inverts that buffer when the palette
 * calls for it, and packBits turns each vertical run of 8 pixels into one byte. The stream is
 * closed in finally, even after an early return. When a header is rejected, pixels stays null,
 * although width and height may already hold the header's values.
 */
package app.printer;

import app.log.Logger;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

class BmpReader {
  private InputStream stream;

  // 图像数据
  private byte[] pixels;

  private int width;

  public byte[] getPixels() {
    return pixels;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  private int height;

  private int bitCount;

  private BmpReader(InputStream stream) {
    this.stream = stream;
  }

  /**
   * Returns null only when the file does not exist. Otherwise the image is loaded immediately, so
   * callers must check getPixels for null to detect a rejected image.
   */
  public static BmpReader open(String path) throws FileNotFoundException {

    File file = new File(path);
    if (!file.exists()) {
      return null;
    }

    final BmpReader reader =
        new BmpReader(new BufferedInputStream(new FileInputStream(path)));
    reader.load();
    return reader;
  }

  /**
   * Wraps the stream only if it is not already buffered. load closes the stream either way, so
   * callers must not reuse it.
   */
  public static BmpReader fromStream(InputStream stream) {
    BufferedInputStream input = null;
    if (!(stream instanceof BufferedInputStream)) {
      input = new BufferedInputStream(stream);
    } else {
      input = (BufferedInputStream) stream;
    }

    final BmpReader reader = new BmpReader(input);
    reader.load();
    return reader;
  }

  // 加载数据
  private void load() {

    if (stream == null) {
      Logger.logError("[Printer]", "imageInputStream is null");
      return;
    }
    try {

      {
        // Reads the 14-byte file header, but only its first two bytes are examined. Pixel rows are
        // read right after the 40-byte info header and an 8-byte palette, and the data offset
        // field here is not consulted.
        byte[] bitMapHeaderBuffer = new byte[14];
        stream.read(bitMapHeaderBuffer, 0, 14);
        String bmString = new String(bitMapHeaderBuffer, 0, 2, "GBK");

        if (bmString.equals("BM") == false) {
          Logger.logError("[Printer]", "load image not bitmap");
          return;
        }
      }

      int lodHeight = 0;
      boolean revesBMP = false;
      {
        byte[] bitMapInfoBuffer = new byte[40];
        stream.read(bitMapInfoBuffer, 0, 40);

        // The info header fields are little-endian: width at offset 4, height at 8, bit count at
        // 14 (2 bytes) and compression at 16.
        width = readInt32(bitMapInfoBuffer, 4);
        height = readInt32(bitMapInfoBuffer, 8);
        lodHeight = height;

        // Rounds height up to whole 8-row bands, e.g. 13 becomes 16, so packBits can always read 8
        // rows per band.
        lodHeight = (lodHeight + 7)/8*8;

        int compress = readInt32(bitMapInfoBuffer, 16);
        if (compress != 0) {
          Logger.logError("[Printer]", "load image (compress != 0)");
          return;
        }
        bitCount = readUint16(bitMapInfoBuffer, 14);

        if (bitCount > 1) {
          Logger.logError("[Printer]", "load image (bitCount > 1)");
          return;
        }

        // Combined with the check above, bitCount must be exactly 1. A negative height, which
        // marks a top-down BMP, is also rejected here.
        if (width <= 0 || height <= 0 || bitCount < 1) {
          Logger.logError("[Printer]", "load image invalid size");
          return;
        }

        // Computed in long so that the sizes allocated below cannot overflow int. For example,
        // width 100 gives (100+31)/32*4 = 16 bytes per row.
        long rowBytes = ((long) width * bitCount + 31) / 32 * 4;
        long alignedRows = ((long) height + 7) / 8 * 8;
        if (rowBytes * alignedRows > Integer.MAX_VALUE
            || (long) width * alignedRows > Integer.MAX_VALUE) {
          Logger.logError("[Printer]", "load image invalid size");
          return;
        }
      }

      {
        // 每行位图数据所占的字节数
        int bmpWidthInByte = (getWidth() * bitCount + 31) / 32 * 4;
        int size = bmpWidthInByte * getHeight();
        byte[] bmpData = new byte[bmpWidthInByte * lodHeight];

        {

          byte paletteByte;
          byte[] row;
          // The 8 palette bytes are read into the start of bmpData only temporarily; the fill
          // below overwrites them. bmpData[0] is the first byte of palette entry 0, and any value
          // other than 0xFF (-1 as a byte) triggers inversion.
          stream.read(bmpData, 0, 8);
          paletteByte = bmpData[0];
          if (paletteByte != -1) {
            revesBMP = true;
          }

          // Padding rows get the complement of the palette byte. After the optional inversion they
          // end up 0x00 whenever that byte is 0x00 or 0xFF.
          Arrays.fill(bmpData, (byte) ~paletteByte);

          row = new byte[bmpWidthInByte];

          // File rows run bottom-up, so the first row read lands at the last real row. With height
          // 3 and a 4-byte stride, rows go to offsets 8, 4 and 0. Rows from height up to lodHeight
          // keep the filler.
          for (int i = 0; i < getHeight(); i++) {
            stream.read(row, 0, bmpWidthInByte);

            // BMP rows are stored bottom-up
            System.arraycopy(row, 0, bmpData, size - ((i + 1) * bmpWidthInByte),
                bmpWidthInByte);
          }
        }

        // invert when the first palette byte is not 0xFF
        if (revesBMP == true)
          invertBits(bmpData);

        // alignToByte rounds the row count up to a multiple of 8. Width 10 and height 13 give 160
        // bytes, of which packBits fills (13+7)/8*10 = 20; the rest stays zero.
        this.pixels = new byte[alignToByte(width * height, width)];

        packBits(pixels, bmpData, height, width);
      }
    } // try
    catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e1) {
      e1.printStackTrace();
    } finally {
      if (stream != null) {

        try {
          stream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Little-endian signed 32-bit read. Bytes 64 00 00 00 give 100, and a top byte of 0x80 or more
   * gives a negative value.
   */
  private int readInt32(byte[] buffer, int pos) {

    int n = (0x000000FF & (((int) buffer[pos + 3]) & 0x000000FF)) << 24
        | (0x000000FF & (((int) buffer[pos + 2]) & 0x000000FF)) << 16
        | (0x000000FF & (((int) buffer[pos + 1]) & 0x000000FF)) << 8
        | (0x000000FF & (((int) buffer[pos]) & 0x000000FF));
    return n;
  }

  /**
   * Little-endian unsigned 16-bit read, giving a result from 0 to 65535.
   */
  private int readUint16(byte[] buffer, int pos) {

    int n = (0xFF & (((int) buffer[pos + 1]) & 0xFF)) << 8
        | (0xFF & (((int) buffer[pos]) & 0xFF));
    return n;
  }

  /**
   * Method 取反BMP等宽度位图数据的数据位
   */

  private void invertBits(byte[] bmpData) {
    for (int i = 0; i < bmpData.length; ++i) {
      bmpData[i] = (byte) ~bmpData[i]; // 取反
    }
  }

  /**
   * Method 将位图数据转换为 imageData
   */
  private int packBits(byte[] imageData, byte[] bmpData,
                       int height,
                       int width) {
    Logger.logVerbose("[Printer]", "imageData len = " + imageData.length);
    Logger.logVerbose("[Printer]", "bmpData len = " + bmpData.length);
    Logger.logVerbose("[Printer]", "height["+height+"] width["+width+"]");
    // The stride assumes 1 bit per pixel, matching load, which only gets this far when bitCount is
    // 1.
    int bmpWidthInByte = (width + 31) / 32 * 4;

    // 对高进行按 8 对齐
    int lastMod8Height = height % 8;
    int alignHeight = (height + 7) / 8;

    // i starts at 1 and writes go to i-1, so the output byte for band p and column w sits at
    // p*width + w.
    int i = 1;
    for (int p = 0; p < alignHeight; ++p) {

      for (int w = 0; w < width; ++w) {
        byte pixels = 0x00;
        for (int k = 0; k < 8; ++k) { // 8位
          // Row k of band p and the byte holding column w are selected here. For w = 10 that is
          // byte 1 with mask 0x80>>2 = 0x20. The pixel sets bit k, so bit 0 holds the band's top
          // row.
          int idx = p * 8 * bmpWidthInByte + k * bmpWidthInByte + w / 8;
          byte bitData = bmpData[idx];
          byte mapBit = (byte) (0x80 >> (w % 8));
          if ((bitData & mapBit) != 0) {
            final int pos = 1 << k;
            pixels |= pos;
          }
        }
        // 搜索下一个字节
        imageData[i - 1] = pixels;
        i++;
      }
    }

    // 对于最后一行数据，不到8位的数据，使用0x00来填充
    i = height / 8 * width + 1;
    for (int j = 0; j < width; ++j)
    {
      if(lastMod8Height != 0)
        imageData[i - 1] &= ((0xFF) >> (8 - lastMod8Height));
      i++;
    }

    // Always returns 0.
    return 0;
  }

  /**
   * Rounds a byte count up to a multiple of 8 rows of lineWidth. For example, size 130 with
   * lineWidth 10 gives 13 rows, which become 16, so the result is 160.
   */
  private int alignToByte(int size, int lineWidth) {
    int modP = size % lineWidth;
    if (modP != 0) {
      Logger.logWarn("[Printer]", "the bitmap is error!!");
    }
    int rows = size / lineWidth;
    modP = rows % 8;
    if (modP == 0) {
      return size;
    }
    return (rows + (8 - modP)) * lineWidth;
  }

}
