/*
 * Declares a service that cannot be bound, since onBind always returns null.
 */
package com.bravorio.toolbox.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GhostService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
