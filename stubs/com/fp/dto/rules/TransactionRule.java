package com.fp.dto.rules;

import com.fp.common.helper.Constant;
import com.fp.dto.save.SaveRequest;

import java.io.Serializable;

/**
 * Stand-in for the platform's save rule, run in the save transaction.
 */
public abstract class TransactionRule implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception;

    public abstract SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception;

    protected boolean isNew(SaveRequest pSaveRequest) {
        return Constant.ifYes(pSaveRequest.getString("isnew"));
    }
}
