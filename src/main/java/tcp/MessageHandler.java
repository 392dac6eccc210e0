package tcp;

import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;

/**
 * Handles one incoming TCP message of the command it is registered for in TcpHandlerRegistry.
 */
public interface MessageHandler {
    void onMessage(MessageContent messageContent);
}
