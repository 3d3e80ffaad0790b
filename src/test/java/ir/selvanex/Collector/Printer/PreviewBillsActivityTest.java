/*
 * Checks PreviewBillsActivity and the bit-image printer code: the receipt bitmap for customer
 * ph-4, the bytes sent over Bluetooth to a paired printer, the fallback when no printer is found,
 * and how PrintImageSewoo_ turns pixels into dots and scales a narrow image. Each test first signs
 * in and enables the Bluetooth adapter, and open starts the preview with the customer's ids in its
 * intent.
 */
package ir.selvanex.Collector.Printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import ir.selvanex.Collector.AppTest;
import ir.selvanex.Collector.CustomersActivity;
import ir.selvanex.Collector.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * NATIVE graphics makes Robolectric draw real pixels, which inkAbove and the dot tests read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewBillsActivityTest extends AppTest {
    private BluetoothAdapter adapter;

    @Before
    public void download() throws Exception {
        signIn();
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    private PreviewBillsActivity open() {
        return Robolectric.buildActivity(PreviewBillsActivity.class, intent(PreviewBillsActivity.class,
                "IdPhilanthropy", "ph-4", "InId", customer("ph-4").getId().toString(), "From", "CustomerActivity")).setup().get();
    }

    /**
     * Returns true if any pixel in the 16 rows above the baseline, outside a 10-pixel margin on
     * each side, is not fully transparent, which means text was drawn there.
     */
    private static boolean inkAbove(Bitmap receipt, int baseline) {
        for (int y = baseline - 16; y < baseline; y++)
            for (int x = 10; x < receipt.getWidth() - 10; x++)
                if (Color.alpha(receipt.getPixel(x, y)) > 0) return true;
        return false;
    }

    @Test
    public void showsTheReceiptWithTheDateLineEachBillAndTheTotal() {
        Bitmap receipt = ((BitmapDrawable) ((ImageView) open().findViewById(R.id.imageView1)).getDrawable()).getBitmap();
        assertEquals(380, receipt.getWidth());
        // 380 plus 60 for each of ph-4's two bills gives 500.
        assertEquals("380 and 60 a bill", 500, receipt.getHeight());
        // The first bill's date parses, so the date line (223) pushes the agent (268), the two
        // bills (315, 362) and the total (410) down.
        for (int baseline : new int[]{41, 88, 133, 178, 223, 268, 315, 362, 410}) {
            assertTrue("line at " + baseline, inkAbove(receipt, baseline));
        }
        // Nothing is drawn in rows 464 to 479, so the total is the last line.
        assertTrue(!inkAbove(receipt, 480));
    }

    @Test
    public void printSendsBitImageBandsToThePairedSBornaPrinter() throws Exception {
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("SBorna P2");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        CountDownLatch clicked = new CountDownLatch(1);
        AtomicBoolean screenFreeWhilePrinting = new AtomicBoolean();
        // The printer takes nothing until the click has returned, or 5 s have passed.
        Thread reader = new Thread(() -> {
            try {
                // await returns true only if the click returned within 5 s; a click that blocked
                // while writing to the unread pipe would make it false.
                screenFreeWhilePrinting.set(clicked.await(5, TimeUnit.SECONDS));
                // Reads until the stream ends; received is locked because the main thread reads it
                // after join.
                for (int b; (b = sink.read()) >= 0; ) synchronized (received) { received.write(b); }
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();

        PreviewBillsActivity activity = open();
        activity.findViewById(R.id.BtnPreviewPrint).performClick();
        clicked.countDown();
        assertEquals(CustomersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The reader stops when the printing thread has ended and the pipe is empty.
        reader.join(30000);
        assertTrue("the click returns while the printer waits", screenFreeWhilePrinting.get());
        byte[] bytes = received.toByteArray();
        // The stream opens with a fixed 6-byte setup ending in a newline, followed by the first
        // band's header, which starts 27 42 33.
        assertArrayEquals(new byte[]{0x1b, 0x40, 0x1b, 0x33, 0x14, '\n', 27, 42, 33}, java.util.Arrays.copyOf(bytes, 9));
        int bands = 0;
        // Counts each full 5-byte band header; stopping at i + 4 keeps every read inside the
        // array.
        for (int i = 0; i + 4 < bytes.length; i++) {
            if (bytes[i] == 27 && bytes[i + 1] == 42 && bytes[i + 2] == 33 && bytes[i + 3] == 124 && bytes[i + 4] == 1) bands++;
        }
        // 500 rows need 21 bands: 20 full bands of 24 rows cover 480 rows, and one more band holds
        // the last 20.
        assertEquals("500 rows in 24-row bands", 21, bands);
    }

    @Test
    public void withNoPairedPrinterAMessageAndThenTheList() {
        // Unlike in the print test, the only bonded device here has no name, and the activity
        // shows its message and still returns to the list.
        shadowOf(adapter).setBondedDevices(Collections.singleton(ShadowBluetoothDevice.newInstance("00:11:22:33:44:66")));
        PreviewBillsActivity activity = open();
        activity.findViewById(R.id.BtnPreviewPrint).performClick();
        assertEquals("چاپگر انتخاب نشده است", ShadowToast.getTextOfLatestToast());
        assertEquals(CustomersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDotIsPrintedForPixelsDarkerThanTheThreshold() {
        Bitmap image = Bitmap.createBitmap(380, 24, Bitmap.Config.ARGB_8888);
        image.setPixel(0, 0, Color.rgb(169, 169, 169));
        image.setPixel(1, 0, Color.rgb(170, 170, 170));
        image.setPixel(2, 0, Color.TRANSPARENT);
        image.setPixel(3, 23, Color.BLACK);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PrintImageSewoo_().printImage(image, out, new ByteArrayInputStream(new byte[0]), context());
        // After the 6-byte setup and the first 5-byte band header come 3 bytes per column, with
        // the top row in the highest bit, so these 12 bytes are the first four columns.
        byte[] band = java.util.Arrays.copyOfRange(out.toByteArray(), 6 + 5, 6 + 5 + 12);
        // Gray 169 prints a dot and 170 does not, a transparent pixel prints none, and the black
        // pixel on row 23 is the lowest bit of column 3's third byte.
        assertArrayEquals(new byte[]{(byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1}, band);
    }

    @Test
    public void aNarrowImageIsScaledToThePrinterWidthKeepingItsShape() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PrintImageSewoo_().printImage(Bitmap.createBitmap(190, 24, Bitmap.Config.ARGB_8888), out, new ByteArrayInputStream(new byte[0]), context());
        // 190 by 24 doubles to 380 by 48. That gives 6 setup bytes, then two bands each of a
        // 5-byte header, 380 columns of 3 bytes and 1 more byte, then 1 final byte: 2299 bytes in
        // all.
        assertEquals("380 by 48 in two bands", 6 + 2 * (5 + 380 * 3 + 1) + 1, out.size());
    }
}
