/*
 * Looks up employees from the HR view in three ways: by primary key, by web user name ignoring
 * case, and by a DtoQuery whose filter clause is built by the inherited QueryJsf helpers. Every
 * query runs on the entity manager returned by PersistenceHelper.
 */
package com.fp.persistence.pviaticos.hra;

import com.fp.bpm.query.QueryJsf;
import com.fp.dto.query.DtoQuery;
import com.fp.persistence.commondb.PersistenceHelper;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * Consultas de empleados.
 */
public class EmpleadoJpql extends QueryJsf {

    /**
     * Returns null when no employee has that code, as EntityManager.find does.
     */
    public Empleado find(String pCodigo) throws Exception {
        return PersistenceHelper.getEntityManager().find(Empleado.class, pCodigo);
    }

    /**
     * El usuario web llega en mayusculas o minusculas segun quien llama.
     */
    public Empleado findPorUsuarioWeb(String pUsuario) throws Exception {
        // Uses getResultList rather than getSingleResult, so no match gives an empty list and
        // several matches raise no exception.
        List<Empleado> lempleados = PersistenceHelper.getEntityManager()
            .createQuery("from Empleado t where upper(t.usuario_web) = upper(:usuario)", Empleado.class)
            .setParameter("usuario", pUsuario).getResultList();
        // The query has no ORDER BY, so when several rows match ignoring case, which one comes
        // first is not fixed.
        return lempleados.isEmpty() ? null : lempleados.get(0);
    }

    public List<Empleado> find(DtoQuery pDtoQuery) throws Exception {
        // Must run before the query text is built, because that text reads the inherited where
        // field; a null where leaves the query with no filter, so it returns every row of the
        // view.
        super.buildCriteria(pDtoQuery);
        TypedQuery<Empleado> qry = PersistenceHelper.getEntityManager().createQuery(
            "from Empleado t" + (super.where == null ? "" : super.where.toString()), Empleado.class);
        // Parameters are bound only after createQuery, because they belong to the TypedQuery built
        // from that clause.
        super.setParameters(pDtoQuery, qry);
        return qry.getResultList();
    }
}
