/*
 * Batch rule that looks up open requests whose travel ended recently and hands each one to a
 * MailPorSolicitud task on a fixed thread pool. normalProcess fills the cursor and then runs the
 * tasks, and only returns once the pool has terminated. reverseProcess does nothing.
 */
package com.fp.viaticos.mail;

import com.fp.common.logger.APPLogger;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.viaticos.mail.thread.MailPorSolicitud;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollableResults;

public class MailMasivo extends TransactionRule {
    protected ScrollableResults rSet;
    /**
     * For an end date with no time part, "dias" counts days since the end plus one, so a trip
     * ending today gives 1 and one ending three days ago gives 4. Only states SAP and IPI with
     * tipo SOL are selected.
     */
    private static final String SQL = " select cod_solicitud, cod_tipo, ((trunc(sysdate) - fec_fin_viatico)) + 1 dias from via_solicitud where (trunc(sysdate) - fec_fin_viatico) + 1  between 1 and 4 and cod_estado in ('SAP','IPI') and tipo = 'SOL' ";
    public MailMasivo() {
        super();
    }

    @Override
    public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
        fillRset();
        // fillRset must run first, because ejecutar reads the cursor it leaves in rSet.
        ejecutar(4, pSaveRequest);
        return pSaveRequest;
    }

    @Override
    public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
        return pSaveRequest;
    }
    
    
    protected void ejecutar(Integer hilos, SaveRequest pSaverequest) throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(hilos);
        try{
            if(rSet!=null){
                while(rSet.next()){
                    // A failing row is logged and skipped, so the other rows are still submitted.
                    try{
                        Object[] obj = rSet.get();
                        procesaPorSolicitud(pool,obj,pSaverequest);
                    }catch (Exception e) {
                        APPLogger.getLogger().error(e,e);
                    }
                }
            }
        }finally{
            // Shutdown lets the queued tasks finish, and the polling below waits for them every
            // 600 ms.
            pool.shutdown();
            if (rSet!=null) rSet.close();
        }
        
        boolean isfinish = pool.isTerminated();
        while (!isfinish) {
            isfinish = pool.isTerminated();
            Thread.sleep(600);
        }
    }
    
    private void procesaPorSolicitud(ExecutorService pool,Object[] obj,SaveRequest pSaverequest) throws Exception {
        
            // Columns are used in order: request code, type, and days, which is parsed through
            // toString so any numeric type the driver returns works.
            MailPorSolicitud thread=new MailPorSolicitud(pSaverequest,(String)obj[0],(String)obj[1],Integer.valueOf(obj[2].toString()));
            pool.execute(thread);
    }
    
    protected void fillRset() throws Exception {
        SQLQuery qry =  PersistenceHelper.getSession().createSQLQuery(SQL);
        rSet = qry.scroll();  
    }
}
