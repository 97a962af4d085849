// Stand-in for the host server and console page.
package standin;

import com.bea.console.actions.app.DeploymentsMonitorJMSTableAction;
import com.bea.console.utils.table.TableContext;

import commonj.work.Work;
import commonj.work.WorkItem;
import commonj.work.WorkListener;
import commonj.work.WorkManager;

import java.io.FileReader;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Properties;

import javax.management.ObjectName;
import javax.management.StandardMBean;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.Globals;
import org.apache.struts.mock.MockHttpServletRequest;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.runtime.ServerRuntimeMBean;

public class ConsoleHost
    implements WorkManager {
  public static Properties serve(String file) throws Exception {
    Properties properties = new Properties();
    try (FileReader in = new FileReader(file)) {
      properties.load(in);
    }
    register("Type=WorkManager", WorkManager.class, new ConsoleHost());
    register("Type=Domain", DomainMBean.class, bean(properties, DomainMBean.class, properties.getProperty("Name")));
    for (String server : keys(properties.getProperty("Running"))) {
      register("Type=ServerRuntime,Name=" + server, ServerRuntimeMBean.class, bean(properties, ServerRuntimeMBean.class, server));
    }
    return properties;
  }

  private static <T> void register(String keys, Class<T> type, Object bean) throws Exception {
    ManagementFactory.getPlatformMBeanServer().registerMBean(new StandardMBean(type.cast(bean), type), new ObjectName("management:" + keys));
  }

  private static String[] keys(String value) {
    return value == null ? new String[0] : value.split(",");
  }

  private static Object bean(Properties properties, Class<?> type, String key) {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      String value = properties.getProperty(key + "." + method.getName().substring(3));
      Class<?> result = method.getReturnType();
      if (result == long.class) {
        return value == null ? 0L : Long.parseLong(value);
      }
      if (result == String.class) {
        return value == null ? key : value;
      }
      if (result.isArray()) {
        Class<?> part = result.getComponentType();
        return Arrays.stream(keys(value)).map(k -> bean(properties, part, k)).toArray(n -> (Object[]) Array.newInstance(part, n));
      }
      return bean(properties, result, key);
    });
  }

  public WorkItem schedule(Work work) {
    Item item = new Item(work);
    item.setDaemon(true);
    item.start();
    return item;
  }

  public WorkItem schedule(Work work, WorkListener listener) {
    // Scheduling with a listener throws in this stub, whereas a commonj WorkManager runs the work
    // and sends its events to the listener.
    throw new UnsupportedOperationException();
  }

  public boolean waitForAll(Collection items, long timeout) throws InterruptedException {
    long end = System.currentTimeMillis() + timeout;
    for (Object item : items) {
      ((Thread) item).join(Math.max(1, end - System.currentTimeMillis()));
    }
    return System.currentTimeMillis() < end;
  }

  public Collection waitForAny(Collection items, long timeout) {
    // waitForAny also throws here, unlike commonj, which waits until at least one item completes
    // or the timeout passes.
    throw new UnsupportedOperationException();
  }

  static class Item
      extends Thread
      implements WorkItem {
    private final Work work;

    Item(Work work) {
      super(work);
      this.work = work;
    }

    public Work getResult() {
      return work;
    }

    public int getStatus() {
      // getStatus throws in this stub, while a commonj WorkItem reports its state, such as
      // accepted, started or completed.
      throw new UnsupportedOperationException();
    }

    public int compareTo(Object other) {
      throw new UnsupportedOperationException();
    }
  }

  public static void main(String[] args) throws Exception {
    serve(args[0]);
    MockHttpServletRequest request = new MockHttpServletRequest();
    for (Object row : new DeploymentsMonitorJMSTableAction().getCollection(null, new TableContext(request))) {
      System.out.println(BeanUtils.describe(row));
    }
    System.out.println(Objects.toString(request.getAttribute(Globals.MESSAGE_KEY), ""));
  }
}
