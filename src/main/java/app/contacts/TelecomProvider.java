/*
 * Keeps the given TelecomManager in a final field as an AfterCallViewModel; the class declares no
 * methods of its own.
 */
package app.contacts;

import android.telecom.TelecomManager;

import app.domain.AfterCallViewModel;
import app.logging.AppLogger;

public final class TelecomProvider implements AfterCallViewModel {

    public final TelecomManager telecomManager;

    public TelecomProvider(AppLogger logger, TelecomManager telecomManager) {
        this.telecomManager = telecomManager;
    }
}
