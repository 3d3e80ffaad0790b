/*
 * Stand-in for the printer maker's Bluetooth port SDK, which is not served: only the members that
 * BluetoothConnectionThread calls. It opens a serial-port-profile RFCOMM socket to the device and
 * hands on its streams, so the bytes written reach the printer.
 */
package com.sewoo.port.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothPort {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static BluetoothPort instance;
    private BluetoothSocket socket;

    private BluetoothPort() {
    }

    public static synchronized BluetoothPort getInstance() {
        if (instance == null) instance = new BluetoothPort();
        return instance;
    }

    public void connect(BluetoothDevice device) throws IOException {
        socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
        socket.connect();
    }

    public void disconnect() throws IOException, InterruptedException {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }
}
