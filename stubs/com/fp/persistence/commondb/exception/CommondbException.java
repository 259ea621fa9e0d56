package com.fp.persistence.commondb.exception;

/**
 * Stand-in for the platform's persistence exception.
 */
public class CommondbException extends Exception {

    private static final long serialVersionUID = 1L;

    public CommondbException(String pMessage) {
        super(pMessage);
    }
}
