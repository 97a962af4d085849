/*
 * Runs DeploymentsMonitorJMSTableAction against management beans that ConsoleHost.serve registers
 * from a properties file, checking both the rows getCollection returns and what populateTableBeans
 * adds for single servers.
 */
package com.bea.console.actions.app;

import com.bea.console.cvo.jms.destinations.JMSDestinationRuntimeTableBean;
import com.bea.console.exceptions.ManagementException;
import com.bea.console.handles.JMXHandle;
import com.bea.console.utils.MBeanUtils;
import com.bea.console.utils.table.TableContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.Globals;
import org.apache.struts.mock.MockHttpServletRequest;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.ConsoleHost;
import weblogic.management.configuration.ServerMBean;

import static com.bea.console.actions.app.DeploymentsMonitorJMSTableAction.populateTableBeans;
import static org.junit.Assert.*;

public class DeploymentsMonitorJMSTableActionTest {
  @BeforeClass
  public static void serve() throws Exception {
    // Runs once per class, since registering the same names on the platform MBean server twice
    // fails; the override makes getBytesCurrentCount on the bean keyed Replies throw
    // NumberFormatException.
    ConsoleHost.serve("stubs/domain.properties").setProperty("Replies.BytesCurrentCount", "many");
  }

  @Test
  public void listsRunningServersAndWarns() throws Exception {
    MockHttpServletRequest request = new MockHttpServletRequest();
    TableContext context = new TableContext(request);
    List<JMSDestinationRuntimeTableBean> rows = new ArrayList<>(new DeploymentsMonitorJMSTableAction().getCollection(null, context));
    assertEquals(3, rows.size());
    assertEquals(12L, rows.get(0).get("MessagesCurrentCount"));
    assertEquals("Invoices", rows.get(2).get("Name"));
    // saveMessages stores the messages under Globals.MESSAGE_KEY; the check wants a message under
    // severity 3 whose text begins with Server1.
    assertTrue(request.getAttribute(Globals.MESSAGE_KEY).toString().contains("3=[Server1 "));
    // JMX proxies for the same name on the same server compare equal, so this checks that
    // getCollection left a domain handle on the context.
    assertEquals(MBeanUtils.getDomainMBean(), ((JMXHandle) context.getHandle()).getMBean());
  }

  @Test
  public void populatesOneServer() throws Exception {
    ServerMBean[] servers = MBeanUtils.getDomainMBean().getServers();
    List<JMSDestinationRuntimeTableBean> rows = new ArrayList<>();
    populateTableBeans(null, null, rows, servers[0]);
    populateTableBeans(null, null, rows, servers[2]);
    assertEquals(2, rows.size());
    assertThrows(ManagementException.class, () -> populateTableBeans(null, null, rows, servers[1]));
  }
}
