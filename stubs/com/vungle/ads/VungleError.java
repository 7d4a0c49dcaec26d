// Stand-in for com.vungle.ads.VungleError (Vungle/Liftoff SDK, a mediation network not served here).
package com.vungle.ads;

public class VungleError extends Exception {
    private final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
