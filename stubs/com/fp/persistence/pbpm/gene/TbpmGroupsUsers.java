package com.fp.persistence.pbpm.gene;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/**
 * Stand-in for the platform's BPM entity of the users of each workflow group (table TBPMGROUPSUSERS).
 */
@Entity
@Table(name = "TBPMGROUPSUSERS", schema = "VIA")
public class TbpmGroupsUsers implements Serializable {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private TbpmGroupsUsersKey pk;

    public TbpmGroupsUsersKey getPk() {
        return pk;
    }

    public static List<TbpmGroupsUsers> find(EntityManager pEntityManager, String pGroupCode) throws Exception {
        return pEntityManager.createQuery("from TbpmGroupsUsers t where t.pk.groupcode = :group", TbpmGroupsUsers.class)
            .setParameter("group", pGroupCode).getResultList();
    }
}
