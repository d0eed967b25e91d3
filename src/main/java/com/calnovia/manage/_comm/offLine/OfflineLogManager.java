package com.calnovia.manage._comm.offLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs kept while offline, to send once the network is back. Nothing in the app queues logs yet,
 * so flush finds the queue empty.
 */
public class OfflineLogManager {
    private static final OfflineLogManager instance = new OfflineLogManager();
    private final List<String> queue = new ArrayList<>();

    public static OfflineLogManager getInstance() {
        return instance;
    }

    public synchronized void flush() {
        queue.clear();
    }
}
