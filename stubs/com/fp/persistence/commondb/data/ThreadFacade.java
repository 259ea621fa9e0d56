package com.fp.persistence.commondb.data;

/**
 * Stand-in for the platform's holder of the session data of each thread.
 */
public final class ThreadFacade {

    private static final ThreadLocal<SessionData> SESSION = new ThreadLocal<SessionData>();

    private ThreadFacade() {
    }

    public static void setSaveRequest(SessionData pSessionData) {
        SESSION.set(pSessionData);
    }
}
