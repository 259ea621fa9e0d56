/*
 * JPA entity for one comment on a request, keyed by request, type and comment number. A new
 * comment draws its number from a database sequence in its constructor, and the remaining fields
 * are filled through setters.
 */
package com.fp.persistence.pviaticos.solicitud;

import com.fp.dto.AbstractDataTransport;
import com.fp.sessionbeans.helper.Sequence;

import java.sql.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Comentario de un paso del flujo de la solicitud.
 */
@Entity
@Table(name = "VIA_SOLICITUD_COMENTARIOS", schema = "VIA")
public class ViaSolicitudComentarios extends AbstractDataTransport {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private ViaSolicitudComentariosKey pk;
    private String cod_estado;
    private String cod_usuario;
    private Date fec_comentario;
    /**
     * Unlike fec_comentario, which is a Date, the time of the comment is kept as free text.
     */
    private String fec_hora;
    private String txt_actividad;
    private String txt_comentario;

    /**
     * Protected no-argument constructor that JPA needs to create instances for loaded rows; other
     * code uses the constructor that takes a key.
     */
    protected ViaSolicitudComentarios() {
    }

    /**
     * Cada comentario nuevo toma su numero de la secuencia COMENTARIOS.
     */
    public ViaSolicitudComentarios(ViaSolicitudComentariosKey pPk) throws Exception {
        // Keeps and changes the caller's own key object, so after construction that key carries
        // the new comment number; a null key throws NullPointerException on the next line.
        pk = pPk;
        // Each call draws a new value from the COMENTARIOS sequence; the value is turned into text
        // and parsed, so anything outside the int range throws NumberFormatException.
        pk.setCod_comentario(Integer.valueOf(new Sequence().getNextValue("COMENTARIOS").toString()));
    }

    public void setCod_estado(String pCod_estado) {
        cod_estado = pCod_estado;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String pCod_usuario) {
        cod_usuario = pCod_usuario;
    }

    public void setFec_comentario(Date pFec_comentario) {
        fec_comentario = pFec_comentario;
    }

    public void setFec_hora(String pFec_hora) {
        fec_hora = pFec_hora;
    }

    public void setTxt_actividad(String pTxt_actividad) {
        txt_actividad = pTxt_actividad;
    }

    public void setTxt_comentario(String pTxt_comentario) {
        txt_comentario = pTxt_comentario;
    }
}
