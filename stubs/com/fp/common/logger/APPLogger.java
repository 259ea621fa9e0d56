package com.fp.common.logger;

/**
 * Stand-in for the platform's logger: writes errors on stderr.
 */
public final class APPLogger {

    private static final APPLogger LOGGER = new APPLogger();

    public static APPLogger getLogger() {
        return LOGGER;
    }

    public void error(Object pMessage) {
        System.err.println(pMessage);
    }

    public void error(Object pMessage, Throwable pError) {
        System.err.println(pMessage);
        pError.printStackTrace();
    }
}
