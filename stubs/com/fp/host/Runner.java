package com.fp.host;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fp.common.exception.APPException;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;
import com.fp.simple.action.TaskAction;
import com.fp.simple.maia.MailRecipient;
import com.fp.simple.maia.MailRecipientGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;

/**
 * Stand-in for the platform's start: loads the module's classes by name, hands each one the request of FILE.json
 * as the platform does, in one database transaction, and prints what came back; or runs FILE.sql on the database.
 * On an error the transaction is rolled back, the message goes to stderr and the exit code is 1.
 */
public final class Runner {

    private static final Logger HIBERNATE = Logger.getLogger("org.hibernate");

    private static final ObjectMapper JSON = new ObjectMapper().setVisibility(PropertyAccessor.ALL, Visibility.NONE)
        .setVisibility(PropertyAccessor.FIELD, Visibility.ANY).setTimeZone(TimeZone.getDefault())
        .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

    private Runner() {
    }

    public static void main(String[] pArgs) {
        System.exit(ejecutar(pArgs[0]));
    }

    public static int ejecutar(String pArchivo) {
        HIBERNATE.setLevel(Level.SEVERE);
        EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
        PersistenceHelper.setEntityManager(em);
        try {
            PersistenceHelper.beginNewTransaction();
            if (pArchivo.endsWith(".sql")) {
                em.createNativeQuery("RUNSCRIPT FROM '" + pArchivo + "'").executeUpdate();
                PersistenceHelper.commitNewTransaction();
            } else {
                for (Object salida : reglas(em, JSON.readValue(new File(pArchivo), Map.class))) {
                    System.out.println(JSON.writeValueAsString(salida));
                }
            }
            return 0;
        } catch (Exception e) {
            try {
                PersistenceHelper.rollbackNewTransaction();
            } catch (Exception ignorada) {
                // the error that stopped the run is the one reported
            }
            System.err.println(e instanceof APPException ? e.getMessage() : e.toString());
            return 1;
        } finally {
            em.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> reglas(EntityManager pEm, Map<String, Object> pJson) throws Exception {
        Map<String, Object> valores = (Map<String, Object>) pJson.getOrDefault("request", new HashMap<String, Object>());
        Map<String, List<Object>> beans = new LinkedHashMap<String, List<Object>>();
        for (Map.Entry<String, Map<String, Object>> bean : ((Map<String, Map<String, Object>>) pJson
            .getOrDefault("beans", Collections.emptyMap())).entrySet()) {
            Class<?> clase = Class.forName((String) bean.getValue().get("class"));
            List<Object> registros = new ArrayList<Object>();
            for (Object registro : (List<Object>) bean.getValue().get("records")) {
                registros.add(JSON.convertValue(registro, clase));
            }
            beans.put(bean.getKey(), registros);
        }
        SaveRequest save = new SaveRequest((String) pJson.get("user"), (Integer) pJson.get("company"), beans);
        save.putAll(valores);
        QueryRequest query = new QueryRequest(JSON.convertValue(pJson.getOrDefault("queryTables", Collections.emptyMap()),
            new TypeReference<Map<String, DtoQuery>>() { }));
        query.putAll(valores);

        List<Object> salidas = new ArrayList<Object>();
        boolean guardar = true;
        for (String nombre : (List<String>) pJson.get("rules")) {
            Object regla = Class.forName(nombre).getDeclaredConstructor().newInstance();
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("request", valores);
            if (regla instanceof TransactionRule) {
                ((TransactionRule) regla).normalProcess(save);
                continue;
            }
            guardar = false;
            if (regla instanceof QueryRule) {
                ((QueryRule) regla).process(query);
                salidas.add(query.getResponse());
            } else if (regla instanceof TaskAction) {
                ((TaskAction) regla).assignOwner(param);
                param.remove("request");
                salidas.add(param);
            } else if (regla instanceof MailRecipient) {
                salidas.add(((MailRecipient) regla).getEmailAddress(param));
            } else {
                salidas.add(((MailRecipientGroup) regla).getEmailAddress(param, (String) pJson.get("group")));
            }
        }
        if (!guardar) {
            PersistenceHelper.rollbackNewTransaction();
            return salidas;
        }
        for (List<Object> registros : beans.values()) {
            for (Object registro : registros) {
                pEm.merge(registro);
            }
        }
        PersistenceHelper.commitNewTransaction();
        salidas.add(save);
        return salidas;
    }
}
