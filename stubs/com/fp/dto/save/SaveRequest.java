package com.fp.dto.save;

import com.fp.dto.Request;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's save request: the request values, the user, the company and the records to save
 * of each bean.
 */
public class SaveRequest extends Request {

    private static final long serialVersionUID = 1L;

    private final String user;
    private final Integer company;
    private final Map<String, List<Object>> beans;

    public SaveRequest(String pUser, Integer pCompany, Map<String, List<Object>> pBeans) {
        user = pUser;
        company = pCompany;
        beans = pBeans;
    }

    public String getUser() {
        return user;
    }

    public Integer getCompany() {
        return company;
    }

    public Object getSaveBeanModifiedObject(String pBean) {
        List<Object> lrecords = getSaveBeanModifiedRecords(pBean);
        return lrecords == null || lrecords.isEmpty() ? null : lrecords.get(0);
    }

    public List<Object> getSaveBeanModifiedRecords(String pBean) {
        return beans.get(pBean);
    }

    public void copy(Request pRequest) {
        pRequest.putAll(this);
    }
}
