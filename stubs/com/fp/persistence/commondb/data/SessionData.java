package com.fp.persistence.commondb.data;

/**
 * Stand-in for the platform's session data of a thread.
 */
public class SessionData {

    private Integer company;

    public void setCompany(Integer pCompany) {
        company = pCompany;
    }
}
