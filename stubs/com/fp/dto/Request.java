package com.fp.dto;

import java.util.HashMap;

/**
 * Stand-in for the platform's request: the values of a request by name.
 */
public class Request extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public String getString(String pKey) {
        return (String) get(pKey);
    }
}
