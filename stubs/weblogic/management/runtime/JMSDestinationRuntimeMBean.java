// Stand-in for the host server's JMS destination runtime bean.
package weblogic.management.runtime;

/**
 * Declares only some of the server bean's methods.
 */
public interface JMSDestinationRuntimeMBean {
  String getName();
  long getConsumersCurrentCount();
  long getConsumersHighCount();
  long getConsumersTotalCount();
  long getMessagesCurrentCount();
  long getMessagesPendingCount();
  long getMessagesHighCount();
  long getMessagesReceivedCount();
  long getMessagesThresholdTime();
  long getBytesCurrentCount();
  long getBytesPendingCount();
  long getBytesReceivedCount();
  long getBytesThresholdTime();
  String getDestinationType();
}
