package com.fp.common.helper;

/**
 * Stand-in for the platform's constants helper.
 */
public final class Constant {

    private Constant() {
    }

    public static boolean ifYes(String pValue) {
        return "Y".equals(pValue);
    }
}
