package com.fp.common.exception;

import java.text.MessageFormat;

/**
 * Stand-in for the platform's base exception: its message is the code and the text, with {0}, {1}... filled
 * from the parameters.
 */
public class APPException extends Exception {

    private static final long serialVersionUID = 1L;

    public APPException(String pCode, String pMessage, Exception pCause, Object... pParameters) {
        super(pCode + " " + MessageFormat.format(pMessage, pParameters), pCause);
    }

    public APPException(String pCode, String pMessage, Object... pParameters) {
        this(pCode, pMessage, null, pParameters);
    }
}
