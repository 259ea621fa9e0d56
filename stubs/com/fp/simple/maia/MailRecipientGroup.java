package com.fp.simple.maia;

import java.util.Map;

/**
 * Stand-in for the platform's mail recipient of a workflow group: gives the addresses (lemail) of a group.
 */
public abstract class MailRecipientGroup {

    public abstract Map<String, Object> getEmailAddress(Object pParam, String pGroupCode) throws Exception;
}
