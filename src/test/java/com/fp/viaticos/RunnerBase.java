package com.fp.viaticos;

import static org.junit.Assert.assertEquals;

import com.fp.host.Runner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.BeforeClass;

/**
 * Runs files through the runner in-process, as java -jar does, on one in-memory database with the data of datos.sql.
 * JSON is written with ' for ", and the output is given back the same way.
 */
public abstract class RunnerBase {

    /**
     * Static, so every test class in one JVM shares a single load of datos.sql.
     */
    private static boolean cargado;

    @BeforeClass
    public static void cargar() throws Exception {
        // Set at each class start, before the first run.
        System.setProperty("viaticos.db", "mem:viaticos");
        if (!cargado) {
            assertEquals(0, Runner.ejecutar("classpath:datos.sql"));
            cargado = true;
        }
    }

    /**
     * Writes pTexto to a temp file and runs it with stdout and stderr captured into one buffer. On
     * a wrong exit code that buffer is the failure message. The finally restores both streams even
     * when the assertion fails.
     */
    private static String corre(int pCodigo, String pExtension, String pTexto) throws Exception {
        Path archivo = Files.createTempFile("via", pExtension);
        Files.writeString(archivo, pTexto);
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        System.setOut(new PrintStream(salida, true));
        System.setErr(new PrintStream(salida, true));
        try {
            assertEquals(salida.toString(), pCodigo, Runner.ejecutar(archivo.toString()));
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // Output comes back with ' for ", so expectations can be written in the same style.
        return salida.toString().replace('"', '\'');
    }

    protected static String ok(String pJson) throws Exception {
        // Every ' becomes ", so no value sent this way can contain an apostrophe.
        return corre(0, ".json", pJson.replace('\'', '"'));
    }

    protected static String falla(String pJson) throws Exception {
        // Exit code 1 is required, and the returned text is the error message printed on stderr.
        return corre(1, ".json", pJson.replace('\'', '"'));
    }

    protected static void sql(String pSql) throws Exception {
        corre(0, ".sql", pSql);
    }

    /** A rule of com.fp.viaticos run on a request code. */
    protected static String regla(String pClase, String pSolicitud, String pResto) {
        // pSolicitud goes inside quotes as is, so a caller can close the quote and add more
        // request keys.
        return "{'rules':['com.fp.viaticos." + pClase + "'],'request':{'csolicitud':'" + pSolicitud + "'}" + pResto + "}";
    }

    /** The first column of each row, each followed by ; */
    protected static String valor(String pSql) throws Exception {
        // SCHEMA=VIA resolves unqualified table names. This connection sees only what the runner
        // committed.
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:viaticos;SCHEMA=VIA");
             ResultSet rs = con.createStatement().executeQuery(pSql)) {
            StringBuilder valores = new StringBuilder();
            while (rs.next()) {
                // An empty result gives "", and each row adds its value and ';'.
                valores.append(rs.getString(1)).append(';');
            }
            return valores.toString();
        }
    }
}
