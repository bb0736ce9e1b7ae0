/*
 * Drains an input stream on its own thread, logging each text line under the type label and a '>'
 * prefix until the stream ends, then closes it.
 */
package com.alnoVo.Utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class StreamPrinter extends Thread {
    InputStream is;
    String type;

    public StreamPrinter(InputStream is, String type) {
        this.is = is;
        this.type = type;
    }

    @Override
    public void run() {
        super.run();
        try {
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            // readLine blocks until a full line arrives; null means end of stream and ends the
            // loop.
            while ((line = br.readLine()) != null) {
                Log.d(Utility.TAG, type + ">" + line);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            try {
                // Runs even after a read failure, so the stream is closed whenever reading stops.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
