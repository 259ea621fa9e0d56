package com.fp.bpmlib.flow;

import com.fp.dto.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's mail server: prints each mail it is handed, one line, instead of sending it.
 * The mail being made is kept per thread.
 */
public final class RuleUtil {

    private static final ThreadLocal<Integer> SUBJECT = new ThreadLocal<Integer>();
    private static final ThreadLocal<Integer> CONTENT = new ThreadLocal<Integer>();
    private static final ThreadLocal<List<String>> ADDRESSES = ThreadLocal.withInitial(ArrayList::new);

    private RuleUtil() {
    }

    public static void setSubjectTemplate(Integer pTemplate) {
        SUBJECT.set(pTemplate);
    }

    public static void setContentTemplate(Integer pTemplate) {
        CONTENT.set(pTemplate);
    }

    public static void toAddress(String pAddress) {
        ADDRESSES.get().add(pAddress);
    }

    public static void sendMail(Request pRequest) {
        System.out.println("MAIL to=" + ADDRESSES.get() + " subject=" + SUBJECT.get() + " content=" + CONTENT.get()
            + " csolicitud=" + pRequest.get("csolicitud"));
        ADDRESSES.remove();
    }
}
