/*
 * Lazily creates one shared NIMInitManager under a class lock; its init registers nothing, so
 * calling it has no effect.
 */
package com.dalreno.tyhk.netease;

/**
 * Global IM observers, set up once in the main process.
 */
public class NIMInitManager {

    private static NIMInitManager instance;

    public static synchronized NIMInitManager getInstance() {
        if (instance == null) {
            instance = new NIMInitManager();
        }
        return instance;
    }

    /**
     * The app handles no custom notifications or broadcast messages, so there is nothing to
     * register yet.
     */
    public void init(boolean register) {
    }
}
