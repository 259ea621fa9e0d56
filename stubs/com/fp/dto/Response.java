package com.fp.dto;

import java.util.HashMap;

/**
 * Stand-in for the platform's response: the results of a query by table name.
 */
public class Response extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;
}
