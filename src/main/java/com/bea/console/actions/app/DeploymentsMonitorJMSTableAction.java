/*
 * Builds the rows of a monitoring table with one entry per JMS destination found on the servers of
 * the domain. getCollection schedules one DeploymentsMonitorJMSTableWork per configured server on
 * a shared work manager and waits for them, up to the cached server timeout. Each work item runs
 * populateTableBeans for its server, which walks that server's JMS runtime down to each
 * destination and copies a fixed set of statistics into a table bean. The collector then merges
 * every worker's list and warns for each server whose worker did not set its complete flag.
 */
package com.bea.console.actions.app;

import com.bea.console.actions.BaseTableAction;
import com.bea.console.cvo.jms.destinations.JMSDestinationRuntimeTableBean;
import com.bea.console.exceptions.ManagementException;
import com.bea.console.handles.Handle;
import com.bea.console.handles.JMXHandle;
import com.bea.console.utils.ConsoleUtils;
import com.bea.console.utils.ConsoleWork;
import com.bea.console.utils.ConsoleWorkManagerUtils;
import com.bea.console.utils.MBeanUtils;
import com.bea.console.utils.table.TableContext;

import commonj.work.WorkException;
import commonj.work.WorkItem;
import commonj.work.WorkManager;

import java.util.ArrayList;
import java.util.Collection;

import javax.management.InstanceNotFoundException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.MessageResources;

import weblogic.management.configuration.ServerMBean;
import weblogic.management.runtime.JMSDestinationRuntimeMBean;
import weblogic.management.runtime.JMSRuntimeMBean;
import weblogic.management.runtime.JMSServerRuntimeMBean;
import weblogic.management.runtime.ServerRuntimeMBean;

public class DeploymentsMonitorJMSTableAction
    extends BaseTableAction {
  private static final Log LOG = LogFactory.getLog(DeploymentsMonitorJMSTableAction.class);

  /**
   * Returns the merged rows from every server; a server that cannot be reached adds no rows and at
   * most a warning, so the result can be empty but is never null.
   */
  public Collection<JMSDestinationRuntimeTableBean> getCollection(Handle parentHandle, TableContext tableContext) throws ManagementException, IllegalAccessException, InstantiationException {

    ArrayList<JMSDestinationRuntimeTableBean> result = new ArrayList<JMSDestinationRuntimeTableBean>();

    // Rows come from every server in the domain, so the table context is pointed at the domain
    // handle.
    tableContext.setHandle(MBeanUtils.getDomainHandle());

    Collection<WorkItem> workItems = new ArrayList<WorkItem>();

    try {
      WorkManager wm = ConsoleWorkManagerUtils.getWorkManager();
      // Schedule all of the work
      for (ServerMBean serverMBean : MBeanUtils.getDomainMBean().getServers()) {
        // Get other beans in parallel
        DeploymentsMonitorJMSTableWork work =
          new DeploymentsMonitorJMSTableWork(tableContext.getRequest(), serverMBean);
        WorkItem workItem = wm.schedule(work);
        // Items are kept as soon as they are scheduled so their results can still be read after
        // the wait ends or an exception occurs.
        workItems.add(workItem);
      }
      // Wait for all work, at most the cached server timeout
      wm.waitForAll(workItems, MBeanUtils.getCachedServerTimeoutMillis());
    }
    catch (Exception e) {
      // A failure while scheduling or waiting is only logged; whatever items were scheduled before
      // it are still collected below.
      if (LOG.isDebugEnabled()) {
        LOG.debug(e);
      }
    }

    // Collect the results
    for (WorkItem workItem : workItems) {
      try {
        // A work item whose run threw surfaces here as a WorkException, which is logged and
        // skipped so the other servers' rows still appear.
        DeploymentsMonitorJMSTableWork work = (DeploymentsMonitorJMSTableWork) workItem.getResult();
        if (null != work) {
          ArrayList<JMSDestinationRuntimeTableBean> serverSpecific = work.getResults();
          // Give a timeout warning if the work doesn't complete
          if (!work.isComplete()) {
            // The flag stays false both when the wait ran out and when run caught an error, so
            // either case produces the timeout message for that server.
            String serverName = work.getServerMBean().getName();
            addMessage(tableContext.getRequest(), 3, "server.table.timeout",
                    new String[]{serverName},
                    "core");
          }
          // Rows are merged even when the worker is incomplete, so a partial list can appear next
          // to the warning.
          if (serverSpecific != null) {
            result.addAll(serverSpecific);
          }
        }
      }
      catch (WorkException e) {
        if (LOG.isDebugEnabled()) {
          LOG.debug(e);
        }
      }
    }

    return result;
  }

  /**
   * Appends one bean per destination of every JMS server on the named server to results; a missing
   * server runtime or JMS runtime adds nothing.
   */
  public static void populateTableBeans(HttpServletRequest request, MessageResources messageResources, Collection<JMSDestinationRuntimeTableBean> results, ServerMBean serverMBean) throws InstanceNotFoundException, ManagementException {
    try {
      String serverName = serverMBean.getName();
      ServerRuntimeMBean serverRuntimeMBean = MBeanUtils.getServerRuntimeMBean(serverName);
      if (null != serverRuntimeMBean) {
        JMSRuntimeMBean jmsRuntimeMBean = serverRuntimeMBean.getJMSRuntime();
        if (null != jmsRuntimeMBean) {
          for (JMSServerRuntimeMBean jmsServerRuntimeMBean : jmsRuntimeMBean.getJMSServers()) {
            for (JMSDestinationRuntimeMBean jmsDestinationRuntimeMBean : jmsServerRuntimeMBean.getDestinations()) {
              JMSDestinationRuntimeTableBean tableBean = new JMSDestinationRuntimeTableBean();
              // The handle identifies each row by its own destination runtime bean.
              tableBean.setHandle(new JMXHandle(jmsDestinationRuntimeMBean));
              // Each listed attribute is read from the runtime bean and stored on the table bean
              // under the same property name.
              MBeanUtils.fetchProperties(tableBean, jmsDestinationRuntimeMBean,
                      new String[]{
                              "Name",
                              "ConsumersCurrentCount",
                              "ConsumersHighCount",
                              "ConsumersTotalCount",
                              "MessagesCurrentCount",
                              "MessagesPendingCount",
                              "MessagesHighCount",
                              "MessagesReceivedCount",
                              "MessagesThresholdTime",
                              "BytesCurrentCount",
                              "BytesPendingCount",
                              "BytesReceivedCount",
                              "BytesThresholdTime",
                              "DestinationType"});
              results.add(tableBean);
            }
          }
        }
      }
    } catch (InstanceNotFoundException e) {
      //If we can't get the runtime bean, do nothing
    } catch (Throwable e) {
      // Any other error is logged at debug level and rethrown wrapped, so the caller decides how
      // to report it.
      if (LOG.isDebugEnabled()) {
        LOG.debug(e);
      }
      throw new ManagementException(e);
    }
  }

  /**
   * Holds the inputs and output of one server's lookup between the scheduling thread and the
   * worker thread.
   */
  private static class DeploymentsMonitorJMSTableWork
    extends ConsoleWork {

    /**
     * Created empty in the constructor and filled by run, so getResults never returns null.
     */
    private ArrayList<JMSDestinationRuntimeTableBean> results;
    private ServerMBean serverMBean;
    // Have work set to true when complete
    private boolean complete = false;

    public DeploymentsMonitorJMSTableWork(HttpServletRequest request, ServerMBean serverMBean) {
      init(request);
      this.serverMBean = serverMBean;
      this.results = new ArrayList<JMSDestinationRuntimeTableBean>();
    }

    @Override
    public void run() {
      try {
        setThreadContext();
        long t1 = System.currentTimeMillis();
        populateTableBeans(getRequest(), ConsoleUtils.getMessageResources(getRequest(), "core"), results, serverMBean);
        // Set only after populateTableBeans returns normally, so a true flag means this server's
        // list is finished.
        setComplete(true);
        if (LOG.isTraceEnabled()) {
          long t2 = System.currentTimeMillis();
          LOG.trace("Thread for " + serverMBean.getName() + " thread time(ms):" + (t2 - t1));
        }
      }
      catch (Exception e) {
        // For example, a ManagementException from populateTableBeans ends up here, leaving
        // complete false and results holding only the beans added before the failure.
        if (LOG.isDebugEnabled()) {
          LOG.debug(e);
        }
      }
    }

    public ArrayList<JMSDestinationRuntimeTableBean> getResults() {
      return results;
    }

    public ServerMBean getServerMBean() {
      return serverMBean;
    }

    protected void setComplete(boolean value) {
      this.complete = value;
    }

    public boolean isComplete() {
      return this.complete;
    }
  }
}
