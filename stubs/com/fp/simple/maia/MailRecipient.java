package com.fp.simple.maia;

import java.util.Map;

/**
 * Stand-in for the platform's mail recipient: gives the addresses (lemail) of a workflow mail.
 */
public abstract class MailRecipient {

    public abstract Map<String, Object> getEmailAddress(Object pParam) throws Exception;
}
