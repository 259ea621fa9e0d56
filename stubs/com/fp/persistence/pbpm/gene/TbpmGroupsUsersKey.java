package com.fp.persistence.pbpm.gene;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * Stand-in for the platform's key of TbpmGroupsUsers: a group and one of its users.
 */
@Embeddable
public class TbpmGroupsUsersKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private String groupcode;
    private String usercode;

    public String getUsercode() {
        return usercode;
    }

    @Override
    public boolean equals(Object pOther) {
        return pOther instanceof TbpmGroupsUsersKey && Objects.equals(groupcode, ((TbpmGroupsUsersKey) pOther).groupcode)
            && Objects.equals(usercode, ((TbpmGroupsUsersKey) pOther).usercode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupcode, usercode);
    }
}
