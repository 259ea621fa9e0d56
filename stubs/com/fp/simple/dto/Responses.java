package com.fp.simple.dto;

/**
 * Stand-in for the platform's workflow answers: approve, deny, send back to correct.
 */
public enum Responses {

    APROBAR("A"), NEGAR("D"), MODIFICAR("M");

    private final String code;

    Responses(String pCode) {
        code = pCode;
    }

    public String getCode() {
        return code;
    }

    public static Responses findResponse(String pCode) {
        for (Responses response : values()) {
            if (response.code.equals(pCode)) {
                return response;
            }
        }
        return null;
    }
}
