package com.fp.dto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Stand-in for the platform's entity base class: extra values shown with a record, the new mark and a deep copy.
 */
@MappedSuperclass
public abstract class AbstractDataTransport implements Serializable {

    private static final long serialVersionUID = 1L;

    @Transient
    public Map<String, Object> modifiedData = new HashMap<String, Object>();

    @Transient
    private boolean isnew;

    public void setIsnew(boolean pIsnew) {
        isnew = pIsnew;
    }

    public void addAddtionalInfo(String pName, Object pValue) {
        modifiedData.put(pName, pValue);
    }

    public Object cloneMe() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(this);
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
