/*
 * Turns a bitmap into ESC/POS bit-image commands and streams them to a printer. printImage scales
 * the image to 380 dots wide and sends a printer reset and a line-spacing setting. getDots then
 * maps each pixel to a 0 or 1 dot, padded to whole 24-row bands. printRow sends each band as one
 * ESC * command, and printChar packs each of its columns into three bytes. Bands are written and
 * flushed one at a time, with a 100 ms pause between them.
 */
package ir.selvanex.Collector.Printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrintImageSewoo_ {
    private static final int MOD = 33;
    private static final int printerWidth = 380;
    private static final int CHAR_H = 24;

    /**
     * Scales the bitmap to 380 wide and keeps its aspect ratio: a 190 by 100 bitmap becomes 380 by
     * 200.
     */
    public void printImage(Bitmap bitmap, OutputStream out, InputStream inputStream, Context context) {
        float factor = (float) printerWidth / bitmap.getWidth();
        bitmap = Bitmap.createScaledBitmap(bitmap, printerWidth, Math.round(bitmap.getHeight() * factor), true);

        try {
            out.write(new byte[]{
                    0x1b, 0x40
            });
            // ESC 3 with n = 0x14, which is 20, sets the line spacing in the printer's motion
            // units.
            out.write(new byte[]{0x1B, 0x33,  /* line spacing */
                    0x14});/*slightly bigger line spacing*/
            out.write(new byte[]{'\n'});

            //Print image
            byte[] bytes = getDots(bitmap);
            int n = bitmap.getWidth();

            ByteArrayOutputStream tempByter = new ByteArrayOutputStream();
            // getDots pads to whole bands, so this division is exact: a 200-row image gives 9
            // bands of 24 rows, 216 rows in all.
            for (int row = 0; row < bytes.length / n / CHAR_H; row++) {
                printRow(bytes, row, n, tempByter);
                out.write(tempByter.toByteArray());

                out.flush();
                tempByter.reset();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }


            out.write(new byte[]{'\n'});

            tempByter.close();
        } catch (IOException e) {
            Toast.makeText(context, "30" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    private byte[] getDots(Bitmap bitmap) {
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        System.out.println("h = " + h);
        int bands = h % CHAR_H == 0 ?
                h / CHAR_H : h / CHAR_H + 1;
        byte[] temp = new byte[bands * w * CHAR_H];
        int pixels[] = new int[bands * w * CHAR_H];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int alpha;
        int grey;
        int index = 0;
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int color = pixels[y * w + x];
                alpha = Color.alpha(color);
                // The weights 30, 59 and 11 add up to 100, so grey runs from 0 to 25500 before it
                // is scaled by alpha, and a dot is set below 17000: a pixel at level 128 gives
                // 12800 and prints, while white gives 25500 and stays blank.
                grey = (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11);
                grey = (alpha * grey) / 255;
                if (alpha <= 0 || grey >= 17000) {
                    temp[index] = 0;
                } else {
                    temp[index] = 1;
                }
                index++;
            }
        // Fills the padding rows of the last band with blank dots.
        for (; index < temp.length; index++)
            temp[index] = 0;
        return temp;
    }

    private void printRow(byte[] data, int i, int n, OutputStream out) throws IOException {
        out.write(27);//ESC
        out.write(42);//'*' bit image mode
        out.write(MOD);//m = 33, 24-dot double density

        // The width goes out as two bytes, low byte first: 380 gives nL = 124 and nH = 1.
        out.write(n % 256);//nL
        out.write(n / 256);//nH
        for (int j = 0; j < n; j++) {
            printChar(data, i, j, n, out);
        }
        out.write(10);//line feed
        out.flush();
    }

    private void printChar(byte[] data, int i, int j, int n,
                           OutputStream out) throws IOException {
        // index starts at the first row of band i, at column j; each step of n moves one pixel row
        // down.
        int index = i * n * CHAR_H + j;
        // One column of 24 dots is sent as three bytes of 8 dots, top dot in the high bit.
        for (int part = 0; part < 3; part++) {
            int sum = 0;
            int m = 128;
            for (int k = 0; k < 8; k++) {
                // Dot values are 0 or 1, so each adds its own bit, from 128 down to 1.
                sum += data[index] * m;
                index += n;
                m /= 2;
            }
            out.write(sum);
        }
    }
}
