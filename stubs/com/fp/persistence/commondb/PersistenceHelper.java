package com.fp.persistence.commondb;

import com.fp.persistence.commondb.exception.CommondbException;

import javax.persistence.EntityManager;

import org.hibernate.Session;

/**
 * Stand-in for the platform's persistence helper: the EntityManager of the current thread and its transaction.
 */
public final class PersistenceHelper {

    private static final ThreadLocal<EntityManager> ENTITY_MANAGER = new ThreadLocal<EntityManager>();

    private PersistenceHelper() {
    }

    public static EntityManager getEntityManager() throws CommondbException {
        if (ENTITY_MANAGER.get() == null) {
            throw new CommondbException("ENTITYMANAGER NO DEFINIDO EN EL HILO");
        }
        return ENTITY_MANAGER.get();
    }

    public static void setEntityManager(EntityManager pEntityManager) {
        ENTITY_MANAGER.set(pEntityManager);
    }

    public static Session getSession() throws CommondbException {
        return getEntityManager().unwrap(Session.class);
    }

    public static void saveOrUpdate(Object pEntity) throws CommondbException {
        getSession().saveOrUpdate(pEntity);
    }

    public static void beginNewTransaction() throws CommondbException {
        getEntityManager().getTransaction().begin();
    }

    public static void commitNewTransaction() throws CommondbException {
        getEntityManager().getTransaction().commit();
    }

    public static void rollbackNewTransaction() throws CommondbException {
        if (getEntityManager().getTransaction().isActive()) {
            getEntityManager().getTransaction().rollback();
        }
    }
}
