/*
 * Sends one print job to a Bluetooth printer through the shared BluetoothPort instance. The
 * constructor drops any existing connection on that port, connects to the given device and keeps
 * its streams. Despite the class name, run executes on the caller's thread: it stops device
 * discovery and hands the stored object to write. A Bitmap is rendered through PrintImageSewoo_, a
 * byte array is written raw, and failures are reported as numbered toasts.
 */
package ir.selvanex.Collector.Printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.sewoo.port.android.BluetoothPort;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothConnectionThread {
    private BluetoothSocket mmSocket;
    private static UUID MY_UUID;
    Object objectToSend;
    Context context;

    private InputStream in;
    private OutputStream out;
    BluetoothPort port;

    public BluetoothConnectionThread(Context c, Object buffer, BluetoothDevice device) {
        try {
            context = c;
            objectToSend = buffer;

            port = BluetoothPort.getInstance();
            // The port is one shared instance, so any previous connection is closed before
            // connecting to the new device.
            port.disconnect();
            port.connect(device);
            in = port.getInputStream();
            out = port.getOutputStream();
        } catch (Exception e) {
            // If connecting fails, the streams stay null; the later write then throws, and run's
            // outer handler disconnects the port.
            Toast.makeText(context, " 1- " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void run() {
        try {
            try {
                BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            } catch (Exception e) {
                Toast.makeText(context, " 2- " + e.toString(), Toast.LENGTH_SHORT).show();
            }
            write(objectToSend);

        } catch (Exception e) {
            Toast.makeText(context, " 5 - " + e.toString(), Toast.LENGTH_LONG).show();
            e.printStackTrace();

            try {
                if (mmSocket != null)
                    mmSocket.close();
                if (port != null)
                    port.disconnect();
            } catch (IOException ex) {
                Toast.makeText(context, " 6 - " + ex.toString(), Toast.LENGTH_LONG).show();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                Toast.makeText(context, " 7 - " + ex.toString(), Toast.LENGTH_LONG).show();
            }


        }
    }

    private void write(Object o) {

        try {
            // Objects of any other type are ignored without a message.
            if (o instanceof Bitmap) {
                new PrintImageSewoo_().printImage((Bitmap) o, out, in, context);

            } else if (o instanceof byte[]) {
                out.write((byte[]) o);
                out.flush();
                // Only the raw byte path closes the output stream; the bitmap path leaves it open.
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(context, " 10 - " + e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
