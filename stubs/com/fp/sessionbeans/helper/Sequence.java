package com.fp.sessionbeans.helper;

import com.fp.persistence.commondb.PersistenceHelper;

/**
 * Stand-in for the platform's sequence helper: the next value of a database sequence.
 */
public class Sequence {

    public Object getNextValue(String pName) throws Exception {
        return PersistenceHelper.getEntityManager().createNativeQuery("select " + pName + ".nextval from dual")
            .getSingleResult();
    }
}
