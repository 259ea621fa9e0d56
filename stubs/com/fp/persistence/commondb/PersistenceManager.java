package com.fp.persistence.commondb;

import java.util.Collections;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Stand-in for the platform's persistence manager: the H2 database (in place of Oracle) named by the system
 * property viaticos.db, with the module's schema script applied on connecting.
 */
public final class PersistenceManager {

    private static PersistenceManager instance;

    private final EntityManagerFactory factory;

    private PersistenceManager() {
        String url = "jdbc:h2:" + System.getProperty("viaticos.db", "./viaticos")
            + ";MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:viaticos.sql'";
        factory = Persistence.createEntityManagerFactory("viaticos",
            Collections.singletonMap("javax.persistence.jdbc.url", url));
    }

    public static synchronized PersistenceManager getInstance() {
        if (instance == null) {
            instance = new PersistenceManager();
        }
        return instance;
    }

    public EntityManager createEntityManagerLocal() {
        return factory.createEntityManager();
    }
}
